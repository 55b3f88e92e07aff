/*
 * Settings screen that shows the settings layout when it is created; onCreate assigns none of its
 * view or update fields.
 */
package com.privolia.ciguo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tormevex.appupdate.AppDData;
import com.tormevex.appupdate.AppUpdate;
import com.tormevex.base.ETActivity;

public class SettingActivity extends ETActivity {

	/**
	 * Each view field stays null unless code outside onCreate looks it up in the inflated layout.
	 */
	public View headerView;
	public TextView titleText;

	public RelativeLayout firstRowContainer;
	public LinearLayout firstRowLayout;
	public ToggleButton notifyToggle;
	public ToggleButton soundToggle;
	public ToggleButton vibrateToggle;

	public RelativeLayout secondRowContainer;
	public TextView secondTitleText;
	public LinearLayout secondRowLayout;
	public ToggleButton autoPlayToggle;
	public ToggleButton wifiOnlyToggle;
	public ToggleButton nightModeToggle;

	public ToggleButton subtitleToggle;
	public ToggleButton downloadToggle;
	public ToggleButton historyToggle;

	public RelativeLayout cacheRowLayout;
	public TextView cacheText;
	public TextView clearCacheText;

	public View divider;

	public RelativeLayout updateRow;
	public TextView versionText;
	public View feedbackView;
	public View aboutView;

	public View logoutView;
	public TextView logoutText;
	public LinearLayout accountLayout;

	/**
	 * Not created in onCreate, so both update fields are null right after the activity starts.
	 */
	public AppUpdate appUpdate;
	public AppDData appData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The base activity's onCreate has already run, so its setup is in place before the layout
		// is shown.
		setContentView(R.layout.settings);
	}
}
