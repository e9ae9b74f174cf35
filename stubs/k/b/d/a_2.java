// Stand-in: the database manager over Android's SQLiteDatabase. An entity is saved to the td_ table
// named after its class; its columns are its public fields that the table has.
package k.b.d;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k.b.e.b_2;

public class a_2 {
    public SQLiteDatabase f;

    public a_2(SQLiteDatabase db) {
        f = db;
    }

    // Runs a statement without binds.
    public void h(String sql) throws b_2 {
        try {
            f.execSQL(sql);
        } catch (Throwable th) {
            throw new b_2(th);
        }
    }

    // Runs a query; the caller closes the cursor.
    public Cursor j(String sql) throws b_2 {
        try {
            return f.rawQuery(sql, null);
        } catch (Throwable th) {
            throw new b_2(th);
        }
    }

    // Runs a statement with its bind values.
    public void i(k.b.d.e.b_2 sqlInfo) throws b_2 {
        try {
            f.execSQL(sqlInfo.a, sqlInfo.c());
        } catch (Throwable th) {
            throw new b_2(th);
        }
    }

    // Save or update: updates the row whose key equals the entity's key, else inserts.
    public void o(Object entity) throws b_2 {
        try {
            Table t = describe(entity);
            Object key = t.keyField == null ? null : t.keyField.get(entity);
            if (isSet(key) && exists(t, key)) {
                update(t, entity, key);
            } else {
                insert(t, entity);
            }
        } catch (b_2 e) {
            throw e;
        } catch (Throwable th) {
            throw new b_2(th);
        }
    }

    // Save: always inserts.
    public void l(Object entity) throws b_2 {
        try {
            insert(describe(entity), entity);
        } catch (b_2 e) {
            throw e;
        } catch (Throwable th) {
            throw new b_2(th);
        }
    }

    // td_ + snake_case of the simple class name without a trailing "Model".
    public static String table(Class<?> c) {
        String name = c.getSimpleName();
        if (name.endsWith("Model") && name.length() > 5)
            name = name.substring(0, name.length() - 5);
        StringBuilder sb = new StringBuilder("td_");
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (Character.isUpperCase(ch)) {
                if (i > 0) sb.append('_');
                sb.append(Character.toLowerCase(ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    // An entity's table: its name, the fields that are columns, and the key.
    private static class Table {
        String name;
        List<Field> fields = new ArrayList<>();
        String key;            // PRIMARY KEY column, or null
        Field keyField;        // the entity's field for it, or null
        boolean keyIsRowId;    // INTEGER PRIMARY KEY: SQLite assigns it when left out
    }

    private Table describe(Object entity) throws b_2 {
        if (entity == null)
            throw new b_2("entity is null");
        Table t = new Table();
        t.name = table(entity.getClass());
        Map<String, String> types = new HashMap<>();
        int pkCount = 0;
        String keyType = null;
        Cursor c = f.rawQuery("PRAGMA table_info(" + t.name + ")", null);
        try {
            int iName = c.getColumnIndexOrThrow("name");
            int iType = c.getColumnIndexOrThrow("type");
            int iPk = c.getColumnIndexOrThrow("pk");
            while (c.moveToNext()) {
                String col = c.getString(iName);
                types.put(col, c.getString(iType));
                if (c.getInt(iPk) > 0) {
                    pkCount++;
                    if (c.getInt(iPk) == 1) {
                        t.key = col;
                        keyType = c.getString(iType);
                    }
                }
            }
        } finally {
            c.close();
        }
        if (types.isEmpty())
            throw new b_2("no table " + t.name);
        t.keyIsRowId = pkCount == 1 && "INTEGER".equalsIgnoreCase(keyType);
        for (Field field : entity.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || !types.containsKey(field.getName()))
                continue;
            t.fields.add(field);
            if (field.getName().equals(t.key))
                t.keyField = field;
        }
        return t;
    }

    // A key is set when it is not null, not zero and not empty.
    private static boolean isSet(Object key) {
        if (key == null)
            return false;
        if (key instanceof Number)
            return ((Number) key).longValue() != 0 || ((Number) key).doubleValue() != 0;
        return !key.toString().isEmpty();
    }

    private boolean exists(Table t, Object key) {
        SQLiteStatement st = f.compileStatement("select count(*) from " + t.name + " where " + t.key + "=?");
        try {
            DatabaseUtils.bindObjectToProgram(st, 1, k.b.d.f.b_2.a(key));
            return st.simpleQueryForLong() > 0;
        } finally {
            st.close();
        }
    }

    private void update(Table t, Object entity, Object key) throws Exception {
        StringBuilder sql = new StringBuilder("update ").append(t.name).append(" set ");
        List<Object> args = new ArrayList<>();
        for (Field field : t.fields) {
            if (field == t.keyField)
                continue;
            if (!args.isEmpty()) sql.append(',');
            sql.append(field.getName()).append("=?");
            args.add(k.b.d.f.b_2.a(field.get(entity)));
        }
        if (args.isEmpty())
            return;
        sql.append(" where ").append(t.key).append("=?");
        args.add(k.b.d.f.b_2.a(key));
        f.execSQL(sql.toString(), args.toArray());
    }

    // Inserts the entity; an unset INTEGER PRIMARY KEY is left out and the assigned id is written back.
    private void insert(Table t, Object entity) throws Exception {
        StringBuilder cols = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> args = new ArrayList<>();
        boolean assignKey = false;
        for (Field field : t.fields) {
            Object value = field.get(entity);
            if (field == t.keyField && t.keyIsRowId && !isSet(value)) {
                assignKey = true;
                continue;
            }
            if (!args.isEmpty()) {
                cols.append(',');
                marks.append(',');
            }
            cols.append(field.getName());
            marks.append('?');
            args.add(k.b.d.f.b_2.a(value));
        }
        String sql = args.isEmpty()
                ? "insert into " + t.name + " default values"
                : "insert into " + t.name + "(" + cols + ") values(" + marks + ")";
        SQLiteStatement st = f.compileStatement(sql);
        long rowId;
        try {
            for (int i = 0; i < args.size(); i++)
                DatabaseUtils.bindObjectToProgram(st, i + 1, args.get(i));
            rowId = st.executeInsert();
        } finally {
            st.close();
        }
        if (rowId == -1)
            throw new b_2("insert into " + t.name + " failed");
        if (assignKey)
            setKey(t.keyField, entity, rowId);
    }

    private static void setKey(Field field, Object entity, long id) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == String.class)
            field.set(entity, String.valueOf(id));
        else if (type == int.class || type == Integer.class)
            field.set(entity, (int) id);
        else if (type == long.class || type == Long.class)
            field.set(entity, id);
    }
}
