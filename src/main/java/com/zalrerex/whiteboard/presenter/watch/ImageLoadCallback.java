/*
 * Receives the result of a page background load started by gotoPage and writes it back into the
 * presenter's package-visible fields. Either outcome first drops the pending target and the
 * loading flag, then calls the optional page listener last. Success records the bitmap size and
 * scroll offset, lays the page out and restores cached page data; failure shows a fallback
 * drawable instead.
 */
package com.zalrerex.whiteboard.presenter.watch;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;
import com.zalrerex.whiteboard.view.WhiteBoardView;

final class ImageLoadCallback implements ImageLoader.OnImageLoaderListener {
    /**
     * The positionRatio given to gotoPage; it reaches the presenter's scrollOffset only when the
     * load succeeds.
     */
    private float scrollOffset;
    /**
     * gotoPage's clearPage decision: on failure it decides whether the page is wiped, on success
     * it becomes restorePageData's clearPage flag.
     */
    private boolean clearOnFail;
    private int pageIndex;
    private WhiteBoardView.OnGotoPageListener gotoListener;

    private WhiteboardWatchPresenter presenter;

    ImageLoadCallback(WhiteboardWatchPresenter presenter, float scrollOffset, boolean clearOnFail, int pageIndex, WhiteBoardView.OnGotoPageListener gotoListener) {
        this.presenter = presenter;
        this.scrollOffset = scrollOffset;
        this.clearOnFail = clearOnFail;
        this.pageIndex = pageIndex;
        this.gotoListener = gotoListener;
    }

    @Override
    public final void onLoad(Target target) {

    }

    @Override
    public final void onLoadItemFail(String imageUrl, String error) {

    }

    @Override
    public final void onLoadFail(String imageUrl, String error, Drawable errorDrawable) {
        presenter.pendingTarget = null;
        presenter.loadingPage.set(false);
        if (clearOnFail) {
            presenter.clearPage();
        }

        // Failure never calls adjustLayout, so the previous page layout and sizes stay in place.
        presenter.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (errorDrawable != null) {
            presenter.imageView.setImageDrawable(errorDrawable);
        } else if (presenter.defaultBackground != null) {
            presenter.imageView.setImageDrawable(presenter.defaultBackground);
        }
        if (gotoListener != null) gotoListener.failure(error, imageUrl);
    }

    @Override
    public final void onLoadSuccess(Bitmap bitmap) {
        presenter.pendingTarget = null;
        presenter.loadingPage.set(false);
        // Assigned before adjustLayout, which reads scrollOffset to pick between scrolling the
        // layers and scrolling the content view.
        presenter.scrollOffset = scrollOffset;
        presenter.imageHeight = bitmap.getHeight();
        presenter.imageWidth = bitmap.getWidth();
        presenter.imageView.setImageBitmap(bitmap);
        presenter.adjustLayout(presenter.imageWidth, presenter.imageHeight);
        presenter.restorePageData(clearOnFail, pageIndex);
        if (gotoListener != null) gotoListener.success(presenter.scrollable);
    }
}
