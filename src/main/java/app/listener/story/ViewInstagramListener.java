/*
 * Opens the previewed item's source URL after logging the click, in the Instagram app when it is
 * installed and otherwise in the in-app web screen.
 */
package app.listener.story;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belraria.videodownloader.activity.MultiplyPreviewActivity;
import com.belraria.videodownloader.activity.WebActivity;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.utils.Utility;

public final class ViewInstagramListener implements View.OnClickListener {
    public final MultiplyPreviewActivity activity;
    public ViewInstagramListener(MultiplyPreviewActivity multiplyPreviewActivity){activity=multiplyPreviewActivity;}
    @Override
    public final void onClick(View view) {
        FirebaseUtils.logEvent(activity.mCtx, "VIEW_VIEWIG_CLICK");
        if (Utility.isInstallSomeApp(activity.mCtx, "com.instagram.android")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Pinning the intent to the Instagram package keeps Android from offering a chooser or
            // another handler.
            intent.setPackage("com.instagram.android");
            intent.setData(Uri.parse(activity.mVideoHistoryModel.origin_url));
            // If the launch throws, the exception is printed and the method returns without
            // opening the web screen.
            try {
                activity.mCtx.startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        WebActivity.navThis(activity.mCtx, activity.mVideoHistoryModel.origin_url, "instagram");
    }
}
