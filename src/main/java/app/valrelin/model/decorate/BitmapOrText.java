/*
 * Holds either a bitmap or a text, depending on which constructor is used. The other field stays
 * null, and there are no setters.
 */
package app.valrelin.model.decorate;

import android.graphics.Bitmap;

public class BitmapOrText {
    Bitmap bitmap;
    String text;

    public BitmapOrText(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public BitmapOrText(String text){
        this.text = text;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getText() {
        return text;
    }
}
