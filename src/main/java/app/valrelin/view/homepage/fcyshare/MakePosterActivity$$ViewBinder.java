/*
 * Connects MakePosterActivity's layout to the activity's fields and click handler. bind looks up
 * each required view in the source by resource id, casts it to the field's declared type and
 * stores it in the matching activity field. For the nine clickable ids it also attaches a
 * debouncing listener that forwards to onViewClicked. unbind nulls the same stored fields
 * afterwards. bind must run before any activity code reads those fields. The save, wechat and
 * circle buttons get a listener but no field, so unbind has nothing to clear for them.
 */
package app.valrelin.view.homepage.fcyshare;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is MakePosterActivity or a subclass, which gives this binder direct access to the activity's
 * package-private fields and its onViewClicked method.
 */
public class MakePosterActivity$$ViewBinder<T extends MakePosterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws instead of returning null when the id is absent from the layout,
        // and the quoted description names the field in that error. castView then casts the found
        // view to the field's declared type.
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mTvComplete = finder.castView((View) finder.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete'"), R.id.tv_complete, "field 'mTvComplete'");
        target.mTvCompleteClick = finder.castView((View) finder.findRequiredView(source, R.id.tv_complete_click, "field 'mTvCompleteClick'"), R.id.tv_complete_click, "field 'mTvCompleteClick'");
        // The view is kept in a local variable so that the same instance fills the field and
        // receives the click listener. The description names both the field and the method because
        // both depend on this id.
        View view = (View) finder.findRequiredView(source, R.id.llyt_complete_name, "field 'mLlytCompleteName' and method 'onViewClicked'");
        target.mLlytCompleteName = finder.castView(view, R.id.llyt_complete_name, "field 'mLlytCompleteName'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a burst of taps reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view shares this one handler, and onViewClicked tells them apart
                // by view id.
                target.onViewClicked(v);
            }
        });
        // This uses the same pattern as above: one lookup serves both the field and the listener.
        view = (View) finder.findRequiredView(source, R.id.btn_create_poster, "field 'mBtnCreatePoster' and method 'onViewClicked'");
        target.mBtnCreatePoster = finder.castView(view, R.id.btn_create_poster, "field 'mBtnCreatePoster'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_poster_img, "field 'mIvPosterImg' and method 'onViewClicked'");
        target.mIvPosterImg = finder.castView(view, R.id.iv_poster_img, "field 'mIvPosterImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_add_img, "field 'mTvAddImg' and method 'onViewClicked'");
        target.mTvAddImg = finder.castView(view, R.id.tv_add_img, "field 'mTvAddImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that only need a field and no listener use the single-expression form.
        target.mRlytChange = finder.castView((View) finder.findRequiredView(source, R.id.rlyt_change, "field 'mRlytChange'"), R.id.rlyt_change, "field 'mRlytChange'");
        target.mIvChangeR = finder.castView((View) finder.findRequiredView(source, R.id.iv_change_r, "field 'mIvChangeR'"), R.id.iv_change_r, "field 'mIvChangeR'");
        target.mIvGuiderHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_guider_head, "field 'mIvGuiderHead'"), R.id.iv_guider_head, "field 'mIvGuiderHead'");
        target.mTvGuiderName = finder.castView((View) finder.findRequiredView(source, R.id.tv_guider_name, "field 'mTvGuiderName'"), R.id.tv_guider_name, "field 'mTvGuiderName'");
        target.mRlytQrcode = finder.castView((View) finder.findRequiredView(source, R.id.rlyt_qrcode, "field 'mRlytQrcode'"), R.id.rlyt_qrcode, "field 'mRlytQrcode'");
        target.mQrcodeHintTv = finder.castView((View) finder.findRequiredView(source, R.id.qrcode_hint_tv, "field 'mQrcodeHintTv'"), R.id.qrcode_hint_tv, "field 'mQrcodeHintTv'");
        target.mQrcodeIv = finder.castView((View) finder.findRequiredView(source, R.id.qrcode_iv, "field 'mQrcodeIv'"), R.id.qrcode_iv, "field 'mQrcodeIv'");
        view = (View) finder.findRequiredView(source, R.id.tv_store, "field 'mTvStore' and method 'onViewClicked'");
        target.mTvStore = finder.castView(view, R.id.tv_store, "field 'mTvStore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_k_store, "field 'mTvKStore' and method 'onViewClicked'");
        target.mTvKStore = finder.castView(view, R.id.tv_k_store, "field 'mTvKStore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvIntoStoreHint = finder.castView((View) finder.findRequiredView(source, R.id.tv_into_store_hint, "field 'mTvIntoStoreHint'"), R.id.tv_into_store_hint, "field 'mTvIntoStoreHint'");
        target.mLlytCreatePoster = finder.castView((View) finder.findRequiredView(source, R.id.llyt_create_poster, "field 'mLlytCreatePoster'"), R.id.llyt_create_poster, "field 'mLlytCreatePoster'");
        target.mLlytShare = finder.castView((View) finder.findRequiredView(source, R.id.llyt_share, "field 'mLlytShare'"), R.id.llyt_share, "field 'mLlytShare'");
        target.mLlytTop = finder.castView((View) finder.findRequiredView(source, R.id.llyt_top, "field 'mLlytTop'"), R.id.llyt_top, "field 'mLlytTop'");
        target.mRlytPosterMain = finder.castView((View) finder.findRequiredView(source, R.id.rlyt_poster_main, "field 'mRlytPosterMain'"), R.id.rlyt_poster_main, "field 'mRlytPosterMain'");
        target.mTvCreatePercent = finder.castView((View) finder.findRequiredView(source, R.id.tv_create_percent, "field 'mTvCreatePercent'"), R.id.tv_create_percent, "field 'mTvCreatePercent'");
        target.mProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'");
        target.mRlytProgress = finder.castView((View) finder.findRequiredView(source, R.id.rlyt_progress, "field 'mRlytProgress'"), R.id.rlyt_progress, "field 'mRlytProgress'");
        target.mLlytSetInto = finder.castView((View) finder.findRequiredView(source, R.id.llyt_set_into, "field 'mLlytSetInto'"), R.id.llyt_set_into, "field 'mLlytSetInto'");
        ((View) finder.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // This listener belongs to save_tv. Like wechat_tv and circle_tv below, that view is
            // looked up only to attach a listener and is kept in no field, but a missing id still
            // fails the bind.
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.wechat_tv, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.circle_tv, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * unbind must be given the same target that bind filled.
     */
    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views. After this,
        // any activity code that reads these fields sees null.
        target.mToolbar = null;
        target.mTvComplete = null;
        target.mTvCompleteClick = null;
        target.mLlytCompleteName = null;
        target.mBtnCreatePoster = null;
        target.mIvPosterImg = null;
        target.mTvAddImg = null;
        target.mRlytChange = null;
        target.mIvChangeR = null;
        target.mIvGuiderHead = null;
        target.mTvGuiderName = null;
        target.mRlytQrcode = null;
        target.mQrcodeHintTv = null;
        target.mQrcodeIv = null;
        target.mTvStore = null;
        target.mTvKStore = null;
        target.mTvIntoStoreHint = null;
        target.mLlytCreatePoster = null;
        target.mLlytShare = null;
        target.mLlytTop = null;
        target.mRlytPosterMain = null;
        target.mTvCreatePercent = null;
        target.mProgressBar = null;
        target.mRlytProgress = null;
        target.mLlytSetInto = null;
    }
}
