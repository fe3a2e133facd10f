/*
 * Package-private contract for showing a tag dialog from an activity for a parent id and a tag id.
 */
package app.valrelin.presenter.tag;

import android.app.Activity;

interface TagPicker {

    void showTagDialog(Activity context, int parentId, int tagId);

}
