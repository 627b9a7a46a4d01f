/*
 * Lets a list entry report its view type by handing itself to a TypeFactory.
 */
package com.quavolio.topedu.ui.adapter.index;

import com.quavolio.topedu.ui.adapter.index.factory.TypeFactory;

public interface Visitable {

    int type(TypeFactory typeFactory);
}
