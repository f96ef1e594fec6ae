/*
 * Serves as the home screen: a message icon and six tiles open other screens, and each creation
 * starts two background requests. If DirectoryActivity's login saved a member number in
 * "myPrefs2", a tracking record goes out with that number, the mobile, the device id and the GCM
 * registration id. A comma-separated list of data-set flags is also fetched; parseString compares
 * it with the copy kept in PreferenceData, clears the local DbHelper tables whose flag changed,
 * and saves the new list. The directory tile chooses between MemberFilter and the login screen by
 * the logged-in status that DirectoryActivity sets.
 */
package com.prirenia.csc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirenia.database.DbHelper;
import com.prirenia.task.SampleAsyncTaskWithoutDialog;
import com.prirenia.util.PreferenceData;
import com.google.android.gcm.GCMRegistrar;

import java.util.Arrays;

public class EOhomepage extends Activity {
	LinearLayout infoButton;
	LinearLayout facilityButton;
	LinearLayout calenderButton;
	LinearLayout eventsButton;
	LinearLayout directoryButton;
	LinearLayout feedbackButton;
	/**
	 * A new helper is created for each parseString comparison and closed in its finally block.
	 */
	private DbHelper dbHelper = null;
	SharedPreferences myPrefs;
	String membershipno = "", mobileno = "";
	private ImageView callMsg;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eo_homepage);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

		// /////////--- Registration task started ---/////////
		final String regId = GCMRegistrar.getRegistrationId(this);

		TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
		String deviceId = telephonyManager.getDeviceId();

		// An empty member number means no login has completed on this device, so no tracking
		// record is sent.
		myPrefs = getSharedPreferences("myPrefs2", MODE_PRIVATE);
		String strmemb = myPrefs.getString("strmembershipno", "");
		String strmob = myPrefs.getString("str_mobile", "");

		if (strmemb.isEmpty()) {
			System.out.println("Hi");
		} else {
			// The stored values are concatenated into the query unescaped.
			SampleAsyncTaskWithoutDialog trackTask = new SampleAsyncTaskWithoutDialog(
					this,
					"http://www.events-portal.example/event/tracking_logstatus_insert.php?spreadsheetname=CSCLUB&sheetname=TrackLog&membershipno="
							+ strmemb + "&membermobile=" + strmob
							+ "&deviceid=" + deviceId + "&registrationid="
							+ regId + "&devicetype=android", null);
			trackTask.setOnTaskListener(new SampleAsyncTaskWithoutDialog.TaskListener() {
				@Override
				public void onSuccess(String str) {
					parseTrackLog(str);
				}

				@Override
				public void onFailure(String status) {
				}
			});
			trackTask.execute();
		}
		// /////////--- Registration task ends /////////

		callMsg = (ImageView) findViewById(R.id.imageViewhomeMsg);
		callMsg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent callMsgIntent = new Intent(EOhomepage.this,
						MessageActivity.class);
				startActivity(callMsgIntent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		infoButton = (LinearLayout) findViewById(R.id.info);
		infoButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent infoIntent = new Intent(EOhomepage.this, InfoActivity.class);
				startActivity(infoIntent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		eventsButton = (LinearLayout) findViewById(R.id.events);
		eventsButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent eventsIntent = new Intent(EOhomepage.this, EventActivity.class);
				startActivity(eventsIntent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		facilityButton = (LinearLayout) findViewById(R.id.facility);
		facilityButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent facilityIntent = new Intent(EOhomepage.this,
						FacilityActivity.class);
				startActivity(facilityIntent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		calenderButton = (LinearLayout) findViewById(R.id.calender);
		calenderButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent calendarIntent = new Intent(EOhomepage.this,
						CalenderActivity.class);
				startActivity(calendarIntent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		directoryButton = (LinearLayout) findViewById(R.id.directory);
		directoryButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The logged-in flag is set by DirectoryActivity after a matching code, so later
				// visits skip the login screen.
				if (PreferenceData.getUserLoggedInStatus(EOhomepage.this)) {
					Intent next = new Intent(EOhomepage.this, MemberFilter.class);
					startActivity(next);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				} else {
					Intent loginIntent = new Intent(EOhomepage.this, DirectoryActivity.class);
					startActivity(loginIntent);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}
			}
		});

		feedbackButton = (LinearLayout) findViewById(R.id.feedback);
		feedbackButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(EOhomepage.this, FeedbackActivity.class));
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		// Checks which stored data sets changed on the server
		SampleAsyncTaskWithoutDialog task = new SampleAsyncTaskWithoutDialog(
				this,
				"http://events-portal.example/event/appdataupdate.php?spread-sheet-key=YOUR_UPDATE_SHEET_KEY&sheet-id=14",
				null);
		// Runs on every creation of this screen, including when DirectoryActivity's back button
		// starts a new instance.
		task.setOnTaskListener(new SampleAsyncTaskWithoutDialog.TaskListener() {

			@Override
			public void onSuccess(String str) {
				parseString(str);
			}

			@Override
			public void onFailure(String status) {

			}
		});
		task.execute();
	}

	/**
	 * When the stored list equals "0", the server list is saved as-is and no table is cleared;
	 * otherwise each entry is compared with the stored entry at the same position.
	 */
	public void parseString(String str) {
		if (PreferenceData.getNotificationData(EOhomepage.this)
				.equalsIgnoreCase("0")) {
			PreferenceData.setNotificationData(EOhomepage.this, str);
		} else {
			dbHelper = new DbHelper(EOhomepage.this);
			// Example: stored "E1,F1,M1,I1" and server "E2,F1,M1,I1" differ only at index 0, which
			// contains "E", so only events are deleted.
			String[] srcStringSplt = str.split(",");
			String storedFlags = PreferenceData.getNotificationData(EOhomepage.this);
			// padded with nulls to the server's length, so a flag the stored string lacks counts as changed
			String[] storedStringSplt = Arrays.copyOf(storedFlags.split(","), srcStringSplt.length);
			try {

				for (int i = 0; i < srcStringSplt.length; i++) {

					if (!srcStringSplt[i].equalsIgnoreCase(storedStringSplt[i])
							&& srcStringSplt[i].contains("E")) {
						dbHelper.deleteEvent();

					}

					else if (!srcStringSplt[i]
							.equalsIgnoreCase(storedStringSplt[i])
							&& srcStringSplt[i].contains("F")) {
						dbHelper.deleteFacility();
					}

					else if (!srcStringSplt[i]
							.equalsIgnoreCase(storedStringSplt[i])
							&& srcStringSplt[i].contains("M")) {
						dbHelper.deleteMember();
					}

					else if (!srcStringSplt[i]
							.equalsIgnoreCase(storedStringSplt[i])
							&& srcStringSplt[i].contains("I")) {
						// A changed "I" entry clears both the info and the committee tables.
						dbHelper.deleteInfo();
						dbHelper.deleteCommittee();
					}

				}
				// Saved only after the whole loop; an SQLException skips this, so the next launch
				// compares against the old list and repeats the deletions.
				PreferenceData.setNotificationData(EOhomepage.this, str);
			} catch (SQLException ex) {
				ex.printStackTrace();
			}

			finally {
				// Closed whether the deletions finished or threw.
				if (dbHelper != null) {
					dbHelper.close();
				}
			}
		}

	}

	public void parseTrackLog(String str) {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
