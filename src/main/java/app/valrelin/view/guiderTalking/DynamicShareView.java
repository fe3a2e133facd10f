/*
 * Fills an activity's poster layout with a guider's dynamic (avatar, QR link, title, goods,
 * pictures and up to five comments), draws the whole scroll content into a bitmap, saves it as a
 * JPEG and hands its path to the share listener. setDynamicInfo or reload fetches comments, and
 * every response path ends in bindData, which fills the views and adapters. Capture is scheduled
 * 2500 ms later, either directly when there are no pictures or from the last picture's load
 * callback, and a background task writes the file and then sets bitmapSaved. When the user picks
 * the poster option in ShareDialog, onViewToBitmapShare polls bitmapSaved before finishShare
 * passes the file on. setShareManager must be called before any share, because both share paths
 * dereference shareManager.
 */
package app.valrelin.view.guiderTalking;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.guiderTalking.CommentBean;
import app.valrelin.model.javabean.guiderTalking.GuiderTalkingDynamicBean;
import app.valrelin.model.javabean.store.GoodsBean;
import app.valrelin.nav.AppPreferences;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadListener;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.ViewFinder;
import com.sylarix.androidframe.common.file.FileParams;
import com.sylarix.androidframe.common.file.FileUtils;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.PhoneUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.ItemListAdapter;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.LogUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.Platform;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends ShareHandler so PosterShareInfo routes onShare here, and implements
 * ShareDialog.ShareListener so the dialog's two choices call back onViewToBitmapShare or
 * onNormalShare.
 */
public class DynamicShareView extends moncity.umengcenter.share.ShareHandler implements ShareDialog.ShareListener {
    private static final String LOG_TAG = "ViewToPhotosUtil";
    private LayoutInflater inflater;
    private ScrollView contentScroll;//全部信息
    private ImageView guiderAvatar;//导购头像
    private ImageView qrCodeView;//二维码
    private TextView guiderNameView;//导购昵称
    private TextView signatureView;//导购签名
    private TextView dynamicTitleView;//动态标题
    private View goodsLayout;//商品（单个）
    private ImageView goodsImage;//动态商品图片（单个）
    private TextView goodsTitleView;//商品标题（单个）
    private TextView goodsPriceView;//商品价格（单个）
    private ExactlyGridView goodsGrid;//动态商品网格列表
    private ExactlyGridView picGrid;//动态图片网格列表
    private TextView goodsCountView;//商品数量
    private ImageView goodsArrowsView;//商品箭头
    private View goodsContainer;//商品区域
    private ExactlyListView commentListView;//动态评论列表
    private TextView commentTitleView;
    private PosterShareInfo shareManager;
    private ShareDialog shareDialog;
    /**
     * Set true only by SaveBitmapTask after the file is written, and reset by loadComments, so a
     * poster from an earlier dynamic is not taken as current; read by the share polling and by
     * finishShare.
     */
    private boolean bitmapSaved = false;
    private Activity activity;
    private GuiderTalkingDynamicBean.DynamicInfoBean dynamicInfo;//动态信息;
    /**
     * Kept between loads: when a request fails, bindData shows whatever list the previous
     * successful request left here.
     */
    private List<CommentBean> comments; //保存动态评论
    /**
     * Blocks a second share request while one is running; finishShare and onNormalShare clear it.
     */
    private boolean sharing = false; //是否正在分享

    /**
     * The activity must already hold the poster layout, since every view is looked up by id from
     * it.
     */
    public DynamicShareView(Activity activity) {
        this.activity = activity;
        initViews(activity);
    }

    /**
     * Registers this object as the share handler so that onShare is invoked for this poster.
     */
    public void setShareManager(@NonNull PosterShareInfo shareManager) {
        this.shareManager = shareManager;
        shareManager.setShareHandler(this);
    }

    /**
     * Does nothing until setDynamicInfo has stored a dynamic, because loadComments returns on
     * null.
     */
    public void reload() {
        loadComments(dynamicInfo);
    }

