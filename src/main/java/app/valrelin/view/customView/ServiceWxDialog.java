/*
 * Dialog where the user sets a WeChat number and uploads a WeChat QR code image. showDialog seeds
 * mineInfo and qrCodeUrl, which onSaveInstanceState and onCreate carry across recreation.
 * initViews fills the number field, loads the stored QR image and prepares an ImageHelper. A tap
 * on the QR opens a photo option dialog, and the resulting intent arrives as an IntentHolder event
 * for the ImageHelper, whose bitmap callback uploads the image and replaces qrCodeUrl. Save checks
 * the input, submits qrCodeUrl and the typed number, and posts an EmptyModel event on success.
 */
package app.valrelin.view.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.decorate.EmptyModel;
import app.valrelin.model.decorate.IntentHolder;
import app.valrelin.model.javabean.homepage.HomeMineInfoBean;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.photo.ImageHelper;
import com.sylarix.androidframe.Component.photo.PhotoOptionDialog;
import com.sylarix.androidframe.common.image.BitmapUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 微信二维码弹窗
 */

public class ServiceWxDialog extends AbstractDialogFragment {

    /**
     * Used as the fragment tag when showDialog calls show.
     */
    private static final String TAG = "ServiceWxDialog";

    @Bind(R.id.dialog_service_wx_qr_iv)
    ImageView mIvQr;
    @Bind(R.id.dialog_service_wx_wechat_number_et)
    EditText mEtWeChatNumber;
    @Bind(R.id.edit_underline_iv)
    ImageView mEditUnderlineView;

    /**
     * Source of the stored number and QR URL; initViews and validateInput read it, so it must be
     * set before the view is built.
     */
    private HomeMineInfoBean mineInfo;


    private String qrCodeUrl;//微信二维码地址
    private PhotoOptionDialog qrShareDialog;// 选项弹窗
    /**
     * Created in initViews and null before that, which makes the event handler ignore results.
     */
    private ImageHelper imageHelper;

