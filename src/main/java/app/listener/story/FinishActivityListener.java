/*
 * Closes the preview activity it was built with on any click, ignoring which view was clicked; it
 * holds only that activity reference.
 */
package app.listener.story;

import android.view.View;

import com.belraria.videodownloader.activity.MultiplyPreviewActivity;

public final class FinishActivityListener implements View.OnClickListener {
    public final MultiplyPreviewActivity activity;
    public FinishActivityListener(MultiplyPreviewActivity multiplyPreviewActivity){activity=multiplyPreviewActivity;}
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
