/*
 * Provides an abstract activity base that wraps each screen in a shared frame: a navigation bar
 * with a title, back button, left text and three right-hand buttons, a content area, and a loading
 * overlay. onCreate installs the frame layout, looks up the frame views, wires their clicks to
 * overridable hooks, and then calls onCreateContent so the subclass can fill the content area. The
 * setContentView and findViewById overrides redirect to the content area, so subclass layouts sit
 * below the bar and subclass lookups stay inside them. The class also offers status-bar colouring,
 * a global tap debounce, toast helpers and forwarding of permission results to a registered
 * callback.
 */
package com.sylarix.androidframe.framework;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.R;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.ModuleBaseActivity.PermissionCallback;
import com.sylarix.module.ui.navigation.NavigationHost;

public abstract class BaseActivity extends RxAppCompatActivity implements NavigationHost {
    private TextView titleView;
    private ImageButton backButton;
    private Button navRight3Button;
    private ImageButton navRight2Button;
    private ImageButton navRight1Button;
    private TextView leftTextView;
    private View topLayout;
    private View navLayout;

    private View loadingLayout;
    private ProgressBar loadingProgress;
    private LinearLayout contentLayout;
    private int instanceId;
    private View bottomLine;

    /**
     * Set through setPermissionCallback, this receives each permission result before the framework
     * handling does; while it is null, results only go to super.
     */
    PermissionCallback permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instanceId = hashCode();

        // 加载包含导航栏与内容区的基础布局
        getDelegate().setContentView(R.layout.layout_base);

        // The frame is installed through the delegate because this class's own setContentView
        // targets contentLayout, which does not exist yet. Frame views are looked up on the window
        // because the overridden findViewById only searches the content area.
        Window window = getWindow();

        topLayout = window.findViewById(R.id.layout_top);

