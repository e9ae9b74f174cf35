/*
 * Holds the app's concrete SQLite queries on top of BaseDbViewModel. These cover download history
 * in td_video_history, key/value settings in td_system_param, accounts with cookies in td_account,
 * failed URLs in td_resolve_fail, and locked articles with their shown records. Most writes bind
 * values through the two-argument execNonQuery. Scalar reads go through getQueryCursor, which
 * binds parameters as strings and returns null on failure. The getSingle* readers close their
 * cursor in finally and return null or -1 when there is no row, and sharedInstance creates one
 * shared instance on first use.
 */
package com.belraria.videodownloader.viewmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import com.belraria.videodownloader.utils.DbHelper;
import com.belraria.videodownloader.utils.PackageConfigUtils;
import com.belraria.videodownloader.utils.Utility;
import com.belraria.videodownloader.vo.AccountModel;
import com.belraria.videodownloader.vo.ArticleLockShowedModel;
import com.belraria.videodownloader.vo.ArticleModel;
import com.belraria.videodownloader.vo.VideoHistoryModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import k.b.d.a_2;
import k.b.e.b_2;

public class DbViewModel extends BaseDbViewModel {
    public static DbViewModel _this;
    /**
     * Lowercase text stored for boolean settings; getBooleanParamValue compares case-sensitively,
     * so a stored "Yes" reads as false.
     */
    public static String PV_NO = "no";
    public static String PV_YES = "yes";
    public static String PV_ADS_TYPE_USER_RICH = "USER_RICH";
    public static String PV_ADS_TYPE_USER_POOR = "USER_POOR";

    public static String PN_FIRST_SHOW_ADS_FAIL = "firstShowAds";
    public static String PN_SUCCESS_DOWNLOAD_TIMES = "SuccessDownloadTimes";
    public static String PN_HAS_SHOW_RATE_US = "hasShowRateUs";
    public static String PN_AUTO_CHECKED_LAST_URL = "lastUrl";
    public static String PN_CLIPBOARD_URL = "clipboardUrl";
    public static String PN_PRIVATE_PASSWORD = "privatePassward";
    public static String PN_VIDEO_SAVED_PATH = "videoPath";
    public static String PN_IS_COOKIE_FAILED_UPLOAD = "cookie_failed_up";
    public static String PN_PURCHASED_INFO = "purchaseInfo";
    public static String PN_SHOW_DOWNLOAD_SUCCESS_RATE_TIMES = "showRateSuccessTimes";
    public static String PN_ADS_LEVEL_OPENAD = "LEVEL_OPENAD";
    public static String PN_ADS_LEVEL_FULLAD = "LEVEL_FULLAD";
    public static String PN_ADS_LEVEL_NATIVE = "LEVEL_NATIVE";
    public static String PN_ADS_LEVEL_LEVEL_NATIVE_EXIT = "LEVEL_NATIVE_EXIT";

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static DbViewModel sharedInstance() {
        if (_this == null)
            _this = new DbViewModel();
        return _this;
    }

    /**
     * All accounts, newest create_time first, with no paging.
     */
    public ArrayList<AccountModel> allAccount() {
        String sql = "select * from td_account order by create_time desc";
        return findAll(sql, AccountModel.class);
    }

    /**
     * Builds one history page. The privacy filter applies only when isPackage3 is true: 0 hides
     * private rows and 1 shows only private ones. urlType 1 to 3 replaces the whole SQL and drops
     * that filter. Ordering and the 50-row page from limit are appended last, so pageIndex 2
     * returns rows 51 to 100.
     */
    public List<VideoHistoryModel> arrayVideoHistorys(int pageIndex, int urlType, int showNormalUrl) {
        String sql = "select * from td_video_history ";
        if (PackageConfigUtils.isPackage3()) {
            if (showNormalUrl == 0) {
                sql += String.format("where is_private <> 1 ");
            } else if (showNormalUrl == 1) {
                sql += "where is_private = 1 ";
            }
        }
        if (urlType == 1) {
            // Keeps only origin URLs that do not start with the stories path prefix.
            sql = "select * from td_video_history where origin_url not like 'https://www.instagram.com/stories%' ";
        } else if (urlType == 2) {
            sql = "select * from td_video_history where origin_url like 'https://www.instagram.com/stories%' ";
        }else if(urlType ==3){
            // Grouping by user_name yields one row per user among URLs under the site root.
            sql="select * from td_video_history where origin_url like 'https://www.instagram.com/%' group by user_name ";
        }
        sql += " order by create_time desc ";
        sql += limit(pageIndex);
        return findAll(sql, VideoHistoryModel.class);
    }

