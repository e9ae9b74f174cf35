package com.belraria.videodownloader.vo;

import java.io.Serializable;

/**
 * One row of td_article, as the backend sends it.
 */
public class ArticleModel implements Serializable {
    public String article_id;
    public String title;
    public String content;
    public String url;
    public String lang_code;
    public int sort;
    public int only_locked_article;
}
