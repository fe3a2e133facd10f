/*
 * Creates and upgrades the local SQLite database minishop.db at schema version 8 through
 * SQLiteOpenHelper. onCreate builds the guider table CustomerInfo, the BAIKE and search-history
 * tables, five JSON cache tables and LiveShowNotification. Every statement uses IF NOT EXISTS, so
 * onUpgrade can call onCreate again after dropping some tables. onUpgrade chooses which tables to
 * drop from the old version, and query runs raw SQL on the readable database.
 */
package app.valrelin.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sylarix.module.net.LogUtils;

public class MiniShopDbHelper extends SQLiteOpenHelper {

    private final static String DB_NAME = "minishop.db";
    /**
     * Raising this number makes Android call onUpgrade with the old number. For example, at 9 a
     * device on 8 would match no case and fall into the default branch, losing the four tables
     * dropAllTables removes.
     */
    private final static int DB_VERSION = 8;

    public MiniShopDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.debug("..........DBService.......onCreate...........>");
        // The column names here are the ones AppConfig.loadGuiderFromDb reads by name. shopid
        // through shopFrom are NOT NULL with no default, so an insert must supply each of them.
        // The later guider, business and app columns default to 0 or '', and tmallShopName may be
        // null.
        String createCustomerInfo = " Create table IF NOT EXISTS [CustomerInfo] ("
                + "[userid] int not null default 0,"
                + "[shopid] varchar(200) not null,"
                + "[usernick] varchar(200) not null,"
                + "[topuserid] varchar(200) not null,"
                + "[name] varchar(200) not null,"
                + "[mobile] varchar(200) not null,"
                + "[gender] varchar(10) not null,"
                + "[refreshtoken] varchar(200) not null,"
                + "[accesstoken] varchar(200) not null,"
                + "[businessid] varchar(200) not null,"
                + "[code] varchar(200) not null,"
                + "[session] varchar(500) not null,"
                + "[logourl] varchar(500) not null,"
                + "[authenticated] varchar(200) not null,"
                + "[shopFrom] varchar(200) not null,"

                + "[guiderShopLogo] varchar(200) default '',"
                + "[guiderShopName] varchar(200) default '',"
                + "[guiderShopNotice] varchar(200) default '',"
                + "[guiderShopBack] varchar(500) default '',"
                + "[guiderId] int default 0,"
                + "[guiderShopId] int default 0,"
                + "[guiderCode] varchar(500) default '',"
                + "[guiderRealName] varchar(500) default '',"
                + "[guiderNick] varchar(500) default '',"
                + "[guiderLogo] varchar(500) default '',"

                + "[businessName] varchar(500) default '',"
                + "[businessLogo] varchar(500) default '',"
                + "[businessCode] varchar(500) default '',"
                + "[bussinessInfo] varchar(500) default '',"

                + "[targetAppKey] varchar(500) default '',"
                + "[appLogo] varchar(500) default '',"
                + "[appName] varchar(500) default '',"
                + "[appType]  appType default 0,"

                + "[guiderType] guiderType default 0,"
                + "[appDownloadUrl] varchar(500) default '',"
                + "[storeId] int default 0,"
                + "[storeName] varchar(500) default '',"
                + "[majorBusines] varchar(500) default '',"
                + "[dynamicContentLine] int default 0,"
                + "[tmallShopName] varchar(200)"
                + ");";
        // Because of IF NOT EXISTS, re-running onCreate only adds missing tables. An existing
        // table keeps its old columns, which is why the upgrade paths drop CustomerInfo before
        // calling onCreate to get the current schema.
        db.execSQL(createCustomerInfo);

