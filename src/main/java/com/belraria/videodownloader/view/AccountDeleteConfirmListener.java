/*
 * Handles the confirm button of the account delete dialog by deleting the row with the model's
 * account_id, dropping the same model from the adapter's list and redrawing the list.
 */
package com.belraria.videodownloader.view;

import android.content.DialogInterface;
import com.belraria.videodownloader.viewmodel.DbViewModel;
import com.belraria.videodownloader.vo.AccountModel;

/**
 * The delete was confirmed: the account goes from the database and the list.
 */
public class AccountDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DialogManagerAccount.AccountAdapter adapter;
    public final AccountModel model;

    public AccountDeleteConfirmListener(DialogManagerAccount.AccountAdapter adapter, AccountModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DbViewModel.sharedInstance().removeAccount(model.account_id);
        // remove(Object) takes out the first element equal to model; the adapter reads this list,
        // so notifyDataSetChanged must follow for the row to vanish.
        adapter.dialog.mArrayDatas.remove(model);
        adapter.notifyDataSetChanged();
    }
}
