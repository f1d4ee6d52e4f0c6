/*
 * Forwards a list item tap to the host fragment's IndexCallback, passing only the position.
 */
package com.bratevik.aclock;

import android.view.View;
import android.widget.AdapterView;

class ItemClickForwarder implements AdapterView.OnItemClickListener {
    final CustomizeListFragment host;

    ItemClickForwarder(CustomizeListFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // host.listener must be set before any tap arrives.
        host.listener.onIndexSelected(position);
    }
}
