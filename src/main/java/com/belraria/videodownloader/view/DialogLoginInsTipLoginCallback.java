package com.belraria.videodownloader.view;

/**
 * The tip's login popup was used: the tip is closed.
 */
public class DialogLoginInsTipLoginCallback implements DialogLoginIns.ILoginInsCallback {
    public final DialogLoginInsTip dialog;

    public DialogLoginInsTipLoginCallback(DialogLoginInsTip dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoginClicked() {
        dialog.dismiss();
    }
}
