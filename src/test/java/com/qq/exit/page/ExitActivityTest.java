/*
 * Checks that ExitActivity is already finishing right after onCreate, before it is started or
 * resumed.
 */
package com.qq.exit.page;

import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    @Test
    public void finishesAtOnce() {
        assertTrue(Robolectric.buildActivity(ExitActivity.class).create().get().isFinishing());
    }
}
