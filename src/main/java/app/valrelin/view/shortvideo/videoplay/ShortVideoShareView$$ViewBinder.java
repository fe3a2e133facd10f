/*
 * Assigns nine views from the share-view layout to the target's package-level fields through
 * ButterKnife. Each one is looked up with findRequiredView and then checked with castView. Either
 * call fails when the id is missing or the view has another type, and the quoted text names the
 * field in that error. unbind sets the same nine fields back to null, so the target no longer
 * holds the view tree.
 */
package app.valrelin.view.shortvideo.videoplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

public class ShortVideoShareView$$ViewBinder<T extends ShortVideoShareView> implements ButterKnife.ViewBinder<T> {
    /**
     * Fields are assigned in layout-id order; each is usable only once this method has returned.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // remainingView is reused for every lookup; only the cast result is stored on the target.
        View remainingView = (View) finder.findRequiredView(source, R.id.iv_short_video_share, "field 'ivShortVideoShare'");
        target.ivShortVideoShare = (ImageView) finder.castView(remainingView, R.id.iv_short_video_share, "field 'ivShortVideoShare'");
        remainingView = (View) finder.findRequiredView(source, R.id.iv_short_video_share_code, "field 'ivShortVideoShareCode'");
        target.ivShortVideoShareCode = (ImageView) finder.castView(remainingView, R.id.iv_short_video_share_code, "field 'ivShortVideoShareCode'");
        remainingView = (View) finder.findRequiredView(source, R.id.ll_short_video_share_code, "field 'llShortVideoShareCode'");
        target.llShortVideoShareCode = (LinearLayout) finder.castView(remainingView, R.id.ll_short_video_share_code, "field 'llShortVideoShareCode'");
        remainingView = (View) finder.findRequiredView(source, R.id.iv_short_video_share_head, "field 'ivShortVideoShareHead'");
        target.ivShortVideoShareHead = (ImageView) finder.castView(remainingView, R.id.iv_short_video_share_head, "field 'ivShortVideoShareHead'");
        remainingView = (View) finder.findRequiredView(source, R.id.tv_short_video_share_name, "field 'tvShortVideoShareName'");
        target.tvShortVideoShareName = (TextView) finder.castView(remainingView, R.id.tv_short_video_share_name, "field 'tvShortVideoShareName'");
        remainingView = (View) finder.findRequiredView(source, R.id.ll_short_video_share, "field 'llShortVideoShare'");
        target.llShortVideoShare = (LinearLayout) finder.castView(remainingView, R.id.ll_short_video_share, "field 'llShortVideoShare'");
        remainingView = (View) finder.findRequiredView(source, R.id.tv_short_video_share_content, "field 'tvShortVideoShareContent'");
        target.tvShortVideoShareContent = (TextView) finder.castView(remainingView, R.id.tv_short_video_share_content, "field 'tvShortVideoShareContent'");
        // rlContent is the container ShortVideoShareView returns as its print layout, and baseSv
        // is the scroll view it passes to fitBitmap.
        remainingView = (View) finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
        target.rlContent = (RelativeLayout) finder.castView(remainingView, R.id.rl_content, "field 'rlContent'");
        remainingView = (View) finder.findRequiredView(source, R.id.base_sv, "field 'baseSv'");
        target.baseSv = (ScrollView) finder.castView(remainingView, R.id.base_sv, "field 'baseSv'");
    }

    /**
     * ButterKnife.unbind, called from ShortVideoShareView.unbind, lands here; after it, every
     * bound field is null again.
     */
    @Override
    public void unbind(T target) {
        target.ivShortVideoShare = null;
        target.ivShortVideoShareCode = null;
        target.llShortVideoShareCode = null;
        target.ivShortVideoShareHead = null;
        target.tvShortVideoShareName = null;
        target.llShortVideoShare = null;
        target.tvShortVideoShareContent = null;
        target.rlContent = null;
        target.baseSv = null;
    }
}
