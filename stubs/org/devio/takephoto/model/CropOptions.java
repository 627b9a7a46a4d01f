// Stand-in for TakePhoto's CropOptions (not served): the ratio (aspectX:aspectY) or the size (outputX x outputY) a taken image is cropped to.
package org.devio.takephoto.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class CropOptions implements Serializable {
    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;

    /** The centred largest region of the ratio, scaled to the output size when one is given. */
    public Bitmap crop(Bitmap bitmap) {
        int rx = outputX > 0 ? outputX : aspectX;
        int ry = outputY > 0 ? outputY : aspectY;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (rx > 0 && ry > 0) {
            if ((long) width * ry > (long) height * rx) {
                width = (int) ((long) height * rx / ry);
            } else {
                height = (int) ((long) width * ry / rx);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        return outputX > 0 && outputY > 0 ? Bitmap.createScaledBitmap(cropped, outputX, outputY, true) : cropped;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            options.outputY = outputY;
            return this;
        }

        /** The maker's own crop screen is not rebuilt: either way the crop is the one above. */
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
