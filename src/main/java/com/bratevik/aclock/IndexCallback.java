/*
 * Reports a selected item's position to whoever is listening.
 */
package com.bratevik.aclock;

public interface IndexCallback {
    void onIndexSelected(int i);
}
