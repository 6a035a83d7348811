/*
 * Logs when the app moves to the foreground or background through UiState.Listener. It also holds
 * shared empty-array constants and two binary searches over sorted int and long arrays.
 */
package com.garrozo.android;

import com.garrozo.android.ui.UiState;

import logging.Logger;

public final class AppLifecycleObserver implements UiState.Listener
{
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Searches the first size elements, which must be sorted ascending, and returns the index of a
     * match or ~insertionPoint when the value is absent. Example with {1,3,5}, size 3, value 4:
     * mid 1 gives 3<4 so lo=2, mid 2 gives 5>4 so hi=1, the loop ends and it returns ~2 = -3. The
     * argument order differs from binarySearchLongs.
     */
    public static int binarySearchInts(int size, int value, int array[])
    {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi)
        {
            // The unsigned shift halves lo+hi correctly even when the sum overflows int.
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value)
            {
                lo = mid + 1;
            }
            else if (midVal > value)
            {
                hi = mid - 1;
            }
            else
            {
                return mid;
            }
        }
        return ~lo;
    }

    public static int binarySearchLongs(long[] array, int size, long value)
    {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi)
        {
            int mid = (lo + hi) >>> 1;
            long midVal = array[mid];
            if (midVal < value)
            {
                lo = mid + 1;
            }
            else if (midVal > value)
            {
                hi = mid - 1;
            }
            else
            {
                return mid;
            }
        }
        return ~lo;
    }

    @Override
    public void onFront()
    {
        Logger.INSTANCE.log("app onFront");
    }

    @Override
    public void onBack()
    {
        Logger.INSTANCE.log("app onBack");
    }


}
