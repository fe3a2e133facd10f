/*
 * Reads the guide page count from AppKeys and, when it is positive, shows that many full-screen
 * pictures in a ViewPager. Each picture is looked up by name as guide_1, guide_2 and so on. The
 * start button is visible only on the last page, and tapping it opens LoginActivity through
 * openActivity.
 */
package app.valrelin.view.login;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppKeys;

import com.sylarix.androidframe.common.number.NumberUtils;

/**
 * Intro pages shown once after install: OPEN_GUIDE_IMAGE_NUM pages with the pictures guide_1,
 * guide_2, ... from the drawables; the last page's button opens the login screen. Without pages
 * it goes straight to login.
 */
public class GuideActivity extends DgBaseActivity {

    private ViewPager mViewPager;
    private View mStartView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        final int pageCount = NumberUtils.toIntOrDefault(0, AppKeys.getOpenGuideImageNum());
        // With 0 or fewer pages the fields below stay null and the rest of this method never runs.
        if (pageCount <= 0) {
            openLogin();
            return;
        }
        mViewPager = (ViewPager) findViewById(R.id.guide_vp);
        mStartView = findViewById(R.id.guide_start_tv);
        mStartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogin();
            }
        });
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(GuideActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Page index 0 looks up guide_1; a name with no drawable gives 0 and the page
                // stays blank.
                int resId = getResources().getIdentifier("guide_" + (position + 1), "drawable", getPackageName());
                if (resId != 0) {
                    imageView.setImageResource(resId);
                }
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The ImageView itself is the page key, which is why isViewFromObject compares by
                // identity and destroyItem removes it.
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With pageCount 3, only position 2 shows the start button.
                mStartView.setVisibility(position == pageCount - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // onPageSelected does not fire for the first page shown, so the start view's first state
        // is set here. It is visible only when that single page is also the last.
        mStartView.setVisibility(pageCount == 1 ? View.VISIBLE : View.GONE);
    }

    private void openLogin() {
        openActivity(new Intent(mContext, LoginActivity.class), true);
    }
}
