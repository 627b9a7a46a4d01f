/*
 * Posted by postLayoutCheck to read the content view's size and derive a 4:3 drawing area from its
 * height, then rerun adjustLayout. It does nothing while either dimension is zero.
 */
package com.zalrerex.whiteboard.presenter.watch;

final class LayoutRunnable implements Runnable {
    private WhiteboardWatchPresenter presenter;

    LayoutRunnable(WhiteboardWatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.viewWidth = presenter.contentView.getWidth();
        presenter.viewHeight = presenter.contentView.getHeight();
        if (presenter.viewWidth > 0 && presenter.viewHeight > 0) {
            presenter.scaledHeight = presenter.viewHeight;
            // 按4:3计算宽度
            presenter.scaledWidth = presenter.scaledHeight << 2;
            presenter.scaledWidth /= 3;

            // On fitWidth pages the image size follows the drawing area, so adjustLayout gets a
            // nonzero size.
            if (presenter.fitWidth) {
                presenter.imageWidth = presenter.scaledWidth;
                presenter.imageHeight = presenter.scaledHeight;
            }
            presenter.adjustLayout(presenter.imageWidth, presenter.imageHeight);
        }
    }
}
