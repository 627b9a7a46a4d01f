/*
 * Reuses the web-page screen for courseware. The starter stores the URL under "url", the key the
 * parent reads, so loading and back handling work unchanged.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * A courseware document: the chat page's web screen on the document's URL (the school serves it
 * as a page).
 */
public class CourseWareDetailsActivity extends HomeH5MessageActivity {

    public static void startActivity(Context context, String url) {
        context.startActivity(new Intent(context, CourseWareDetailsActivity.class).putExtra("url", url));
    }
}
