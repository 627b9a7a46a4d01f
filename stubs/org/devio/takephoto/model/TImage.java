// Stand-in for TakePhoto's TImage (not served): one taken image, by the path of its compressed file.
package org.devio.takephoto.model;

/**
 * Carries no original path, unlike TakePhoto's TImage.
 */
public class TImage {
    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    /** null when compression was off. */
    public String getCompressPath() {
        return compressPath;
    }
}
