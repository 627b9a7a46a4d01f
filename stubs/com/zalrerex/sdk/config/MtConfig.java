// Stand-in for the vendor's MtConfig: the SDK's shared settings for the current room.
package com.zalrerex.sdk.config;

import android.graphics.drawable.Drawable;

public class MtConfig {
    /** The current user's id in the room, a decimal number. */
    public static String xid;
    public static int ctype;
    public static boolean isLiving;
    public static String modeType;
    public static String videoCmd;
    public static Drawable pptLoadFailDrawable;
}
