/*
 * Robolectric tests of DgBaseActivity, DgBaseMvpActivity and BasePresenter. Activities run through
 * their lifecycle append hook names to a shared steps list, and the tests compare that list with
 * the expected order. A separate test checks the presenter's page counters without any activity.
 */
package app.valrelin.base;

import android.app.Application;
import android.content.Context;

import com.sylarix.androidframe.framework.v1.support.BaseView;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** Presenter paging and the order in which the MVP screen base runs its steps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DgBaseRulesTest {

    /**
     * Static so the activities Robolectric creates can write to it; each test that reads it clears
     * it first, since it lives across tests.
     */
    static final List<String> steps = new ArrayList<>();

    /**
     * attachView and detachView record only after super has run, so each entry means that step
     * finished; destroy records without calling super.
     */
    static class RecordingPresenter extends BasePresenter<BaseView> {
        RecordingPresenter(Context context) {
            super(context);
        }

        @Override
        public void attachView(BaseView view) {
            super.attachView(view);
            steps.add("attachView");
        }

        @Override
        public void detachView() {
            super.detachView();
            steps.add("detachView");
        }

        @Override
        public void destroy() {
            steps.add("destroy");
        }
    }

    public static class RecordingActivity extends DgBaseMvpActivity<RecordingPresenter> {
        @Override
        protected int getLayoutResId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public RecordingPresenter createPresenter() {
            steps.add("createPresenter");
            // Recorded before attachView in the expected list, which shows the base creates the
            // presenter first.
            return new RecordingPresenter(mContext);
        }

        @Override
        protected void initView() {
            // Records whether the presenter already points at this activity, which proves
            // attachView ran before initView.
            steps.add(getBoundPresenter().getView() == this ? "initView(attached)" : "initView");
        }
    }

    /** Overrides an alias further down the init chain. */
    public static class AliasActivity extends DgBaseActivity {
        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        /**
         * Overrides two init hooks, and the test below shows that only initContent is called,
         * never initData alongside it.
         */
        @Override
        protected void initContent() {
            steps.add("initContent");
        }

        @Override
        protected void initData() {
            steps.add("initData");
        }
    }

    @Test
    public void screenRunsTheFirstInitHookItOverridesOnce() {
        steps.clear();
        Robolectric.buildActivity(AliasActivity.class).setup();
        // Exactly one entry proves the hook ran once and that no other init hook ran after it.
        assertEquals(Arrays.asList("initContent"), steps);
    }

    @Test
    public void pagingStartsAtOneAndMovesOnePageAtATime() {
        RecordingPresenter presenter = new RecordingPresenter(RuntimeEnvironment.getApplication());
        // Defaults are page 1 and page size 10; two addPage calls reach 3, resetPage returns to 1,
        // and the setters keep the values exactly as given.
        assertEquals(1, presenter.getIndexPage());
        assertEquals(10, presenter.getPageSize());
        presenter.addPage();
        presenter.addPage();
        assertEquals(3, presenter.getIndexPage());
        presenter.resetPage();
        assertEquals(1, presenter.getIndexPage());
        presenter.setIndexPage(5);
        presenter.setPageSize(20);
        assertEquals(5, presenter.getIndexPage());
        assertEquals(20, presenter.getPageSize());
    }

    @Test
    public void mvpScreenAttachesPresenterBeforeInitAndReleasesItOnDestroy() {
        steps.clear();
        ActivityController<RecordingActivity> controller = Robolectric.buildActivity(RecordingActivity.class).setup();
        RecordingPresenter presenter = controller.get().getBoundPresenter();
        // getBoundPresenter and getPresenter must return the same instance.
        assertSame(presenter, controller.get().getPresenter());
        assertEquals(Arrays.asList("createPresenter", "attachView", "initView(attached)"), steps);

        // Teardown must detach the view before destroy, and getView() must be null afterwards.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("createPresenter", "attachView", "initView(attached)", "detachView", "destroy"), steps);
        assertNull(presenter.getView());
    }
}
