package app.ui.listener;

import android.view.View;

import com.belraria.videodownloader.MainActivity;
import com.belraria.videodownloader.MainActivityHomeMoreCallback;
import com.belraria.videodownloader.view.PopupHomeMore;

public final class HomeMoreListener implements View.OnClickListener {
    public final MainActivity activity;
    public HomeMoreListener(MainActivity mainActivity){activity=mainActivity;}
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.mPopupHomeMore = new PopupHomeMore(mainActivity.mCtx);
        mainActivity.mPopupHomeMore.showDialogView(mainActivity.img_set, new MainActivityHomeMoreCallback(mainActivity));
    }
}
