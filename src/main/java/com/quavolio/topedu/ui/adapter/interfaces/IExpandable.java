package com.quavolio.topedu.ui.adapter.interfaces;

import java.util.List;

/**
 * Interface for expandable item
 */
public interface IExpandable<T> {

    /**
     * mark this item is expanded or not
     */
    boolean isExpanded();


    /**
     * Callers use this to flip the state that isExpanded reports.
     */
    void setExpanded(boolean expanded);

    int getLevel();


    /**
     * Children shown under this item when it is expanded.
     */
    List<T> getSubItems();
}
