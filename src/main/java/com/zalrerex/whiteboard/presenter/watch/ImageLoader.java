/*
 * Loads a bitmap with Glide by trying a list of candidate URLs in turn until one succeeds.
 * loadImage optionally rewrites the URL with the static transformer, splits off the query and
 * builds the candidates: one per host when the URL's host is in a host group, with .jpg/.png and
 * .jpeg variants, or the path alone for local images. loadImageAt then loads one candidate and, on
 * failure, starts the next, reporting each step through OnImageLoaderListener. The target handed
 * to onLoad can be passed to clearTarget to stop loading.
 */
package com.zalrerex.whiteboard.presenter.watch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.zalrerex.whiteboard.UrlTransformation;
import com.zalrerex.whiteboard.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageLoader {
    private static UrlTransformation urlTransformer;


    /**
     * Entry point for a load; hostGroup may be null or empty, in which case only extension
     * variants of the URL itself are tried.
     */
    public static void loadImage(Context context, String url, List<List<String>> hostGroup, final OnImageLoaderListener listener) {
        if (TextUtils.isEmpty(url)) {
            // An empty URL fails at once with a null failedUrl and starts no Glide request.
            listener.onLoadFail("load image url is null", null, null);
            return;
        }

        //兼容不同的图片加载规则
        if (urlTransformer != null) {
            url = urlTransformer.transform(url);

        }

        boolean isImage;
        boolean isHostFind = false;

        // Only http and https addresses get the .jpg/.png/.jpeg alternates; other addresses are
        // tried as given.
        isImage = url.contains("http://") || url.contains("https://");


        List<String> urls = new ArrayList<>();
        String host;
        if (!TextUtils.isEmpty(url)) {
            String protocol = "";

            if (url.indexOf("http://") >= 0) {
                protocol = "http://";
            } else if (url.indexOf("https://") >= 0) {
                protocol = "https://";
            }

            if (protocol == "http://" || protocol == "https://") {                    //http或者https协议
                String query = "";
                // The query is cut at the first '?' and appended again to every candidate, so host
                // and extension parsing see only the path.
                if (url.indexOf("?") != -1) {             //处理url后边参数
                    int index = url.indexOf("?");
                    query = url.substring(index + 1);
                    url = url.substring(0, index);
                }

                host = StringUtil.getHost(url);
                String suffix = StringUtil.getExtension(url).toLowerCase();

                // Host groups are consulted only when a host could be parsed; otherwise the URL
                // keeps its own host.
                if (!TextUtils.isEmpty(host) && hostGroup != null && hostGroup.size() > 0) {
                    int suffixIndex = url.lastIndexOf(".");
                    int dot = url.lastIndexOf("/");
                    if (suffixIndex < dot) {
                        suffixIndex = url.length();
                        suffix = "";
                    }
                    String rst = url.substring(url.indexOf(host) + host.length(), dot);
                    String paramName = url.substring(dot + 1, suffixIndex);

                    // The first group containing the host wins, and every host in that group
                    // yields candidates in group order.
                    for (int i = 0; i < hostGroup.size(); i++) {
                        if (hostGroup.get(i) != null && hostGroup.get(i).contains(host)) {
                            isHostFind = true;
                            addHostUrlCandidates(urls, protocol, hostGroup.get(i), rst, paramName, suffix, query, isImage);
                            break;
                        }
                    }
                    if (!isHostFind) {
                        addUrlCandidates(urls, protocol, url, query, isImage);
                    }
                } else {
                    addUrlCandidates(urls, protocol, url, query, isImage);
                }
            } else {                //本地图片
                // A local path is the only candidate and is loaded unchanged.
                urls.add(url);
            }

        } else {
            urls = null;
        }

        loadImageAt(context, urls, 0, listener);
    }


    /**
     * 加载url列表中的某一个url
     */
    public static void loadImageAt(Context context, final List<String> urls, final int index, final OnImageLoaderListener listener) {
        // An empty list or an index past the end ends the chain without any callback.
        if (urls == null || urls.size() == 0) {
            return;
        } else if (index < 0 || index > urls.size() - 1) {
            return;
        }

        String url = urls.get(index);

        // A destroyed or finishing Activity reports onLoadFail with the current URL instead of
        // starting Glide.
        if (!isContextAlive(context)) {
            if (listener != null) {
                listener.onLoadFail(" activity is destroyed", url, null);
            }

            return;
        }

        // Each attempt gets a new target that holds its own index, so a failure knows which
        // candidate to try next.
        Target<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // Each failure reports itself, then starts the next candidate; only the last
                // failure, which has no successor, reports onLoadFail to the caller.
                String failedUrl = index >= 0 ? urls.get(index) : "";
                if (listener != null) {
                    listener.onLoadItemFail((index + 0) + "", failedUrl);
                    if (index + 1 >= urls.size()) listener.onLoadFail((index + 0) + "", failedUrl, errorDrawable);
                }

                // Recursion ends when next reaches the list size.
                if (urls != null && urls.size() > 1) {
                    int next = index + 1;
                    if (next < urls.size()) {
                        loadImageAt(context, urls, next, listener);
                    }
                }
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onLoadSuccess(resource);
                }
            }
        };
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).asBitmap().load(url).into(target);

        if (listener != null) {
            // Called after every attempt, retries included, so the listener always holds the
            // target of the latest request.
            listener.onLoad(target);
        }
    }

    /**
     * 停止加载
     */
    public static void clearTarget(Context context, Target target) {
        // A null target or a dead context is ignored, so Glide is never asked to clear against a
        // destroyed Activity.
        if (target == null || !isContextAlive(context)) {
            return;
        }

        Glide.with(context).clear(target);
    }


    /**
     * 外部设置url转换器
     */
    public static void setUrlTransformer(UrlTransformation transformer) {
        // The transformer is static and applies to every later loadImage call.
        urlTransformer = transformer;
    }

    private static void addUrlCandidates(List<String> urls, String protocol, String url, String query, boolean isImageLoad) {
        if (url == null) {
            return;
        }

        String suffix = StringUtil.getExtension(url).toLowerCase();
        boolean hasQuery = !TextUtils.isEmpty(query);

        String url1, url2;

        if (isImageLoad && (suffix.equals(".jpg") || suffix.equals(".png"))) {
            String url0 = url.toLowerCase().replace(suffix, ".jpeg");
            url1 = url0 + (hasQuery ? "?" + query : "");
            url2 = url + (hasQuery ? "?" + query : "");
            urls.add(url1);
        } else if (isImageLoad && suffix.equals(".jpeg")) {
            String url0 = url.toLowerCase().replace(suffix, ".jpg");
            url1 = url + (hasQuery ? "?" + query : "");
            url2 = url0 + (hasQuery ? "?" + query : "");
            urls.add(url1);
        } else {
            url2 = url + (hasQuery ? "?" + query : "");
        }

        urls.add(url2);
    }

    /**
     * Builds candidates host by host, so all variants for one host are tried before the next host
     * is tried.
     */
    private static void addHostUrlCandidates(List<String> urls, String protocol, List<String> host, String rst, String paramName, String suffix, String query, boolean isImageLoad) {
        for (int i = 0; i < host.size(); i++) {
            String url1, url2;
            String hostStr = host.get(i);

            // query must not be null; loadImage always passes at least an empty string.
            boolean hasQuery = !query.isEmpty();

            if (isImageLoad && (suffix.equals(".jpg") || suffix.equals(".png"))) {
                url1 = protocol + hostStr + rst + "/" + paramName + ".jpeg" + (hasQuery ? "?" + query : "");
                url2 = protocol + hostStr + rst + "/" + paramName + suffix + (hasQuery ? "?" + query : "");
                urls.add(url1);
                urls.add(url2);
            } else if (isImageLoad && suffix.equals(".jpeg")) {
                url1 = protocol + hostStr + rst + "/" + paramName + suffix + (hasQuery ? "?" + query : "");
                url2 = protocol + hostStr + rst + "/" + paramName + ".jpg" + (hasQuery ? "?" + query : "");
                urls.add(url1);
                urls.add(url2);
            } else {
                url1 = protocol + hostStr + rst + "/" + paramName + suffix + (hasQuery ? "?" + query : "");
                urls.add(url1);
            }
        }
    }

    /**
     * Any non-null context that is not an Activity counts as alive.
     */
    private static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }

        return true;
    }

    /**
     * For each attempt, onLoad follows the start. A failure gives onLoadItemFail and, on the last
     * candidate, onLoadFail. A success gives onLoadSuccess.
     */
    public interface OnImageLoaderListener {
        void onLoad(Target target);

        void onLoadFail(String error, String failedUrl, Drawable errorDrawable);

        void onLoadItemFail(String error, String failedUrl);

        void onLoadSuccess(Bitmap bitmap);
    }


}
