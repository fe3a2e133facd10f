/*
 * Edits the shop sign: its name, its notice text, whether these show over the banner, and the
 * banner picture. Starting values come from intent extras. Name and notice are changed in separate
 * edit screens whose answers return through onActivityResult. A new banner picture goes through
 * the photo selector and a crop screen, and its path then arrives as a TextHolder event. Saving
 * uploads any pending banner bitmap first, then submits through the presenter, and the
 * showShopSign reply is posted on EventBus before the page closes.
 */
package app.valrelin.view.microshop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.decorate.BitmapOrText;
import app.valrelin.model.decorate.ShopDecorateHolder;
import app.valrelin.model.decorate.TextHolder;
import app.valrelin.model.javabean.storeDecorate.ShopSignItemBean;
import app.valrelin.model.javabean.storeDecorate.ShopSignModularBean;
import app.valrelin.view.store.GuiderShopDymicEditActivity;
import app.valrelin.view.store.GuiderShopNameEditActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.photo.PhotoSelector;
import com.sylarix.androidframe.Component.photo.PictureDialog;
import com.sylarix.androidframe.common.image.BitmapUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.permission.Permissions;
import com.sylarix.androidframe.permission.api.PermissionCallback;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 微店信息顶部信息首页店招界面
 */

public class MicroShopSignsActivity extends DgBaseMvpActivity implements MicroShopSignsContract.View2 {
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.msg_iv)
    ImageView mMsgIv;
    @Bind(R.id.head_shop_name_tv)
    TextView mHeadShopNameTv;
    @Bind(R.id.head_shop_notice_tv)
    TextView mHeadShopNoticeTv;
    @Bind(R.id.shop_msg_show_tv)
    TextView mShopMsgShowTv;
    @Bind(R.id.shop_msg_unshow_tv)
    TextView mShopMsgUnshowTv;
    @Bind(R.id.shop_name_tv)
    TextView mShopNameTv;
    @Bind(R.id.shop_name_layout)
    RelativeLayout mShopNameLayout;
    @Bind(R.id.shop_notice_tv)
    TextView mShopNoticeTv;
    @Bind(R.id.shop_notice_layout)
    RelativeLayout mShopNoticeLayout;
    @Bind(R.id.shop_bg_layout)
    RelativeLayout mShopBgLayout;
    @Bind(R.id.shop_bg_iv)
    ImageView mShopBgIv;

    /**
     * Keys for the starting values; the name and notice keys are reused for the extras sent to and
     * read back from the two edit screens.
     */
    public static final String extraShopName = "daRenShopName";
    public static final String extraShopInfo = "daRenShopInfo";
    public static final String extraShopBackPicUrl = "daRenShopBackPicUrl";
    public static final String extraShopLogoPicUrl = "daRenShopLogoPicUrl";
    public static final String extraModularId = "modularId";
    /**
     * Read with getIntExtra defaulting to 0, so an absent extra starts with the name and notice
     * hidden.
     */
    public static final String extraShowShopInfo = "showShopInfo";

    private String shopName;
    private String shopInfo;
    private String shopBackPicUrl;
    private String shopLogoPicUrl;
    private String modularId;
    /**
     * Told apart in onActivityResult; either edit screen must answer with result code 3 for its
     * text to be taken.
     */
    public static final int requestCodeShopName = 11;
    public static final int requestCodeShopInfo = 22;
    private String modularType = "0";
    private String modularSubType = "";
    private String modularExtra = "";
    private ShopSignItemBean shopSignItem;
    /**
     * Non-null means the banner must be uploaded before the sign is submitted.
     */
    private Bitmap shopBackBitmap = null;//店招背景Bitmap
    /**
     * 1 shows the name and notice over the banner, 0 hides them; sent as the string "1" or "0".
     */
    private int showShopInfo = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_micro_shop_signs;
    }

    @Override
    protected void initView() {
        initToolbar();
        setupToolbar(mToolbar, "店铺信息");
        mToolbarRightTv.setText("完成");
        mToolbarRightTv.setVisibility(View.VISIBLE);

        bindClickListeners();

        // Registered before the intent checks, so the unregister in onDestroy also covers the
        // early-close paths.
        EventBus.getDefault().register(this);

        if (getIntent() == null) {
            showToast("参数异常");
            closePage();
        } else {
            modularId = getIntent().getStringExtra(extraModularId);
            shopName = getIntent().getStringExtra(extraShopName);
            shopInfo = getIntent().getStringExtra(extraShopInfo);
            shopBackPicUrl = getIntent().getStringExtra(extraShopBackPicUrl);
            shopLogoPicUrl = getIntent().getStringExtra(extraShopLogoPicUrl);
            showShopInfo = getIntent().getIntExtra(extraShowShopInfo, 0);

            mShopNameTv.setText(shopName);
            mHeadShopNameTv.setText(shopName);
            mShopNoticeTv.setText(shopInfo);
            mHeadShopNoticeTv.setText(shopInfo);
            ImageLoader2.getInstance().displayImage(shopBackPicUrl, R.drawable.ic_manager_bg, mShopBgIv);
            if (!StringUtils.isEmpty(modularId)) {
                // Without an http banner URL there is nothing on the server to reuse, so the
                // default drawable becomes the pending bitmap and is uploaded on save; an empty
                // URL sets shopBackBitmap, while a URL starting with http leaves it null.
                if (StringUtils.isEmpty(shopBackPicUrl) || !shopBackPicUrl.startsWith("http")) {
                    shopBackBitmap = ImageUtils.getBitmap(R.drawable.ic_manager_bg);
                }
            } else {
                // An empty modularId closes the page and returns before the visibility state is
                // applied.
                showToast("mModularId不能为空");
                closePage();
                return;
            }

            // Any starting value other than 1 is applied as hidden.
            updateShopInfoVisibility(showShopInfo == 1);
        }
    }

    @NonNull
    @Override
    public com.sylarix.androidframe.framework.v1.support.MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    public MicroShopSignsPresenter newPresenter() {
        return new MicroShopSignsPresenter(this);
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setup(mToolbar, false);
    }

    /**
     * throttleFirst(1, SECONDS) passes the first click and drops the rest for one second, so a
     * double tap cannot start two saves, two pickers or two edit screens.
     */
    private void bindClickListeners() {
        //完成
        RxView.clicks(mToolbarRightTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onSaveClicked();
            }
        });
        //更改背景图
        RxView.clicks(mShopBgLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showPhotoChooser();
            }
        });
        //修改店铺名称
        RxView.clicks(mShopNameLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The current text is passed so the edit screen starts from it; the answer comes
                // back under the same key.
                Intent intent = new Intent(mContext, GuiderShopNameEditActivity.class);
                intent.putExtra(extraShopName, mShopNameTv.getText().toString());
                startActivityForResult(intent, requestCodeShopName);
            }
        });
        //修改店铺公告
        RxView.clicks(mShopNoticeLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(mContext, GuiderShopDymicEditActivity.class);
                intent.putExtra(extraShopInfo, mShopNoticeTv.getText().toString());
                startActivityForResult(intent, requestCodeShopInfo);
            }
        });
    }

    @OnClick({R.id.shop_msg_show_tv, R.id.shop_msg_unshow_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_msg_show_tv:
                updateShopInfoVisibility(true);
                break;
            case R.id.shop_msg_unshow_tv:
                updateShopInfoVisibility(false);
                break;
        }
    }

    /**
     * Keeps the header preview, the tab icons, the notice row and showShopInfo in step; the chosen
     * tab gets the selected icon in its right compound drawable slot and the other tab gets the
     * unselected one.
     */
    private void updateShopInfoVisibility(boolean visibility) {
        mHeadShopNameTv.setVisibility(visibility ? View.VISIBLE : View.GONE);
        mHeadShopNoticeTv.setVisibility(visibility ? View.VISIBLE : View.GONE);
        mShopMsgShowTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                visibility ? R.drawable.ic_shopsigns_title_select : R.drawable.ic_shopsigns_title_unselect, 0);
        mShopMsgUnshowTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                visibility ? R.drawable.ic_shopsigns_title_unselect : R.drawable.ic_shopsigns_title_select, 0);
        updateShopNoticeVisibility(visibility);
        showShopInfo = visibility ? 1 : 0;
    }

    private void updateShopNoticeVisibility(boolean visibility) {
        // Only VISIBLE and GONE are switched between; a row left INVISIBLE is not changed, and
        // asking for the current state does nothing.
        if (mShopNoticeLayout.getVisibility() == View.VISIBLE && !visibility) {
            mShopNoticeLayout.setVisibility(View.GONE);
        } else if (mShopNoticeLayout.getVisibility() == View.GONE && visibility) {
            mShopNoticeLayout.setVisibility(View.VISIBLE);
        }
    }

    private PhotoSelector photoSelector;// 相机
    private PictureDialog pictureDialog;

    /**
     * Picker and dialog are created once and reused; the dialog opens only after camera and
     * storage permissions are both granted, otherwise a toast is shown.
     */
    private void showPhotoChooser() {
        initPhotoPicker();
        if (pictureDialog == null) {
            pictureDialog = new PictureDialog(this, photoSelector);
        }
        requestPermission(new PermissionCallback() {
            @Override
            public void onPermissionSuccessful() {
                pictureDialog.show();
            }

            @Override
            public void onPermissionFailure() {
                showToast("权限请求失败");
            }
        }, Permissions.CAMERA, Permissions.STORAGE);
    }

    private void initPhotoPicker() {
        if (photoSelector == null) {
            photoSelector = new PhotoSelector(this, AppConfig.VALRELIN_DIR);
            // Cropping in the selector is off; the picked file is handed to ImageCropActivity
            // below.
            photoSelector.setCropEnabled(false);
            photoSelector.setOnPictureTakedListener(new PhotoSelector.OnPictureTakedListener() {
                @Override
                public void onPictureTaked(String compressedFilePath) {
                    if (!FileUtils.isFileExists(compressedFilePath)) {
                        showToast("图片不存在");
                        return;
                    }
                    // Asks the media scanner to index the new file so it appears in the device
                    // gallery.
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                            .fromFile(FileUtils.getFileByPath(compressedFilePath))));

                    Intent intent = new Intent();
                    intent.setClass(mContext, ImageCropActivity.class);
                    startActivity(intent);
                    // Posted sticky after startActivity: EventBus keeps the last sticky event of
                    // each type and delivers it to subscribers that register later, so the crop
                    // screen can still receive the path.
                    EventBus.getDefault().postSticky(new BitmapOrText(compressedFilePath));
                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextHolder textHolder) {
        if (!StringUtils.isEmpty(textHolder.getText())) {
            String photoPath = textHolder.getText();
            shopBackBitmap = ImageUtils.getBitmap(photoPath);
            ImageLoader2.getInstance().displayImage(photoPath, mShopBgIv);
        }
        photoSelector.reset();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the selector with its request code, including the name and notice
        // results handled below.
        if (photoSelector != null) {
            photoSelector.handleResult(data, requestCode);
        }

        // Only result code 3 is accepted, and data is then used directly. An empty answer keeps
        // the old text; otherwise the edit row and the header preview both change.
        if (requestCode == requestCodeShopName && resultCode == 3) {
            String name = data.getStringExtra(extraShopName);
            if (!StringUtils.isEmpty(name)) {
                mShopNameTv.setText(name);
                mHeadShopNameTv.setText(name);
            }
        }
        if (requestCode == requestCodeShopInfo && resultCode == 3) {
            String dymic = data.getStringExtra(extraShopInfo);
            if (!StringUtils.isEmpty(dymic)) {
                mShopNoticeTv.setText(dymic);
                mHeadShopNoticeTv.setText(dymic);
            }
        }
    }

    /**
     * Example: opened with an http URL and no new picture, shopBackBitmap is null and the sign is
     * submitted at once. Opened with an empty URL, or after a picture is picked, the bitmap is
     * encoded to Base64 at quality 90 and uploaded, and submitting waits for onBackPicUploaded.
     * With no bitmap and no http URL the click does nothing.
     */
    private void onSaveClicked() {
        //1.先判断背景图有没有改变
        if (shopBackBitmap != null) {
            String base64Img = BitmapUtils.toBase64(shopBackBitmap, 90);
            ((MicroShopSignsPresenter) getBoundPresenter()).uploadBackPicture(base64Img);
        } else if (!StringUtils.isEmpty(shopBackPicUrl) && shopBackPicUrl.startsWith("http")) {
            //2.把其它的信息提交上去
            submitShopSign();
        }
    }


    @Override
    public void onBackPicUploaded(String shopBackPicUrl) {
        this.shopBackPicUrl = shopBackPicUrl;
        submitShopSign();
    }

    /**
     * An empty modularId uses the add overload, otherwise the modify overload with modularId
     * first. Name and notice are read from the edit rows rather than the fields, so text changed
     * in the edit screens is included.
     */
    private void submitShopSign() {
        if (StringUtils.isEmpty(modularId)) {
            ((MicroShopSignsPresenter) getBoundPresenter())
                    .saveShopSign(modularType, modularSubType, modularExtra, shopLogoPicUrl, shopBackPicUrl, shopNoticeTv(), shopNameTv(), String.valueOf(showShopInfo));
        } else {
            ((MicroShopSignsPresenter) getBoundPresenter())
                    .saveShopSign(modularId, modularType, modularSubType, modularExtra, shopLogoPicUrl, shopBackPicUrl, shopNoticeTv(), shopNameTv(), String.valueOf(showShopInfo));
        }
    }

    @Override
    public void showShopSign(ShopSignModularBean shopSignModularBean) {
        // Only the first entry is used; an empty list throws IndexOutOfBoundsException.
        ShopSignItemBean shopSignItemBean = shopSignModularBean.getModularDataList().get(0);

        ShopDecorateHolder shopDecorateHolder = new ShopDecorateHolder();

        if (shopSignItem == null) {
            shopSignItem = new ShopSignItemBean();
        }
        shopSignItem.setLogoUrl("");
        shopSignItem.setShopBack(shopSignItemBean.getShopBack());
        shopSignItem.setShopName(shopSignItemBean.getShopName());
        shopSignItem.setShopNotice(shopSignItemBean.getShopNotice());
        shopSignItem.setIsShowShopInfo(shopSignItemBean.getIsShowShopInfo() + "");
        shopSignItem.setModularScale(shopSignModularBean.getModularScale());
        // The post is not sticky, so only subscribers registered at this moment receive it; the
        // page closes right after.
        shopDecorateHolder.setType(1);
        shopDecorateHolder.setShopSign(shopSignItem);

        EventBus.getDefault().post(shopDecorateHolder);
        closePage();
    }

    private String shopNameTv() {
        return mShopNameTv.getText().toString();
    }

    private String shopNoticeTv() {
        return mShopNoticeTv.getText().toString();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
