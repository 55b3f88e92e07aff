/*
 * Callback that reports a click on a list item by its position.
 */
package com.privolia.ciguo;

public interface OnItemClickListener {
    void onItemClick(int position);
}
