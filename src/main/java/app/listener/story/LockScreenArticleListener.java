/*
 * Opens the lock screen's current article in the detail screen after logging the click.
 */
package app.listener.story;

import android.view.View;

import com.belraria.videodownloader.activity.LockScreenActivity;
import com.belraria.videodownloader.activity.article.ArticleDetailActivity;
import com.belraria.videodownloader.utils.FirebaseUtils;

public final class LockScreenArticleListener implements View.OnClickListener {
    public final LockScreenActivity activity;
    public LockScreenArticleListener(LockScreenActivity lockScreenActivity){activity=lockScreenActivity;}
    @Override
    public final void onClick(View view) {
        // finish() only schedules the close, so mCtx is still usable for the log event and the
        // navigation that follow.
        activity.finish();
        FirebaseUtils.logEvent(activity.mCtx, "LOCKSCREEN_ARTICLE_CLICK");
        ArticleDetailActivity.navThis(activity.mCtx, activity.mArticleModel);
    }
}
