/*
 * Shows a full-width menu with edit, delete and cancel entries over an activity window and dims
 * that window while the menu is up. The constructor inflates the layout, attaches this object as
 * the click listener of all three entries, and starts fading the window alpha from 1.0 to 0.5. The
 * dismiss listener fades the alpha back to 1.0. Edit and delete clicks go to the
 * OnMenuItemClickListener when one is set, and cancel dismisses the popup.
 */
package app.valrelin.view.customer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.valrelin.R;

public class MenuPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    /**
     * This is the window's attribute object. It is fetched once in setupView, and both fade
     * animations write to it and re-apply it on every frame.
     */
    private WindowManager.LayoutParams windowParams;
    private Window window;
    private OnMenuItemClickListener listener;

    public MenuPopupWindow(Context context, Window window) {
        super(context);
        this.context = context;
        // The window must be stored before setupView runs, because setupView reads the window's
        // attributes.
        this.window = window;

        setupView();
    }

    public void setupView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_menu_list, null);
        contentView.findViewById(R.id.edit).setOnClickListener(this);
        contentView.findViewById(R.id.delete).setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.dialog_animation);

        windowParams = window.getAttributes();
        // Dimming starts as soon as the popup is constructed, before show is called.
        dimBackground();
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreWindowAlpha();
            }
        });
    }

    public void restoreWindowAlpha() {
        // Animates from 0.5 to 1.0 over 300 ms. Each frame copies the animated value into
        // windowParams.alpha and re-applies the attributes to the window.
        ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 1.0f);
        animator.setDuration(300L);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                windowParams.alpha = (float) animation.getAnimatedValue();
                window.setAttributes(windowParams);
            }
        });
    }

    public void dimBackground() {
        // This mirrors restoreWindowAlpha, taking the window from fully opaque to half alpha over
        // 300 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.5f);
        animator.setDuration(300L);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                windowParams.alpha = (float) animation.getAnimatedValue();
                window.setAttributes(windowParams);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Edit and delete leave the popup open, and only cancel dismisses it here.
        switch (v.getId()) {
            case R.id.edit:
                if (listener != null) {
                    listener.onEditClick(v);
                }
                break;
            case R.id.delete:
                if (listener != null) {
                    listener.onDeleteClick(v);
                }
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    public void setListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the edit and delete entries. Each method receives the view that was clicked.
     */
    public interface OnMenuItemClickListener {

        void onEditClick(View v);

        void onDeleteClick(View v);

    }
}
