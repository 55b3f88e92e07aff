/*
 * Single-method callback that receives one untyped Object, which receivers must cast themselves.
 */
package com.tormevex.base.view;

public interface OnTextClickListener {
    void onTextClick(Object object);
}
