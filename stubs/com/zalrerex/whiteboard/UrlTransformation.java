// Stand-in for the vendor's UrlTransformation: the app's rewrite of a document image's URL before it is loaded.
package com.zalrerex.whiteboard;

public interface UrlTransformation {

    String transform(String url);
}
