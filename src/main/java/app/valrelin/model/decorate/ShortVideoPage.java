/*
 * Page state for a short video list: the videos, page number, page size, total, a cursor and
 * has-more and refreshing flags. Every setter returns the page itself, so several fields can be
 * set in one chained expression.
 */
package app.valrelin.model.decorate;

import app.valrelin.model.javabean.shortvideo.ShortVideoBean;

import java.util.List;

/**分页信息**/
public class ShortVideoPage {
    private List<ShortVideoBean> videos;
    private int page;
    private int pageSize;
    private int total;
    /**
     * Kept alongside the page number. Nothing here keeps cursor and page in step, so callers
     * decide which one drives the next request.
     */
    private String cursor;
    /**
     * Starts false, so a fresh instance reports no further pages until setHasMore(true) is called.
     */
    private boolean hasMore;//判断是否还有更多信息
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
}
