/*
 * Handles member sign-in by a one-time code sent to the member's phone. The generate button checks
 * the member number and a ten-digit mobile number, then asks the server through Eo_login_way;
 * parseJson stores the member id and code it gets back in PreferenceData. The login button
 * compares the typed code and member number with those stored values, so generate must succeed
 * before login can. On a match it saves the number and mobile in "myPrefs2", starts
 * SyncWebserviceAsync to post a tracking record, marks the user logged in and opens MemberFilter.
 * The sync_* fields are shared between the login click and that task.
 */
package com.prirenia.csc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirenia.database.NewDbHelper;
import com.prirenia.task.MyActLoginTask;
import com.prirenia.util.Eo_login_way;
import com.prirenia.util.PreferenceData;
import com.google.android.gcm.GCMRegistrar;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;

public class DirectoryActivity extends Activity {

	EditText user, passwrd, phno;
	MyActLoginTask task;
	TextView disclaimer;
	Button back, generateOtp, login;
	TextView header;
	ImageView callMsg;

	/**
	 * Assigned only on a successful login, when the member number and mobile are written to
	 * "myPrefs2".
	 */
	SharedPreferences myPrefs;
	ProgressDialog sync_prog;
	/**
	 * These are written on the background thread by SyncWebserviceAsync; sync_url is set by the
	 * login click before the task starts, and the task reads this field rather than its execute
	 * argument.
	 */
	InputStream sync_is = null;
	String sync_url = "";
	String sync_line = null;
	String sync_result = null;

