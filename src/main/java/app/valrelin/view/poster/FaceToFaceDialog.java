/*
 * A centered, full-width dialog that shows a QR image loaded from a URL. Both constructors funnel
 * into initView. initView inflates the layout, sizes the window, wires the close icon and starts
 * the image load. Back presses and outside taps are disabled, so the close icon is the only way to
 * dismiss it.
 */
package app.valrelin.view.poster;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.valrelin.R;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;

public class FaceToFaceDialog extends Dialog {

    private View contentView;

    private Context context;

    private ImageView qrcodeView;

    private ImageView closeView;

    public FaceToFaceDialog(@NonNull Context context, String url) {
        this(context, R.style.dialog_fullscreen, url);
    }

    public FaceToFaceDialog(@NonNull Context context, int defStyleRes, String url) {
        super(context, defStyleRes);
        this.context = context;
        initView(url);
    }

    private void initView(String url){
        getWindow().setBackgroundDrawableResource(R.color.transparents);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_face2face, null);
        setContentView(contentView);

        getWindow().setGravity(Gravity.CENTER);
        // Clears the decor view's padding so the MATCH_PARENT width below really reaches the
        // screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        // Together with setCancelable(false), this leaves dismiss() from the close icon as the
        // only exit.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        closeView = (ImageView) contentView.findViewById(R.id.close_iv);
        qrcodeView = (ImageView) contentView.findViewById(R.id.qrcode_iv);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The URL is passed straight to the loader; nothing here checks it for null or empty.
        ImageLoader2.getInstance().display(url, qrcodeView);
    }
}
