/*
 * A type with no fields, so an instance carries no data.
 */
package com.quavolio.topedu.model.bean;

public class IndexAllBeanBean {
}
