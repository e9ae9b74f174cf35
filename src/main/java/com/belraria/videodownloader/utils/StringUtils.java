package com.belraria.videodownloader.utils;

import android.content.Context;

public class StringUtils {
    /**
     * A string resource by its name; "" when there is none.
     */
    public static String getRsString(Context ctx, String name) {
        int id = ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
        return id == 0 ? "" : ctx.getResources().getString(id);
    }
}
