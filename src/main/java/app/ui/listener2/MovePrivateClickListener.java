/*
 * Flips the private flag of the menu's video history item. It writes the new value through
 * DbViewModel, updates the model in memory, notifies the menu callback and broadcasts a
 * history-list refresh.
 */
package app.ui.listener2;

import android.content.Intent;
import android.view.View;

import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.view.PopupMenuMore;
import com.belraria.videodownloader.viewmodel.DbViewModel;
import com.belraria.videodownloader.vo.ConstValue;

public final class MovePrivateClickListener implements View.OnClickListener {
    public final PopupMenuMore menuMore;

    public MovePrivateClickListener(PopupMenuMore popup) {
        menuMore = popup;
    }

    @Override
    public final void onClick(View v) {
        menuMore.dismiss();

        // Toggle the private flag of the item
        int newStatus = menuMore.mVideoHistoryModel.is_private == 1 ? 0 : 1;

        if (newStatus == 1) {
            FirebaseUtils.logEvent(menuMore.mCtx,"PRIVATE_MOVETO_PRIVATEFOLDER");
        } else {
            FirebaseUtils.logEvent(menuMore.mCtx,"PRIVATE_REMOVEFROM_PRIVATEFOLDER");
        }

        DbViewModel.sharedInstance().moveToPrivate(menuMore.mVideoHistoryModel.history_id,
                newStatus);

        // The model is updated after the database call and before onMovePrivate, so the callback
        // sees the new value.
        menuMore.mVideoHistoryModel.is_private = newStatus;

        menuMore.mMemuOperCallback.onMovePrivate(menuMore.mVideoHistoryModel);

        Intent intent = new Intent();
        intent.setAction(ConstValue.ACTION_REFRESH_HISTORY_LIST);
        menuMore.mCtx.sendBroadcast(intent);
    }
}
