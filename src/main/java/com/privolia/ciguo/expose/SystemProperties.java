/*
 * Reads Android system properties by reflection. The constructor looks up
 * android.os.SystemProperties and its static get(String) once and keeps the Method in a static
 * field, which get then invokes with the key. The class lookup tries Class.forName first and then
 * the system class loader, logging each failure. A null key, an unresolved method, a null value or
 * any exception during the call all produce an empty string; other values come back trimmed.
 * getSingle creates the instance on first use.
 */
package com.privolia.ciguo.expose;

import android.util.Log;

import java.lang.reflect.Method;

public class SystemProperties {

	private final static String TAG = "SystemProperties";

	private static SystemProperties single;

	private static Method getStringProperty;

	private SystemProperties() {
		getStringProperty = getMethod(getClass("android.os.SystemProperties"));
	}

	private Class getClass(String name) {
		Class c = null;
		try {
			c = Class.forName(name);
		} catch (ClassNotFoundException e) {
			Log.e(TAG, e.getMessage());
			try {
				c = ClassLoader.getSystemClassLoader().loadClass(name);
			} catch (ClassNotFoundException e1) {
				Log.e(TAG, e1.getMessage());
			}
		}
		return c;
	}

	private Method getMethod(Class c) {
		Method m = null;
		if (c != null)
			try {
				m = c.getMethod("get", new Class[]{String.class});
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
			}
		return m;
	}

	public static SystemProperties getSingle() {
		if (single == null)
			synchronized (SystemProperties.class) {
				single = new SystemProperties();
			}
		return single;
	}

	public final String get(String key) {
		if (key == null)
			return "";
		try {
			String value =
					(String) (getStringProperty != null ? getStringProperty.invoke(null, new Object[]{key}) : null);
			if (value != null)
				return value.trim();
		} catch (Exception e) {
		}
		return "";
	}
}
