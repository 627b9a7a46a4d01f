// Stand-in for TakePhoto's TakePhotoImpl (not served): asks Android's own picker or camera for the image, crops and compresses it as the options say, writes the files and answers the listener.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * There is no gallery or crop screen of its own: the pick always goes through the system's
 * picker, and the crop takes the centred largest region of the asked ratio. Compression runs at
 * once, so no progress dialog is shown.
 */
public class TakePhotoImpl implements TakePhoto {
    static final int REQUEST_PICK = 0x7101;
    static final int REQUEST_CAPTURE = 0x7102;

    private final Activity activity;
    private final TakeResultListener listener;
    /** Where the (first) image is written; null: a new file in the cache folder. */
    private Uri outUri;
    private CropOptions crop;
    private CompressConfig compress;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        pick(documents().putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), limit, null, null);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        pick(documents().putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), limit, null, options);
    }

    @Override
    public void onPickFromDocuments() {
        pick(documents(), 1, null, null);
    }

    @Override
    public void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options) {
        pick(documents(), 1, outPutUri, options);
    }

    @Override
    public void onPickFromGallery() {
        pick(gallery(), 1, null, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(gallery(), 1, outPutUri, options);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        onPickFromCaptureWithCrop(outPutUri, null);
    }

    /** The camera writes into the file of outPutUri, handed to it through the app's FileProvider. */
    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        Uri shared = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                new File(outPutUri.getPath()));
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, shared)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        limit = 1;
        outUri = outPutUri;
        crop = options;
        activity.startActivityForResult(camera, REQUEST_CAPTURE);
    }

    private static Intent documents() {
        return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
    }

    private static Intent gallery() {
        return new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    }

    private void pick(Intent intent, int limit, Uri outPutUri, CropOptions options) {
        this.limit = limit;
        outUri = outPutUri;
        crop = options;
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compress = config;
    }

    /** The options choose the maker's own gallery or a turn by the photo's orientation; neither is rebuilt. */
    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    /** A camera app may cost the screen its process: what was asked is kept across it. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outUri = savedInstanceState.getParcelable("takephoto.out");
            crop = (CropOptions) savedInstanceState.getSerializable("takephoto.crop");
            compress = (CompressConfig) savedInstanceState.getSerializable("takephoto.compress");
            limit = savedInstanceState.getInt("takephoto.limit", 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takephoto.out", outUri);
        outState.putSerializable("takephoto.crop", crop);
        outState.putSerializable("takephoto.compress", compress);
        outState.putInt("takephoto.limit", limit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        List<Uri> picked = new ArrayList<>();
        if (requestCode == REQUEST_CAPTURE) {
            picked.add(Uri.fromFile(new File(outUri.getPath())));
        } else if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            // The system picker does not stop at limit, so any items past it are dropped here,
            // while TakePhoto's own album stops the choice at the limit.
            for (int i = 0; i < Math.min(limit, clip.getItemCount()); i++) {
                picked.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            picked.add(data.getData());
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            if (picked.isEmpty()) {
                throw new IOException("no image was picked");
            }
            for (Uri uri : picked) {
                File file = images.isEmpty() && outUri != null ? new File(outUri.getPath())
                        : new File(activity.getCacheDir(), "takephoto_" + System.nanoTime() + ".jpg");
                images.add(take(uri, file));
            }
        } catch (IOException e) {
            listener.takeFail(new TResult(images), e.getMessage());
            return;
        }
        listener.takeSuccess(new TResult(images));
    }

    /** Reads the image, crops it into file, and compresses it when asked. */
    private TImage take(Uri uri, File file) throws IOException {
        Bitmap bitmap;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        if (crop != null) {
            bitmap = crop.crop(bitmap);
        }
        file.getParentFile().mkdirs();
        // Even a pick without a crop is decoded and written again as a quality-100 JPEG, while
        // TakePhoto keeps the picked file's own path as the original.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Only the compressed path reaches the TImage, while TakePhoto's TImage also gives the
        // original path and says whether the image was cropped or compressed.
        return new TImage(compress == null ? null : compress.compress(bitmap, file).getPath());
    }
}
