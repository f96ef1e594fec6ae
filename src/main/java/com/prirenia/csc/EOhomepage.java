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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class EOhomepage extends Activity {
	LinearLayout infoButton;
	LinearLayout facilityButton;
	LinearLayout calenderButton;
	LinearLayout eventsButton;
	LinearLayout directoryButton;
	LinearLayout feedbackButton;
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

		myPrefs = getSharedPreferences("myPrefs2", MODE_PRIVATE);
		String strmemb = myPrefs.getString("strmembershipno", "");
		String strmob = myPrefs.getString("str_mobile", "");

		if (strmemb.isEmpty()) {
			System.out.println("Hi");
		} else {
			SampleAsyncTaskWithoutDialog task2 = new SampleAsyncTaskWithoutDialog(
					this,
					"http://www.events-portal.example/event/tracking_logstatus_insert.php?spreadsheetname=CSCLUB&sheetname=TrackLog&membershipno="
							+ strmemb + "&membermobile=" + strmob
							+ "&deviceid=" + deviceId + "&registrationid="
							+ regId + "&devicetype=android", null);
			task2.setOnTaskListener(new SampleAsyncTaskWithoutDialog.TaskListener() {
				@Override
				public void onSuccess(String str) {
					parseString2(str);
				}

				@Override
				public void onFailure(String status) {
				}
			});
			task2.execute();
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
				Intent know = new Intent(EOhomepage.this, InfoActivity.class);
				startActivity(know);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		eventsButton = (LinearLayout) findViewById(R.id.events);
		eventsButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent eo_plan = new Intent(EOhomepage.this, EventActivity.class);
				startActivity(eo_plan);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		facilityButton = (LinearLayout) findViewById(R.id.facility);
		facilityButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent eo_learn = new Intent(EOhomepage.this,
						FacilityActivity.class);
				startActivity(eo_learn);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		calenderButton = (LinearLayout) findViewById(R.id.calender);
		calenderButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent eo_myact = new Intent(EOhomepage.this,
						CalenderActivity.class);
				startActivity(eo_myact);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		directoryButton = (LinearLayout) findViewById(R.id.directory);
		directoryButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PreferenceData.getUserLoggedInStatus(EOhomepage.this)) {
					Intent next = new Intent(EOhomepage.this, MemberFilter.class);
					startActivity(next);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				} else {
					Intent eo_poll = new Intent(EOhomepage.this, DirectoryActivity.class);
					startActivity(eo_poll);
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

		Date now = new Date();
		DateFormat destFormat = new SimpleDateFormat("dd/MM/yyyy");
		destFormat.format(now);

		// Checks which stored data sets changed on the server
		SampleAsyncTaskWithoutDialog task = new SampleAsyncTaskWithoutDialog(
				this,
				"http://events-portal.example/event/appdataupdate.php?spread-sheet-key=YOUR_UPDATE_SHEET_KEY&sheet-id=14",
				null);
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

	public void parseString(String str) {
		if (PreferenceData.getNotificationData(EOhomepage.this)
				.equalsIgnoreCase("0")) {
			PreferenceData.setNOtificationData(EOhomepage.this, str);
		} else {
			dbHelper = new DbHelper(EOhomepage.this);
			String SrcDatastr = str;
			String[] SrcStringSplt = SrcDatastr.split(",");
			String str2 = PreferenceData.getNotificationData(EOhomepage.this);
			// padded with nulls to the server's length, so a flag the stored string lacks counts as changed
			String[] str2Splt = Arrays.copyOf(str2.split(","), SrcStringSplt.length);
			try {

				for (int i = 0; i < SrcStringSplt.length; i++) {

					if (!SrcStringSplt[i].equalsIgnoreCase(str2Splt[i])
							&& SrcStringSplt[i].contains("E")) {
						dbHelper.deleteEvent();

					}

					else if (!SrcStringSplt[i]
							.equalsIgnoreCase(str2Splt[i])
							&& SrcStringSplt[i].contains("F")) {
						dbHelper.deleteFacility();
					}

					else if (!SrcStringSplt[i]
							.equalsIgnoreCase(str2Splt[i])
							&& SrcStringSplt[i].contains("M")) {
						dbHelper.deleteMember();
					}

					else if (!SrcStringSplt[i]
							.equalsIgnoreCase(str2Splt[i])
							&& SrcStringSplt[i].contains("I")) {
						dbHelper.deleteInfo();
						dbHelper.deleteCommittee();
					}

				}
				PreferenceData.setNOtificationData(EOhomepage.this, str);
			} catch (SQLException ex) {
				ex.printStackTrace();
			}

			finally {
				if (dbHelper != null) {
					dbHelper.close();
				}
			}
		}

	}

	public void parseString2(String str) {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
