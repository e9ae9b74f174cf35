/*
 * Holds the package config values, each as a string field named in upper case.
 */
package com.belraria.videodownloader.vo;

/**
 * assets/package_config.json: ad unit ids, the package variant and the backend's address.
 */
public class PackageConfigModel {
    /**
     * Ad unit ids come grouped by format (native, full, open, banner, reward) and by tier (top,
     * high, default, exit).
     */
    public String NATIVE_TOP_ADS;
    public String NATIVE_ADS_TOP_FOR_EXIT;
    public String NATIVE_ADS_HIGH;
    public String NATIVE_ADS_HIGH_FOR_EXIT;
    public String NATIVE_ADS_FOR_EXIT;
    public String NATIVE_ADS_DEFAULT;
    public String FULL_TOP_ADS;
    public String FULL_ADS_HIGH;
    public String FULL_ADS_DEFAULT;
    public String OPEN_ADS_TOP;
    public String OPEN_ADS_HIGH;
    public String OPEN_ADS_DEFAULT;
    public String ADMOB_BANNER;
    public String REWARD_ADS;
    /**
     * The package variant, kept as a string.
     */
    public String PACKAGE_TYPE;
    /**
     * The backend's address.
     */
    public String SERVER_URL;
}
