/*
 * Shows the soft keyboard for the private folder screen's text field when the attached view is
 * clicked, using Utility.showInput with that activity's context.
 */
package app.listener.story;

import android.view.View;

import com.belraria.videodownloader.activity.PrivateFolderActivity;
import com.belraria.videodownloader.utils.Utility;

public final class ShowInputListener implements View.OnClickListener {
    public final PrivateFolderActivity activity;
    public ShowInputListener(PrivateFolderActivity privateFolderActivity){activity=privateFolderActivity;}
    @Override
    public final void onClick(View view) {
        Utility.showInput(activity.mCtx, activity.et_input);
    }
}