    @LayoutRes
    private static final int layoutId = R.layout.dialog_service_wx;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the system made anew (a turn of the phone) takes back what showDialog gave.
        if (savedInstanceState != null) {
            mineInfo = (HomeMineInfoBean) savedInstanceState.getSerializable("mineInfo");
            qrCodeUrl = savedInstanceState.getString("qrCodeUrl");
        }
        // Registered here and unregistered in onDestroyView, so events arrive from creation until
        // the view is torn down.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a Serializable; qrCodeUrl is saved as it stands now, so a URL from a fresh
        // upload also survives recreation.
        outState.putSerializable("mineInfo", mineInfo);
        outState.putString("qrCodeUrl", qrCodeUrl);
    }

    @Override
    protected void initViews() {
        // mineInfo is set in showDialog (or taken back in onCreate), so the dialog must be opened
        // through showDialog.
        if (!StringUtils.isEmpty(mineInfo.getWechatNumber())) {
            mEtWeChatNumber.setText(mineInfo.getWechatNumber());
            // A stored number starts in read mode with no cursor and no underline; an empty field
            // starts in edit mode.
            setEditState(false);
        } else {
            mEtWeChatNumber.setText("");
            setEditState(true);
        }
        mEtWeChatNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any finished tap on the field switches to edit mode; returning false leaves the
                // EditText to handle the touch itself, so focus and cursor placement still work.
                if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_UP){
                    setEditState(true);
                }
                return false;
            }
        });
        if (!StringUtils.isEmpty(mineInfo.getWechatQrCodeUrl())) {
            loadImage(mineInfo.getWechatQrCodeUrl(), new WeakReference<ImageView>(mIvQr));
            mIvQr.setBackground(null);
        }

        imageHelper = new ImageHelper(getActivity(), AppConfig.VALRELIN_DIR);
        imageHelper.setCropEnabled(true);
        imageHelper.setOnBitmapListener(new ImageHelper.OnBitmapListener() {
            @Override
            public void onBitmap(Bitmap imageBitmap) {
                if (imageBitmap != null) {// 空值的判断
                    // The bitmap is turned into base64 text for the upload request.
                    String imageBase64 = BitmapUtils.bitmapToBase64(imageBitmap, 75);
                    uploadQrCode(imageBase64);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * true shows the cursor and underline for editing; false hides both for read mode.
     */
    private void setEditState(boolean isExit) {
        if (isExit){
            mEtWeChatNumber.setCursorVisible(true);
            mEditUnderlineView.setVisibility(View.VISIBLE);
        } else {
            mEtWeChatNumber.setCursorVisible(false);
            mEditUnderlineView.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // The keyboard is hidden only when some view has focus, since its window token is needed.
        // The method then opens the photo option dialog, so a tap on the QR image does both.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        createContentView();
    }

    /**
     * 上传二维码
     */
    private void uploadQrCode(String imageBase64) {
        ShopSupportApi.getInstance().postGuiderImage(new ApiCallback(getContext()) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                ToastUtils.showShort(getContext(), "二维码上传成功!");
                // The new QR URL is the "half" field of the JSON result; it replaces qrCodeUrl,
                // which saveWechatNumber later submits.
                String quanTuUrl = new JSONObject(jsonResponse.getResult()).getString("half");//半图
                qrCodeUrl = quanTuUrl;
                ImageLoader2.getInstance().displayImage(qrCodeUrl, R.drawable.img_default_guider, mIvQr);
                mIvQr.setBackground(null);
            }

            @Override
            public void onError(JsonResponse jsonResponse) {
                ToastUtils.showLong(getContext(), jsonResponse.getMessage());
            }

            @Override
            public void onError(int i) {

            }
        }, imageBase64, "0");
    }

    public void createContentView() {
        // The PhotoOptionDialog is created once with imageHelper and reused on later taps.
        if (qrShareDialog == null) {
            qrShareDialog = new PhotoOptionDialog(getActivity(), imageHelper);
        }
        qrShareDialog.show();
    }

    @OnClick({ R.id.dialog_service_wx_close_iv, R.id.dialog_service_wx_qr_iv, R.id.dialog_service_wx_save_setting_tv})
    public void clickBiz(View view){
        // The QR image opens the photo options through hideKeyboard, close dismisses the dialog,
        // and save submits.
        switch (view.getId()){
            case R.id.dialog_service_wx_qr_iv:
                hideKeyboard();
                break;
            case R.id.dialog_service_wx_close_iv:
                dismiss();
                break;
            case R.id.dialog_service_wx_save_setting_tv:
                saveWechatNumber();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectGuiderQrImg(IntentHolder intentHolder) {
        // Ignored until initViews has created imageHelper, or when the holder has no intent;
        // otherwise the intent and request code go to the helper, which may then call onBitmap.
        if (imageHelper != null && intentHolder.getIntent() != null) {
            imageHelper.handleResult(intentHolder.getIntent(), intentHolder.getRequestCode());
        }
    }

    /**
     * 保存微信号/二维码
     */
    private void saveWechatNumber() {
        if (!validateInput()) return;
        final String wechatNum = mEtWeChatNumber.getText().toString();
        ShopSupportApi.getInstance().submitGuiderWechatInfo(qrCodeUrl, wechatNum, new ApiCallback(getContext()) {
            @Override
            public void onResult(JsonResponse jsonResponse) {
                // Posted before the isAdded check, so subscribers hear of the save even if the
                // dialog has closed; the UI updates below run only while it is attached.
                EventBus.getDefault().post(new EmptyModel());
                if (!ServiceWxDialog.this.isAdded()) return;
                ToastUtils.showLong(ServiceWxDialog.this.getActivity(), ServiceWxDialog.this.getString(R.string.save_success));
                // After a save the field goes back to read mode, as setEditState(false) would do.
                mEditUnderlineView.setVisibility(View.GONE);
                mEtWeChatNumber.setCursorVisible(false);
            }

            @Override
            public void onError(JsonResponse jsonResponse) {
                ToastUtils.showLong(ServiceWxDialog.this.getActivity(), jsonResponse.getMessage());
            }

            @Override
            public void onError(int i) {

            }
        });
    }


    private boolean validateInput() {
        String wechatNumber = mEtWeChatNumber.getText().toString();
        // A typed number that matches the pattern returns true at once. Otherwise false comes only
        // when qrCodeUrl is empty and the number is empty too, taking the typed one or, if none is
        // typed, the one in mineInfo. For example, an empty field with a stored number and no QR
        // URL returns true.
        if (StringUtils.isEmpty(wechatNumber)) wechatNumber = mineInfo.getWechatNumber();
        if (isWechatNumberValid()) {
            return true;
        } else if (StringUtils.isEmpty(qrCodeUrl) && StringUtils.isEmpty(wechatNumber)) {//用户既没有输入微信号也没有上传微信号二维码,给提示
            ToastUtils.showLong(getActivity(), "请先设置微信号或上传微信二维码");
            return false;
        }

        return true;
    }

    /**
     * 检查微信号是否合法
     */
    private boolean isWechatNumberValid() {
        // The pattern comes from the regex_wechat_code string resource and must match the whole
        // text.
        return !StringUtils.isEmpty(mEtWeChatNumber.getText().toString()) && Pattern.matches(getString(R.string.regex_wechat_code), mEtWeChatNumber.getText().toString());
    }

    public void showDialog(android.support.v4.app.FragmentManager manager, @NonNull HomeMineInfoBean mineInfoBean) {
        // A call while the dialog is already attached does nothing, so it is neither shown twice
        // nor given new data.
        if(isAdded()){
            return;
        }
        this.mineInfo = mineInfoBean;
        // Starts as the stored URL, so saving without a new upload submits the existing QR.
        qrCodeUrl = mineInfoBean.getWechatQrCodeUrl();

        show(manager, TAG);
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }
}
