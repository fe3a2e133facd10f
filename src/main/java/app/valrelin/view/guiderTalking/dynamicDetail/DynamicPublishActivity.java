/*
 * Screen for composing a post made of text of up to 1000 characters, up to nine pictures and at
 * most one related product. Pictures arrive through a permission check, an image picker and
 * onActivityResult; loadSelectedPhotos then compresses them on a background thread and adds the
 * decoded bitmaps to picAdapter and their paths to picModels, which stay index-aligned. The
 * product comes back from the product screen under PRODUCT_REQUEST_CODE and replaces any earlier
 * one. Publishing checks the text and pictures, copies the bitmaps into the static
 * ImageLoader2.bitmapCache, and starts SubmitLoadingActivity with the text and product list,
 * asking first through a dialog when no product is attached.
 */
package app.valrelin.view.guiderTalking.dynamicDetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.nav.AppNavigator;
import app.valrelin.model.javabean.ProductInfoBean;
import app.valrelin.model.javabean.guiderTalking.DynamicDetailAddingInfoBean;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.picture.PictureComponent;
import com.sylarix.androidframe.Component.picture.PictureHelper;
import com.sylarix.androidframe.Component.pictureSaver.PicturePreviewer;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.file.DirConfig;
import com.sylarix.androidframe.common.file.DirManager;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.compress.ImageCompressor;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.permission.PermissionGroups;
import com.sylarix.androidframe.permission.PermissionHelper;
import com.sylarix.androidframe.permission.api.PermissionListener;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DynamicPublishActivity extends DgBaseActivity {
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.input_et)
    EditText mInputEt;
    @Bind(R.id.word_count_tv)
    TextView mWordCountTv;
    @Bind(R.id.camera_iv)
    ImageView mCameraIv;
    @Bind(R.id.pic_rv)
    RecyclerView mPicRv;
    @Bind(R.id.goods_title_tv)
    TextView mGoodsTitleTv;
    @Bind(R.id.goods_rv)
    RecyclerView mGoodsRv;

    /**
     * Passed to the picker in startPhotoPicker and matched in onActivityResult;
     * PRODUCT_REQUEST_CODE is used the same way with the product screen.
     */
    private static final int PHOTO_REQUEST_CODE             = 0x17;
    public static final  int PRODUCT_REQUEST_CODE           = 0x02;

    private PictureAdapter            picAdapter;
    private ProductAdapter            goodsAdapter;

    private PictureComponent pictureComponent;
    private PictureHelper pictureHelper;
    /**
     * Holds one model per real picture, in the same order as picAdapter's items with the trailing
     * null placeholder left out, so a grid position is also an index here; the previewer and the
     * delete handler both rely on this.
     */
    private ArrayList<BaseModel> picModels  = new ArrayList<>();
    /**
     * Paths from the latest picker result only, replaced each time a non-empty result arrives, so
     * loadSelectedPhotos handles just the new batch while earlier pictures stay in the grid.
     */
    private List<String>         localPaths = new ArrayList<>();

    /**
     * Directory for compressed images, set in initData before any picture can be loaded.
     */
    private String cachePath;

    /**
     * Dispatches the three bound clicks: open the product screen, publish, or start picking
     * pictures.
     */
    @OnClick({R.id.goods_add_ll, R.id.toolbar_right_tv, R.id.camera_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goods_add_ll:
                MobclickAgent.onEvent(context, "DynamicAddProductEvent");
                ProductInfoBean productInfoBean = null;
                // Passes the current product, if any, so the product screen can open with it.
                if (!CollectionUtils.isEmpty(goodsAdapter.getData())) {
                    productInfoBean = goodsAdapter.getItem(0);
                }
                AppNavigator.openDynamicGoodsAdd((Activity) context, productInfoBean, PRODUCT_REQUEST_CODE);
                break;
            case R.id.toolbar_right_tv:
                // The trimmed text is both the emptiness check and the content sent, so a
                // whitespace-only post is rejected.
                final String content = mInputEt.getText().toString().trim();
                if (StringUtils.isEmpty(content)){
                    showToast("动态信息不能为空！");
                    return;
                }
                // The list includes the null "add" placeholder, so a non-empty list can still hold
                // a single null; the loop below skips nulls when copying.
                List<Bitmap> datas = picAdapter.getData();
                if (CollectionUtils.isEmpty(datas)){
                    showToast("请至少上传一张图片，顾客才更有点击欲望哦~");
                    return;
                }
                // The bitmaps travel through this static list rather than through the Intent,
                // which only carries the literal "nophoto" under "photos"; clearing it first keeps
                // pictures from an earlier post out of this one.
                app.valrelin.presenter.pending.ImageLoader2.bitmapCache.clear();
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i) != null){
                        app.valrelin.presenter.pending.ImageLoader2.bitmapCache.add(datas.get(i));
                    }
                }
                MobclickAgent.onEvent(context, "DynamicAddViewEvent");
                final Intent intent = new Intent(context, SubmitLoadingActivity.class);
                intent.putExtra("photos", "nophoto");
                final DynamicDetailAddingInfoBean bean = new DynamicDetailAddingInfoBean();
                bean.setContent(content);
                intent.putExtra("info", bean);
                List<ProductInfoBean> productInfoBeen = goodsAdapter.getData();
                // The product list goes into the Intent as a serializable ArrayList under
                // "ductInfoList"; it holds zero or one item.
                intent.putExtra("ductInfoList", (ArrayList<ProductInfoBean>) productInfoBeen);
                // With no product the user confirms in a dialog before the same Intent is
                // launched; otherwise it is launched at once.
                if (CollectionUtils.isEmpty(productInfoBeen)) {
                    showNoProductDialog(intent);
                } else {
                    launchActivity(intent, true);
                }
                break;
            case R.id.camera_iv:
                checkPermissionAndPickImage();
                break;
            default:
                break;
        }
    }

    private void checkPermissionAndPickImage() {
        new PermissionHelper.PermissionBuilder(this)
                .setListener(new PermissionListener() {
                    @Override
                    public void onPermissionSuccessful() {
                        // Nine is the picture limit; with pictures present, the placeholder is
                        // subtracted back out, e.g. three pictures plus placeholder gives 9 - 4 +
                        // 1 = 6 more allowed.
                        int maxNum = 9;
                        if (picAdapter != null && CollectionUtils.isNotEmpty(picAdapter.getData())) {
                            // the trailing "add" placeholder is not a picture
                            maxNum = 9 - picAdapter.getData().size() + 1;
                        }
                        startPhotoPicker(maxNum);
                    }

                    @Override
                    public void onPermissionFailure() {
                        showToast("权限请求失败");
                    }
                }).build()
                .request(PermissionGroups.CAMERA, PermissionGroups.STORAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    List<MediaEntity> result = Phoenix.result(data);
                    // Old paths are dropped only when the new result has entries.
                    if (CollectionUtils.isNotEmpty(result)) {
                        localPaths.clear();
                    }
                    for (MediaEntity entity : result) {
                        localPaths.add(entity.getLocalPath());
                    }
                    // Compression and display happen asynchronously from here; this method returns
                    // before any picture appears.
                    loadSelectedPhotos();
                }
                break;
            case PRODUCT_REQUEST_CODE:
                if (data != null) {
                    // The product screen returns its choice under "product"; a missing value
                    // leaves the current product untouched.
                    ProductInfoBean obj = (ProductInfoBean) data.getSerializableExtra("product");
                    if(obj == null) return;
                    // Removing the existing item first keeps at most one product in the list.
                    if(goodsAdapter.getData().size() > 0) {
                        goodsAdapter.remove(0);
                    }
                    goodsAdapter.addData(obj);
                    mGoodsTitleTv.setText(obj.getTitle());
                }
            default:
                break;
        }
    }

    /**
     * Emits one compressed file path per entry of localPaths and, on the main thread, decodes each
     * into a bitmap and appends it to the grid; nothing happens when localPaths is empty.
     */
    private void loadSelectedPhotos() {
        if (CollectionUtils.isNotEmpty(localPaths)) {
            rx.Observable.unsafeCreate(new rx.Observable.OnSubscribe<String>() {
                @Override
                public void call(rx.Subscriber subscriber) {
                    emitCompressedPaths(subscriber);
                }

                public void emitCompressedPaths(rx.Subscriber<? super String> subscriber) {
                    try {
                        for (String localPath : localPaths) {
                            // Each source image is compressed into cachePath and the first
                            // returned file is used as its replacement.
                            File compressed = ImageCompressor.compress(context, localPath, cachePath).get(0);
                            subscriber.onNext(compressed.getAbsolutePath());
                        }
                        subscriber.onCompleted();
                    } catch (IOException e) {
                        e.printStackTrace();
                        subscriber.onError(new Throwable(e.getMessage()));
                    }
                }
            })
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RequestTransformers.ioToMainScheduler())
                    .subscribe(new rx.functions.Action1<String>() {
                        @Override
                        public void call(String s) {
                            showPicture(s);
                        }

                        public void showPicture(String path) {
                            // Empty paths and files that fail to decode are skipped, and a model
                            // is added only together with its bitmap, keeping picModels aligned
                            // with the grid.
                            if (!StringUtils.isEmpty(path)){
                                Bitmap bitmap = ImageUtils.getBitmap(path);
                                if (bitmap != null){
                                    BaseModel picModel = new BaseModel();
                                    picModel.setPicUrl(path);
                                    picModels.add(picModel);
                                    picAdapter.addPicture(bitmap);
                                    // The first picture shown replaces the large camera icon with
                                    // the grid.
                                    mCameraIv.setVisibility(View.GONE);
                                    mPicRv.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }, new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            showToast("图片解析失败 :: " + throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Opens the picker for images only with the in-picker camera on; its own compression is off
     * because loadSelectedPhotos compresses every chosen file.
     */
    private void startPhotoPicker(int maxPickNumber) {
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)
                .fileType(MimeType.ofImage())
                .maxPickNumber(maxPickNumber)
                .spanCount(4)
                .enablePreview(true)
                .enableCamera(true)
                .enableCompress(false)
                .thumbnailHeight(160)
                .thumbnailWidth(160)
                .enableClickSound(false)
                .enableAnimation(false)
                .start(this, 1, PHOTO_REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_publish;
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().init(mToolbar, false);
    }

    @Override
    protected void initData() {
        DirConfig config = new DirConfig();
        config.setType(6);
        // cachePath must exist before the views are wired, since picking can start from them.
        cachePath = DirManager.getDir(this, config).getAbsolutePath();
        initPublishViews();
        // Shows "0/1000" before any text is typed.
        updateWordCount(0);
    }

    private void initPublishViews() {
        initToolbar();
        setupToolbar(mToolbar, "发布分享");
        mToolbarRightTv.setText("发布");
        mToolbarRightTv.setVisibility(View.VISIBLE);
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so leading and trailing spaces do not count toward the
                // limit.
                String content = s.toString().trim();
                if (!StringUtils.isEmpty(content)) {
                    // For input longer than 1000 characters, e.g. a paste giving 1005, the field
                    // is reset to the first 1000 and the cursor moved to the end; that setText
                    // runs this watcher again, which then shows 1000/1000.
                    if (content.length() > 1000) {
                        showToast("最多输入1000字");
                        mInputEt.setText(content.substring(0, 1000));
                        mInputEt.setSelection(1000);
                    }else {
                        updateWordCount(content.length());
                    }
                }else {
                    updateWordCount(0);
                }
            }
        });
        // While the text can scroll, the parent is told not to steal the gesture; on finger up
        // this is released. Returning false leaves normal EditText touch handling in place.
        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                // let the text field scroll instead of its parent
                if (canScrollText(mInputEt)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Masking the action drops pointer-index bits so multi-touch events still match
                // ACTION_UP.
                if ((e.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        // Pictures are shown four per row.
        mPicRv.setLayoutManager(new GridLayoutManager(context, 4));
        // The adapter starts empty; addPicture creates the placeholder when the first picture
        // arrives.
        picAdapter = new PictureAdapter(null);
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_grida_image:
                        Bitmap pictureItem = picAdapter.getItem(position);
                        // A null item is the "add" placeholder, so tapping it starts the picker
                        // instead of the previewer.
                        if (pictureItem == null) {
                            checkPermissionAndPickImage();
                        } else {
                            PicturePreviewer _pictureSaver = new PicturePreviewer();
                            _pictureSaver.setSaveEnabled(false);
                            _pictureSaver.setDeleteEnabled(true);
                            _pictureSaver.setIndexVisible(true);
                            // position indexes picModels directly because the placeholder is
                            // always last and never precedes a picture.
                            _pictureSaver.setData(context, picModels, position);
                            _pictureSaver.show(mPicRv);
                            _pictureSaver.setOnPicturesChangedListener(new PicturePreviewer.OnPicturesChangedListener() {
                                @Override
                                public void onPicturesChanged(List<BaseModel> dataSource) {
                                    // An unchanged size means nothing was deleted in the
                                    // previewer, so the grid is left as it is.
                                    if (picModels.size() == dataSource.size()) {
                                        return;
                                    }
                                    // Deleting every picture in the previewer brings back the
                                    // camera icon and empties both lists.
                                    if (dataSource.size() == 0){
                                        mCameraIv.setVisibility(View.VISIBLE);
                                        mPicRv.setVisibility(View.GONE);
                                        picAdapter.getData().clear();
                                        picModels.clear();
                                    }else {
                                        mCameraIv.setVisibility(View.GONE);
                                        mPicRv.setVisibility(View.VISIBLE);

                                        // The adapter and picModels are rebuilt from the
                                        // previewer's list. addPicture adds the placeholder back
                                        // as needed, after the grid is notified of the clear.
                                        picAdapter.getData().clear();
                                        picAdapter.notifyDataSetChanged();
                                        picModels.clear();

                                        // Each remaining model is decoded again from its path and
                                        // re-added through addPicture, which restores the
                                        // placeholder.
                                        for (BaseModel model : dataSource) {
                                            Bitmap bitmap = ImageUtils.getBitmap(model.getPicUrl());
                                            picModels.add(model);
                                            picAdapter.addPicture(bitmap);
                                        }
                                    }
                                }

                            });
                        }
                        break;
                    case R.id.iv_deleter:
                        // The same position is removed from both lists to keep them aligned.
                        picAdapter.remove(position);
                        picModels.remove(position);
                        // If the last item is now a picture, the grid had been full with no
                        // placeholder, so one is appended; e.g. nine pictures minus one leaves
                        // eight pictures plus placeholder.
                        Bitmap lastViewModel = picAdapter.getItem(picAdapter.getData().size() - 1);
                        if (lastViewModel != null) {
                            picAdapter.getData().add(null);
                            picAdapter.notifyItemInserted(picAdapter.getData().size() - 1);
                        }
                        // Only the placeholder is left when the last picture was deleted, e.g.
                        // [picture, null] becomes [null]; it is removed and the camera icon shown
                        // again.
                        if (picAdapter.getData().size() == 1) {
                            picAdapter.remove(0);
                            mCameraIv.setVisibility(View.VISIBLE);
                            mPicRv.setVisibility(View.GONE);
                        }
                        break;

                    default:
                        break;
                }
            }
        });
        mPicRv.setAdapter(picAdapter);

        // Products are shown three per row.
        mGoodsRv.setLayoutManager(new GridLayoutManager(context, 3));
        goodsAdapter = new ProductAdapter(null);
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delshopping:
                        // Removing the product also clears the title shown for it.
                        goodsAdapter.remove(position);
                        mGoodsTitleTv.setText("");
                        break;
                    default:
                        break;
                }
            }
        });
        mGoodsRv.setAdapter(goodsAdapter);
    }

    /**
     * Reports whether the text is taller than the visible area and can scroll. maxY is the layout
     * height minus the field's inner height; for short text it is zero or negative, so with
     * scrollY at 0 both checks fail and false is returned.
     */
    private boolean canScrollText(EditText editText) {
        int scrollY = editText.getScrollY();
        Layout layout = editText.getLayout();
        // Compound padding is subtracted because only the area between it is visible for text.
        int maxY = layout.getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (maxY == 0) {
            return false;
        } else if (scrollY > 0 || scrollY < maxY - 1) {
            return true;
        }
        return false;
    }

    /**
     * Shows the count in the main color followed by "/1000", e.g. "12/1000".
     */
    private void updateWordCount(int count) {
        mWordCountTv.setText(new SpanUtils()
                .append(String.valueOf(count))
                .setForegroundColor(ResourceUtils.getColor(R.color.main_color))
                .append("/1000")
                .create());
    }

    /**
     * Asks whether to publish without a product. Continuing launches the prepared Intent
     * unchanged; choosing to add a product opens the product screen, whose result arrives in
     * onActivityResult and leaves publishing to another tap.
     */
    private void showNoProductDialog(final Intent intent) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您未添加关联商品，是否要发布？")
                .setPositiveButton("继续发布", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        launchActivity(intent, true);
                    }
                })
                .setNegativeButton("添加关联商品", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MobclickAgent.onEvent(context, "DynamicNoAddProductClickAddEvent");
                        ProductInfoBean productInfoBean = null;
                        if (!CollectionUtils.isEmpty(goodsAdapter.getData())) {
                            productInfoBean = goodsAdapter.getItem(0);
                        }
                        AppNavigator.openDynamicGoodsAdd((Activity) context, productInfoBean, PRODUCT_REQUEST_CODE);
                    }
                })
                .show();
    }

    /**
     * Grid adapter for the related product; the delete icon click is handled by the listener set
     * in initPublishViews.
     */
    private class ProductAdapter extends BaseQuickAdapter<ProductInfoBean, BaseViewHolder> {
        public ProductAdapter(@Nullable List<ProductInfoBean> data) {
            super(R.layout.item_shopping, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductInfoBean item) {
            bindProduct(helper, item);
        }

        protected void bindProduct(BaseViewHolder holder, ProductInfoBean goodsItem) {
            ImageView imageView = holder.getView(R.id.iv_shopping);
            // list_nopic is shown while the image loads or when it cannot be shown.
            ImageLoader2.getInstance().displayImage(goodsItem.getPicUrl(), R.drawable.list_nopic, imageView);
            holder.addOnClickListener(R.id.iv_delshopping);
        }
    }

    /**
     * Grid adapter for chosen pictures, where a null item stands for the "add" tile.
     */
    private class PictureAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {
        public PictureAdapter(@Nullable List<Bitmap> data) {
            super(R.layout.item_published_grida, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Bitmap item) {
            bindPicture(helper, item);
        }

        protected void bindPicture(BaseViewHolder holder, Bitmap viewModel) {
            ImageView imageView = (ImageView) holder.getView(R.id.item_grida_image);
            if (viewModel == null) {
                // setGone with false hides the delete icon on the placeholder, which shows the add
                // icon instead.
                holder.setGone(R.id.iv_deleter, false);
                imageView.setImageResource(R.drawable.ic_addicon);
            } else {
                holder.setGone(R.id.iv_deleter, true);
                imageView.setImageBitmap(viewModel);
            }
            // Both the delete icon and the image forward clicks to the listener set in
            // initPublishViews.
            holder.addOnClickListener(R.id.iv_deleter);
            holder.addOnClickListener(R.id.item_grida_image);
        }

        // A trailing null item acts as the "add" button; it is dropped once nine pictures are shown.
        private void addPicture(Bitmap bitmap) {
            // The first picture creates the list as [picture, null].
            if (getData().size() == 0) {
                List<Bitmap> bitmaps = new ArrayList<>();
                bitmaps.add(bitmap);
                bitmaps.add(null);
                addData(bitmaps);
            } else if (getData().size() == 9) {
                remove(getData().size() - 1);
                addData(bitmap);
            }else {
                // Otherwise the picture is inserted just before the placeholder, e.g. [a, b, null]
                // becomes [a, b, c, null].
                addData(getData().size() - 1, bitmap);
            }
        }
    }
}
