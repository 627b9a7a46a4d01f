/*
 * Turns HTML into plain text through regex replaces applied in a fixed order.
 */
package com.norlaza.lib.util;

public class HtmlUtils {

    /**
     * 去掉 html 标签（连同 script、style 的内容）并把常见实体转回字符
     */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return null;
        }
        // &amp; is decoded last, so "&amp;lt;" ends as "&lt;" and not "<". Script and style are
        // removed before the general tag pass so that their contents go with them.
        String text = htmlStr
                .replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("<[^>]+>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&amp;", "&");
        return text.trim();
    }
}
