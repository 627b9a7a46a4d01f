// Stand-in for TakePhoto's InvokeListener (not served): the screen, asked before each call on the photo taker whether its permissions are there.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
