/*
 * Callbacks for a chosen tag, or for a tag within a tag range, each given as an int id.
 */
package app.valrelin.presenter.tag;

public interface TagOperations {

    void onTagSelected(int tag);

    void onTagRangeSelected(int tagRangeId, int tagId);

}
