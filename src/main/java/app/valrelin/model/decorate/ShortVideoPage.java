package app.valrelin.model.decorate;

import app.valrelin.model.javabean.shortvideo.ShortVideoBean;

import java.util.List;

/**分页信息**/
public class ShortVideoPage {
    /**
     * Holds one page of videos along with both page-number and cursor paging fields; setters
     * return this so they can be chained.
     */
    private List<ShortVideoBean> videos;
    private int page;
    private int pageSize;
    private int total;
    private String cursor;
    /**
     * The caller decides whether to request the next page from this flag, not from total.
     */
    private boolean hasMore;//判断是否还有更多信息
    /**
     * Marks whether this page came from a refresh rather than loading more.
     */
    private boolean refreshing;


    public List<ShortVideoBean> getVideos() {
        return videos;
    }

    public ShortVideoPage setVideos(List<ShortVideoBean> videos) {
        this.videos = videos;
        return this;
    }

    public int getPage() {
        return page;
    }

    public ShortVideoPage setPage(int page) {
        this.page = page;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ShortVideoPage setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getTotal() {
        return total;
    }

    public ShortVideoPage setTotal(int total) {
        this.total = total;
        return this;
    }

    public String getCursor() {
        return cursor;
    }

    public ShortVideoPage setCursor(String cursor) {
        this.cursor = cursor;
        return this;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public ShortVideoPage setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public ShortVideoPage setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        return this;
    }

    // The player screen reads and posts the same page under its own names: the page index, the
    // list position (kept in pageSize), the videos, the play type (kept in total), whether to play
    // (kept in hasMore), whether videos were deleted (kept in refreshing), the last video id
    // (kept in cursor).
    public int getIndexPage() {
        return page;
    }

    public ShortVideoPage setIndexPage(int indexPage) {
        return setPage(indexPage);
    }

    public int getPosition() {
        return pageSize;
    }

    public ShortVideoPage setPosition(int position) {
        return setPageSize(position);
    }

    public List<ShortVideoBean> getVideoList() {
        return videos;
    }

    public ShortVideoPage setVideoList(List<ShortVideoBean> videoList) {
        return setVideos(videoList);
    }

    public int getType() {
        return total;
    }

    public ShortVideoPage setType(int type) {
        return setTotal(type);
    }

    public boolean isToPlay() {
        return hasMore;
    }

    public ShortVideoPage setToPlay(boolean toPlay) {
        return setHasMore(toPlay);
    }

    public ShortVideoPage setDeleted(boolean deleted) {
        return setRefreshing(deleted);
    }

    public String getLastVideoId() {
        return cursor;
    }
}
