/*
 * String constants used as broadcast intent actions and as extra keys, so senders and receivers
 * agree on them.
 */
package com.belraria.videodownloader.vo;

/**
 * Broadcast actions and extras shared between the screens and the services.
 */
public class ConstValue {
    /**
     * Each action's value equals its constant name.
     */
    public static final String ACTION_SUBSCRIBE_SUCCESS = "ACTION_SUBSCRIBE_SUCCESS";
    public static final String ACTION_START_DOWNLOAD_INS = "ACTION_START_DOWNLOAD_INS";
    public static final String ACTION_DOWNLOAD_PROGRESS = "ACTION_DOWNLOAD_PROGRESS";
    public static final String ACTION_DOWNLOAD_FINISHED = "ACTION_DOWNLOAD_FINISHED";
    public static final String ACTION_REFRESH_HISTORY_LIST = "ACTION_REFRESH_HISTORY_LIST";
    public static final String ACTION_RECHECK_URL_COPY_CAPTION = "ACTION_RECHECK_URL_COPY_CAPTION";
    public static final String ACTION_CLOSE_FREESTORY_DIALOG = "ACTION_CLOSE_FREESTORY_DIALOG";
    /**
     * Sent by DialogManagerAccount with EXTRA_COOKIE for StoryFragment.
     */
    public static final String ACTION_REFRESH_STORY = "ACTION_REFRESH_STORY";

    /**
     * Extra key values differ from the constant names; for example EXTRA_HISTORY_ID is
     * "history_id" and EXTRA_VIDEO_INFO is "videoInfo".
     */
    public static final String EXTRA_VIDEO_INFO = "videoInfo";
    public static final String EXTRA_VIDEO_HISTORY = "videoHistory";
    public static final String EXTRA_HISTORY_ID = "history_id";
    public static final String EXTRA_PROGRESS = "progress";
    /**
     * Holds the account cookie sent with ACTION_REFRESH_STORY.
     */
    public static final String EXTRA_COOKIE = "cookie";
    public static final String EXTRA_PASTE_URL = "paste_url";
}
