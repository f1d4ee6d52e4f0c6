// Stand-in for Play services' DataEvent (Wearable data layer, see README).
package com.google.android.gms.wearable;

public class DataEvent {
    private final DataItem item;

    DataEvent(DataItem item) {
        this.item = item;
    }

    /** The changed data item. */
    public DataItem getDataItem() {
        return item;
    }
}
