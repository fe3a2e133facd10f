/*
 * Checks CropMatrixHelper's invert on 3×3 matrices held as row-major float arrays; map applies the
 * first two rows to a point as an affine transform.
 */
package app.valrelin.view.microshop.cropview;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;

/** The crop rectangle is mapped back into bitmap pixels through the inverse of the image matrix. */
public class CropMatrixHelperTest {

    private static float[] map(float[] m, float x, float y) {
        // Uses only the first two rows, which suits affine matrices whose last row is 0 0 1.
        return new float[]{m[0] * x + m[1] * y + m[2], m[3] * x + m[4] * y + m[5]};
    }

    @Test
    public void inverseUndoesScaleAndOffset() {
        // Scale 2 with offset (10, 20) maps (50, 75) to (110, 170). The inverse must take it back:
        // (110−10)/2 = 50 and (170−20)/2 = 75.
        float[] image = {2, 0, 10, 0, 2, 20, 0, 0, 1};
        float[] inverse = new CropMatrixHelper(image).invert().getValues();
        assertArrayEquals(new float[]{50, 75}, map(inverse, 110, 170), 1e-4f);
    }

    @Test
    public void singularMatrixGivesTheIdentity() {
        float[] flat = {0, 0, 0, 0, 0, 0, 0, 0, 1};
        // The linear part is all zero, so the determinant is 0 and there is no inverse; invert
        // then yields the identity, compared with tolerance 0.
        assertArrayEquals(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1}, new CropMatrixHelper(flat).invert().getValues(), 0f);
    }
}