        StringBuffer sbBackTable = new StringBuffer();
        // itemWikipediaId is NOT NULL without a default, so every insert into BAIKE must provide
        // it. The remaining text columns default to '', while the price and ratio columns may be
        // null.
        sbBackTable.append("CREATE TABLE IF NOT EXISTS BAIKE(ID INTEGER PRIMARY KEY AUTOINCREMENT,");
        sbBackTable.append("itemWikipediaId int not null,");
        sbBackTable.append("title TEXT default '',");
        sbBackTable.append("summary TEXT default '', ");
        sbBackTable.append("picurl TEXT default '',");
        sbBackTable.append("sharetime TEXT default '',");
        sbBackTable.append("created TEXT default '',");
        sbBackTable.append("publisher TEXT default '',");
        sbBackTable.append("businessId TEXT default '',");
        sbBackTable.append("recommend  int default 0,");
        sbBackTable.append("itemwikipediatype TEXT default '',");
        sbBackTable.append("shareOrderPic TEXT default '', ");
        sbBackTable.append("publisherId TEXT default '', ");
        sbBackTable.append("publisherUrl TEXT default '',");
        sbBackTable.append("tmallShopLogo TEXT default '',");
        sbBackTable.append("productPrice TEXT default '', ");
        sbBackTable.append("localItemId int default 0,");
        sbBackTable.append("recommendTime TEXT default '',");
        sbBackTable.append("tmallShopId int default 0,");
        sbBackTable.append("createTime TEXT default '',");
        sbBackTable.append("commissionPrice double,");
        sbBackTable.append("canShareByCurrentAgent int default 0,");
        sbBackTable.append("isFavorite int default 0,");
        sbBackTable.append("itemPrice double,");
        sbBackTable.append("picaspectratio double,");
        sbBackTable.append("baikeType int default 0,");
        sbBackTable.append("placeholder Text default ''");
        sbBackTable.append(");");
        db.execSQL(sbBackTable.toString());

        //历史记录
        StringBuffer sbHistoryTable = new StringBuffer();
        sbHistoryTable.append("CREATE TABLE IF NOT EXISTS t_history(");
        // AUTOINCREMENT makes SQLite keep rising ids, so an id freed by a deleted history row is
        // not handed out again.
        sbHistoryTable.append("ID INTEGER PRIMARY KEY AUTOINCREMENT,");
        sbHistoryTable.append("searchTime Text default '',");
        sbHistoryTable.append("searchType int default 0,");
        sbHistoryTable.append("customerId int default 0,");
        sbHistoryTable.append("searchText Text default '',");
        sbHistoryTable.append("placeholder Text default ''");
        sbHistoryTable.append(");");
        db.execSQL(sbHistoryTable.toString());
        //购物预览页面的list
        StringBuffer sbShopppingPreview = new StringBuffer();
        // The JSON cache tables created from here on are never dropped by any upgrade path, so
        // they keep their rows and columns across every version change.
        sbShopppingPreview.append("CREATE TABLE IF NOT EXISTS shopping_preview(");
        sbShopppingPreview.append("ID INTEGER PRIMARY KEY AUTOINCREMENT,");
        sbShopppingPreview.append("dynamicTitle Text default '',");
        sbShopppingPreview.append("dynamicContents Text default ''");
        sbShopppingPreview.append(");");
        db.execSQL(sbShopppingPreview.toString());
        //购物页缓存
        StringBuffer sbHomepageJson = new StringBuffer();
        sbHomepageJson.append("CREATE TABLE IF NOT EXISTS newHomepage_Json(");
        sbHomepageJson.append("ID INTEGER PRIMARY KEY AUTOINCREMENT,");
        sbHomepageJson.append("newHomepageAddJson Text default '',");
        sbHomepageJson.append("newHomepageJson Text default ''");
        sbHomepageJson.append(");");
        db.execSQL(sbHomepageJson.toString());
        //商品详情页缓存
        StringBuffer sbProductorDataJ = new StringBuffer();
        sbProductorDataJ.append("CREATE TABLE IF NOT EXISTS productorString_json(");
        sbProductorDataJ.append("ID INTEGER PRIMARY KEY AUTOINCREMENT,");
        sbProductorDataJ.append("productorDataJson Text default ''");
        sbProductorDataJ.append(");");
        db.execSQL(sbProductorDataJ.toString());
        //二维码图片缓存
        StringBuffer sbTwoDimension = new StringBuffer();
        sbTwoDimension.append("CREATE TABLE IF NOT EXISTS twoDimension_Json(");
        sbTwoDimension.append("ID INTEGER PRIMARY KEY AUTOINCREMENT,");
        sbTwoDimension.append("CodeJson Text default ''");
        sbTwoDimension.append(");");
        db.execSQL(sbTwoDimension.toString());
        //不带模板二维码图片缓存
        StringBuffer sbNoThemeTwoDimension = new StringBuffer();
        sbNoThemeTwoDimension.append("CREATE TABLE IF NOT EXISTS noTwoDimension_Json(");
        sbNoThemeTwoDimension.append("ID INTEGER PRIMARY KEY AUTOINCREMENT,");
        sbNoThemeTwoDimension.append("CodeJson Text default ''");
        sbNoThemeTwoDimension.append(");");
        db.execSQL(sbNoThemeTwoDimension.toString());