	NewDbHelper db = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eo_login);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

		header = (TextView) findViewById(R.id.textViewHeaderLogin);
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/HelveticaNeue.ttf");
		header.setTypeface(tf);

		callMsg = (ImageView) findViewById(R.id.imageViewDirMsg);
		callMsg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent msgIntent = new Intent(DirectoryActivity.this,
						MessageActivity.class);
				startActivity(msgIntent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		back = (Button) findViewById(R.id.backoflogin);
		// A new EOhomepage instance is started after finishing this one, so its onCreate runs
		// again, repeating its tracking and data-update requests.
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent homeIntent = new Intent(DirectoryActivity.this,
						EOhomepage.class);
				finish();
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				startActivity(homeIntent);
			}
		});

		user = (EditText) findViewById(R.id.username);
		passwrd = (EditText) findViewById(R.id.passwrd);
		phno = (EditText) findViewById(R.id.phonno);
		generateOtp = (Button) findViewById(R.id.genotp);
		generateOtp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The request is sent only when the member number is non-empty and the mobile is
				// exactly ten characters; for example "98765" falls to the "valid Mobile No."
				// alert, while an eleven-character entry matches no branch and the click does
				// nothing.
				if (user.getText().length() > 0 && phno.getText().length() > 0
						&& phno.getText().length() == 10) {
					// Uri.encode escapes the typed values so characters such as spaces or "&" stay
					// inside their query parameters.
					Eo_login_way task = new Eo_login_way(DirectoryActivity.this,
							"http://events-portal.example/event/appmemberlogincsc.php?spread-sheet-key=YOUR_MEMBER_SHEET_KEY&sheet-id=12&member-no="
									+ Uri.encode(user.getText().toString())
									+ "&member-phone-no="
									+ Uri.encode(phno.getText().toString()), null,
							"Receiving data...");
					// onSuccess receives the raw response body for parseJson; onFailure is empty,
					// so a failed request adds nothing on screen here.
					task.setOnTaskListener(new Eo_login_way.TaskListener() {

						@Override
						public void onSuccess(String str) {
							parseJson(str);
						}

						@Override
						public void onFailure(String status) {

						}
					});
					task.execute();

				} else if (user.getText().length() <= 0) {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							DirectoryActivity.this);
					alert.setTitle(R.string.app_name);
					alert.setMessage("Please provide Membership ID.");

					alert.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							});
					alert.show();
				} else if (phno.getText().length() <= 0) {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							DirectoryActivity.this);
					alert.setTitle(R.string.app_name);
					alert.setMessage("Please provide Mobile No.");

					alert.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							});
					alert.show();
				} else if (phno.getText().length() < 10) {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							DirectoryActivity.this);
					alert.setTitle(R.string.app_name);
					alert.setMessage("Please provide a valid Mobile No.");

					alert.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							});
					alert.show();
				}
			}
		});

		login = (Button) findViewById(R.id.login);
		login.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty code field shows an alert; a non-empty code that does not match, or a
				// member number that differs from the one the code was issued for, matches no
				// branch and shows nothing.
				if(passwrd.getText().length()>0){
					// the OTP holds only for the member number that it was sent for
					if (PreferenceData.getMemberOtp(DirectoryActivity.this).equalsIgnoreCase(passwrd.getText().toString())
							&& PreferenceData.getMemberId(DirectoryActivity.this).equals(user.getText().toString())) {
						String regId = GCMRegistrar.getRegistrationId(DirectoryActivity.this);
						TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
						String deviceId = telephonyManager.getDeviceId();
						String strmembershipno = user.getText().toString();
						String str_mobile = phno.getText().toString();
						System.out.println(">>>>" + strmembershipno + str_mobile);
						// EOhomepage reads these two keys from "myPrefs2" on each later creation
						// to resend the tracking record.
						myPrefs = getSharedPreferences("myPrefs2",MODE_PRIVATE);
						SharedPreferences.Editor edt = myPrefs.edit();
						edt.putString("strmembershipno", strmembershipno);
						edt.putString("str_mobile", str_mobile);
						edt.commit();
						// Kept in the field because SyncWebserviceAsync.webservice posts to
						// sync_url, not to the URL passed to execute.
						sync_url = "http://www.events-portal.example/event/tracking_logstatus_insert.php?spreadsheetname=CSCLUB&sheetname=TrackLog&membershipno="
								+ user.getText().toString()
								+ "&membermobile="
								+ phno.getText().toString()
								+ "&deviceid="
								+ deviceId
								+ "&registrationid="
								+ regId
								+ "&devicetype=android";
						// The tracking request runs in the background; the following lines run at
						// once and do not wait for its result.
						SyncWebserviceAsync web = new SyncWebserviceAsync();
						web.execute(sync_url);
						// Once set, EOhomepage's directory tile opens MemberFilter directly
						// instead of this screen.
						PreferenceData.setUserLoggedInStatus(getApplicationContext(), true);
						Intent next = new Intent(DirectoryActivity.this, MemberFilter.class);
						startActivity(next);
						overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}
				}
				else{
					AlertDialog.Builder alert = new AlertDialog.Builder(
							DirectoryActivity.this);
					alert.setTitle(R.string.app_name);
					alert.setMessage("Please provide OTP code.");

					alert.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							});
					alert.show();
				}
				
			}
		});

		disclaimer = (TextView) findViewById(R.id.disclaimer);
		disclaimer
				.setText(Html
						.fromHtml(" When you choose to opt-in to networking at CSC, you allow other members to contact you.<br/><br/> You are not allowed to share the data you receive of other members with anyone else or for any other purpose.<br/><br/>"));
		Typeface myTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/HelveticaNeue.ttf");
		disclaimer.setTypeface(myTypeface);
	}

	/**
	 * A response of "0" means the mobile is not registered and only shows an alert. Otherwise the
	 * body must be a JSON array whose first element is the member id and second the code:
	 * ["1234","5821"] stores id "1234" and code "5821". Invalid JSON returns with nothing stored
	 * and no alert; an empty array stores both values as null.
	 */
	void parseJson(String str) {

		if (str.equalsIgnoreCase("0")) {
			AlertDialog.Builder alert = new AlertDialog.Builder(
					DirectoryActivity.this);
			alert.setTitle(R.string.app_name);
			alert.setMessage("Please contact the club office to register your Mobile No.");

			alert.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {

						}
					});
			alert.show();
		} else {
			String str_memid = null, str_otp = null;
			try {
				JSONArray answer = new JSONArray(str);
				if (answer != null && answer.length() > 0) {
					str_memid = answer.get(0).toString();
					str_otp = answer.get(1).toString();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			PreferenceData.setMemberId(DirectoryActivity.this, str_memid);
			PreferenceData.setMemberOtp(DirectoryActivity.this, str_otp);

			AlertDialog.Builder alert = new AlertDialog.Builder(
					DirectoryActivity.this);
			alert.setTitle(R.string.app_name);
			alert.setMessage("You will receive the OTP shortly.");

			alert.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {

						}
					});
			alert.show();
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Shows a spinner, posts to sync_url on a background thread, reads the body into sync_result
	 * and dismisses the spinner; the returned value is always null and nothing reads sync_result
	 * afterwards.
	 */
	class SyncWebserviceAsync extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Kept in a field so onPostExecute can dismiss it; non-cancelable so the user cannot
			// close it while the request runs.
			sync_prog = new ProgressDialog(DirectoryActivity.this);
			sync_prog.setMessage("Loading Please wait ....");
			sync_prog.setIndeterminate(false);
			sync_prog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			sync_prog.setCancelable(false);
			sync_prog.show();
		}

		/**
		 * The urls argument is ignored; webservice reads sync_url. Exceptions are caught here so
		 * onPostExecute still runs.
		 */
		protected String doInBackground(String... urls) {
			try {
				webservice();
			} catch (Exception e) {
				Log.e("Error: ", e.getMessage());
			}
			return null;
		}

		/**
		 * The request, the read and the JSON check each have their own try, so a failure in one is
		 * logged and the next still runs; if the request fails, the read fails as well and is
		 * logged.
		 */
		private void webservice() {
			try {
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(sync_url);
				HttpResponse response = httpClient.execute(httpPost);
				HttpEntity entity = response.getEntity();
				sync_is = entity.getContent();
			} catch (Exception e) {
				Log.e("Webservice 1", e.toString());
			}
			try {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(sync_is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				while ((sync_line = reader.readLine()) != null) {
					sb.append(sync_line + "\n");
				}
				sync_is.close();
				sync_result = sb.toString();
				System.out.println("@@@@@@@@@@@@@@@@@@@" + sync_result);
			} catch (Exception e) {
				Log.e("Webservice 2", e.toString());
			}

			// The parsed array is discarded; this only logs when the body is not a JSON array.
			try {
				new JSONArray(sync_result);
			} catch (Exception e) {
				Log.e("Webservice3", e.toString());
			}
		}

		/**
		 * Runs on the UI thread after doInBackground, which catches its own errors, so the spinner
		 * is dismissed whether or not the request worked.
		 */
		protected void onPostExecute(String result) {
			sync_prog.dismiss();
		}
	}
}
