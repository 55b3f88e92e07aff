package com.tormevex.base.util;

/**
 * Colour of the status bar's icons and text.
 */
public enum StatusBarTextColor {
    BLACK, WHITE
}