    //检查是否已经下载过此url
    public boolean hasBeenDownloaded(String url) {
        return hasBeenDownloaded(url, false);
    }

    public boolean hasBeenDownloaded(String url, boolean fullUrl) {
        if (!fullUrl) {
            Uri u = Uri.parse(url);
            if (u != null) {
                String queryStr = Utility.getSafeString(u.getQuery());
                url = url.replace(queryStr, "");
            }
        }
        return queryIntValue(String.format("select count(*) from td_video_history where origin_url like '%s%%'", replaceSingleQuote(url))) > 0;
    }

    /**
     * Applied before binding because execNonQuery calls toString on every parameter, which a null
     * would break.
     */
    private static String textOrEmpty(String content) {
        return content == null ? "" : content;
    }

    public void updateFinishDownload(String history_id) {
        // String.valueOf turns a null id into the text "null" instead of failing at binding.
        execNonQuery("update td_video_history set is_download_finished=1 where history_id=?", new Object[]{String.valueOf(history_id)});
    }

    public void updateAudioFinishDownload(String history_id) {
        execNonQuery("update td_video_history set is_audio_download_finished=1 where history_id=?", new Object[]{String.valueOf(history_id)});
    }

    public void updateVideoTime(String history_id, long time) {
        // time is inlined as a number and only the id is bound.
        execNonQuery("update td_video_history set time=" + time + " where history_id=?", new Object[]{String.valueOf(history_id)});
    }

    public void updateVideoSize(String history_id, long size) {
        // size is inlined as a number and only the id is bound.
        execNonQuery("update td_video_history set size=" + size + " where history_id=?", new Object[]{String.valueOf(history_id)});
    }

    /**
     * Only the exact stored "yes" counts as true; a missing setting reads as false.
     */
    public boolean getBooleanParamValue(String paramName) {
        String val = getParamValue(paramName);
        if (PV_YES.equals(val))
            return true;

        return false;
    }

    /**
     * A missing setting reaches getSafeInt32 as an empty string.
     */
    public int getIntParamValue(String paramName) {
        String val = getParamValue(paramName);
        return Utility.getSafeInt32(val);
    }

    public void updateSystemParam(String name, boolean value) {
        updateSystemParam(name, value ? PV_YES : PV_NO);
    }

    /**
     * Upserts by counting the rows with this key, then updating or inserting. A failed count
     * returns -1, which takes the insert branch. The parameter order differs, value first for the
     * update and key first for the insert, to match each statement's placeholders.
     */
    public void updateSystemParam(String key, String value) {
        String sql = null;
        Object[] params = null;
        int count = getSingleIntValue("select count(*) from td_system_param where param_name=?", new Object[]{key});
        if (count > 0) {
            sql = "update td_system_param set param_value=? where param_name=?";
            params = new Object[]{value, key};
        } else {
            sql = "insert into td_system_param(param_name,param_value) values(?,?)";
            params = new Object[]{key, value};
        }
        execNonQuery(sql, params);
    }

    /**
     * Absent rows, SQL NULL and the literal text "null" all come back as an empty string, so
     * callers need no null check.
     */
    public String getParamValue(String paramName) {
        String val = getSingleStringValue("select param_value from td_system_param where param_name=?", new Object[]{paramName});
        if (val == null)
            val = "";
        if ("null".equals(val))
            val = "";
        return val;
    }

