// Stand-in for TakePhoto's CompressConfig (not served): the largest file size and picture size a taken image is brought down to, and whether the uncompressed file is kept.
package org.devio.takephoto.compress;

import android.graphics.Bitmap;

import org.devio.takephoto.model.LubanOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;

public class CompressConfig implements Serializable {
    /** Bytes; 0: any size. */
    private int maxSize;
    /** Pixels; 0: any width or height. */
    private int maxWidth;
    private int maxHeight;
    private boolean reserveRaw;

    /**
     * In TakePhoto, Luban options send compression through the Luban compressor. Here only the
     * size limits are copied into the same quality-step scheme that compress uses.
     */
    public static CompressConfig ofLuban(LubanOptions options) {
        CompressConfig config = new CompressConfig();
        config.maxSize = options.getMaxSize();
        config.maxWidth = options.getMaxWidth();
        config.maxHeight = options.getMaxHeight();
        return config;
    }

    public CompressConfig enableReserveRaw(boolean reserveRaw) {
        this.reserveRaw = reserveRaw;
        return this;
    }

    /**
     * Scales the bitmap down into the largest width and height, then lowers the JPEG quality
     * until the file fits maxSize (or the quality is at its lowest). Written over raw, or beside
     * it when the raw file is kept.
     */
    public File compress(Bitmap bitmap, File raw) throws IOException {
        float scale = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            scale = Math.min(1, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        }
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        int quality = 100;
        do {
            jpeg.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
            quality -= 10;
        } while (maxSize > 0 && jpeg.size() > maxSize && quality > 0);
        File file = reserveRaw ? new File(raw.getParentFile(), "compressed_" + raw.getName()) : raw;
        try (OutputStream out = new FileOutputStream(file)) {
            jpeg.writeTo(out);
        }
        return file;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        /** The largest width and height. */
        public Builder setMaxPixel(int maxPixel) {
            config.maxWidth = maxPixel;
            config.maxHeight = maxPixel;
            return this;
        }

        public Builder enableReserveRaw(boolean reserveRaw) {
            config.reserveRaw = reserveRaw;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
