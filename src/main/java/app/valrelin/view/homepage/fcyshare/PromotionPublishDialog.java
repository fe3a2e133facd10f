/*
 * Shows a full-width dialog at the bottom of the screen with three choices. The picture entry
 * opens DynamicPublishActivity. The video entry asks for storage and camera permissions and, on
 * success, opens a picker for a single video. The close icon dismisses. The picker's result comes
 * back to the Activity passed in as context under REQUEST_CODE, so that Activity must handle it.
 * Each choice dismisses the dialog at once.
 */
package app.valrelin.view.homepage.fcyshare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.valrelin.R;
import app.valrelin.view.guiderTalking.dynamicDetail.DynamicPublishActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.permission.PermissionHelper;
import com.sylarix.androidframe.permission.PermissionGroups;
import com.sylarix.androidframe.permission.api.PermissionListener;

/**
 * 分享广告 内容类型dialog
 */

public class PromotionPublishDialog extends Dialog {

    /**
     * The public entry always uses the dialog_bottom style, and the constructor that takes a theme
     * is private.
     */
    public PromotionPublishDialog(@NonNull Context context) {
        this(context, R.style.dialog_bottom);
    }

    /**
     * Passed to the picker's start call, so the host Activity compares against it in
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 257;

    private PromotionPublishDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Must be an Activity for the video entry, because openVideoPicker casts it.
        this.context = context;
        init();
    }

    private Context context;

    private void init() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Inflated with no parent, so the root's layout size is not used. The window attributes
        // below set full width and content height instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_promotion_publish, null);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        // Binding runs after setContentView because the click targets are looked up in the
        // dialog's content.
        ButterKnife.bind(this);
    }

    public void unbind(){
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.pic_entrance_tv, R.id.video_entrance_tv, R.id.close_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pic_entrance_tv:
                Intent intent = new Intent(context, DynamicPublishActivity.class);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.video_entrance_tv:
                // The picker opens only from the success callback, and a refused permission shows
                // a toast instead.
                new PermissionHelper.PermissionBuilder(context)
                        .setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionSuccessful() {
                                openVideoPicker();
                            }

                            @Override
                            public void onPermissionFailure() {
                                ToastUtils.showToast(context, "权限请求失败");
                            }
                        }).build().requestPermissions(PermissionGroups.STORAGE, PermissionGroups.CAMERA);
                // Dismisses without waiting for the permission answer. The callbacks still hold
                // the context captured above.
                dismiss();
                break;
            case R.id.close_iv:
                dismiss();
                break;
        }
    }

    private void openVideoPicker() {
        // Allows one video, with no camera and no compression. A context that is not an Activity
        // makes the cast throw ClassCastException.
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)
                .fileType(MimeType.ofVideo())
                .maxPickNumber(1)                              //最大选择数量
                .spanCount(4)                                  //横向数量
                .enablePreview(true)                           //预览功能
                .enableCamera(false)                           //显示相机
                .enableAnimation(true)                         //开启动画效果
                .enableCompress(false)                         //压缩功能
                .compressPictureFilterSize(1024)               //压缩阈值(图片)
                .compressVideoFilterSize(2018)                 //压缩阈值(视频)
                .thumbnailHeight(160)                          //缩略图高度
                .thumbnailWidth(160)                           //缩略图宽度
                .enableClickSound(false)
                .enableAnimation(false)
                .start((Activity) context, 1, REQUEST_CODE);
    }
}
