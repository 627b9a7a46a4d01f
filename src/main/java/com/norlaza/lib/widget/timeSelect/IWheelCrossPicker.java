/*
 * Declares one method, setOrientation, taking the orientation as an int.
 */
package com.norlaza.lib.widget.timeSelect;

interface IWheelCrossPicker {
    void setOrientation(int orientation);
}
