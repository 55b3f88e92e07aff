/*
 * Builds the video-specific view of a native ad response. The main constructor stores the
 * NativeResponse and click URL, then runs init. init copies the video URL, end card, cover image,
 * size and flags out of the response extras, and fills the tracker sets from JSON. Playback code
 * then updates the state fields and calls the record methods, which copy a tracker set into a list
 * and report each URL through TrackerReporter after filling its [YD_EXT] placeholder. Error and
 * callback trackers first substitute [CODE] or [DATA]. getStrategy lazily builds a strategy from
 * the parsed flags, so it should run after init.
 */
package com.tormevex.sdk.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tormevex.sdk.common.TataAd;
import com.tormevex.sdk.nativeads.NativeResponse;
import com.tormevex.sdk.other.DefaultVideoStrategy;
import com.tormevex.sdk.other.TrackerReporter;
import com.tormevex.sdk.other.AdLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeVideoAd {
  public static final String MEDIAVIEW_FULLSCREEN = "mediaview_fullscreen";
  /**
   * Placeholder replaced with the caller's error code in each error tracker URL; for example, a
   * tracker ending in e=[CODE] reported with code 405 becomes e=405.
   */
  protected static String ERRORCODE = "[CODE]";
  /**
   * Placeholder replaced with the caller's data in each callback tracker URL;
   * recordVideoPlayCallBack passes the user id here.
   */
  protected static String THI_EXT = "[DATA]";
  /**
   * Most keys below name either extras read from the NativeResponse in init or arrays inside the
   * play trackers JSON object read by addPlayTrackers.
   */
  protected static final String VIDEO_CALL_BACK_TRACKERS = "callbacktrackers";
  protected static final String VIDEO_CLOSE_TRACKERS = "videoclose";
  public static final String VIDEO_COVERIMAGE_KEY = "coverimage";
  public static final String VIDEO_CREATIVEID_KEY = "creativeid";
  protected static final String VIDEO_ENDCARD_CLICK_TRACKERS = "endcardclick";
  public static final String VIDEO_ENDCARD_HTML = "endcardhtml";
  public static final String VIDEO_ENDCARD_URL = "endcardurl";
  protected static final String VIDEO_ENDCARD_VIEW_TRACKERS = "endcardview";
  protected static final String VIDEO_ERROR = "error";
  protected static final String VIDEO_FLAGS_KEY = "videoflags";
  public static final String VIDEO_HEIGHT = "videoheight";
  protected static final String VIDEO_MUTE_TRACKERS = "mute";
  protected static final String VIDEO_PLAY_PERCENTAGE_TRACKERS = "playpercentage";
  protected static final String VIDEO_PLAY_TRACKERS = "playtrackers";
  protected static final String VIDEO_PRELOAD = "prefetch";
  protected static final String VIDEO_PRELOADED = "videoloaded";
  protected static final String VIDEO_UNMUTE_TRACKERS = "unmute";
  public static final String VIDEO_URL_KEY = "videourl";
  public static final String VIDEO_WIDTH = "videowidth";
  /**
   * Placeholder that replaceYdext swaps for the response's ydext value in reported tracker URLs;
   * it is public and not final, so other code can change it.
   */
  public static String YD_EXT = "[YD_EXT]";
  /**
   * Held weakly so this ad object does not keep the ad view alive; set by prepare.
   */
  protected WeakReference<View> adViewReferrence;
  protected String clkUrl;
  protected String coverImageUrl;
  protected String endcardHtml;
  protected String endcardUrl;
  protected long startPlayTime;
  VideoStrategy strategy;
  protected String videoUrl;
  /**
   * Checkpoint most recently returned by getPlaypercentageTracker; it starts at -1 so a first call
   * for any other point returns its trackers.
   */
  protected float lastPlayedpercentagePoint = -1.0F;
  /**
   * Starts at the default strategy flags and is replaced in init only when the videoflags extra
   * parses as an int.
   */
  protected int videoFlags = DefaultVideoStrategy.DEFAULT_FLAGS;
  Integer videoWidth;
  /**
   * The chained assignment sets both width and height to 0 before init; isLandscape treats 0 by 0
   * as landscape.
   */
  Integer videoHeight = videoWidth = Integer.valueOf(0);
  /**
   * Position and duration are only stored for the player through the setters; nothing in this
   * class reads them itself.
   */
  private int videoPosition = 0;
  private int videoDuration = 0;
  /**
   * 静音
   */
  private boolean mute = true;


  /**
   * Tracker sets are HashSets, so a duplicated URL is reported once and report order is
   * unspecified; the record methods copy a set into a list before reporting.
   */
  protected final Set<String> endcardclickTracker = new HashSet();
  protected final Set<String> endcardviewTracker = new HashSet();
  protected final Set<String> unmuteTracker = new HashSet();
  protected final Set<String> muteTracker = new HashSet();
  protected final Set<String> videocloseTracker = new HashSet();
  /**
   * Maps each play-percentage checkpoint to its URLs; lookup uses exact Float equality, so callers
   * must pass the same float value that was parsed from the JSON.
   */
  protected final Map<Float, Set<String>> playpercentageTracker = new HashMap();
  protected final Set<String> mCallbackTrackers = new HashSet();
  protected final Set<String> mErrorTrackers = new HashSet();

  /**
   * Filled from the videoloaded extra and reported by recordpreLoadSuccess.
   */
  protected final Set<String> preloadTracker = new HashSet();

  protected NativeResponse nativeResponse;

  public static String getVideoWidth() {
    return VIDEO_WIDTH;
  }



  /**
   * Each entry is an object with a checkpoint and a urls array; a later entry with the same
   * checkpoint replaces the earlier set. A bad entry object is logged and skipped. A checkpoint
   * that does not parse as a float throws NumberFormatException, which this loop does not catch,
   * so it ends the loop and reaches the caller.
   */
  public void addPlayPercentageTrackers(JSONArray array) {
    for (int i = 0; i < array.length(); i++) {
      try {
        JSONObject checkpointObject = array.getJSONObject(i);
        Float checkpoint = Float.valueOf("" + checkpointObject.opt("checkpoint"));
        Set trackerSet = new HashSet();
        addTrackers(checkpointObject.optJSONArray("urls"), trackerSet);
        this.playpercentageTracker.put(checkpoint, trackerSet);
      } catch (JSONException e) {
        AdLogger.warn("Unable to parse click trackers.");
      }
    }
  }

  /**
   * Each tracker category is parsed in its own try block, so a missing or malformed one does not
   * stop the rest. Failures are swallowed silently, except for the percentage trackers, whose
   * exception is printed. A null argument therefore leaves every set unchanged.
   */
  public void addPlayTrackers(JSONObject playTrackers) {
    try {
      addTrackers(playTrackers.optJSONArray(VIDEO_ENDCARD_CLICK_TRACKERS), this.endcardclickTracker);
    } catch (Exception e) {
    }

    try {
      addTrackers(playTrackers.optJSONArray(VIDEO_ENDCARD_VIEW_TRACKERS), this.endcardviewTracker);
    } catch (Exception e) {
    }
    try {
      addTrackers(playTrackers.optJSONArray(VIDEO_UNMUTE_TRACKERS), this.unmuteTracker);
    } catch (Exception e) {
    }
    try {
      addTrackers(playTrackers.optJSONArray(VIDEO_MUTE_TRACKERS), this.muteTracker);
    } catch (Exception e) {
    }
    try {
      addTrackers(playTrackers.optJSONArray(VIDEO_CLOSE_TRACKERS), this.videocloseTracker);
    } catch (Exception e) {
    }
    try {
      addPlayPercentageTrackers(playTrackers.optJSONArray(VIDEO_PLAY_PERCENTAGE_TRACKERS));
    } catch (Exception e) {
      try {
        e.printStackTrace();
      } catch (Exception inner) {
        throw new ClassCastException("Expected playTrackers of type JSONObject.");
      }
    }
  }

  /**
   * A null array is ignored; entries that getString rejects are logged and skipped, while the rest
   * are still added.
   */
  public void addTrackers(JSONArray array, Set<String> set) {
    if (array != null) {
      for (int i = 0; i < array.length(); i++) {
        try {
          set.add(array.getString(i));
        } catch (JSONException e) {
          AdLogger.warn("Unable to parse click trackers.");
        }
      }
    }
  }

    /**
     * Two ads are equal when they are the same class and have equal video URLs, with two null URLs
     * counting as equal; hashCode uses the same field, so the two stay consistent.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this != obj) {
            if (obj == null || getClass() != obj.getClass()) {
                result = false;
            } else if (this.videoUrl == null) {
                result = ((NativeVideoAd) obj).videoUrl == null;
            } else if (!this.videoUrl.equals(((NativeVideoAd) obj).videoUrl)) {
                result = false;
            }
        }
        return result;
    }

  /**
   * Works on a copy of the callback set, drops empty entries and fills every [DATA] placeholder; a
   * tracker without the placeholder is returned unchanged.
   */
  public List<String> getCallBackTrackerUrls(String data) {
      ArrayList trackers = new ArrayList(  this.mCallbackTrackers);
      ArrayList urls = new ArrayList();
      Iterator it = trackers.iterator();
      while (it.hasNext()) {
          String tracker = (String) it.next();
          if (!TextUtils.isEmpty(tracker)) {
              urls.add(tracker.replace(THI_EXT, data));
          }
      }
      return urls;
  }

    public String getClkUrl() {
        return this.clkUrl;
    }

    public String getEndcardHtml() {
        return this.endcardHtml;
    }

    public String getEndcardUrl() {
        return this.endcardUrl;
    }

  /**
   * Same approach as the callback list, but fills [CODE] with the given error code.
   */
  public List<String> getErrorTrackerUrls(String errorCode) {
      ArrayList trackers = new ArrayList(  this.mErrorTrackers);
      ArrayList urls = new ArrayList();
      Iterator it = trackers.iterator();
      while (it.hasNext()) {
          String tracker = (String) it.next();
          if (!TextUtils.isEmpty(tracker)) {
              urls.add(tracker.replace(ERRORCODE, errorCode));
          }
      }
      return urls;
  }

  public NativeResponse getNativeResponse() {
    return this.nativeResponse;
  }

  /**
   * Returns a copy of the URLs for the checkpoint, or null when none are registered or the same
   * point was the last one returned, so repeated progress callbacks report once. For example,
   * calls with 0.25, 0.25 and 0.5 return the 0.25 set, then null, then the 0.5 set. Only a
   * successful return updates lastPlayedpercentagePoint.
   */
  public List<String> getPlaypercentageTracker(float percentagePoint) {
      if (!(this.playpercentageTracker == null || this.playpercentageTracker.size() == 0 || this.playpercentageTracker.get( Float.valueOf( percentagePoint))== null  || this.playpercentageTracker.get( Float.valueOf( percentagePoint)).size() <= 0) ) {
          if (this.lastPlayedpercentagePoint != percentagePoint) {
              this.lastPlayedpercentagePoint = percentagePoint;
              return new ArrayList( this.playpercentageTracker.get(  Float.valueOf( percentagePoint)));
          }
      }
      return null;
  }

  public long getStartPlayTime() {
      return this.startPlayTime;
  }

  /**
   * A strategy from the global options takes precedence and is returned without being cached, so
   * it is looked up again on each call. Otherwise a DefaultVideoStrategy is built once from
   * videoFlags, which init must already have set.
   */
  public VideoStrategy getStrategy() {
    if (this.strategy == null) {
      VideoStrategy videoStrategy = TataAd.getTataOptions().getVideoStrategy();
      if (videoStrategy != null) {
        return videoStrategy;
      }
      this.strategy = new DefaultVideoStrategy(this.videoFlags);
      // Cache loading defaults to on; if reading the prefetch extra as a Boolean throws, the
      // exception is swallowed and true stays.
      boolean loadCache = true;
      try {
        loadCache = ((Boolean) this.nativeResponse.getExtra(VIDEO_PRELOAD)).booleanValue();
      } catch (Exception e) {
      }
      this.strategy.setLoadCache(loadCache);
      this.strategy.setVisibleCache(true);
    }
    return this.strategy;
  }

    public int getVideoDuration() {
        return this.videoDuration;
    }

    public int getVideoPosition() {
        return this.videoPosition;
    }

  public String getVideoUrl() {
      return this.videoUrl;
  }

  @Override
  public int hashCode() {
      // A null URL hashes to 31, any other URL to its string hash plus 31.
      return (this.videoUrl == null ? 0 : this.videoUrl.hashCode()) + 31;
  }

    /**
     * Needs nativeResponse set, as the constructor does. Each group of extras is read in its own
     * try block, so a wrongly typed one is logged and skipped without losing the others. Empty
     * video and end card values are only logged, not rejected.
     */
    public void init() {
        try {
            this.videoUrl = (String) this.nativeResponse.getExtra(VIDEO_URL_KEY);
            this.endcardHtml = (String) this.nativeResponse.getExtra(VIDEO_ENDCARD_HTML);
            this.endcardUrl = (String) this.nativeResponse.getExtra(VIDEO_ENDCARD_URL);
            this.coverImageUrl = (String) this.nativeResponse.getExtra(VIDEO_COVERIMAGE_KEY);
            try {
                // If the width cast fails, both fields keep their previous values; if only the
                // height cast fails, the new width is kept.
                this.videoWidth = (Integer) this.nativeResponse.getExtra(VIDEO_WIDTH);
                this.videoHeight = (Integer) this.nativeResponse.getExtra(VIDEO_HEIGHT);
            } catch (Exception e) {
                AdLogger.debug("init video videoWidth or videoHeight error" + e.getMessage());
            }
            try {
                addPlayTrackers((JSONObject) this.nativeResponse.getExtra(VIDEO_PLAY_TRACKERS));
            } catch (ClassCastException e) {
                AdLogger.debug("init video ad playTrackers error" + e.getMessage());
            }
            try {
                addTrackers((JSONArray) this.nativeResponse.getExtra(VIDEO_PRELOADED), this.preloadTracker);
            } catch (ClassCastException e) {
                AdLogger.debug("init video ad preloadTracker error" + e.getMessage());
            }
            try {
                addTrackers((JSONArray) this.nativeResponse.getExtra(VIDEO_CALL_BACK_TRACKERS), this.mCallbackTrackers);
            } catch (ClassCastException e) {
                AdLogger.debug("init video ad data callbackTrackers error" + e.getMessage());
            }
            try {
                addTrackers((JSONArray) this.nativeResponse.getExtra(VIDEO_ERROR), this.mErrorTrackers);
            } catch (ClassCastException e) {
                AdLogger.debug("init video ad errorTrackers error" + e.getMessage());
            }
            if (TextUtils.isEmpty(this.videoUrl)) {
                AdLogger.debug("init video ad url check error videoUrl empty");
            }
            if (TextUtils.isEmpty(this.endcardHtml)) {
                AdLogger.debug("init video ad data check error endcardHtml empty");
            }
            if (TextUtils.isEmpty(this.endcardUrl)) {
                AdLogger.debug("init video ad data check error endcardUrl empty");
            }
            try {
                // A value that does not parse as an int, such as non-numeric text, is logged and
                // leaves the previous flags.
                this.videoFlags = Integer.parseInt(String.valueOf(this.nativeResponse.getExtra(VIDEO_FLAGS_KEY)));
            } catch (Exception e) {
                AdLogger.debug("init video ad data check error" + e.getMessage());
            }
        } catch (Exception e) {
            AdLogger.debug("init video ad data check error" + e.getMessage());
        }
    }

  public boolean isLandscape() {
      // A missing size counts as landscape, as does a square; for example, 1280 by 720 is
      // landscape and 720 by 1280 is portrait.
      return this.videoWidth == null || this.videoHeight == null || this.videoWidth.intValue() >= this.videoHeight.intValue();
  }

    public boolean isMute() {
        return this.mute;
    }

  public void prepare(View view) {
      this.adViewReferrence = new WeakReference(view);
  }

  public void recordEndcardclick(Context context) {
      recordVideoPlayTracker(new ArrayList( this.endcardclickTracker), context);
  }

  public void recordEndcardview(Context context) {
      recordVideoPlayTracker(new ArrayList( this.endcardviewTracker), context);
  }

  /**
   * An empty code is logged and nothing is sent. Each URL is reported in its own try block, so one
   * failing report does not stop the rest.
   */
  public void recordError(String errorCode, Context context) {
      if (TextUtils.isEmpty(errorCode)) {
          AdLogger.error("The parameter errorCode can not be null");
          return;
      }
      try {
          Iterator it = getErrorTrackerUrls(errorCode).iterator();
          while (it.hasNext()) {
              String url = (String) it.next();
              try {
                  TrackerReporter.report(replaceYdext(url), context);
              } catch (Exception e) {
              }
          }
      } catch (Exception e) {
          AdLogger.warnWithCause("Failed to report ClickTracker to server", e);
      }
  }

  public void recordMute(Context context) {
      recordVideoPlayTracker(new ArrayList( this.muteTracker), context);
  }

  /**
   * A repeated checkpoint yields null from getPlaypercentageTracker, which recordVideoPlayTracker
   * treats as nothing to send.
   */
  public void recordPlayPercentage(Context context, float f) {
      recordVideoPlayTracker(getPlaypercentageTracker(f), context);
  }

    public void recordUnmute(Context context) {
        recordVideoPlayTracker(new ArrayList(this.unmuteTracker), context);
    }

    /**
     * The user id fills the [DATA] placeholder of each callback tracker; an empty id is logged and
     * nothing is sent.
     */
    public void recordVideoPlayCallBack(String userId, Context context) {
        if (TextUtils.isEmpty(userId)) {
            AdLogger.error("The parameter userId of videoAd can not be null");
            return;
        }
        try {
            Iterator it = getCallBackTrackerUrls(userId).iterator();
            while (it.hasNext()) {
                String url = (String) it.next();
                try {
                    TrackerReporter.report(replaceYdext(url), context);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            AdLogger.warnWithCause("Failed to report ClickTracker to server", e);
        }
    }

  /**
   * Null or empty lists are ignored. Each URL gets its [YD_EXT] placeholder filled and is reported
   * separately, with per-URL failures swallowed.
   */
  public void recordVideoPlayTracker(List<String> list, Context context) {
      if (!(list == null || list.size() == 0) ) {
          try {
              Iterator it = list.iterator();
              while (it.hasNext()) {
                  String url = (String) it.next();
                  try {
                      TrackerReporter.report(replaceYdext(url), context);
                  } catch (Exception e) {
                  }
              }
          } catch (Exception e) {
              AdLogger.warnWithCause("Failed to report ClickTracker to server", e);
          }
      }
  }

    public void recordVideoclose(Context context) {
        recordVideoPlayTracker(new ArrayList(this.videocloseTracker), context);
    }

  public void recordpreLoadSuccess(Context context) {
      recordVideoPlayTracker(new ArrayList( this.preloadTracker), context);
  }

    /**
     * Returns the URL untouched when the response has no ydext or the URL is empty; otherwise
     * every [YD_EXT] is replaced. It reads nativeResponse, so that must be set.
     */
    public String replaceYdext(String url) {
        String ydext = this.nativeResponse.getYdext();
        return (ydext == null || TextUtils.isEmpty(ydext) || TextUtils.isEmpty(url)) ? url : url.replace(YD_EXT, ydext);
    }

  /**
   * Setting -1 here makes the next getPlaypercentageTracker call for any checkpoint return its
   * trackers again.
   */
  public void setLastPlayedpercentagePoint(float lastPlayedpercentagePoint) {
      this.lastPlayedpercentagePoint = lastPlayedpercentagePoint;
  }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setStartPlayTime(long startPlayTime) {
        this.startPlayTime = startPlayTime;
    }

  public void setVideoDuration(int videoDuration) {
      this.videoDuration = videoDuration;
  }

  public void setVideoPosition(int videoPosition) {
      this.videoPosition = videoPosition;
  }

    /**
     * Assigns the response before calling init, which reads from it.
     */
    public NativeVideoAd(NativeResponse nativeResponse, String clkUrl) {
        this();
        this.nativeResponse = nativeResponse;
        this.clkUrl = clkUrl;
        init();
    }

  /**
   * Leaves nativeResponse null and skips init, so the tracker sets stay empty until the add
   * methods fill them.
   */
  public NativeVideoAd() {
  }
}
