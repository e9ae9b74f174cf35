/*
 * Compares the PACKAGE_TYPE held in GoogleAdsUtils.mPackageConfigModel with fixed variant codes;
 * while no config is loaded every check returns false.
 */
package com.belraria.videodownloader.utils;

import com.belraria.videodownloader.vo.PackageConfigModel;

/**
 * The app's package variant, PACKAGE_TYPE of package_config.json (read by GoogleAdsUtils.initAds).
 */
public class PackageConfigUtils {
    private static boolean isPackage(String type) {
        PackageConfigModel model = GoogleAdsUtils.mPackageConfigModel;
        // Calling equals on the constant code means a null PACKAGE_TYPE simply compares false
        // instead of throwing.
        return model != null && type.equals(model.PACKAGE_TYPE);
    }

    public static boolean isPackage3() {
        return isPackage("3");
    }

    public static boolean isPackage5() {
        return isPackage("5");
    }

    public static boolean isPackage9() {
        return isPackage("9");
    }
}
