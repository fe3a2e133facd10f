/*
 * Panel that shows a category tree and sends the user's choices to a CategoryPresenter. createView
 * inflates the layout, fills a RecyclerView from presenter.getNodes() and wires the reset, apply
 * and "all" buttons. Each row keeps its tree node as its tag, and one shared listener passes that
 * node to presenter.onNodeClick. The presenter also decides selection when a row is bound.
 * createView must run before refresh or setTagVisible, and a presenter must be set before any row
 * is bound or clicked.
 */
package app.valrelin.view.liveShow.addcommodity.panel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.store.GoodsCategoryBean;
import app.valrelin.presenter.liveshow.category.CategoryNode;
import app.valrelin.presenter.liveshow.category.CategoryPresenter;

import com.sylarix.androidframe.customView.TreeAdapter;
import com.sylarix.androidframe.customView.TreeNode;

import java.util.List;

/**
 * 品牌分类列表
 */
public class CategoryPanel implements CategoryView<CategoryPresenter<GoodsCategoryBean.FirstLevel>> {
	/**
	 * Null after the no-argument constructor until setPresenter is called; the buttons, the row
	 * clicks and the adapter all read it when they run, so a later setPresenter takes effect.
	 */
	private CategoryPresenter<GoodsCategoryBean.FirstLevel> presenter;
	private TagClickListener tagClickListener;
	private ImageView tagImage;
	private CategoryAdapter adapter;
	/**
	 * Set in createView; the adapter uses it for inflating rows, converting dp and reading
	 * colours.
	 */
	private Context context;

	public CategoryPanel(CategoryPresenter<GoodsCategoryBean.FirstLevel> categoryPresenter) {
		this.presenter = categoryPresenter;
		tagClickListener = new TagClickListener();
	}

	public CategoryPanel() {
		tagClickListener = new TagClickListener();
	}

