/*
 * Wires the activity's views into its fields. bind looks up each view by resource id in source,
 * casts it to the field's type and stores it on target. For the two show/hide tabs it also
 * installs a click listener that forwards to target.onViewClicked. unbind later clears the same
 * thirteen fields. bind must run after the layout is in place, since every lookup is required.
 */
package app.valrelin.view.microshop;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on T so the binder also serves subclasses of MicroShopSignsActivity; it writes the
 * activity's package-visible fields directly.
 */
public class MicroShopSignsActivity$$ViewBinder<T extends MicroShopSignsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting the description string when the id is not
        // found in source, so a layout missing any of these views stops binding instead of leaving
        // a null field.
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
        target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.msg_iv, "field 'mMsgIv'");
        target.mMsgIv = finder.castView(view, R.id.msg_iv, "field 'mMsgIv'");
        view = finder.findRequiredView(source, R.id.head_shop_name_tv, "field 'mHeadShopNameTv'");
        target.mHeadShopNameTv = finder.castView(view, R.id.head_shop_name_tv, "field 'mHeadShopNameTv'");
        view = finder.findRequiredView(source, R.id.head_shop_notice_tv, "field 'mHeadShopNoticeTv'");
        target.mHeadShopNoticeTv = finder.castView(view, R.id.head_shop_notice_tv, "field 'mHeadShopNoticeTv'");
        // The description names both the field and the method because this view also gets the
        // click binding below.
        view = finder.findRequiredView(source, R.id.shop_msg_show_tv, "field 'mShopMsgShowTv' and method 'onViewClicked'");
        target.mShopMsgShowTv = finder.castView(view, R.id.shop_msg_show_tv, "field 'mShopMsgShowTv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.shop_msg_unshow_tv, "field 'mShopMsgUnshowTv' and method 'onViewClicked'");
        target.mShopMsgUnshowTv = finder.castView(view, R.id.shop_msg_unshow_tv, "field 'mShopMsgUnshowTv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.shop_name_tv, "field 'mShopNameTv'");
        target.mShopNameTv = finder.castView(view, R.id.shop_name_tv, "field 'mShopNameTv'");
        view = finder.findRequiredView(source, R.id.shop_name_layout, "field 'mShopNameLayout'");
        target.mShopNameLayout = finder.castView(view, R.id.shop_name_layout, "field 'mShopNameLayout'");
        view = finder.findRequiredView(source, R.id.shop_notice_tv, "field 'mShopNoticeTv'");
        target.mShopNoticeTv = finder.castView(view, R.id.shop_notice_tv, "field 'mShopNoticeTv'");
        view = finder.findRequiredView(source, R.id.shop_notice_layout, "field 'mShopNoticeLayout'");
        target.mShopNoticeLayout = finder.castView(view, R.id.shop_notice_layout, "field 'mShopNoticeLayout'");
        view = finder.findRequiredView(source, R.id.shop_bg_layout, "field 'mShopBgLayout'");
        target.mShopBgLayout = finder.castView(view, R.id.shop_bg_layout, "field 'mShopBgLayout'");
        view = finder.findRequiredView(source, R.id.shop_bg_iv, "field 'mShopBgIv'");
        target.mShopBgIv = finder.castView(view, R.id.shop_bg_iv, "field 'mShopBgIv'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbarRightTv = null;
        target.mToolbar = null;
        target.mMsgIv = null;
        target.mHeadShopNameTv = null;
        target.mHeadShopNoticeTv = null;
        target.mShopMsgShowTv = null;
        target.mShopMsgUnshowTv = null;
        target.mShopNameTv = null;
        target.mShopNameLayout = null;
        target.mShopNoticeTv = null;
        target.mShopNoticeLayout = null;
        target.mShopBgLayout = null;
        target.mShopBgIv = null;
    }
}
