/*
 * Base for bottom-anchored dialog fragments whose subclasses supply only a layout id and an
 * initViews hook. onCreateDialog stores the context, inflates the layout through
 * createContentView, binds the annotated fields with ButterKnife and only then calls initViews, so
 * subclass code sees bound views. onActivityCreated attaches the window animation style. onStart
 * sizes the window to full screen width and content height before the dialog shows. onDestroyView
 * releases the bindings.
 */
package app.valrelin.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.valrelin.R;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;

import java.lang.ref.WeakReference;

public abstract class AbstractDialogFragment extends DialogFragment {

    protected Context context;
    protected com.sylarix.androidframe.common.click.Throttle throttle = new com.sylarix.androidframe.common.click.Throttle(2000L);


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.mine_dialog_ani;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The context has to be set here, before createContentView runs, because the inflater is
        // built from it.
        context = getContext();
        Dialog dialog = new Dialog(context, R.style.dialog_fullscreen);
        dialog.setContentView(createContentView());
        // Both an outside touch and the back key cancel this dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    private View createContentView() {
        // Inflated without a parent, so the root's layout attributes are ignored and
        // configureWindow decides the size.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onStart() {
        // Runs before super.onStart so the window already has its gravity and size when the dialog
        // becomes visible.
        if (getDialog() != null && getDialog().getWindow() != null)
            configureWindow(getDialog().getWindow());
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /**
     * Subclasses may override this; calling super keeps the bottom gravity, the transparent
     * background and the full-width, wrap-content size.
     */
    protected void configureWindow(@NonNull Window window) {
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @LayoutRes
    public abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Nothing is requested if the ImageView has already been collected, because the reference then
     * returns null.
     */
    protected void loadImage(String url, WeakReference<ImageView> imageViewePage) {
        ImageView imageView = imageViewePage.get();
        if (imageView != null) {
            ImageLoader2.getInstance().displayImage(url, imageView);
        }
    }
}
