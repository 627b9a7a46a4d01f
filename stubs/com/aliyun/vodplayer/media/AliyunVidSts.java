// Stand-in for Aliyun VOD player SDK AliyunVidSts: a VID source with its STS credentials; the stand-in player fetches nothing with them, so none is kept.
package com.aliyun.vodplayer.media;

public class AliyunVidSts {

    public void setVid(String vid) {
    }

    public void setAcId(String acId) {
    }

    public void setAkSceret(String akSceret) {
    }

    public void setSecurityToken(String securityToken) {
    }

    public void setTitle(String title) {
    }
}
