/*
 * Connects each view in the live-task detail layout to its field on LiveShowTaskDetailActivity and
 * routes eight clickable views to that activity's single onViewClicked handler. bind fills the
 * fields once the layout exists, and unbind clears them, so the activity must not touch those
 * fields after unbinding. Every lookup goes through findRequiredView, so a layout missing any of
 * these ids makes bind fail instead of leaving a null field behind.
 */
package app.valrelin.view.liveShow.detail;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * T is bounded by LiveShowTaskDetailActivity so that the field writes and onViewClicked calls
 * compile against that class, which is why those fields are package-private rather than private.
 */
public class LiveShowTaskDetailActivity$$ViewBinder<T extends LiveShowTaskDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each view that needs both a field and a click listener, so the listener
        // is attached to the same instance the field received.
        View view;
        // The description string names both the field and the method, so a failed lookup reports
        // which binding was missing; lookup and cast always use the same id.
        view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'mToolbarRightIv' and method 'onViewClicked'");
        target.mToolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'mToolbarRightIv'");
        // All clickable views forward to the same target.onViewClicked, which tells them apart by
        // view id; target is final so these anonymous listeners can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are looked up and cast in a single expression.
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.cover_iv, "field 'mCoverIv' and method 'onViewClicked'");
        target.mCoverIv = finder.castView(view, R.id.cover_iv, "field 'mCoverIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSetCoverTv = finder.castView(finder.findRequiredView(source, R.id.set_cover_tv, "field 'mSetCoverTv'"), R.id.set_cover_tv, "field 'mSetCoverTv'");
        // mChangeCoverView and, further down, mLineVideo are declared as plain View, so no cast is
        // applied to them.
        target.mChangeCoverView = finder.findRequiredView(source, R.id.change_cover_view, "field 'mChangeCoverView'");
        target.mChangeCoverTv = finder.castView(finder.findRequiredView(source, R.id.change_cover_tv, "field 'mChangeCoverTv'"), R.id.change_cover_tv, "field 'mChangeCoverTv'");
        target.mTaskTitleTv = finder.castView(finder.findRequiredView(source, R.id.task_title_tv, "field 'mTaskTitleTv'"), R.id.task_title_tv, "field 'mTaskTitleTv'");
        target.mTaskDurationTv = finder.castView(finder.findRequiredView(source, R.id.task_duration_tv, "field 'mTaskDurationTv'"), R.id.task_duration_tv, "field 'mTaskDurationTv'");
        target.mTaskStartTimeTv = finder.castView(finder.findRequiredView(source, R.id.task_start_time_tv, "field 'mTaskStartTimeTv'"), R.id.task_start_time_tv, "field 'mTaskStartTimeTv'");
        target.mGoodsDisplayNumTv = finder.castView(finder.findRequiredView(source, R.id.goods_display_num_tv, "field 'mGoodsDisplayNumTv'"), R.id.goods_display_num_tv, "field 'mGoodsDisplayNumTv'");
        view = finder.findRequiredView(source, R.id.goods_display_rl, "field 'mGoodsDisplayRl' and method 'onViewClicked'");
        target.mGoodsDisplayRl = finder.castView(view, R.id.goods_display_rl, "field 'mGoodsDisplayRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTaskExplainTv = finder.castView(finder.findRequiredView(source, R.id.task_explain_tv, "field 'mTaskExplainTv'"), R.id.task_explain_tv, "field 'mTaskExplainTv'");
        view = finder.findRequiredView(source, R.id.refuse_task_tv, "field 'mRefuseTaskTv' and method 'onViewClicked'");
        target.mRefuseTaskTv = finder.castView(view, R.id.refuse_task_tv, "field 'mRefuseTaskTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.confirm_tv, "field 'mConfirmTv' and method 'onViewClicked'");
        target.mConfirmTv = finder.castView(view, R.id.confirm_tv, "field 'mConfirmTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.video_cover_iv, "field 'mVideoCoverIv' and method 'onViewClicked'");
        target.mVideoCoverIv = finder.castView(view, R.id.video_cover_iv, "field 'mVideoCoverIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mVideoDisplayIv = finder.castView(finder.findRequiredView(source, R.id.video_display_iv, "field 'mVideoDisplayIv'"), R.id.video_display_iv, "field 'mVideoDisplayIv'");
        target.mVideoChangeTv = finder.castView(finder.findRequiredView(source, R.id.video_change_tv, "field 'mVideoChangeTv'"), R.id.video_change_tv, "field 'mVideoChangeTv'");
        target.mGoodsDisplayIv = finder.castView(finder.findRequiredView(source, R.id.goods_display_iv, "field 'mGoodsDisplayIv'"), R.id.goods_display_iv, "field 'mGoodsDisplayIv'");
        target.mBackImgDisplayIv = finder.castView(finder.findRequiredView(source, R.id.back_img_display_iv, "field 'mBackImgDisplayIv'"), R.id.back_img_display_iv, "field 'mBackImgDisplayIv'");
        // The texture group, the main task layout and the video row are the views the activity
        // swaps between when a preview plays or stops.
        target.mVideoTextureGroup = finder.castView(finder.findRequiredView(source, R.id.video_texture_group, "field 'mVideoTextureGroup'"), R.id.video_texture_group, "field 'mVideoTextureGroup'");
        // The view under this id must really be a PLVideoTextureView, otherwise castView fails
        // during bind.
        target.mPLVideoTextureView = finder.castView(finder.findRequiredView(source, R.id.video_texture_view, "field 'mPLVideoTextureView'"), R.id.video_texture_view, "field 'mPLVideoTextureView'");
        target.mRlytLiveTaskMain = finder.castView(finder.findRequiredView(source, R.id.rlyt_live_task_main, "field 'mRlytLiveTaskMain'"), R.id.rlyt_live_task_main, "field 'mRlytLiveTaskMain'");
        target.mLineVideo = finder.findRequiredView(source, R.id.line_video, "field 'mLineVideo'");
        view = finder.findRequiredView(source, R.id.video_display_rl, "field 'mVideoDisplayRl' and method 'onViewClicked'");
        target.mVideoDisplayRl = finder.castView(view, R.id.video_display_rl, "field 'mVideoDisplayRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // back_img_display_rl has no field, only a click listener, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.back_img_display_rl, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears each of the 24 fields that bind assigned, so the activity no longer holds its views;
     * the click listeners stay attached to the views themselves. The activity triggers this
     * through ButterKnife.unbind in onDestroy.
     */
    @Override
    public void unbind(T target) {
        target.mToolbarRightIv = null;
        target.mToolbar = null;
        target.mCoverIv = null;
        target.mSetCoverTv = null;
        target.mChangeCoverView = null;
        target.mChangeCoverTv = null;
        target.mTaskTitleTv = null;
        target.mTaskDurationTv = null;
        target.mTaskStartTimeTv = null;
        target.mGoodsDisplayNumTv = null;
        target.mGoodsDisplayRl = null;
        target.mTaskExplainTv = null;
        target.mRefuseTaskTv = null;
        target.mConfirmTv = null;
        target.mVideoCoverIv = null;
        target.mVideoDisplayIv = null;
        target.mVideoChangeTv = null;
        target.mGoodsDisplayIv = null;
        target.mBackImgDisplayIv = null;
        target.mVideoTextureGroup = null;
        target.mPLVideoTextureView = null;
        target.mRlytLiveTaskMain = null;
        target.mLineVideo = null;
        target.mVideoDisplayRl = null;
    }
}
