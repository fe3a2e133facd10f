package app.valrelin.presenter.pending;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures picked for one submission, kept between the picking screens and SubmitLoadingActivity:
 * bitmapCache holds album picks, bitmapList camera shots, pathList their file paths and
 * recycledBitmaps the bitmaps already let go. The submit screen clears all four when it ends.
 */
public class PictureCache {

    public static final List<Bitmap> bitmapCache = new ArrayList<>();

    public static final List<Bitmap> bitmapList = new ArrayList<>();

    public static final List<String> pathList = new ArrayList<>();

    public static final List<Bitmap> recycledBitmaps = new ArrayList<>();
}
