package com.norlaza.lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlaza.lib.R;
import com.norlaza.lib.widget.LoadErrorView;
import com.norlaza.lib.widget.SmallLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class PlainActivity extends BaseActivity {
        int reloads;

        @Override
        public int getRootLayoutId() {
            return 0;
        }

        @Override
        public void errorReload() {
            reloads++;
        }
    }

    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) {
                return type.cast(group.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void titleBarLoadingAndErrorViews() {
        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        activity.setActivityTitle("标题");
        assertEquals("标题", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back).getVisibility());
        assertEquals("返回", ((TextView) activity.findViewById(R.id.back_text)).getText().toString());
        // the title bar keeps to its own row, leaving the rest of the screen to what lies below it
        int barHeight = activity.findViewById(R.id.title_bar_layout).getHeight();
        assertTrue(barHeight > 0 && barHeight < activity.getRootView().getHeight() / 4);

        activity.showLoadDialog("载入");
        SmallLoadingView loading = find(activity.getRootView(), SmallLoadingView.class);
        assertNotNull(loading);
        assertEquals("载入", ((TextView) loading.findViewById(R.id.loading_txt)).getText().toString());
        activity.hideLoadDialog();
        assertNull(find(activity.getRootView(), SmallLoadingView.class));

        activity.showLoadErrorView(10001);
        LoadErrorView error = find(activity.getRootView(), LoadErrorView.class);
        assertNotNull(error);
        assertTrue(((TextView) error.getChildAt(0)).getText().toString().contains("网络"));
        error.performClick();
        assertEquals(1, activity.reloads);
        assertNull(find(activity.getRootView(), LoadErrorView.class));
    }
}
