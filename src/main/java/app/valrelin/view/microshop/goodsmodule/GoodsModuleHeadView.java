/*
 * Header editor for a goods module. A two-page ViewPager previews the two module layouts, a
 * five-column grid picks the icon, and a title field capped at eight characters feeds both
 * previews. Picking an icon copies its name into the title and its image into the previews. User
 * changes of page or icon are reported through the activity's markChanged. setModularBean must
 * come before setModuleIconList, which applies the saved values, and getModuleData reads the
 * choices back as strings.
 */
package app.valrelin.view.microshop.goodsmodule;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.storeDecorate.GoodsModularBean;
import app.valrelin.model.javabean.storeDecorate.GoodsModuleIconListBean;
import app.valrelin.nav.ViewStyler;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.display.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsModuleHeadView extends LinearLayout {

    @Bind(R.id.module_vp)
    ViewPager moduleVp;
    @Bind(R.id.module_title_et)
    EditText moduleTitleEt;
    @Bind(R.id.module_rv)
    RecyclerView moduleRv;
    @Bind(R.id.left_switcher_iv)
    ImageView leftSwitcherIv;
    @Bind(R.id.right_switcher_iv)
    ImageView rightSwitcherIv;


    private GoodsModuleActivty activity;
    private IconAdapter iconAdapter;

    public GoodsModuleHeadView(Context context) {
        this(context, null);
    }

    public GoodsModuleHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsModuleHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast requires the view to be created with a GoodsModuleActivty as its context,
        // otherwise construction throws ClassCastException.
        activity = (GoodsModuleActivty) context;
        // Inflating into this must precede ButterKnife.bind, since binding looks the ids up among
        // the children just added; initView then relies on the bound fields.
        inflate(context, R.layout.headview_goods_module, this);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Removes every page listener, including the arrow-visibility listener added in initView, so
     * arrow visibility stops following page changes afterwards.
     */
    public void clearPageListeners() {
        moduleVp.clearOnPageChangeListeners();
    }

    private void initView() {
        ViewStyler.getInstance().applyRadiusStrokeStyle(moduleTitleEt, ScreenUtils.dip2px(activity, 4.0F), R.color.color_BEBEBE, 2);
        // Must come first: the adapter's constructor fills the oneLayout and twoLayout fields that
        // showTitle and loadModuleIcon write to once the watcher and icon clicks are live.
        moduleVp.setAdapter(new ModulePagerAdapter());
        moduleRv.setLayoutManager(new GridLayoutManager(activity, 5));
        iconAdapter = new IconAdapter(null);
        moduleRv.setAdapter(iconAdapter);
        // A tap selects the icon and reports an edit to the activity; selection made by
        // setModuleIconList does not call markChanged.
        iconAdapter.setOnItemClickListener((adapter, view, position) -> {
            iconAdapter.selectIcon(position);
            activity.markChanged();
        });

        moduleVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 can only move right and page 1 only left, so exactly one arrow shows
                // after each page change.
                if (position == 0) {
                    leftSwitcherIv.setVisibility(GONE);
                    rightSwitcherIv.setVisibility(VISIBLE);
                } else {
                    leftSwitcherIv.setVisibility(VISIBLE);
                    rightSwitcherIv.setVisibility(GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        moduleTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text is measured, so surrounding spaces neither count nor survive.
                // Example: a ninth character gives length 9; the field is reset to the first
                // eight, the cursor moved to the end and a toast shown. That setText fires this
                // watcher again with length 8, which reaches showTitle.
                String text = s.toString().trim();
                if (text.length() > 8) {
                    moduleTitleEt.setText(text.substring(0, 8));
                    moduleTitleEt.setSelection(8);
                    ToastUtil.showToast(activity, "最大字数8");
                } else {
                    showTitle(text);
                }
            }
        });
    }


    /**
     * These five fields hold the saved module from setModularBean until setModuleIconList applies
     * it; without a bean they stay 0, null and false.
     */
    private int moduleStyle;
    private String moduleIcon;
    private String moduleTitle;
    private int moduleIconType;
    private boolean hasModularData;

    public void setModularBean(GoodsModularBean modularBean) {
        if (null == modularBean) {
            return;
        }
        moduleStyle = com.sylarix.androidframe.common.number.NumberUtils.toInt(modularBean.getModularStyle());
        moduleIcon = modularBean.getModularIcon();
        moduleTitle = modularBean.getModularTitle();
        moduleIconType = com.sylarix.androidframe.common.number.NumberUtils.toInt(modularBean.getModularIconType());
        // Only this flag lets setModuleIconList look for the saved icon; a null bean leaves it and
        // the other fields unchanged.
        hasModularData = true;
    }

    public void setModuleIconList(ArrayList<GoodsModuleIconListBean.GoodsModuleIconBean> iconList) {
        // Style 1 maps to page 1, matching getModuleData, which reports page 1 as "1" and page 0
        // as "2"; any other style leaves the pager where it is.
        if (moduleStyle == 1) {
            moduleVp.setCurrentItem(1);
        }

        int currentPosition = 0;

        // Finds the first icon whose type equals the saved type and gives it the saved title so
        // the selection below restores it. Example: saved type 3 at index 2 selects index 2; no
        // match, no saved data or an empty list leaves index 0.
        if (hasModularData && !CollectionUtils.isEmpty(iconList)) {
            for (int i = 0; i < iconList.size(); i++) {
                GoodsModuleIconListBean.GoodsModuleIconBean iconBean = iconList.get(i);
                if (iconBean.getIconType() == moduleIconType) {
                    iconBean.setIconName(moduleTitle);
                    currentPosition = i;
                    break;
                }
            }
        }
        if (iconAdapter != null) {
            iconAdapter.setNewData(iconList);
            moduleTitleEt.requestFocus();
            if (!CollectionUtils.isEmpty(iconList)) {
                // selectIcon also fills the title and preview icon, but returns early when that
                // index is already selected, so a repeat call with the same index changes neither.
                iconAdapter.selectIcon(currentPosition);
            }
        }
    }

    /**
     * Last URL passed to loadModuleIcon: an empty string when the selected icon has type 0, null
     * before any selection.
     */
    private String moduleIconUrl;

    /**
     * Returns, in order: style ("2" for page 0, "1" for page 1), trimmed title, icon URL, and
     * selected icon type as a decimal string.
     */
    public String[] getModuleData() {
        return new String[] {
                moduleVp.getCurrentItem() == 0 ? "2" : "1",
                moduleTitleEt.getText().toString().trim(),
                moduleIconUrl,
                iconAdapter.getSelectedIconType() + ""
        };
    }

    /**
     * Views inside the two pager pages, assigned by ModulePagerAdapter's constructor; showTitle
     * and loadModuleIcon update both pages together so the previews stay in step.
     */
    private ImageView oneLayoutIcon;
    private TextView oneLayoutName;
    private LinearLayout oneLayoutNameLl;
    private ImageView twoLayoutIcon;
    private TextView twoLayoutName;
    private LinearLayout twoLayoutNameLl;

    private void showTitle(String moduleTitle) {
        // INVISIBLE rather than GONE keeps the name row's space in the preview while the title is
        // empty.
        if (StringUtils.isEmpty(moduleTitle)) {
            oneLayoutNameLl.setVisibility(INVISIBLE);
            twoLayoutNameLl.setVisibility(INVISIBLE);
        } else {
            oneLayoutNameLl.setVisibility(VISIBLE);
            twoLayoutNameLl.setVisibility(VISIBLE);
            oneLayoutName.setText(moduleTitle);
            twoLayoutName.setText(moduleTitle);
        }
    }

    private void loadModuleIcon(String moduleIconUrl) {
        this.moduleIconUrl = moduleIconUrl;
        if (StringUtils.isEmpty(moduleIconUrl)) {
            oneLayoutIcon.setVisibility(INVISIBLE);
            twoLayoutIcon.setVisibility(INVISIBLE);
        } else {
            oneLayoutIcon.setVisibility(VISIBLE);
            twoLayoutIcon.setVisibility(VISIBLE);
            ImageLoader2.getInstance().displayImage(moduleIconUrl, oneLayoutIcon);
            ImageLoader2.getInstance().displayImage(moduleIconUrl, twoLayoutIcon);
        }
    }

    private class ModulePagerAdapter extends PagerAdapter {

        /**
         * Both pages are inflated once and stored by position, so instantiateItem normally reuses
         * these instances, which the preview fields point at.
         */
        private SparseArray<View> viewCache = new SparseArray<>();

        public ModulePagerAdapter() {

            View twoView = View.inflate(activity, R.layout.item_goods_module_two, null);
            viewCache.put(1, twoView);
            twoLayoutIcon = twoView.findViewById(R.id.module_icon_iv);
            twoLayoutName = twoView.findViewById(R.id.module_name_tv);
            twoLayoutNameLl = twoView.findViewById(R.id.module_name_ll);

            View oneView = View.inflate(activity, R.layout.item_goods_module_one, null);
            viewCache.put(0, oneView);
            oneLayoutIcon = oneView.findViewById(R.id.module_icon_iv);
            oneLayoutName = oneView.findViewById(R.id.module_name_tv);
            oneLayoutNameLl = oneView.findViewById(R.id.module_name_ll);
        }

        public void release() {
            if (viewCache != null) {
                viewCache.clear();
                viewCache = null;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = viewCache.get(position);
            if (view == null) {
                if (position == 0) {
                    view = View.inflate(activity, R.layout.item_goods_module_one, null);
                } else {
                    view = View.inflate(activity, R.layout.item_goods_module_two, null);
                }
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    private class IconAdapter extends BaseQuickAdapter<GoodsModuleIconListBean.GoodsModuleIconBean, BaseViewHolder> {

        /**
         * Adapter position of the chosen icon, -1 until the first selection; bindIcon compares
         * each row against it.
         */
        private int selectedPosition = -1;

        public IconAdapter(@Nullable List<GoodsModuleIconListBean.GoodsModuleIconBean> data) {
            super(R.layout.item_goods_module_icon, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsModuleIconListBean.GoodsModuleIconBean item) {
            bindIcon(helper, item);
        }

        protected void bindIcon(BaseViewHolder helper, GoodsModuleIconListBean.GoodsModuleIconBean iconBean) {
            View iconRl = helper.getView(R.id.icon_rl);
            ImageView iconIv = helper.getView(R.id.icon_iv);
            TextView nothingTv = helper.getView(R.id.nothing_tv);
            // Type 0 is drawn as a text entry with no image; other types show an image that uses
            // the selected URL when highlighted and the unselected URL otherwise.
            if (iconBean.getIconType() == 0) {
                nothingTv.setVisibility(VISIBLE);
                iconRl.setVisibility(GONE);
                if (helper.getAdapterPosition() == selectedPosition) {
                    nothingTv.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
                    nothingTv.setBackgroundResource(R.drawable.bg_circle_red);
                } else {
                    nothingTv.setTextColor(ContextCompat.getColor(activity, R.color.light_text_color));
                    nothingTv.setBackgroundResource(R.drawable.bg_circle_grey);
                }
            } else {
                nothingTv.setVisibility(GONE);
                iconRl.setVisibility(VISIBLE);
                if (helper.getAdapterPosition() == selectedPosition) {
                    iconRl.setBackgroundResource(R.drawable.bg_circle_red);
                    ImageLoader2.getInstance().displayImage(iconBean.getSelectedIconUrl(), iconIv);
                } else {
                    iconRl.setBackgroundResource(R.drawable.bg_circle_grey);
                    ImageLoader2.getInstance().displayImage(iconBean.getUnSelectedIconUrl(), iconIv);
                }
            }
        }

        public void selectIcon(int selectedPosition) {
            if (this.selectedPosition == selectedPosition) {
                return;
            }
            this.selectedPosition = selectedPosition;
            GoodsModuleIconListBean.GoodsModuleIconBean iconBean = getItem(selectedPosition);
            String iconName = iconBean.getIconName();

            // For type 0 the title takes a non-empty name other than the placeholder literal, else
            // is cleared, and the preview icon is cleared; other types copy their name and
            // unselected image. Each setText reruns the title watcher.
            if (iconBean.getIconType() == 0) {
                if (!StringUtils.isEmpty(iconName) && !"无".equals(iconName)) {
                    moduleTitleEt.setText(iconName);
                    moduleTitleEt.setSelection(iconName.length());
                } else {
                    moduleTitleEt.setText("");
                }
                loadModuleIcon("");
            } else {
                moduleTitleEt.setText(iconName);
                moduleTitleEt.setSelection(iconName.length());
                loadModuleIcon(iconBean.getUnSelectedIconUrl());
            }

            // Rebinds every row so the previous highlight is removed as well as the new one drawn.
            notifyDataSetChanged();
        }

        public int getSelectedIconType() {
            GoodsModuleIconListBean.GoodsModuleIconBean iconBean = getItem(selectedPosition);
            // A null item is reported as type 0.
            if (null == iconBean) {
                return 0;
            }
            return iconBean.getIconType();
        }
    }


    @OnClick({R.id.left_switcher_iv, R.id.right_switcher_iv})
    public void onViewClicked(View view) {
        // Both arrows flip between the two pages and mark the module as edited; the page listener,
        // while registered, then swaps which arrow shows.
        switch (view.getId()) {
            case R.id.left_switcher_iv:
            case R.id.right_switcher_iv:
                if (moduleVp.getCurrentItem() == 0) {
                    moduleVp.setCurrentItem(1);
                } else {
                    moduleVp.setCurrentItem(0);
                }
                activity.markChanged();
                break;
        }
    }
}
