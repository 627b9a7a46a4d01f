/*
 * Drives a whiteboard viewer: it ties the WhiteBoardView's background image and three fabric
 * layers to a DrawWhiteboardCore and a per-page DrawDataCacher, and forwards most page and
 * listener calls to the core. gotoPage either paints a solid color or starts an image load whose
 * ImageLoadCallback writes size and offset back into the package-visible fields. adjustLayout
 * turns those sizes into a page rectangle and scale ratio shared with WBConfig and the layers, and
 * the scroll methods convert server offsets to pixels through that ratio. Local edits, undo and
 * redo update the cache and undo/redo status and are sent through the core.
 */
package com.zalrerex.whiteboard.presenter.watch;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;
import com.zalrerex.common.utils.DensityUtils;
import com.zalrerex.common.utils.HandlerUtils;
import com.zalrerex.whiteboard.config.WBConfig;
import com.zalrerex.whiteboard.drawable.CDrawable;
import com.zalrerex.whiteboard.drawable.CDrawableGroup;
import com.zalrerex.whiteboard.listener.OnLoadImageErrorListener;
import com.zalrerex.whiteboard.listener.OnPageChangeListener;
import com.zalrerex.whiteboard.listener.OnRedoableEditListener;
import com.zalrerex.whiteboard.listener.OnUndoableEditListener;
import com.zalrerex.whiteboard.listener.OnWhiteboardOperateListener;
import com.zalrerex.whiteboard.listener.OnWhiteboardPageFrameListener;
import com.zalrerex.whiteboard.model.DrawDataCacher;
import com.zalrerex.whiteboard.model.PageBean;
import com.zalrerex.whiteboard.presenter.draw.DrawWhiteboardCore;
import com.zalrerex.whiteboard.presenter.draw.UndoRedoHandler;
import com.zalrerex.whiteboard.view.FabricView;
import com.zalrerex.whiteboard.view.WhiteBoardView;
import com.zalrerex.whiteboard.view.WhiteboardDrawView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 白板操作逻辑处理类
 */
public final class WhiteboardWatchPresenter {

    private WhiteboardDrawView drawFabricView; // 画笔相关view
    private FabricView watchFabricView; // 画笔相关view
    private FabricView imageFabricView; // 用户数据绘制的view
    /**
     * Package-visible so ImageLoadCallback can set the fallback drawable and scale type on failure
     * and the bitmap on success.
     */
    ImageView imageView; // 背景view
    private EditText editText;
    private Context context;
    private DrawWhiteboardCore core;
    private DrawDataCacher dataCacher;
    private UndoRedoHandler undoRedoHandler;
    private OnWhiteboardPageFrameListener pageFrameListener;
    private WhiteBoardView whiteBoardView;
    private InputMethodManager inputMethodManager;
    /**
     * Screen pixels per server unit, set by adjustLayout; stays 1 until the first layout and
     * divides pixel scroll values in scrollUp and scrollDown.
     */
    private float scaleRatio = 1f;
    /**
     * Drawing area whose width is 4:3 of its height; LayoutRunnable fills it in from the content
     * view, and it is zero before that.
     */
    int scaledWidth, scaledHeight;
    /**
     * Page image size: the bitmap size after a successful load, the view size on gotoPage's color
     * path, or the drawing area when LayoutRunnable runs on a fitWidth page.
     */
    int imageWidth = 0, imageHeight = 0;
    int viewWidth = 0, viewHeight = 0;
    /**
     * Set by gotoPage for page numbers above WBConfig.WHITEBOARD_PID; such pages always get a
     * solid color and are scaled against an 800-unit width instead of an image.
     */
    boolean fitWidth = true;
    /**
     * Vertical offset in server units; multiplying by scaleRatio gives pixels.
     */
    float scrollOffset = 0;
    /**
     * Set by adjustLayout only for non-fitWidth pages taller than 4:3; scrollUp, scrollDown and
     * yScrollTo do nothing while it is false.
     */
    boolean scrollable;
    /**
     * Starts at -1, so the first gotoPage always counts as a page change and clears.
     */
    private int currentPage = -1;
    /**
     * Set while a background image load is running; while true, incoming data is cached but not
     * drawn. Both callback outcomes and restorePageData reset it.
     */
    AtomicBoolean loadingPage = new AtomicBoolean(false);
    /**
     * Editor position relative to the centered drawing view, used when committed text is added.
     */
    private int editorX, editorY;
    /**
     * Static, so the scaled touch slop read by the most recently constructed presenter applies to
     * every instance.
     */
    private static float touchSlop = 8;
    private float downX = 0, downY = 0;
    View contentView;

    private boolean drawEnabled = false;
    /**
     * Starts false, so the first text-mode tap runs the commit-and-hide branch and only a later
     * tap opens the editor.
     */
    private boolean editorHidden = false;

    Drawable defaultBackground = null;

