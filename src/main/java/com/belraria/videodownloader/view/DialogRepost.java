package com.belraria.videodownloader.view;

/**
 * The repost dialog's type: PopupMenuMore keeps a field of it, and nothing shows it.
 */
public class DialogRepost {
}
