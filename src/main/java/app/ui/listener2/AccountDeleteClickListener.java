/*
 * Asks for confirmation before removing an account. The AccountModel comes from the clicked view's
 * tag and is handed to AccountDeleteConfirmListener, which acts only when the positive button is
 * pressed. Cancel only closes the alert.
 */
package app.ui.listener2;

import android.app.AlertDialog;
import android.view.View;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.view.DialogManagerAccount;
import com.belraria.videodownloader.view.AccountDeleteConfirmListener;
import com.belraria.videodownloader.vo.AccountModel;

public final class AccountDeleteClickListener implements View.OnClickListener {
    public final DialogManagerAccount.AccountAdapter accountAdapter;

    public AccountDeleteClickListener(DialogManagerAccount.AccountAdapter adapter) {
        accountAdapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The row view must carry its AccountModel as its tag, or this cast fails.
        AccountModel model = (AccountModel) v.getTag();
        // The positive label reuses the ok_1 string with every "!" removed.
        String confirmLabel = accountAdapter.mCtx.getResources().getString(
                R.string.ok_1).replace("!", "");

        (new AlertDialog.Builder(accountAdapter.mCtx))
                .setMessage(R.string.exit_account_tips)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(confirmLabel, new AccountDeleteConfirmListener(accountAdapter, model)).show();
    }
}
