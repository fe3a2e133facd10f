/*
 * Binds MyLevelActivity's view fields. bind looks up each required id in the source view tree,
 * casts the view to the field's type and assigns it straight to the activity's field. unbind
 * clears the same eleven fields so the activity stops holding views.
 */
package app.valrelin.view.homepage.mylevel;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

/**
 * T is bounded by MyLevelActivity so the binder can write its fields directly; those fields must
 * therefore not be private.
 */
public class MyLevelActivity$$ViewBinder<T extends app.valrelin.view.homepage.mylevel.MyLevelActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup, and each lookup is followed at once by its cast.
        View view;
        // findRequiredView fails with an error built from the quoted description if the id is
        // absent, so each of these ids must exist in the activity layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        // castView converts to the field's declared type, here Toolbar; if the layout holds a
        // different widget type, it fails with the same description.
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mTvLevelTip'");
        target.mTvLevelTip = finder.castView(view, R.id.toolbar_right_tv, "field 'mTvLevelTip'");
        view = finder.findRequiredView(source, R.id.my_level_level_name_tv, "field 'mTvLevelName'");
        target.mTvLevelName = finder.castView(view, R.id.my_level_level_name_tv, "field 'mTvLevelName'");
        view = finder.findRequiredView(source, R.id.my_level_my_right_rv, "field 'mRvMyRights'");
        target.mRvMyRights = finder.castView(view, R.id.my_level_my_right_rv, "field 'mRvMyRights'");
        view = finder.findRequiredView(source, R.id.my_level_upgrade_intro_cv, "field 'mCardUpdateIntro'");
        target.mCardUpdateIntro = finder.castView(view, R.id.my_level_upgrade_intro_cv, "field 'mCardUpdateIntro'");
        view = finder.findRequiredView(source, R.id.my_level_next_level_cv, "field 'mCardNextLevel'");
        target.mCardNextLevel = finder.castView(view, R.id.my_level_next_level_cv, "field 'mCardNextLevel'");
        view = finder.findRequiredView(source, R.id.my_level_promotion_condition_tip_tv, "field 'mTvPromotionTip'");
        target.mTvPromotionTip = finder.castView(view, R.id.my_level_promotion_condition_tip_tv, "field 'mTvPromotionTip'");
        view = finder.findRequiredView(source, R.id.my_level_promotion_rv, "field 'mRvUpgrade'");
        target.mRvUpgrade = finder.castView(view, R.id.my_level_promotion_rv, "field 'mRvUpgrade'");
        // This id has a different prefix from the others but is still required in this activity's
        // view tree.
        view = finder.findRequiredView(source, R.id.shopkeeper_home_keeper_compare_tv, "field 'mTvCompare'");
        target.mTvCompare = finder.castView(view, R.id.shopkeeper_home_keeper_compare_tv, "field 'mTvCompare'");
        view = finder.findRequiredView(source, R.id.my_level_shopkeeper_diff_rv, "field 'mRvShopkeeperDiff'");
        target.mRvShopkeeperDiff = finder.castView(view, R.id.my_level_shopkeeper_diff_rv, "field 'mRvShopkeeperDiff'");
        view = finder.findRequiredView(source, R.id.my_level_customized_compare_iv, "field 'mIvCustomizedCpm'");
        target.mIvCustomizedCpm = finder.castView(view, R.id.my_level_customized_compare_iv, "field 'mIvCustomizedCpm'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is nulled here; a field added to bind needs a matching line
        // here.
        target.mToolbar = null;
        target.mTvLevelTip = null;
        target.mTvLevelName = null;
        target.mRvMyRights = null;
        target.mCardUpdateIntro = null;
        target.mCardNextLevel = null;
        target.mTvPromotionTip = null;
        target.mRvUpgrade = null;
        target.mTvCompare = null;
        target.mRvShopkeeperDiff = null;
        target.mIvCustomizedCpm = null;
    }
}
