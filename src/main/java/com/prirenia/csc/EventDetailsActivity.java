/*
 * Shows one event loaded from the local database by the "EVENT_ID" intent extra, and lets the user
 * add it to the device calendar, call or email its contact, or open messaging. onCreate fills the
 * views once. If no event is found or the database throws SQLException, the views keep their
 * layout contents, though the back and message buttons still work. The event image is shared
 * through the "imglistEvent" preferences, keyed by the image URL and encoded with
 * ObjectSerializer. onCreate reads it, and on a miss ImageDownload fetches it with downloadBytes
 * and openHttpConnection, writes it back, then redraws from that same store.
 */
package com.prirenia.csc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirenia.database.DbHelper;
import com.prirenia.model.EventDataModel;
import com.prirenia.util.ObjectSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("NewApi")
public class EventDetailsActivity extends Activity{
	/**
	 * Wired after the database block, so it works even when no event is found.
	 */
	Button back;
	ImageView callMsg;
	TextView header;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eo_event_details);
		// The same slide animation pair is used on entry, when opening messages and when going
		// back.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

		header=(TextView)findViewById(R.id.textViewHeaderEvntDtls);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeue.ttf");
		header.setTypeface(tf);

		callMsg=(ImageView)findViewById(R.id.imageViewEvntDtlsMsg);
		callMsg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent msgIntent = new Intent(EventDetailsActivity.this, MessageActivity.class);
				startActivity(msgIntent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});

		ImageView thumbnail=(ImageView)findViewById(R.id.imageViewEvent);

		TextView eventName=(TextView)findViewById(R.id.textViewName);
		TextView eventDate=(TextView)findViewById(R.id.textViewDate);
		TextView eventStrtTime=(TextView)findViewById(R.id.textViewSrtTime);
		ImageButton remindButton=(ImageButton)findViewById(R.id.textViewEndTime);
		TextView eventVenue=(TextView)findViewById(R.id.textViewVenue);
		TextView eventDesc=(TextView)findViewById(R.id.textViewDesc);
		TextView eventFees=(TextView)findViewById(R.id.textViewFee);
		TextView personName=(TextView)findViewById(R.id.textViewContct);
		ImageButton personNo=(ImageButton)findViewById(R.id.textViewNo);
		ImageButton personEmail=(ImageButton)findViewById(R.id.textViewEmail);
		back=(Button)findViewById(R.id.backOfEventDtls);
		

		// Stays null when the intent carries no extras, and getEventById then receives null.
		String event_id = null;
		Bundle extras = getIntent().getExtras();
		if(extras !=null)
		{
			event_id= extras.getString("EVENT_ID");
		}
		try
		{
			DbHelper dbHelper=new DbHelper(this);
			// Declared final so the click listeners below can still read the event after onCreate
			// returns.
			final EventDataModel edm = dbHelper.getEventById(event_id);

			if(edm != null){
				// Use the cached image if present, otherwise download it in the background
				SharedPreferences sh = getSharedPreferences("imglistEvent", Context.MODE_PRIVATE);
				// A missing key hands decodeBytes an empty string; the bitmap is set only when the
				// result is non-null and non-empty.
				byte[] bt = ObjectSerializer.decodeBytes(sh.getString(edm.getEventimage(), ""));
				if(bt !=null && bt.length > 0 ){
					thumbnail.setImageBitmap(BitmapFactory.decodeByteArray(bt , 0, bt.length));
				}else{
					// The view stays blank until the background task finishes and redraws from the
					// cache.
					thumbnail.setImageBitmap(null);
					ImageDownload idt = new ImageDownload(edm,thumbnail);
					idt.execute();
				}
				// Stored dates use year/month/day with slashes and are shown as day, short month
				// name and year; on a parse failure the date view keeps its layout text.
				SimpleDateFormat srcFormat = new SimpleDateFormat("yyyy/MM/dd");
				final SimpleDateFormat destFormat = new SimpleDateFormat("dd MMM yyyy");
				try {
					Date tempDt = srcFormat.parse(edm.getDate());
					eventDate.setText(destFormat.format(tempDt));
				} catch (ParseException e1) {
					e1.printStackTrace();
				}

				eventName.setText(edm.getEventname());
				eventStrtTime.setText(edm.getStarttime());
				eventVenue.setText("Venue: "+edm.getVenue());			
				eventDesc.setText(edm.getDescription());
				eventFees.setText("Fees: "+edm.getFees());

				personName.setText(edm.getContactpersonsname());

				// Adds the event to the device calendar with a reminder
				remindButton.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v) {

						// This joins the stored date and start time and parses them with
						// "yyyy/MM/dd HH:mm:ss". If parsing fails, both calendars keep the current
						// time.
						String dateTime = edm.getDate()+" "+edm.getStarttime();
						SimpleDateFormat sd = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						Date date;

						// Both calendars start from the current time and move to the stored time
						// only when parsing succeeds.
						Calendar beginTime = Calendar.getInstance();
						final Calendar endTime = Calendar.getInstance();
						try {
							date = sd.parse(dateTime);

							beginTime.setTime(date);
							endTime.setTime(date);

						} 

						catch (ParseException e) {
							e.printStackTrace();
						}

						// Worked numbers: a stored start of 18:00:00 gives DTSTART 17:45 and DTEND
						// 18:59, so the calendar entry begins 15 minutes early and lasts 74
						// minutes.
						beginTime.add(Calendar.MINUTE, -15);
						long startMillis = beginTime.getTimeInMillis();
						endTime.add(Calendar.MINUTE, 59);
						long endMillis = endTime.getTimeInMillis();
						// This value is kept when the Calendars query returns null or no rows.
						long calID = 3;

						ContentResolver cr = getContentResolver();
						// calendar 3 where the device has it, else the device's first calendar
						Cursor calendars = cr.query(CalendarContract.Calendars.CONTENT_URI, new String[] {CalendarContract.Calendars._ID}, null, null, null);
						if (calendars != null && calendars.moveToFirst()) {
							calID = calendars.getLong(0);
							do {
								if (calendars.getLong(0) == 3) calID = 3;
							} while (calendars.moveToNext());
						}
						if (calendars != null) calendars.close();
						ContentValues eventValues = new ContentValues();
						eventValues.put(CalendarContract.Events.DTSTART, startMillis);
						eventValues.put(CalendarContract.Events.DTEND, endMillis);
						eventValues.put(CalendarContract.Events.TITLE, edm.getEventname());
						eventValues.put(CalendarContract.Events.DESCRIPTION, edm.getDescription());
						eventValues.put(CalendarContract.Events.CALENDAR_ID, calID);
						// The timezone is fixed here, while the millisecond values above were
						// parsed in the device's default zone.
						eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Calcutta");


						Uri eventUri = cr.insert(CalendarContract.Events.CONTENT_URI, eventValues);
						// A null URI means the provider did not insert the event, so no reminder
						// is added and no dialog is shown.
						if (eventUri == null) return;
						// The new event's row ID is the last segment of the returned URI and links
						// the reminder to that event.
						long eventID = Long.parseLong(eventUri.getLastPathSegment());
						Log.e("Event Id",eventID+"-----------------");

						ContentValues reminderValues = new ContentValues();
						// The alert fires 5 minutes before DTSTART; with the example above that is
						// 17:40, 20 minutes before the stored start.
						reminderValues.put(CalendarContract.Reminders.MINUTES, 5);
						reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventID);
						reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
						Uri uriReminder = cr.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues);

						// The confirmation appears only when both inserts returned a URI, and its
						// Ok button just dismisses it.
						if (uriReminder != null) {


							AlertDialog.Builder alert = new AlertDialog.Builder(
									EventDetailsActivity.this);

							alert.setTitle(R.string.app_name);
							alert.setMessage("Event successfully added to calendar");

							alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							});


							alert.show();
						}
					}
				});

				// With an empty number the call button is hidden instead of wired.
				if(edm.getContactpersonsno().length()>0){

					personNo.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							AlertDialog.Builder alert = new AlertDialog.Builder(
									EventDetailsActivity.this);

							alert.setTitle(R.string.app_name);
							alert.setMessage("Do you want to call\n" +edm.getContactpersonsno()+" ?");

							alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									// ACTION_CALL places the call directly once the user confirms,
									// and it requires the CALL_PHONE permission.
									Intent callIntent = new Intent("android.intent.action.CALL");
									callIntent.setData(Uri.parse("tel:"+edm.getContactpersonsno()));
									startActivity(callIntent);

								}
							});

							alert.setNegativeButton("No", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							});


							alert.show();
						}
					});
				}else{
					personNo.setVisibility(View.GONE);
				}

				if(edm.getContactpersonsemail().length()>0){

					personEmail.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							Intent i = new Intent(Intent.ACTION_VIEW);

							// The mailto URI carries an empty subject and body, with the contact
							// address in the to parameter.
							Uri data = Uri.parse("mailto:?subject=" + "" + "&body=" + "" + "&to=" + edm.getContactpersonsemail());

							i.setData(data);
							try {

								// With no app able to handle the mailto URI, a toast is shown
								// instead of letting ActivityNotFoundException escape.
								startActivity(i);

							}

							catch(ActivityNotFoundException ex)

							{

								Toast.makeText(EventDetailsActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();

							}

						}
					});
				}else{
					personEmail.setVisibility(View.GONE);
				}

			}



		}
		catch(SQLException e)
		{

		}

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// overridePendingTransition is called right after finish so the slide applies to
				// leaving this screen.
				finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});




	}

	/**
	 * As an inner class it uses the activity's preferences and downloadBytes, and it touches the
	 * ImageView only in onPostExecute, on the UI thread.
	 */
	class ImageDownload extends AsyncTask<Void, Void, Void>{
		private ImageView imv;
		private EventDataModel edm;
		public ImageDownload(EventDataModel edm, ImageView imv){
			this.edm=edm;
			this.imv=imv;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try{
				SharedPreferences sh = getSharedPreferences("imglistEvent", Context.MODE_PRIVATE);
				// The cache is checked again before downloading, so an image stored since onCreate
				// looked is not fetched twice; an empty image URL skips the download entirely.
				byte[] b1 = ObjectSerializer.decodeBytes(sh.getString(edm.getEventimage(), ""));

				if(b1 ==null || b1.length <=0 ){
					try{
						if(edm.getEventimage()!=null && edm.getEventimage().length()>0){
							// Cache the downloaded image bytes under the image URL
							SharedPreferences.Editor ed = sh.edit();
							// An exception from downloading or encoding is logged and skips the
							// commit, leaving the cache unchanged.
							ed.putString(edm.getEventimage(),ObjectSerializer.encodeBytes(downloadBytes(edm.getEventimage())));
							// commit writes synchronously on this background thread, so
							// onPostExecute reads the new value.
							ed.commit();
						}
					}catch(Exception e){
						Log.e("Error", e.toString());
					}
				}

			}catch(Exception e){
				Log.e("Error", e.toString());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			SharedPreferences sh = getSharedPreferences("imglistEvent", Context.MODE_PRIVATE);
			// The bytes are read back from preferences rather than passed as the task result; when
			// nothing was stored, the view stays empty.
			byte[] b1 = ObjectSerializer.decodeBytes(sh.getString(edm.getEventimage(), ""));

			if(b1 !=null && b1.length > 0 ){
				imv.setImageBitmap(BitmapFactory.decodeByteArray(b1 , 0, b1.length));
			}else{
				imv.setImageBitmap(null);
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	/**
	 * Returns null on any exception, on a non-200 response, or when the answer holds 807 bytes or
	 * fewer.
	 */
	private byte[] downloadBytes(String url) {
		byte[] bitmap = null;
		try {
			InputStream in = openHttpConnection(url);
			if(in !=null){
				ByteArrayOutputStream bois = new ByteArrayOutputStream();
				// Reads in 200-byte chunks until end of stream: a 1000-byte body takes five reads
				// of 200 and a final -1, and since 1000 > 807 the array is returned.
				byte[] buf =new byte[200];
				while(true){
					int len = in.read(buf);
					if(len ==-1)
						break;
					bois.write(buf,0,len);
				}
				if (bois.size() > 807) bitmap = bois.toByteArray();
				bois.flush();
				bois.close();
			}

			in.close();
		} catch (Exception e1) {
			bitmap = null;
		}

		return bitmap;
	}

	/**
	 * Returns the body stream only for HTTP 200, and null for any other code; a URL whose
	 * connection is not an HttpURLConnection raises IOException, though HTTPS connections pass
	 * because they subclass it.
	 */
	private InputStream openHttpConnection(String urlString) throws IOException
	{
		InputStream in = null;
		URL url = new URL(urlString);
		URLConnection conn = url.openConnection();
		if (!(conn instanceof HttpURLConnection))
			throw new IOException("Not an HTTP connection");
		HttpURLConnection httpConn = (HttpURLConnection)conn;
		httpConn.setAllowUserInteraction(false);
		// Because the connection follows redirects itself, the code checked below is the one
		// returned after any redirects it followed.
		httpConn.setInstanceFollowRedirects(true);
		httpConn.setRequestMethod("GET");
		httpConn.connect();
		int response = httpConn.getResponseCode();

		if (response == HttpURLConnection.HTTP_OK)
		{
			in = httpConn.getInputStream();
		}
		return in;

	}

}
