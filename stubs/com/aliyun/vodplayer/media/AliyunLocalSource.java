// Stand-in for Aliyun VOD player SDK AliyunLocalSource: a local or URL source, built by its builder (the stand-in player shows no title).
package com.aliyun.vodplayer.media;

public class AliyunLocalSource {

    private final String source;

    private AliyunLocalSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public static class AliyunLocalSourceBuilder {
        private String source;

        public void setSource(String source) {
            this.source = source;
        }

        public void setTitle(String title) {
        }

        public AliyunLocalSource build() {
            return new AliyunLocalSource(source);
        }
    }
}
