/*
 * Provides SQL helpers over the shared DbHelper.db handle: raw statements, cursor queries, and
 * reflection-based copying of cursor rows onto the public fields of a bean class. The query
 * methods go through execQuery, which returns null instead of throwing. Each reader therefore
 * checks for a null cursor and yields an empty list, null or 0. findAll and findFirst share the
 * same column-to-field copy, which fills a public field only when a column with the same name
 * exists. limit and the quote-doubling helpers build fragments for SQL assembled as strings, while
 * the two-argument execNonQuery passes values separately.
 */
package com.belraria.videodownloader.viewmodel;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.belraria.videodownloader.utils.DbHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import k.b.e.b_2;

public class BaseDbViewModel {
    /**
     * Rows per page used by limit; page 1 maps to offset 0.
     */
    public static final int PAGE_SIZE = 50;
    public static final String TAG = "BaseDbViewModel";

    public BaseDbViewModel() {
        super();
    }

    /**
     * Static pass-through to DbHelper.getList with whereClause and distinct forwarded unchanged.
     */
    public static List<?> getList(Class<?> entityClass, String whereClause, boolean distinct)
    {
        return DbHelper.getList(entityClass,whereClause,distinct);
    }

    /**
     * Failures are logged with the SQL text and swallowed, so callers cannot tell whether the
     * statement ran.
     */
    public void execNonQuery(String sql) {
        try {
            DbHelper.db.h(sql);
        } catch (Exception e) {
            Log.e(TAG, "执行SQL出错:" + sql);
            e.printStackTrace();
        }
    }

    /**
     * Returns null on any exception; a non-null cursor belongs to the caller, who must close it.
     */
    public Cursor execQuery(String sql) {
        try {
            return DbHelper.db.j(sql);
        } catch (Exception e) {
            Log.e(TAG, "执行SQL出错:" + sql);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds one new instance of clazz per row through its no-argument constructor. A row whose
     * instance cannot be created is skipped rather than aborting, so the list can be shorter than
     * the row count. A failed or empty query gives an empty list.
     */
    public <T> ArrayList<T> findAll(String sql, Class clazz) {
        ArrayList<T> result = new ArrayList<T>();
        Cursor cursor = execQuery(sql);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {
                    T bean = (T) clazz.newInstance();
                    // getFields returns public fields only, inherited ones included; non-public
                    // fields keep their constructor defaults.
                    Field[] fields = clazz.getFields();
                    for (Field field : fields) {
                        int columnIdx = cursor.getColumnIndex(field.getName());
                        // -1 means no column carries this field's name, for example when the
                        // select list omits it, so the field keeps its default.
                        if (columnIdx != -1) {
                            int fieldType = cursor.getType(columnIdx);
                            Object fieldValue = null;
                            // INTEGER becomes an Integer, FLOAT a Float and STRING a String, while
                            // NULL and any other column type leave fieldValue null.
                            if (fieldType == Cursor.FIELD_TYPE_INTEGER) {
                                //integer
                                fieldValue = cursor.getInt(columnIdx);
                            } else if (fieldType == Cursor.FIELD_TYPE_FLOAT) {
                                fieldValue = cursor.getFloat(columnIdx);
                            } else if (fieldType == Cursor.FIELD_TYPE_NULL) {
                            } else if (fieldType == Cursor.FIELD_TYPE_STRING) {
                                fieldValue = cursor.getString(columnIdx);
                            }
                            try {
                                // A mismatch such as an Integer into a String field, or null into
                                // a primitive field, throws here; it is logged and only this field
                                // is skipped.
                                field.set(bean, fieldValue);
                            } catch (Exception err) {
                                Log.i("Error", field.getName() + "value:" + fieldValue);
                                err.printStackTrace();
                            }
                        }
                    }
                    result.add(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Returns the first row that maps without error, closing the cursor before returning. If there
     * are no rows or every row fails, the loop ends, the cursor is closed below and null is
     * returned.
     */
    public <T> T findFirst(String sql, Class clazz) {
        Cursor cursor = execQuery(sql);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {
                    T bean = (T) clazz.newInstance();
                    Field[] fields = clazz.getFields();
                    for (Field field : fields) {
                        int columnIdx = cursor.getColumnIndex(field.getName());
                        if (columnIdx != -1) {
                            int fieldType = cursor.getType(columnIdx);
                            Object fieldValue = null;
                            if (fieldType == Cursor.FIELD_TYPE_INTEGER) {
                                //integer
                                fieldValue = cursor.getInt(columnIdx);
                            } else if (fieldType == Cursor.FIELD_TYPE_FLOAT) {
                                fieldValue = cursor.getFloat(columnIdx);
                            } else if (fieldType == Cursor.FIELD_TYPE_NULL) {
                            } else if (fieldType == Cursor.FIELD_TYPE_STRING) {
                                fieldValue = cursor.getString(columnIdx);
                            }
                            try {
                                field.set(bean, fieldValue);
                            } catch (Exception err) {
                                Log.i("Error", field.getName() + "value:" + fieldValue);
                                err.printStackTrace();
                            }
                        }
                    }
                    // Needed because the return skips the close after the loop.
                    cursor.close();
                    return bean;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return null;
    }

    /**
     * pageNo is 1-based, so page 3 gives " limit 50 offset 100 ".
     */
    public String limit(int pageNo) {
        return String.format(" limit %d offset %d ", PAGE_SIZE, (pageNo-1)*PAGE_SIZE);
    }

    /**
     * Reads column 0 of the first row, so a count(*) query maps straight to a number; a failed or
     * empty query gives 0.
     */
    public int queryIntValue(String sql) {
        Cursor cursor = execQuery(sql);
        int val = 0;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                val = cursor.getInt(0);
            }
            cursor.close();
        }
        return val;
    }

    /**
     * Doubles each double quote, so a"b becomes a""b; null and empty input both give an empty
     * string.
     */
    public String replaceDoubleQuote(String content) {
        if (TextUtils.isEmpty(content))
            return "";
        return content.replace("\"", "\"\"");
    }

    /**
     * Doubles each single quote so the text can sit inside a '...' SQL literal, so it's becomes
     * it''s; null or empty input gives an empty string.
     */
    public String replaceSingleQuote(String content) {
        if (TextUtils.isEmpty(content))
            return "";
        return content.replace("'", "''");
    }

    /**
     * Errors are printed and not rethrown, so callers get no failure signal.
     */
    public void saveOrUpdate(Object entity) {
        try {
            DbHelper.db.o(entity);
        } catch (b_2 e) {
            e.printStackTrace();
        }
    }

    /**
     * Values are taken in array order, so params must line up with the ? placeholders from left to
     * right, and each value is passed as its toString text. With null params the SQL runs as
     * written.
     */
    public void execNonQuery(String sql, Object[] params) {
        try {
            if (params != null) {
                k.b.d.e.b_2 sqlInfo = new k.b.d.e.b_2();
                sqlInfo.a = sql;
                for (int i = 0; i < params.length; i++) {
                    sqlInfo.a(new k.b.c.c.b_2(params[i].toString(), params[i].toString()));
                }
                DbHelper.db.i(sqlInfo);
            } else {
                DbHelper.db.h(sql);
            }
        } catch (b_2 e) {
            e.printStackTrace();
        }
    }
}
