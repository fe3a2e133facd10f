/*
 * Stores a copy of nine matrix values and builds the inverse from cofactors divided by the
 * determinant.
 */
package app.valrelin.view.microshop.cropview;

/**
 * A 3x3 matrix given as the 9 values of android.graphics.Matrix (row by row), and its inverse.
 * Maps a crop rectangle in view coordinates back into bitmap pixels.
 */
public class CropMatrixHelper {

    private final float[] values;

    public CropMatrixHelper(float[] values) {
        // Cloning here and in getValues keeps the stored values unchanged by callers' arrays.
        this.values = values.clone();
    }

    /**
     * The inverse matrix; a singular matrix gives the identity.
     */
    public CropMatrixHelper invert() {
        float[] m = values;
        // The products are taken in double so the determinant keeps more precision than float.
        double det = m[0] * ((double) m[4] * m[8] - (double) m[5] * m[7])
                - m[1] * ((double) m[3] * m[8] - (double) m[5] * m[6])
                + m[2] * ((double) m[3] * m[7] - (double) m[4] * m[6]);
        if (det == 0) {
            return new CropMatrixHelper(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        }
        float[] r = new float[9];
        r[0] = (float) ((m[4] * m[8] - m[5] * m[7]) / det);
        r[1] = (float) ((m[2] * m[7] - m[1] * m[8]) / det);
        r[2] = (float) ((m[1] * m[5] - m[2] * m[4]) / det);
        r[3] = (float) ((m[5] * m[6] - m[3] * m[8]) / det);
        r[4] = (float) ((m[0] * m[8] - m[2] * m[6]) / det);
        r[5] = (float) ((m[2] * m[3] - m[0] * m[5]) / det);
        r[6] = (float) ((m[3] * m[7] - m[4] * m[6]) / det);
        r[7] = (float) ((m[1] * m[6] - m[0] * m[7]) / det);
        r[8] = (float) ((m[0] * m[4] - m[1] * m[3]) / det);
        // Example: scale 2 with offset 10, 20, {2,0,10,0,2,20,0,0,1}, has det 4 and inverts to
        // {0.5,0,-5,0,0.5,-10,0,0,1}, so view point 30, 40 maps back to 10, 10.
        return new CropMatrixHelper(r);
    }

    public float[] getValues() {
        return values.clone();
    }
}
