/*
 * Applies a delayed scroll of the presenter's content view; scrollContentTo posts it to the main
 * handler, and the x value is truncated to int when it runs.
 */
package com.zalrerex.whiteboard.presenter.watch;

final class ScrollRunnable implements Runnable {
    private WhiteboardWatchPresenter presenter;
    private float scrollX;
    private int scrollY;

    ScrollRunnable(WhiteboardWatchPresenter presenter, float scrollX, int scrollY) {
        this.presenter = presenter;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
    }

    @Override
    public final void run() {
        presenter.contentView.scrollTo((int) scrollX, scrollY);
    }
}
