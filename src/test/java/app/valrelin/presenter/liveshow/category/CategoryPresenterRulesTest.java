/*
 * Checks CategoryPresenterImpl against the category tree the seeded ShopServer returns: the server
 * starts once per class, each test logs in, and loadedPresenter builds a presenter fed by that
 * server. Tapping a node opens or closes it or selects it. apply then hands the chosen path to the
 * category listener, which the tests record in applied. The stub view's setTagVisible records
 * whether the whole-list choice is ticked, in allTicked.
 */
package app.valrelin.presenter.liveshow.category;

import android.app.Activity;
import android.view.View;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.valrelin.core.App;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.liveShow.addcommodity.panel.CategoryView;

import com.sylarix.androidframe.customView.TreeNode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The live-goods category panel: tree rows, opening a category, selecting and applying it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CategoryPresenterRulesTest {

    /**
     * The listener's last argument, kept in a one-slot array so the lambda can write it; it stays
     * null until apply is called.
     */
    private final String[] applied = new String[1];
    /**
     * The last value the presenter passed to setTagVisible; it stays null until the presenter
     * calls it.
     */
    private final Boolean[] allTicked = new Boolean[1];

    /**
     * The URLs must be set before the app reads its config, so the server starts once for the
     * class, ahead of any test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenTestSupport.stopServer();
    }

    @Before
    public void logIn() {
        // Category requests need a logged-in guider, so each test logs in again first.
        ScreenTestSupport.login();
    }

    /**
     * Builds a presenter whose tree has already loaded: requestCategories answers on the main
     * looper, so waitFor runs it until getNodes has rows.
     */
    private CategoryPresenterImpl loadedPresenter() {
        CategoryPresenterImpl presenter = new CategoryPresenterImpl();
        // Every method is empty except setTagVisible, which the tests read through allTicked.
        presenter.attachView(new CategoryView<Object>() {
            public void attach(Activity activity) {
            }

            public View createView(Activity activity, android.view.ViewGroup parent) {
                return null;
            }

            public void detach() {
            }

            public View getView() {
                return null;
            }

            public void refresh() {
            }

            public void setPresenter(Object o) {
            }

            public void setTagVisible(boolean isVisible) {
                allTicked[0] = isVisible;
            }
        });
        presenter.setCategoryListener(categoryId -> applied[0] = categoryId);
        // requestCategories needs a live Activity, so a plain AppCompatActivity is built and taken
        // through setup.
        Activity activity = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        presenter.requestCategories(activity, 0);
        ScreenTestSupport.waitFor(() -> !presenter.getNodes().isEmpty(), "categories");
        return presenter;
    }

    /**
     * The seeded tree has two closed top-level rows. Opening the first inserts its single child at
     * level 1, giving 3 rows, and tapping the first row again takes the list back to 2.
     */
    @Test
    public void firstLevelsShowClosedAndOpenOnTap() {
        CategoryPresenterImpl presenter = loadedPresenter();
        List<TreeNode> nodes = presenter.getNodes();
        assertEquals(2, nodes.size());
        presenter.onNodeClick((CategoryNode) nodes.get(0));
        assertEquals(3, presenter.getNodes().size());
        assertEquals(1, presenter.getNodes().get(1).getLevel());
        presenter.onNodeClick((CategoryNode) nodes.get(0));
        assertEquals(2, presenter.getNodes().size());
    }

    /**
     * Tapping a child selects it and unticks the whole-list choice. apply then sends JSON with ids
     * "1" and "11" and an empty third id, since no third level was picked.
     */
    @Test
    public void applyingGivesThePathOfTheSelectedCategory() throws Exception {
        CategoryPresenterImpl presenter = loadedPresenter();
        presenter.onNodeClick((CategoryNode) presenter.getNodes().get(0));
        CategoryNode second = (CategoryNode) presenter.getNodes().get(1);
        presenter.onNodeClick(second);
        assertTrue(presenter.isSelected(second));
        assertFalse(allTicked[0]);
        presenter.apply();
        org.json.JSONObject category = new org.json.JSONObject(applied[0]);
        assertEquals("1", category.getString("FirstCategoryId"));
        assertEquals("11", category.getString("SecondCategoryId"));
        assertEquals("", category.getString("ThirdCategoryId"));
    }

    /**
     * reset ticks the whole-list choice again, and apply then sends an empty string, not JSON.
     */
    @Test
    public void resetClearsTheFilter() {
        CategoryPresenterImpl presenter = loadedPresenter();
        presenter.onNodeClick((CategoryNode) presenter.getNodes().get(0));
        presenter.reset();
        assertTrue(allTicked[0]);
        presenter.apply();
        assertEquals("", applied[0]);
    }
}
