/*
 * Shows upload progress while the picked bitmaps are sent one at a time, then publishes a new
 * dynamic, returns from a plain photo upload, or group-sends the images. The "photos" extra
 * chooses the mode and which shared ImageLoader2 list supplies the bitmaps. initView starts the
 * first image, and each success callback starts the next: through the handler for uploads, or by
 * calling sendAllPics again for group sends. Upload results build up in resultBuffer and are
 * posted with the product ids when publishing. Back navigation and completed group sends clear the
 * shared lists, and cancelled stops group-send callbacks once the user backs out.
 */
package app.valrelin.view.guiderTalking.dynamicDetail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.decorate.FlagHolder;
import app.valrelin.model.javabean.ProductInfoBean;
import app.valrelin.model.javabean.guiderTalking.DynamicDetailAddingInfoBean;
import app.valrelin.model.response.BaseResponse;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppNavigator;
import app.valrelin.presenter.pending.ImageLoader2;
import app.valrelin.view.BaseActivity;
import app.valrelin.view.guiderTalking.GuiderTalkingActivity;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.image.BitmapUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.VolleyResponseHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 动态发表中页面
 * 上传图片后发表动态或群发图片
 */
public class SubmitLoadingActivity extends BaseActivity implements View.OnClickListener {

    private ProgressBar progressBar;
    private TextView percentText;
    private ImageView imageView;

    /**
     * Set only in publish mode; supplies the text that is published and shown on the success page.
     */
    private DynamicDetailAddingInfoBean dynamicInfo;
    /**
     * Holds the same list object as the chosen ImageLoader2 field, so clearPicCache empties it
     * too.
     */
    private List<Bitmap> bitmaps;
    private ArrayList<ProductInfoBean> productInfoList;

    private File tempFile;
    //标记用户是否点击返回键
    private boolean cancelled;

    /**
     * A handler message whose arg1 equals MODE_PHOTO makes the handler upload the bitmap at index
     * arg2.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_PHOTO = 1;
    /**
     * Index of the image whose upload result comes next; uploadImage advances it after each
     * code-000 response.
     */
    private int uploadIndex;
    /**
     * Index of the image being group-sent; initView reads position 0, and sendAllPics moves it
     * forward.
     */
    private int currentPosition = 0;

