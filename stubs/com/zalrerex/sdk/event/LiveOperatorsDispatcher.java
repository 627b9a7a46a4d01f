// Stand-in for the vendor's LiveOperatorsDispatcher: how the manager tells the SDK that the live started or stopped.
package com.zalrerex.sdk.event;

public abstract class LiveOperatorsDispatcher {

    public abstract void onLiveStart();

    public abstract void onLiveStop();
}
