package com.belraria.videodownloader.viewmodel;

import android.app.Activity;
import android.content.Context;

import com.belraria.videodownloader.utils.JsonToEntity;
import com.belraria.videodownloader.utils.Utility;
import com.belraria.videodownloader.view.DialogNewVersion;
import com.belraria.videodownloader.vo.ArticleModel;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The app's backend: the article list and the latest version code.
 */
public class ServerViewModel extends BaseViewModel {

    // the backend's articles in the device's language, or null when it does not answer
    public ArrayList<ArticleModel> getArticles() {
        initArrayParams("getArticles");
        addParams("lang_code", Utility.getNativeLangCode(), null);
        JSONArray arr = getDataFromService("getArticles", null) ? getJsonArrayByResultObject() : null;
        if (arr == null) return null;
        ArrayList<ArticleModel> list = new ArrayList<>();
        try {
            for (int i = 0; i < arr.length(); i++)
                list.add(JsonToEntity.jsonToEntity(arr.getJSONObject(i), ArticleModel.class));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    // the latest version code, 0 when unknown
    public int getVersionCode() {
        initArrayParams("getVersion");
        return getDataFromService("getVersion", null) ? Utility.getSafeInt32(getStringByResultObject()) : 0;
    }

    public static boolean isNewVersion(Context ctx, int versionCode) {
        try {
            return versionCode > ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return false;
        }
    }

    // off the main thread: saves the articles for the lock screen, offers a newer version
    public static void syncOnStart(Activity act) {
        new Thread(() -> {
            ServerViewModel vm = new ServerViewModel();
            ArrayList<ArticleModel> articles = vm.getArticles();
            if (articles != null) DbViewModel.sharedInstance().saveLockArticle(articles);
            if (isNewVersion(act, vm.getVersionCode()))
                act.runOnUiThread(() -> new DialogNewVersion(act).showDialogView());
        }, "ServerSync").start();
    }
}
