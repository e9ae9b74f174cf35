/*
 * Makes the tapped account the checked one and stores it as the default through DbViewModel. It
 * then redraws the list and broadcasts a story refresh carrying that account's cookie.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.DialogManagerAccount;
import com.belraria.videodownloader.viewmodel.DbViewModel;
import com.belraria.videodownloader.vo.AccountModel;

public final class AccountSwitchClickListener implements View.OnClickListener {
    public final DialogManagerAccount.AccountAdapter accountAdapter;

    public AccountSwitchClickListener(DialogManagerAccount.AccountAdapter adapter) {
        accountAdapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        AccountModel item = (AccountModel) v.getTag();

        // Clearing every entry before marking the tapped item leaves only that item checked in the
        // list.
        for(AccountModel model : accountAdapter.dialog.mArrayDatas) {

            model.is_checked = 0;

        }

        item.is_checked = 1;

        DbViewModel.sharedInstance().setDefaultAccount(item.account_id);
        accountAdapter.notifyDataSetChanged();
        accountAdapter.dialog.sendRefreshStoryBroadcast(item.cookie);
    }
}
