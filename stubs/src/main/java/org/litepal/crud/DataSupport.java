// Stand-in for LitePal 1.x (not served here): DataSupport, the base of stored beans (save, update) and the static queries (find, where, order, deleteAll).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.exceptions.DataSupportException;
import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DataSupport {

    long baseObjId;
    private final List<String> fieldsToSetToDefault = new ArrayList<>();

    /** Makes the next update(id) write the field's default value (as a new object has it). */
    public void setToDefault(String fieldName) {
        fieldsToSetToDefault.add(fieldName);
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts this object (or updates its row when it was saved or found before); false on failure. */
    public synchronized boolean save() {
        try {
            saveThrows();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** As save(), but a failure throws DataSupportException. */
    public synchronized void saveThrows() {
        try {
            SQLiteDatabase db = database(getClass());
            String table = Connector.getTableName(getClass());
            ContentValues values = new ContentValues();
            // Only columns of simple-typed fields are written; LitePal's save also stores
            // associations with other models, which this stub skips.
            for (Field field : Connector.getSupportedFields(getClass())) {
                if (!Connector.isIdField(field)) {
                    put(values, field.getName(), field.get(this));
                }
            }
            if (isSaved()) {
                db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                long id = db.insertOrThrow(table, null, values);
                assignId(this, id);
            }
        } catch (Exception e) {
            throw new DataSupportException(e.getMessage(), e);
        }
    }

    /**
     * Updates the row with the given id from this object's fields; fields still holding the value a
     * new object has are left as they are. Returns the number of rows changed.
     */
    public synchronized int update(long id) {
        try {
            Object empty = newInstance(getClass());
            ContentValues values = new ContentValues();
            for (Field field : Connector.getSupportedFields(getClass())) {
                Object value = field.get(this);
                Object defaultValue = field.get(empty);
                if (!Connector.isIdField(field) && !(value == null ? defaultValue == null : value.equals(defaultValue))) {
                    put(values, field.getName(), value);
                } else if (fieldsToSetToDefault.contains(field.getName())) {
                    put(values, field.getName(), defaultValue);
                }
            }
            if (values.size() == 0) {
                return 0;
            }
            // fieldsToSetToDefault is never cleared here, so a name stays set for every later
            // update, while LitePal clears the list after each update.
            return database(getClass()).update(Connector.getTableName(getClass()), values, "id = ?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            throw new DataSupportException(e.getMessage(), e);
        }
    }

    /** Deletes the rows matching conditions[0] (with ? bound to the rest), or all rows. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions == null || conditions.length == 0 ? null : conditions[0];
        String[] args = where == null || conditions.length == 1 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        return database(modelClass).delete(Connector.getTableName(modelClass), where, args);
    }

    public static synchronized <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, null, null, "id asc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static synchronized ClusterQuery where(String... conditions) {
        ClusterQuery cQuery = new ClusterQuery();
        cQuery.mConditions = conditions;
        return cQuery;
    }

    public static synchronized ClusterQuery order(String column) {
        ClusterQuery cQuery = new ClusterQuery();
        cQuery.mOrderBy = column;
        return cQuery;
    }

    static <T> List<T> query(Class<T> modelClass, String where, String[] args, String orderBy, String limit) {
        List<T> result = new ArrayList<>();
        Cursor cursor = database(modelClass).query(Connector.getTableName(modelClass), null, where, args, null, null, orderBy, limit);
        try {
            List<Field> fields = Connector.getSupportedFields(modelClass);
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(Connector.isIdField(field) ? "id" : field.getName());
                    if (index != -1 && !cursor.isNull(index)) {
                        field.set(model, read(cursor, index, field.getType()));
                    }
                }
                if (model instanceof DataSupport) {
                    ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new DataSupportException(e.getMessage(), e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private static SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = Connector.getDatabase();
        // Any model class gets its table created or widened on first use in this stub, while
        // LitePal only builds tables for classes mapped in litepal.xml.
        Connector.ensureTable(db, modelClass);
        return db;
    }

    private static <T> T newInstance(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<T> constructor = modelClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static void assignId(DataSupport model, long id) throws IllegalAccessException {
        model.baseObjId = id;
        for (Field field : Connector.getSupportedFields(model.getClass())) {
            if (Connector.isIdField(field)) {
                Class<?> type = field.getType();
                if (type == int.class || type == Integer.class) {
                    field.set(model, (int) id);
                } else if (type == long.class || type == Long.class) {
                    field.set(model, id);
                }
            }
        }
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, String.valueOf(value));
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            return s.isEmpty() ? '\0' : s.charAt(0);
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        } else if (type == byte[].class) {
            return cursor.getBlob(index);
        }
        return cursor.getString(index);
    }
}
