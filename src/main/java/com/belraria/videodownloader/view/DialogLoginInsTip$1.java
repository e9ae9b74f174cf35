package com.belraria.videodownloader.view;

/**
 * The tip's login popup was used: the tip is closed.
 */
public class DialogLoginInsTip$1 implements DialogLoginIns.ILoginInsCallback {
    public final DialogLoginInsTip dialog;

    public DialogLoginInsTip$1(DialogLoginInsTip dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoginClicked() {
        dialog.dismiss();
    }
}
