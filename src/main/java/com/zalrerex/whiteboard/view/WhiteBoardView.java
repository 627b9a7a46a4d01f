package com.zalrerex.whiteboard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalrerex.whiteboard.drawable.CDrawable;
import com.zalrerex.whiteboard.listener.OnRedoableEditListener;
import com.zalrerex.whiteboard.listener.OnUndoableEditListener;
import com.zalrerex.whiteboard.listener.OnWhiteboardOperateListener;
import com.zalrerex.whiteboard.listener.OnWhiteboardPageFrameListener;
import com.zalrerex.whiteboard.presenter.watch.WhiteboardWatchPresenter;

public class WhiteBoardView extends FrameLayout implements
        InterceptScrollView.InterceptTouchListener, InterceptScrollView.ScrollStopListener {

    /**
     * Callback for the result of going to a page
     */
    public interface OnGotoPageListener {
        void success(Object... objs);
        void onLoadItemFail(String url, String msg);
        void failure(String url, String msg);
    }
  

    private InterceptScrollView scrollView;

    private FabricView watchFabricView;
    private FrameLayout frameLayout;
    private ImageView imageView;
    private FabricView imageFabricView;

    private EditText editText;

    private WhiteboardDrawView drawFabricView;

    private boolean isDraw = false;

    /**
     * Colour stored without an alpha byte.
     */
    private int paintColor = 0xFF0000;

    private int backgroundColor = Color.WHITE;

    protected WhiteboardWatchPresenter presenter;

    public WhiteBoardView(Context context) {
        this(context, null);
    }

    public WhiteBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhiteBoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // This calls super directly, because the overridden setBackgroundColor would only store
        // the same field again.
        super.setBackgroundColor(backgroundColor);

        scrollView = new InterceptScrollView(getContext());

        frameLayout = new FrameLayout(getContext());

        editText = new EditText(getContext());

        watchFabricView = new FabricView(getContext());

        drawFabricView = new WhiteboardDrawView(getContext());

        imageFabricView = new FabricView(getContext());

        imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);

        editText.setPadding(0, 0, 0, 0);

        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Views are added in z-order from the bottom: image, image fabric, watch fabric, then the
        // draw layer on top, which takes touches first.
        frameLayout.addView(imageView, params);
        frameLayout.addView(imageFabricView, params);
        frameLayout.addView(watchFabricView, params);
        frameLayout.addView(drawFabricView, params);

        scrollView.addView(frameLayout, params);

        params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        addView(scrollView, params);

        scrollView.setOnInterceptTouchEventListener(this);

        scrollView.setOnScrollStopListener(this);

        if (drawFabricView != null) {
            drawFabricView.setOnEventListener(new WhiteboardDrawView.DrawEventListener() {
                @Override
                public void clear(RectF rectF) {
                    // The listeners call the presenter without a null check, so events arriving
                    // after release() would throw.
                    presenter.commitDrawGroup(rectF);
                }

                @Override
                public void draw(CDrawable drawData) {
                    presenter.addDrawable(drawData);
                }
            });
        }

        // The presenter is created last, after every child view exists. Callers that run during
        // construction, such as a subclass constructor, must come after this line.
        presenter = new WhiteboardWatchPresenter(false, this);
    }

    public WhiteboardDrawView getDrawFabricView() {
        return drawFabricView;
    }

    public EditText getEditText() {
        return editText;
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    public FabricView getImageFabricView() {
        return imageFabricView;
    }

    public FabricView getWatchFabricView() {
        return watchFabricView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public boolean getIsDraw() {
        return isDraw;
    }

    public void setPaintColor(int paintColor) {
        // Paint settings are ignored unless drawing mode is on.
        if (this.isDraw) {
            this.paintColor = paintColor;

            drawFabricView.setColor(paintColor);
        }
    }

    public int getPaintColor() {
        // Returns 0 when not drawing, not the stored colour.
        return this.isDraw ? paintColor : 0;
    }

    public void setDrawType(int type) {
        if (this.isDraw) {
            this.drawFabricView.setDrawType(type);
        }
    }

    public int getDrawType() {
        return this.drawFabricView.getDrawType();
    }

    public void setScroll(boolean isScroll) {
        if (scrollView != null) {
            scrollView.setIsScroll(isScroll);
        }
    }

    public void setStrokeWidth(int width) {
        if (this.isDraw) {
            this.drawFabricView.setStrokeWidth(width);
        }
    }

    public float getStrokeWidth() {
        return this.drawFabricView.getStrokeWidth();
    }

    public void setTextSize(int size) {
        if (this.isDraw) {
            drawFabricView.setTextSize(size);
        }
    }

    public float getTextSize() {
        return drawFabricView.getTextSize();
    }

    public void undoDrawable() {
        if (this.isDraw && presenter != null) {
            presenter.undo();
        }
    }

    public void redoDrawable() {
        if (this.isDraw && presenter != null) {
            presenter.redo();
        }
    }

    /**
     * After switching pages after this method call, the query will ask for the page and drawing
     */
    public void clearPage() {
        if (presenter == null) return;
        presenter.clearCurrentPage(true);
    }

    /**
     * After calling this method, the page and drawing of this page will be asked for after switching page
     *
     * @param pageId
     */
    public void clearPageDraw(int pageId) {
        if (presenter == null) return;
        presenter.redrawPage(pageId);
    }

    /**
     * After calling this method, the query will ask for the page and drawing
     */
    public void clearPageDraw() {
        if (presenter == null) return;
        presenter.redrawCurrentPage();
    }

    /**
     * Gets the background color set, white by default
     */
    public int gtBackgroundColor() {
        return backgroundColor;
    }

    public void startCallOperateListener(boolean anotherRequest) {
        // There is no null check, so this throws after release().
        presenter.startOperateListenerFlagged(anotherRequest);
    }

    /**
     * After calling this method, current page drawing request will be resumed
     */
    public void startCallOperateListener() {
        presenter.startOperateListener();
    }

    /**
     * After calling this method, will no longer request the page and drawing resources
     */
    public void stopCallOperateListener() {
        presenter.stopOperateListener();
    }

    public void scrollUp() {
        if (presenter == null) return;
        presenter.scrollUp();
    }

    public void scrollDown() {
        if (presenter == null) return;
        presenter.scrollDown();
    }

    /**
     * Preload a page image
     *
     * @param url
     */
    public void preloadPage(String url) {
        if (TextUtils.isEmpty(url) || getContext() == null) return;
        if (presenter == null) {
            return;
        }
        // Only checks and returns here, with no preload done.
        Context mContext = getContext();
    }

    /**
     * Go to a page
     * Page drawing method is permanently stored in the array, and then retrieved from the array before
     * display
     *
     * @param pageType       page type
     * @param imageUrl       image url of the page
     * @param pageNo         page number
     * @param whiteboardSize White Board Height
     */
    public void gotoPage(int pageType, String imageUrl, int pageNo, float whiteboardSize, OnGotoPageListener loadListener) {
        if (null == presenter) return;
        presenter.gotoPage(pageType, imageUrl, pageNo, whiteboardSize, loadListener);
    }

    public void setOnPageFrameListener(OnWhiteboardPageFrameListener listener) {
        if (presenter == null) return;
        presenter.setOnPageFrameListener(listener);
    }

    /**
     * Passes the touch to the presenter while drawing
     *
     * @return true when the touch is taken by the board
     */
    @Override
    public boolean onInterceptTouch(MotionEvent ev, boolean parentInterceptTouch) {
        // Touches go to the presenter only while drawing and not taken by the parent. In every
        // other case they are still reported as taken.
        if (isDraw && !parentInterceptTouch) {
            if (presenter == null) return true;
            return presenter.onTouchEvent(ev);
        }
        return true;
    }

    /**
     * Add background image
     *
     * @param pageId
     * @param data
     */
    public void addImage(int pageId, CDrawable data) {
        if (presenter == null) return;
        presenter.addImageData(pageId, data);
    }

    /**
     * Add data for a page
     *
     * @param pageId
     * @param data
     */
    public void addDrawData(int pageId, CDrawable data) {
        if (presenter == null) return;
        presenter.addDrawableAt(pageId, data);
    }

    /**
     * Clear all content on the board
     * All page data is also cleared, including background images, drawing boards, whiteboard objects, pages, and so on
     */
    public void clearAll() {
        if (presenter == null) {
            return;
        }
        presenter.clear();
    }

    /**
     * Whether the specified page has images
     *
     * @param pageId
     */
    public boolean hasPageImages(int pageId) {
        if (presenter == null) {
            return false;
        }
        return presenter.hasPageImageData(pageId);
    }

    /**
     * Whether the current page has images
     */
    public boolean hasPageImages() {
        if (presenter == null) {
            return false;
        }
        return presenter.hasAnyDrawData();
    }

    /**
     * Whether the specified page has drawing data
     *
     * @param pageId
     */
    public boolean hasPageDrawData(int pageId) {
        if (presenter == null) {
            return false;
        }
        return presenter.hasPageDrawData(pageId);
    }

    /**
     * Whether the current page has drawing data
     */
    public boolean hasPageDrawData() {
        if (presenter == null) {
            return false;
        }
        return presenter.hasCurrentPageDrawData();
    }

    /**
     * Default image when PPT load failed
     *
     * @param defaultBg
     */
    public void setPPTLoadFailDrawable(Drawable defaultBg) {
        if (presenter == null) return;
        presenter.setDefaultBackground(defaultBg);
    }

    /**
     * Set the background color
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        super.setBackgroundColor(backgroundColor);
    }

    /**
     * Set background image from a color... Not recommended
     */
    public void setImageDrawable(int backgroundColor) {
        if (imageView != null) {
            imageView.setImageDrawable(new ColorDrawable(backgroundColor));
        }
    }

    /**
     * Set background image... Not recommended
     */
    public void setImageResource(int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    public void setIsDraw(boolean isDraw) {
        this.isDraw = isDraw;
        // Clickability follows drawing mode. Turning drawing off hides the text editor, and the
        // presenter must exist here.
        setClickable(isDraw);
        if (!this.isDraw) {
            presenter.hideEditor();
        }
        // Runs after isDraw is set, so the reset to type 0 only takes effect when drawing is on.
        setDrawType(0);
    }

    /**
     * Whether to enable WhiteboardMode
     *
     * @param enable
     */
    public void setWhiteboardMode(boolean enable) {
        presenter.setDrawEnabled(enable);
    }

    @Override
    public void onScrollStop() {
        if (null == presenter) return;
        // A missing scroll view is treated as offset 0.
        int scrollY = scrollView == null ? 0 : scrollView
                .getScrollY();
        presenter.yScrollTo(scrollY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (presenter == null) return;
        presenter.postLayoutCheck();
    }

    /**
     * Scroll the page content
     *
     * @param toX    x coordinate
     * @param toY    y coordinate
     */
    public void doScrollTo(float toX, float toY) {
        if (presenter == null) return;
        presenter.scrollContentTo(toX, toY);
    }

    /**
     * Monitor whether the board has data callbacks, including PPT, drawing data callbacks
     */
    public void setOnOperateListener(OnWhiteboardOperateListener listener) {
        if (presenter == null) return;
        presenter.setOnOperateListener(listener);
    }

    public void setOnRedoableEditListener(OnRedoableEditListener onRedoableEditListener) {
        presenter.setOnRedoableEditListener(onRedoableEditListener);
    }

    public void setOnUndoableEditListener(OnUndoableEditListener onUndoableEditListener) {
        presenter.setOnUndoableEditListener(onUndoableEditListener);
    }

    /**
     * Reset the board
     * Release PPT or image resource, undo/redo function
     */
    public void reset(){
        // Keeps the presenter for reuse, while release() below destroys it.
        setIsDraw(false);
        if (null != imageView)
            imageView.setImageDrawable(null);
        if(presenter != null){
            presenter.release();
        }
    }

    /**
     * Release resources
     * Release view resources occupied by all PPT or image resources, undo/redo functions, interface addition, etc.
     */
    public void release(){
        // setIsDraw runs before the presenter is cleared, because it calls presenter.hideEditor.
        setIsDraw(false);
        if (null != imageView)
            imageView.setImageDrawable(null);
        if(presenter != null){
            presenter.destroy();
            // After this, every method here without a null guard throws.
            presenter = null;
        }
    }
}
