/*
 * Shows the download steps as a DialogFragment, which the fragment manager shows and restores, so
 * it does not go through BaseDialogView like the other dialogs.
 */
package com.belraria.videodownloader.view;

import android.os.Bundle;
import android.view.*;

import androidx.fragment.app.DialogFragment;

import app.ui.listener2.HowDownloadDismissClick;

import com.belraria.videodownloader.R;

/**
 * How to download (ViewUtils.showHowDownload): the steps and close.
 */
public class DialogHowDownload extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching; DialogFragment adds the view itself.
        View v = inflater.inflate(R.layout.dialog_how_download, container, false);
        // The listener is given the fragment.
        v.findViewById(R.id.btn_close).setOnClickListener(new HowDownloadDismissClick(this));
        return v;
    }
}
