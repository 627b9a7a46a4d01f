/*
 * Starts the inherited web page on a URL given by the caller, passed as the "url" extra; all page
 * behaviour comes from HomeH5MessageActivity.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The free-course and goods page: the chat page's web screen on the URL its caller hands over.
 */
public class NewPeopleActivity extends HomeH5MessageActivity {

    public static void startActivity(Context context, String url) {
        context.startActivity(new Intent(context, NewPeopleActivity.class).putExtra("url", url));
    }
}
