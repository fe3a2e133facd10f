/*
 * Loads goods categories through GoodsDataRepository, turns the result into CategoryNode trees,
 * and keeps the expansion flags and one selected node between view refreshes. The view reads rows
 * through getNodes and reports taps through onNodeClick, and each change calls setTagVisible and
 * refresh on the view. Nothing reaches the listener until apply, which walks from the selected
 * node up to its root.
 */
package app.valrelin.presenter.liveshow.category;

import android.app.Activity;
import android.content.Context;

import app.valrelin.model.javabean.store.GoodsCategoryBean;
import app.valrelin.model.live.GoodsDataRepository;
import app.valrelin.model.live.GoodsDataSource;
import app.valrelin.view.liveShow.addcommodity.panel.CategoryView;

import com.sylarix.androidframe.customView.TreeNode;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the three-level category tree from GetGuiderItemCategoryList. One category is selected
 * at a time; tapping a node with children also opens or closes it. apply() hands the selection to
 * the listener as JSON text with FirstCategoryId, SecondCategoryId and ThirdCategoryId.
 */
public class CategoryPresenterImpl implements CategoryPresenter<GoodsCategoryBean.FirstLevel> {

    private CategoryView view;
    private CategoryListener listener;
    private final List<CategoryNode> roots = new ArrayList<>();
    /**
     * Null means nothing is selected; every reload clears it, so a selection never survives
     * requestCategories.
     */
    private CategoryNode selected;

    @Override
    public void attachView(CategoryView view) {
        this.view = view;
    }

    @Override
    public void setCategoryListener(CategoryListener listener) {
        this.listener = listener;
    }

    @Override
    public void requestCategories(Context context, int type) {
        // context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        GoodsDataRepository.getInstance(activity).loadGoodsCategory(activity, "", String.valueOf(type), new GoodsDataSource.CategoryCallback() {
            @Override
            public void onCategoryLoaded(GoodsCategoryBean result) {
                // buildTree always leaves selected null, so the tag is shown after every
                // successful load.
                buildTree(result);
                if (view != null) {
                    view.setTagVisible(selected == null);
                    view.refresh();
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private void buildTree(GoodsCategoryBean bean) {
        // Clearing the old roots and the selection first means a reload never mixes nodes or a
        // selection from the previous tree.
        roots.clear();
        selected = null;
        if (bean == null || bean.getFirstLevelList() == null) {
            return;
        }
        // Null child lists at any level are skipped, so a first or second level without them
        // becomes a node with no children.
        for (GoodsCategoryBean.FirstLevel first : bean.getFirstLevelList()) {
            CategoryNode firstNode = new CategoryNode(first, first.getFirstLevelId());
            if (first.getSecondLevelList() != null) {
                for (GoodsCategoryBean.SecondLevel second : first.getSecondLevelList()) {
                    CategoryNode secondNode = new CategoryNode(second, second.getSecondLevelId());
                    firstNode.addChild(secondNode);
                    if (second.getThirdLevelList() != null) {
                        for (GoodsCategoryBean.ThirdLevel third : second.getThirdLevelList()) {
                            secondNode.addChild(new CategoryNode(third, third.getThirdLevelId()));
                        }
                    }
                }
            }
            roots.add(firstNode);
        }
    }

    @Override
    public List<TreeNode> getNodes() {
        List<TreeNode> nodes = new ArrayList<>();
        for (CategoryNode root : roots) {
            addVisible(root, nodes);
        }
        return nodes;
    }

    /**
     * Depth-first preorder: each node is added before its children, and a collapsed node hides its
     * whole subtree even if its descendants are marked expanded. Example: root A expanded, with
     * children B (collapsed, child C) and D, yields [A, B, D].
     */
    private void addVisible(CategoryNode node, List<TreeNode> nodes) {
        nodes.add(node);
        if (node.isExpanded()) {
            // The cast holds because buildTree only ever adds CategoryNode children.
            for (Object child : node.getChildren()) {
                addVisible((CategoryNode) child, nodes);
            }
        }
    }

    @Override
    public void onNodeClick(CategoryNode node) {
        if (node == null) {
            return;
        }
        // Only nodes with children toggle open or closed. Every tapped node, first-level ones
        // included, becomes the selection and replaces any earlier one.
        if (!node.isLeaf()) {
            node.setExpanded(!node.isExpanded());
        }
        selected = node;
        if (view != null) {
            // A selection now exists, so the tag is hidden.
            view.setTagVisible(false);
            view.refresh();
        }
    }

    @Override
    public boolean isSelected(CategoryNode node) {
        // Compares by identity, so node objects from before a reload never match.
        return node != null && node == selected;
    }

    @Override
    public void reset() {
        // Only the selection is cleared; expanded flags stay as they were, so open branches remain
        // open.
        selected = null;
        if (view != null) {
            view.setTagVisible(true);
            view.refresh();
        }
    }

    @Override
    public void apply() {
        if (listener != null) {
            // Does nothing without a listener. The selection is kept afterwards, so apply can be
            // called again with the same result.
            listener.onCategorySelected(selected == null ? "" : buildCategoryJson(selected));
        }
    }

    private String buildCategoryJson(CategoryNode node) {
        // Levels below the selected node keep their empty string.
        String[] ids = {"", "", ""};
        TreeNode current = node;
        while (current != null) {
            // Relies on getLevel returning 0, 1 or 2 for the first, second and third levels; any
            // other value throws ArrayIndexOutOfBoundsException. Example: selecting second-level
            // s1 under f1 fills ids as f1, s1 and an empty third id.
            ids[current.getLevel()] = ((CategoryNode) current).getId();
            current = current.getParent();
        }
        try {
            JSONObject category = new JSONObject();
            category.put("FirstCategoryId", ids[0]);
            category.put("SecondCategoryId", ids[1]);
            category.put("ThirdCategoryId", ids[2]);
            return category.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
