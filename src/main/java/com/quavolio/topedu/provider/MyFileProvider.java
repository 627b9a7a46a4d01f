/*
 * Registers a FileProvider subclass without adding any behaviour.
 */
package com.quavolio.topedu.provider;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
