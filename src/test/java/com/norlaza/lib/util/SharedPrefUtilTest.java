/*
 * Checks that SharedPrefUtil stores a string and an int under their keys, gives back the caller's
 * default for a missing key, and that clear removes every stored key; it runs under Robolectric so
 * the preferences have an Android application behind them.
 */
package com.norlaza.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefUtilTest {

    @Test
    public void roundTripAndClear() {
        // Nothing is stored yet, so both calls return the default passed in.
        assertNull(SharedPrefUtil.get("token", null));
        assertEquals(1, (int) SharedPrefUtil.get("source_id", 1));

        SharedPrefUtil.put("token", "abc");
        SharedPrefUtil.put("source_id", 7);
        // The generic get takes its type from the target, hence the String local before the
        // comparison.
        String token = SharedPrefUtil.get("token", null);
        assertEquals("abc", token);
        assertEquals(7, (int) SharedPrefUtil.get("source_id", 0));

        SharedPrefUtil.clear();
        assertNull(SharedPrefUtil.get("token", null));
        assertEquals(0, (int) SharedPrefUtil.get("source_id", 0));
    }
}
