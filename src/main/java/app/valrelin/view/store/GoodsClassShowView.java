/*
 * Shows the second-level categories of one first-level category in a RecyclerView, through a
 * HeaderFooterAdapter wrapped around SecondLevelListAdapter. When mode is 1, each row shows its
 * name plus either a grid of its third-level children or an "empty" tile with its own picture. In
 * any other mode, only the first row carries a grid of every second-level entry. Every clickable
 * cell routes through handleClick, which fills the single shared GoodsMessageEvent, dismisses the
 * dialog and passes the event to the listener together with firstLevelPosition. initRecycler()
 * attaches the wrapper to the RecyclerView, and setSecondLevelData() then feeds rows into it.
 */
package app.valrelin.view.store;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.store.GoodsCategoryBean;
import app.valrelin.nav.ViewStyler;
import app.valrelin.view.guiderTalking.HeaderFooterAdapter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.sylarix.androidframe.common.ViewFinder;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.base.ItemListAdapter;
import com.sylarix.module.net.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsClassShowView {

    private static final String TAG = "GoodsClassShowView";

    /**
     * A single event instance is reused for every click, so fields not written by a click keep
     * their values from earlier clicks.
     */
    private final GoodsMessageEvent event;

    private int firstLevelPosition;

    private RecyclerView recyclerView;

    private OnGoodsClassListener listener;

    private Context context;

    private SecondLevelListAdapter listAdapter;

    /**
     * Read on each bind: 1 selects the per-row layout, and any other value selects the single-grid
     * layout.
     */
    private int mode;

    private HeaderFooterAdapter recyclerWrapper;

    private GoodsCategoryDialog dialog;

    public GoodsClassShowView(Context context, RecyclerView recyclerView, OnGoodsClassListener listener,
                              GoodsCategoryDialog dialog) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.dialog = dialog;
        event = new GoodsMessageEvent();

    }

    /**
     * Both adapters are created only once, so repeated calls reattach the same wrapper and keep
     * the loaded data.
     */
    public void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        if (listAdapter == null) {
            listAdapter = new SecondLevelListAdapter();
        }
        if (recyclerWrapper == null) {
            recyclerWrapper = new HeaderFooterAdapter<>(listAdapter);
        }

        recyclerView.setAdapter(recyclerWrapper);

    }


    /**
     * level is stored and later passed back with every click event. The mode must be set before
     * replaceData, because the redraw it triggers reads mode during binding.
     */
    public void setSecondLevelData(int level, List<GoodsCategoryBean.SecondLevel> datas, int mode) {

        this.firstLevelPosition = level;
        this.mode = mode;

        if (this.listAdapter == null) {
            listAdapter = new SecondLevelListAdapter();
        }
        listAdapter.replaceData(datas);

    }

    /**
     * levelTag identifies the clicked cell type: 1 for a row header, 2 for an empty tile, 0 for a
     * tile in the single-grid layout, and 3 for a third-level item. The state is always set to 2,
     * and the dialog is dismissed before the listener runs.
     */
    private void handleClick(View view, boolean isThree, boolean showThree, boolean showTwoTab, int levelTag) {
        LogUtils.debug(TAG, "clickListener startToThreeLevel=" + view);
        if (isThree) {
            // Third-level cells store their bean in the tag rather than a position. This branch
            // therefore leaves the event's position and showThree unchanged from the previous
            // click.
            GoodsCategoryBean.ThirdLevel thirdLevel=  (GoodsCategoryBean.ThirdLevel) view.getTag(R.id.tag_position);
            event.setThreeLevelList(thirdLevel);
        } else {
            int position = (int) view.getTag(R.id.tag_position);
            event.setPosition(position);
            // showThree is written on every position click, because the event object is
            // shared between clicks.
            event.setShowThree(showThree);
        }
        event.setLevelTag(levelTag);
        event.setShowTwoTab(showTwoTab);
        event.setState(2);
        event.setThreeLevel(isThree);
        dialog.dismiss();
        listener.onGoodsEvent(event,firstLevelPosition);

    }

    public interface OnGoodsClassListener {
         void onGoodsEvent(GoodsMessageEvent event,int  firstPosition);

        void onItemSelected(int position);

        void onSecondLevelSelected(int position);
    }


    private class SecondLevelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<GoodsCategoryBean.SecondLevel> secondLevelList = new ArrayList<>();

        /**
         * Copies the new entries into the adapter's own list, so later changes to the caller's
         * list do not affect it. A null list leaves the adapter empty. Both the inner adapter and
         * the wrapper are notified, and the wrapper is created here if initRecycler() has not run
         * yet.
         */
        public void replaceData(List<GoodsCategoryBean.SecondLevel> datas) {
            if (secondLevelList.size() > 0) {
                secondLevelList.clear();
            }
            if (datas != null) {
                secondLevelList.addAll(datas);
            }
            LogUtils.debug(TAG, "size--------1=>" + secondLevelList.size());
            listAdapter.notifyDataSetChanged();
            if (recyclerWrapper == null) {
                recyclerWrapper = new HeaderFooterAdapter<>(listAdapter);
            }
            recyclerWrapper.notifyDataSetChanged();
        }

        @Override
        public SecondLevelViewHolder onCreateViewHolder(ViewGroup parent, int viewTyper) {
            return new SecondLevelViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_goods_class, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GoodsCategoryBean.SecondLevel levelBean = secondLevelList.get(position);
            List<GoodsCategoryBean.ThirdLevel> children = levelBean.getThirdLevelList();
            SecondLevelViewHolder viewHolder = (SecondLevelViewHolder) holder;
            // 绑定主view
            StringUtils.setText(viewHolder.titleView, levelBean.getSecondLevelName());
            if (mode == 1) {
                viewHolder.layoutContainer.setVisibility(View.VISIBLE);
                viewHolder.lastLine.setVisibility(View.VISIBLE);
                //有三级
                if (children != null && children.size() != 0) {
                    viewHolder.gridView.setVisibility(View.VISIBLE);
                    viewHolder.exactGridView.setVisibility(View.GONE);
                    viewHolder.emptyLayout.setVisibility(View.GONE);
                    // A new ThreeLevelAdapter is built on every bind, so a recycled holder never
                    // shows another row's children. The parent's id is handed to it so that each
                    // child bean can carry it.
                    ThreeLevelAdapter threeLevelAdapter = new ThreeLevelAdapter();
                    viewHolder.gridView.setAdapter(threeLevelAdapter);
                    threeLevelAdapter.setItems(children);
                    threeLevelAdapter.setSecondLevelIds(levelBean.getSecondLevelId());
                } else {
                    viewHolder.gridView.setVisibility(View.GONE);
                    viewHolder.exactGridView.setVisibility(View.GONE);
                    viewHolder.emptyLayout.setVisibility(View.VISIBLE);
                    viewHolder.allView.setVisibility(View.GONE);
                    // A row with no children becomes a single tile showing the second-level
                    // picture, requested at size 400 with the no-picture drawable as fallback.
                    // Clicking this tile sends levelTag 2 with showThree set to true.
                    ViewStyler.getInstance().applyLightTextStyle(viewHolder.emptyContainer);
                    ImageLoaderHelper.getInstance().displayImage(ImageUrlHelper.getSizedImageUrl(context,
                            levelBean.getPicUrl(), 400), R.drawable.ic_defaule_no_pic,
                            viewHolder.emptyImage);
                }
            } else {
                LogUtils.debug(TAG, "size--------5--=>" + secondLevelList.size() + ";=="
                        + (children == null ? 0 : children.size())
                        + ";threeLevel=" + children);
                viewHolder.layoutContainer.setVisibility(View.GONE);
                viewHolder.gridView.setVisibility(View.GONE);
                viewHolder.exactGridView.setVisibility(View.VISIBLE);
                viewHolder.emptyLayout.setVisibility(View.GONE);
                viewHolder.lastLine.setVisibility(View.GONE);
                // Only the first row gets the grid holding every second-level entry, on each bind;
                // the other rows' grids are emptied, so a holder recycled from the first row shows
                // no grid there.
                if (position == 0) {
                    SecondLevelAdapter threeAdapter = new SecondLevelAdapter();
                    viewHolder.exactGridView.setAdapter(threeAdapter);
                    threeAdapter.setItems(secondLevelList);
                } else {
                    viewHolder.exactGridView.setAdapter(null);
                }

            }
            // The adapter position is stored in the tag because handleClick reads it back as an
            // int to fill the event's position.
            viewHolder.layoutContainer.setTag(R.id.tag_position, position);
            viewHolder.layoutContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View view) {
                    LogUtils.debug(TAG, "clickListener position=" + view);
                    handleClick(view,false,false,true,1);

                }

            });


            // The empty tile also stores the position, so both row-level click targets report the
            // same index.
            viewHolder.emptyContainer.setTag(R.id.tag_position,position);
            viewHolder.emptyContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View view) {
                    LogUtils.debug(TAG, "clickListener position1=" + view);
                    handleClick(view,false,true,false,2);
                }

            });



        }

        @Override
        public int getItemCount() {
            return secondLevelList.size();
        }

        class SecondLevelViewHolder extends RecyclerView.ViewHolder {
            private final TextView titleView;

            private final TextView allView;

            private final View layoutContainer;

            private final ExactlyGridView gridView;

            private final View emptyLayout;

            private final ImageView emptyImage;

            private final View emptyContainer;

            private final View lastLine;

            private final ExactlyGridView exactGridView;

            public SecondLevelViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) ViewFinder.find(itemView, R.id.item_goods_class_two_name_tv);
                allView = (TextView) ViewFinder.find(itemView, R.id.item_goods_class_all_tv);
                layoutContainer = ViewFinder.find(itemView, R.id.item_goods_class_layout_rl);
                gridView = (ExactlyGridView) ViewFinder.find(itemView, R.id.item_goods_class_gv);
                exactGridView = (ExactlyGridView) ViewFinder.find(itemView, R.id.item_goods_class_egv);
                emptyLayout = ViewFinder.find(itemView, R.id.item_goods_empty_rl);
                emptyImage = (ImageView) ViewFinder.find(itemView, R.id.item_goods_class_empty_iv);
                emptyContainer = ViewFinder.find(itemView, R.id.item_goods_class_empty_ll);
                lastLine = ViewFinder.find(itemView, R.id.item_no_three_last_line);
            }
        }
    }

    /**
     * Used only in the single-grid layout. Each tile shows a second-level picture and a short
     * name, and a click sends levelTag 0 with the tile's grid position.
     */
    private class SecondLevelAdapter extends ItemListAdapter {

        private final LayoutInflater inflater;

        public SecondLevelAdapter() {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_goods_three, null);
            }
            GoodsCategoryBean.SecondLevel bean = (GoodsCategoryBean.SecondLevel) getItem(position);
            LinearLayout rightLayout = (LinearLayout) ViewFinder.find(convertView, R.id.item_goods_fragment_right_ll);
            // The position stored here is the tile's index in the grid. It matches the
            // second-level index because the grid holds the whole secondLevelList in order.
            rightLayout.setTag(R.id.tag_position, position);
            rightLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LogUtils.debug(TAG, "clickListener position44=" + v);
                    handleClick(v,false,true,false,0);
                }
            });
            ImageView logoImageView = (ImageView) ViewFinder.find(convertView, R.id.item_goods_fragment_right_logo_iv);
            TextView rightTitleTv = (TextView) ViewFinder.find(convertView, R.id.item_goods_fragment_right_title_tv);
            ImageLoaderHelper.getInstance().displayImage(ImageUrlHelper.getSizedImageUrl(context,
                    bean.getPicUrl(), 400), R.drawable.ic_defaule_no_pic, logoImageView);
            String name = bean.getSecondLevelName();
            String title = name;
            // Names longer than six characters are cut to six followed by "...". For example,
            // "Skincare Sets" has 13 characters and becomes "Skinca...".
            if (!StringUtils.isEmpty(title) && title.length() > 6) {
                title = title.substring(0, 6) + "...";
            }
            //主标题
            StringUtils.setText(rightTitleTv, title);
            return convertView;
        }
    }

    /**
     * Adapter for the grid of third-level children inside a mode-1 row. Each click hands the
     * clicked ThirdLevel bean itself to handleClick.
     */
    private class ThreeLevelAdapter extends ItemListAdapter {

        private String secondLevelIds;

        public ThreeLevelAdapter() {
            super(context);
        }

        public void setSecondLevelIds(String secondLevelIds) {
            this.secondLevelIds = secondLevelIds;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GoodsCategoryBean.ThirdLevel bean = (GoodsCategoryBean.ThirdLevel) getItem(position);
            // The parent id is written into the bean each time it is drawn, so the bean passed
            // through the event carries its parent's id.
            bean.setSecondLevelIds(this.secondLevelIds);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_sub, null);
            }
            View eventLayout = ViewFinder.find(convertView, R.id.item_goods_sub_evt_ll);
            ImageView imageView = (ImageView) ViewFinder.find(convertView, R.id.item_goods_sub_logo_iv);
            TextView textView = (TextView) ViewFinder.find(convertView, R.id.item_goods_sub_name_tv);
            StringUtils.setText(textView, bean.getThirdLevelName());
            ImageLoaderHelper.getInstance().displayImage(ImageUrlHelper.getSizedImageUrl(context,
                    bean.getPicUrl(), 400), R.drawable.ic_defaule_no_pic, imageView);
            // The bean is stored in the tag, rather than the position, because handleClick puts it
            // directly into the event when isThree is true.
            eventLayout.setTag(R.id.tag_position, bean);
            eventLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View view) {
                    LogUtils.debug(TAG, "clickListener position2=" + view);
                    handleClick(view,true,false,false,3);
                }
            });
            return convertView;
        }
    }

}
