/*
 * Edits the list of group-buy activities held by one shop decoration module and saves it through
 * GroupModularPresenter. Module content arrives as a sticky ShopDecorateHolder event and chosen
 * groups as a sticky GroupSelection event. Both are delivered once the activity registers with
 * EventBus at the end of initView. Rows can be deleted, moved up, pinned to the top, dragged, or
 * replaced through GroupBuySelectActivity. The done button turns the group ids into JSON and
 * either creates a module or updates the current one. When the presenter returns the saved module,
 * it is posted as a ShopDecorateHolder and the page closes.
 */
package app.valrelin.view.microshop.groupbuy;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.decorate.GroupSelection;
import app.valrelin.model.decorate.ShopDecorateHolder;
import app.valrelin.model.javabean.GroupListBean;
import app.valrelin.model.javabean.storeDecorate.GroupItemBean;
import app.valrelin.model.javabean.storeDecorate.GroupModularBean;
import app.valrelin.nav.AppNavigator;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupBuyEditActivity extends DgBaseMvpActivity implements GroupModularContract.GroupModularView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Values for the "type" extra of the selection screen. TYPE_UPDATE goes with replacing a
     * single row, and TYPE_ADD with the add button.
     */
    public static final String TYPE_UPDATE = "update";
    public static final String TYPE_ADD = "add";
    /**
     * Request code that onActivityResult matches before it replaces the row at editPosition.
     */
    public static final int REQUEST_CODE_SELECT = 1;
    private GroupBuyEditAdapter adapter;

    /**
     * Data index of the row whose update icon was tapped last. onActivityResult writes the
     * returned group at this index.
     */
    private int editPosition;

    /**
     * Set only from a ShopDecorateHolder event. The update branch of the done button reads its id,
     * style, title and icon, so it must be set whenever newModular is false.
     */
    private GroupModularBean modular;
    /**
     * Read from the launching intent. When true, the done button sends a create request carrying
     * belowModularId. When false, it updates modular.
     */
    private boolean newModular;
    private String belowModularId;

    @Override
    public void setupActionBar() {
        getToolbarHelper().attach(toolbar, false);
    }

    @Override
    protected void initView() {
        setupActionBar();
        initToolbar();
        initRecyclerView();
        Intent intent = getIntent();
        newModular = intent.getBooleanExtra("isNewModular", false);
        belowModularId = intent.getStringExtra("belowModularId");
        // Registration comes after initRecyclerView because sticky events are delivered during
        // register, and their handlers write into adapter.
        EventBus.getDefault().register(this);
    }

    public void initToolbar() {
        setupToolbar(toolbar, "拼团活动");
        toolbarRightTv.setVisibility(View.VISIBLE);
        toolbarRightTv.setText("完成");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmExit();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GroupBuyEditAdapter();
        adapter.setNewData(null);
        recyclerView.setAdapter(adapter);

        View layout_empty = LayoutInflater.from(this).inflate(
                R.layout.empty_view_liveshow_default, null);
        TextView empty_view_tv = (TextView) layout_empty.findViewById(R.id.empty_view_tv);
        empty_view_tv.setText("暂无拼团活动");
        ImageView iv_empty_view = (ImageView) layout_empty.findViewById(R.id.empty_view_iv);
        iv_empty_view.setImageResource(R.drawable.empty_image_product_list);
        adapter.setEmptyView(layout_empty);
        // The empty view starts hidden. Only the delete branch turns it on, when the last row is
        // removed.
        adapter.isUseEmpty(false);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_update:
                    case R.id.iv_update2:
                        // The row is remembered so the result from GroupBuySelectActivity can
                        // replace it. The current ids, row count and module flags go along with
                        // the request.
                        editPosition = position;
                        Intent intent = new Intent(GroupBuyEditActivity.this, GroupBuySelectActivity.class);
                        intent.putExtra("groupId", joinGroupIds());
                        intent.putExtra("type", TYPE_UPDATE);
                        intent.putExtra("size", GroupBuyEditActivity.this.adapter.getData().size());
                        intent.putExtra("isNewModular", newModular);
                        intent.putExtra("belowModularId", belowModularId);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case R.id.tv_item_delete:
                        GroupBuyEditActivity.this.adapter.remove(position);
                        if (CollectionUtils.isEmpty(GroupBuyEditActivity.this.adapter.getData())) {
                            GroupBuyEditActivity.this.adapter.isUseEmpty(true);
                        }
                        break;
                    case R.id.tv_item_move:
                        // Adapter positions count header views, while position is a data index, so
                        // the header count is added. For example, with one header, moving data row
                        // 2 up looks up adapter rows 3 and 2. If either holder is missing, as with
                        // a row scrolled off screen, the tap does nothing.
                        BaseViewHolder vh1 = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(GroupBuyEditActivity.this.adapter.getHeaderLayoutCount() + position);
                        BaseViewHolder vh2 = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(GroupBuyEditActivity.this.adapter.getHeaderLayoutCount() + position - 1);
                        if (vh1 != null && vh2 != null) {
                            // Reuses the adapter's drag-move handling to swap the two rows, then
                            // rebinds both of them.
                            GroupBuyEditActivity.this.adapter.onItemDragMoving(vh1, vh2);
                            GroupBuyEditActivity.this.adapter.notifyItemChanged(GroupBuyEditActivity.this.adapter.getHeaderLayoutCount() + position);
                            GroupBuyEditActivity.this.adapter.notifyItemChanged(position + GroupBuyEditActivity.this.adapter.getHeaderLayoutCount() - 1);
                        }
                        break;
                    case R.id.tv_item_top:
                        // Pinning removes the row and inserts it again at index 0. A full refresh
                        // follows because every row above its old place shifts down by one.
                        GroupListBean.GroupBean groupOnTop = GroupBuyEditActivity.this.adapter.getItem(position);
                        GroupBuyEditActivity.this.adapter.remove(position);
                        GroupBuyEditActivity.this.adapter.getData().add(0,groupOnTop);
                        GroupBuyEditActivity.this.adapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        adapter.enableDrag(recyclerView, new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // Every row is rebound once a drag ends, so anything drawn from a row's position
                // matches the new order.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds a comma-separated id list with no trailing comma. For example, ids A, B and C give
     * "A,B,C", and an empty list gives an empty string.
     */
    private String joinGroupIds() {
        String groupIds = "";
        for (GroupListBean.GroupBean groupBean : adapter.getData()) {
            groupIds += adapter.getData().indexOf(groupBean) == adapter.getData().size() - 1 ? groupBean.getGroupId() : groupBean.getGroupId() + ",";
        }
        return groupIds;
    }

    @NonNull
    @Override
    public GroupModularPresenter createPresenter() {
        return new GroupModularPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_buy_edit;
    }

    @OnClick({R.id.btn_add, R.id.toolbar_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // The list is capped at 50 groups. With 50 rows, the add button only shows a
                // toast.
                if (adapter.getData().size() >= 50) {
                    showToast("最多添加50个拼团活动");
                    return;
                }
                // Opens the selection screen with the current ids, row count, add type, module
                // flag and belowModularId.
                AppNavigator.openGroupBuySelect(this, joinGroupIds(), TYPE_ADD, adapter.getData().size(), newModular, belowModularId);
                break;
            case R.id.toolbar_right_tv:
                // Saving needs at least one row. This also means buildGroupInfoJson never returns
                // its empty-string result on this path.
                if (adapter.getData().size() == 0) {
                    showToast("请先添加拼团活动");
                    return;
                }
                // A new module is requested with style 1 and an empty title and icon. An existing
                // module keeps its id, title and icon from modular, and its style string is parsed
                // with NumberUtils.toInt.
                if (newModular) {
                    //新增
                    ((GroupModularPresenter) getBoundPresenter()).requestGroupModular(buildGroupInfoJson(), 1, "", "", belowModularId);
                } else {
                    //更新
                    ((GroupModularPresenter) getBoundPresenter())
                            .requestGroupModular(modular.getModularId(), buildGroupInfoJson(), NumberUtils.toInt(modular.getModularStyle()), modular.getModularTitle(), modular.getModularIcon());
                }
                break;
        }
    }

    /**
     * Produces {"GroupInfo":[{"groupId":...},...]} in adapter order, so the saved order matches
     * the rows on screen. It returns an empty string for an empty list or after a JSONException.
     */
    public String buildGroupInfoJson() {
        String json = "";
        try {
            List<GroupListBean.GroupBean> groups = adapter.getData();
            if (!CollectionUtils.isEmpty(groups)) {
                JSONArray array = new JSONArray();
                for (GroupListBean.GroupBean bean : groups) {
                    JSONObject object = new JSONObject();
                    object.put("groupId", bean.getGroupId());
                    array.put(object);
                }
                JSONObject ob = new JSONObject();
                ob.put("GroupInfo", array);
                json = ob.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private void confirmExit() {
        // Asks before leaving only when there are rows to lose. The dialog is not cancelable, and
        // only its positive button closes the page.
        if (adapter.getData().size() > 0)
            DialogHelper.getInstance().createBuilder(context).cancelable(false).content("确认退出此次编辑？").negativeText("取消").positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    closePage();
                }
            }).show();
        else
            closePage();
    }

    /**
     * Because the subscription is sticky, a GroupSelection posted before this activity registered
     * is still delivered. An empty list is replaced by the selection's groups; otherwise the
     * groups are appended after the existing rows. Removing the sticky event stops it from being
     * applied again on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(GroupSelection groupSelection) {
        if (groupSelection != null) {
            if (adapter.getData().size() <= 0){
                adapter.setNewData(groupSelection.getGroups());
            }else {
                adapter.addData(groupSelection.getGroups());
            }
        }
        EventBus.getDefault().removeStickyEvent(groupSelection);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGroupBeanEvent(ShopDecorateHolder holder) {
        if (holder != null) {
            this.modular = holder.getGroupModular();
            if (holder.getGroupModular() != null) {
                List<GroupListBean.GroupBean> groups = new ArrayList<>();
                for (GroupItemBean itemBean : modular.getModularDataList()) {
                    GroupListBean.GroupBean bean = new GroupListBean.GroupBean().getGroupBean(itemBean);
                    groups.add(bean);
                }
                adapter.setNewData(groups);
            }
            EventBus.getDefault().removeStickyEvent(holder);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignored when the result is not RESULT_OK or carries no intent. Otherwise the returned
        // group overwrites the row at editPosition in place.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT:
                    //更新item
                    GroupListBean.GroupBean groupBean = (GroupListBean.GroupBean) data.getSerializableExtra("groupBean");
                    adapter.getData().set(editPosition, groupBean);
                    adapter.notifyItemChanged(editPosition);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so it goes through the same confirmation as the toolbar's
        // navigation button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showGroupModular(GroupModularBean groupModular) {
        // Posts the saved module as a ShopDecorateHolder of type 3 with a plain post, unlike the
        // sticky events this screen reads, then closes the page.
        ShopDecorateHolder decorateHolder = new ShopDecorateHolder();
        decorateHolder.setType(3);
        decorateHolder.setGroupModular(groupModular);
        EventBus.getDefault().post(decorateHolder);
        closePage();
    }
}
