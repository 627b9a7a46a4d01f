/*
 * A Serializable type with no fields, so an instance carries no data.
 */
package com.quavolio.topedu.model.bean;

import java.io.Serializable;

public class ChapterPracticeTestBean implements Serializable {
}
