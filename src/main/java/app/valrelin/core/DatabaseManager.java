/*
 * Single shared access point to local storage. getInstance lazily builds one manager with
 * double-checked locking, and the constructor opens a writable SQLite database through
 * MiniShopDbHelper. The search-history, cache and live-show reminder methods go through LitePal's
 * DataSupport and do not use that database field. Search history and reminders are de-duplicated
 * by deleting matching rows before each insert. The home page and QR code caches are each kept as
 * one row that is overwritten in place.
 */
package app.valrelin.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.valrelin.model.javabean.cache.HomePageCache;
import app.valrelin.model.javabean.cache.SearchHistoryBean;
import app.valrelin.model.javabean.cache.TwoDimensionCodeCache;
import app.valrelin.model.javabean.liveShow.LiveShowNotifyBean;

import java.util.List;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;

/**
 * 功能：数据存储管理类
 */
public class DatabaseManager {

    /**
     * volatile is required by the double-checked locking in getInstance, so a thread that skips
     * the lock never sees a half-built manager.
     */
    private volatile static DatabaseManager instance;

    /**
     * Only the context of the first call matters; later contexts are ignored once the instance
     * exists.
     */
    public static DatabaseManager getInstance(Context context){
        if (null == instance) {
            synchronized (DatabaseManager.class) {
                if (null == instance) {
                    instance = new DatabaseManager(context);
                }
            }
        }

        return instance;
    }

    private MiniShopDbHelper helper;

    private SQLiteDatabase database;

    private DatabaseManager(Context context) {

        // The application context is taken, so the singleton does not hold on to an Activity
        // passed in by the first caller.
        helper = new MiniShopDbHelper(context.getApplicationContext());

        // The database is opened eagerly, so any open failure surfaces from the first getInstance
        // call.
        database = helper.getWritableDatabase();
    }

    public void close() {
        if (database != null) {
            database.close();
            // Nulling the field makes getDatabase reopen the database on its next call instead of
            // returning a closed handle.
            database = null;
        }
    }

    public SQLiteDatabase getDatabase() {
        // Covers both close() above and a database closed elsewhere; either case yields a fresh
        // writable handle from the helper.
        if (null == database || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }

        return database;
    }

    /**
     * 查询搜索历史
     * */
    public List<SearchHistoryBean> getSearchHistory(int searchType, int customerId){
        // LitePal where arguments are strings, hence the int-to-string concatenation; ordering by
        // id desc puts the most recently inserted entry first.
        return DataSupport.where("customerId = ? and searchType = ?",customerId + "", searchType + "")
                .order("id desc")
                .find(SearchHistoryBean.class);
    }

    /**
     * 存储搜索历史
     * */
    public void saveSearchHistory(String searchText, int customerId, int searchType){
        // Deleting first keeps one row per customer and text, so re-searching a term moves it to
        // the top. The delete does not filter by searchType, so the same text saved under another
        // type is removed too.
        deleteSearchHistory(customerId, searchText);
        SearchHistoryBean historyBean = new SearchHistoryBean();
        historyBean.setCustomerId(customerId + "");
        historyBean.setSearchTime(System.currentTimeMillis() + "");
        historyBean.setSearchType(searchType + "");
        historyBean.setSearchText(searchText);
        // saveThrows throws on failure rather than returning false.
        historyBean.saveThrows();
    }

    /**
     * 删除搜索历史
     * */
    public void deleteSearchHistory(int customerID, String searchText){
        DataSupport.deleteAll(SearchHistoryBean.class, "customerId = ? and searchText = ?", customerID + "", searchText);
    }

    /**
     * 根据类型删除搜索历史
     * */
    public void deleteSearchHistoryByType(int customerId, int searchType){
        // Any negative type, for example -1, clears every type for the customer; zero and above
        // clear only that type.
        if (searchType < 0){
            DataSupport.deleteAll(SearchHistoryBean.class, "customerId = ?", customerId + "");
        }else {
            DataSupport.deleteAll(SearchHistoryBean.class, "customerId = ? and searchType = ?", customerId + "", searchType + "");
        }
    }

