// Stand-in for TakePhoto's TResult (not served): the images one pick or photo gave.
package org.devio.takephoto.model;

import java.util.ArrayList;

/**
 * No getImages here, unlike TakePhoto's TResult.
 */
public class TResult {
    private final ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    /** The first image; null when there is none. */
    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}