    /**
     * Requests the first page of five comments for the dynamic's theme id; success, error codes
     * and failures all end in bindData, so the poster is drawn even without comments.
     */
    private void loadComments(final GuiderTalkingDynamicBean.DynamicInfoBean info) {
        if(info == null){return;}
        bitmapSaved = false;
        ShopSupportApi.getInstance().getGuiderDynamicCommentList(AppConfig.guider.getGuiderId(), 5, 1, info.getThemeId() + "", new ApiCallback(activity) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                if (response.isCode000()) {
                    // The result is expected to hold a "commentList" array, which is parsed into
                    // CommentBean objects.
                    JSONArray jsonArray = new JSONObject(response.getResult()).getJSONArray("commentList");
                    comments = JsonUtils.getInstance().fromJsonList(jsonArray.toString(), CommentBean.class);
                    bindData(info);

                LogUtils.debug(LOG_TAG,"bitmapSize1 info if="+info);

                }else {

                    // On a non-success code the comment list is left unchanged before binding.
                    LogUtils.debug(LOG_TAG,"bitmapSize1 info else="+info);

                    bindData(info);

                }


            }

            @Override
            public void onError(int errorCode) {
                LogUtils.debug(LOG_TAG,"bitmapSize1 error="+info);

                bindData(info);
            }
        });
    }

    /**
     * Looks up the poster views, and is called again from finishShare when no poster was saved;
     * the business logo shows only when the preference is on and the guider has a logo URL.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initViews(Activity activity) {
        inflater = LayoutInflater.from(activity);
        contentScroll = (ScrollView) activity.findViewById(R.id.scrollView);
        guiderAvatar = (ImageView) activity.findViewById(R.id.roundedImageView);
        qrCodeView = (ImageView) activity.findViewById(R.id.activity_dynamic_two_code_iv);
        guiderNameView = (TextView) activity.findViewById(R.id.tvGuiderName);
        signatureView = (TextView) activity.findViewById(R.id.view_to_bitmap_content_tv);
        dynamicTitleView = (TextView) activity.findViewById(R.id.tvGuiderContent);
        goodsLayout = activity.findViewById(R.id.activity_dynamic_share_one_goods_rl);
        goodsImage = (ImageView) activity.findViewById(R.id.activity_dynamic_share_roundedImageView);
        goodsTitleView = (TextView) activity.findViewById(R.id.activity_dynamic_share_one_title_tv);
        goodsPriceView = (TextView) activity.findViewById(R.id.activity_dynamic_share_one_price_tv);
        goodsGrid = (ExactlyGridView) activity.findViewById(R.id.activity_dynamic_share_goods_egv);
        picGrid = (ExactlyGridView) activity.findViewById(R.id.gv_pic);
        goodsCountView = (TextView) activity.findViewById(R.id.activity_dynamic_share_goods_number_tv);
        goodsArrowsView = (ImageView) activity.findViewById(R.id.activity_dynamic_share_arrows_goods_rl);
        goodsContainer = activity.findViewById(R.id.activity_dynamic_share_goods_rl);
        commentTitleView = (TextView)activity.findViewById(R.id.activity_dynamic_share_comment_tv);
        commentListView = (ExactlyListView) activity.findViewById(R.id.activity_dynamic_share_comment_elv);
        ImageView ivBusinessLogo = (ImageView) activity.findViewById(R.id.business_logo_iv);
        if (AppPreferences.isShowLogoInPoster() && !StringUtils.isEmpty(AppConfig.getGuider().getBusinessLogo())) {
            ivBusinessLogo.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().displayImage(AppConfig.getGuider().getBusinessLogo(),ivBusinessLogo);
        } else {
            ivBusinessLogo.setVisibility(View.GONE);
        }
    }

    /**
     * The goods section is hidden without items, shows a single card for exactly one item and
     * otherwise uses the grid; the picture adapter's callbacks or the check at the end decide when
     * the poster is captured.
     */
    protected void bindData(GuiderTalkingDynamicBean.DynamicInfoBean info) {
        LogUtils.debug(LOG_TAG,"bitmapSize1 info1="+info);
        if(info == null){return;}
        List<GoodsBean> items = info.getLocalItemList();

        String url = "";
        if (!StringUtils.isEmpty(AppConfig.guider.getGuiderLogo())) {
            url = AppConfig.guider.getGuiderLogo();
        }
        LogUtils.debug(LOG_TAG,"bitmapSize1 imageViewExcircle"+guiderAvatar);
        ImageLoader2.getInstance().displayCircleImage(url, R.drawable.img_default_guider, guiderAvatar);
        // The QR code encodes the web detail page of this dynamic, identified by its theme id and
        // the current guider id.
        url=AppConfig.getWebBaseUrl() + "/dynamicDetail" + "?id=" + info.getThemeId() +"&guideId=" + AppConfig.guider.getGuiderId();
        QrImageCreator qrImageCreator = new QrImageCreator();
        qrImageCreator.createQrImage(url, qrCodeView);
        String name = "";
        if (!StringUtils.isEmpty(AppConfig.guider.getGuiderNick())) {
            name = AppConfig.guider.getGuiderNick();
        } else {
            name = AppConfig.guider.getGuiderRealName();
        }
        StringUtils.setText(guiderNameView, name);
        StringUtils.setText(dynamicTitleView, info.getDynamicTitle());
        // An empty signature leaves the view's current text in place.
        if(!StringUtils.isEmpty(info.getGuiderSignature())){
            StringUtils.setText(signatureView, info.getGuiderSignature());
        }
        if(items!=null && items.size()!=0){
            goodsArrowsView.setVisibility(View.VISIBLE);
            goodsContainer.setVisibility(View.VISIBLE);
            if(items!=null && items.size()==1){
                goodsLayout.setVisibility(View.VISIBLE);
                goodsGrid.setVisibility(View.GONE);
                GoodsBean itemsBean = items.get(0);
                //设置值
                ImageLoader2.getInstance().displayRoundImage(itemsBean.getPicUrl(), goodsImage, com.sylarix.androidframe.common.display.DisplayUtils.dpToPx(activity, 5));                StringUtils.setText(goodsTitleView, itemsBean.getTitle());
                // A positive price such as 12.5 is shown as "¥12.50"; zero or negative prices
                // leave the label empty.
                DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                String price = "" + itemsBean.getPrice();


                double priceD = NumberUtils.parseDouble(price);
                if (priceD > 0) {
                    StringUtils.setText(goodsPriceView, "¥" + decimalFormat.format(priceD));
                } else {
                    StringUtils.setText(goodsPriceView, "");
                }
            }else{
                // For 6 items the text is "共6件" (length 3), so the colour span from 1 to 2 covers
                // only the number; with 2 or 3 items the label is not set.
                if(items!=null && items.size()>=4){
                    String text = "共"+items.size()+"件";
                    goodsCountView.setText(SpanUtils.colorSpan(text,"#ff5252",1,text.length()-1));
                }
                goodsLayout.setVisibility(View.GONE);
                goodsGrid.setVisibility(View.VISIBLE);
            }
        }else {
            goodsArrowsView.setVisibility(View.GONE);
            goodsContainer.setVisibility(View.GONE);
        }



        //商品
        if (goodsGrid.getAdapter() == null) {
            GoodsAdapter goodsAdapter = new GoodsAdapter(activity);
            goodsGrid.setAdapter(goodsAdapter);
        }
        GoodsAdapter adapter = (GoodsAdapter) goodsGrid.getAdapter();
        adapter.setItems(items);

        //评论
        if (commentListView.getAdapter() == null) {
            CommentAdapter commentAdapter = new CommentAdapter(activity);
            commentListView.setAdapter(commentAdapter);
        }
        CommentAdapter commentAdapter = (CommentAdapter) commentListView.getAdapter();
        if (comments != null && comments.size() > 0) {
            commentAdapter.setItems(comments);
            commentListView.setVisibility(View.VISIBLE);
            commentTitleView.setVisibility(View.VISIBLE);
        } else {
            commentListView.setVisibility(View.GONE);
            commentTitleView.setVisibility(View.GONE);
        }

        //图片
        if (picGrid.getAdapter() == null) {
            PicAdapter picAdapter = new PicAdapter(activity);
            picGrid.setAdapter(picAdapter);
        }
        PicAdapter picAdapter = (PicAdapter) picGrid.getAdapter();
        List<GuiderTalkingDynamicBean.PicUrlList> picUrlLists = info.getPicUrlList();
        picAdapter.setItems(picUrlLists);
        // With no pictures no image callback will ever schedule the capture, so it is scheduled
        // here instead.
        if (picUrlLists == null || picUrlLists.isEmpty()) {
            schedulePosterCapture(contentScroll);
        }


    }

    /**
     * Entry point: stores the dynamic for later reloads and starts the comment request that leads
     * to binding and capture.
     */
    public void setDynamicInfo(GuiderTalkingDynamicBean.DynamicInfoBean info) {
        this.dynamicInfo = info;
        loadComments(info);

    }

    /**
     * The platform argument is ignored; the dialog is created on first use and reused afterwards.
     */
    @Override
    public void onShare(Platform platform) {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity, this);
        }
        shareDialog.show();
    }

    @Override
    public void onViewToBitmapShare() {
        if (sharing) {
            ToastUtils.showToast(activity, "正在分享，请稍等...");
            return;
        }
        LogUtils.debug("viewToBitmap", "onViewToBitmapShare");
        sharing = true;
        // The runnable is posted to the handler of the calling thread and re-posts itself until
        // the poster is saved or the wait ends, so that thread is never blocked.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            // A value of -1 marks the first run, which shows the waiting toast once and starts the
            // count at 0.
            private int captureTime = -1;

            @Override
            public void run() {
                if (captureTime < 0) {
                    ToastUtils.showToast(activity, "正在分享，请稍等...");
                    LogUtils.debug(LOG_TAG,"bitmapSize1 info 正在分享="+dynamicInfo);
                    captureTime = 0;
                }
                // Polls every 50 ms for the saved flag and gives up after 2500 ms, then continues
                // either way; finishShare checks whether a poster was saved.
                if(!bitmapSaved && captureTime < 2500){
                    captureTime += 50;
                    handler.postDelayed(this, 50);
                    return;
                }
                finishShare();
            }
        });
    }

    /**
     * Shares without a poster by passing false and an empty path; the flag is set and cleared in
     * the same call, and shareDialog exists because this is called from it.
     */
    @Override
    public void onNormalShare() {
        if (sharing) {
            ToastUtils.showToast(activity, "正在分享，请稍等...");
            return;
        }
        sharing = true;
        LogUtils.debug("viewToBitmap", "onNormalShare");
        shareManager.getShareConfig().getShareModeListener().onShareModeSelected(false, "");
        sharing = false;
        shareDialog.dismiss();
    }

    /**
     * Builds comment rows with the commenter name, a role or level tag, the time and the text.
     */
    class CommentAdapter extends ItemListAdapter {
        public CommentAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommentBean item = (CommentBean) getItem(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.comment_list, null);
            }
            TextView userTv = ViewFinder.find(convertView, R.id.comment_list_user_tv);
            TextView userLevel = ViewFinder.find(convertView, R.id.comment_list_level_tv);
            TextView userTimerTv = ViewFinder.find(convertView, R.id.comment_list_timer_tv);
            TextView userContentTv = ViewFinder.find(convertView, R.id.comment_list_content_tv);

            String userName = item.getCommentName();
            // A recognised phone number keeps its first three and last four characters, which
            // assumes at least 11 characters, e.g. 11 digits become three digits, "****", four
            // digits.
            if (PhoneUtils.isPhoneNumber(userName)) {
                userName = userName.substring(0, 3) + "****" + userName.substring(7, 11);
            }
            StringUtils.setText(userTv, userName);
            // Type 1 gets a red "导购" tag, type 0 with a VIP level gets an orange "Lv.n" tag; other
            // cases leave the tag view as it is.
            if (item.getCommentType() == 1) //导购评论
            {
                StringUtils.setText(userLevel, "导购");
                userLevel.setTextColor(Color.parseColor("#f25d56"));
                userLevel.setBackgroundResource(R.drawable.shape_level_way_red);
            } else if (item.getCommentType() == 0 && !StringUtils.isEmpty(item.getVipLevel())) {
                StringUtils.setText(userLevel, "Lv." + item.getVipLevel());
                userLevel.setTextColor(Color.parseColor("#ffa72d"));
                userLevel.setBackgroundResource(R.drawable.shape_level_way);
            }
            StringUtils.setText(userTimerTv, item.getCommentTime());
            StringUtils.setText(userContentTv, item.getCommentContent());
            return convertView;
        }
    }

    /**
     * Shows at most four goods thumbnails, the fourth replaced by a "more" image.
     */
    public class GoodsAdapter extends ItemListAdapter<GoodsBean> {

        public GoodsAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            int count = super.getCount();
            // Caps the cell count, e.g. 7 goods still produce 4 cells.
            if (count > 4) {
                count = 4;
            }
            return count;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_shop_guide_goods, null);
            }


            ImageView smallImageView = ViewFinder.find(convertView, R.id.item_home_shop_guide_goods_iv);
            smallImageView.setVisibility(View.GONE);
            ImageView largeImageView = ViewFinder.find(convertView, R.id.activity_dynamic_share_roundedImageView);
            largeImageView.setVisibility(View.VISIBLE);

            // Reads the backing list directly, which works because position stays below the capped
            // count.
            final GoodsBean goodsBean = items.get(position);
            if (goodsBean == null) {
                return convertView;
            }

            // Position 3 is the last visible cell, so it shows the "more" icon instead of a
            // fifth-or-later product.
            if(position==3){
                largeImageView.setImageResource(R.drawable.way_stathion_ic_more);
            }else{
                String thumbUrl = goodsBean.getPicUrl();
                // Requests a 100-pixel thumbnail variant of the goods picture URL.
                thumbUrl = ImageUrlHelper.getThumbUrl(activity, thumbUrl, 100);
                ImageLoader2.getInstance().displayImage(thumbUrl, R.drawable.list_loading_goods2, largeImageView);
            }


            return convertView;
        }
    }

    /**
     * Shows each dynamic picture in the long image view, hiding the normal one.
     */
    class PicAdapter extends ItemListAdapter{

        public PicAdapter(Context context) {
            super(context);
        }

        @SuppressLint({"NewApi", "SimpleDateFormat"})
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            GuiderTalkingDynamicBean.PicUrlList item = (GuiderTalkingDynamicBean.PicUrlList) getItem(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_daren_dynamic_pic, null);
            }
            ImageView longIVPic = ViewFinder.find(convertView, R.id.long_iv_pic);
            longIVPic.setVisibility(View.VISIBLE);
            View normalIvPic = convertView.findViewById(R.id.iv_pic);
            normalIvPic.setVisibility(View.GONE);


            ImageLoader2.getInstance().displayImage(item.getUrl(), R.drawable.list_loading_goods, longIVPic, new ImageLoadListener() {
                @Override
                public void onLoadingComplete(ImageView loadedImage, String imageUri) {
                    // Only the last picture's completion schedules the capture, on the loaded
                    // image's queue.
                    if (position == getCount() - 1) {
                        //延迟2.5s让图片加载完全
                        schedulePosterCapture(loadedImage);

                    }
                }

                @Override
                public void onLoadingFailed(ImageView view, String toString) {
                    if (position == getCount() - 1) {
                        // A failed last picture still schedules the capture so a poster is
                        // produced without it.
                        schedulePosterCapture(contentScroll);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * The passed view only supplies the message queue; the capture always draws contentScroll,
     * waits 2500 ms for layout and images, then saves off the main thread.
     */
    private void schedulePosterCapture(View view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = captureScrollView(contentScroll);
                LogUtils.debug(LOG_TAG,"bitmapSize1 width="+bitmap.getWidth()+";height="+bitmap.getHeight());

                Bitmap scaledBitmap = scaleBitmap(bitmap);
                SaveBitmapTask saveBitmapTask = new SaveBitmapTask();
                saveBitmapTask.execute(new Bitmap[]{scaledBitmap});
                LogUtils.debug("viewToBitmap", "onViewToBitmapShare onLoadingComplete");
            }
        }, 2500);
    }


    /**
     * 捕获ScrollView的屏幕
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundResource(R.drawable.shape_rectangle);
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Produces a new bitmap from the whole origin through a Matrix transform and logs its size.
     */
    public Bitmap scaleBitmap(Bitmap origin) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        float rate = (float) width / (float) width;
        Matrix matrix = new Matrix();
        matrix.postScale(rate, rate); // 长和宽放大缩小的比例
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);

        LogUtils.debug(LOG_TAG,"bitmapSize2 width="+newBM.getWidth()+";height="+newBM.getHeight());
        return newBM;
    }


    /**
     * 保存截屏至相册
     *
     * @param context
     * @param b
     */
    public static void saveBitmapToGallery(Context context, Bitmap b) {
        String fileName = "iconshares.jpg";
        FileParams fileParams = new FileParams();
        fileParams.setFileName(fileName);
        fileParams.setFileType(6);
        File file = FileUtils.getFile(context, fileParams);
        com.sylarix.androidframe.common.image.BitmapUtils.saveToFile(file, b);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "app.valrelin.updateProvider", file);//通过FileProvider创建一个content类型的Uri
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * Resolves the same file as saveBitmapToGallery; the name and type must stay identical for the
     * check to find the poster.
     */
    private void finishShare() {
        sharing = false;
        String fileName = "iconshares.jpg";
        FileParams fileParams = new FileParams();
        fileParams.setFileName(fileName);
        fileParams.setFileType(6);
        File file = FileUtils.getFile(activity, fileParams);
        // With no poster saved for this dynamic the share ends quietly and the views are looked up again.
        if (!bitmapSaved || !file.exists()) {
            initViews(activity);
            return;
        }

        // Passes true and the absolute path of the saved poster to the share listener.
        shareManager.getShareConfig().getShareModeListener().onShareModeSelected(true, file.getAbsolutePath());
        shareDialog.dismiss();
    }

    //保存bitmap
    public class SaveBitmapTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return saveBitmap((Bitmap[]) params);
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Object result) {
            onBitmapSaved((Bitmap) result);
        }

        protected Bitmap saveBitmap(Bitmap... params) {
            Bitmap bitmap = params[0];
            saveBitmapToGallery(activity,bitmap);
            return bitmap;
        }

        @SuppressLint("NewApi")
        protected void onBitmapSaved(Bitmap result) {
            bitmapSaved = true;
        }
    }
}
