/*
 * Lets the user crop an image whose path arrives as a sticky BitmapOrText event. The path is
 * compressed into a cache directory on a background thread, decoded, rotated by its EXIF angle and
 * shown in a touch image view with a crop overlay. Aspect-ratio tabs reshape the crop rectangle
 * over the shown bitmap. On finish, the crop rectangle is mapped back into bitmap pixels, clipped,
 * saved as JPEG and compressed again. The resulting path is posted as a TextHolder event before
 * the screen closes. init must run before the event arrives, because it sets cacheDir and the tabs
 * that showImage relies on.
 */
package app.valrelin.view.microshop;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.model.decorate.BitmapOrText;
import app.valrelin.model.decorate.TextHolder;
import app.valrelin.view.microshop.cropview.CropImageView;
import app.valrelin.view.microshop.cropview.CropMatrixHelper;
import app.valrelin.view.microshop.cropview.ImageViewTouch;
import app.valrelin.view.microshop.cropview.ImageViewTouchBase;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.sylarix.androidframe.common.image.BitmapUtils;
import com.sylarix.androidframe.common.image.ExifUtils;
import com.sylarix.androidframe.common.file.StorageOptions;
import com.sylarix.androidframe.common.file.StorageUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.androidframe.lifecycle.RequestTransformers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 裁剪工具界面
 */
public class ImageCropActivity extends DgBaseActivity {