    public String getSingleStringValue(String sql) {
        return getSingleStringValue(sql, null);
    }

    /**
     * Column 0 of the first row as text, or null when the query fails or returns nothing; finally
     * closes the cursor even on the early return.
     */
    public String getSingleStringValue(String sql, Object[] params) {
        Cursor cursor = getQueryCursor(sql, params);
        if (cursor != null) {
            try {
                if (cursor.moveToNext())
                    return cursor.getString(0);
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Unbound variant; null when the query fails or returns no row.
     */
    public Double getSimgleDoubleValue(String sql) {
        Cursor cursor = getQueryCursor(sql, null);
        if (cursor != null) {
            try {
                if (cursor.moveToNext())
                    return cursor.getDouble(0);
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    //readonly
    public Cursor getQueryCursor(String sql, Object[] params) {
        try {
            if (params != null) {
                List<k.b.c.c.b_2> sqlParams = null;
                for (int i = 0; i < params.length; i++) {
                    k.b.c.c.b_2 p = new k.b.c.c.b_2(params[i].toString(), params[i].toString());
                    // An empty params array leaves sqlParams null, so strArr stays null and
                    // rawQuery runs with no arguments.
                    if (sqlParams == null) sqlParams = new ArrayList<>();
                    sqlParams.add(p);
                }
                try {
                    String[] strArr = null;
                    if (sqlParams != null) {
                        strArr = new String[sqlParams.size()];
                        for (int sqlParamsIdx = 0; sqlParamsIdx < sqlParams.size(); sqlParamsIdx++) {
                            Object obj = k.b.d.f.b_2.a(sqlParams.get(sqlParamsIdx).b);
                            strArr[sqlParamsIdx] = (obj == null ? null : obj.toString());
                        }
                    }
                    return DbHelper.db.f.rawQuery(sql, strArr);
                } catch (Throwable th) {
                    throw new b_2(th);
                }
            }
            return DbHelper.db.j(sql);
        } catch (b_2 e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bound variant of the double read; null when the query fails or returns no row.
     */
    public Double getSingleDoubleValue(String sql, Object[] params) {
        Cursor cursor = getQueryCursor(sql, params);
        if (cursor != null) {
            try {
                if (cursor.moveToNext())
                    return cursor.getDouble(0);
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    public int getSingleIntValue(String sql) {
        return getSingleIntValue(sql, null);
    }

    /**
     * Returns -1 rather than 0 when the query fails or returns no row, so a failure is
     * distinguishable from a zero count.
     */
    public int getSingleIntValue(String sql, Object[] params) {
        Cursor cursor = getQueryCursor(sql, params);
        if (cursor != null) {
            try {
                if (cursor.moveToNext())
                    return cursor.getInt(0);
            } finally {
                cursor.close();
            }
        }
        return -1;
    }

    public boolean isExistResolveFailUrl(String url) {
        // Exact match on the quote-escaped url inlined into the SQL; any count above zero means
        // the URL is recorded.
        String sql = "select count(*) from td_resolve_fail where url='" + replaceSingleQuote(url) + "'";
        return queryIntValue(sql) > 0;
    }

    public void updateMediaTag(String name, String historyId) {
        // The same text goes into both title and media_tags, and a null name is stored as empty.
        String nameValue = textOrEmpty(name);
        String sql = "update td_video_history set title=?,media_tags=? where history_id=?";
        execNonQuery(sql, new Object[]{nameValue, nameValue, String.valueOf(historyId)});
    }

    public void updateLocalVideoFile(String path, String history_id) {
        String sql = "update td_video_history set local_file_path=? where history_id=?";
        // A null path is stored as an empty string.
        execNonQuery(sql, new Object[]{textOrEmpty(path), String.valueOf(history_id)});
    }

    public VideoHistoryModel queryLastestVideoHistory() {
        // "limit 0,1" is SQLite's offset,count form, so only the newest row by create_time is
        // mapped.
        String sql = "select * from td_video_history order by create_time desc limit 0,1";
        return findFirst(sql, VideoHistoryModel.class);
    }

    public String queryLocalVideoPath(String historyId) {
        String sql = "select local_file_path from td_video_history where history_id=?";
        // Null when the id has no row or the stored path is NULL.
        return getSingleStringValue(sql, new Object[]{String.valueOf(historyId)});
    }

    public void updateThumbUrlByLocalPath(String thumb_url, String localPath) {
        // Updates every row that shares this local path, not a single history id.
        String sql = "update td_video_history set thumb_url=? where local_file_path=?";
        execNonQuery(sql, new Object[]{textOrEmpty(thumb_url), textOrEmpty(localPath)});
    }

    /**
     * Gives -1 rather than 0 if the count query fails.
     */
    public int staticVideoHistoryCount() {
        String sql = "select count(*) from td_video_history";
        return getSingleIntValue(sql);
    }

    public VideoHistoryModel queryDownloadStoriesByUrl(String url) {
        // Exact match on video_url; the first mapped row or null.
        String sql = "select * from td_video_history where video_url = '" + replaceSingleQuote(url) + "'";
        return findFirst(sql, VideoHistoryModel.class);
    }

    /**
     * Records that an article was shown, stamped with local time as 14 digits in yyyyMMddHHmmss
     * form. A null or empty article_id records nothing.
     */
    public void saveLockShowedArticle(ArticleModel article) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        ArticleLockShowedModel articleLockShowed = new ArticleLockShowedModel();
        if (Utility.isNullOrEmpty(article.article_id))
            return;
        articleLockShowed.article_id = article.article_id;
        articleLockShowed.show_time = f.format(new Date());
        try {
            DbHelper.db.o(articleLockShowed);
        } catch (b_2 e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the stored locked-article set by deleting the rows flagged only_locked_article=1,
     * then flagging and saving each given article. A failed delete is printed and the saves still
     * run. The compiled statement is released on both the success and failure paths.
     */
    public void saveLockArticle(ArrayList<ArticleModel> articles) {
        try {
            a_2 db = DbHelper.db;
            Objects.requireNonNull(db);
            SQLiteStatement executeUpdateDeleteSQL = null;
            try {
                executeUpdateDeleteSQL = db.f.compileStatement("delete from td_article where only_locked_article = 1");
                executeUpdateDeleteSQL.executeUpdateDelete();
            } catch (Throwable th) {
                if (executeUpdateDeleteSQL != null) {
                    try {
                        executeUpdateDeleteSQL.releaseReference();
                    } catch (Throwable ignored) {
                    }
                }
                throw new b_2(th);
            }
            try {
                executeUpdateDeleteSQL.releaseReference();
            } catch (Throwable ignored) {
            }
        } catch (b_2 e) {
            e.printStackTrace();
        }
        for (ArticleModel articleModel : articles) {
            // Set before saving so readLockArticleList, which filters on only_locked_article=1,
            // finds these rows.
            articleModel.only_locked_article = 1;
            try {
                DbHelper.db.l(articleModel);
            } catch (b_2 e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns at most one article: the first one for the current language, in sort order, whose id
     * is not in the shown list. Once every article has been shown, the shown records are cleared
     * and the first article is returned again, so the articles cycle. Gives an empty list if none
     * are stored.
     */
    public List<ArticleModel> readLockArticleList() {
        ArrayList<ArticleModel> result_articles = new ArrayList<>();
        String sql = String.format("select * from td_article where lang_code='%s' and only_locked_article=1 order by sort asc", Utility.getNativeLangCode());
        ArrayList<ArticleModel> articles = findAll(sql, ArticleModel.class);
        List<ArticleLockShowedModel> showedArticleList = readLockShowedArticleList();
        for (ArticleModel articleModel : articles) {
            boolean isShowed = false;
            for (ArticleLockShowedModel showedArticle : showedArticleList) {
                if (articleModel.article_id.equals(showedArticle.article_id)) {
                    isShowed = true;
                    break;
                }
            }
            if (!isShowed) {
                result_articles.add(articleModel);
                // Stop at the first unseen article, so the result holds a single item.
                break;
            }
        }
        if (result_articles.size() == 0) {
            //已经读完了
            sharedInstance().deleteAllLockShowedArticle();
            if (articles.size() > 0)
                result_articles.add(articles.get(0));
        }
        return result_articles;
    }

    /**
     * Clearing this table restarts the rotation in readLockArticleList; failures are only printed.
     */
    public void deleteAllLockShowedArticle() {
        try {
            DbHelper.db.h("delete from td_article_lock_showed");
        } catch (b_2 e) {
            e.printStackTrace();
        }
    }

    public List<ArticleLockShowedModel> readLockShowedArticleList() {
        String sql = "select * from td_article_lock_showed";
        return findAll(sql, ArticleLockShowedModel.class);
    }

    public void delVideoHistory(String historyId) {
        String sql = "delete from td_video_history where history_id = ?";
        // String.valueOf turns a null id into the text "null", which matches no normal id.
        execNonQuery(sql, new Object[]{String.valueOf(historyId)});
    }

    public void updateVideoHistory(VideoHistoryModel historyModel) {
        // Saves the whole model through saveOrUpdate; failures are only printed.
        saveOrUpdate(historyModel);
    }

    public VideoHistoryModel videoHistoryById(String historyId) {
        // The id is quote-escaped and inlined; a null or empty id becomes '' and matches only rows
        // with an empty id.
        String sql = String.format("select * from td_video_history where history_id='%s'", replaceSingleQuote(historyId));
        return findFirst(sql, VideoHistoryModel.class);
    }

    public void moveToPrivate(String historyId, int isPrivate) {
        // isPrivate is formatted into the SQL as a number; arrayVideoHistorys treats 1 as private.
        String sql = String.format("update td_video_history set is_private = %d where history_id = ?", isPrivate);
        execNonQuery(sql, new Object[]{String.valueOf(historyId)});
    }

    /**
     * Makes the given user the only checked account. It clears is_checked on every row, then
     * either updates the row with a matching user_name or inserts a new one. Either way the row
     * gets is_checked=1 and create_time set to the current epoch milliseconds, so allAccount lists
     * it first. A null userName is stored and matched as empty, and a failed count (-1) takes the
     * insert branch.
     */
    public void updateCookie(String profileUrl, String userName, String cookie) {
        execNonQuery("update td_account set is_checked = 0");
        Date now = new Date();
        String accountUserName = textOrEmpty(Utility.getSafeString(userName));
        int dbCount = getSingleIntValue("select count(*) from td_account where user_name=?", new Object[]{accountUserName});
        String sql = null;
        Object[] params = null;
        if (dbCount > 0) {
            // is_checked and create_time are inlined with %d, while the three values and the
            // matching user name are bound in placeholder order.
            sql = String.format("update td_account set profile_url=?,user_name=?,cookie=?,is_checked=%d,create_time=%d where user_name=?",
                    1, now.getTime());
            params = new Object[]{textOrEmpty(profileUrl), textOrEmpty(userName), textOrEmpty(cookie), accountUserName};
        } else {
            sql = String.format("insert into td_account(profile_url,user_name,cookie,is_checked,create_time) values(?,?,?,%d,%d)",
                    1, now.getTime());
            params = new Object[]{textOrEmpty(profileUrl), textOrEmpty(userName), textOrEmpty(cookie)};
        }
        execNonQuery(sql, params);
    }

    /**
     * Unchecks every account, then checks one; if accountId matches no row, no account stays
     * checked.
     */
    public void setDefaultAccount(int accountId) {
        execNonQuery("update td_account set is_checked = 0");
        String sql = String.format("update td_account set is_checked=1 where account_id=%d", accountId);
        execNonQuery(sql);
    }

    /**
     * Removing the checked account leaves none checked, since nothing here reassigns is_checked.
     */
    public void removeAccount(int account_id) {
        String sql = String.format("delete from td_account where account_id=%d", account_id);
        execNonQuery(sql);
    }
}
