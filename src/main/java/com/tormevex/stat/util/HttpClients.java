package com.tormevex.stat.util;

import org.apache.http.client.HttpClient;

public class HttpClients {
	/**
	 * This method is safe to call from the UI thread; the connection manager
	 * is shut down on a separate thread.
	 */
	public static void safeShutdown(final HttpClient pHttpClient) {
		// A null client or connection manager is ignored, and the caller never waits for shutdown.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (pHttpClient != null
						&& pHttpClient.getConnectionManager() != null)
					pHttpClient.getConnectionManager().shutdown();
			}
		}).start();
	}
}
