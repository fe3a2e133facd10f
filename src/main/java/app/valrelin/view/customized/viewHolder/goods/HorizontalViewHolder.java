/*
 * Shows one home-page goods module: either an ad banner or a title row, above a sideways-scrolling
 * list of goods cards that can end in a "more" cell. bindData takes the module bean, sets the
 * header's visibility and the ad's size, hands the bean to ItemAdapter and refills a reused
 * BannerAdBean for ad taps. Card and more-cell holders keep their position and the module bean as
 * view tags. On a tap they read the tags back and call this class as ItemClickListener, which
 * opens pages through AppNavigator. The constructor binds the views and creates the adapter, so it
 * must run before bindData.
 */
package app.valrelin.view.customized.viewHolder.goods;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.helper.BannerAdNavigator;
import app.valrelin.helper.GoodsTagHelper;
import app.valrelin.helper.ShareHelper;
import app.valrelin.model.javabean.customized.BannerAdBean;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.model.javabean.customized.HomeGoodsModulesBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.customView.DiscountView;
import app.valrelin.view.customized.viewHolder.ItemClickListener;
import app.valrelin.view.customized.viewHolder.SpaceItemDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;

@Deprecated
public class HorizontalViewHolder implements ItemClickListener {

	@Bind(R.id.modular_title_ll)
	LinearLayout titleLl;
	@Bind(R.id.modular_title)
	TextView modularTitle;
	@Bind(R.id.ad_image_view)
	ImageView adIv;
	@Bind(R.id.ad_image_rl)
	RelativeLayout adRl;
	@Bind(R.id.recy)
	RecyclerView recyclerView;
	/**
	 * Created once in the constructor and given new data on every bindData, so one adapter lives
	 * as long as this holder.
	 */
	private ItemAdapter adapter;

	private Context context;
	/**
	 * The last bound module; it stays null until bindData runs, and hasData reports exactly that.
	 * Click handlers and the ad layout listener read it when the event happens, so they see the
	 * latest binding.
	 */
	private BaseDataBean<HomeGoodsModulesBean> moduleData;
	/**
	 * Prices always show two decimals; for example, 12.5 is shown as 12.50.
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00");

	/**
	 * One BannerAdBean, created on the first bind and then overwritten field by field; the ad
	 * click handler reads it.
	 */
	private BannerAdBean bannerAd;
	private boolean adVisible = false;

