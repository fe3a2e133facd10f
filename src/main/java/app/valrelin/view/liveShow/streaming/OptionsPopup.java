/*
 * Runs the two popups of the live-stream options menu: a main popup with camera, light and beauty
 * entries, and a five-level beauty popup built the first time its entry is tapped. show() saves
 * the anchor view that both popups are placed against, so the level popup can only appear after
 * the main one has been shown. Clicks from both popups go through one throttled onClick, which
 * turns them into OptionsListener callbacks. The chosen level is also written to AppConfig, and
 * that saved value sets the entry icon and the highlighted level.
 */
package app.valrelin.view.liveShow.streaming;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.BarUtils;
import com.sylarix.androidframe.common.click.ClickThrottle;

public class OptionsPopup implements View.OnClickListener {
    private Context context;
    private OptionsListener listener;

    private PopupWindow optionsPopup, fbPopup;
    private TextView fbTv, lightTv;

    /**
     * Set only in show(); showFbPopup returns early while it is still null.
     */
    private View anchorView;

    private ClickThrottle clickThrottle;

    private boolean lightEnabled = true;
    private boolean lightOff;

    /**
     * -1 means nothing is highlighted yet, so the first selectFbLevel call goes through even for
     * level 0, which also notifies the listener and writes back to AppConfig the value just read
     * from it.
     */
    private int fbLevel = -1;
    /**
     * Indexed by level 0 to 4; the entries stay null until initFbPopup fills them.
     */
    private TextView[] levelViews = new TextView[5];

    public OptionsPopup(Context context, OptionsListener listener) {
        this.context = context;
        this.listener = listener;
        // 1000l is the window passed to ClickThrottle; onClick drops any click it reports as too
        // fast.
        clickThrottle = new ClickThrottle(1000l);
        initOptionsPopup();
    }