    @Bind(R.id.main_image_iv)
    ImageViewTouch mMainImageIv;
    @Bind(R.id.crop_view)
    CropImageView mCropView;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.finish_iv)
    ImageView mFinishIv;

    /**
     * Indexed by tab position, so its order must match the tabs added in initTabs.
     */
    private List<ShopSignDraft> aspectRatios = new ArrayList<>();

    private String imagePath;

    private ArrayList<TabItem> tabItems;// tab信息对象

    private Bitmap sourceBitmap;

    private MaterialDialog progressDialog;

    private String cacheDir;

    /**
     * Shared by applyAspectRatio, which replaces it with the image view's bitmap rect, and
     * getImageRect, which overwrites it in place.
     */
    private RectF displayRect = new RectF();

    /**
     * Because the event is sticky, one posted before this activity registers is still delivered
     * during register in init.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BitmapOrText event) {
        if (event.getText() != null) {
            final String path = event.getText();
            showRequestLoading();

            // Compression runs on an IO thread and the result is handled on the main thread
            // through the scheduler transformer.
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    try {
                        // When the file check fails, onError is called, so the loading indicator
                        // shown above is dismissed and no image is displayed.
                        if (FileUtils.isFileExists(path)) {
                            String imagePath = com.sylarix.androidframe.compress.ImageCompressor.compress(mContext, path, cacheDir).get(0).getAbsolutePath();
                            subscriber.onNext(imagePath);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Throwable("图片不存在"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(new Throwable(e.getMessage()));
                    }
                }
            }).onBackpressureBuffer()
                    .compose(RequestTransformers.<String>ioToMainScheduler())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String imgPath) {
                            dismissRequestLoading();
                            imagePath = imgPath;
                            // A returned path equal to the input means the compressor handed back
                            // the original file, which showImage then decodes at the view's size
                            // instead of at full size.
                            boolean isTheSameImg = imagePath.equals(path);
                            showImage(isTheSameImg);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            dismissRequestLoading();
                            showToast("图片解析失败 :: " + throwable.getMessage());
                        }
                    });
        }
        //移除粘性事件
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void showImage(boolean isTheSameImg) {
        // The EXIF angle is read before decoding so the bitmap can be turned upright before
        // display.
        int exifDegree = ExifUtils.readDegree(imagePath);
        Bitmap bitmap;
        if (isTheSameImg) {
            bitmap = ImageUtils.getBitmap(imagePath, mMainImageIv.getWidth(), mMainImageIv.getHeight());
        } else {
            bitmap = ImageUtils.getBitmap(imagePath);
        }
        if (bitmap == null) {
            showToast("图片不存在");
            return;
        }
        // sourceBitmap is the exact bitmap shown, so crop coordinates mapped through the view
        // matrix in saveCrop land in its pixel space, rotation included.
        sourceBitmap = exifDegree > 0 ? BitmapUtils.rotate(bitmap, exifDegree) : bitmap;
        mMainImageIv.setImageBitmap(sourceBitmap);
        mMainImageIv.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        mCropView.setVisibility(View.VISIBLE);
        // Posting defers tab selection until the view has laid out the new bitmap, so
        // getBitmapRect sees real bounds. Index 3 is the 3:2 tab, whose entry in aspectRatios
        // holds 1.5.
        mMainImageIv.post(new Runnable() {
            @Override
            public void run() {
                mTabLayout.getTabAt(3).select();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setStatusBarColor() {
        getStatusBarHelper().setColor(R.color.color_353739);
    }

    @Override
    protected void init() {
        setStatusBarColor();
        initTabs();
        initAspectRatios();
        setTabListener();
        initCacheDir();
        // Registration comes last so a pending sticky event is handled only after cacheDir and the
        // tabs exist.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_crop;
    }

    @OnClick({R.id.back_iv, R.id.finish_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // Only a file under cacheDir is removed, so a user's own image is never deleted
                // here.
                deleteCacheFile(imagePath);
                closeActivity();
                break;
            case R.id.finish_iv:
                saveCrop();
                break;
        }
    }


    /**
     * 初始化tab栏显示
     */
    private void initTabs() {
        if (tabItems == null) {
            tabItems = new ArrayList<TabItem>();
        }
        // Clearing both the tabs and the list makes repeated calls rebuild six tabs rather than
        // append more.
        mTabLayout.removeAllTabs();//清空原有
        tabItems.clear();//数据清空
        tabItems.add(new TabItem("自由", R.drawable.selector_crop_tab_imag1));
        tabItems.add(new TabItem("1:1", R.drawable.selector_crop_tab_imag2));
        tabItems.add(new TabItem("2:3", R.drawable.selector_crop_tab_imag3));
        tabItems.add(new TabItem("3:2", R.drawable.selector_crop_tab_imag4));
        tabItems.add(new TabItem("3:4", R.drawable.selector_crop_tab_imag5));
        tabItems.add(new TabItem("4:3", R.drawable.selector_crop_tab_imag6));

        // Each tab's position is later used as the index into aspectRatios.
        for (int i = 0; i < tabItems.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(createTabView(i)));
        }
    }

    /**
     * 新建tab
     */
    public View createTabView(int index) {
        View tabView = LayoutInflater.from(mContext).inflate(R.layout.imagecrop_tab_item_layout, null);
        TextView tab_item_tv = (TextView) tabView.findViewById(R.id.tab_item_tv);
        tab_item_tv.setText(tabItems.get(index).getTitle());
        ImageView tab_item_iv = (ImageView) tabView.findViewById(R.id.tab_item_iv);
        tab_item_iv.setImageResource(tabItems.get(index).getIconRes());
        return tabView;
    }


    /**
     * 初始化
     */
    private void initAspectRatios() {
        // The value -1 marks the free tab; the others are width divided by height, for example 3:2
        // gives 1.5.
        aspectRatios.add(new ShopSignDraft("自由", -1f));
        aspectRatios.add(new ShopSignDraft("1:1", 1f));
        aspectRatios.add(new ShopSignDraft("2:3", 0.6666667f));
        aspectRatios.add(new ShopSignDraft("3:2", 1.5f));
        aspectRatios.add(new ShopSignDraft("3:4", 0.75f));
        aspectRatios.add(new ShopSignDraft("4:3", 1.3333334f));
    }

    /**
     * 绑定tablayout
     */
    private void setTabListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                applyAspectRatio(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * cacheDir is the prefix deleteCacheFile checks before deleting, and it is where compressed
     * and cropped files are written.
     */
    private void initCacheDir() {
        StorageOptions options = new StorageOptions();
        options.setType(6);
        cacheDir = StorageUtils.getDir(mContext, options).getAbsolutePath();
    }


    /**
     * 图片比例自适应
     */
    private void applyAspectRatio(int position) {
        // The crop overlay is fitted inside the bitmap's current on-screen rect, using the value
        // getPrice returns for the tab's entry at that position.
        displayRect = mMainImageIv.getBitmapRect();
        mCropView.setCropRectWithRatio(displayRect, aspectRatios.get(position).getPrice());
    }


    /**
     * 获取图片rect
     */
    private RectF getImageRect() {
        mMainImageIv.getDrawable();
        // The full view size, not the image's drawn bounds, is written into the shared
        // displayRect.
        float sw = mMainImageIv.getWidth() * 1.0f;
        float sh = mMainImageIv.getHeight() * 1.0f;
        displayRect.set(0, 0, sw, sh);
        return displayRect;
    }

    /**
     * 显示或隐藏进度对话框
     */
    private void showProgress(boolean showProgress) {
        if (!showProgress) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            return;
        }
        // The dialog is built once and reused for later saves.
        if (progressDialog == null) {
            progressDialog = DialogHelper.getInstance().newDialogBuilder(this)
                    .content("正在插入图片...")
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .build();
        }
        progressDialog.show();
    }


    /**
     * 保存裁剪图片
     */
    private void saveCrop() {
        if (sourceBitmap == null) {
            showToast("原图片不存在");
            return;
        }
        showProgress(true);
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Bitmap result = null;
                String resultPath = "";
                String originPath = "";
                try {
                    // The crop rectangle comes back in view coordinates and is mapped in place
                    // below.
                    RectF rect = mCropView.getCropRect();
                    //映射裁剪区域rect
                    Matrix matrix = mMainImageIv.getImageViewMatrix();
                    float[] f = new float[9];
                    matrix.getValues(f);
                    // The values from invert() are loaded into a Matrix and applied to the crop
                    // rect. For a view matrix that scales by 2 and shifts by (100, 50), a crop
                    // rect (300, 250, 500, 450) maps to (100, 100, 200, 200) in bitmap pixels.
                    CropMatrixHelper helper = new CropMatrixHelper(f).invert();
                    Matrix cropMatrix = new Matrix();
                    cropMatrix.setValues(helper.getValues());
                    cropMatrix.mapRect(rect);
                    // Casting truncates, so fractional edges round toward zero; in the example
                    // above the bitmap clip is 100 by 100 starting at (100, 100).
                    int bledLeft = (int) rect.left;
                    int bledTop = (int) rect.top;
                    int bledWidth = (int) rect.width();
                    int bledHeight = (int) rect.height();
                    // crop
                    result = ImageUtils.clip(sourceBitmap, bledLeft, bledTop,bledWidth, bledHeight);
                    // A timestamp in the name keeps successive crops from overwriting each other.
                    originPath = cacheDir + "/shopsigns_" + System.currentTimeMillis() + ".jpg";
                    ImageUtils.save(result, originPath, Bitmap.CompressFormat.JPEG);
                    // The saved JPEG is compressed again, and the path returned here is the one
                    // reported to the subscriber.
                    resultPath = com.sylarix.androidframe.compress.ImageCompressor.compress(mContext, originPath, cacheDir).get(0).getAbsolutePath();
                    subscriber.onNext(resultPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(new Throwable(e.getMessage()));
                } finally {
                    //删除原图片
                    deleteCacheFile(imagePath);
                    // The uncompressed crop is kept only when the compressor returned it as the
                    // result. If an exception hits before originPath is set, both paths are empty,
                    // equal, and nothing extra is deleted.
                    if (!resultPath.equals(originPath)) {
                        deleteCacheFile(originPath);
                    }
                    subscriber.onCompleted();
                }
            }
        }).compose(this.bindUntilEvent(ActivityEvent.DESTROY))//绑定生命周期
                .compose(RequestTransformers.<String>ioToMainScheduler())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String imgPath) {
                        onSaved(imgPath);
                    }

                    @Override
                    public void onCompleted() {
                        showProgress(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                        showProgress(false);
                    }

                    private void onSaved(String path) {
                        // An empty path or a file that is missing on disk counts as failure, and
                        // the screen stays open.
                        if (StringUtils.isEmpty(path) || !FileUtils.isFileExists(path)) {
                            showToast("图片保存失败");
                        } else {
                            EventBus.getDefault().post(new TextHolder(path));
                            ImageCropActivity.this.closeActivity();
                        }
                    }
                });
    }


    private void deleteCacheFile(String filePath) {
        // The prefix check limits deletion to files under cacheDir; a null path is ignored.
        if (filePath != null && filePath.startsWith(cacheDir)) {
            FileUtils.delete(filePath);
        }
    }


}
