/*
 * Holds the response for a recorded lesson. It has a vid, a type, a vendor code, a URL flag and a
 * file URL, plus two access blocks. Only the playback block has a real type: the static nested
 * CourseAccessPlaybackRespDTOBean. The other access block and most of the scalar fields are plain
 * Object, so callers must check their types at runtime. Nothing here links the fields to each
 * other or checks them.
 */
package com.quavolio.topedu.model.bean;

public class HTRecordedBean {

    /**
     * The vid is Object here but a String in LiveLoginBean. The two classes cannot be assigned to
     * each other without conversion.
     */
    private Object vid;
    /**
     * This block is untyped, unlike the playback block below. Any nested fields have to be read by
     * casting.
     */
    private Object courseAccessRespDTO;
    /**
     * The one typed nested object. It stays null until it is set, so callers should null-check
     * before reading playback URLs.
     */
    private CourseAccessPlaybackRespDTOBean courseAccessPlaybackRespDTO;
    private String type;
    private Object vendorCode;
    private Object urlFlag;
    private Object fileUrl;

    public Object getVid() {
        return vid;
    }

    public void setVid(Object vid) {
        this.vid = vid;
    }

    public Object getCourseAccessRespDTO() {
        return courseAccessRespDTO;
    }

    public void setCourseAccessRespDTO(Object courseAccessRespDTO) {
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

    public Object getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(Object vendorCode) {
        this.vendorCode = vendorCode;
    }

    public Object getUrlFlag() {
        return urlFlag;
    }

    public void setUrlFlag(Object urlFlag) {
        this.urlFlag = urlFlag;
    }

    public Object getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(Object fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * Static, so it can be created without an enclosing HTRecordedBean. LiveLoginBean has an inner
     * class with the same name and fields, but that class is non-static and a different type.
     */
    public static class CourseAccessPlaybackRespDTOBean {

        private String access_token;
        private String access_key;
        private String miniprogramUrl;
        private String playbackOutUrl;
        /**
         * liveVideoUrl and shortUrl are Object, while the other URLs are Strings. Callers must
         * check the type before using them as text.
         */
        private Object liveVideoUrl;
        private Object shortUrl;
        /**
         * The main playback address. playbackOutUrl is a separate field and is not derived from
         * it.
         */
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
