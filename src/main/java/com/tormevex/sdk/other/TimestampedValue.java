/*
 * Pairs a value with the SystemClock uptime, in milliseconds, at which it was wrapped.
 */
package com.tormevex.sdk.other;

import android.os.SystemClock;

public class TimestampedValue<T> {
	public final T value;
	public long createdAt;

	public TimestampedValue(final T value) {
		this.createdAt = SystemClock.uptimeMillis();
		this.value = value;
	}
}
