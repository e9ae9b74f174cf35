package com.belraria.videodownloader.viewmodel;

import android.app.Activity;

// SKELETON: replace with the real class
public class ServerViewModel extends BaseViewModel {
    public static void syncOnStart(Activity act) { /*SKELETON*/ }
}
