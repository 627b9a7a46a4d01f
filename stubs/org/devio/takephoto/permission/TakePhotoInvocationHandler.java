// Stand-in for TakePhoto's TakePhotoInvocationHandler (not served): puts the screen's permission check in front of every call on the photo taker.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class TakePhotoInvocationHandler implements InvocationHandler {
    private final InvokeListener listener;
    private Object delegate;

    private TakePhotoInvocationHandler(InvokeListener listener) {
        this.listener = listener;
    }

    public static TakePhotoInvocationHandler of(InvokeListener listener) {
        return new TakePhotoInvocationHandler(listener);
    }

    /** A proxy of the delegate's interfaces. */
    public Object bind(Object delegate) {
        this.delegate = delegate;
        return Proxy.newProxyInstance(delegate.getClass().getClassLoader(), delegate.getClass().getInterfaces(), this);
    }

    /** Runs the call now when no permission is missing; otherwise the screen holds it (WAIT). */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        PermissionManager.TPermissionType type = listener.invoke(new InvokeParam(delegate, method, args));
        // A missing or denied permission skips the call here and returns null, unlike TakePhoto,
        // which hands the type to permissionNotify and still invokes the method.
        if (type != PermissionManager.TPermissionType.GRANTED && type != PermissionManager.TPermissionType.NOT_NEED) {
            return null;
        }
        try {
            return method.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
