/*
 * Wraps a single item code. It is Serializable so that beans which embed it can travel in an
 * Intent.
 */
package com.quavolio.topedu.model.bean;

import java.io.Serializable;

/**
 * 状态字典项，例如消息的 NOTIFICATION_DETAIL_READ / NOTIFICATION_DETAIL_NOREAD
 */
public class StatusCodeBean implements Serializable {

    private String itemCode;

    public String getItemCode() {
        return itemCode;
    }
}
