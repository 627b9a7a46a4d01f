// Stand-in for Aliyun player-view module PlayParameter: the shared play parameters (source URL, VID and STS keys), unset until the app sets them.
package com.aliyun.vodplayerview.constants;

public class PlayParameter {

    public static String PLAY_PARAM_URL = "";
    public static String PLAY_PARAM_VID = "";
    public static String PLAY_PARAM_AK_ID = "";
    public static String PLAY_PARAM_AK_SECRE = "";
    public static String PLAY_PARAM_SCU_TOKEN = "";
}