	@Override
	public void refresh() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public View createView(Activity activity, ViewGroup parent) {
		context = activity;
		// With a non-null parent the layout is attached to it and the parent itself is returned,
		// so the lookups below search the whole parent.
		View view = View.inflate(activity, R.layout.layout_brand_category, parent);
		tagImage = (ImageView) view.findViewById(R.id.iv_sel_tag);

		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_category_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		adapter = new CategoryAdapter();
		recyclerView.setAdapter(adapter);
		view.findViewById(R.id.temp_ll).setVisibility(View.GONE);

		Button btnReset = (Button) view.findViewById(R.id.btn_reset);
		Button btnApply = (Button) view.findViewById(R.id.btn_apply);
		btnReset.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				presenter.reset();
			}
		});
		btnApply.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				presenter.apply();
			}
		});
		// The "all" row clears the selection first, so apply then runs with nothing selected.
		view.findViewById(R.id.rl_category_all).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				presenter.reset();
				presenter.apply();
			}
		});

		return view;
	}

	@Override
	public void setPresenter(CategoryPresenter<GoodsCategoryBean.FirstLevel> presenter) {
		this.presenter = presenter;
	}

	@Override
	public void setTagVisible(boolean isVisible) {
		if (isVisible) {
			tagImage.setVisibility(View.VISIBLE);
		} else {
			tagImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void attach(Activity activity) {

	}

	@Override
	public void detach() {

	}

	@Override
	public View getView() {
		return null;
	}

	/**
	 * Reads the node stored by onBindViewHolder with setTag, so every row must hold a
	 * CategoryNode.
	 */
	private class TagClickListener implements View.OnClickListener {
		@Override public void onClick(View v) {
			CategoryNode tag = (CategoryNode) v.getTag();
			presenter.onNodeClick(tag);
		}
	}

	private class CategoryHolder extends RecyclerView.ViewHolder {
		TextView nameView;
		ImageView tagView;
		View dividerView;

		public CategoryHolder(View itemView) {
			super(itemView);
			nameView = (TextView) itemView.findViewById(R.id.tv_category_name);
			tagView = (ImageView) itemView.findViewById(R.id.iv_sel_tag);
			dividerView = itemView.findViewById(R.id.div_line);
		}

		@Override
		public String toString() {
			return "CategoryHolder";
		}
	}

	private class CategoryAdapter extends TreeAdapter {
		/**
		 * The view type is the node's tree level: 0 and 1 have their own styles, and any other
		 * level is styled as a third-level row.
		 */
		@Override
		public int getItemViewType(TreeNode item) {
			return item.getLevel();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Because the row is inflated with no parent, the root's layout size from XML is not
			// kept, so full width and a 40dp height are set here.
			View view = View.inflate(context, R.layout.item_brand_category, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.sylarix.androidframe.common.display.DimenUtil.dpToPx(context, 40.0F)));
			return new CategoryHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, TreeNode item) {
			// Each branch sets background, typeface, text size and indent every time, so a reused
			// holder does not keep an earlier row's style.
			int viewType = getItemViewType(item);
			CategoryHolder categoryHolder = (CategoryHolder) holder;
			if (viewType == 0) {
				categoryHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.inner_background_color));
				categoryHolder.nameView.setTypeface(Typeface.DEFAULT_BOLD);
				// The size is given in pixels after dp conversion, so it follows screen density
				// but not the user's font scale.
				categoryHolder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.sylarix.androidframe.common.display.DimenUtil.dpToPx(context, 15.0F));
				((ViewGroup.MarginLayoutParams) categoryHolder.nameView.getLayoutParams()).leftMargin = com.sylarix.androidframe.common.display.DimenUtil.dpToPx(context, 15.0F);
				// The cast depends on level 0 nodes holding FirstLevel data; levels 1 and 2 hold
				// SecondLevel and ThirdLevel.
				GoodsCategoryBean.FirstLevel firstLevel = (GoodsCategoryBean.FirstLevel) item.getData();
				categoryHolder.nameView.setText(firstLevel.getFirstLevelName());
			} else if (viewType == 1) {
				categoryHolder.itemView.setBackgroundColor(Color.WHITE);
				categoryHolder.nameView.setTypeface(Typeface.DEFAULT);
				categoryHolder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.sylarix.androidframe.common.display.DimenUtil.dpToPx(context, 13.0F));
				((ViewGroup.MarginLayoutParams) categoryHolder.nameView.getLayoutParams()).leftMargin = com.sylarix.androidframe.common.display.DimenUtil.dpToPx(context, 35.0F);
				GoodsCategoryBean.SecondLevel secondLevel = (GoodsCategoryBean.SecondLevel) item.getData();
				categoryHolder.nameView.setText(secondLevel.getSecondLevelName());
			} else {
				categoryHolder.itemView.setBackgroundColor(Color.WHITE);
				categoryHolder.nameView.setTypeface(Typeface.DEFAULT);
				categoryHolder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.sylarix.androidframe.common.display.DimenUtil.dpToPx(context, 13.0F));
				((ViewGroup.MarginLayoutParams) categoryHolder.nameView.getLayoutParams()).leftMargin = com.sylarix.androidframe.common.display.DimenUtil.dpToPx(context, 55.0F);
				// Only third-level rows change the divider. If a parent has three children,
				// indices 0 and 1 get a divider inset by 55dp, and index 2, the last, gets a
				// full-width one.
				int index = item.getIndex();
				ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) categoryHolder.dividerView.getLayoutParams();
				if (index != item.getParent().getChildren().size() - 1) {
					layoutParams.leftMargin = com.sylarix.androidframe.common.display.DimenUtil.dpToPx(context, 55.0F);
				} else {
					layoutParams.leftMargin = 0;
				}
				GoodsCategoryBean.ThirdLevel thirdLevel = (GoodsCategoryBean.ThirdLevel) item.getData();
				categoryHolder.nameView.setText(thirdLevel.getThirdLevelName());
			}
			// Clears any icon first, so only level-1 rows end up with the red or gray dot set
			// below.
			categoryHolder.nameView.setCompoundDrawablePadding(com.sylarix.androidframe.common.display.DimenUtil.dpToPx(context, 10.0F));
			categoryHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

			// A selected row shows its tag and the main colour; an unselected row hides the tag
			// and uses the dark text colour.
			if (presenter.isSelected((CategoryNode) item)) {
				categoryHolder.tagView.setVisibility(View.VISIBLE);
				categoryHolder.nameView.setTextColor(context.getResources().getColor(R.color.main_color));
				if (viewType == 1) {
					categoryHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dot_red, 0, 0, 0);
				}
			} else {
				categoryHolder.tagView.setVisibility(View.GONE);
				categoryHolder.nameView.setTextColor(context.getResources().getColor(R.color.dark_text_color));
				if (viewType == 1) {
					categoryHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dot_gray, 0, 0, 0);
				}
			}
			// The node goes into the tag for TagClickListener, and one listener instance is shared
			// by every row.
			categoryHolder.itemView.setTag(item);
			categoryHolder.itemView.setOnClickListener(tagClickListener);
		}

		@Override
		public List<TreeNode> getItems() {
			return presenter.getNodes();
		}
	}
}
