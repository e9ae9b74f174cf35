package com.belraria.videodownloader.vo;

import java.io.Serializable;

/**
 * One row of td_account: a saved Instagram login.
 */
public class AccountModel implements Serializable {
    public int account_id;
    public String user_name;
    public String profile_url;
    public String cookie;
    public int is_checked;
    public long create_time;
}
