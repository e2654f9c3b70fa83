// Stand-in for jzxiang's WheelViewAdapter (com.jzxiang.pickerview, not served by any registry): the items
// a WheelView shows.
package com.jzxiang.pickerview.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    int getItemsCount();

    /** The view of the item at index; convertView is a view to reuse, or null. */
    View getItem(int index, View convertView, ViewGroup parent);
}
