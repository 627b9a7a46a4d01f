// Stand-in for the vendor's PptContainerWidget: the vendor's decorations of the PPT area, which need its server's page data; nothing is added here.
package com.zalrerex.sdk.widget;

import android.content.Context;
import android.view.ViewGroup;

public class PptContainerWidget {

    public PptContainerWidget(Context context, ViewGroup container) {
    }
}