    public void show(View anchorView) {
        if (optionsPopup == null || anchorView == null) {
            return;
        }

        // A second call while the popup is open is ignored, so anchorView and the beauty icon are
        // not refreshed.
        if (optionsPopup.isShowing()) {
            return;
        }

        // 存储anchor view
        this.anchorView = anchorView;

        // 美颜图标变色
        fbTv.setCompoundDrawablesWithIntrinsicBounds(AppConfig.getFbLevel() == 0 ? R.drawable.ic_options_fb_off : R.drawable.ic_options_fb_on, 0, 0, 0);

        // 显示
        optionsPopup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.RIGHT, SizeUtils.dp2px(10), BarUtils.getNavBarHeight() + SizeUtils.dp2px(53));
    }

    /**
     * The fourth PopupWindow argument true makes it focusable; with the background drawable and
     * the outside-touchable flag, a touch outside dismisses it.
     */
    private void initOptionsPopup() {
        // 设置布局
        View popupView = LayoutInflater.from(context).inflate(R.layout.popwin_stellar_show_options, null);
        // 设置PopupWindow的View
        optionsPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 触摸PopupWindow外部时PopupWindow消失
        optionsPopup.setOutsideTouchable(true);
        // 点击外部，可消失
        optionsPopup.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.img_live_show_options_bg));

        fbTv = ((TextView) popupView.findViewById(R.id.fb_tv));
        lightTv = ((TextView) popupView.findViewById(R.id.light_tv));
        fbTv.setOnClickListener(this);
        lightTv.setOnClickListener(this);
        popupView.findViewById(R.id.camera_tv).setOnClickListener(this);
    }

    /**
     * Called from onClick the first time the beauty entry is tapped; the level views must exist
     * before selectFbLevel indexes them.
     */
    private void initFbPopup() {
        // 设置布局
        View fbView = LayoutInflater.from(context).inflate(R.layout.popwin_stellarshow_fb_options, null);
        // 设置PopupWindow的View
        fbPopup = new PopupWindow(fbView, SizeUtils.dp2px(320), SizeUtils.dp2px(71), true);
        // 触摸PopupWindow外部时PopupWindow消失
        fbPopup.setOutsideTouchable(true);
        // 点击外部，可消失
        fbPopup.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.img_live_show_fb_options_bg));

        levelViews[0] = (TextView) fbView.findViewById(R.id.level01_tv);
        levelViews[1] = (TextView) fbView.findViewById(R.id.level02_tv);
        levelViews[2] = (TextView) fbView.findViewById(R.id.level03_tv);
        levelViews[3] = (TextView) fbView.findViewById(R.id.level04_tv);
        levelViews[4] = (TextView) fbView.findViewById(R.id.level05_tv);

        for (int i = 0; i < levelViews.length; i++) {
            levelViews[i].setOnClickListener(this);
        }
    }

    /**
     * Highlights the level saved in AppConfig before showing, placed 15dp from the right instead
     * of the main popup's 10dp, at the same height above the navigation bar.
     */
    private void showFbPopup() {
        if (fbPopup == null || anchorView == null) {
            return;
        }

        // 美颜等级表现
        selectFbLevel(AppConfig.getFbLevel());

        // 显示
        fbPopup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.RIGHT, SizeUtils.dp2px(15), BarUtils.getNavBarHeight() + SizeUtils.dp2px(53));
    }

    /**
     * Ignores values outside 0 to 4 and repeats of the current level, so reopening the popup on an
     * unchanged level sends no callback. Example: with fbLevel 2 and level 4, the background of
     * levelViews[2] is cleared, levelViews[4] is highlighted, and 4 is then sent to the listener
     * and saved.
     */
    private void selectFbLevel(int level) {
        if (level == fbLevel || level < 0 || level > 4) {
            return;
        }

        // 取消之前选择的等级
        if (fbLevel >= 0 && fbLevel <= 4) {
            levelViews[fbLevel].setBackground(null);
        }

        // 选择新等级
        levelViews[level].setBackgroundResource(R.drawable.ic_fb_level);
        fbLevel = level;
        if (listener != null) {
            listener.onFbLevelChanged(fbLevel);
        }
        AppConfig.setFbLevel(fbLevel);
    }

    @Override
    public void onClick(View v) {
        // 防止快速重复点击
        if (clickThrottle.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            // camera
            case R.id.camera_tv:
                if (listener != null) {
                    listener.onCameraClick();
                }

                // Every camera switch flips lightEnabled; in this code true shows the disabled
                // icon and makes light clicks do nothing. lightOff flips with each toggle sent, so
                // a set flag is reset with one more toggle, and both start over in step.
                lightEnabled = !lightEnabled;
                if (lightEnabled) {
                    if (lightOff && listener != null) {
                        listener.onLightToggled();
                    }
                    lightOff = false;
                    lightTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_options_light_disable, 0, 0, 0);
                } else {
                    lightTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_options_light_on, 0, 0, 0);
                }
                break;

            // light
            case R.id.light_tv:
                // Example from the start state: a camera tap makes lightEnabled false and shows
                // the on icon; a light tap sets lightOff true, shows the off icon and sends a
                // toggle; the next camera tap sees lightOff true, sends a second toggle and
                // restores the disabled icon.
                if (lightEnabled) {
                    lightOff = false;
                } else {
                    lightOff = !lightOff;
                    lightTv.setCompoundDrawablesWithIntrinsicBounds(lightOff ? R.drawable.ic_options_light_off : R.drawable.ic_options_light_on, 0, 0, 0);
                    if (listener != null) {
                        listener.onLightToggled();
                    }
                }
                break;

            // fb
            case R.id.fb_tv:
                // The main popup is closed before the level popup opens, so on this path only one
                // of them is on screen.
                optionsPopup.dismiss();

                if (fbPopup == null) {
                    initFbPopup();
                }
                showFbPopup();
                break;

            // fb level
            case R.id.level01_tv:
                selectFbLevel(0);
                break;
            case R.id.level02_tv:
                selectFbLevel(1);
                break;
            case R.id.level03_tv:
                selectFbLevel(2);
                break;
            case R.id.level04_tv:
                selectFbLevel(3);
                break;
            case R.id.level05_tv:
                selectFbLevel(4);
                break;
        }
    }

    /**
     * onLightToggled carries no state, so the receiver must track on and off itself;
     * onFbLevelChanged only ever gets a level from 0 to 4.
     */
    public interface OptionsListener {
        void onLightToggled();

        void onFbLevelChanged(int level);

        void onCameraClick();
    }
}
