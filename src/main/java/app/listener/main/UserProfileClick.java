/*
 * Opens the Instagram profile of the user behind a history entry in the in-app web view. When no
 * Instagram cookie is held, it goes through login first.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.activity.WebActivity;
import com.belraria.videodownloader.fragment.UrlFragment;
import com.belraria.videodownloader.utils.GlobalSetting;
import com.belraria.videodownloader.utils.Utility;
import com.belraria.videodownloader.vo.VideoHistoryModel;

import app.util.text.concat.UrlJoiner;

public final class UserProfileClick implements View.OnClickListener {
    public final UrlFragment urlFragment;

    @Override
    public final void onClick(View view) {
        String profileUrl;
        VideoHistoryModel videoHistoryModel = (VideoHistoryModel) view.getTag();
        // The clicked view's tag must be a VideoHistoryModel. The profile path is the user name
        // with spaces removed and lowercased, so "Cat Pics" becomes "catpics".
        String userPath = Utility.getSafeString(videoHistoryModel.user_name).replace(" ", "").toLowerCase();
        profileUrl = UrlJoiner.join("https://www.instagram.com/", userPath);
        // A non-empty cookie opens the page directly; otherwise navThisWithInsLogin is used. Both
        // paths show the unmodified user name as the title.
        if (!Utility.isNullOrEmpty(GlobalSetting.COOKIE_INS)) {
            WebActivity.navThis(urlFragment.mCtx, profileUrl, Utility.getSafeString(videoHistoryModel.user_name));
        } else {
            WebActivity.navThisWithInsLogin(urlFragment.mCtx, profileUrl, Utility.getSafeString(videoHistoryModel.user_name));
        }
    }

    public UserProfileClick(UrlFragment urlFragment) {
        this.urlFragment = urlFragment;
    }
}
