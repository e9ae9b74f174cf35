package com.belraria.videodownloader.vo;

/**
 * One row of td_article_lock_showed: an article already shown on the lock screen.
 */
public class ArticleLockShowedModel {
    public String article_id;
    public String show_time;
}