    /**
     * 保存首页缓存
     */
    public void saveHomePageCache(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }

        HomePageCache homePageCache = new HomePageCache();
        homePageCache.setNewHomepageJson(jsonObject.toString());
        // Only the first row is looked at. When it exists, the new JSON overwrites that row by its
        // id, so the table keeps a single cache row.
        HomePageCache temp = DataSupport.findFirst(HomePageCache.class);
        if (null != temp) {
            homePageCache.update(temp.getId());
        } else {
            homePageCache.saveThrows();
        }

    }

    /**
     * 获取首页缓存
     */
    public synchronized List<HomePageCache> getHomePageCache() {
        // Rows come newest first; with saveHomePageCache keeping one row, the list normally holds
        // at most one entry.
        return DataSupport.order("id desc").find(HomePageCache.class);
    }

    /**
     * SQLite数据库保存二维码信息
     */
    public void saveTwoDimensionCache(JSONObject object) {
        if (null == object) {
            return;
        }
        TwoDimensionCodeCache twoDimensionCache = new TwoDimensionCodeCache();
        twoDimensionCache.setTwoDimensionJson(object.toString());
        // Same single-row scheme as the home page cache: update the first row found, otherwise
        // insert.
        TwoDimensionCodeCache temp = DataSupport.findFirst(TwoDimensionCodeCache.class);
        if (null != temp) {
            twoDimensionCache.update(temp.getId());
        } else {
            twoDimensionCache.saveThrows();
        }

    }

    /**
     *  获取数据库二维码信息
     */
    public List<TwoDimensionCodeCache> getTwoDimensionCache() {
        return DataSupport.order("id desc").find(TwoDimensionCodeCache.class);
    }

    /**
     * 存储直播提醒
     */
    public void saveLiveShowNotify(int liveId, int calendarId) {
        // -1 marks a missing id; such calls store nothing.
        if (liveId == -1 || calendarId == -1){
            return;
        }

        // Removes any earlier identical liveId/calendarId pair so the pair is stored once.
        deleteLiveShowNotify(liveId, calendarId);
        LiveShowNotifyBean notifyBean = new LiveShowNotifyBean();
        notifyBean.setLiveId(liveId);
        notifyBean.setCalendarId(calendarId);
        notifyBean.saveThrows();
    }

    /**
     * 删除直播提醒
     * */
    public void deleteLiveShowNotify(int liveId, int calendarId){
        DataSupport.deleteAll(LiveShowNotifyBean.class, "liveId = ? and calendarId = ?", liveId + "", calendarId + "");
    }

    /**
     * 删除该直播提醒
     * */
    public void deleteLiveShowNotifyByLiveId(int liveId){
        // Same -1 guard as saveLiveShowNotify; no rows are deleted for it.
        if (liveId == -1){
            return;
        }

        DataSupport.deleteAll(LiveShowNotifyBean.class, "liveId = ?", liveId + "");
    }

    /**
     * 获取某个直播的提醒
     * */
    public LiveShowNotifyBean getLiveShowNotify(int liveId){
        List<LiveShowNotifyBean> notifyBeans = DataSupport.where("liveId = ?", liveId + "").find(LiveShowNotifyBean.class);
        if (CollectionUtils.isNotEmpty(notifyBeans) && notifyBeans.size() >= 1){
            // The last row in query order is returned when several reminders share the liveId.
            return notifyBeans.get(notifyBeans.size() - 1);
        }

        // Returns an empty bean rather than null when nothing matches, so callers can read it
        // without a null check.
        return new LiveShowNotifyBean();
    }

    /**
     * Parses storeId with NumberUtils.parse, writes it onto the guider held by AppConfig, and
     * saves that guider back through AppConfig.
     */
    public void updateStoreId(String storeId) {
        AppConfig.hasValidGuider();
        AppConfig.getGuider().setStoreId(NumberUtils.parse(storeId));
        AppConfig.saveGuider(AppConfig.getGuider());
        AppConfig.hasValidGuider();
    }

}