    /**
     * Load target that is cancelled through ImageLoader before a new load and on release or
     * destroy; the callback nulls it on either outcome.
     */
    Target pendingTarget = null;
    /**
     * Set by adjustLayout when a non-scrollable page has a nonzero offset; the offset is then
     * applied inside the three layers instead of on the content view.
     */
    private boolean scrollContent = false;

    /**
     * 构造函数
     *
     * @param drawEnabled 白板是否默认打开，即老师是否上讲台 请用 {@link #setDrawEnabled(boolean)}
     * @param whiteBoard  WhiteBoardView
     */
    public WhiteboardWatchPresenter(boolean drawEnabled, WhiteBoardView whiteBoard) {
        context = whiteBoard.getContext();
        whiteBoardView = whiteBoard;
        imageView = whiteBoard.getImageView();
        watchFabricView = whiteBoard.getWatchFabricView();
        drawFabricView = whiteBoard.getDrawFabricView();
        imageFabricView = whiteBoard.getImageFabricView();
        // First child of the whiteboard; every scroll method moves this view.
        contentView = whiteBoardView.getChildAt(0);
        editText = whiteBoard.getEditText();
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The drawEnabled argument is ignored here, so drawing always starts disabled.
        this.drawEnabled = false;

        //初始化数据缓存器
        dataCacher = new DrawDataCacher();
        //初始化核心操作器
        core = new DrawWhiteboardCore(context, this, dataCacher);

        //初始化撤销和重做操作器
        undoRedoHandler = new UndoRedoHandler();
    }

    /**
     * 还原当前页数据
     *
     * @param clearPage 是否清除其他内容
     * @param index     页码
     */
    void restorePageData(boolean clearPage, int index) {
        // With clearPage false nothing is restored and only the loading flag is reset, so the
        // layers keep what they already show.
        if (clearPage) {
            clearCurrentPage(false);
        }
        loadingPage.set(false);
        if (dataCacher != null && clearPage) {
            //还原数据
            List<CDrawable> drawDatas = dataCacher.getWhiteboardDrawData(index);
            List<CDrawable> undoDatas = dataCacher.getUndoWhiteboardDrawData(index);
            List<CDrawable> redoDatas = dataCacher.getRedoWhiteboardDrawData(index);
            // Undo and redo lists are applied only together with non-empty draw data; a page
            // holding only redo entries stays blank here.
            if (drawDatas != null && !drawDatas.isEmpty()) {
                watchFabricView.setDrawData(drawDatas, undoDatas, redoDatas);
                //更新撤销与重做状态
                if (undoRedoHandler != null) {
                    undoRedoHandler.updateUndoStatus(watchFabricView.getUndoListSize() > 0);
                    undoRedoHandler.updateRedoStatus(watchFabricView.getRedoListSize() > 0);
                }
            }
            //还原图片数据
            List<CDrawable> imageData = dataCacher.getWhiteboardImageData(index);
            if (imageData != null && !imageData.isEmpty()) {
                imageFabricView.setFabricViewData(imageData);
            }
        }
    }

    /**
     * LayoutRunnable runs 100 ms later on the main handler and skips the layout if the content
     * view still measures zero.
     */
    public final void postLayoutCheck() {
        HandlerUtils.getMainHandler().postDelayed(new LayoutRunnable(this), 100);
    }

