/*
 * Entities that report an int item type and are Serializable.
 */
package com.quavolio.topedu.ui.adapter.interfaces;

import java.io.Serializable;

/**
 * 多类型实体
 */
public interface MultiItemEntity extends Serializable {
    int getItemType();
}
