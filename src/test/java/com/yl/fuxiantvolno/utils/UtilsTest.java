/*
 * Checks that SPUtils stores and reads back each value type, and that DateUtil.getCount writes
 * large counts in units of ten thousand (万).
 */
package com.yl.fuxiantvolno.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void spUtilsReadsEachTypeByItsDefaultAndNullRemoves() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtils.put(context, "s", "abc");
        SPUtils.put(context, "i", 42);
        SPUtils.put(context, "b", true);
        SPUtils.put(context, "f", 1.5f);
        SPUtils.put(context, "l", 1L << 40);
        SPUtils.put(context, "d", 2.5d);
        assertEquals("abc", SPUtils.get(context, "s", ""));
        assertEquals(42, SPUtils.get(context, "i", 0));
        assertEquals(true, SPUtils.get(context, "b", false));
        assertEquals(1.5f, SPUtils.get(context, "f", 0f));
        assertEquals(1L << 40, SPUtils.get(context, "l", 0L));
        // A double comes back as text, "2.5", and has to be read with a String default.
        assertEquals("2.5", SPUtils.get(context, "d", ""));
        // A key that was never stored returns the given default.
        assertEquals(7, SPUtils.get(context, "missing", 7));

        // Putting null removes the key, so each later get falls back to its default, for example
        // -1 for "i".
        SPUtils.put(context, "s", null);
        SPUtils.put(context, "i", null);
        SPUtils.put(context, "b", null);
        assertEquals("dflt", SPUtils.get(context, "s", "dflt"));
        assertEquals(-1, SPUtils.get(context, "i", -1));
        assertEquals(false, SPUtils.get(context, "b", false));
    }

    @Test
    public void countsFromTenThousandReadInWanCutToOneDecimal() {
        assertEquals("0", DateUtil.getCount(0));
        assertEquals("9999", DateUtil.getCount(9999));
        assertEquals("1万", DateUtil.getCount(10000));
        assertEquals("1万", DateUtil.getCount(10999));
        assertEquals("1.2万", DateUtil.getCount(12345));
        assertEquals("1.9万", DateUtil.getCount(19999));
        assertEquals("10万", DateUtil.getCount(100000));
        assertEquals("12.3万", DateUtil.getCount(123456));
    }
}
