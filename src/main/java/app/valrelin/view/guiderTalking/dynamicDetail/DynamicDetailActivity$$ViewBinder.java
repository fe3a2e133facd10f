/*
 * Connects a DynamicDetailActivity's views to their layout ids and sends clicks back to the
 * activity. bind looks up each id in source through the Finder and casts the result into the
 * matching field on target. For four views (toolbarRightIv, emojiIv, sendCommentTv and
 * dynamicPublishCommentLl) it also installs a DebouncingOnClickListener that calls target.onClick.
 * unbind nulls the same twelve fields, so no field may be read before bind runs or after unbind
 * runs.
 */
package app.valrelin.view.guiderTalking.dynamicDetail;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is any DynamicDetailActivity subtype, so every field it writes must stay reachable from this
 * package on that class.
 */
public class DynamicDetailActivity$$ViewBinder<T extends DynamicDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is a scratch reference that each lookup replaces. Every setOnClickListener below
        // attaches to the view found by the lookup just before it.
        View view;
        // findRequiredView fails with this description text when source has no view with the id,
        // so a layout without one of these ids stops bind at that lookup.
        view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onClick'");
        target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        // The debouncing listener ignores a click that arrives right after another one, then
        // passes the clicked view on to the activity's shared onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.rcv_dynamic_detail, "field 'rcvDynamicDetail'");
        target.rcvDynamicDetail = finder.castView(view, R.id.rcv_dynamic_detail, "field 'rcvDynamicDetail'");
        view = (View) finder.findRequiredView(source, R.id.srl_dynamic_detail, "field 'srlDynamicDetail'");
        target.srlDynamicDetail = finder.castView(view, R.id.srl_dynamic_detail, "field 'srlDynamicDetail'");
        view = (View) finder.findRequiredView(source, R.id.emoji_iv, "field 'emojiIv' and method 'onClick'");
        target.emojiIv = finder.castView(view, R.id.emoji_iv, "field 'emojiIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.dynamic_comment_content_et, "field 'dynamicCommentContentEt'");
        target.dynamicCommentContentEt = finder.castView(view, R.id.dynamic_comment_content_et, "field 'dynamicCommentContentEt'");
        view = (View) finder.findRequiredView(source, R.id.send_comment_tv, "field 'sendCommentTv' and method 'onClick'");
        target.sendCommentTv = finder.castView(view, R.id.send_comment_tv, "field 'sendCommentTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.comment_content_main_ll, "field 'commentContentMainLl'");
        target.commentContentMainLl = finder.castView(view, R.id.comment_content_main_ll, "field 'commentContentMainLl'");
        view = (View) finder.findRequiredView(source, R.id.emoji_fl, "field 'emojiFl'");
        target.emojiFl = finder.castView(view, R.id.emoji_fl, "field 'emojiFl'");
        // This view's id has no case in the activity's onClick switch, so a click passes the
        // debounce and then matches nothing there.
        view = (View) finder.findRequiredView(source, R.id.dynamic_publish_comment_ll, "field 'dynamicPublishCommentLl' and method 'onClick'");
        target.dynamicPublishCommentLl = finder.castView(view, R.id.dynamic_publish_comment_ll, "field 'dynamicPublishCommentLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.activity_product_detail_ll, "field 'activityProductDetailLl'");
        target.activityProductDetailLl = finder.castView(view, R.id.activity_product_detail_ll, "field 'activityProductDetailLl'");
    }
    @Override
    public void unbind(T target) {
        // unbind only clears the fields. The click listeners set in bind stay on the views.
        target.toolbarTitle = null;
        target.toolbarRightIv = null;
        target.toolbar = null;
        target.rcvDynamicDetail = null;
        target.srlDynamicDetail = null;
        target.emojiIv = null;
        target.dynamicCommentContentEt = null;
        target.sendCommentTv = null;
        target.commentContentMainLl = null;
        target.emojiFl = null;
        target.dynamicPublishCommentLl = null;
        target.activityProductDetailLl = null;
    }
}
