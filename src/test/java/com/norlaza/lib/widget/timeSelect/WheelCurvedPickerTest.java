/*
 * Drives a YearWheelPickerView with synthetic touch events and checks that a drag settles on a
 * whole row and reports it. The test sets a year range, item count, spacing and a starting year,
 * then measures, lays out and draws the wheel before any touch, as on screen. drag then sends the
 * down, the moves and the up, and steps the looper and computeScroll until the wheel stops; the
 * listener stores the index and text it reports. drag is public and static and takes any
 * AbstractWheelPicker.
 */
package com.norlaza.lib.widget.timeSelect;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelCurvedPickerTest {

    /**
     * Written by the listener; stays -1 until a selection is reported.
     */
    private int selectedIndex = -1;
    private String selectedData;

    @Test
    public void dragComesToRestOnAnItemAndReportsIt() {
        YearWheelPickerView wheel = new YearWheelPickerView(RuntimeEnvironment.getApplication());
        wheel.setYearRang(2000, 2010);
        wheel.setItemCount(5);
        wheel.setItemSpace(30);
        // 2001 is index 1 of the range 2000 to 2010, the row the wheel starts on.
        wheel.setCurrentItem(2001);
        wheel.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelSelected(int index, String data) {
                selectedIndex = index;
                selectedData = data;
            }
        });
        // Width fixed at 400 px; the height is left unspecified, so the wheel chooses its own.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, wheel.getMeasuredWidth(), wheel.getMeasuredHeight());
        wheel.draw(new Canvas(Bitmap.createBitmap(400, wheel.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));

        // finger moves up by a bit more than two rows, rests, and lifts: the wheel settles two
        // rows further on
        drag(wheel, 2 + 1 / 3f);
        // Starting at index 1 and dragged two and a third rows, the wheel rounds to two rows on: 1
        // + 2 = 3, the year 2003, with scrollY at exactly 3 × unitHeight counted from index 0.
        assertEquals(3, selectedIndex);
        assertEquals("2003年", selectedData);
        assertEquals(3 * wheel.unitHeight, wheel.scrollY);
    }

    /** A finger drags the wheel by that many rows (up when more than 0), rests, and lifts; the wheel settles. */
    public static void drag(AbstractWheelPicker wheel, float rows) {
        // For example 2⅓ rows of 60 px give 140 px; a negative row count drags downward.
        float distance = rows * wheel.unitHeight;
        long t = SystemClock.uptimeMillis();
        float y = 600;
        // the first move goes past the touch slop, so the drag counts from where the finger went down
        float start = y - Math.signum(distance) * (ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop() + 1);
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, y, 0));
        for (int i = 0; i <= 10; i++) {
            // Eleven moves 20 ms apart, stepping evenly from start to y - distance.
            wheel.onTouchEvent(MotionEvent.obtain(t, t + i * 20 + 10, MotionEvent.ACTION_MOVE, 200, start + i * (y - distance - start) / 10, 0));
        }
        // The last loop move is at about 210 ms; this move at the same place at 780 ms, with the
        // up 20 ms later, lets the finger rest before it lifts, so the drag does not end as a
        // fling.
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 780, MotionEvent.ACTION_MOVE, 200, y - distance, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 200, y - distance, 0));
        // Forty 50 ms steps, 2 s of looper time, each followed by computeScroll as a frame would
        // call it, so the settling scroll runs to its end.
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            wheel.computeScroll();
        }
    }
}
