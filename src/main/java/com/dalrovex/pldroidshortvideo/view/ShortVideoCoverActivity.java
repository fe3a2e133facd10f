/*
 * Lets the user choose a cover frame for the video whose path arrives in the intent. One timestamp
 * per second of duration goes to CoverFrameManager, and the loaded frames come back through
 * onCoverFramesLoaded into a horizontal list. A tap asks the manager to save that frame, and
 * onCoverSaved records the result and moves the highlight. Leaving through back or done posts a
 * cover VideoEvent with the saved path and time; a finish event closes the screen.
 */
package com.dalrovex.pldroidshortvideo.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.dalrovex.pldroidshortvideo.R;
import com.dalrovex.pldroidshortvideo.RecordSettings;
import com.dalrovex.pldroidshortvideo.ShortVideoConstants;
import com.dalrovex.pldroidshortvideo.bean.CoverFrameBean;
import com.dalrovex.pldroidshortvideo.event.VideoEvent;
import com.dalrovex.pldroidshortvideo.widget.U1CityGLSurfaceView;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function:视频封面设置页面
 */

public class ShortVideoCoverActivity extends AppCompatActivity implements View.OnClickListener, CoverFrameManager.CoverSaveListener {

    /**
     * Created lazily by getPresenter; onDestroy releases it and sets it back to null.
     */
    private CoverFrameManager presenter;
    private U1CityGLSurfaceView surfaceView;
    private RecyclerView recyclerView;
    private CoverAdapter adapter;
    private PLShortVideoEditor editor;

    /**
     * Lets startPlayback choose between starting and resuming; stopPlayback resets it to Idle.
     */
    private RecordSettings.PLShortVideoEditorStatus editorStatus = RecordSettings.PLShortVideoEditorStatus.Idle;
    /**
     * -1 means no frame has been saved as the cover yet; otherwise it is the adapter position that
     * is highlighted.
     */
    private int selectedIndex = -1;
    private long frameIntervalMs = 1000;
    /**
     * Last saved cover; while coverPath is empty, leaving the screen posts nothing.
     */
    private long coverTime = 1;
    private String coverPath = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String mp4Path = getIntent().getStringExtra(ShortVideoConstants.EXTRA_MP4_PATH);
        // Without a video path there is nothing to show, so the screen ends before registering
        // with EventBus or building views, and the return skips the rest of onCreate.
        if (StringUtils.isEmpty(mp4Path)) {
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_short_video_cover);

