// Stand-in for Play services' DataMapItem (Wearable data layer, see README): a data item's map.
package com.google.android.gms.wearable;

public class DataMapItem {
    private final DataMap map;

    private DataMapItem(DataMap map) {
        this.map = map;
    }

    public static DataMapItem fromDataItem(DataItem item) {
        return new DataMapItem(item.map);
    }

    public DataMap getDataMap() {
        return map;
    }
}