    public final void adjustLayout(int imageWidth, int imageHeight) {
        // A zero size means no image or view size is known yet, so the current layout is kept.
        if (imageWidth == 0 || imageHeight == 0) {
            return;
        }

        // Translation and both scroll modes are reset so each call recomputes them from scratch
        // for this page.
        WBConfig.translate_x = 0;
        WBConfig.translate_y = 0;
        scrollable = false;
        scrollContent = false;
        FrameLayout.LayoutParams layoutParamsImg = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParamsImg.gravity = Gravity.CENTER;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) watchFabricView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        //绘制区域的宽高
        float width = scaledWidth, height = scaledHeight;
        if (fitWidth) {
            // fitWidth pages use a fixed logical width of 800: a 1000-pixel-wide area gives
            // scaleRatio 1.25.
            scaleRatio = width / 800f;
        } else {
            // Integer test for a page taller than 4:3: 800x1200 gives 600 < 1200, so it scrolls;
            // 800x600 gives 600 < 600, false.
            if (imageWidth * 3 / 4 < imageHeight) {
                // 页面比4:3更高，按宽度撑满，可上下滚动
                scrollable = true;
                // Leaves a margin of 2.5% of the view width: area width 800 in a 1000-pixel view
                // becomes 775, so an 800x1200 image gets scaleRatio 0.96875 and height 1162.5.
                width = width - 0.025f * viewWidth;
                layoutParamsImg.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                scaleRatio = width / imageWidth;
                height = imageHeight * scaleRatio;
            } else {
                // The 4:3 area is enlarged only when it is narrower than the view; otherwise its
                // width and height are used as they are.
                if (scaledWidth < viewWidth) {
                    // Example: area 800x600 in a 1200x700 view with a 1600x1200 image gives
                    // pageHeight 600; widened by 1200/800 it would be 900 > 700, so it is fitted
                    // by height to about 933x700.
                    float pageHeight = scaledWidth / (float) imageWidth * imageHeight;
                    if (pageHeight * (viewWidth / (float) scaledWidth) > viewHeight) {
                        // 按高度适配
                        float temp = viewHeight / pageHeight;
                        height = scaledHeight * temp;
                        width = scaledWidth * temp;
                    } else {
                        // 按宽度撑满
                        height = scaledHeight * (viewWidth / (float) scaledWidth);
                        width = viewWidth;
                    }
                }
                WBConfig.cmdPPTRatio = 800f / imageWidth;
                scaleRatio = width / imageWidth;
                // A saved offset on a non-scrolling page is later applied inside the layers rather
                // than to the content view.
                if (scrollOffset != 0) {
                    scrollContent = true;
                }
            }
        }
        // Rounded once here and reused for the layer sizes, the WBConfig values and the fitWidth
        // frame.
        int realWidth = Math.round(width), realHeight = Math.round(height);
        Rect rect = new Rect();
        // fitWidth pages draw unclipped and report a frame centered in the view; other pages clip
        // all three layers to the scaled image, centered within the drawing area.
        if (fitWidth) {
            drawFabricView.setClipBounds(null);
            watchFabricView.setClipBounds(null);
            imageFabricView.setClipBounds(null);
            rect.left = (viewWidth - realWidth) / 2;
            rect.top = (viewHeight - realHeight) / 2;
            rect.right = rect.left + realWidth;
            rect.bottom = rect.top + realHeight;
        } else {
            Rect clipRect = new Rect();
            float w = imageWidth * scaleRatio;
            float h = imageHeight * scaleRatio;
            // w equals width before rounding, so the horizontal inset only absorbs rounding, while
            // h differs from realHeight when a non-scrolling page is not 4:3.
            clipRect.left = drawFabricView.getLeft() + (int) (0.5f * (realWidth - w));
            clipRect.right = clipRect.left + (int) w;
            clipRect.top = drawFabricView.getTop() + (int) (0.5f * (realHeight - h));
            clipRect.bottom = clipRect.top + (int) h;
            drawFabricView.setClipBounds(clipRect);
            watchFabricView.setClipBounds(clipRect);
            imageFabricView.setClipBounds(clipRect);
            // The frame is clamped to start inside the view but can extend past its bottom on
            // scrolling pages.
            rect.left = Math.max((viewWidth - (int) w) / 2, 0);
            rect.top = Math.max((viewHeight - (int) h) / 2, 0);
            rect.right = rect.left + (int) w;
            rect.bottom = rect.top + (int) h;
        }
        // Published as WBConfig statics; scrollDown reads fabricViewHeight from here to limit
        // scrolling.
        WBConfig.fabricViewWidth = realWidth;
        WBConfig.fabricViewHeight = realHeight;
        WBConfig.cmdDrawRatio = scaleRatio;
        layoutParamsImg.width = realWidth;
        layoutParamsImg.height = realHeight;
        imageView.setLayoutParams(layoutParamsImg);
        layoutParams.width = realWidth;
        layoutParams.height = realHeight;
        watchFabricView.setLayoutParams(layoutParams);
        // All three fabric layers get the same LayoutParams object.
        drawFabricView.setLayoutParams(layoutParams);
        imageFabricView.setLayoutParams(layoutParams);
        watchFabricView.setScaleRatio(scaleRatio);
        drawFabricView.setScaleRatio(scaleRatio);
        imageFabricView.setScaleRatio(scaleRatio);
        // With scrollContent the layers carry the offset and the content view goes back to the
        // top; otherwise the layers are reset and the content view is scrolled to scrollOffset.
        if (scrollContent) {
            watchFabricView.setScrollY((int) (scrollOffset * scaleRatio));
            drawFabricView.setScrollY((int) (scrollOffset * scaleRatio));
            imageFabricView.setScrollY((int) (scrollOffset * scaleRatio));
            contentView.setScrollY(0);
        } else {
            if (watchFabricView.getScrollY() != 0) {
                watchFabricView.setScrollY(0);
            }
            if (drawFabricView.getScrollY() != 0) {
                drawFabricView.setScrollY(0);
            }
            if (imageFabricView.getScrollY() != 0) {
                imageFabricView.setScrollY(0);
            }
            // Posts a delayed scroll only when the pixel offset differs from the content view's
            // current one.
            scrollContentTo(0, scrollOffset);
        }

