/*
 * Opens the app's SQLite database, creating six tables the first time the file is made, and keeps
 * one wrapper of type a_2 around the writable connection in the static field db. init must run
 * before anything uses db, and each call replaces the previous wrapper. getList builds a select
 * statement from the entity's table name, taken from a_2.table, plus an optional where clause, and
 * hands it to DbViewModel.findAll to run.
 */
package com.belraria.videodownloader.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belraria.videodownloader.viewmodel.DbViewModel;

import java.util.List;

import k.b.d.a_2;

/**
 * Opens the app's database and makes the tables that DbViewModel names.
 */
public class DbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "video_downloader.db";
    public static final int DB_VERSION = 1;

    // the database manager the data layer works through
    public static a_2 db;

    public DbHelper(Context ctx) {
        // With DB_VERSION 1, SQLiteOpenHelper calls onCreate only when the database file does not
        // exist yet; onUpgrade runs only after the version number is raised.
        super(ctx, DB_NAME, null, DB_VERSION);
    }

    public static void init(Context ctx) {
        // getWritableDatabase creates the file and runs onCreate on first open, so this call can
        // do disk work and can throw if the database cannot be opened.
        db = new a_2(new DbHelper(ctx).getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Rows are keyed by a text id; the flag, id and counter columns default to 0, so an insert
        // that leaves them out reads back 0.
        database.execSQL("create table td_video_history(history_id text primary key, origin_url text, video_url text,"
                + " thumb_url text, user_name text, title text, media_tags text, media_type text, local_file_path text,"
                + " is_download_finished integer default 0, is_audio_download_finished integer default 0,"
                + " is_private integer default 0, download_id integer default 0, notify_id integer default 0,"
                + " size integer default 0, time integer default 0, create_time integer default 0)");
        // The only table with an autoincrement integer key; every other table is keyed by a text
        // column.
        database.execSQL("create table td_account(account_id integer primary key autoincrement, user_name text,"
                + " profile_url text, cookie text, is_checked integer default 0, create_time integer default 0)");
        // A plain name/value table; the primary key allows only one value per name.
        database.execSQL("create table td_system_param(param_name text primary key, param_value text)");
        database.execSQL("create table td_article(article_id text primary key, title text, content text, url text,"
                + " lang_code text, sort integer default 0, only_locked_article integer default 0)");
        database.execSQL("create table td_article_lock_showed(article_id text primary key, show_time text)");
        database.execSQL("create table td_resolve_fail(url text primary key)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * Every row of the entity's table that matches where (may be empty).
     */
    public static List<?> getList(Class<?> entityClass, String where, boolean distinct) {
        // Example: distinct true and where "is_private=1" give "select distinct * from <table>
        // where is_private=1"; a null or empty where drops the clause, so every row is returned.
        String sql = "select " + (distinct ? "distinct " : "") + "* from " + a_2.table(entityClass);
        if (!Utility.isNullOrEmpty(where)) sql += " where " + where;
        return DbViewModel.sharedInstance().findAll(sql, entityClass);
    }
}
