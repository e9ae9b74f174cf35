package com.belraria.videodownloader.view;

import android.content.DialogInterface;
import com.belraria.videodownloader.viewmodel.DbViewModel;
import com.belraria.videodownloader.vo.AccountModel;

/**
 * The delete was confirmed: the account goes from the database and the list.
 */
public class DialogManagerAccount$AccountAdapter$1 implements DialogInterface.OnClickListener {
    public final DialogManagerAccount.AccountAdapter adapter;
    public final AccountModel model;

    public DialogManagerAccount$AccountAdapter$1(DialogManagerAccount.AccountAdapter adapter, AccountModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DbViewModel.sharedInstance().removeAccount(model.account_id);
        adapter.this$0.mArrayDatas.remove(model);
        adapter.notifyDataSetChanged();
    }
}
