/*
 * List adapter that shows one row per image bucket, with its first image as thumbnail, its name
 * and its count. Rows are recycled through convertView, and the child views are looked up again on
 * each getView call.
 */
package app.valrelin.view.guiderTalking;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.guiderTalking.ImageBucketBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.ViewFinder;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

public class ImageBucketAdapter extends BaseAdapter {
    final String className = this.getClass().getSimpleName();
    Activity activity;
    List<ImageBucketBean> buckets;

    public ImageBucketAdapter(Activity activity, List<ImageBucketBean> buckets) {
        this.activity = activity;
        this.buckets = buckets;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never called for it.
        return (buckets != null ? buckets.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return getBucket(position);
    }

    public ImageBucketBean getBucket(int position) {
        // There is no bounds check; positions are valid only below getCount.
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView thumbnailView;
        TextView nameView;
        TextView countView;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.list_dir_item, null);
        }
        thumbnailView = ViewFinder.find(convertView, R.id.id_dir_item_image);
        nameView = ViewFinder.find(convertView, R.id.id_dir_item_name);
        countView = ViewFinder.find(convertView, R.id.id_dir_item_count);
        ImageBucketBean bucket = getBucket(position);
        // Appending an empty string turns the int into text, so setText does not treat it as a
        // resource id.
        countView.setText(bucket.count + "");
        nameView.setText(bucket.bucketName);
        if (bucket.imageList != null && bucket.imageList.size() > 0) {
            String path = bucket.imageList.get(0).getThumbnailPath();
            String imagePath = bucket.imageList.get(0).getImagePath();
            // The first image's full path is preferred, and its thumbnail path is used only when
            // that is empty.
            if (!StringUtils.isEmpty(imagePath)) {
                ImageLoader2.getInstance().displayImage(imagePath, thumbnailView);
            } else {
                ImageLoader2.getInstance().displayImage(path, thumbnailView);
            }
        } else {
            // Clears the image so a recycled row does not keep showing another bucket's picture.
            thumbnailView.setImageBitmap(null);
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView thumbnailView;
        private TextView nameView;
        private TextView countView;
    }
}
