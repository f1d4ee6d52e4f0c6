// Stand-in for Play services' FreezableUtils (Wearable data layer, see README).
package com.google.android.gms.common.data;

import java.util.ArrayList;

public class FreezableUtils {
    /** The items as a list of their own. */
    public static <T> ArrayList<T> freezeIterable(Iterable<T> items) {
        ArrayList<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }
}
