/*
 * Holds live and playback access data: a token, several URL strings, and a playbackUrl typed as
 * Object. The class is package-private. Inside LiveLoginBean, that class's own inner
 * CourseAccessRespDTOBean shadows this one, and there playbackUrl is typed as String.
 */
package com.quavolio.topedu.model.bean;

class CourseAccessRespDTOBean {

    private String access_token;
    private String liveUrl;
    private String liveVideoUrl;
    private String miniprogramUrl;
    /**
     * Typed as Object, so callers must check the runtime type before they use it as a URL.
     */
    private Object playbackUrl;

    public Object getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(Object playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getLiveVideoUrl() {
        return liveVideoUrl;
    }

    public void setLiveVideoUrl(String liveVideoUrl) {
        this.liveVideoUrl = liveVideoUrl;
    }

    public String getMiniprogramUrl() {
        return miniprogramUrl;
    }

    public void setMiniprogramUrl(String miniprogramUrl) {
        this.miniprogramUrl = miniprogramUrl;
    }
}
