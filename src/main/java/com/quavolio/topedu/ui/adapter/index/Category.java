/*
 * Holds a title and a "more" string for one list entry, and reports its view type by passing
 * itself to the given TypeFactory.
 */
package com.quavolio.topedu.ui.adapter.index;

import com.quavolio.topedu.ui.adapter.index.factory.TypeFactory;

public class Category implements Visitable {
    public String title;
    public String more;

    public Category(String title,String more) {
        this.title = title;
        this.more=more;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