        titleView = (TextView) window.findViewById(R.id.nav_title);
        leftTextView = (TextView) window.findViewById(R.id.nav_left_text);
        // A tap on the bar that no child view handles reaches onNavLayoutClick, which does nothing
        // unless a subclass overrides it.
        window.findViewById(R.id.layout_nav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavLayoutClick();
            }
        });
        loadingLayout = window.findViewById(R.id.loading_layout);

        backButton = (ImageButton) window.findViewById(R.id.nav_back);

        contentLayout = (LinearLayout) window.findViewById(R.id.content);
        navLayout = window
                .findViewById(R.id.layout_nav);

        navRight1Button = (ImageButton) window.findViewById(R.id.nav_right1);
        navRight2Button = (ImageButton) window.findViewById(R.id.nav_right2);
        navRight3Button = (Button) window.findViewById(R.id.nav_right3);

        // Each right button starts hidden and appears only through showNavRight1Icon,
        // setNavRight2Icon or setNavRight3Text. The null checks skip any button that the inflated
        // frame lacks.
        if (navRight1Button != null) {
            navRight1Button.setVisibility(View.GONE);
            navRight1Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNavRight1Click();
                }
            });
        }
        if (navRight2Button != null) {
            navRight2Button.setVisibility(View.GONE);
            navRight2Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNavRight2Click();
                }
            });
        }
        if (navRight3Button != null) {
            navRight3Button.setVisibility(View.GONE);
            navRight3Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNavRight3Click();
                }
            });
        }

        // The back button goes through onBackPressed, so a subclass that overrides onBackPressed
        // also changes what this button does.
        if (backButton != null) {
        	backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
        }
        if(leftTextView != null){
            leftTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftTextClick();
                }
            });
        }

        bottomLine =  window.findViewById(R.id.nav_b_line);
        loadingProgress = (ProgressBar) window.findViewById(R.id.loadings);
        // The overlay's touch listener returns touchBlocked, so a true value consumes the touch;
        // showLoading sets it to false and showLoadingBlocking sets it to the caller's choice.
        loadingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touchBlocked;
            }
        });
        // This runs after every frame view is bound, so onCreateContent can already call
        // setContentView, setTitle or the nav-button setters.
        this.dispatchInit(savedInstanceState);
        // This runs after onCreateContent, so any status-bar colour set there is replaced by the
        // toolbar colour with dark icons.
        setStatusBar(getResources().getColor(R.color.u1city_frame_toolbar_bg_color), true);
    }

    public void setBottomLineVisible(boolean isVisible) {
        if (bottomLine != null) {
            if (isVisible) {
                bottomLine.setVisibility(View.VISIBLE);
            } else {
                bottomLine.setVisibility(View.GONE);
            }
        }
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    /**
     * Only the field is replaced; the click listener attached in onCreate stays on the original
     * view.
     */
    public void setLeftTextView(TextView leftTextView) {
        this.leftTextView = leftTextView;
    }

    public void setBackVisibility(int visibility) {
        backButton.setVisibility(visibility);
    }

    public ImageButton getBackButton() {
        return backButton;
    }

    /**
     * The argument is a colour resource id resolved through ContextCompat, unlike
     * setTopBackgroundColor, which takes a colour value. The status bar is then reset to the
     * default toolbar colour.
     */
    public void setNavBackgroundColor(int color) {
        navLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                color));
        setStatusBar(getResources().getColor(R.color.u1city_frame_toolbar_bg_color), true);
    }

    public void setTopBackgroundColor(int color) {
        topLayout.setBackgroundColor(color);
    }

    public void setBackImageResource(int resId) {
        backButton.setImageResource(resId);
    }

    /**
     * Titles longer than 14 characters keep their first 13 characters plus "..."; a 20-character
     * title becomes 16 characters.
     */
    public void setTitle(String title) {
        if (titleView != null) {
        	if (title.length() > 14) {
				title = title.substring(0, 13) + "...";
			}
            titleView.setText(title);
        }
    }

    @Override
    public void setTitleColor(int color) {
        	titleView.setTextColor(color);
    }

    /**
     * With the bar hidden, the status bar turns black and the light-status-bar flag is cleared,
     * giving light icons.
     */
    public void hideNav() {
        if (navLayout != null) {
            navLayout.setVisibility(View.GONE);
            setStatusBar(Color.BLACK, false);
        }
    }

    public void showNav() {
        if (navLayout != null) {
            navLayout.setVisibility(View.VISIBLE);
            setStatusBar(getResources().getColor(R.color.u1city_frame_toolbar_bg_color), true);
        }
    }

    /**
     * The new activity is started before finish runs, and finish applies the push_left animations.
     */
    public void startActivityThenFinish(Intent intent, boolean finish) {
        super.startActivity(intent);
        if (finish) {
            finish();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);

    }

    /**
     * 启动一个Activity，启动结果返回到本页面
     *
     * @param intent 目标Activity的出入参数
     * @param requestCode 标号，用于区分
     * @param finish 是否在新的Activity启动完成后关闭当前Activity
     */
    public void startActivityForResultThenFinish(Intent intent,
                                                 int requestCode, boolean finish) {
        super.startActivityForResult(intent, requestCode);
        if (finish) {
            finish();
        }
    }

    /**
     * overridePendingTransition is called right after super.finish so the exit uses the push_left
     * animations.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(com.sylarix.module.R.anim.push_left_in,
                com.sylarix.module.R.anim.push_left_out);
    }

    /**
     * 显示右侧第一个按钮并设置图标
     */
    protected void showNavRight1Icon(int resId) {
        // Any exception is swallowed, for example when the frame has no nav_right1 button.
        try {
            navRight1Button.setVisibility(View.VISIBLE);
            navRight1Button.setImageResource(resId);
        }catch (Exception e){
        }
    }

    protected Button getNavRight3Button() {
        return this.navRight3Button;
    }

    protected ImageButton getNavRight2Button() {
        return this.navRight2Button;
    }


    protected ImageButton getNavRight1Button() {
        return this.navRight1Button;
    }

    /**
     * 设置第二个导航按钮的图标，传0则隐藏该按钮
     */
    protected void setNavRight2Icon(int resId) {
        try {
            // A resId of 0 hides the button instead of setting an image, and exceptions are
            // ignored as in showNavRight1Icon.
            if (resId == 0) {
                this.navRight2Button.setVisibility(View.GONE);
            } else {
                this.navRight2Button.setVisibility(View.VISIBLE);
                this.navRight2Button.setImageResource(resId);
            }
        } catch (Exception e) {
        }

    }

    /**
     * 设置第三个导航按钮的文字，文字为空则隐藏该按钮
     */
    protected void setNavRight3Text(String text) {
        // A null or empty text hides the button; any other text shows it.
        if (text == null || text.isEmpty()) {
            navRight3Button.setVisibility(View.GONE);
        } else {
            navRight3Button.setVisibility(View.VISIBLE);
            navRight3Button.setText(text);
        }

    }

    protected void setNavRight3TextColor(int color) {
        navRight3Button.setTextColor(color);
    }

    /**
     * Only the content area is searched, so frame views such as nav_title return null here.
     * contentLayout is assigned in onCreate, so this works only after that point.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        return contentLayout.findViewById(id);
    }

    private void clearContent() {
        contentLayout.removeAllViews();
    }

    /**
     * 为Activity添加渲染内容区
     *
     * @param layoutResId ContentView对应的LayoutID
     */
    @Override
    public void setContentView(int layoutResId) {
        // Clearing first means a repeated call replaces the content instead of stacking layouts.
        clearContent();
        getLayoutInflater().inflate(layoutResId, contentLayout, true);
    }

    /**
     * 为Activity添加渲染内容区
     *
     * @param view ContentView
     */
    @Override
    public void setContentView(View view) {
        clearContent();
        contentLayout.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        clearContent();
        contentLayout.addView(view, params);
    }


    /**
     * onCreate方法中的初始化逻辑
     */
    private void dispatchInit(Bundle savedInstanceState) {
        onCreateContent(savedInstanceState); // 初始化Content
    }

    /**
     * When debouncing is enabled, each ACTION_DOWN within a second of the last accepted one is
     * consumed before any view sees it, and the later events of that gesture are dispatched as
     * usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && debounceEnabled) {
            if (isFastDoubleClick()) { // 如果快速点击
                return true; // 拦截处理这次点击事件，但是如果要屏蔽的话任然已被拦截消耗的事件和返回的布尔值都需要和基类提供的默认行为不同，设置为返回true来实现屏蔽
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 快速点击 双击 false：不是双击 true:是双击
     */
    public static boolean isFastDoubleClick() {
        // lastClickTime moves only when a tap is accepted. If taps come at 5000, 5600 and 6100 ms,
        // the one at 5600 is blocked (difference 600) and the one at 6100 passes (1100 since
        // 5000). A negative difference, for example after a clock change, counts as a new tap.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 <= timeD && timeD <= 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * This is static, so the one-second window is shared by every BaseActivity in the process.
     */
    private static long lastClickTime;
    private boolean debounceEnabled = false; // 是否启用防抖动

    public void setDebounceEnabled(boolean debounceEnabled) {
        this.debounceEnabled = debounceEnabled;
    }

    /**
     * 当前Activity初始化Content内容区
     */
    protected abstract void onCreateContent(Bundle savedInstanceState);

    public BaseActivity self() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showLoading() {
        // Nothing changes while the progress is already visible, so a repeated call keeps the
        // current touchBlocked value.
        if (loadingProgress != null && loadingProgress.getVisibility() != View.VISIBLE) {
            loadingProgress.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            touchBlocked = false;
        }
    }

    private boolean touchBlocked;

    public void showLoadingBlocking(boolean blocking) {
        // This works like showLoading, but the caller decides whether the overlay consumes
        // touches; that choice is ignored if the loading is already visible.
        if (loadingProgress.getVisibility() != View.VISIBLE) {
            loadingProgress.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            touchBlocked = blocking;
        }
    }

    public void hideLoadingDelayed() {
        if (loadingProgress != null && loadingProgress.getVisibility() == View.VISIBLE) {
            // Both views are hidden 1000 ms later through the progress bar's message queue;
            // nothing happens if the progress is not visible when this is called.
            loadingProgress.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingLayout.setVisibility(View.GONE);
                    loadingProgress.setVisibility(View.GONE);
                }
            },1000);
        }
    }

    public void setStatusBar(int color, boolean darkMode) {
        // Below API 21 this does nothing. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for
        // setStatusBarColor to take effect, and only the light-status-bar bit of the current
        // system UI flags is changed, so the other flags are kept. darkMode true asks for dark
        // icons on a light bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            //外观设置
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            int option = window.getDecorView().getSystemUiVisibility();
            if (darkMode) {
                option = option | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                option = option & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            window.getDecorView().setSystemUiVisibility(option);

        }
    }

    public void showToast(String msg) {
        if (getApplicationContext() != null) {
            ToastUtils.showToast(getApplicationContext(), msg);
        }
    }

    public void showFormattedToast(int resId, String param) {
        if (getApplicationContext() != null) {
            ToastUtils.showToast(getApplicationContext(), getString(resId, param));
        }
    }

    public void showToastResource(int resId) {
        if (getApplicationContext() != null) {
            ToastUtils.showToast(getApplicationContext(), getString(resId));
        }
    }

    public void showToastText(String msg) {
        if (getApplicationContext() != null) {
            ToastUtils.showToast(getApplicationContext(), msg);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onNavRight1Click() {
    }

    protected void onNavRight2Click() {
    }

    protected void onNavRight3Click() {
    }

    protected void onNavLayoutClick() {
    }

    protected void onLeftTextClick(){}

    /**
     * From API 24 the mode argument is required; FROM_HTML_MODE_LEGACY keeps the same parsing as
     * the older one-argument call.
     */
    public static Spanned fromHtmlText(String text){
        if(android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.N){
            return Html.fromHtml(text,Html.FROM_HTML_MODE_LEGACY);
        }else{
            return Html.fromHtml(text);
        }
    }

    public void setPermissionCallback(PermissionCallback callback) {
        this.permissionCallback = callback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The callback sees the result before super, which then dispatches it to fragments as
        // usual.
        if (permissionCallback != null) {
            permissionCallback.onPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public interface PermissionResultListener {
        public void onPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    }

}
