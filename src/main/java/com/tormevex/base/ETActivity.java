/*
 * Base activity with swipe-back support. onCreate records the instance, replaces the shared
 * valueMap and applies the status bar colour. finish plays a slide-out animation. onResume and
 * onPause forward to Umeng analytics only once the isShowAgreement preference reads false, and
 * they swallow any exception from those calls.
 */
package com.tormevex.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.githang.statusbar.StatusBarCompat;
import com.tormevex.base.http.SuperDataMan;
import com.umeng.analytics.MobclickAgent;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class ETActivity extends SwipeBackActivity {
  /**
   * Because the map is static, each subclass's onCreate replaces it for every activity.
   */
  protected static MyHashMap<String, String> valueMap;
  protected AppCompatActivity mInstance;

  public void finish() {
    super.finish();
    // An enter animation of 0 means only the closing activity animates.
    overridePendingTransition(0, R.anim.slide_out_to_right);
  }

  public String getStatType() {
    return "";
  }

  public String getStatValue() {
    return "";
  }

  public void loginBack(View view) {
    finish();
  }

  public void onCreate(Bundle savedInstanceState) {
    mInstance = this;
    valueMap = new MyHashMap<String, String>();
    super.onCreate(savedInstanceState);
    onSetupStatusBar();
  }


  public void onDestroy() {
    super.onDestroy();
    mInstance = null;
  }

  public void onPause() {
    super.onPause();
    // The default of true means analytics calls are skipped until the preference is stored as
    // false.
    if(!SuperDataMan.getPref("isShowAgreement", true)) {
      try {
        MobclickAgent.onPause(this);
      } catch (Exception ex) {

      }
    }

  }

  public void onRestart() {
    super.onRestart();
  }

  public void onResume() {
    super.onResume();
    // Uses the same check as onPause, so the resume and pause calls stay paired.
    if(!SuperDataMan.getPref("isShowAgreement", true)) {
      try {
        MobclickAgent.onResume(this);
      } catch (Exception ex) {

      }
    }
  }

  public void onSetupStatusBar() {
    StatusBarCompat.setStatusBarColor(this, 0xFFF8F9FB, true);
  }

  public void onStop() {
    super.onStop();
  }
}
