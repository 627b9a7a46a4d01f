/*
 * Opens a caller-given address in the inherited web page screen, using its own layout.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.quavolio.topedu.R;

/**
 * The shipping-address page: the chat page's web screen on the address URL (with the customer id)
 * its caller hands over, in its own layout.
 */
public class TheGoodsAddressActivity extends HomeH5MessageActivity {

    /**
     * The caller builds the full address; it travels under the extra key "url".
     */
    public static void startActivity(Context context, String url) {
        context.startActivity(new Intent(context, TheGoodsAddressActivity.class).putExtra("url", url));
    }

    @Override
    public int getRootLayoutId() {
        // Replaces the parent's layout for this page.
        return R.layout.activity_the_goods_address;
    }
}
