// Stand-in for Baijiayun video player SDK Utils: dp to pixel conversion.
package com.baijiayun.videoplayer.util;

import android.content.Context;

public class Utils {

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
