/*
 * Shows the guider's photo album as date groups in a RecyclerView. PhotoGroupAdapter holds the
 * groups, and each bound group row gets a PhotoGridAdapter that lays out its photos in a grid. A
 * HeaderFooterAdapter wraps the groups, with the anchor view above them and a footer below.
 * attachAnchorView must run before setPhotos, refresh or getPhotoCount, because it creates the
 * adapters those calls use. photoList is one flat list of photos across all groups, shared by the
 * grid adapters and both click listeners. An image tap opens a picture browser over every photo,
 * and a delete tap asks the server to remove the photo and then drops it from its group locally.
 */
package app.valrelin.view.guiderTalking;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.guiderTalking.GuiderTalkingAlbumBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.pictureSaver.PictureBrowser;
import com.sylarix.androidframe.common.ViewFinder;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.display.ScreenUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.VolleyResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class ShoppersPhotosView {
    private GuiderTalkingActivity activity;
    private PhotoGroupAdapter photosAdapter;
    private RecyclerView recyclerView;
    /**
     * The wrapper actually set on the RecyclerView, so group changes must also be announced to it.
     */
    private HeaderFooterAdapter headerAdapter;
    /**
     * The root of the footer layout, which contains both the empty-state block and the end-of-list
     * block.
     */
    private View footerView;
    private View emptyFooterView;
    private View shoppersFooterView;
    /**
     * Collects every grid adapter created while binding, so a deletion can tell each one to
     * redraw.
     */
    private ArrayList<PhotoGridAdapter> gridAdapters = new ArrayList<>();
    private View anchorView;
    /**
     * The page size from the last setPhotos call; the end-of-list block appears once the group
     * count reaches it.
     */
    private int pageSize;
    private static final String TAG = "ShoppersPhotosView";
    /**
     * Rebuilt from all groups whenever a PhotoGridAdapter is created. Its indices therefore run
     * across groups, and delete tags and the browser start position refer to it.
     */
    private List<GuiderTalkingAlbumBean.PhotoInfoBean> photoList = new ArrayList<>();
    private PictureBrowser pictureViewer;

    public ShoppersPhotosView(GuiderTalkingActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        pictureViewer = new  PictureBrowser();
        // The footer is inflated once here so attachAnchorView can add it to the wrapper.
        initFooter();
    }

    private void initFooter() {
        footerView = LayoutInflater.from(activity).inflate(R.layout.footer_photos_all, null);
        emptyFooterView = footerView.findViewById(R.id.empty_footer_photos);
        shoppersFooterView = footerView.findViewById(R.id.shoppers_footer_photos_rl);
    }

    /**
     * 附加在锚定View之后
     * 用于更新Footer时，锚定View高度变更可及时更新
     * The anchor is the list's header, above the photos.
     */
    public void attachAnchorView(View anchorView) {
        this.anchorView = anchorView;
        // Adapters are created only on the first call. Later calls replace the stored anchorView,
        // which the footer height uses, but keep the first header, and set the same wrapper on the
        // list again.
        if (photosAdapter == null) {
            photosAdapter = new PhotoGroupAdapter();
        }
        if (headerAdapter == null) {
            headerAdapter = new HeaderFooterAdapter<>(photosAdapter);
            headerAdapter.addHeader(anchorView);
            headerAdapter.addFooter(footerView);
        }
        recyclerView.setAdapter(headerAdapter);
    }

    /**
     * 更新FooterView状态，无数据、到最后一页，footer才会显示
     */
    private void updateFooterVisibility() {
        // This counts groups, not photos.
        int count = photosAdapter.getItemCount();
        // Both blocks are hidden first, so a group count between 1 and pageSize - 1 shows no
        // footer at all.
        emptyFooterView.setVisibility(View.GONE);
        shoppersFooterView.setVisibility(View.GONE);
        if (count == 0) {
            // The empty block fills the space below the header. For example, a 1920 px screen with
            // a 600 px anchor gives 1320 px. Before the anchor has been laid out its height reads
            // 0, and the block takes the full screen height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight((Context) activity) - anchorView.getHeight());
            emptyFooterView.setLayoutParams(layoutParams);
            emptyFooterView.setVisibility(View.VISIBLE);
            shoppersFooterView.setVisibility(View.GONE);
        } else if (count >= pageSize) {
            // Example: with pageSize 10, ten or more groups show the end-of-list block and seven
            // show none. Only groups are compared, never photos.
            emptyFooterView.setVisibility(View.GONE);
            shoppersFooterView.setVisibility(View.VISIBLE);
        }
    }


    //==============功        能====================================================================================================

    public void setPhotos(List<GuiderTalkingAlbumBean.PhotosBean> photos, boolean isRefreshOperation, int pageSize) {
        this.pageSize = pageSize;
        // A refresh replaces the current groups; otherwise the new page is appended after them.
        if (isRefreshOperation) {
            photosAdapter.clearPhotoGroups();
        }
        photosAdapter.addPhotoGroups(photos);
        updateFooterVisibility();
    }


    /**
     * Returns the number of date groups, not the number of photos.
     */
    public int getPhotoCount() {
        return photosAdapter.getItemCount();
    }


    public void refresh() {
        photosAdapter.refresh();
    }


    /**
     * 删除照片
     */
    private void deletePhoto(final String pid) {
        // The local list changes only when the response reports isCode000. Failure leaves the
        // album unchanged.
        ShopSupportApi.getInstance().delGuiderAlbumPic(AppConfig.guider.getGuiderId(), pid, (VolleyResponseHandler) new ApiCallback(activity) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                if (jsonResponse.isCode000()) {
                    ToastUtils.show(activity, "删除成功！");
                    List<GuiderTalkingAlbumBean.PhotosBean> photoGroups = photosAdapter.photoGroups;
                    for (int i = 0; i < photoGroups.size(); i++) {
                        // Scans every photo in every group for the deleted id.
                        for (int pos = 0; pos < photoGroups.get(i).getAlbumList().size(); pos++) {
                            String photoId = photoGroups.get(i).getAlbumList().get(pos).getAlbumPicId();
                            if (pid.equals(photoId)) {
                                // Removes the photo from its group's own album list. The group
                                // itself stays, even when empty, and its total text is left as it
                                // was.
                                photoGroups.get(i).getAlbumList().remove(pos);
                                for (PhotoGridAdapter adapter : gridAdapters) {
                                    if (adapter != null)
                                        adapter.notifyDataSetChanged();
                                }
                                // Since groups are never removed here, the footer is recomputed
                                // only if the group list is already empty.
                                if (photosAdapter.getItemCount() == 0) {
                                    updateFooterVisibility();
                                }
                                // Re-binds all groups, which creates new grid adapters and
                                // rebuilds photoList without the deleted photo.
                                ShoppersPhotosView.this.refresh();
                            }
                        }
                    }
                }
            }

            // Error codes are ignored here, so a failed request shows nothing further from this
            // class.
            @Override
            public void onError(int i) {

            }
        });
    }



    //==============监        听器====================================================================================================
    View.OnClickListener onPhotoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The delete button's tag is the photo's position in the flat list of all groups.
            int position = (int) v.getTag(R.id.tag_position);
            // The tag was stored when the row was bound, so it indexes photoList as it was then.
            String pid = photoList.get(position).getAlbumPicId();
            deletePhoto(pid);
        }
    };
    View.OnClickListener onPhotoItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            List<BaseModel> pictureList = new ArrayList<>();
            GuiderTalkingAlbumBean.PhotoInfoBean photo = (GuiderTalkingAlbumBean.PhotoInfoBean) view.getTag(R.id.tag_position);
            // indexOf finds the tapped photo by equals in the flat list, and that index becomes
            // the browser's starting picture.
            int p = photoList.indexOf(photo);
            // Every photo from every group is wrapped as a BaseModel, so the browser can page
            // across groups.
            for (GuiderTalkingAlbumBean.PhotoInfoBean album : photoList) {
                BaseModel baseModel = new BaseModel();
                baseModel.setPicUrl(album.getUrl());
                pictureList.add(baseModel);
            }
            pictureViewer.setData(activity, pictureList, p);
            pictureViewer.show(view);
        }
    };

    /**
     * 照片网格适配器
     */
    public class PhotoGridAdapter extends BaseAdapter {
        private List<GuiderTalkingAlbumBean.PhotoInfoBean> photos;

        public PhotoGridAdapter(List<GuiderTalkingAlbumBean.PhotoInfoBean> photos, List<GuiderTalkingAlbumBean.PhotosBean> photoGroups) {
            // Each construction rebuilds the shared flat list from all groups. The photos argument
            // covers only this grid's group.
            if (!photoList.isEmpty()) photoList.clear();
            for (GuiderTalkingAlbumBean.PhotosBean photosBean : photoGroups) {
                photoList.addAll(photosBean.getAlbumList());
            }
            this.photos = photos;
        }

        @Override
        public int getCount() {
            // The grid covers only its own group's photos.
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return getPhoto(position);
        }

        public GuiderTalkingAlbumBean.PhotoInfoBean getPhoto(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final GuiderTalkingAlbumBean.PhotoInfoBean photo = getPhoto(position);
            String url = photo.getUrl();
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_photos_grida, parent, false);
            }
            ImageView imageView = (ImageView) ViewFinder.find(convertView, R.id.item_grida_image);
            ImageView iv_deleter = (ImageView) ViewFinder.find(convertView, R.id.iv_deleter);
            // The delete tag is the photo's Integer position in the flat list of all groups while
            // the image tag is the photo; the two listeners rely on these types.
            iv_deleter.setTag(R.id.tag_position, photoList.indexOf(photo));
            // Both listeners are shared fields, so every cell in every grid reports to the same
            // handlers.
            iv_deleter.setOnClickListener(onPhotoClickListener);
            imageView.setTag(R.id.tag_position, photo);
            // Grid thumbnails ask for size argument 200 from ImageUrlHelper.
            int type = 200;
            url = ImageUrlHelper.getResizedUrl(activity, url, type);
            ImageLoader2.getInstance().display(url, R.drawable.list_loading_goods2, imageView);
            imageView.setOnClickListener(onPhotoItemClickListener);
            return convertView;
        }
    }


    /**
     * 照片组 - 时间&个数
     */
    class PhotoGroupAdapter extends RecyclerView.Adapter {
        public List<GuiderTalkingAlbumBean.PhotosBean> photoGroups = new ArrayList<>();

        public PhotoGroupAdapter() {
        }

        public void addPhotoGroups(List<GuiderTalkingAlbumBean.PhotosBean> photoGroups) {
            if (photoGroups != null)
                this.photoGroups.addAll(photoGroups);
            refresh();
        }

        public void clearPhotoGroups() {
            if (photoGroups != null)
                photoGroups.clear();
            refresh();
        }

        public void refresh() {
            notifyDataSetChanged();
            // The RecyclerView is attached to the wrapper, so the wrapper must be notified too, or
            // the visible rows would not change.
            headerAdapter.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return photoGroups.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createGroupHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindGroup((PhotoGroupViewHolder) holder, position);
        }

        public PhotoGroupViewHolder createGroupHolder(ViewGroup parent, int viewType) {
            // A row is inflated without a parent, and each bound row later gets a fresh grid
            // adapter.
            return new PhotoGroupViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_newphotos_myphotos, null));
        }

        /**
         * 绑定数据与UI
         */
        public void bindGroup(PhotoGroupViewHolder myHolder, int position) {
            final GuiderTalkingAlbumBean.PhotosBean photos = photoGroups.get(position);
            // The count text uses the group's total field, for example 12 gives "12 张", rather
            // than the size of its album list.
            myHolder.countView.setText(photos.getTotal() + " 张");
            myHolder.dateView.setText(photos.getAlbumDate());
            // A new grid adapter is made on every bind and kept in gridAdapters so that deletions
            // can notify it.
            PhotoGridAdapter adapter = new PhotoGridAdapter(photos.getAlbumList(), photoGroups);
            gridAdapters.add(adapter);
            myHolder.gridView.setAdapter(adapter);
            // Only the last group gives its interval view a white background. The interval view is
            // visible in both branches.
            if (getItemCount() - 1 == position) {
                myHolder.intervalView.setBackgroundColor(Color.parseColor("#ffffff"));
                myHolder.intervalView.setVisibility(View.VISIBLE);
            } else {
                myHolder.intervalView.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * 照片组的ViewHolder - 日期 + 个数
     */
    class PhotoGroupViewHolder extends RecyclerView.ViewHolder {
        private final ExactlyGridView gridView;
        private final TextView dateView;
        private final TextView countView;
        private final View intervalView;

        public PhotoGroupViewHolder(View itemView) {
            super(itemView);
            // The child views are looked up once per holder and reused on every bind.
            gridView = (ExactlyGridView) itemView.findViewById(R.id.gv_data);
            dateView = (TextView) itemView.findViewById(R.id.tv_date_newphotos);
            countView = (TextView) itemView.findViewById(R.id.tv_num_shopguidenew);
            intervalView = itemView.findViewById(R.id.shop_guide_pho_interval_v);
        }
    }
}
