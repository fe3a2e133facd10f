package app.valrelin.view.microshop.cropview;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The crop rectangle is mapped back into bitmap pixels through the inverse of the image matrix; the crop box's corners resize it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CropMatrixHelperTest {

    private static float[] map(float[] m, float x, float y) {
        return new float[]{m[0] * x + m[1] * y + m[2], m[3] * x + m[4] * y + m[5]};
    }

    @Test
    public void inverseUndoesScaleAndOffset() {
        float[] image = {2, 0, 10, 0, 2, 20, 0, 0, 1};
        float[] inverse = new CropMatrixHelper(image).invert().getValues();
        assertArrayEquals(new float[]{50, 75}, map(inverse, 110, 170), 1e-4f);
    }

    @Test
    public void singularMatrixGivesTheIdentity() {
        float[] flat = {0, 0, 0, 0, 0, 0, 0, 0, 1};
        assertArrayEquals(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1}, new CropMatrixHelper(flat).invert().getValues(), 0f);
    }

    /** With a 1:1 ratio, widening from the top-left corner grows the box upwards about its fixed bottom edge. */
    @Test
    public void ratioDragOfATopCornerKeepsTheBottomEdge() {
        Utils.init(RuntimeEnvironment.getApplication());
        CropImageView crop = new CropImageView(RuntimeEnvironment.getApplication());
        crop.layout(0, 0, 400, 400);
        crop.setCropRectWithRatio(new RectF(0, 0, 400, 400), 1f);
        // drawing places the corners' touch areas on the box (100, 100, 300, 300)
        crop.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            crop.onTouchEvent(MotionEvent.obtain(0, i, actions[i], i == 0 ? 100 : 80, 100, 0));
        }
        RectF box = crop.getCropRect();
        assertEquals(300, box.bottom, 1e-3f);
        assertEquals(80, box.top, 1e-3f);
    }
}
