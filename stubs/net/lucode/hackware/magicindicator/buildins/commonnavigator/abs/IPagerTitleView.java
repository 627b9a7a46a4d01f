// Stand-in for MagicIndicator's IPagerTitleView: a tab title told when its page is selected, left or entered.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent goes from 0 (page shown) to 1 (page gone). */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent goes from 0 (page away) to 1 (page shown). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
