/*
 * Fetches comma-separated update flags from a fixed URL once, when the service is created, and
 * compares them by position with the flags kept in PreferenceData. A background task reads the
 * response through the shared fields sync_is and sync_result, empties the facility table when a
 * changed entry contains "F", stores the fetched flags, then broadcasts
 * FacilityActivity.SYNC_RECEIVE.
 */
package com.prirenia.service;

import android.app.IntentService;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.prirenia.csc.FacilityActivity;
import com.prirenia.database.DbHelper;
import com.prirenia.util.PreferenceData;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class VersionUpdateService extends IntentService {

	ProgressDialog sync_prog;
	/**
	 * Opened by the request step, then read and closed by the next step; stays null if the request
	 * fails.
	 */
	InputStream sync_is = null;
	String sync_url = "";
	String sync_line = null;
	/**
	 * Trimmed response text; stays null when fetching or reading fails.
	 */
	String sync_result = null;
	String datestr = "";

	DbHelper db;

	SharedPreferences myPrefs;

	public VersionUpdateService() {
		super("FacillityService");

	}

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		db = new DbHelper(getApplicationContext());
		sync_url = "http://www.app-updates.example/event/appdataupdate.php?spread-sheet-key=YOUR_SPREADSHEET_KEY&sheet-id=14";
		System.out.println(sync_url);
		// Runs once per creation; intents reach the empty onHandleIntent and start nothing.
		SyncWebserviceAsync web = new SyncWebserviceAsync();
		web.execute(sync_url);

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onHandleIntent(Intent intent) {
	}

	class SyncWebserviceAsync extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... urls) {
			try {
				// Returns null in every case, so onPostExecute gets no result to check.
				webservice();
			}

			catch (Exception e) {
				Log.e("Error: ", e.getMessage());
			}
			return null;
		}

		private void webservice() {
			try {
				HttpClient httpClient = new DefaultHttpClient();
				// A POST without a body; the query string carries all parameters.
				HttpPost httpPost = new HttpPost(sync_url);

				HttpResponse response = httpClient.execute(httpPost);
				HttpEntity entity = response.getEntity();
				sync_is = entity.getContent();

			} catch (Exception e) {
				Log.e("Webservice 1", e.toString());
			}
			try {

				// ISO-8859-1 maps every byte to a character, so decoding cannot fail; lines are
				// rejoined with "\n", and the trailing one is trimmed, as the home screen stores the flags.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(sync_is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				while ((sync_line = reader.readLine()) != null) {
					sb.append(sync_line + "\n");

				}
				sync_is.close();
				sync_result = sb.toString().trim();
				System.out.println(">>>>>>" + sync_result);
			} catch (Exception e) {
				Log.e("Webservice 2", e.toString());
			}

			// If fetching or reading failed, sync_result is null and split throws, so the catch
			// below logs it and skips the comparison and the final store.
			try {
				DbHelper db = new DbHelper(VersionUpdateService.this);

				// When the stored flags read "0", the fetched ones are stored first, so every
				// entry then compares equal and nothing is cleared.
				if (PreferenceData.getNotificationData(
						VersionUpdateService.this).equalsIgnoreCase("0")) {
					PreferenceData.setNotificationData(
							VersionUpdateService.this, sync_result);

				}
				// Entries are compared by position; the stored string is padded with nulls to the
				// fetched one's length, so an entry it lacks counts as changed.
				String[] srcStringSplt = sync_result.split(",");
				String[] storedStringSplt = Arrays.copyOf(PreferenceData
						.getNotificationData(VersionUpdateService.this).split(
								","), srcStringSplt.length);

				// Compare each fetched entry with the stored one; a changed facility entry clears the facility table
				for (int i = 0; i < srcStringSplt.length; i++) {
					// Example: stored "1F,2E", fetched "2F,2E": entry 0 differs and contains "F",
					// so the table is emptied; entry 1 matches. The "E" test comes first, so a
					// changed entry holding both "E" and "F" clears nothing.
					if (srcStringSplt[i]
							.equalsIgnoreCase(storedStringSplt[i])) {

					} else if (srcStringSplt[i].contains("E")) {

					} else if (!srcStringSplt[i]
							.equalsIgnoreCase(storedStringSplt[i])
							&& srcStringSplt[i].contains("F")) {

						// Can run several times in one fetch, once per qualifying entry.
						db.deleteFacility();

					} else if (srcStringSplt[i]
							.equalsIgnoreCase(storedStringSplt[i])) {

					} else if (srcStringSplt[i].contains("M")) {

					} else if (srcStringSplt[i]
							.equalsIgnoreCase(storedStringSplt[i])) {

					} else if (srcStringSplt[i].contains("I")) {

					}

				}
				// the fetched flags become the baseline, so each change clears the table once
				PreferenceData.setNotificationData(VersionUpdateService.this, sync_result);

			} catch (Exception e) {
				Log.e("Webservice3", e.toString());
			}

		}

		@Override
		protected void onPostExecute(String result) {

			// Broadcast even when the fetch failed.
			Intent intent = new Intent(FacilityActivity.SYNC_RECEIVE);
			sendBroadcast(intent);

		}

	}

}
