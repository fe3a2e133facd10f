/*
 * Holds one image's id, full path and thumbnail path plus a selection flag, and can be serialized.
 */
package app.valrelin.model.javabean.guiderTalking;

import java.io.Serializable;

public class ImageItemBean implements Serializable {
    private String imageId;
    private String imagePath;
    private String thumbnailPath;
    /**
     * Starts false and changes only through setSelected; nothing here limits how many items are
     * selected at once, so a caller enforcing a limit must count the flags itself.
     */
    private boolean selected;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
