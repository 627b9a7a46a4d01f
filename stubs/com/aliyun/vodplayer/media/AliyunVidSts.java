// Stand-in for Aliyun VOD player SDK AliyunVidSts: a VID source with its STS credentials, kept as handed.
package com.aliyun.vodplayer.media;

public class AliyunVidSts {

    private String vid;
    private String acId;
    private String akSceret;
    private String securityToken;
    private String title;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public void setAkSceret(String akSceret) {
        this.akSceret = akSceret;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }
}
