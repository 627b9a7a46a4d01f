// Stand-in for the vendor's WhiteboardDispatcher: the whiteboard side the manager is given.
package com.zalrerex.sdk.presenter;

public abstract class WhiteboardDispatcher {
}
