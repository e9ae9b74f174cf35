/*
 * Collects share content through Builder and sends it in one chooser. More than one file URI uses
 * ACTION_SEND_MULTIPLE with the list, one uses ACTION_SEND with a single stream, and none sends
 * only the text. Builder writes into the one Share2 it created, so each build() returns that same
 * object.
 */
package com.belraria.videodownloader.thirdpackage.share2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Shares text or files through the system chooser.
 */
public class Share2 {
    public Activity mActivity;
    public String mContentType = "text/plain", mTitle, mTextContent;
    public ArrayList<Uri> mShareFileUris = new ArrayList<>();

    public void shareBySystem() {
        // The send action is chosen by the file count alone, with zero and one files both using
        // ACTION_SEND.
        boolean many = mShareFileUris.size() > 1;
        Intent intent = new Intent(many ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        if (many) intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, mShareFileUris);
        else if (!mShareFileUris.isEmpty()) intent.putExtra(Intent.EXTRA_STREAM, mShareFileUris.get(0));
        if (mTextContent != null) intent.putExtra(Intent.EXTRA_TEXT, mTextContent);
        intent.setType(mContentType);
        // The read grant goes on both the share intent and the chooser, so the receiving app can
        // open the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mActivity.startActivity(Intent.createChooser(intent, mTitle).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    public static class Builder {
        public Share2 mShare = new Share2();

        public Builder(Activity activity) {
            mShare.mActivity = activity;
        }

        public Builder setContentType(String type) {
            mShare.mContentType = type;
            return this;
        }

        public Builder setTitle(String title) {
            mShare.mTitle = title;
            return this;
        }

        public Builder setTextContent(String text) {
            mShare.mTextContent = text;
            return this;
        }

        public Builder setShareFileUri(Uri uri) {
            // Replaces any earlier list rather than appending to it.
            mShare.mShareFileUris = new ArrayList<>();
            mShare.mShareFileUris.add(uri);
            return this;
        }

        public Builder setShareFileUris(ArrayList<Uri> uris) {
            // Keeps the caller's list itself, so later changes to it show up in the share.
            mShare.mShareFileUris = uris;
            return this;
        }

        public Share2 build() {
            return mShare;
        }
    }
}