	public HorizontalViewHolder(View view) {
		ButterKnife.bind(this, view);
		context = view.getContext();
		// The layout manager is horizontal and reports that it cannot scroll vertically, so the
		// list only ever scrolls sideways.
		recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false) {

			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		adapter = new ItemAdapter();
		adapter.setClickListener(this);
		recyclerView.addItemDecoration(new SpaceItemDecoration(3));
		recyclerView.setAdapter(adapter);
		// A private pool holds up to 200 recycled views of type 0, which is TYPE_ITEM. Scrolling
		// back and forth then reuses cards instead of inflating new ones.
		RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
		recycledViewPool.setMaxRecycledViews(0, 200);
		recyclerView.setRecycledViewPool(recycledViewPool);
		recyclerView.setFocusable(false);

		// Ad taps branch on the advertisement type stored in bannerAd. Type 0 acts like the more
		// cell and passes index -1; any other type goes to BannerAdNavigator.
		adIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (bannerAd.getAdvertisementType() == 0) {
					onMoreClick(moduleData.getData(), -1);
				} else {
					BannerAdNavigator.openBannerAd(context, bannerAd);
				}
			}
		});
	}

	public boolean hasData() {
		return moduleData != null;
	}

	/**
	 * getData() must be non-null, because every branch below dereferences it.
	 */
	public void bindData(BaseDataBean<HomeGoodsModulesBean> data) {
		moduleData = data;

		// Only modular type 1 changes the header. Style 0 shows the ad and hides the title; style
		// 3 does the reverse. Any other combination keeps the visibility left by the previous
		// binding.
		if (moduleData.getData().getModularStyle() == 0 && moduleData.getData().getModularType() == 1) {
			adVisible = true;
			adRl.setVisibility(View.VISIBLE);
			titleLl.setVisibility(View.GONE);
		} else if (moduleData.getData().getModularStyle() == 3 && moduleData.getData().getModularType() == 1) {
			adVisible = false;
			adRl.setVisibility(View.GONE);
			titleLl.setVisibility(View.VISIBLE);
		}

		if (!StringUtils.isEmpty(data.getData().getModularTitle())) {
			modularTitle.setText(data.getData().getModularTitle());
		}
		if (!StringUtils.isEmpty(data.getData().getAdvertisementHeight() + "")) {
			// Example: on a 1080 px wide screen, an advertisement height of 300 becomes 1080 / 750
			// * 300 = 432 px.
			int oldHeight = adIv.getLayoutParams().height;
			// scale the ad height from a 750px-wide design to the screen width
			int height = (int) ((DisplayUtils.getScreenWidth(context) / 750f) * data.getData().getAdvertisementHeight());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
			adIv.setLayoutParams(params);
			// This listener loads the picture once the view is laid out at its new height, or
			// hides the banner container when there is no picture URL.
			adIv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				@Override
				public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
					if (!StringUtils.isEmpty(moduleData.getData().getAdvertisementPicUrl())) {
						ImageLoader2.getInstance().displayImage(moduleData.getData().getAdvertisementPicUrl(), adIv);
					} else {
						adRl.setVisibility(View.GONE);
					}
				}
			});
			// When the height is unchanged, the picture is also loaded right away instead of only
			// from the layout callback.
			if (oldHeight == height) {
				ImageLoader2.getInstance().displayImage(moduleData.getData().getAdvertisementPicUrl(), adIv);
			}
		} else if (!StringUtils.isEmpty(moduleData.getData().getAdvertisementPicUrl())) {
			ImageLoader2.getInstance().displayImage(moduleData.getData().getAdvertisementPicUrl(), adIv);
		} else {
			adRl.setVisibility(View.GONE);
		}
		// The adapter keeps this same bean, so the list contents always match the current binding.
		adapter.setData(moduleData);

		if (bannerAd == null) {
			bannerAd = new BannerAdBean();
		}
		bannerAd.setLinkId(moduleData.getData().getLinkId());
		bannerAd.setTitle(moduleData.getData().getModularTitle());
		bannerAd.setAdvertisementType(moduleData.getData().getAdvertisementType());
		bannerAd.setBannerUrl(moduleData.getData().getAdvertisementPicUrl());
		bannerAd.setLinkValue(moduleData.getData().getLinkValue());
	}

	/**
	 * adapterPosition indexes getModularDataList directly, so it must be a card position, never
	 * the index of the more cell.
	 */
	@Override
	public void onItemClick(View view, HomeGoodsModulesBean modulesData, int adapterPosition) {
		// 商品详情
		AppNavigator.openH5Page(context, modulesData.getModularDataList().get(adapterPosition).getLocalItemId(), false);
	}

	/**
	 * Both arguments go unused here. The page is picked by the module id of the currently bound
	 * moduleData, so ad taps and more-cell taps open the same page.
	 */
	@Override
	public void onMoreClick(HomeGoodsModulesBean modulesData, int adapterPosition) {
		// 更多

		AppNavigator.openH5Url(context, moduleData.getData().getModularId() + "", false, 4);
	}

	/**
	 * This is an inner class, so it can read priceFormat from the enclosing holder. The item count
	 * comes from getItemTotal(), not from the list's size.
	 */
	class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private static final int TYPE_ITEM = 0;
		private static final int TYPE_MORE = 1;

		private Context context;
		private ItemClickListener clickListener;
		private boolean expanded = false;
		private BaseDataBean<HomeGoodsModulesBean> data;

		public void setClickListener(ItemClickListener clickListener) {
			this.clickListener = clickListener;
		}

		/**
		 * notifyDataSetChanged makes every visible cell rebind against the new bean.
		 */
		public void setData(BaseDataBean<HomeGoodsModulesBean> data) {
			this.data = new BaseDataBean<>();
			this.data = data;
			notifyDataSetChanged();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Keeps the parent's context for the dp conversions done in onBindViewHolder.
			context = parent.getContext();
			if (viewType == TYPE_ITEM) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_left_slide_goods_view, parent, false);
				return new ViewHolder(view, clickListener);
			} else {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_more, parent, false);
				return new MoreViewHolder(view, clickListener);
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			// A card stores its tags, then fills itself from the list entry at its position. The
			// more cell is resized to 140 x 140 dp, with 5 dp side margins, every time it binds.
			if ((viewHolder instanceof ViewHolder)) {
				ViewHolder holder = (ViewHolder) viewHolder;
				holder.bindTags(data.getData(), position);
				bindItem(holder, data.getData().getModularDataList().get(position));
			} else if ((viewHolder instanceof MoreViewHolder)) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dip2px(context, 140), DisplayUtils.dip2px(context, 140));
				layoutParams.setMargins(DisplayUtils.dip2px(context, 5), 0, DisplayUtils.dip2px(context, 5), 0);
				MoreViewHolder holder = (MoreViewHolder) viewHolder;
				holder.layout_main.setLayoutParams(layoutParams);
				holder.bindTags(data.getData(), position);
			}
		}

		@Override
		public int getItemViewType(int position) {
			// Example: with isShowMore 1 and itemTotal 5, the count is 6. Position 5 returns
			// TYPE_MORE, and positions 0 to 4 are cards.
			if ((data.getData().getIsShowMore() == 1) && position == getItemCount() - 1) {
				return TYPE_MORE;
			}
			return TYPE_ITEM;
		}

		@Override
		public int getItemCount() {
			// Returns 0 before setData. Cards read getModularDataList().get(position), so the list
			// needs at least getItemTotal() entries.
			if (data != null) {
				if (data.getData().getIsShowMore() == 1) {
					return data.getData().getItemTotal() + 1;
				}
				return data.getData().getItemTotal();
			}
			return 0;
		}

		private void bindItem(ViewHolder holder, HomeGoodsModulesBean.ModularData data) {
			// Setting an empty label clears text that a recycled card may still hold from an
			// earlier item. The picture and the title are only set when present.
			if (StringUtils.isEmpty(data.getCommissionLabel())) {
				holder.commissionLabel.setText("");
			} else {
				holder.commissionLabel.setText(data.getCommissionLabel());
			}
			if (!StringUtils.isEmpty(data.getPicUrl())) {
				String url = ImageUrlHelper.getResizedUrl(App.getInstance(), data.getPicUrl(), 300);
				ImageLoader2.getInstance().displayImage(url, holder.goodsPic);
			}
			if (!StringUtils.isEmpty(data.getTitle())) {
				// A pre-sale title gets a color span over its first 4 characters, which is exactly
				// the bracketed prefix. isPreSale values other than 0 or 1 leave the title
				// unchanged.
				if (data.getIsPreSale() == 1) {
					SpannableString spanStrings = SpanUtils.createColorSpan("[预售]" + data.getTitle(), "#FF5252", 0, 4);
					holder.title.setText(spanStrings);
				} else if (data.getIsPreSale() == 0) {
					holder.title.setText(data.getTitle());
				}
			}
			if (!StringUtils.isEmpty(data.getMemberPrice() + "")) {
				holder.memberPrice.setText("¥" + priceFormat.format(data.getMemberPrice()));
			}
			holder.dv.setDiscount(data.getDiscount(), data.getReducePriceLabel());
			if (!StringUtils.isEmpty(data.getItemTradeType() + "")) {
				String bondedIcon = GoodsTagHelper.getInstance().getBondedIconUrl();
				String directMailIcon = GoodsTagHelper.getInstance().getDirectMailIconUrl();
				// Trade types 1 and 2 show their icon from GoodsTagHelper, sized by the matching
				// apply method. Any other value hides the icon.
				if (data.getItemTradeType() == 1) {
					holder.goodsAttribute.setVisibility(View.VISIBLE);
					GoodsTagHelper.getInstance().applyBondedSize(holder.goodsAttribute.getLayoutParams());
					ImageLoader2.getInstance().displayImage(bondedIcon, -1, holder.goodsAttribute);
				} else if (data.getItemTradeType() == 2) {
					holder.goodsAttribute.setVisibility(View.VISIBLE);
					GoodsTagHelper.getInstance().applyDirectMailSize(holder.goodsAttribute.getLayoutParams());
					ImageLoader2.getInstance().displayImage(directMailIcon, -1, holder.goodsAttribute);
				} else {
					holder.goodsAttribute.setVisibility(View.GONE);
				}
			}
			if (!StringUtils.isEmpty(data.getItemStatus() + "")) {
				// Statuses 1 and 2 overlay a state image. Any other status hides it, which resets
				// recycled cards.
				if (data.getItemStatus() == 1) {//已下架
					holder.goodsState.setImageResource(R.drawable.ic_yixiajia);
					holder.goodsState.setVisibility(View.VISIBLE);
				} else if (data.getItemStatus() == 2) {//售罄
					holder.goodsState.setImageResource(R.drawable.ic_sale_out);
					holder.goodsState.setVisibility(View.VISIBLE);
				} else {
					holder.goodsState.setVisibility(View.GONE);
				}
			}
		}

	}

	class MoreViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.layout_main)
		LinearLayout layout_main;
		@Bind(R.id.imageView9)
		ImageView imageView9;
		@Bind(R.id.textView8)
		TextView textView8;

		ItemClickListener clickListener;

		MoreViewHolder(View view, ItemClickListener clickListener) {
			super(view);
			ButterKnife.bind(this, view);
			this.clickListener = clickListener;
		}

		/**
		 * Position and module bean are stored as tags on layout_main, so the click handler can
		 * pass them on to onMoreClick.
		 */
		public void bindTags(HomeGoodsModulesBean data, int position) {
			layout_main.setTag(R.id.indexTag, position);
			layout_main.setTag(R.id.dataTag, data);
		}

		@OnClick(R.id.layout_main)
		public void onViewClicked() {
			if (clickListener != null) {
				clickListener.onMoreClick((HomeGoodsModulesBean) layout_main.getTag(R.id.dataTag), (int) layout_main.getTag(R.id.indexTag));
			}
		}
	}

	/**
	 * Declared static, so it holds no reference to the outer holder. It reaches the outer holder
	 * only through the ItemClickListener it is given.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {

		ItemClickListener clickListener;
		@Bind(R.id.left_slide_goods_ll)
		LinearLayout leftSlideGoodsLl;
		@Bind(R.id.goods_pic)
		ImageView goodsPic;
		@Bind(R.id.goods_attribute)
		ImageView goodsAttribute;
		@Bind(R.id.goods_state)
		ImageView goodsState;
		@Bind(R.id.discount_view)
		DiscountView dv;
		@Bind(R.id.title)
		TextView title;
		@Bind(R.id.price_tv)
		TextView memberPrice;
		@Bind(R.id.ic_commission_label)
		TextView commissionLabel;
		@Bind(R.id.iv_share)
		ImageView shareIv;
		private Context context;

		ViewHolder(View view, ItemClickListener clickListener) {
			super(view);
			context = view.getContext();
			ButterKnife.bind(this, view);
			this.clickListener = clickListener;
		}

		/**
		 * Tags go on leftSlideGoodsLl only, and both the card tap and the share tap read them from
		 * there.
		 */
		public void bindTags(HomeGoodsModulesBean data, int position) {
			leftSlideGoodsLl.setTag(R.id.indexTag, position);
			leftSlideGoodsLl.setTag(R.id.dataTag, data);
		}

		@OnClick({ R.id.left_slide_goods_ll, R.id.iv_share })
		public void onViewClicked(View view) {
			// Any clicked view other than the share icon counts as a card tap and is forwarded.
			// The share path skips clickListener and shares the tagged list entry directly.
			if (view.getId() != R.id.iv_share) {
				if (clickListener != null) {
					clickListener.onItemClick(view, (HomeGoodsModulesBean) leftSlideGoodsLl.getTag(R.id.dataTag), (int) leftSlideGoodsLl.getTag(R.id.indexTag));
				}
			} else {
				HomeGoodsModulesBean adapterModulesData = (HomeGoodsModulesBean) leftSlideGoodsLl.getTag(R.id.dataTag);
				int adapterPosition = (int) leftSlideGoodsLl.getTag(R.id.indexTag);
				HomeGoodsModulesBean.ModularData modularData = adapterModulesData.getModularDataList().get(adapterPosition);
				ShareHelper.shareGoods(context, modularData);
			}

		}
	}
}