        // LiveShowNotification
        String createLiveShowNotification = " Create table IF NOT EXISTS LiveShowNotification ("
                + "t_id integer PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + "liveId int not null,"
                + "calendarId int not null);";
        db.execSQL(createLiveShowNotification);
    }

    /**
     * Check if a column exists in a table.
     */
    private boolean hasColumn(SQLiteDatabase db, String tableName,
                              String columnName) {
        boolean retValue = false;
        // LIMIT 0 returns no rows but still carries the column list, so getColumnIndex can tell
        // whether the column exists. A missing table makes rawQuery throw, and the method then
        // returns false.
        String sql = "SELECT * FROM " + tableName + " LIMIT 0";
        Cursor cursor = null;
        try {

            cursor = db.rawQuery(sql, null);
            retValue = cursor != null && cursor.getColumnIndex(columnName) != -1;

        } catch (Exception e) {
            retValue = false;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return retValue;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is no fall-through. From version 7 only CustomerInfo is rebuilt, which wipes the
        // stored guider. From version 6 the notification table is added and CustomerInfo is rebuilt too.
        switch (oldVersion) {
            // Trace for 7 to 8: CustomerInfo is dropped and rebuilt empty by onCreate, while every
            // other table already exists and is left alone.
            case 7:
                db.execSQL("drop table if exists CustomerInfo");
                onCreate(db);
                break;
            case 6:
                String createLiveShowNotification = " Create table IF NOT EXISTS LiveShowNotification ("
                        + "t_id integer PRIMARY KEY AUTOINCREMENT NOT NULL,"
                        + "liveId int not null,"
                        + "calendarId int not null);";
                // LiveShowNotification is created before CustomerInfo is dropped, so the later
                // onCreate finds it already present and leaves it as built here.
                db.execSQL(createLiveShowNotification);
                db.execSQL("drop table if exists CustomerInfo");
                onCreate(db);
                break;
            //删除表并重建
            default:
                // Any other old version, for example 5, takes this branch.
                dropAllTables(db);
                break;
        }
    }

    private void dropAllTables(SQLiteDatabase db) {
        // Drops four tables and rebuilds them through onCreate: LiveShowNotification,
        // CustomerInfo, BAIKE and t_history. The five JSON cache tables are not dropped, so they
        // keep their data and their old columns.
        StringBuffer sqLiveShowNotification = new StringBuffer();
        sqLiveShowNotification.append(" drop table IF EXISTS LiveShowNotification");
        db.execSQL(sqLiveShowNotification.toString());
        db.execSQL("drop table if exists CustomerInfo");
        db.execSQL("drop table if exists BAIKE");
        db.execSQL("drop table if exists t_history");
        onCreate(db);
    }

    public Cursor query(String sql, String[] selectionArgs) {
        // Each call returns an open cursor that the caller must close. getReadableDatabase may
        // open or create the file first, which can run onCreate or onUpgrade before the query.
        SQLiteDatabase db = getReadableDatabase();
        return db.rawQuery(sql, selectionArgs);
    }
}
