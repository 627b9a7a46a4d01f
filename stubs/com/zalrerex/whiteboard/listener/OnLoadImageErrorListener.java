// Stand-in for the vendor's OnLoadImageErrorListener: the app's listener for page images the vendor's document server fails to give; the stand-in has no document server to fail.
package com.zalrerex.whiteboard.listener;

public interface OnLoadImageErrorListener {
}