        // The listener is told the frame on every layout that passes the zero-size check.
        if (pageFrameListener != null) {
            pageFrameListener.onWhiteboardPageFrame(rect);
        }
    }

    /**
     * Clears the views but only currentPage's cached draw and image data; other pages stay cached.
     */
    public final void clearCurrentPage(boolean isSend) {
        imageFabricView.clear(); // 清除图片数据
        watchFabricView.clear(); //清除画笔数据
        drawFabricView.clearAll(); //清除所有画笔绘制及文字编辑器
        if (dataCacher != null) {
            dataCacher.clearPageDrawData(currentPage);//清除缓存的绘制数据
            dataCacher.clearPageImageData(currentPage);//清除缓存的图片数据
        }
        // Only a true isSend sends the clear through the core; clearPage, clear and
        // restorePageData pass false.
        if (isSend) {
            core.sendClearPage(currentPage);
        }

        //更新redo与undo状态
        if (undoRedoHandler != null) {
            undoRedoHandler.updateUndoStatus(false);
            undoRedoHandler.updateRedoStatus(false);
        }
    }

    /**
     * 添加白板，设置总页数
     *
     * @param totalPage 总页数
     */
    public final void addWhiteBoard(int totalPage) {
        core.addWhiteBoard(totalPage);
    }

    /**
     * 添加白板
     *
     * @param totalPage     页数
     * @param overwriteFlag 标记
     */
    public final void addWhiteBoardFlagged(int totalPage, boolean overwriteFlag) {
        core.addWhiteBoard(totalPage, overwriteFlag);
    }

    /**
     * 添加自定义背景色底色
     *
     * @param drawable {@link Drawable}
     */
    public final void setDefaultBackground(Drawable drawable) {
        // Shown only when a failed load supplies no error drawable of its own.
        defaultBackground = drawable;
    }

    /**
     * 回显课件数据
     *
     * @param docIds {@link PageBean} 列表
     */
    public final void addPageDatas(List<PageBean> docIds, boolean resetImage, boolean resetDocIndex) {
        core.addPageDatas(docIds, resetImage, resetDocIndex);
    }

    /**
     * 恢复页面数据
     *
     * @param objects 页面数据
     */
    public final void recoverPageData(Object... objects) {
        core.recoverPageData(objects);
    }

    /**
     * 添加页面背景
     *
     * @param docId 文档Id
     */
    public final void addImageToCurrentPage(String docId, boolean frontEndId) {
        core.addImageToCurrentPage(docId, frontEndId);
    }

    /**
     * 设置是否可以绘制，即是否上讲台
     *
     * @param drawEnabled 是否可以绘制
     */
    public final void setDrawEnabled(boolean drawEnabled) {
        this.drawEnabled = drawEnabled;
    }

    /**
     * 跳转至目标页 回显时跳转至目标页在跳转至 position位置
     *
     * @param pageIndex     页码
     * @param docId         文档Id
     * @param bgcolor       文档默认背景色
     * @param positionRatio 滚动位置
     * @param loadCallBack  页码跳转回调
     */
    public final void gotoPage(final int pageIndex, String docId, int bgcolor, final float positionRatio, final WhiteBoardView.OnGotoPageListener loadCallBack) {
        if (imageView == null) return;
        // Cached page data is reloaded after a page change, and always while drawing is disabled.
        boolean clearPage = currentPage != pageIndex || !drawEnabled;
        currentPage = pageIndex;
        // With drawing disabled, the page's cached draw data is discarded before restorePageData
        // reads it.
        if (!drawEnabled) {
            dataCacher.clearPageDrawData(pageIndex);
        }
        // Computed before the branch below, since fitWidth pages never load an image even with a
        // docId.
        fitWidth = currentPage > WBConfig.WHITEBOARD_PID;
        // Color path: the image size becomes the view size, but adjustLayout gets the 4:3 area,
        // and restore and success callback run at once instead of asynchronously.
        if (TextUtils.isEmpty(docId) || fitWidth) {
            loadingPage.set(false);
            imageHeight = viewHeight;
            imageWidth = viewWidth;
            imageView.setImageDrawable(new ColorDrawable(bgcolor));
            adjustLayout(scaledWidth, scaledHeight);
            restorePageData(clearPage, currentPage);
            if (loadCallBack != null) loadCallBack.success(scrollable);
            return;
        }
        // Image path: the flag stays set until the callback, so strokes arriving meanwhile are
        // cached but not drawn.
        loadingPage.set(true);
        // Cancels an earlier load still in flight so its callback cannot overwrite this page.
        if (pendingTarget != null) {
            ImageLoader.clearTarget(context, pendingTarget);
            pendingTarget = null;
        }
        // positionRatio becomes scrollOffset only on success, and clearPage doubles as the
        // callback's clear-on-fail flag.
        ImageLoader.loadImage(context, docId, WBConfig.hostGroup, new ImageLoadCallback(this, positionRatio, clearPage, pageIndex, loadCallBack));
    }

    /**
     * 上一页
     */
    public final boolean prePage() {
        return core.prePage();
    }

    /**
     * 下一页
     */
    public final boolean nextPage() {
        return core.nextPage();
    }

    /**
     * 跳转指定位置
     *
     * @param newPage    页码
     * @param docId      文档Id
     * @param scrollFrom 滚动位置
     */
    public final boolean gotoPageWithOffset(int newPage, int docId, float scrollFrom) {
        return core.gotoPage(newPage, docId, scrollFrom);
    }

    /**
     * 跳转至指定页
     *
     * @param page 要跳转的页码
     */
    public final boolean gotoPageSimple(int page) {
        return core.gotoPage(page, -1);
    }

    /**
     * 获取当前页信息
     *
     * @return PageBean
     */
    public final PageBean getCurrentPageInfo() {
        return core.getCurrentPageInfo();
    }

    /**
     * 获取指定页信息
     *
     * @return PageBean
     */
    public final PageBean getPageInfo(int pageIndex) {
        return core.getPageInfo(pageIndex);
    }

    /**
     * 获取所有页面信息集合
     *
     * @return List<PageBean>
     */
    public final List<PageBean> getPageInfoList() {
        return core.getPageInfoList();
    }

    /**
     * 获取当前页码
     *
     * @return 页码
     */
    public final int getCurrentPageIndex() {
        return core.getCurrentPageIndex();
    }

    /**
     * 获取总页码
     *
     * @return 总页码
     */
    public final int getTotalPage() {
        return core.getTotalPage();
    }

    /**
     * 设置监听器，监听老师操作事件
     *
     * @param operateListener 老师的涂鸦操作事件
     */
    public final void setOnOperateListener(OnWhiteboardOperateListener operateListener) {
        core.setOnOperateListener(operateListener);
    }

    public final void setOnLoadImageErrorListener(OnLoadImageErrorListener errorListener) {
        core.setOnLoadImageErrorListener(errorListener);
    }

    /**
     * 设置翻页监听
     *
     * @param pageChangeListener {@link OnPageChangeListener}
     */
    public final void setOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        if (core != null) {
            core.setOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * 开始监听 绘制数据变化
     */
    public final void startOperateListener() {
        core.startCallOperateListener();
    }

    /**
     * 是否开始监听 绘制数据变化
     *
     * @param isListenerPageChange 是否开启监听翻页事件
     */
    public final void startOperateListenerFlagged(boolean isListenerPageChange) {
        core.startCallOperateListener(isListenerPageChange);
    }

    /**
     * 停止监听白板绘制数据变化
     */
    public final void stopOperateListener() {
        core.stopCallOperateListener();
    }

    /**
     * 添加图片数据
     *
     * @param page     写入数据的页码
     * @param drawable 数据
     */
    public final void addImageData(int page, CDrawable drawable) {
        // Caching and drawing are decided separately: data is cached while drawing is enabled or
        // any page is loading, and drawn only for currentPage once loading is done. Data for
        // another page with drawing disabled and no load is neither kept nor shown.
        if (dataCacher != null && (drawEnabled || loadingPage.get())) {
            dataCacher.addImageData(page, drawable);
        }
        //暂停观看或者未加载页面，不进行视图绘制
        if (currentPage == page && !loadingPage.get()) {
            imageFabricView.drawDrawable(drawable);
        }
    }

    /**
     * 添加绘制数据
     *
     * @param page     写入数据的页码
     * @param drawable 数据
     */
    public final void addDrawableAt(int page, CDrawable drawable) {
        // Same rule as addImageData, but for the stroke layer and the draw cache.
        if (dataCacher != null && (drawEnabled || loadingPage.get())) {
            dataCacher.addDrawData(page, drawable);
        }
        //暂停观看或者未加载页面，不进行视图绘制
        if (currentPage == page && !loadingPage.get()) {
            watchFabricView.drawDrawable(drawable);
        }
    }

    /**
     * 添加绘制数据
     *
     * @param drawable
     */
    public final void addDrawable(CDrawable drawable) {
        // Local stroke: with drawing disabled or a null drawable nothing happens; otherwise it is
        // shown, cached as draw data and as an undo entry, then sent for currentPage.
        if (watchFabricView == null) {
            return;
        }
        //是否上讲台，没有上讲台操作无效
        if (null != drawable && dataCacher != null && drawEnabled) {
            // 添加到绘制操作结果到当前页
            watchFabricView.addDrawable(drawable);
            // 添加到缓存
            dataCacher.addDrawData(currentPage, drawable);
            // Recorded on the undo stack so undo can later move it to the redo stack.
            dataCacher.addUndoDrawData(currentPage, drawable);
            // 向服务器推送绘制数据
            core.sendDrawData(currentPage, drawable);

            if (undoRedoHandler != null) {
                //绘制数据成功后更新可撤销状态
                undoRedoHandler.updateUndoStatus(watchFabricView.getUndoListSize() > 0);
            }
        }
    }

    public final void commitDrawGroup(RectF rectf) {
        if (watchFabricView == null) {
            return;
        }
        // A null group means nothing to commit.
        CDrawableGroup drawableGroup = watchFabricView.createDrawableGroup(rectf);
        if (drawableGroup == null) {
            return;
        }
        // The group is one undo entry and one sent item, while its members are cached one by one
        // as draw data.
        if (dataCacher != null && drawEnabled) {
            // 添加到缓存
            dataCacher.addUndoDrawData(currentPage, drawableGroup);
            List<CDrawable> drawables = drawableGroup.getDrawablesList();
            for (CDrawable drawable : drawables) {
                dataCacher.addDrawData(currentPage, drawable);
            }
            // 向服务器推送绘制数据
            core.sendDrawData(currentPage, drawableGroup);


            if (undoRedoHandler != null) {
                //绘制数据成功后更新可撤销状态
                undoRedoHandler.updateUndoStatus(watchFabricView.getUndoListSize() > 0);
                undoRedoHandler.updateRedoStatus(watchFabricView.getRedoListSize() > 0);
            }

        }

    }

    /**
     * 清空当前页，不发送清空操作
     */
    public final void clearPage() {
        clearCurrentPage(false);
    }

    /**
     * 清空所有缓存数据及当前页
     */
    public final void clear() {
        // Wipes every page in the cache, then the current page's views and undo/redo status.
        if (dataCacher != null) {
            dataCacher.clear();
        }
        clearCurrentPage(false);
    }

    /**
     * Resets for reuse: cancels the pending load, clears cache and views, releases and clears the
     * core, and sets the background back to match-parent; unlike destroy it keeps the context and
     * the page-frame listener.
     */
    public final void release() {
        if (pendingTarget != null) {
            ImageLoader.clearTarget(context, pendingTarget);
            pendingTarget = null;
        }
        clear();
        if (core != null) {
            core.release();
        }
        if (core != null) {
            core.clear();
        }

        imageHeight = 0;
        imageWidth = 0;
        ViewGroup.LayoutParams layoutParamsImg = imageView.getLayoutParams();
        layoutParamsImg.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParamsImg.height = ViewGroup.LayoutParams.MATCH_PARENT;

        if (undoRedoHandler != null) {
            undoRedoHandler.reset();
        }
    }

    /**
     * 释放白板资源，对象不可用
     */
    public final void destroy() {
        // Same steps as release except core.clear, plus dropping the page-frame listener and
        // releasing the undo/redo handler.
        if (pendingTarget != null) {
            ImageLoader.clearTarget(context, pendingTarget);
            pendingTarget = null;
        }
        clear();
        pageFrameListener = null;
        if (core != null) {
            core.release();
        }

        imageHeight = 0;
        imageWidth = 0;
        ViewGroup.LayoutParams layoutParamsImg = imageView.getLayoutParams();
        layoutParamsImg.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParamsImg.height = ViewGroup.LayoutParams.MATCH_PARENT;


        //释放撤销与重做操作器
        if (undoRedoHandler != null) {
            undoRedoHandler.release();
        }

        // Nulled last because clearTarget above still needs the context.
        context = null;
    }

    /**
     * 设置操作撤销监听
     *
     * @param onUndoableEditListener {@link OnUndoableEditListener}
     */
    public final void setOnUndoableEditListener(OnUndoableEditListener onUndoableEditListener) {

        if (undoRedoHandler != null) {
            undoRedoHandler.setOnUndoableEditListener(onUndoableEditListener);
        }
    }

    /**
     * 设置操作重做监听
     *
     * @param onRedoableEditListener {@link OnRedoableEditListener}
     */
    public final void setOnRedoableEditListener(OnRedoableEditListener onRedoableEditListener) {

        if (undoRedoHandler != null) {
            undoRedoHandler.setOnRedoableEditListener(onRedoableEditListener);
        }
    }

    /**
     * 撤销上一步只能在本页撤销
     */
    public final void undo() {
        if (watchFabricView == null) {
            return;
        }
        // The layer pops the entry itself; the cache moves it from undo to redo, drops it from
        // draw data and sends it only while drawing is enabled.
        CDrawable drawable = watchFabricView.undo();
        if (drawable != null) {
            if (dataCacher != null && drawEnabled) {
                dataCacher.removeUndoDrawDate(currentPage, drawable);
                dataCacher.addRedoDrawData(currentPage, drawable);
                //移除最后绘制的路径
                dataCacher.removeDrawData(currentPage, drawable);
                //发送绘制数据
                core.sendDrawData(currentPage, drawable);

                //更新撤销与重做状态
                if (undoRedoHandler != null) {
                    undoRedoHandler.updateUndoStatus(watchFabricView.getUndoListSize() > 0);
                    undoRedoHandler.updateRedoStatus(watchFabricView.getRedoListSize() > 0);
                }
            }

        }
    }

    /**
     * 重做上一步撤销
     */
    public final void redo() {
        if (watchFabricView == null) {
            return;
        }
        // Reverse of undo: only while drawing is enabled is the entry moved back to the undo
        // cache, re-added to draw data and sent.
        CDrawable drawable = watchFabricView.redo();
        if (drawable != null) {
            if (dataCacher != null && drawEnabled) {
                //移除可重做的数据
                dataCacher.addUndoDrawData(currentPage, drawable);
                dataCacher.removeRedoDrawData(currentPage, drawable);
                //重新添加绘制的路径
                dataCacher.addDrawData(currentPage, drawable);
                //发送绘制数据
                core.sendDrawData(currentPage, drawable);

                //更新撤销与重做状态
                if (undoRedoHandler != null) {
                    undoRedoHandler.updateUndoStatus(watchFabricView.getUndoListSize() > 0);
                    undoRedoHandler.updateRedoStatus(watchFabricView.getRedoListSize() > 0);
                }
            }

        }
    }

    /**
     * 图片绘制层是否有绘制数据
     */
    public final boolean hasDrawData() {
        // Counts only the image layer, not the stroke layers.
        int drawDataSize = imageFabricView.getDrawDataSize();
        return drawDataSize > 0;
    }

    /**
     * Same result as hasDrawData; only the image layer is checked.
     */
    public final boolean hasAnyDrawData() {
        return hasDrawData();
    }

    /**
     * 刷新当前页面
     * 恢复数据时，比如刚进入直播间，进入一个页面，页面加载完，要重新刷新一下，可以用这个
     */
    public final void redrawCurrentPage() {
        redrawPage(currentPage);
    }

    /**
     * 当前页面是否有绘制数据
     *
     * @return boolean
     */
    public final boolean hasCurrentPageDrawData() {
        return hasPageDrawData(currentPage);
    }

    /**
     * 某页是否有绘制数据
     *
     * @param page 页码
     * @return boolean
     */
    public final boolean hasPageDrawData(int page) {
        if (dataCacher != null) {
            return dataCacher.hasPageDrawData(page);
        }
        return false;
    }

    /**
     * 某页是否有图片数据：当前页看图片绘制层，其他页看缓存
     *
     * @param page 页码
     * @return boolean
     */
    public final boolean hasPageImageData(int page) {
        // For the current page a non-empty image layer is enough; otherwise the cached image list
        // decides.
        if (page == currentPage && hasDrawData()) {
            return true;
        }
        return dataCacher != null && !dataCacher.getWhiteboardImageData(page).isEmpty();
    }

    /**
     * 刷新当前页
     *
     * @param page 所要刷新的页码
     */
    public final void redrawPage(int page) {
        // The page's cached draw data is dropped even when the page is not shown or is still
        // loading.
        if (dataCacher != null) {
            dataCacher.clearPageDrawData(page);
        }
        //不是当前选中页，跳过刷新
        //暂停观看或者未加载页面，不进行视图绘制
        if (currentPage != page || loadingPage.get()) {
            return;
        }
        //保存已有绘制数据到CDrawableGroup，并移除所有绘制数据
        List<CDrawable> lists = watchFabricView.getDrawableList();
        CDrawableGroup drawableGroup = null;
        if (!lists.isEmpty()) {
            List<CDrawable> drawables = new ArrayList<CDrawable>(lists);
            drawableGroup = new CDrawableGroup(drawables);
            //设置组不可见，用来作为绘制判断
            drawableGroup.setIsShow(false);
        }
        watchFabricView.clear();
        if (drawableGroup != null) {
            core.sendDrawData(page, drawableGroup);
        }
    }

    /**
     * 还原指定页列表绘制数据
     *
     * @param qDrawables 绘制数据
     * @param hDrawables 撤销堆栈
     * @param yDrawables 重做堆栈
     */
    public final void restoreDrawData(List<CDrawable> qDrawables, List<CDrawable> hDrawables, List<CDrawable> yDrawables) {
        // Both stroke layers are cleared first, so an empty input leaves the page blank.
        drawFabricView.clearAll();
        watchFabricView.clear();
        // Lists are applied when there is draw data or redo history, so a page with only redo
        // entries can still be redone. qDrawables is read here and must not be null.
        if (qDrawables.size() > 0 || (yDrawables != null && yDrawables.size() > 0)) {
            watchFabricView.setDrawData(qDrawables, hDrawables, yDrawables);
        }
        //更新重做与撤销状态
        if (undoRedoHandler != null) {
            undoRedoHandler.updateUndoStatus(watchFabricView.getUndoListSize() > 0);
            undoRedoHandler.updateRedoStatus(watchFabricView.getRedoListSize() > 0);
        }
    }

    /**
     * Stores the server offset and posts a ScrollRunnable 100 ms later unless the view is already
     * there; offset 200 with ratio 1.5 scrolls to 300 pixels.
     */
    public final void scrollContentTo(float offsetX, float offsetYFromServer) {
        scrollOffset = offsetYFromServer;
        final int offsetY = (int) (scrollOffset * scaleRatio); // 转换为真实坐标
        if (contentView.getScrollY() == offsetY) {
            return;
        }
        HandlerUtils.getMainHandler().postDelayed(new ScrollRunnable(this, offsetX, offsetY), 100);
    }

    // 向上滚动100像素
    public final void scrollUp() {
        if (!scrollable) {
            return;
        }
        // contentView's scroll is in pixels, so it is converted to a server offset with the scale
        // ratio.
        float offsetYFromServer = (contentView.getScrollY() - 100) / scaleRatio;
        if (offsetYFromServer <= 0) {
            offsetYFromServer = 0;
        }
        scrollContentTo(0, offsetYFromServer);
        // The same server offset is applied locally and passed to the core.
        core.yScrollTo(offsetYFromServer);
    }

    // 向下滚动100像素
    public final void scrollDown() {
        if (!scrollable) {
            return;
        }
        // Example: fabricViewHeight 1162, viewHeight 700 and scrollY 420 give 520, clamped to 462,
        // which with ratio 0.96875 is about 476.9 server units.
        float offsetYFromServer = contentView.getScrollY() + 100;
        // The limit uses the laid-out page height in pixels and is never negative; the result is
        // then converted to a server offset.
        float maxScrollY = Math.max(WBConfig.fabricViewHeight - viewHeight, 0);
        if (offsetYFromServer >= maxScrollY) {
            offsetYFromServer = maxScrollY;
        }
        offsetYFromServer = offsetYFromServer / scaleRatio;
        scrollContentTo(0, offsetYFromServer);
        core.yScrollTo(offsetYFromServer);
    }

    /**
     * Forwards only on scrolling pages and, unlike scrollUp and scrollDown, leaves the local view
     * where it is.
     */
    public final void yScrollTo(int offsetY) {
        if (scrollable && core != null) {
            core.yScrollTo(offsetY);
        }
    }

    public final void setOnPageFrameListener(OnWhiteboardPageFrameListener listener) {
        this.pageFrameListener = listener;
    }

    /**
     * 处理白板触摸事件：文本模式下显示或提交文字编辑器，否则处理点击
     *
     * @return 是否消费了事件
     */
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // A down event flagged at a screen edge is not consumed, and downX and downY keep their
        // old values.
        if (action == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();

        } else if (action == MotionEvent.ACTION_UP) {
            float moveX = Math.abs(downX - event.getX());
            float moveY = Math.abs(downY - event.getY());

            if (drawFabricView.getDrawType() == 5) { // 如果是文本输入模式
                // With the editor hidden, the tap's down point opens it; otherwise the tap commits
                // any typed text and closes the editor.
                if (editorHidden) {
                    int x = (int) downX;
                    int y = (int) downY;

                    // Converted from pixels to sp because setTextSize(float) takes sp.
                    editText.setTextSize(DensityUtils.px2sp(context, drawFabricView.getTextSize()));
                    editText.setTextColor(drawFabricView.getColor());
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // The editor sits at the down point in frame coordinates, while editorX and
                    // editorY store that point relative to the centered drawing view: view width
                    // 1000, drawing width 800 and x 300 give editorX 200.
                    params.topMargin = y;
                    params.leftMargin = x;

                    //计算y轴偏移值
                    int diffY = (viewHeight - drawFabricView.getHeight()) / 2;
                    // Clamped at zero, because a drawing view taller than the content view would
                    // make the offset negative.
                    diffY = diffY > 0 ? diffY : 0;
                    editorY = y - diffY;
                    //计算x轴偏移值
                    editorX = x - (viewWidth - drawFabricView.getWidth()) / 2;

                    whiteBoardView.getFrameLayout().addView(editText, params);
                    editText.setFocusable(true);
                    editText.requestFocus();
                    // Focus is requested first so the soft keyboard attaches to the editor.
                    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                    editorHidden = false;
                    return true;
                } else {
                    String text = editText.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        editText.setText("");
                        drawFabricView.addText(context, text, editorX, editorY);
                    }
                    hideEditor();
                    return true;
                }
            } else {
                // Outside text mode any open editor is closed, and an up event within touchSlop of
                // the down point on both axes becomes a click on the whiteboard and then on its
                // parent.
                hideEditor();
                if (whiteBoardView.isClickable() && moveX <= touchSlop && moveY <= touchSlop) {
                    if (whiteBoardView.isFocusable() && whiteBoardView.isFocusableInTouchMode() && !whiteBoardView.isFocused()) {
                        whiteBoardView.requestFocus();
                    }
                    whiteBoardView.performClick();
                    ViewGroup parent = (ViewGroup) whiteBoardView.getParent();
                    if (parent != null) {
                        parent.performClick();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public final void hideEditor() {
        // Guarded by editorHidden, so the keyboard is hidden and the editor detached only once per
        // showing.
        if (!editorHidden && editText != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            whiteBoardView.getFrameLayout().removeView(editText);
            editorHidden = true;
        }
    }
}
