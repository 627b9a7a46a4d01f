// Stand-in for the vendor's WhiteboardPresenterImpl: puts the whiteboard (CloudWhiteBoardView) into the PPT area and works it for the SDK.
package com.zalrerex.sdk.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.zalrerex.sdk.BaseLiveSdk;
import com.zalrerex.whiteboard.view.CloudWhiteBoardView;

public class WhiteboardPresenterImpl extends WhiteboardDispatcher {

    private final Context context;
    private CloudWhiteBoardView whiteboardView;

    public WhiteboardPresenterImpl(Context context) {
        this.context = context;
    }

    public void setPPTContainer(ViewGroup container) {
        whiteboardView = new CloudWhiteBoardView(context);
        container.addView(whiteboardView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setWhiteboardLoadFailDrawable(Drawable drawable) {
        if (whiteboardView != null) whiteboardView.setPPTLoadFailDrawable(drawable);
    }

    /**
     * Page commands come from the vendor's live server; the stand-in server sends none.
     */
    public void setPageCommandCallback(BaseLiveSdk<?> callback) {
    }

    /**
     * Drawing on the board follows the draw power the teacher gives.
     */
    public void setDrawEnabled(boolean enabled) {
        if (whiteboardView != null) whiteboardView.setIsDraw(enabled);
    }

    public void clear() {
        if (whiteboardView != null) whiteboardView.clearAll();
    }
}
