/*
 * Butter Knife binder for GuideTalkingPicView: bind looks up three required child views by id and
 * assigns them to the target's package-private fields, and unbind sets those fields back to null.
 */
package app.valrelin.view.guiderTalking;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class GuideTalkingPicView$$ViewBinder<T extends GuideTalkingPicView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails with the quoted field name if the id is missing, and castView converts the
    // view to the field's type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_guide_one_image, "field 'ivItemGuideOneImage'");
    target.ivItemGuideOneImage = finder.castView(view, R.id.iv_item_guide_one_image, "field 'ivItemGuideOneImage'");
    view = finder.findRequiredView(source, R.id.gv_item_guide_pic_two, "field 'gvItemGuidePicTwo'");
    target.gvItemGuidePicTwo = finder.castView(view, R.id.gv_item_guide_pic_two, "field 'gvItemGuidePicTwo'");
    view = finder.findRequiredView(source, R.id.gv_item_guide_pic, "field 'gvItemGuidePic'");
    target.gvItemGuidePic = finder.castView(view, R.id.gv_item_guide_pic, "field 'gvItemGuidePic'");
  }

  @Override
  public void unbind(T target) {
    target.ivItemGuideOneImage = null;
    target.gvItemGuidePicTwo = null;
    target.gvItemGuidePic = null;
  }
}
