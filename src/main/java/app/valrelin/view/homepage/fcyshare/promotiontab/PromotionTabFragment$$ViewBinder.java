/*
 * Generated ButterKnife binder for PromotionTabFragment: bind looks up three required views by id
 * and casts each into its fragment field, and unbind clears those fields again.
 */
package app.valrelin.view.homepage.fcyshare.promotiontab;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class PromotionTabFragment$$ViewBinder<T extends app.valrelin.view.homepage.fcyshare.promotiontab.PromotionTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_promotion_tab_list_srl, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.share_promotion_tab_list_srl, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.share_promotion_tab_list_rv, "field 'mRvChoose'");
    target.mRvChoose = finder.castView(view, R.id.share_promotion_tab_list_rv, "field 'mRvChoose'");
    view = finder.findRequiredView(source, R.id.share_promotion_tab_publish_iv, "field 'mIvPublish'");
    target.mIvPublish = finder.castView(view, R.id.share_promotion_tab_publish_iv, "field 'mIvPublish'");
  }

  /**
   * Nulls the same three fields that bind set, so the fragment stops referencing the destroyed
   * view hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRvChoose = null;
    target.mIvPublish = null;
  }
}
