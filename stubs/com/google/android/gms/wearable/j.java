// Stand-in for Play services' DataEventBuffer (Wearable data layer, see README).
package com.google.android.gms.wearable;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class j implements Iterable<i> {
    private final List<i> events;

    j(i... events) {
        this.events = Arrays.asList(events);
    }

    @Override
    public Iterator<i> iterator() {
        return events.iterator();
    }
}
