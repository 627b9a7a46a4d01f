// Stand-in for Aliyun player-view module AlivcShowMoreDialog: the dialog that holds the "more" panel, at the bottom of the screen (Small is the only mode).
package com.aliyun.vodplayerview.view.choice;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;

public class AlivcShowMoreDialog extends Dialog {

    public AlivcShowMoreDialog(Context context, AliyunScreenMode screenMode) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
