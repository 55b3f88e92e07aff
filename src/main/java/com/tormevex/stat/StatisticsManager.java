/*
 * Stores statistics log items in a local SQLite table and uploads them in batches by HTTP POST
 * from one background looper thread. Callers post messages to that thread's handler through push,
 * checkAndUpload and forceUpload. The handler stores items, trims the table once it is full, and
 * drains it oldest batch first. A batch is deleted only after a 2xx reply; on failure or no
 * network, one delayed retry message is queued, guarded by a volatile flag.
 */
package com.tormevex.stat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.util.DeviceUtils;
import com.tormevex.stat.util.HttpClientUtils.HttpApnSetting;
import com.tormevex.stat.util.StatAgentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class StatisticsManager {

	private static final String STATS_URL = "https://statlog.example/stat/api.s?h=UKeepHandler";
	private Context mContext;
	private StatisticsDB sdb;

	private HttpApnSetting apnSetting;
	private Agent agent;

	private static final int CHECK_AND_UPLOAD = 1;
	private static final int FORCE_UPLOAD = 2;
	private static final int ADD_ITEM = 3;
	private static final int RETRY_UPLOAD = 4;

	private static final int BATCH = 100;
	/**
	 * Before an insert, a table holding 2048 or more rows has deleteOldest(128) applied to it.
	 */
	private static final int MAX = 2048;
	private static final int EVICT_STEP = 128;
	private static final int UPLOAD_INTERVAL = 15 * 1000;

	private StatisticsRunnable runnable = null;
	private volatile boolean retryPending = false;

	/**
	 * A null context returns at once, leaving every field null, so all public methods do nothing
	 * and push returns false. If the database fails to open, sdb stays null and queued items are
	 * dropped. The handler is assigned only once the new thread runs, so calls made before that
	 * are ignored.
	 */
	public StatisticsManager(Context c, String dbname) {
		if (c == null)
			return;
		mContext = c.getApplicationContext();
		agent = new Agent(c);

		SQLiteDatabase db = null;
		try {
			db = c.getApplicationContext().openOrCreateDatabase(dbname, 0, null);
		} catch (SQLiteException e) {

		}
		if (db != null)
			sdb = new StatisticsDB(db);
		apnSetting = new HttpApnSetting(c.getApplicationContext());

		runnable = new StatisticsRunnable();
		new Thread(runnable).start();
	}

	public void forceUpload() {
		if (runnable != null && runnable.handler != null)
			runnable.handler.sendEmptyMessage(FORCE_UPLOAD);
	}

	public void checkAndUpload() {
		if (runnable != null && runnable.handler != null)
			runnable.handler.sendEmptyMessage(CHECK_AND_UPLOAD);
	}

	public void clear() {
		if (sdb != null)
			sdb.deleteAll();
	}

	public void doUpload() {
		// Synchronized on the manager so that a direct call from another thread cannot drain the
		// table alongside the handler thread.
		synchronized (this) {
			if (sdb == null || sdb.count() == 0)
				return;

			while (sdb.count() > 0) {
				String[] batch = sdb.queryOldestBatch(BATCH);
				if (batch == null)
					break;
				if (doUpload(batch[1])) {
					try {
						// batch[0] is parsed as a row id and batch[1] is the payload that was
						// sent. A parse error ends the drain without scheduling a retry.
						sdb.deleteBeforeId(Long.parseLong(batch[0]));
					} catch (Exception e) {
						break;
					}
				} else {
					// upload failed: try again later
					scheduleRetry();
					break;
				}
			}
		}
	}

	/**
	 * Returns true only for a 2xx status, since the code divided by 100 must be 2 (204 gives 2).
	 * It returns false for empty logs, a null context, forbidden network use or any exception.
	 */
	public boolean doUpload(String logs) {
		boolean result = false;
		if (logs == null || logs.length() <= 0 || mContext == null)
			return result;

		if (StatAgentUtils.isNetworkForbidden(StatApplication.getApplicationContext()))
			return result;

		DefaultHttpClient c = new DefaultHttpClient();

		try {
			HttpPost post = new HttpPost(SuperDataMan.serverUrl(STATS_URL));
			post.addHeader("Accept-Encoding", "gzip");

			List<NameValuePair> paramList = new ArrayList<NameValuePair>();
			Map<String, String> mStringMap = agent.clientParams();
			// These two keys overwrite any entry of the same name from the agent. Pairs with a
			// null key or value are skipped below.
			mStringMap.put("logs", logs);
			mStringMap.put("appkey", StatApplication.mAppKey);
			for (Map.Entry<String, String> entry : mStringMap.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				if (key != null && value != null) {
					paramList.add(new BasicNameValuePair(key, value));
				}
			}

			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(paramList, "UTF-8");
			post.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			post.setEntity(entity);

			apnSetting.setApn(c);
			HttpResponse httResponse = c.execute(post);
			int status = httResponse.getStatusLine().getStatusCode() / 100;
			if (status == 2) {
				result = true;
			}

			entity.consumeContent();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// A new client is built for each upload, so its connection manager is shut down
				// every time.
				c.getConnectionManager().shutdown();
			} catch (Exception ignored) {
			}
		}

		return result;
	}

	/**
	 * The result only says whether the message was queued, not whether the item was stored.
	 */
	public boolean push(String item) {
		boolean result = false;
		if (item == null || item.length() == 0)
			return result;
		if (runnable != null && runnable.handler != null) {
			Message m = runnable.handler.obtainMessage(ADD_ITEM, item);
			result = runnable.handler.sendMessage(m);
		}
		return result;
	}

	public void updateLog(String item) {
		push(item);
	}

	public class StatisticsHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case CHECK_AND_UPLOAD:
					if (sdb != null && sdb.count() > 0) {
						doUpload();
					}
				break;
				case FORCE_UPLOAD:
					doUpload();
				break;
				case RETRY_UPLOAD:
					// The flag is cleared first so that a failed upload here can schedule the next
					// retry.
					retryPending = false;
					if (isNetwork()) {
						doUpload();
					} else {
						scheduleRetry();
					}
				break;
				case ADD_ITEM:
					String item = (String) msg.obj;
					if (sdb != null) {
						if (sdb.count() >= MAX) {
							sdb.deleteOldest(EVICT_STEP);
						}
						long result = sdb.push(item);

						// A new item triggers an immediate drain when the network is up; otherwise
						// a retry is queued.
						if (result > 0) {
							if (isNetwork()) {
								doUpload();
							} else {
								scheduleRetry();
							}
						}
					}
				break;
			}
		}
	}

	public class StatisticsRunnable implements Runnable {
		Handler handler = null;

		@Override
		public void run() {
			// prepare must run before the Handler is built so the handler binds to this thread's
			// looper.
			Looper.prepare();
			handler = new StatisticsHandler();
			Looper.loop();
		}
	}

	public boolean isNetwork() {
		// A null context is treated as having network.
		if (mContext == null)
			return true;

		return DeviceUtils.isNetworkAvailable(mContext);
	}

	private void scheduleRetry() {
		// At most one RETRY_UPLOAD is queued at a time, delayed 15 seconds.
		if (retryPending || runnable == null || runnable.handler == null)
			return;
		retryPending = true;
		runnable.handler.sendEmptyMessageDelayed(RETRY_UPLOAD, UPLOAD_INTERVAL);
	}

	/**
	 * Builds key=value& pairs, skipping empty values and encoding only values. A trailing & is
	 * kept, so {a: "x y"} gives "a=x%20y&".
	 */
	public String paramString(Map<String, String> mStringMap) {
		StringBuilder builder = new StringBuilder("");
		String key;
		String value;
		for (Map.Entry<String, String> entry : mStringMap.entrySet()) {
			key = entry.getKey();
			value = entry.getValue();
			if (!TextUtils.isEmpty(value)) {
				builder.append(key).append("=").append(Uri.encode(value)).append("&");
			}
		}
		return builder.toString();
	}
}
