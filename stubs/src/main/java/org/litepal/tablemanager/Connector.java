// Stand-in for LitePal 1.x (not served here): Connector, opens the database named in assets/litepal.xml and makes a table per listed model.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;
import org.litepal.util.LogUtil;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Connector {

    private static final String TAG = "LitePal";
    private static SQLiteOpenHelper sHelper;
    private static final Set<String> sCheckedTables = new HashSet<>();

    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            Context context = LitePalApplication.getContext();
            final Config config = readConfig(context);
            sHelper = new SQLiteOpenHelper(context, config.dbName, null, config.version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                // onCreate and onUpgrade do nothing here, while LitePal builds the mapped tables
                // on create and changes them when the version rises.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            SQLiteDatabase db = sHelper.getWritableDatabase();
            for (String className : config.classNames) {
                try {
                    ensureTable(db, Class.forName(className));
                } catch (ClassNotFoundException e) {
                    LogUtil.d(TAG, "litepal.xml names a missing class: " + className);
                }
            }
            return db;
        }
        return sHelper.getWritableDatabase();
    }

    /** The table of a model class: its simple name. */
    public static String getTableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The fields stored as columns: non-static fields of storable types, the class and its superclasses. */
    public static List<Field> getSupportedFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != Object.class && !c.getName().startsWith("org.litepal."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // No @Column annotation is read here, so ignore, unique, nullable and defaultValue
                // settings that LitePal applies have no effect.
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic() && getColumnType(field.getType()) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    public static boolean isIdField(Field field) {
        return "id".equalsIgnoreCase(field.getName()) || "_id".equalsIgnoreCase(field.getName());
    }

    static String getColumnType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class
                || type == java.util.Date.class) {
            return "integer";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        }
        if (type == byte[].class) {
            return "blob";
        }
        return null;
    }

    /** Creates the model's table, or adds the columns of fields it lacks. */
    public static synchronized void ensureTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = getTableName(modelClass);
        if (sCheckedTables.contains(table)) {
            return;
        }
        List<Field> fields = getSupportedFields(modelClass);
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("pragma table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("create table if not exists " + table + " (id integer primary key autoincrement");
            for (Field field : fields) {
                if (!isIdField(field)) {
                    sql.append(", ").append(field.getName()).append(' ').append(getColumnType(field.getType()));
                }
            }
            db.execSQL(sql.append(')').toString());
        } else {
            for (Field field : fields) {
                if (!isIdField(field) && !existing.contains(field.getName().toLowerCase())) {
                    db.execSQL("alter table " + table + " add column " + field.getName() + ' ' + getColumnType(field.getType()));
                }
            }
        }
        sCheckedTables.add(table);
    }

    private static final class Config {
        String dbName = "litepal.db";
        int version = 1;
        List<String> classNames = new ArrayList<>();
    }

    private static Config readConfig(Context context) {
        Config config = new Config();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String value = parser.getAttributeValue(null, "value");
                String classValue = parser.getAttributeValue(null, "class");
                switch (parser.getName()) {
                    case "dbname":
                        config.dbName = value.endsWith(".db") ? value : value + ".db";
                        break;
                    case "version":
                        config.version = Integer.parseInt(value.trim());
                        break;
                    case "mapping":
                        config.classNames.add(classValue);
                        break;
                    // Other tags, such as cases, are skipped here; LitePal reads cases to set the
                    // letter case of table and column names.
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // A missing or unreadable litepal.xml falls back to litepal.db at version 1 here,
            // while LitePal throws when the file or its dbname is missing.
            LogUtil.d(TAG, "litepal.xml not read, using defaults: " + e);
        }
        return config;
    }
}
