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
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MultiplyPreviewActivity multiplyPreviewActivity = this.activity;
        FirebaseUtils.logEvent(multiplyPreviewActivity.mCtx, "VIEW_VIEWIG_CLICK");
        if (Utility.isInstallSomeApp(multiplyPreviewActivity.mCtx, "com.instagram.android")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setPackage("com.instagram.android");
            intent.setData(Uri.parse(multiplyPreviewActivity.mVideoHistoryModel.origin_url));
            try {
                multiplyPreviewActivity.mCtx.startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        WebActivity.navThis(multiplyPreviewActivity.mCtx, multiplyPreviewActivity.mVideoHistoryModel.origin_url, "instagram");
    }
}
