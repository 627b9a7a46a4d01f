// Stand-in for the vendor's DensityUtils: pixels to scaled pixels on this display.
package com.zalrerex.common.utils;

import android.content.Context;

public class DensityUtils {

    public static float px2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
