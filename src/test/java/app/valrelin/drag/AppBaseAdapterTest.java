/*
 * Checks AppBaseAdapter.moveItem on a three-row list with no views bound: a row is taken out and
 * put back at the target index, and indexes outside the list change nothing.
 */
package app.valrelin.drag;

import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Rows moved by the move-up / move-to-top buttons. */
@RunWith(RobolectricTestRunner.class)
public class AppBaseAdapterTest {

    private static AppBaseAdapter<String, BaseViewHolder> adapter() {
        // Layout id 0 and an empty convert are enough because no view is ever bound.
        AppBaseAdapter<String, BaseViewHolder> adapter = new AppBaseAdapter<String, BaseViewHolder>(0) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
            }
        };
        adapter.getData().addAll(Arrays.asList("a", "b", "c"));
        return adapter;
    }

    @Test
    public void moveItemMovesUpAndToTop() {
        AppBaseAdapter<String, BaseViewHolder> adapter = adapter();
        // moveItem(2, 1) moves "c" up to index 1, giving a, c, b; then moveItem(2, 0) moves "b" to
        // the top, giving b, a, c.
        adapter.moveItem(2, 1);
        assertEquals(Arrays.asList("a", "c", "b"), adapter.getData());
        adapter.moveItem(2, 0);
        assertEquals(Arrays.asList("b", "a", "c"), adapter.getData());
    }

    @Test
    public void moveOutsideTheListChangesNothing() {
        AppBaseAdapter<String, BaseViewHolder> adapter = adapter();
        // Target -1 and source 3 both fall outside three rows, so both calls are ignored.
        adapter.moveItem(0, -1);
        adapter.moveItem(3, 0);
        assertEquals(Arrays.asList("a", "b", "c"), adapter.getData());
    }
}
