// Stand-in for the vendor's PptPageWidget: the vendor's page indicator over the PPT area, which needs its server's page data; nothing is added here.
package com.zalrerex.sdk.widget;

import android.content.Context;
import android.view.ViewGroup;

public class PptPageWidget {

    public PptPageWidget(Context context, ViewGroup container) {
    }
}
