package app.listener.story;

import android.view.View;

import com.belraria.videodownloader.activity.PrivateFolderActivity;
import com.belraria.videodownloader.utils.Utility;

public final class ShowInputListener implements View.OnClickListener {
    public final PrivateFolderActivity activity;
    public ShowInputListener(PrivateFolderActivity privateFolderActivity){activity=privateFolderActivity;}
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PrivateFolderActivity privateFolderActivity = this.activity;
        Utility.showInput(privateFolderActivity.mCtx, privateFolderActivity.et_input);
    }
}
