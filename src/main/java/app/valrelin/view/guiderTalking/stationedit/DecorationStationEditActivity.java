/*
 * Shows and edits a guider's station profile: avatar, background picture, nickname and signature.
 * On start the presenter loads the current info into showGuiderInfo, which also keeps the image
 * URLs. Tapping a row either opens the photo picker, whose cropped bitmap is saved to a file and
 * uploaded, or starts the nickname or signature editor for a result. After an upload or a
 * signature change, saveDecoration sends all four values to the presenter. It takes nickname and
 * signature from the TextViews and treats the placeholder text as empty. pickTarget, logoUrl and
 * backgroundUrl are shared between the click handlers and the upload callback.
 */
package app.valrelin.view.guiderTalking.stationedit;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.guider.MyInfoBean;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.view.guiderTalking.GuiderSignatureEditActivity;
import app.valrelin.view.guiderTalking.GuiderTalkingActivity;
import app.valrelin.view.guiderTalking.nicknameedit.GuiderNickNameEditActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.photo.PhotoPickDialog;
import com.sylarix.androidframe.Component.photo.PhotoPicker;
import com.sylarix.androidframe.common.image.BitmapUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.log.DebugSwitch;
import com.sylarix.module.net.JsonResponse;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心, 装修小站 页面
 * 可修改头像,用户个人展示图,用户昵称,个人签名
 *
 */
