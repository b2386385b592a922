/*
 * Callback that reports a selected item by its position, a string value and an int type.
 */
package com.drarolor.eidphotoframes.postermaker.main;

public interface ItemSelectionCallback {
    void onItemSelected(int position, String value, int type);
}
