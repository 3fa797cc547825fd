// Stand-in for LitePal's org.litepal.crud.DataSupport (the ORM is not served on Maven Central).
// Works over Android's SQLite ("litepal.db" of the context given to LitePalApplication.initialize):
// one table per model class, named after the class, created on first use with a column for each
// non-static, non-transient field of a simple type (String, int/Integer, long/Long, double/Double,
// float/Float, boolean/Boolean) of the class and its superclasses; other fields (e.g. List
// associations) are not stored. Rows are read back in insertion order into new objects made with
// the no-arg constructor; conditions are passed on as SQL with their arguments bound.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DataSupport {
    private static final Object LOCK = new Object();
    private static SQLiteDatabase db;
    private static Context dbContext;
    private static final Set<Class<?>> created = new HashSet<>();

    /** rowid of this object's row once saved or read back; transient so Gson leaves it alone. */
    private transient long rowId;

    /** Inserts this object as a new row, or updates its row if it was saved or read before. */
    public boolean save() {
        synchronized (LOCK) {
            SQLiteDatabase d = table(getClass());
            ContentValues cv = new ContentValues();
            try {
                for (Field f : columns(getClass())) put(cv, f.getName(), f.get(this));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (rowId > 0 && d.update(name(getClass()), cv, "rowid = ?", new String[]{"" + rowId}) > 0) return true;
            long id = d.insert(name(getClass()), null, cv);
            if (id != -1) rowId = id;
            return id != -1;
        }
    }

    /** Deletes this object's row if it was saved or read back. Returns the count. */
    public int delete() {
        synchronized (LOCK) {
            if (rowId <= 0) return 0;
            int count = table(getClass()).delete(name(getClass()), "rowid = ?", new String[]{"" + rowId});
            rowId = 0;
            return count;
        }
    }

    /** deleteAll(C) empties the table; deleteAll(C, "col = ?", arg...) deletes the matching rows. Returns the count. */
    public static int deleteAll(Class<?> c, String... conditions) {
        synchronized (LOCK) {
            return table(c).delete(name(c), clause(conditions), args(conditions));
        }
    }

    /** Writes the values to every row, or to the rows matching conditions[0] with the other entries bound. Returns the count. */
    public static int updateAll(Class<?> c, ContentValues values, String... conditions) {
        synchronized (LOCK) {
            return table(c).update(name(c), values, clause(conditions), args(conditions));
        }
    }

    public static <T> List<T> findAll(Class<T> c) {
        return new Query().find(c);
    }

    /** where("a = ? and b like ?", "1", "%x%"): the clause is SQL, the rest are its bound arguments. */
    public static Query where(String... conditions) {
        Query q = new Query();
        q.conditions = conditions;
        return q;
    }

    public static Query limit(int n) {
        return new Query().limit(n);
    }

    /** A query built by where/limit; find runs it. */
    public static class Query {
        private String[] conditions;
        private int limit = -1, offset;

        public Query limit(int n) {
            limit = n;
            return this;
        }

        public Query offset(int n) {
            offset = n;
            return this;
        }

        /** Matching rows in insertion order, as a new mutable list. */
        public <T> List<T> find(Class<T> c) {
            synchronized (LOCK) {
                String where = clause(conditions);
                String sql = "SELECT rowid, * FROM " + name(c) + (where == null ? "" : " WHERE " + where)
                        + " ORDER BY rowid LIMIT " + limit + " OFFSET " + offset;
                List<T> out = new ArrayList<>();
                Cursor cur = table(c).rawQuery(sql, args(conditions));
                try {
                    Map<String, Integer> index = new HashMap<>();
                    String[] names = cur.getColumnNames();
                    for (int i = 0; i < names.length; i++) index.put(names[i].toLowerCase(Locale.ROOT), i);
                    List<Field> fields = columns(c);
                    while (cur.moveToNext()) {
                        java.lang.reflect.Constructor<T> k = c.getDeclaredConstructor();
                        k.setAccessible(true);
                        T row = k.newInstance();
                        for (Field f : fields) {
                            Integer i = index.get(f.getName().toLowerCase(Locale.ROOT));
                            if (i != null) read(cur, i, f, row);
                        }
                        if (row instanceof DataSupport) ((DataSupport) row).rowId = cur.getLong(0);
                        out.add(row);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                } finally {
                    cur.close();
                }
                return out;
            }
        }
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String name(Class<?> c) {
        return "\"" + c.getSimpleName() + "\"";
    }

    /** The database, with c's table created if this database has not seen it yet. */
    private static SQLiteDatabase table(Class<?> c) {
        Context ctx = LitePalApplication.getContext();
        if (ctx == null) throw new IllegalStateException("LitePalApplication.initialize(Context) was not called");
        if (db == null || dbContext != ctx || !db.isOpen()) {
            if (db != null && db.isOpen()) db.close();
            db = ctx.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            dbContext = ctx;
            created.clear();
        }
        if (created.add(c)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name(c)).append(" (");
            List<Field> fields = columns(c);
            for (int i = 0; i < fields.size(); i++) {
                Class<?> t = fields.get(i).getType();
                sql.append(i == 0 ? "" : ", ").append('"').append(fields.get(i).getName()).append("\" ")
                        .append(t == String.class ? "TEXT" : isReal(t) ? "REAL" : "INTEGER");
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    private static boolean isReal(Class<?> t) {
        return t == double.class || t == Double.class || t == float.class || t == Float.class;
    }

    private static final List<Class<?>> SIMPLE = Arrays.asList(String.class, int.class, Integer.class, long.class,
            Long.class, double.class, Double.class, float.class, Float.class, boolean.class, Boolean.class);

    /** The stored fields of c and its superclasses below DataSupport, superclass fields first. */
    private static List<Field> columns(Class<?> c) {
        List<Field> out = new ArrayList<>();
        for (Class<?> k = c; k != null && k != DataSupport.class && k != Object.class; k = k.getSuperclass()) {
            List<Field> own = new ArrayList<>();
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !SIMPLE.contains(f.getType())) continue;
                f.setAccessible(true);
                own.add(f);
            }
            out.addAll(0, own);
        }
        return out;
    }

    private static void put(ContentValues cv, String key, Object v) {
        if (v == null) cv.putNull(key);
        else if (v instanceof String) cv.put(key, (String) v);
        else if (v instanceof Integer) cv.put(key, (Integer) v);
        else if (v instanceof Long) cv.put(key, (Long) v);
        else if (v instanceof Double) cv.put(key, (Double) v);
        else if (v instanceof Float) cv.put(key, (Float) v);
        else if (v instanceof Boolean) cv.put(key, (Boolean) v);
    }

    private static void read(Cursor cur, int i, Field f, Object row) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (cur.isNull(i)) {
            if (!t.isPrimitive()) f.set(row, null);
        } else if (t == String.class) f.set(row, cur.getString(i));
        else if (t == int.class || t == Integer.class) f.set(row, cur.getInt(i));
        else if (t == long.class || t == Long.class) f.set(row, cur.getLong(i));
        else if (t == double.class || t == Double.class) f.set(row, cur.getDouble(i));
        else if (t == float.class || t == Float.class) f.set(row, cur.getFloat(i));
        else f.set(row, cur.getInt(i) != 0);
    }
}