        initViews();
        loadCoverFrames(mp4Path);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEvent event) {
        // Only finish events matter here; the cover events this screen posts itself also arrive
        // while it is registered, and they are ignored.
        if (event.getType() == VideoEvent.TYPE_FINISH) {
            finish();
        }
    }

    /**
     * Passes the activity both as context and as the listener for frame-load and save results.
     */
    public CoverFrameManager getPresenter() {
        if (presenter == null) {
            presenter = new CoverFrameManager(this, this);
        }
        return presenter;
    }

    private void initViews() {
        surfaceView = (U1CityGLSurfaceView) findViewById(R.id.surface_view);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        findViewById(R.id.back_tv).setOnClickListener(this);
        findViewById(R.id.done_tv).setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        adapter = new CoverAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer field is named explicitly because the callback parameter called
                // adapter hides it.
                CoverFrameBean coverFrameBean = ShortVideoCoverActivity.this.adapter.getItem(position);
                // The same position comes back in onCoverSaved so the right item can be
                // highlighted.
                getPresenter().saveCover(coverFrameBean, position);
            }
        });
    }

    private void loadCoverFrames(String mp4Path) {
        PLVideoEditSetting editSetting = new PLVideoEditSetting();
        editSetting.setSourceFilepath(mp4Path);
        editSetting.setDestFilepath(ShortVideoConstants.EDITED_FILE_PATH);
        // This editor is used only to preview the source video on the surface view.
        editor = new PLShortVideoEditor(surfaceView, editSetting);
        PLMediaFile mediaFile = new PLMediaFile(mp4Path);
        // The float cast keeps the fraction before rounding up. Example: 4500 ms gives 4.5, so 5
        // timestamps: 0, 1000, 2000, 3000 and 4000 ms. A duration of 0 gives an empty list.
        int frameCount = (int) Math.ceil((float) mediaFile.getDurationMs() / frameIntervalMs);
        ArrayList<Long> times = new ArrayList<>();
        for (int i = 0; i < frameCount; i++) {
            times.add(frameIntervalMs * i);
        }
        // Thumbnail size 72x128, a 9:16 portrait ratio, converted by SizeUtils.dp2px.
        int width = SizeUtils.dp2px(72);
        int height = SizeUtils.dp2px(128);
        getPresenter().loadCoverFrames(mediaFile, times, true, width, height);
    }

    private void startPlayback() {
        // In the Playing state neither branch runs, so a repeated onResume does not restart
        // playback.
        if (editorStatus == RecordSettings.PLShortVideoEditorStatus.Idle) {
            editor.startPlayback();
            editorStatus = RecordSettings.PLShortVideoEditorStatus.Playing;
        } else if (editorStatus == RecordSettings.PLShortVideoEditorStatus.Paused) {
            editor.resumePlayback();
            editorStatus = RecordSettings.PLShortVideoEditorStatus.Playing;
        }
    }

    private void stopPlayback() {
        editor.stopPlayback();
        editorStatus = RecordSettings.PLShortVideoEditorStatus.Idle;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back and done behave the same way: both hand over any saved cover and then close.
        if (id == R.id.back_tv || id == R.id.done_tv) {
            if (!StringUtils.isEmpty(coverPath)) {
                // ShortVideoEditActivity receives this event and keeps the path and time for its
                // own hand-off.
                EventBus.getDefault().post(new VideoEvent(coverPath, coverTime));
            }
            finish();
        }
    }

    @Override
    public void onCoverFramesLoaded(ArrayList<CoverFrameBean> arrayList) {
        // Replaces the whole list with the newly loaded frames.
        adapter.setNewData(arrayList);
    }

    @Override
    public void onCoverSaved(String path, long time, int position) {
        // An empty path means nothing was saved, so the selection and cover fields stay as they
        // were.
        if (!StringUtils.isEmpty(path)) {
            coverTime = time;
            coverPath = path;
            if (selectedIndex != -1) {
                // Clearing the old highlight first keeps at most one item marked. Example: with
                // item 2 selected, saving item 5 unmarks 2, marks 5 and sets selectedIndex to 5.
                adapter.getItem(selectedIndex).setClick(false);
            }
            adapter.getItem(position).setClick(true);
            selectedIndex = position;

            ToastUtils.show(this, "保存封面成功");
        }
        // Refreshes the whole list, because both the old and the new item may have changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
        EventBus.getDefault().unregister(this);
    }

    private class CoverAdapter extends BaseQuickAdapter<CoverFrameBean, BaseViewHolder> {
        public CoverAdapter() {
            super(R.layout.item_video_cover, new ArrayList<CoverFrameBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, CoverFrameBean item) {
            bindCover(helper, item);
        }

        protected void bindCover(BaseViewHolder helper, CoverFrameBean info) {
            if (info.isClick()) {
                helper.itemView.setBackgroundResource(R.drawable.cover_bg_selected);
            } else {
                helper.itemView.setBackgroundResource(R.color.transparents);
            }
            // The frame's rotation is applied to the ImageView rather than to the bitmap, and each
            // bind turns the frame into a new bitmap.
            int rotation = info.getPLVideoFrame().getRotation();
            Bitmap bmp = info.getPLVideoFrame().toBitmap();
            ImageView imageView = helper.getView(R.id.cover_iv);
            imageView.setImageBitmap(bmp);
            imageView.setRotation(rotation);
        }
    }

}
