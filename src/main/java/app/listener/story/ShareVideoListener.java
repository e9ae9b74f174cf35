/*
 * Logs the share click on the preview screen and reuses the more-options popup's share action for
 * the video being shown.
 */
package app.listener.story;

import android.view.View;

import com.belraria.videodownloader.activity.MultiplyPreviewActivity;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.view.PopupMenuMore;

public final class ShareVideoListener implements View.OnClickListener {
    public final MultiplyPreviewActivity activity;
    public ShareVideoListener(MultiplyPreviewActivity multiplyPreviewActivity){activity=multiplyPreviewActivity;}
    @Override
    public final void onClick(View view) {
        FirebaseUtils.logEvent(activity.mCtx, "VIEW_SHARE_CLICK");
        // The popup object is created just to call share() on mVideoHistoryModel, with null for
        // its third argument.
        new PopupMenuMore(activity.mCtx, activity.mVideoHistoryModel, null).share();
    }
}
