/*
 * Plays a vertical, one-page-at-a-time list of short videos, with like, share, delete and a
 * product overlay that fades in after a delay. The list arrives as a sticky ShortVideoPage event
 * from the opening screen, or from the presenter on pull-to-refresh and when the last item starts
 * playing. Each selected position triggers loadGoods, whose reply in showGoodsList fetches share
 * data, toggles the delete icon and calls playVideoAt. playVideoAt stores the playing VideoLayout,
 * goods view and like-count view in fields that the lifecycle, like and timer code read later. On
 * leaving, the list, page and position are posted back as a ShortVideoPage event.
 */
package app.valrelin.view.shortvideo.videoplay;

import android.support.annotation.NonNull;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.decorate.ShortVideoPage;
import app.valrelin.model.javabean.shortvideo.ShortVideoBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoGoodBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoGoodsListBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoListBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoShareBean;
import app.valrelin.view.customView.ButtonDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrovex.pldroidplayer.shortvideo.VideoLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播放器页
 */
public class ShortVideoPlayActivity extends DgBaseMvpActivity<VideoPlayPresenter> implements VideoPlayContract.VideoPlayView {
    /**
     * Delay in milliseconds before the goods overlay fades in: 10000 ms, the 10 s mentioned on
     * scheduleGoodsTimeout.
     */
    private static final int TIMEOUT = 10000;
    @Bind(R.id.rcv_short_video)
    RecyclerView rcvShortVideo;

