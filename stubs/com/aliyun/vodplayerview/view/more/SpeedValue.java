// Stand-in for Aliyun player-view module SpeedValue: the play speeds the "more" panel offers.
package com.aliyun.vodplayerview.view.more;

public enum SpeedValue {
    Low, One, OneQuartern, OneHalf, Twice
}
