/*
 * Wires the activity's views to its fields and click handling. bind looks up each view by id in
 * source through finder, casts it into the matching field of target, and for the toolbar action
 * text, the camera icon and the add-product row attaches a DebouncingOnClickListener that forwards
 * the click to target.onViewClicked. findRequiredView fails when a view is missing from the
 * layout, and the description string names the field or method affected. unbind nulls every field
 * bind set.
 */
package app.valrelin.view.guiderTalking.dynamicDetail;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DynamicPublishActivity$$ViewBinder<T extends DynamicPublishActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same view object is kept in view so that one lookup serves both the field assignment
        // and the click listener.
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClicked'");
        target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mInputEt = finder.castView(finder.findRequiredView(source, R.id.input_et, "field 'mInputEt'"), R.id.input_et, "field 'mInputEt'");
        target.mWordCountTv = finder.castView(finder.findRequiredView(source, R.id.word_count_tv, "field 'mWordCountTv'"), R.id.word_count_tv, "field 'mWordCountTv'");
        view = finder.findRequiredView(source, R.id.camera_iv, "field 'mCameraIv' and method 'onViewClicked'");
        target.mCameraIv = finder.castView(view, R.id.camera_iv, "field 'mCameraIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mPicRv = finder.castView(finder.findRequiredView(source, R.id.pic_rv, "field 'mPicRv'"), R.id.pic_rv, "field 'mPicRv'");
        target.mGoodsTitleTv = finder.castView(finder.findRequiredView(source, R.id.goods_title_tv, "field 'mGoodsTitleTv'"), R.id.goods_title_tv, "field 'mGoodsTitleTv'");
        target.mGoodsRv = finder.castView(finder.findRequiredView(source, R.id.goods_rv, "field 'mGoodsRv'"), R.id.goods_rv, "field 'mGoodsRv'");
        // goods_add_ll has no field on the activity, so it only gets a click listener.
        view = finder.findRequiredView(source, R.id.goods_add_ll, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay on the views, which hold the
        // target through their closures.
        target.mToolbarRightTv = null;
        target.mToolbar = null;
        target.mInputEt = null;
        target.mWordCountTv = null;
        target.mCameraIv = null;
        target.mPicRv = null;
        target.mGoodsTitleTv = null;
        target.mGoodsRv = null;
    }
}
