/*
 * Lets the user pick up to nine photos from the device media store, grouped by album, and passes
 * the chosen paths on to SubmitLoadingActivity. A background task reads the thumbnail and image
 * tables, groups rows by bucket id into bucket beans, and then fills a grid whose first cell is a
 * camera tile backed by a placeholder item with id "firest". Ticking a checkbox updates the grid
 * adapter's selectedPaths and an activity-wide counter. The done button merges those paths into
 * the static pathList of app.valrelin.presenter.pending.ImageLoader2. Tapping a photo opens a
 * full-screen ViewPager popup over the current album, and a drop-down popup switches albums by
 * replacing the grid adapter.
 */
package app.valrelin.view.guiderTalking.dynamicDetail;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.guiderTalking.ImageBucketBean;
import app.valrelin.model.javabean.guiderTalking.ImageItemBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.view.BaseActivity;
import app.valrelin.view.guiderTalking.CustomerCameraActivity;
import app.valrelin.view.guiderTalking.ImageBucketAdapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.click.FastClickChecker;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.crop.CropHelper;
import com.sylarix.androidframe.common.file.FileUtils;
import com.sylarix.androidframe.common.permission.PermissionListener;
import com.sylarix.androidframe.common.permission.PermissionManager;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.crop.CropOptions;
import com.sylarix.module.net.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class PicActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    //intent传入的参数
    public static final String EXTRA_IMAGE_LIST        = "imagelist";
    // 拍照
    public static final int    REQUEST_CAMERA          = 5;
    // 图片裁剪
    public static final int    REQUEST_CROP            = 6;
    /**
     * Of these request codes, only REQUEST_CAMERA is handled in onActivityResult; REQUEST_CROP is
     * the code the crop screen is started with.
     */
    public static final int    REQUEST_SEND            = 6;
    public static final int    REQUEST_GALLERY         = 7;
    private static final String TAG = "PicActivity";
    private int screenHeight;//屏幕高度
    private LayoutInflater inflater;
    private String photoMode;//拍照模式
    public String tagIds;
    public String groupId;
    public String toUser;
    // 拍照相片路径
    private String cameraFilePath;
    // 裁剪的照片路径
    private Uri cropUri;
    //拍照的照片路径
    private Uri cameraUri;
    //展示图片文件夹的popupWindow
    private DirPopupWindow dirPopup;
    // 图片文件夹列表的适配器
    private ImageBucketAdapter dirAdapter;
    // 查看图片的popupWindow
    private PhotoPopupWindow photoPopup;
    // 缓存bitmap对象
    private Bitmap cachedBitmap;
    /**
     * Static, so the decoded launcher icon stays referenced after the activity is gone; initViews
     * decodes it again on every creation.
     */
    public static Bitmap DEFAULT_BITMAP;
    private TextView chooseDirView;//选择文件夹
    private TextView backView;//返回键
    private TextView countView;//计数
    private RelativeLayout bottomLayout;//底部布局
    public TextView doneButton;// 选择完毕，确定按钮
    //选择相册后的图片列表
    public GridView gridView;
    public ImageGridAdapter gridAdapter;
    /**
     * Index into bucketList for the album the grid shows; it starts at 0 because onPostExecute
     * first shows bucketList.get(0).
     */
    private int currentDirIndex = 0;// 当前选择的目录
   /**
    * The DirPopupWindow constructor hands this same list instance to the album adapter, so loading
    * refills it in place instead of replacing it.
    */
   ArrayList<ImageBucketBean> bucketList = new ArrayList<ImageBucketBean>();// 媒体的列表、包括(名称，所包含的图片列表--)
   ArrayList<ImageItemBean> currentImages = new ArrayList<ImageItemBean>(); // 当前的图片列表
   /**
    * Keys are image _id values as decimal strings, matching the string form of the _id column read
    * in loadImages.
    */
   HashMap<String, String> thumbnailPaths = new HashMap<String, String>(); // 图片id对应的缩略图路径
   List<HashMap<String, String>> hashMapList = new ArrayList<HashMap<String, String>>();
   /**
    * Filled by loadImages; being a HashMap, its iteration order, not the query order, decides the
    * album order in bucketList.
    */
   HashMap<String, ImageBucketBean> bucketMap = new HashMap<String, ImageBucketBean>(); // 相册id对应的相册
   private ContentResolver contentResolver;
    boolean isLoaded = false;
   /**
    * Guards the preview popup so that a rapid second tap does not rebuild and reshow it.
    */
   private FastClickChecker dismissGuard = new FastClickChecker();
    /**
     * Grid position including the camera tile at 0, so the matching pager page is one less.
     */
    private int clickedPosition; //当前点击图片的位置
    private ArrayList<ImageItemBean> pagerImages = new ArrayList<>(); //图片放大展示所需数据
    /**
     * Shared by every ImageGridAdapter created here, kept at most 9 by the checkbox handler, and
     * reseeded from pathList on an adapter's first bind.
     */
    private int selectedCount = 0;// 已选择图片的数量
    /**
     * Rebuilt by showPhotoPreview on each tap and read by the PhotoPopupWindow constructor, so it
     * must be set before that popup is created.
     */
    private View popupView;//popupWindow的view
    private RelativeLayout pagerContainer;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState, R.layout.activity_pic, 0);
    }

    @Override
    public void initViews() {
        super.initViews();
        setSwipeBackEnable(false);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full screen height, used as the preview popup height and to size the album popup.
        screenHeight = dm.heightPixels;

        // Built before any data is loaded, so its adapter wraps bucketList while that list is
        // still empty.
        dirPopup = new DirPopupWindow(this);

        chooseDirView = (TextView) findViewById(R.id.id_choose_dir);
        backView = (TextView) findViewById(R.id.tv_back);
        bottomLayout= (RelativeLayout) findViewById(R.id.id_bottom_ly);

        doneButton = (TextView)findViewById(R.id.bt);
        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Stays hidden until onPostExecute has an adapter ready.
        gridView.setVisibility(View.INVISIBLE);
        DEFAULT_BITMAP = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
    }



    @Override
    public void initData() {
        super.initData();
        Intent mIntent=getIntent();
         // Expected values are "photo" and "sendAllPhoto"; later code calls equals on it, so this
         // extra must be present.
         photoMode=mIntent.getStringExtra("photo");
        tagIds=mIntent.getStringExtra("tagIds");
        groupId=mIntent.getStringExtra("groupId");
        toUser=getIntent().getStringExtra("toUsers");

            // Loading runs off the main thread while listeners are attached at once, so the done
            // button can fire before gridAdapter exists, hence its null check.
            new LoadImagesTask().execute();

            setListeners();

    }

    public void setListeners() {
        backView.setOnClickListener(clickListener);
        chooseDirView.setOnClickListener(clickListener);
        // 选择完成
        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stays unclickable until onPause turns it back on, so a double tap cannot submit
                // twice.
                doneButton.setClickable(false);
                List<String> completeList=new ArrayList<String>();
                completeList.clear();
                // Collects each selected path once, in selectedPaths insertion order.
                if (gridAdapter != null) for (String path :
                        gridAdapter.selectedPaths.values()) {
                    if (!completeList.contains(path)) {
                        completeList.add(path);
                    }
                }
                for (int i = 0; i < completeList.size(); i++) {
                    // The shared list is capped at 9 and skips paths it already holds; for
                    // example, with 7 kept and 4 new paths, only the first two new ones are added.
                    if (app.valrelin.presenter.pending.ImageLoader2.pathList.size() < 9 && !app.valrelin.presenter.pending.ImageLoader2.pathList.contains(completeList.get(i))) {
                        String path = completeList.get(i);
                        app.valrelin.presenter.pending.ImageLoader2.pathList.add(path);
                        // Only these two modes also cache a scaled bitmap beside each path; an
                        // IOException is just printed, leaving the path without a cached bitmap.
                        if(photoMode.equals("photo")||photoMode.equals("sendAllPhoto")) {
                            try {
                                app.valrelin.presenter.pending.ImageLoader2.bitmapCache.add(app.valrelin.presenter.pending.ImageLoader2.loadScaledBitmap(path));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // A one-shot flag: when set, the page closes and the flag is cleared so the next
                // visit does not close again.
                if (app.valrelin.presenter.pending.ImageLoader2.compressEnabled) {
                    closePage();
                    app.valrelin.presenter.pending.ImageLoader2.compressEnabled = false;
                }
                // "photo" starts the submit screen for a result with request code 8;
                // "sendAllPhoto" forwards the tag, group and recipient extras instead.
                if (photoMode.equals("photo")) {
                    Intent intent = new Intent(PicActivity.this, SubmitLoadingActivity.class);
                    intent.putExtra("photos","photopic");
                    launchActivityForResult(intent, 8, false);
                } else if (photoMode.equals("sendAllPhoto")) {
                    Intent intent = new Intent(PicActivity.this, SubmitLoadingActivity.class);
                    intent.putExtra("tagIds",tagIds);
                    intent.putExtra("groupId",groupId);
                    intent.putExtra(AppConstants.EXTRA_TO_USER,toUser);
                    intent.putExtra("photos","sendAllPhoto");
                    launchActivity(intent, true);
                }
                // Runs for every mode, including one that matches neither branch.
                finish();
            }
        });
        // 图片主体
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.error(TAG, "-----------positio###n---------"+position);
                // Position 0 is the camera tile; the camera screen opens only once the CAMERA
                // permission is granted, and a denial does nothing.
                if (position == 0) {
                    PermissionManager.getInstance().request(PicActivity.this, new PermissionListener() {
                        @Override
                        public void onGranted(String requestCode) {
                            Intent intent = new Intent(PicActivity.this, CustomerCameraActivity.class);
                            String wayStationState="dynamic";
                            // The camera screen is told which flow started it; only the
                            // send-to-all flow also receives tag and group ids.
                            if(photoMode.equals("sendAllPhoto")){
                                intent.putExtra("tagIds",tagIds);
                                intent.putExtra("groupId",groupId);
                                wayStationState="sendAllCamera";
                            }
                            intent.putExtra("WayStationState",wayStationState);
                            launchActivity(intent, true);
                        }

                        @Override
                        public void onDenied(String reject) {

                        }
                    }, Manifest.permission.CAMERA);
                } else {
                    // clickedPosition must be stored before showPhotoPreview, which reads it to
                    // pick the first page.
                    clickedPosition = position;
                    showPhotoPreview();
                    // The preview view is rebuilt even on a fast click; only showing a new popup
                    // is skipped then.
                    if (!dismissGuard.isFastClick()) {
                        // The previous popup is dismissed first, so only one preview window is
                        // open.
                        if (photoPopup != null) {
                            photoPopup.dismiss();
                            photoPopup = null;
                        }
                        photoPopup = new PhotoPopupWindow(getApplicationContext());
                        photoPopup.showAtBottom(view);
                    }
                }
            }
        });
    }
    protected void onPause() {
        super.onPause();
        // Turns the done button back on when the user comes back to this screen after leaving it.
        if (doneButton != null)
            doneButton.setClickable(true);
    }
    protected void onDestroy() {
        super.onDestroy();
        // Released collections are left null; the load task and loadImages check for null before
        // using them.
        bucketList = null;
        currentImages = null;
        thumbnailPaths = null;
        hashMapList = null;
        bucketMap = null;
        cachedBitmap = null;
        System.gc();
    }

    /**
     * Switching folders swaps in a new adapter with an empty selectedPaths. Only paths already in
     * app.valrelin.presenter.pending.ImageLoader2.pathList are carried over when its rows are bound.
     */
    AdapterView.OnItemClickListener dirItemClickListener = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            LogUtils.error(TAG, "position="+position );
            currentDirIndex = position;
            ImageBucketBean bucket = dirAdapter.getBucket(position);
            if (bucket == null) {
                return;
            }
            // This local shadows the bucketList field and is the bucket's own image list, so the
            // placeholder below is stored in the bucket itself.
            ArrayList<ImageItemBean> bucketList = bucket.imageList;
            // The id check keeps repeated picks of the same album from stacking placeholders;
            // get(0) works because albums with no images were dropped after loading.
            if(!bucketList.get(0).getImageId().equals("firest")){
                ImageItemBean firestImage=new ImageItemBean();
                firestImage.setImageId("firest");
                firestImage.setImagePath(bucketList.get(0).getImagePath());
                bucketList.add(0,firestImage);
            }
            // Each album gets a fresh adapter, so its selectedPaths starts empty and its first
            // bind reseeds the counter from pathList.
            gridAdapter = new ImageGridAdapter(PicActivity.this, bucketList);
            gridView.setAdapter(gridAdapter);
            dirPopup.dismiss();
        }

    };

        View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.id_choose_dir:
                    // The album list drops down below the bottom bar.
                    dirPopup.showDropDown(bottomLayout);
                    break;
                case R.id.tv_back:
                    closePage();
                    break;
            }
        }
    };


    @SuppressWarnings("deprecation")
    private void showPhotoPreview() {
        // Kept in a field because PreviewPagerAdapter inflates its pages with it.
        inflater = getLayoutInflater();
        popupView = inflater.inflate(R.layout.activity_photon, null);
        countView = (TextView) popupView.findViewById(R.id.tv_num);
        ImageView imageView= (ImageView) popupView.findViewById(R.id.photos_settings_iv);
        imageView.setVisibility(View.GONE);
        Button btn= (Button) popupView.findViewById(R.id.photo_bt_exit);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPopup.dismiss();
            }
        });
        pagerContainer = (RelativeLayout) popupView.findViewById(R.id.container);
        viewPager = (ViewPager)popupView.findViewById(R.id.viewpager);
        pagerImages.clear();
        // Copies the album picked by currentDirIndex; for the first album this list has no
        // placeholder, since onPostExecute added it to currentImages only.
        pagerImages.addAll(bucketList.get(currentDirIndex).imageList);
        // Removing the placeholder aligns pages with grid positions minus one.
        if(pagerImages.size()>0 && pagerImages.get(0).getImageId().equals("firest")){
            pagerImages.remove(0);
        }
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(10);
        // Touches anywhere in the container are forwarded to the pager, so drags beside its page
        // area still swipe.
        pagerContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });
        viewPager.setAdapter(new PreviewPagerAdapter());
        viewPager.setOnPageChangeListener(this);
        // Example: tapping grid position 3 opens page 2 and the counter shows "3".
        viewPager.setCurrentItem(clickedPosition - 1);
        countView.setText(clickedPosition+"");
    }

    /**
     * 浏览大图的Pager
     */
    class PreviewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pagerImages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.guide_item, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.icon);
            // Past the end, the view is returned without being attached to the container.
            if (position < pagerImages.size()) {
                String path = pagerImages.get(position).getImagePath();
                ImageLoader2.getInstance().displayImage(path, imageView);
                container.addView(view);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a page closes the preview.
                    photoPopup.dismiss();
                }
            });
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own view object.
            return view == object;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if(viewPager!=null){
            // Redraws the pager on every scroll step.
            viewPager.invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Writes the raw zero-based page index.
        countView.setText(""+position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public String getPagerImagePath(int position) {
        // Returns null for any position at or beyond the list size instead of throwing.
        if (position >= pagerImages.size())
            return null;
        return pagerImages.get(position).getImagePath();
    }

    /**
     * 从媒体库读取图片，按相册分组
     */
    void loadImages() {
        System.currentTimeMillis();
        // Thumbnails are read first so each image item can be given its thumbnail path as it is
        // built.
        loadThumbnails();
        String[] columns = {"_id", "bucket_id", "picasa_id", "_data", "_display_name", "title", "_size",
                "bucket_display_name"};
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
        if (cursor.moveToFirst()) {
            int idIndex = cursor.getColumnIndexOrThrow("_id");
            int dataIndex = cursor.getColumnIndexOrThrow("_data");
            int bucketNameIndex = cursor.getColumnIndexOrThrow("bucket_display_name");
            int bucketIdIndex = cursor.getColumnIndexOrThrow("bucket_id");
            do {
                String id = cursor.getString(idIndex);
                String path = cursor.getString(dataIndex);
                String bucketName = cursor.getString(bucketNameIndex);
                String bucketId = cursor.getString(bucketIdIndex);
                // File.length returns 0 for missing as well as empty files, so both are skipped.
                if (new File(path).length() != 0L) {
                    HashMap<String, ImageBucketBean> buckets = this.bucketMap;
                    if (buckets == null) {
                        // The map is nulled in onDestroy; the load stops if the activity is gone
                        // mid-query.
                        return;
                    }
                    ImageBucketBean bucket = buckets.get(bucketId);
                    // An album bean is created on the first row seen for its bucket id and takes
                    // that row's display name.
                    if (bucket == null) {
                        bucket = new ImageBucketBean();
                        this.bucketMap.put(bucketId, bucket);
                        bucket.imageList = new ArrayList<>();
                        bucket.bucketName = bucketName;
                    }
                    // Albums can be created and still keep a count of 0 when none of their files
                    // pass this check; the load task removes those.
                    if (FileUtils.isImage(path)) {
                        bucket.count++;
                        ImageItemBean item = new ImageItemBean();
                        item.setImageId(id);
                        item.setImagePath(path);
                        item.setThumbnailPath(thumbnailPaths.get(id));
                        bucket.imageList.add(item);
                    }
                }
            } while (cursor.moveToNext());
        }
        for (Map.Entry<String, ImageBucketBean> entry : this.bucketMap.entrySet()) {
            ImageBucketBean bucket = entry.getValue();
            for (int i = 0; i < bucket.imageList.size(); i++) {
                ImageItemBean item = bucket.imageList.get(i);
            }
        }
        // Lets getBucketList(false) skip the query on later calls.
        this.isLoaded = true;
        cursor.close();
    }

    private void loadThumbnails() {
        String[] columns = {"_id", "image_id", "_data"};
        readThumbnails(contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, columns, null, null, null));
    }

    /**
     * 记录图片id对应的缩略图路径
     */
    private void readThumbnails(Cursor cursor) {
        if (cursor.moveToFirst()) {
            int imageIdIndex = cursor.getColumnIndex("image_id");
            int dataIndex = cursor.getColumnIndex("_data");
            do {
                int imageId = cursor.getInt(imageIdIndex);
                String path = cursor.getString(dataIndex);
                // Keys match the _id strings, e.g. image_id 42 becomes "42"; a later thumbnail row
                // for the same image overwrites the earlier one.
                thumbnailPaths.put("" + imageId, path);
            } while (cursor.moveToNext());
        }
    }

    public ArrayList<ImageBucketBean> getBucketList(boolean refresh) {
        // Same as refresh || !isLoaded: reload on request or when nothing has been loaded yet.
        if (refresh || !refresh && !isLoaded) {
            loadImages();
        }
        ArrayList<ImageBucketBean> list = new ArrayList<>();
        HashMap<String, ImageBucketBean> buckets = bucketMap;
        if (buckets == null) {
            // After onDestroy an empty list is returned.
            return list;
        }
        // The result is a new list each call, ordered by HashMap iteration.
        for (Map.Entry<String, ImageBucketBean> entry : buckets.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    /**
     * 图片浏览窗口
     */
    public class PhotoPopupWindow extends PopupWindow {

        /**
         * Full width and full screen height, focusable, and closed only by its own exit button or
         * page taps, since outside touches are off.
         */
        public PhotoPopupWindow(Context context) {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(screenHeight);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(false);
            setContentView(popupView);
        }

        public void showAtBottom(View view) {
            // Places the popup with Gravity.CENTER_VERTICAL in the window of the given view, with
            // no offsets.
            showAtLocation(view, Gravity.CENTER_VERTICAL, 0, 0);
        }

    }

    /**
     * 图片文件夹选择窗口
     */
    public class DirPopupWindow extends PopupWindow {

        public DirPopupWindow(Context context) {
            View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.list_dir, null);
            ListView listView = (ListView) view.findViewById(R.id.lv_dir);
            listView.setOnItemClickListener(dirItemClickListener);
            // Sets the activity's dirAdapter over the bucketList field, which the load task later
            // fills.
            dirAdapter = new ImageBucketAdapter(PicActivity.this, bucketList);
            listView.setAdapter(dirAdapter);
            setAnimationStyle(R.style.anim_popup_dir);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Seventy percent of screen height; for example, 1920 pixels gives 1344.
            setHeight((int) (screenHeight * 0.7));
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            // Outside touches close the album list, unlike the preview popup.
            setOutsideTouchable(true);
            setContentView(view);
        }

        public void showDropDown(View view) {
            showAsDropDown(view, 0, 0);
        }

    }

    /**
     * 异步加载图片列表
     */
    class LoadImagesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Must be set before getBucketList, since loadImages queries through it.
            contentResolver = getContentResolver();
            // Read once: onDestroy may set the field to null while the media load runs.
            ArrayList<ImageBucketBean> buckets = bucketList;
            if (buckets != null) {
                // Cleared and refilled in place so the album adapter keeps seeing the same list
                // instance.
                buckets.clear();
                buckets.addAll(getBucketList(false));
                for (int i=0; i<buckets.size();i++){
                    // Drops albums with no images; i-- makes the next pass check the element that
                    // shifted into slot i.
                    if(buckets.get(i).count==0){
                        buckets.remove(i);
                        i--;
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            gridView.setVisibility(View.VISIBLE);
            initViewsAfterLoad();
            // 设置数据
            if(!CollectionUtils.isEmpty(bucketList)) {
                // Copies the first album's items, so the placeholder added below does not enter
                // that album's own list.
                currentImages.addAll(bucketList.get(0).imageList);
            }
            // Prepends the camera-tile placeholder, reusing the first image's path, unless one is
            // already at the front.
            if(!CollectionUtils.isEmpty(currentImages)&&!currentImages.get(0).getImageId().equals("firest")){
                ImageItemBean firestImage=new ImageItemBean();
                firestImage.setImageId("firest");
                firestImage.setImagePath(currentImages.get(0).getImagePath());
                currentImages.add(0,firestImage);
            }
            gridAdapter = new ImageGridAdapter(PicActivity.this, currentImages);
            gridView.setAdapter(gridAdapter);
            gridAdapter.setOnSelectListener(new OnSelectCountListener() {

                @Override
                public void onCountChanged(int count) {
                    // Keeps the done button label in step with the selection count.
                    doneButton.setText("完成(" + count + ")");
                }
            });
        }
    }

    /**
     * 图片适配区gridAdapter
     */
    class ImageGridAdapter extends BaseAdapter {

        private Handler handler;
        private boolean checked;
        private int position;
        private OnSelectCountListener selectListener = null;
            final String tag = getClass().getSimpleName();
        /**
         * Maps each selected path to itself; insertion order is the order the done button submits.
         */
        public LinkedHashMap<String, String> selectedPaths = new LinkedHashMap<String, String>();
        /**
         * Lets the counter seed from pathList only once per adapter.
         */
        boolean firstBind = true;
        private Activity context;
        private List<ImageItemBean> images;

        @Override
        public Object getItem(int position) {
            return getImageItem(position);
        }

        public ImageGridAdapter(BaseActivity context, ArrayList<ImageItemBean> images) {
            this.context = context;
            this.images = images;
        }

        public void setOnSelectListener(OnSelectCountListener listener) {
            this.selectListener = listener;
        }

        @Override
        public int getCount() {
            return images != null ? images.size() : 0;
        }

        public ImageItemBean getImageItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holderRef;
            // Rows are recycled: a new view gets a holder stored as its tag, a reused one reads it
            // back.
            if (convertView == null) {
                holderRef = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_image_grid, null);
                holderRef.checkBox = (CheckBox) convertView.findViewById(R.id.cb_checkBox);
                holderRef.imageView = (ImageView) convertView.findViewById(R.id.image);
                holderRef.textView = (TextView) convertView.findViewById(R.id.item_image_grid_text);
                convertView.setTag(holderRef);
            } else {
                holderRef = (ViewHolder) convertView.getTag();
            }
            final ImageItemBean item = images.get(position);
            // Keeps the checkbox drawn above the image.
            holderRef.checkBox.bringToFront();
            if (position == 0){
                // The camera tile shows a fixed icon with no tint and no checkbox.
                holderRef.imageView.setImageResource(R.drawable.ic_phto);
                holderRef.imageView.setColorFilter(null);
                holderRef.checkBox.setVisibility(View.INVISIBLE);
            }else {
                holderRef.checkBox.setVisibility(View.VISIBLE);
                // Falls back to the thumbnail path when the image path is empty.
                if(!StringUtils.isEmpty(item.getImagePath()))
                ImageLoader2.getInstance().displayImage(item.getImagePath(), holderRef.imageView);
                else
                    ImageLoader2.getInstance().displayImage(item.getThumbnailPath(),holderRef.imageView);
            }
            // On the first bind only, the counter starts from the number of paths already kept in
            // app.valrelin.presenter.pending.ImageLoader2.
            if (app.valrelin.presenter.pending.ImageLoader2.pathList.size() > 0&&firstBind) {
                if (selectListener != null)
                    selectListener.onCountChanged(app.valrelin.presenter.pending.ImageLoader2.pathList.size());
                selectedCount=app.valrelin.presenter.pending.ImageLoader2.pathList.size();
                firstBind=false;
            }
            // On every bind, paths already kept in the shared list mark matching items selected
            // and are added to selectedPaths, so they survive into the done step even from another
            // album.
            for (int i = 0; i < app.valrelin.presenter.pending.ImageLoader2.pathList.size(); i++) {
                String path = app.valrelin.presenter.pending.ImageLoader2.pathList.get(i);
                // A substring match: the item counts as selected when its path contains a kept
                // path.
                if (item.getImagePath().contains(path)) {
                    item.setSelected(true);
                }
                if (!selectedPaths.containsValue(path)) {
                    selectedPaths.put(path, path);
                }
            }
            final ViewHolder finalHolderRef = holderRef;
            holderRef.checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String path = images.get(position).getImagePath();
                    // Below the cap of 9, a tap toggles the item between selected and unselected.
                    if(selectedCount<9){
                        if (!item.isSelected()) {
                            item.setSelected(true);
                            // A translucent black tint marks a selected image.
                            finalHolderRef.imageView.setColorFilter(Color.parseColor("#77000000"));
                            selectedPaths.put(path, path);
                            selectedCount++;
                        } else {
                            item.setSelected(false);
                            finalHolderRef.imageView.setColorFilter(null);
                            finalHolderRef.textView.setBackgroundColor(0x00000000);
                            selectedPaths.remove(path);
                            // Also removed from the shared list so later binds do not mark it
                            // again.
                            app.valrelin.presenter.pending.ImageLoader2.pathList.remove(path);
                            selectedCount--;
                        }
                    }else{
                        // CheckBox has already toggled before this click listener runs; checked
                        // here means an attempt to add a tenth image, which is refused and
                        // unticked.
                        if(finalHolderRef.checkBox.isChecked()) {
                            ToastUtils.show(PicActivity.this, "最多选择9张图片");
                            finalHolderRef.checkBox.setChecked(false);
                        }else{
                            item.setSelected(false);
                            finalHolderRef.imageView.setColorFilter(null);
                            finalHolderRef.textView.setBackgroundColor(0x00000000);
                            selectedPaths.remove(path);
                            app.valrelin.presenter.pending.ImageLoader2.pathList.remove(path);
                            selectedCount--;
                        }
                    }
                    if (selectListener != null)
                        selectListener.onCountChanged(selectedCount);
                    // Updated directly as well as through the listener, so it changes even when no
                    // listener is set.
                    doneButton.setText("完成(" + selectedCount + ")");
                }
            });
            // setChecked does not fire the click listener, so restoring a recycled row does not
            // change the counts.
            holderRef.checkBox.setChecked(item.isSelected());
            return convertView;
        }

        class ViewHolder {
            private ImageView imageView;
            private CheckBox checkBox;
            private TextView textView;
        }
    }

    private interface OnSelectCountListener {
        /**
         * 选择变化时执行此方法
         * @param count 选中的数量
         */
        void onCountChanged(int count);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAMERA:
                // A new photo is handled only while fewer than 9 paths are kept.
                if (app.valrelin.presenter.pending.ImageLoader2.pathList.size() < 9) {
                    if (resultCode == Activity.RESULT_OK) {
                        CropOptions cropOptions = new CropOptions();
                        cropOptions.setSourceUri(cropUri);
                        cropOptions.setOutputUri(cameraUri);
                        // Crops to 3:2 at screen width by a third of screen height; for example, a
                        // 1080x1920 screen gives 1080x640.
                        cropOptions.setAspectX(3);
                        cropOptions.setAspectY(2);
                        cropOptions.setOutputX(ScreenUtils.getScreenWidth());
                        cropOptions.setOutputY(ScreenUtils.getScreenHeight() / 3);
                        CropHelper.startCrop(this, cropOptions, REQUEST_CROP);
                        // The photo path is added to the shared list when the crop screen is
                        // started, before any crop result returns, and then the page closes.
                        app.valrelin.presenter.pending.ImageLoader2.pathList.add(new File(cameraFilePath)
                                    .getPath());
                            closePage();
                    }
                }
                break;
        }
    }
}
