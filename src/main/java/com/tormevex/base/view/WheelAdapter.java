/*
 * Supplies item count, item text and maximum text length for a wheel.
 */
package com.tormevex.base.view;

public interface WheelAdapter {
    int getItemsCount();
    String getItem(int index);
    int getMaximumLength();
}
