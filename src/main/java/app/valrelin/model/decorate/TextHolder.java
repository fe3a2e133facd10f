/*
 * Holds one text, set at construction with no setter, plus a public type constant of 0.
 */
package app.valrelin.model.decorate;

/**
 * Purpose:  反映文字主体的数据模型
 */
public class TextHolder {
    private String text;

    public static final int DEFAULT_TYPE = 0;


    public String getText() {
        return text;
    }

    public TextHolder(String text) {
        this.text = text;
    }

}
