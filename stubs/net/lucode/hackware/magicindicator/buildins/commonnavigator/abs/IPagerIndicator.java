// Stand-in for MagicIndicator's IPagerIndicator: the mark under the titles, told where the titles are and how far the pager has scrolled.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * Titles arrive as plain Rect bounds, unlike MagicIndicator, whose indicators get PositionData
 * that also carries each title's content bounds.
 */
public interface IPagerIndicator {

    /** The bounds of each title view, in the navigator's content coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
