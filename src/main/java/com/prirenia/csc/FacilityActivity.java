/*
 * Shows a grid of facilities and a detail dialog for each, keeping the list in a local database
 * that is filled from a remote JSON feed when empty. onCreate loads rows from DbHelper, or starts
 * SampleAsyncTask, whose result goes through parseJson into the database and then the ImageAdapter
 * bound to the grid. A comma-separated flag string is fetched on start and on leaving; parseString
 * compares it with the stored copy and clears the facility table when an F flag changed.
 * ResponseReceiver reloads the grid from the database when a SYNC_RECEIVE broadcast arrives.
 * Thumbnails are cached as encoded bytes in the "imglist" preferences, keyed by image URI, and
 * fetched by ImageDownload when absent.
 */
package com.prirenia.csc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirenia.adapter.ImageAdapter;
import com.prirenia.database.DbHelper;
import com.prirenia.model.Facility;
import com.prirenia.task.SampleAsyncTask;
import com.prirenia.task.SampleAsyncTaskWithoutDialog;
import com.prirenia.util.ObjectSerializer;
import com.prirenia.util.PreferenceData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class FacilityActivity extends Activity {
	/**
	 * Filled from the database in onCreate, parseJson and the receiver, and read by the item click
	 * listener to find the tapped Facility.
	 */
	private ImageAdapter adapter;
	GridView grid;
	Facility profiles;
	ImageView callMsg;
	TextView headerText;
	Button back;
	ProgressDialog sync_prog;
	InputStream sync_is = null;
	String sync_url = "";
	String sync_line = null;
	String sync_result = null;
	SharedPreferences  myPrefs2;
	/**
	 * Action string used both for the IntentFilter registered in onCreate and for the check in
	 * ResponseReceiver.onReceive.
	 */
	public static final String SYNC_RECEIVE = "syncreceive";
	/**
	 * Created with the activity, registered in onCreate and unregistered in onDestroy, so the two
	 * calls must stay paired.
	 */
	private BroadcastReceiver receiver = new ResponseReceiver();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eo_facility);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		headerText = (TextView)findViewById(R.id.textViewHeaderFclty);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeue.ttf");
		headerText.setTypeface(tf);
		
	   // Create a new IntentFilter to receive broadcasts with specific action from App    
        IntentFilter filter = new IntentFilter(SYNC_RECEIVE);
        // Register receiver
        this.registerReceiver(receiver, filter);
        startService(new Intent(this, com.prirenia.service.VersionUpdateService.class));
		adapter = new ImageAdapter(this);
		int facilityCnt = 0;
		DbHelper db = new DbHelper(this);
		grid = (GridView)findViewById(R.id.gridview);
		
		
		
		// Pattern gives day-month-year, for example "05-03-2024"; the result is stored below under
		// "datestr".
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		String  currentDateandTime = sdf.format(new Date());
		String datestr = currentDateandTime.trim();
		
		myPrefs2 = this.getSharedPreferences("myPrefs2", MODE_PRIVATE);
		SharedPreferences.Editor edt = myPrefs2.edit();
		
		// The date is written only when no "datestr" exists yet, so the first launch date is kept
		// on later launches.
		if(myPrefs2.getString("datestr", "").equals("")){
			edt.putString("datestr", datestr);
			edt.commit();
			
		}else{
			System.out.println("share pref date");
		}
		
		
		// facilityCnt starts at 0, so if the count query throws SQLException the code takes the
		// remote-fetch branch below.
		try{
		 facilityCnt = db.getFacilityCount();
		}catch(SQLException e){
			
		}finally{
			if(db!=null){
				db.close();
			}
		}
		
		// An empty table triggers a remote pull; the grid is bound in parseJson once the response
		// arrives, not here.
		if(facilityCnt <= 0 )
		{
			try
			{	
				db = new DbHelper(FacilityActivity.this);
				SampleAsyncTask task=new SampleAsyncTask(this,"http://data.example/event/dataPull.php?spread-sheet-name=CSCLUB&sheet-name=FACILITY&column-names=serial,name,detail,image,time,contactname,contactno,contactemail",null,"Receiving data...");
				task.setOnTaskListener(new SampleAsyncTask.TaskListener() {
					
					@Override
					public void onSuccess(String success) 
					{
						// Runs with the raw response text; parseJson both stores the rows and
						// binds the grid.
						parseJson(success);	
					}
					
					@Override
					public void onFailure(String message) 
					{
						
					}
				});
				task.execute();
			}
			catch(Exception e)
			{				
				
			} finally {
				if(db!=null)
				{
					db.close();
				}
			}
		}
		else
		{
			// Table already has rows: the adapter is cleared first so rows are not added twice,
			// then bound directly from the database.
			adapter.clear();
			DbHelper db1 = new DbHelper(FacilityActivity.this);
		try {
			adapter.add(db1.getFacility());
		} catch (Exception e1) {
			e1.printStackTrace();
		}finally{
			if(db1!=null){
				db1.close();
			}
		}
		grid.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		}	
		
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
	
				// The position maps straight to the adapter item, so the dialog shows whichever
				// Facility the adapter holds at that index.
				showdialog(adapter.getItem(position));
			}

		});
		callMsg = (ImageView)findViewById(R.id.imageviewfacMsg);
		callMsg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              Intent msgIntent = new Intent(FacilityActivity.this,MessageActivity.class);
	              FacilityActivity.this.startActivity(msgIntent);
	              FacilityActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
		back = (Button)findViewById(R.id.backoflearn);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// Starts the same flag request as onCreate, then finishes immediately; the request
				// is not waited for before the activity closes.
				SampleAsyncTaskWithoutDialog task=
						new SampleAsyncTaskWithoutDialog(FacilityActivity.this, "http://data.example/event/appdataupdate.php?spread-sheet-key=YOUR_SPREADSHEET_KEY&sheet-id=14", null);
				 task.setOnTaskListener(new SampleAsyncTaskWithoutDialog.TaskListener() {					
					@Override
					public void onSuccess(String flags) 
					{	
						parseString(flags);
					}
					@Override
					public void onFailure(String message) 
					{
					}
				});
				task.execute();
				
				finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		 // Flag check on every start; parseString decides whether local facility data is stale.
		 SampleAsyncTaskWithoutDialog task= 
				new SampleAsyncTaskWithoutDialog(FacilityActivity.this, "http://data.example/event/appdataupdate.php?spread-sheet-key=YOUR_SPREADSHEET_KEY&sheet-id=14", null);
		 task.setOnTaskListener(new SampleAsyncTaskWithoutDialog.TaskListener() {					
			@Override
			public void onSuccess(String flags) 
			{
				
				parseString(flags);
			}
			
			@Override
			public void onFailure(String message) 
			{
			}
		});
		task.execute();
	}
	/**
	 * Compares a comma-separated flag string from the server with the stored copy and acts on each
	 * changed position. A stored value of "0" means no copy yet, so the new flags are saved with
	 * no comparison. Example: stored "E1,F1", server "E1,F2,M1": position 1 differs and contains
	 * F, so deleteFacility runs; position 2 is compared with a padded null, counts as changed, and
	 * hits the empty M branch. The new string is then saved.
	 */
	public void parseString(String flags)
	{
		if(PreferenceData.getNotificationData(FacilityActivity.this).equalsIgnoreCase("0"))
		{
			PreferenceData.setNotificationData(FacilityActivity.this, flags);
		}
		else
		{
			DbHelper dbHelper = new DbHelper(FacilityActivity.this); 
			
			
			
			// Splitting the server string sets the loop length; extra stored flags beyond it are
			// ignored.
			String[] srcStringSplt = flags.split(",");
			// padded with nulls to the server's length, so a flag the stored string lacks counts as changed
			String[] storedStringSplt = Arrays.copyOf(PreferenceData.getNotificationData(FacilityActivity.this).split(","), srcStringSplt.length);
			try
			{
				for (int i = 0; i < srcStringSplt.length; i++) 
				{
					 
					// equalsIgnoreCase returns false for a null padded entry, so a position
					// missing from the stored string is always treated as changed.
					if (!srcStringSplt[i].equalsIgnoreCase(storedStringSplt[i]))
					{
						// Checks run in order E, F, M, I, so a flag containing both E and F takes
						// the E branch and deletes nothing.
						if (srcStringSplt[i].contains("E")) 
						{
							
						}
						
						else if (srcStringSplt[i].contains("F")) 
						{
							dbHelper.deleteFacility();
							
						}
						
						else if (srcStringSplt[i].contains("M")) 
						{
							
						}
						else if (srcStringSplt[i].contains("I")) 
						{
							
						}
					}
					
				}
				// Saved only if the loop finishes; a SQLException skips this, so the old flags
				// stay and the same change is seen next time.
				PreferenceData.setNotificationData(FacilityActivity.this, flags);
				
				
				
			}
			catch (SQLException ex) 
			{
				ex.printStackTrace();
			}
			finally
			{
				if(dbHelper!=null)
				{
					dbHelper.close();
				}
			}
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	@Override
	public void onBackPressed()
	{
		// Same flag request as the back button, started before finishing; finish() is called
		// before the superclass handler.
		SampleAsyncTaskWithoutDialog task=
				new SampleAsyncTaskWithoutDialog(FacilityActivity.this, "http://data.example/event/appdataupdate.php?spread-sheet-key=YOUR_SPREADSHEET_KEY&sheet-id=14", null);
		 task.setOnTaskListener(new SampleAsyncTaskWithoutDialog.TaskListener() {					
			@Override
			public void onSuccess(String flags) 
			{	
				parseString(flags);
			}
			@Override
			public void onFailure(String message) 
			{
			}
		});
		task.execute();
		
		finish();
		super.onBackPressed();
	}
	/**
	 * Expects a JSON array of objects, each holding one column name mapped to an array of values,
	 * for example {"name":["Gym","Pool"]}. Each object feeds only the first non-null key in the
	 * if-else chain, so one object carrying two columns loses the second. Rows are rebuilt by
	 * index across the eight lists, and the count of serial values sets the number of inserted
	 * rows.
	 */
	void parseJson(String success)
	{
		
		try
		{
			JSONArray arr = new JSONArray(success);
	         
			List<String> serials = new ArrayList<String>();
			List<String> name = new ArrayList<String>();
			List<String> detail = new ArrayList<String>();
			List<String> imageUri = new ArrayList<String>();
			List<String> time = new ArrayList<String>();
			List<String> contactName = new ArrayList<String>();
			List<String> contactNo = new ArrayList<String>();
			List<String> contactEmail = new ArrayList<String>();
			
			JSONObject t_obj = null;
			
			for (int i = 0; i < arr.length(); i++ )
			{
				t_obj = arr.getJSONObject(i);
				
				if(!t_obj.isNull("serial"))
				{
					JSONArray array_serial = t_obj.getJSONArray("serial");
					
					for (int j = 0; j < array_serial.length(); j++)
					{
						serials.add(array_serial.getString(j));
					}
				}
				else if(!t_obj.isNull("name"))
				{
					JSONArray array_name = t_obj.getJSONArray("name");
					
					for (int j = 0; j < array_name.length(); j++)
					{
						name.add(array_name.getString(j));
					}
				}
				else if(!t_obj.isNull("detail"))
				{
					JSONArray array_detail = t_obj.getJSONArray("detail");
					
					for (int j = 0; j < array_detail.length(); j++)
					{
						detail.add(array_detail.getString(j));
					}
				}
				else if(!t_obj.isNull("image"))
				{
					JSONArray array_image = t_obj.getJSONArray("image");
					
					for (int j = 0; j < array_image.length(); j++)
					{
						imageUri.add(array_image.getString(j));
					}
				}
				else if(!t_obj.isNull("time"))
				{
					JSONArray array_time = t_obj.getJSONArray("time");
					
					for (int j = 0; j < array_time.length(); j++)
					{
						time.add(array_time.getString(j));
						
					}
				}
				else if(!t_obj.isNull("contactname"))
				{
					JSONArray array_contact_name = t_obj.getJSONArray("contactname");
					
					for (int j = 0; j < array_contact_name.length(); j++)
					{
						contactName.add(array_contact_name.getString(j));
					}
				}
				else if(!t_obj.isNull("contactno"))
				{
					JSONArray array_contact_no = t_obj.getJSONArray("contactno");
					
					for (int j = 0; j < array_contact_no.length(); j++)
					{
						contactNo.add(array_contact_no.getString(j));
					}
				}
				else if(!t_obj.isNull("contactemail"))
				{
					JSONArray array_contact_mail = t_obj.getJSONArray("contactemail");
					
					for (int j = 0; j < array_contact_mail.length(); j++)
					{
						contactEmail.add(array_contact_mail.getString(j));
					}
				}
			}
			// A separate try keeps a database failure from reaching the JSONException handler; the
			// grid is still bound afterwards.
			DbHelper dh = null;
			try
			{
				dh = new DbHelper(FacilityActivity.this);
				for (int i = 0; i < serials.size(); i++)
				{
					// Each column list needs at least as many entries as serials; a shorter list
					// makes get() throw, the catch below stops the inserts, and adapter.add is
					// skipped.
					dh.insertFacility(name.get(i), detail.get(i), imageUri.get(i), time.get(i), contactName.get(i), contactNo.get(i), contactEmail.get(i));
				}
				adapter.add(dh.getFacility());
			}
			catch (Exception e)
			{
				
				e.printStackTrace();
				
			}
			finally
			{
				if(dh!=null)
				{
					dh.close();
				}
			}
			
			
			grid.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			
		}
		catch (JSONException e)
		{
			
			e.printStackTrace();
		}
		
		
	}
	/**
	 * Builds a full-screen translucent dialog for one Facility. Call and email buttons are wired
	 * only when the contact value is non-empty, otherwise hidden, and each asks for confirmation
	 * in an AlertDialog before starting an intent. The thumbnail is shown from the "imglist" cache
	 * if present; otherwise an ImageDownload fills it in later.
	 */
	public void showdialog(Facility facility) {
		final Dialog alert = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
		alert.setContentView(R.layout.speaker_detail);
		ImageButton close = (ImageButton)alert.findViewById(R.id.imageButtonClose);
		Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeue.ttf");
		TextView name = (TextView)alert.findViewById(R.id.textViewFacilityName);
		TextView date_time = (TextView)alert.findViewById(R.id.textViewTiming);
		TextView details = (TextView)alert.findViewById(R.id.textViewFacilityDtls);
		Button call = (Button)alert.findViewById(R.id.buttonSpkrCall);
		final String callNo = facility.getContactNo();
			if(callNo.length() > 0)
			{
					call.setOnClickListener(new View.OnClickListener() 
					{
						@Override
						public void onClick(View v)
						{
							AlertDialog.Builder alert = new AlertDialog.Builder(FacilityActivity.this);
					        alert.setTitle(R.string.app_name);
					        alert.setMessage("Do you want to call\n"+callNo+" ?");
					        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener()
					        {
					            public void onClick(DialogInterface dialog, int which)
					            {
					            	// ACTION_CALL dials at once, without the dialer screen, after
					            	// the user confirms.
					            	Intent callIntent = new Intent(Intent.ACTION_CALL);
									callIntent.setData(Uri.parse("tel:"+callNo));
									startActivity(callIntent);
					            }
					        });
					        alert.setNegativeButton("No", new DialogInterface.OnClickListener()
					        {
					            public void onClick(DialogInterface dialog, int which)
					            {
					            }
					        });
					        alert.show();
							
						}
					});
			}
			else
			{
					call.setVisibility(View.GONE);
			}
			
			Button email = (Button)alert.findViewById(R.id.buttonSpkrEmail);
			final String emailString = facility.getContactEmail();
			if(emailString.length() > 0)
			{
					email.setOnClickListener(new View.OnClickListener() 
					{
						@Override
						public void onClick(View v) 
						{
							 AlertDialog.Builder alert = new AlertDialog.Builder(FacilityActivity.this);
						        alert.setTitle(R.string.app_name);
						        alert.setMessage("Do you want to E-mail\n"+emailString+" ?");
						        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener()
						        {
						            public void onClick(DialogInterface dialog, int which)
						            {
						            	Intent emailIntent = new Intent(Intent.ACTION_VIEW);
										// Subject and body are empty, so the mail app opens with
										// only the recipient filled in.
										Uri data = Uri.parse("mailto:?subject=" + "" + "&body=" + "" + "&to=" + emailString);
										emailIntent.setData(data);
										// ActivityNotFoundException is raised when no app handles
										// mailto, so the user sees a toast instead of a crash.
										try
										{
										    startActivity(emailIntent);
										}
										catch(ActivityNotFoundException e)
										{
										    Toast.makeText(FacilityActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
										}
						            }
						        });
						        alert.setNegativeButton("No", new DialogInterface.OnClickListener()
						        {
						            public void onClick(DialogInterface dialog, int which)
						            {
						            }
						        });
						        alert.show();
							
						}
					});
			}
			else
			{
					email.setVisibility(View.GONE);
			}
			ImageView thumbnail = (ImageView)alert.findViewById(R.id.imageViewFacility);
			name.setTypeface(myTypeface);
			details.setTypeface(myTypeface);
			date_time.setTypeface(myTypeface);
			name.setText(facility.getName());
			details.setText(facility.getDetail());
			date_time.setText(facility.getTime());
		
		SharedPreferences sh = getSharedPreferences("imglist", MODE_PRIVATE);
		// Missing key returns "" and the decoded result is checked for null and length before
		// decoding the bitmap.
		String imgList = sh.getString(facility.getImageUri(), "");
		byte[] b1 = ObjectSerializer.decodeBytes(imgList);
		if(b1!=null && b1.length>0){
			thumbnail.setImageBitmap(BitmapFactory.decodeByteArray(b1, 0, b1.length));
		}
		else{
			// not cached yet: download in the background
			thumbnail.setImageBitmap(null);
			ImageDownload imgDownload = new ImageDownload(facility,thumbnail);
			imgDownload.execute();
		}
		
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				alert.dismiss();

			}
		});
		// Set before show() so the open animation uses this style.
		alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		alert.show();
		
	}
	
	/**
	 * Fetches one facility image off the UI thread and caches it, then shows it on the given
	 * ImageView. The cache is checked again in the background because another task may have stored
	 * the image since the dialog checked.
	 */
	class ImageDownload extends AsyncTask<Void,Void,Void>{

        private Facility facility ;
        private ImageView imv;
		public ImageDownload(Facility facility,ImageView imv) {
			this.facility = facility;
			this.imv = imv;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try{
				byte[] b1 = null;
				SharedPreferences sh = getSharedPreferences("imglist", MODE_PRIVATE);
				String imgList = sh.getString(facility.getImageUri(), "");
				b1 = ObjectSerializer.decodeBytes(imgList);
				if(b1!=null && b1.length>0){
				}
				else{
					// A null or empty URI is never downloaded; onPostExecute then finds no bytes
					// and clears the image.
					if (facility.getImageUri()!=null && facility.getImageUri().length()>0){
						try
						{
							SharedPreferences.Editor ed = sh.edit();
							// Cache entries are keyed by the image URI string, the same key
							// showdialog and onPostExecute read.
							ed.putString(facility.getImageUri(), ObjectSerializer.encodeBytes(downloadBytes(facility.getImageUri())));
							ed.commit();
						}
						catch(Exception e)
						{
							Log.e("Error", e.toString());
						}
					}
				}
			}
			catch(Exception e)
			{
				Log.e("Error", e.toString());
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
				// Runs on the UI thread and reads the cache again rather than passing bytes back,
				// so a failed download simply leaves the view cleared.
				SharedPreferences sh = getSharedPreferences("imglist", MODE_PRIVATE);
				byte[] b1 = ObjectSerializer.decodeBytes(sh.getString(facility.getImageUri(), ""));
				if(b1!=null && b1.length>0){
					Bitmap bmp = BitmapFactory.decodeByteArray(b1, 0, b1.length);
					imv.setImageBitmap(bmp);
				}
				else{
					imv.setImageBitmap(null);
				}
			super.onPostExecute(result);
		}
        
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
    }
	
	private byte[] downloadBytes(String url)
	{	
		byte[] bitmap = null;
		try {
			InputStream in = openHttpConnection(url);
			// An answer of 807 bytes or fewer holds no image: null is returned, and the caller
			// stores no bytes.
			if (in != null) {
				
				ByteArrayOutputStream bois = new ByteArrayOutputStream();
				byte[] buf = new byte[200];
				// The stream is read in 200-byte chunks until read() returns -1.
				for (;;) {
					int len = in.read(buf); // read bytes from inputstream into
					if (len == -1)  // buffer
						break;
					else
						// write buffer bytes to Bytearrayoutputstream
						bois.write(buf, 0, len); 
				}

				if (bois.size() > 807) bitmap = bois.toByteArray();
				bois.flush();
				bois.close();
			}
			in.close();
		} catch (Exception e) {
			bitmap = null;
		}
		return bitmap;
	}	
	
	/**
	 * Opens a GET connection and returns its stream only for HTTP 200; any other status returns
	 * null. A URL that does not give an HttpURLConnection throws IOException, and redirects are
	 * followed.
	 */
	private InputStream openHttpConnection(String urlString) throws IOException {
		InputStream in = null;
		int response = -1;

		URL url = new URL(urlString);
		URLConnection conn = url.openConnection();

		if (!(conn instanceof HttpURLConnection))
			throw new IOException("Not an HTTP connection");
		HttpURLConnection httpConn = (HttpURLConnection) conn;
		httpConn.setAllowUserInteraction(false);
		httpConn.setInstanceFollowRedirects(true);
		httpConn.setRequestMethod("GET");
		httpConn.connect();
		response = httpConn.getResponseCode();
		if (response == HttpURLConnection.HTTP_OK) {
			in = httpConn.getInputStream();
		}
		
		return in;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		 // Pairs with registerReceiver in onCreate; the receiver stops getting broadcasts once the
		 // activity is destroyed.
		 unregisterReceiver(receiver);
	}
	/********** Receiver class ****************/
	   private class ResponseReceiver extends BroadcastReceiver{        
	      
	        @Override
	        public void onReceive(Context context, Intent intent) {
	            
	            // Reloads the grid from the database after a sync broadcast, clearing the adapter
	            // first so rows are not shown twice.
	            if (intent.getAction().equals(SYNC_RECEIVE)) {
	            	System.out.println("GET VALUE");
	            	adapter.clear();
	    			DbHelper db1 = new DbHelper(FacilityActivity.this);
	    		try {
	    			adapter.add(db1.getFacility());
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    		}
	    		finally{
	    			if(db1!=null){
	    				db1.close();
	    			}
	    		}
	    		grid.setAdapter(adapter);
	    		adapter.notifyDataSetChanged();
	            }

	        }
	        
	    }
}
