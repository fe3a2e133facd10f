package app.valrelin.presenter.pending;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sylarix.androidframe.common.image.BitmapUtils;
import com.sylarix.androidframe.common.image.PictureUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to load bitmaps from files, scaled down and rotated upright.
 */
public class ImageLoader2 {

    /**
     * Shared static state, visible to every caller in the process.
     */
    public static boolean compressEnabled = true;

    public static ArrayList<Bitmap> bitmapCache = new ArrayList<>();

    public static List<Bitmap> bitmapList = new ArrayList<>();

    public static ArrayList<Bitmap> recycledBitmaps = new ArrayList<>();

    public static List<String> pathList = new ArrayList<>();

    /**
     * Load a file and scales it to < 1000px
     *
     * @param fileName pathname to file
     * @return Bitmap of image
     */
    public static Bitmap loadScaledBitmap(String fileName) throws IOException {
        // The EXIF rotation is read first, so the decoded bitmap can be turned upright afterwards.
        int degree = PictureUtils.readPictureDegree(fileName);

        // First get the size and prevent out of memory exceptions by
        // decoding as bounds only
        BufferedInputStream bisSize = new BufferedInputStream(new FileInputStream(new File(fileName)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bisSize, null, options);
        bisSize.close();

        // Halves the size until both sides fit within 1000 px, e.g. 4000x3000 gives scale 2
        // (1000x750).
        int maxWidth = 1000;
        int maxHeight = 1000;
        int scale = 0;
        while (options.outWidth >> scale > maxWidth || options.outHeight >> scale > maxHeight) {
            scale++;
        }

        // Open file again and extract bitmap
        BufferedInputStream bisBitmap = new BufferedInputStream(new FileInputStream(new File(fileName)));
        // inSampleSize takes powers of two, so 2^scale matches the shifts in the loop above; scale
        // 0 gives 1, meaning full size.
        options.inSampleSize = (int) Math.pow(2, scale);
        // Must be reset, or the second decode would also return only the bounds.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(bisBitmap, null, options);
        bisBitmap.close();

        // Only positive angles trigger the rotation.
        if (degree > 0) {
            bitmap = BitmapUtils.rotate(bitmap, degree);
        }

        return bitmap;
    }

}