    /**
     * Collects one "all,height,width,half~#a6" entry per uploaded image, with the separator kept
     * after the last one, and becomes the image info for publishDynamic.
     */
    private StringBuffer resultBuffer = new StringBuffer();
    private StringBuffer itemBuffer = new StringBuffer();
    /**
     * Product ids joined by buildItemIds; stays empty when no products were chosen.
     */
    private String itemIds = "";
    /**
     * Keeps the first non-empty half URL returned, which is later passed to the success page.
     */
    private String halfImageUrl = "";
    private String photosType = "";
    /**
     * Group-send targets read from the intent; sendAllPics prefers tagIds, then groupId, then
     * toUser.
     */
    public String tagIds;
    public String groupId;
    private String toUser;
    //已发布动态的id
    private String dynamicId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState, R.layout.activity_published_state, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("发表中...");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.pb_publising_publishstate);
        percentText = (TextView) findViewById(R.id.tv_publishpercent_publishstate);
        imageView = (ImageView) findViewById(R.id.img_publishimg_publishstate);

        // photosType is compared with equals below, so the launching intent must carry the
        // "photos" extra.
        Intent intent = getIntent();
        photosType = intent.getStringExtra("photos");
        tagIds = intent.getStringExtra("tagIds");
        groupId = intent.getStringExtra("groupId");
        toUser = intent.getStringExtra(AppConstants.EXTRA_TO_USER);

        // Camera modes read bitmapList and album modes read bitmapCache. Any other value means
        // publishing a dynamic, which also reads the info and "ductInfoList" extras and builds
        // itemIds before taking bitmapCache.
        if(photosType.equals("yesphoto") || photosType.equals("sendAllCamera")){//拍照
            bitmaps = ImageLoader2.bitmapList;
        }else if(photosType.equals("photopic") || photosType.equals("sendAllPhoto")){//相册
            bitmaps = ImageLoader2.bitmapCache;
        }else {//发表动态
            dynamicInfo = (DynamicDetailAddingInfoBean) intent.getSerializableExtra("info");
            productInfoList = (ArrayList<ProductInfoBean>) intent.getSerializableExtra("ductInfoList");
            buildItemIds(productInfoList);
            bitmaps = ImageLoader2.bitmapCache;
        }
        // Only the first bitmap is handled here; the rest follow from the result callbacks. An
        // empty list, a null bitmap or any exception while compressing ends in
        // showImageTooLargeError.
        try{
            Bitmap bitmap = bitmaps.get(currentPosition);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                String compressedBase64 = null;
                // Quality 75 is used here and for every later image in both chains.
                compressedBase64 = BitmapUtils.compressBitmap(bitmap, 75);
                // The two sendAll modes go to the group-send chain; every other mode uploads
                // through uploadPhotos.
                if (photosType.equals("sendAllPhoto") || photosType.equals("sendAllCamera")) {
                    //群发图片信息
                    sendAllPics(compressedBase64);
                } else {
                    if (photosType.equals("yesphoto")) {
                        uploadPhotos(compressedBase64);
                    } else {
                        uploadPhotos(compressedBase64);
                    }
                }
            } else {
                showImageTooLargeError();
            }
        }catch (Exception e) {
            showImageTooLargeError();
        }
    }

    /**
     * 显示图片无法使用的提示信息，并退出该页面
     */
    private void showImageTooLargeError(){
        // Clears the shared lists and leaves through finishPublish, so the refresh event and
        // result code 8 are still delivered.
        ToastUtils.show(this, "图片像素太差，请重新选择图片！");
        clearPicCache();
        finishPublish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                // Group-sending from the album asks for confirmation first. Other modes mark
                // cancelled, cancel this activity's pending requests, clear the shared lists and
                // close with a slide-right animation.
                if(photosType.equals("sendAllPhoto")){
                    confirmExit();
                }else{
                    cancelled = true;
                    ShopSupportApi.getInstance().cancelRequest(this);
                    clearPicCache();
                    this.finish();
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
                break;
        }
    }

    /**
     * 清空缓存的图片信息列表
     */
    private void clearPicCache() {
        // All four shared ImageLoader2 lists are cleared together, so a later screen never sees
        // leftover picks from this submission.
        if (ImageLoader2.bitmapCache.size() > 0) {
            ImageLoader2.bitmapCache.clear();
        }
        if (ImageLoader2.pathList.size() > 0) {
            ImageLoader2.pathList.clear();
        }
        if (ImageLoader2.recycledBitmaps.size() > 0) {
            ImageLoader2.recycledBitmaps.clear();
        }
        if (ImageLoader2.bitmapList.size() > 0) {
            ImageLoader2.bitmapList.clear();
        }
    }

    /**
     * 根据选择的商品生成 itemId,itemType 以~#a6拼接的字符串
     * @param productList
     */
    private void buildItemIds(ArrayList<ProductInfoBean> productList){
        // Each product adds "localItemId,itemType~#a6", and the trailing four-character separator
        // is cut afterwards. For example, products (11,2) and (12,3) give "11,2~#a612,3~#a6",
        // trimmed to "11,2~#a612,3". An empty list leaves itemIds as "".
        for (int i = 0; i < productList.size(); i++) {
            itemBuffer.append(productList.get(i).getLocalItemId() + "," + productList.get(i).getItemType() + "" + "~#a6");
        }
        if (itemBuffer.length() > 4)
            itemIds = new String(itemBuffer.substring(0, itemBuffer.length() - 4));
    }

    /**
     * 上传图片
     * @param compressedBase64
     */
    private void uploadPhotos(final String compressedBase64) {
        // form is "1" for photopic and yesphoto and "0" for publish mode; the list size tells
        // uploadImage when the chain is done.
        uploadImage(compressedBase64, (photosType.equals("photopic") || photosType.equals("yesphoto")) ? "1" : "0", bitmaps.size());
    }

    /**
     * 实际上传图片到指定服务器
     * @param compressedBase64
     * @param form -- 相册或拍照上传为1，否则为0
     * @param size
     */
    private void uploadImage(final String compressedBase64, String form, final int size) {
        ShopSupportApi.getInstance().postGuiderImage(new ApiCallback(this) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                // Only a code-000 response advances the chain. Any other code shows the server
                // message, uploads nothing further and leaves the page open.
                if (response.isCode000()) {
                    String result = response.getResult().toString();
                    JSONObject jsonObject = new JSONObject(result);
                    String half = jsonObject.getString("half");
                    if(StringUtils.isEmpty(halfImageUrl))
                        halfImageUrl = half;
                    String image = jsonObject.getString("all");
                    // Progress grows by the integer 100/size per image; for example, 3 images add
                    // 33 each to reach 99, and the completion branch then sets 100.
                    progressBar.setProgress(progressBar.getProgress() + 100 / bitmaps.size());
                    percentText.setText(progressBar.getProgress() + "%");
                    // uploadIndex still points at the image just uploaded here; it advances only
                    // after that image's size is recorded.
                    imageView.setImageBitmap(bitmaps.get(uploadIndex));
                    resultBuffer.append(image + "," + bitmaps.get(uploadIndex).getHeight() + "," + bitmaps.get(uploadIndex).getWidth() + "," + half + "~#a6");
                    uploadIndex++;
                    // While images remain, the next upload is queued as a MODE_PHOTO message
                    // carrying the new index, so uploads run one after another. A single image
                    // skips this because size > 1 fails, and the next branch then matches since
                    // uploadIndex 1 equals size.
                    if(size > 1 && uploadIndex <= size-1){ // 通过 handler 上传下一张图片
                        Message msg = handler.obtainMessage();
                        msg.arg1 = 1;
                        msg.arg2 = uploadIndex;
                        handler.sendMessage(msg);
                    } else if (size == uploadIndex) { //图片上传完毕跳转
                        progressBar.setProgress(100);
                        percentText.setText("100%");
                        imageView.setImageBitmap(bitmaps.get(size - 1));
                        // yesphoto returns at once, photopic clears the shared lists first, and
                        // publish mode passes content, itemIds and resultBuffer to publishDynamic.
                        if (photosType.equals("yesphoto")){
                            finishPublish();
                            if (null != tempFile) {
                                tempFile.deleteOnExit();
                            }
                        } else if(photosType.equals("photopic")) {
                            clearPicCache();
                            finishPublish();
                        } else {
                            publishDynamic(dynamicInfo.getContent(), itemIds, new String(resultBuffer));
                        }
                        ToastUtils.show(SubmitLoadingActivity.this, "图片上传成功！");
                    }
                } else {
                    ToastUtils.show(SubmitLoadingActivity.this, response.getMessage());
                }
            }

            @Override
            public void onError(int errorCode) {
                // A network error only shows a toast; the chain stops and the page stays open.
                ToastUtils.show(SubmitLoadingActivity.this, "上传失败，请检查网络");
            }
        }, compressedBase64, form);
    }

    /**
     * 通知刷新并返回结果后关闭页面
     */
    private void finishPublish() {
        // Posts a FlagHolder set to true on EventBus, then returns result code 8 with a "backway"
        // extra before closing.
        EventBus.getDefault().post(new FlagHolder().setFlag(true));
        Intent intent = new Intent(SubmitLoadingActivity.this, GuiderTalkingActivity.class);
        intent.putExtra("backway", "backway");
        setResult(8, intent);
        finishPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back-key event and makes the same choice as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if(photosType.equals("sendAllPhoto")){
                confirmExit();
            }else{
                cancelled = true;
                clearPicCache();
                this.finish();
                overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
            }
            return false;
        }
        return false;
    }

    /**
     * Created on the activity's thread, so each queued upload starts there; arg2 is the index set
     * in uploadImage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.arg1 == MODE_PHOTO) {
                String compressImage = BitmapUtils.compressBitmap(bitmaps.get(message.arg2),75);
                uploadPhotos(compressImage);
            }
            super.handleMessage(message);
        }
    };

    /**
     * 发表动态
     * @param content
     * @param itemIds
     * @param imgInfo
     */
    private void publishDynamic(String content, String itemIds, String imgInfo){
        // The guider id from the current session identifies the author.
        int guiderId = AppConfig.UserSession.getGuiderId();
        ShopSupportApi.getInstance().commitGuiderDynamic(guiderId, content, itemIds, imgInfo, new VolleyResponseHandler(this){
            @Override
            public void onFailure(VolleyError error) {
                // Both failure paths close the page through finishPage without setting a result
                // code.
                ToastUtils.show(SubmitLoadingActivity.this, "发表动态失败，请检查网络");
                finishPage();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                BaseResponse baseResponse = new BaseResponse(jsonObject);
                // A response that is not a success shows a message and closes the page.
                if(baseResponse.isSuccess()){
                    clearPicCache();
                    // The new dynamic's id is kept for the success page.
                    dynamicId = baseResponse.getResultString("id");
                    EventBus.getDefault().post(new FlagHolder().setFlag(true));
                    openSubmitSuccess();
                } else {
                    ToastUtils.show(SubmitLoadingActivity.this, "发表动态失败");
                    finishPage();
                }
            }
        });
    }

    private void openSubmitSuccess(){
        // The response is not inspected: any result opens the submit-success page with dynamicId,
        // the dynamic's content and halfImageUrl. An error still reports that the dynamic was
        // published and closes the page.
        ShopSupportApi.getInstance().getIsBindSocialMiniApp(new ApiCallback(this, false, false){
            @Override
            public void onResult(JsonResponse response) throws Exception {
                    AppNavigator.openDynamicSubmitSuccess(SubmitLoadingActivity.this, dynamicId, dynamicInfo.getContent(), halfImageUrl);
                    finishPage();
            }

            @Override
            public void onError(int code) {
                SubmitLoadingActivity.this.showToast("动态已发布成功");
                finishPage();
            }
        });
    }

    /**
     * 群发图片信息
     *
     * @param url 压缩后的图片数据
     */
    private void sendAllPics(final String url){
        // type picks the target: 0 with tagIds when tagIds is non-empty, otherwise 1 with groupId,
        // otherwise 2 with toUser. When none of them is non-empty, type stays 0 and content is
        // tagIds as read.
        int type = 0;
        if(StringUtils.isEmpty(tagIds)){
            if(!StringUtils.isEmpty(groupId)){
                type = 1;
            }else if(!StringUtils.isEmpty(toUser)){
                type = 2;
            }
        }
        String content = "";
        if (type == 0)
            content = tagIds;
        else if (type == 1)
            content = groupId;
        else if (type == 2)
            content = toUser;
        com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();
        // The image name is "sendAllPic_" plus the current local time as yyyyMMddHHmmss digits,
        // made by stripping the dashes, space and colons, then ".jpg".
        obj.put("imageName","sendAllPic_"+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()).replace("-", "").replace(" ", "").replace(":", "")+".jpg");
        obj.put("imageData",url);
        // The image travels as a fastjson object with its name and compressed data, sent as
        // message type "RC:ImgMsg" together with the target type as a string and its content.
        ShopSupportApi.getInstance().sendNewGroupMsg("", "", obj.toJSONString(), "RC:ImgMsg", Integer.toString(type), content, 0, new ApiCallback(SubmitLoadingActivity.this) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                // The next image, if any, comes from bitmaps, which is bitmapList for
                // "sendAllCamera".
                if(currentPosition + 1 < bitmaps.size()){
                    // cancelled is checked before any view is touched, so once the user confirms
                    // exit no further image is sent.
                    if (cancelled) return;
                    progressBar.setProgress(progressBar.getProgress() + 100 / bitmaps.size());
                    percentText.setText(progressBar.getProgress() + "%");
                    // The view shows the image just sent; currentPosition then moves on so the
                    // next image is compressed and sent.
                    imageView.setImageBitmap(bitmaps.get(currentPosition));
                    currentPosition++;
                    String compressImage = BitmapUtils.compressBitmap(bitmaps.get(currentPosition),75);
                    sendAllPics(compressImage);
                }else{
                    // For the last image, progress is forced to 100. Unless cancelled, the
                    // position then resets, the shared lists are cleared and the page closes.
                    progressBar.setProgress(100);
                    percentText.setText("100%");
                    if (cancelled) return;
                    imageView.setImageBitmap(bitmaps.get(currentPosition));
                    ToastUtils.show(SubmitLoadingActivity.this, "群发送成功");
                    currentPosition = 0;
                    clearPicCache();
                    finishPage();
                }
            }

            @Override
            public void onError(int code) {
                // A send error stops the batch and closes the page.
                ToastUtils.show(SubmitLoadingActivity.this, "群发送失败");
                finishPage();
            }
        });
    }

    /**
     * Asks before leaving a group send. Confirming marks cancelled so that pending send callbacks
     * stop, clears the shared lists and closes the page; the other button only dismisses the
     * dialog.
     */
    private void confirmExit(){
        //提示信息
        new AlertDialog.Builder(SubmitLoadingActivity.this)
                .setTitle("提示")
                .setMessage("确定要退出吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelled = true;
                        clearPicCache();
                        ShopSupportApi.getInstance().cancelRequest(this);
                        finishPage();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

}
