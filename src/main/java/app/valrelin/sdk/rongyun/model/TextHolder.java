/*
 * Mutable holder for one text string, which stays null until setText is called.
 */
package app.valrelin.sdk.rongyun.model;

public class TextHolder {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
