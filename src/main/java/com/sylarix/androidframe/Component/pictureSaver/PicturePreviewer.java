/*
 * Shows a list of pictures as a full-screen dialog with a ViewPager, an optional page counter and
 * optional save and delete buttons, all built in code on each show. setData copies the given list
 * into an internal one and records the start page. show works from that copy, and delete removes
 * from it while the adapter rebuilds its pages. Whenever the dialog closes, the listener gets a
 * fresh copy of what is left, so the caller's list is never changed. Saving loads the bitmap
 * through ImageLoader2 and inserts it into the system gallery.
 */
package com.sylarix.androidframe.Component.pictureSaver;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylarix.androidframe.Component.imageLoader.ImageLoadListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.javabean.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏图片浏览：左右滑动查看（图片地址取 {@link BaseModel#getPicUrl()}，网址或本地路径），点击图片关闭。
 * 可显示页码、“保存”到相册、“删除”当前图片；删除作用于传入列表的副本，关闭时经
 * {@link OnPicturesChangedListener} 交回剩下的图片。
 */
public class PicturePreviewer {

    public interface OnPicturesChangedListener {
        void onPicturesChanged(List<BaseModel> pictures);
    }

    private Context context;
    /**
     * Internal copy shared by the adapter, the counter and the delete and save handlers; only
     * setData replaces its contents.
     */
    private final List<BaseModel> pictures = new ArrayList<>();
    /**
     * Start page for show, updated as pages change, so a later show without setData reopens on the
     * last page viewed.
     */
    private int position;
    private boolean saveEnabled = true;
    private boolean deleteEnabled;
    private boolean indexVisible = true;
    private OnPicturesChangedListener onPicturesChangedListener;
    private Dialog dialog;

    public PicturePreviewer() {
    }

    public void setSaveEnabled(boolean saveEnabled) {
        this.saveEnabled = saveEnabled;
    }

    public void setDeleteEnabled(boolean deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
    }

    public void setIndexVisible(boolean indexVisible) {
        this.indexVisible = indexVisible;
    }

    public void setOnPicturesChangedListener(OnPicturesChangedListener listener) {
        this.onPicturesChangedListener = listener;
    }

    /**
     * @param position 先显示的图片
     */
    public void setData(Context context, List<BaseModel> pictures, int position) {
        this.context = context;
        this.pictures.clear();
        if (pictures != null) {
            this.pictures.addAll(pictures);
        }
        this.position = position;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 全屏显示。
     *
     * @param anchor 触发浏览的视图（未设数据的 Context 时取它的）
     */
    public void show(View anchor) {
        // The anchor's context is used only when setData supplied none; with neither, show does
        // nothing.
        if (context == null && anchor != null) {
            context = anchor.getContext();
        }
        // An empty list shows nothing, and the changed-pictures listener does not fire.
        if (context == null || pictures.isEmpty()) {
            return;
        }
        // Clamps the start page into range: position 7 with 3 pictures opens page 2, and a
        // negative position opens page 0.
        position = Math.max(0, Math.min(position, pictures.size() - 1));
        // A new Dialog is created on every call. The field keeps only the latest one, and
        // isShowing and dismiss act on that one.
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);

        final ViewPager pager = new ViewPager(context);
        final PicturePagerAdapter adapter = new PicturePagerAdapter();
        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView indexView = text("");
        indexView.setVisibility(indexVisible ? View.VISIBLE : View.GONE);
        FrameLayout.LayoutParams indexLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        root.addView(indexView, indexLp);

        LinearLayout actions = new LinearLayout(context);
        if (deleteEnabled) {
            TextView delete = text("删除");
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the page being shown; the size check guards against an index past
                    // the end.
                    int current = pager.getCurrentItem();
                    if (current < pictures.size()) {
                        pictures.remove(current);
                    }
                    // Deleting the last picture closes the dialog, and the dismiss listener still
                    // receives the now-empty list.
                    if (pictures.isEmpty()) {
                        dialog.dismiss();
                        return;
                    }
                    // Works with getItemPosition returning POSITION_NONE, so every page is rebuilt
                    // and the pages after the removed one show their new pictures. The counter
                    // then reads whichever item the pager settled on.
                    adapter.notifyDataSetChanged();
                    showIndex(indexView, pager.getCurrentItem());
                }
            });
            actions.addView(delete);
        }
        if (saveEnabled) {
            TextView save = text("保存");
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the picture on the current page, not the one the preview opened on.
                    save(pictures.get(pager.getCurrentItem()).getPicUrl());
                }
            });
            actions.addView(save);
        }
        root.addView(actions, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT));

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps position in step with the visible page for the next show.
                PicturePreviewer.this.position = position;
                showIndex(indexView, position);
            }
        });
        showIndex(indexView, position);
        // Fires on every dismissal: a tap on a picture, the back key, or deleting the last
        // picture.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onPicturesChangedListener != null) {
                    // Hands over a new list, so the receiver can keep or change it without
                    // affecting the previewer.
                    onPicturesChangedListener.onPicturesChanged(new ArrayList<>(pictures));
                }
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    private void showIndex(TextView indexView, int current) {
        // The counter is one-based: index 0 of 5 pictures shows 1/5.
        indexView.setText((current + 1) + "/" + pictures.size());
    }

    private TextView text(String value) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 15dp of padding in pixels, truncated: density 3 gives 45, density 1.5 gives 22.
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private void save(String url) {
        // The callbacks use the application context for the gallery insert and the toasts.
        final Context appContext = context.getApplicationContext();
        ImageLoader2.getInstance().loadBitmap(context, url, new ImageLoadListener.LoadCallback() {
            @Override
            public void onLoadSuccess(String url, Bitmap bitmap) {
                // insertImage returns null when the insert fails, and that null chooses the
                // failure toast.
                String uri = MediaStore.Images.Media.insertImage(appContext.getContentResolver(), bitmap,
                        "IMG_" + System.currentTimeMillis(), null);
                Toast.makeText(appContext, uri != null ? "图片已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadFailed(String url) {
                Toast.makeText(appContext, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adapter that reads the shared list directly; each page is a full-screen ImageView that
     * closes the dialog when tapped.
     */
    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's object is its ImageView itself, so identity is the match.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager that no existing page is still valid, so
            // notifyDataSetChanged recreates every page and reloads its image.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The image is loaded from the picture's getPicUrl, which may be a web address or a
            // local path.
            ImageLoader2.getInstance().displayImage(pictures.get(position).getPicUrl(), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the view that was added, so it is removed directly.
            container.removeView((View) object);
        }
    }
}
