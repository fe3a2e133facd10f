/*
 * Carries a picture share in public fields; only getUrls() has logic, and it picks one of three
 * alternative URL arrays.
 */
package moncity.umengcenter.share.model;

/**
 * Pictures shared together (goods photos) with their title, text and selling point. The picture
 * URLs are filled under the name each screen uses; {@link #getUrls()} reads whichever is set.
 */
public class SharePictures {
    public String[] picUrls;
    public String[] imageUrls;
    public String[] pictureUrls;
    public String title;
    public String content;
    public String sellPoint;

    /**
     * Takes picUrls first, then imageUrls, then pictureUrls, so an empty but non-null picUrls
     * still wins over a filled imageUrls. Never returns null: with all three unset it builds a new
     * empty array, and otherwise it returns the field's own array.
     */
    public String[] getUrls() {
        if (picUrls != null) {
            return picUrls;
        }
        if (imageUrls != null) {
            return imageUrls;
        }
        return pictureUrls != null ? pictureUrls : new String[0];
    }
}
