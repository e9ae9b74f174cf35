/*
 * Keeps the context received in onAttach in mCtx for subclasses; it stays null until the fragment
 * is attached.
 */
package com.belraria.videodownloader.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    public Context mCtx;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCtx = context;
    }
}