public class DecorationStationEditActivity extends DgBaseMvpActivity<StationEditPresenter>
        implements DecorationStationEditContract.DecorationStationEditView {

    //修改昵称 intent 请求唯一 ID
    public static final int REQUEST_NICKNAME = 1;
    //修改签名 intent 请求唯一 ID
    public static final int REQUEST_SIGNATURE = 2;

    private static final String TITLE_TEXT = "装修小站";

    /**
     * Quality value passed to BitmapUtils.saveBitmap when the picked bitmap is written to a file
     * before upload.
     */
    private final static int IMAGE_QUALITY = 75;

    /**
     * Values for pickTarget; onUploadSuccess treats anything other than PORTRAIT_TYPE as the
     * background.
     */
    private final static int PORTRAIT_TYPE = 1;
    private final static int BACKGROUND_TYPE = 2;

    /**
     * Placeholder texts shown before data arrives. getNickname and getSignature map them back to
     * empty strings, and every value sent from this screen goes through those getters.
     */
    private final static String NICKNAME_HINT = "请输入您的昵称";
    private final static String SIGNATURE_HINT = "请输入您的签名";

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.toolbar_title)
    TextView mTvPageTitle;

    @Bind(R.id.decoration_station_edit_portrait_iv)
    ImageView mIvPortrait;

    @Bind(R.id.decoration_station_edit_nickname_tv)
    TextView mTvNickName;

    @Bind(R.id.decoration_station_edit_signature_tv)
    TextView mTvSignature;

    @Bind(R.id.decoration_station_edit_background_iv)
    ImageView mIvBackground;

    private PhotoPicker imagePicker;

    private PhotoPickDialog imageDialog;

    /**
     * clickBiz sets this just before the picker opens, and onUploadSuccess reads it to decide
     * whether the new URL replaces the avatar or the background.
     */
    private int pickTarget;

    /**
     * Both start empty and are overwritten only by non-empty URLs from showGuiderInfo or from an
     * upload response.
     */
    private String backgroundUrl ="";
    private String logoUrl="";

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }


    @Override
    protected void initView() {

        getWindow().setBackgroundDrawable(null);

        setupToolbar();
        // 初始化视图元素
        initViews();
        // 刷新页面数据
        loadInfo();
    }

    /**
     *
     * @return - presenter 实例
     */
    @NonNull
    public StationEditPresenter newPresenter() {
        return new StationEditPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads guider state when no current guider is set, because the presenters read
        // AppConfig.guider.
        if (AppConfig.guider == null) {
            AppConfig.hasValidGuider();
        }
    }

    @Override
    public void setupToolbar(){
        getToolbarHelper().bindToolbar(mToolbar, false);
    }

    private void initViews(){

        initToolbar();

        initImagePicker();

        mTvNickName.setText(NICKNAME_HINT);
        mTvSignature.setText(SIGNATURE_HINT);

    }

    private void loadInfo() {
        // The reply arrives in showGuiderInfo; until then the rows show the hint texts set in
        // initViews.
        getBoundPresenter().loadGuiderInfo();
    }

    public void initToolbar(){
        mTvPageTitle.setText(TITLE_TEXT);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private void initImagePicker(){

        // The picker works under VALRELIN_DIR with cropping on. It is created once here and shared
        // by the portrait and background picks.
        imagePicker = new PhotoPicker(this, AppConfig.VALRELIN_DIR);
        imagePicker.setCropEnabled(true);
        imagePicker.setOnBitmapListener(new PhotoPicker.OnBitmapListener() {
            @Override
            public void onBitmapResult(Bitmap bitmap) {
                if (bitmap != null) {
                    // The bitmap is written to a local file and that path is uploaded; pickTarget
                    // decides which image the upload becomes.
                    String imgPath = BitmapUtils.saveBitmap(bitmap, IMAGE_QUALITY);
                    uploadPicture(imgPath);
                } else {
                    // A null bitmap only raises this alert; no upload or save follows.
                    new AlertDialog.Builder(DecorationStationEditActivity.this).setTitle(R.string.tips)
                            .setMessage(R.string.pic_edit_fail).setPositiveButton(R.string.button_ok, null).show();
                }
            }
        });
    }

    /**
     * 上传头像或背景图片
     * 上传结果通过 onUploadSuccess / onUploadError 回调
     * @param url - 本地图片路径
     */
    private void uploadPicture(String url) {
        getBoundPresenter().uploadPicture(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats are ignored so one long press leaves only once.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)){
            goBack();
        }
        return false;
    }

    /**
     * The toolbar's navigation icon and the back key both lead here, so both leave the page the
     * same way.
     */
    public void goBack() {
        setResult(0, new Intent(this, GuiderTalkingActivity.class));
        finishPage();
    }

    @OnClick({R.id.decoration_station_edit_background_rl,
            R.id.decoration_station_edit_nickname_rl,
            R.id.decoration_station_edit_portrait_rl,
            R.id.decoration_station_edit_signature_rl})
    public void clickBiz(@NonNull View view){

        switch (view.getId()){
            case R.id.decoration_station_edit_portrait_rl:

                // pickTarget must be set before the dialog opens, because onUploadSuccess reads it
                // later to choose which URL to replace.
                pickTarget = PORTRAIT_TYPE;

                showImagePicker();

                break;
            case R.id.decoration_station_edit_background_rl:

                pickTarget = BACKGROUND_TYPE;

                showImagePicker();

                break;
            case R.id.decoration_station_edit_nickname_rl:

                openNicknameEditor();

                break;
            case R.id.decoration_station_edit_signature_rl:

                openSignatureEditor();

                break;
            default:break;
        }

    }

    private void showImagePicker(){

        // The dialog is built on first use and reused for every later pick, for both portrait and
        // background.
        if(imageDialog == null){
            imageDialog = new PhotoPickDialog(this,imagePicker);
        }

        imageDialog.show();
    }

    private void openNicknameEditor(){

        Intent intent = new Intent(this,GuiderNickNameEditActivity.class);
        // The editor gets all four current values, because its presenter saves logo, background,
        // nickname and signature together. getNickname turns the hint into an empty string.
        intent.putExtra(GuiderNickNameEditActivity.EXTRA_NICKNAME_CONTENT,getNickname());
        intent.putExtra(GuiderNickNameEditActivity.EXTRA_LOGO_IMG,logoUrl);
        intent.putExtra(GuiderNickNameEditActivity.EXTRA_BACK_IMG,backgroundUrl);
        intent.putExtra(GuiderNickNameEditActivity.EXTRA_GUIDER_SIGNATURE,getSignature());
        startActivityForResult(intent, REQUEST_NICKNAME);
    }

    private void openSignatureEditor(){

        Intent intent = new Intent(this,GuiderSignatureEditActivity.class);
        // Only the current signature is passed; the result comes back under REQUEST_SIGNATURE.
        intent.putExtra(GuiderSignatureEditActivity.EXTRA_SIGNATURE_CONTENT,getSignature());
        startActivityForResult(intent, REQUEST_SIGNATURE);

    }

    /**
     * 刷新页面
     * @param guider - 用户信息
     */
    @Override
    public void showGuiderInfo(MyInfoBean guider) {

        // Nickname and signature texts are always replaced, so an empty server value removes the
        // hint as well.
        mTvSignature.setText(guider.getGuiderSignature());
        mTvNickName.setText(guider.getGuiderNick());

        // Image URLs are taken only when non-empty, so an empty server value keeps the previous
        // URL and image.
        if (!StringUtils.isEmpty(guider.getGuiderLogo())) {

            logoUrl = guider.getGuiderLogo();

            ImageLoader2.getInstance().displayAvatar(guider.getGuiderLogo(),mIvPortrait);

        }

        if (!StringUtils.isEmpty(guider.getGuiderBack())) {

            backgroundUrl = guider.getGuiderBack();

            ImageLoader2.getInstance().displayImage(guider.getGuiderBack(),mIvBackground);
        }

    }

    @Override
    public void logDebug(String message) {
        // Presenter debug messages go to the framework's debug log.
        DebugSwitch.e(message);
    }

    /**
     * 图片上传服务成功
     * @param jsonResponse - 服务返回结果(目标图片 URL 于 Json 返回参数中)
     */
    @Override
    public void onUploadSuccess(JsonResponse jsonResponse) {

        try {
            // The upload result is parsed as a JSON string. A parse failure is only printed, and
            // saveDecoration below still runs with the URLs unchanged.
            JSONObject jsonObject = new JSONObject(jsonResponse.getResult());

            if (pickTarget == PORTRAIT_TYPE) {

                // Portrait uploads take the "half" field of the response as the new logo URL.
                logoUrl = jsonObject.getString("half");

                ImageLoader2.getInstance().displayAvatar(logoUrl, mIvPortrait);

            } else {

                // Any other target takes the "all" field as the new background URL.
                backgroundUrl = jsonObject.getString("all");

                ImageLoader2.getInstance().displayImage(backgroundUrl, mIvBackground);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A save follows every upload, so the new image URL is stored together with the current
        // nickname and signature.
        saveDecoration();

    }

    @Override
    public void onUploadError(String error) {
        ToastUtils.show(this, String.format(getString(R.string.pic_upload_fail_with_reason), error));
    }

    @Override
    public void onSaveSuccess() {

        // The cached guider is touched only when a logo URL is known; it then gets the nickname on
        // screen and that logo.
        if(!StringUtils.isEmpty(logoUrl)){
            saveGuiderNickname(getNickname());
        }
        showToast(R.string.save_success);
    }

    @Override
    public void showError(String error) {
        ToastUtils.show(this,error);
    }

    /**
     * 保存成功后更新本地缓存的导购信息
     */
    private void saveGuiderNickname(String nickname) {

        // A null cached guider means the update is skipped.
        GuiderBean guider = AppConfig.getGuider();

        if (guider != null) {
            guider.setGuiderNick(nickname);
            guider.setGuiderLogo(logoUrl);
            AppConfig.saveGuider(guider);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is passed to the picker before the null check below; editor results are
        // handled after that check.
        imagePicker.handleResult(data, requestCode);

        // Without data, such as when an editor closes without setting a result, the switch is
        // skipped.
        if(data == null){
            return;
        }

        switch (requestCode) {
            case REQUEST_NICKNAME:

                String nickname = data.getStringExtra(GuiderNickNameEditActivity.EXTRA_NICKNAME_RESULT);

                // The nickname editor already saved through its own presenter, so only the text is
                // refreshed here.
                StringUtils.setText(mTvNickName,nickname);

                break;
            case REQUEST_SIGNATURE:

                String signature = data.getStringExtra(GuiderSignatureEditActivity.EXTRA_SIGNATURE_RESULT);

                // Unlike the nickname path, the signature result is saved from here together with
                // all current values.
                mTvSignature.setText(signature);

                // 保存全部信息
                saveDecoration();

                break;
            default:
                break;
        }
    }

    /**
     * 友盟统计, 并保存装修信息
     */
    private void saveDecoration() {

        // An analytics event named ReplaceShopLogoEvent is recorded on every save, including saves
        // that only change the signature.
        MobclickAgent.onEvent(this,"ReplaceShopLogoEvent");

        // The outcome comes back through onSaveSuccess or showError.
        getBoundPresenter().saveStation(logoUrl,backgroundUrl,getNickname(),getSignature());

    }

    /**
     * 获取"昵称"
     */
    private String getNickname(){

        String nickname = mTvNickName.getText().toString().trim();

        // Returns empty while the hint is still shown, for example before the guider info has
        // loaded.
        return NICKNAME_HINT.equals(nickname) ? "" : nickname;
    }

    /**
     * 获取"签名"
     */
    private String getSignature(){

        String signature = mTvSignature.getText().toString().trim();

        // Applies the same hint check as getNickname, here for the signature.
        return SIGNATURE_HINT.equals(signature) ? "" : signature;
    }

    @Override
    protected int getLayoutId() {
        return LAYOUT_RES_ID;
    }

    @LayoutRes
    private static final int LAYOUT_RES_ID = R.layout.activity_decoration_station_edit;
}
