/*
 * Keeps a process-wide list of payment result listeners and passes each success, failure or cancel
 * to every listener in the order it was added. The list is static, so all instances share it. The
 * singleton only gives access to the list and keeps the context from the first call.
 */
package com.tormevex.pay;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public class PayListenerUtils {
    public Context context;
    public static PayListenerUtils instance;
    /**
     * Static and shared by all instances; contains() uses equals, so a listener already present is
     * not added a second time.
     */
    public static final ArrayList<PayResultListener> listeners = new ArrayList<>();

    public PayListenerUtils(Context context) {
        this.context = context;
    }

    /**
     * Locks on the class so only one instance is ever created; the context from the first call is
     * kept and later contexts are ignored.
     */
    public static PayListenerUtils getInstance(Context context) {
        synchronized(PayListenerUtils.class) {
            if (instance == null) {
                instance = new PayListenerUtils(context);
            }

            return instance;
        }
    }

    public void addListener(PayResultListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }

    }

    public void removeListener(PayResultListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }

    }

    public void notifyPaySuccess() {
        // If a listener adds or removes listeners inside its callback, the ArrayList iterator
        // throws ConcurrentModificationException and the remaining listeners are not called.
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            PayResultListener l = (PayResultListener)iterator.next();
            l.onPaySuccess();
        }

    }

    public void notifyPayFailure(String error) {
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            PayResultListener l = (PayResultListener)iterator.next();
            l.onPayFailure(error);
        }

    }

    public void notifyPayCancel() {
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            PayResultListener l = (PayResultListener)iterator.next();
            l.onPayCancel();
        }

    }
}