    private VideoPlayAdapter adapter;
    @Bind(R.id.srl_short_video)
    SmartRefreshLayout srlShortVideo;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rl_short_video)
    RelativeLayout rlShortVideo;
    private ShortVideoLayoutManager layoutManager;
    /**
     * Cursor passed to loadVideoList; stays empty unless the incoming event has play mode 2, which
     * supplies it.
     */
    private String lastVideoId = "";
    private int currentPosition; //当前播放哪个页面
    /**
     * Page index taken from the incoming event and handed to the presenter so later loads continue
     * from it.
     */
    private int indexPage;
    private boolean initialized = true;
    /**
     * List type copied from the event's total field (0, 2 or 3 here); mode 3 skips goods and
     * paging in onPlaybackChanged and has refresh disabled.
     */
    private int playMode;
    private VideoLayout currentLayout; //当前播放的VideoLayout
    private ShortVideoGoodsView currentGoodsView; //视频广告View
    private TextView currentLikeNumView; //视频收藏数量
    private ImageView currentLikeView; //收藏icon,用来刷新收藏状态

    /**
     * Scratch list refilled from the adapter and posted back on exit.
     */
    private List<ShortVideoBean> playList = new ArrayList<>();
    @Bind(R.id.iv_short_video_delete)
    ImageView ivShortVideoDelete;

    private Timer goodsTimer;  //视频播放10s出现广告的task
    private ShortVideoShareDialog shareDialog;
    /**
     * Bean at the position of the latest goods reply; the delete confirmation reads its id, and it
     * is null until the first reply.
     */
    private ShortVideoBean selectedBean;
    private ButtonDialog deleteDialog;
    /**
     * Set once a delete succeeds and reported back through the exit event's refreshing flag.
     */
    private boolean hasDeleted;
    /**
     * Mirrors onPause/onResume so a video started by the delayed playVideoAt while paused is
     * suspended at once.
     */
    private boolean paused;

    @NonNull
    @Override
    public VideoPlayPresenter createPresenter() {
        return new VideoPlayPresenter(this);
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().initToolbar(toolbar, false);
    }

    @Override
    protected void initView() {
        setupToolbar();
        setupToolbarListener();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (currentLayout != null) {
            // Only a layout already chosen by playVideoAt is resumed; before the first play there
            // is nothing to resume.
            currentLayout.resumePlay();
        }
    }

    /**
     * 返回点击事件
     */
    private void setupToolbarListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playList.clear();
                playList.addAll(adapter.getData());
                // The exit event reuses ShortVideoPage fields: page is the presenter's index minus
                // one, pageSize carries the current position, total carries playMode, refreshing
                // tells whether a delete happened. Example: index 3, position 5 gives page 2,
                // pageSize 5. hasMore false makes getShortVideoData ignore it.
                EventBus.getDefault().post(new ShortVideoPage().setPage((getBoundPresenter().getIndexPage() - 1)).setPageSize(currentPosition).setVideos(playList).setTotal(playMode).setHasMore(false).setRefreshing(hasDeleted));

                finish();
            }
        });
    }

    private void initRecyclerView() {
        // Load-more on the refresh layout is off; paging comes from onPlaybackChanged when the
        // last item plays.
        srlShortVideo.setEnableLoadMore(false);
        srlShortVideo.setEnableAutoLoadMore(true);

        layoutManager = new ShortVideoLayoutManager(this, OrientationHelper.VERTICAL, false);
        rcvShortVideo.setLayoutManager(layoutManager);
        adapter = new VideoPlayAdapter();
        rcvShortVideo.setAdapter(adapter);
        adapter.setEnableLoadMore(false);
        srlShortVideo.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down reloads with the current cursor; the reply reaches showVideoList with
                // isRefresh true.
                getBoundPresenter().loadVideoList(true, lastVideoId);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field at the tapped position, not the callback
                // parameter.
                ShortVideoBean videoBean = ShortVideoPlayActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_item_short_video_share://分享
                        // Share opens only after showShare has supplied a video; an earlier tap
                        // does nothing.
                        if (shareDialog != null && shareDialog.getVideo() != null) {
                            shareDialog.show();
                        }

                        break;

                    case R.id.iv_item_short_video_like://收藏
                        // Keeps the tapped icon so showLikeNum can repaint it; the request sends
                        // the opposite state, e.g. isLike "1" sends "0".
                        currentLikeView = (ImageView) view;
                        getBoundPresenter().submitLike(videoBean.getShortVideoId(), NumberUtils.toInt(videoBean.getIsLike()) == 1 ? "0" : "1", position);
                        break;

                    default:

                        break;
                }

            }
        });
        /**
         * 滑动监听
         */
        layoutManager.setPageListener(new ShortVideoPlayListener() {
            @Override
            public void onPageSelected(boolean isNext, int position) {
                // 停止划走的视频
                View childView = rcvShortVideo.getChildAt(isNext ? 0 : 1);
                if (childView != null) {
                    ((VideoLayout) childView.findViewById(R.id.vl_item_short_video)).stopPlay();
                }
            }

            @Override
            public void onPlaybackChanged(final int position, boolean isLast, boolean playing) {
                // Ignored after destroy and in mode 3; otherwise each started playback requests
                // goods for its position, which leads to showGoodsList and playVideoAt.
                if (playing && !isDestroyed() && playMode != 3) {
                    List<ShortVideoBean> dataList = adapter.getData();
                    // An empty list sends an empty id instead of indexing into it.
                    String shortVideoId = CollectionUtils.isEmpty(dataList) ? "" : dataList.get(position).getShortVideoId();
                    getBoundPresenter().loadGoods(shortVideoId, position);
                    if (isLast) {
                        // Reaching the last item fetches the next page; the reply is appended in
                        // showVideoList.
                        getBoundPresenter().loadVideoList(false, lastVideoId);
                    }

                }
            }

            @Override
            public void onPlayerReset() {

            }
        });

        // Registering here delivers any pending sticky ShortVideoPage to getShortVideoData, so the
        // adapter and layout manager must be set up before this line.
        EventBus.getDefault().register(this);
    }

    @Override
    public void showVideoList(boolean isRefresh, ShortVideoListBean data) {
        // The refresh indicator stops for both refresh and paging replies.
        srlShortVideo.finishRefresh();
        if (isRefresh) {
            adapter.setNewData(data.getShortVideoList());
            String shortVideoId = CollectionUtils.isEmpty(data.getShortVideoList()) ? "" : data.getShortVideoList().get(0).getShortVideoId();
            // A refresh replaces the list and restarts the goods-then-play chain at position 0.
            getBoundPresenter().loadGoods(shortVideoId, 0);
        } else {
            adapter.addData(data.getShortVideoList());
        }
        // Base-class helper judges whether more pages remain from the reported total and the
        // presenter's page size.
        setLoadMoreState(isRefresh, adapter, NumberUtils.toInt(data.getTotal()), getBoundPresenter().getPageSize());
    }

    @Override
    public void showGoodsList(ShortVideoGoodsListBean data, int position) {
        ShortVideoGoodBean shortVideoGoodBean = CollectionUtils.isEmpty(data.getItemList()) ? null : data.getItemList().get(0); //从商品列表获取第一个商品数据
        selectedBean = adapter.getData().get(position); //获取当前的短视频

        // Share data is fetched on each goods reply; showShare attaches it and hands the bean to
        // the dialog.
        getBoundPresenter().loadShare(selectedBean.getShortVideoId(), selectedBean);
        ivShortVideoDelete.setVisibility(NumberUtils.toInt(selectedBean.getIsEnableDelete()) == 1 ? View.VISIBLE : View.GONE); //是否显示删除按钮

        selectedBean.setShortVideoGoodBean(shortVideoGoodBean);
        // Rebinding every row lets the new goods data reach the item views before playVideoAt runs
        // 100 ms later and checks the goods view.
        adapter.notifyDataSetChanged();
        playVideoAt(position);
    }

    @Override
    public void showLikeNum(String likeNum, String isLike, int position) { //收藏之后设置更改本地收藏数量以及收藏图标使用
        ShortVideoBean videoBean = adapter.getData().get(position);
        // Updating the bean in place makes the next like tap compute its toggle from the new
        // state.
        videoBean.setIsLike(isLike);
        videoBean.setLikeNum(likeNum);

        // The icon is whatever was last tapped and the count view is whatever playVideoAt last
        // chose; either may still be null.
        if (currentLikeView != null)
            currentLikeView.setImageResource(NumberUtils.toInt(isLike) == 1 ? R.drawable.ic_zan01 : R.drawable.ic_zan02);
        if (currentLikeNumView != null)
            StringUtils.setText(currentLikeNumView, StringUtils.isEmpty(likeNum) ? "0" : likeNum);
    }

    @Override
    public void showShare(ShortVideoShareBean data, ShortVideoBean videoBean) { //设置分享数据
        // Created on the first share reply and reused; each reply replaces the dialog's video.
        if (shareDialog == null) {
            shareDialog = new ShortVideoShareDialog(this);
        }

        videoBean.setShortVideoShareBean(data);
        shareDialog.setVideo(videoBean);
    }

    @Override
    public void showActionDone() {
        // Reached after a delete requested from the confirm dialog succeeds.
        hasDeleted = true;
        // Computed against the size before removal: with five items, deleting position 4 moves to
        // 3; deleting position 2 stays at 2, which now holds the following video.
        int removePosition = currentPosition == adapter.getData().size() - 1 ? currentPosition - 1 : currentPosition; //删除之后需要跳转刷新的下标
        adapter.remove(currentPosition);
        if (currentLayout != null) {
            currentLayout.stopPlay();
        }
        if (!CollectionUtils.isEmpty(adapter.getData())) { //设置删除之后播放视频
            // Goods for the new current item are requested 300 ms later; that reply restarts
            // playback through playVideoAt.
            rcvShortVideo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String videoId = adapter.getData().get(removePosition).getShortVideoId();
                    getBoundPresenter().loadGoods(videoId, removePosition);
                }
            }, 300);
        } else {
            // Deleting the only video closes the screen without posting the exit event.
            finish();
        }
    }

    @Override
    public void showLoadFailed() {
    }

    /**
     * 接收比对当前进行到第几条视频以及当前视频id
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getShortVideoData(ShortVideoPage data) { //设置视频播放位置
        // Events from this screen's own exit paths carry hasMore false and stop here.
        if (data == null || adapter == null || !data.isHasMore()) {
            return;
        }

        // Modes 0 and 2 restore paging state; pageSize is read as the start position, as the exit
        // event also uses it.
        if (data.getTotal() == 0 || data.getTotal() == 2) {
            indexPage = data.getPage();
            adapter.setNewData(data.getVideos());
            getBoundPresenter().setIndexPage(indexPage); //设置界面已经请求的数据第几页
            playMode = data.getTotal(); //播放的数据列表类型
            if (data.getPageSize() > 0) { //如果不是第一个视频,需要列表滚动到指定position
                scrollToPosition(data.getPageSize());
            }
            if (data.getTotal() == 2) { //需要更换视频的id
                lastVideoId = data.getCursor();
            }
            // The position must be a valid index into the new list, or this throws.
            String shortVideoId = adapter.getData().get(data.getPageSize()).getShortVideoId();
            getBoundPresenter().loadGoods(shortVideoId, data.getPageSize()); //加载进来之后需要播放的视频
            // Removing the sticky event prevents it being delivered again on a later register.
            EventBus.getDefault().removeStickyEvent(data);
        } else if (data.getTotal() == 3 && data.isHasMore()) {
            adapter.setNewData(data.getVideos());
            playMode = data.getTotal();
            String shortVideoId = adapter.getData().get(data.getPageSize()).getShortVideoId();
            getBoundPresenter().loadGoods(shortVideoId, data.getPageSize());
            srlShortVideo.setEnableRefresh(false);
            EventBus.getDefault().removeStickyEvent(data);
        }
    }

    /**
     * 滑动到指定位置,可见范围内滚动到该项顶部,可见范围外直接跳到指定位置
     */
    public void scrollToPosition(int position) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        // At or above the first visible item, or past the last, the list jumps directly to the
        // position.
        if (position <= firstItem) {
            rcvShortVideo.scrollToPosition(position);
        } else if (position <= lastItem) {
            // Inside the visible range it scrolls by the child's top offset; e.g. first visible 4,
            // target 6 uses child 2.
            int top = rcvShortVideo.getChildAt(position - firstItem).getTop();
            rcvShortVideo.scrollBy(0, top);
        } else {
            rcvShortVideo.scrollToPosition(position);

        }
    }

    /**
     * @param position 当前播放视频
     */
    private void playVideoAt(final int position) {
        // Runs 100 ms later, after the list has had a chance to lay out; child 0 is taken as the
        // page to play.
        rcvShortVideo.postDelayed(new Runnable() {
            @Override
            public void run() {
                View view = rcvShortVideo.getChildAt(0);
                if (view == null) {
                    return;
                }
                VideoLayout currentVideoView = (VideoLayout) view.findViewById(R.id.vl_item_short_video);
                ShortVideoGoodsView goodsView = (ShortVideoGoodsView) view.findViewById(R.id.view_goods_short_video);
                TextView tvLikeNum = (TextView) view.findViewById(R.id.tv_item_short_video_like_num);
                // When child 0 is already the playing layout, child 1 (if attached) is played
                // instead so the same player is not restarted.
                if (currentLayout == currentVideoView) {
                    View nextView = rcvShortVideo.getChildAt(1);
                    if (nextView != null) {
                        currentVideoView = (VideoLayout) nextView.findViewById(R.id.vl_item_short_video);
                        goodsView = (ShortVideoGoodsView) nextView.findViewById(R.id.view_goods_short_video);
                        tvLikeNum = (TextView) nextView.findViewById(R.id.tv_item_short_video_like_num);
                    }
                }
                currentLayout = currentVideoView;
                currentGoodsView = goodsView;
                currentLikeNumView = tvLikeNum;

                currentVideoView.startPlay();
                // Starting then suspending while paused leaves a layout that onResume can later
                // resume.
                if (paused) {
                    currentVideoView.suspendPlay();
                }
                // The overlay countdown starts only when the goods view holds a bean.
                if (goodsView.getmBean() != null) {
                    scheduleGoodsTimeout();
                }
                // Position is recorded only inside the delayed run, so currentPosition trails the
                // selection by 100 ms; delete and exit read it.
                layoutManager.setCurrentPosition(position);
                currentPosition = position;
            }
        }, 100);  //一百毫秒之后播放当前视频
    }

    /**
     * 视频播放10s时候出现广告
     */
    private void scheduleGoodsTimeout() {
        // A pending countdown is cancelled so each newly played video starts its own single timer.
        if (goodsTimer != null) {
            goodsTimer.cancel();
            goodsTimer = null;
        }
        goodsTimer = new Timer();
        goodsTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer fires on a background thread, so view work moves to the UI thread and
                // uses currentGoodsView as it is at firing time.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        currentGoodsView.fadeIn();
                        currentGoodsView.setEndTimer(true);
                        // One-shot: the timer cancels and clears itself after showing the overlay.
                        goodsTimer.cancel();
                        goodsTimer = null;
                    }
                });
            }
        }, TIMEOUT);
    }

    @Override
    public void onBackPressed() {
        playList.clear();
        playList.addAll(adapter.getData());
        // Same exit event as the toolbar back button.
        EventBus.getDefault().post(new ShortVideoPage().setPage((getBoundPresenter().getIndexPage() - 1)).setPageSize(currentPosition).setVideos(playList).setTotal(playMode).setHasMore(false).setRefreshing(hasDeleted));

        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video_play;
    }

    @OnClick({
            R.id.iv_short_video_delete
    })
    public void onClick(View view) {
        if (view.getId() == R.id.iv_short_video_delete) {
            if (deleteDialog == null) {
                deleteDialog = new ButtonDialog(this);
            }

            // The dialog is built once; its texts and listeners are set again on every open.
            deleteDialog.getMessageView().setText("确认删除该视频吗");
            deleteDialog.getCancelView().setText("取消");
            deleteDialog.getConfirmView().setText("确定");
            deleteDialog.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                }
            });

            deleteDialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming before any goods reply has set selectedBean shows a toast;
                    // otherwise the result arrives in showActionDone.
                    if (selectedBean != null) {
                        getBoundPresenter().requestAction(selectedBean.getShortVideoId());
                        deleteDialog.dismiss();
                    } else {
                        showToast("该视频暂无法删除");
                    }
                }
            });

            deleteDialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        if (currentLayout != null) {
            currentLayout.pausePlay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (currentLayout != null) {
            // Only the last played layout is released.
            currentLayout.releasePlayer();
        }
        ButterKnife.unbind(this);
        // Unregistering stops further ShortVideoPage events reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
