/*
 * Holds the login response for a live session: vendorCode, vid, type, and two access blocks. The
 * field types at the access blocks refer to this class's own inner classes, not to the
 * package-level CourseAccessRespDTOBean. Both inner classes are non-static, so creating one
 * directly needs an existing LiveLoginBean, as in outer.new CourseAccessRespDTOBean(). Nothing
 * here checks which block is filled for a given type value.
 */
package com.quavolio.topedu.model.bean;

public class LiveLoginBean {

    private String vendorCode;
    private String vid;
    /**
     * This resolves to the inner class, which has a String playbackUrl, not to the package-level
     * class of the same name, whose playbackUrl is Object.
     */
    private CourseAccessRespDTOBean courseAccessRespDTO;
    /**
     * This matches HTRecordedBean.CourseAccessPlaybackRespDTOBean field for field but is a
     * separate type. Data moving between the two must be copied over field by field.
     */
    private CourseAccessPlaybackRespDTOBean courseAccessPlaybackRespDTO;
    private String type;

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public CourseAccessRespDTOBean getCourseAccessRespDTO() {
        return courseAccessRespDTO;
    }

    public void setCourseAccessRespDTO(CourseAccessRespDTOBean courseAccessRespDTO) {
        this.courseAccessRespDTO = courseAccessRespDTO;
    }

    public CourseAccessPlaybackRespDTOBean getCourseAccessPlaybackRespDTO() {
        return courseAccessPlaybackRespDTO;
    }

    public void setCourseAccessPlaybackRespDTO(CourseAccessPlaybackRespDTOBean courseAccessPlaybackRespDTO) {
        this.courseAccessPlaybackRespDTO = courseAccessPlaybackRespDTO;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A non-static inner class, so every instance holds a hidden reference to its enclosing
     * LiveLoginBean and cannot be built without one.
     */
    public class CourseAccessRespDTOBean {

        private String access_token;
        private String liveUrl;
        private String liveVideoUrl;
        private String miniprogramUrl;
        /**
         * A String here, so it can be used as text without casting.
         */
        private String playbackUrl;

        public String getPlaybackUrl() {
            return playbackUrl;
        }

        public void setPlaybackUrl(String playbackUrl) {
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

    /**
     * Also non-static, with the same outer-instance requirement as the class above.
     */
    public class CourseAccessPlaybackRespDTOBean {

        private String access_token;
        private String access_key;
        private String miniprogramUrl;
        private String playbackOutUrl;
        /**
         * liveVideoUrl and shortUrl stay Object, so callers check the type before treating them as
         * URLs.
         */
        private Object liveVideoUrl;
        private Object shortUrl;
        private String playbackUrl;

        public String getPlaybackUrl() {
            return playbackUrl;
        }

        public void setPlaybackUrl(String playbackUrl) {
            this.playbackUrl = playbackUrl;
        }

        public Object getShortUrl() {
            return shortUrl;
        }

        public void setShortUrl(Object shortUrl) {
            this.shortUrl = shortUrl;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getAccess_key() {
            return access_key;
        }

        public void setAccess_key(String access_key) {
            this.access_key = access_key;
        }

        public String getMiniprogramUrl() {
            return miniprogramUrl;
        }

        public void setMiniprogramUrl(String miniprogramUrl) {
            this.miniprogramUrl = miniprogramUrl;
        }

        public Object getLiveVideoUrl() {
            return liveVideoUrl;
        }

        public void setLiveVideoUrl(Object liveVideoUrl) {
            this.liveVideoUrl = liveVideoUrl;
        }

        public String getPlaybackOutUrl() {
            return playbackOutUrl;
        }

        public void setPlaybackOutUrl(String playbackOutUrl) {
            this.playbackOutUrl = playbackOutUrl;
        }
    }
}
