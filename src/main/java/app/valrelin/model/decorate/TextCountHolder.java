/*
 * Holds a count fixed at construction and an optional text. setText returns the holder for
 * chaining, while setCount does not.
 */
package app.valrelin.model.decorate;

public class TextCountHolder {
    private String text;
    private int count;

    public String getText() {
        return text;
    }

    public TextCountHolder setText(String text) {
        this.text = text;
        return this;
    }

    public TextCountHolder(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
