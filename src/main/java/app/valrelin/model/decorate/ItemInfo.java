/*
 * Plain mutable record of title, subtitle, content, image URL and an int type, each with its own
 * getter and setter.
 */
package app.valrelin.model.decorate;

public class ItemInfo {

    private String title;
    private String subtitle;
    private String content;
    private String imageUrl;
    private int type;


    public ItemInfo() {

    }

    /**
     * Only type and content come from the arguments. Title, subtitle and imageUrl stay null until
     * their setters are called.
     */
    public ItemInfo(int type, String content){
        this.title = title;
        this.type= type;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
