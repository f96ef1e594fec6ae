/*
 * Search screen over the locally stored member directory. On creation it counts the stored
 * members. If there are none, a SampleAsyncTask fetches the total from the server, and once that
 * answer parses as an integer, callDirmemberDownloader starts a MemberTask for that many members.
 * Each edit of the search box clears the adapter and, for non-empty text, refills it from
 * DbHelper.getDirectoryData. Tapping a result opens MemberDetails with that entry.
 */
package com.prirenia.csc;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirenia.adapter.SingleSelectionAdapter;
import com.prirenia.database.DbHelper;
import com.prirenia.task.MemberTask;
import com.prirenia.task.SampleAsyncTask;

public class MemberFilter extends Activity {
	private Button back;
	private TextView header;
	private ListView list;
	private SingleSelectionAdapter adapter;
	/**
	 * Holds the parsed server count between the count task's callback and the download call.
	 */
	private int dirCounter = 0;
	private EditText searchText;
	private ImageView callMsg;

	@Override
	protected void onCreate(Bundle saved) {
		super.onCreate(saved);
		setContentView(R.layout.filtermember);
		overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
		header = (TextView) findViewById(R.id.textViewHeaderDir);
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/HelveticaNeue.ttf");
		header.setTypeface(tf);
		callMsg = (ImageView) findViewById(R.id.imageViewMemFilMsg);
		callMsg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent msgIntent = new Intent(MemberFilter.this,MessageActivity.class);
				startActivity(msgIntent);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});

		searchText = (EditText) findViewById(R.id.editTextSearch);
		back = (Button) findViewById(R.id.backofDir);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent homeIntent = new Intent(MemberFilter.this, EOhomepage.class);
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);				
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				startActivity(homeIntent);
				
			}
		});

		adapter = new SingleSelectionAdapter(this);
		adapter.clear();

		list = (ListView) findViewById(R.id.listViewDirectory);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent dirDetailsIntent = new Intent(MemberFilter.this,MemberDetails.class);
				// MemberDetails reads this extra with getSerializableExtra, so each adapter item
				// must be a Serializable Directory.
				dirDetailsIntent.putExtra("DIRECTORY_INFO", adapter.getItem(position));
				startActivity(dirDetailsIntent);
				
			}
		});

		// Stays 0 if opening or querying the database throws, which then starts the download path
		// below just as an empty table would.
		int count = 0;
		DbHelper dbHelper = null;
		try {
			dbHelper = new DbHelper(this);
			count = dbHelper.getDirectoryCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dbHelper != null) {
				dbHelper.close();
			}
		}

		// No members stored locally yet: fetch the member count, then download them
		if (count <= 0) {
			final SampleAsyncTask noOfDirectoryDwnldTask = new SampleAsyncTask(
					this,
					"http://www.csc-events.example/event/datapulltotalcount.php?spread-sheet-key=YOUR_SPREADSHEET_KEY&sheet-id=12",
					null, "Preparing for download...");
			noOfDirectoryDwnldTask
					.setOnTaskListener(new SampleAsyncTask.TaskListener() {
						@Override
						public void onSuccess(String success) {
							// The response must be a decimal integer such as "250"; any
							// other answer starts no download.
							try {
								// trim strips surrounding whitespace or a trailing newline, so "
								// 42\n" parses to 42.
								dirCounter = Integer.parseInt(success.trim());
							} catch (NumberFormatException e) {
								return;
							}
							callDirmemberDownloader(dirCounter);
						}

						@Override
						public void onFailure(String error) {
						}
					});
			noOfDirectoryDwnldTask.execute();
		}
		// The search runs against the local database on every edit; it does not query the server.
		searchText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				// Clearing before every change means that when the text becomes empty,
				// afterTextChanged adds nothing and the list stays empty.
				adapter.clear();
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() > 0) {
					DbHelper dbHelper = null;
					try {
						dbHelper = new DbHelper(MemberFilter.this);
						// A SQLException leaves the adapter cleared, and the helper is closed in
						// both cases before the list is notified.
						adapter.add(dbHelper.getDirectoryData(s.toString()));
					} catch (SQLException ex) {
						ex.printStackTrace();
					} finally {
						if (dbHelper != null)
							dbHelper.close();
					}
					adapter.notifyDataSetChanged();
				}
			}
		});

	}

	/**
	 * Starts the bulk member download, sized by the server count. Its listener ignores both
	 * outcomes, so the list is not refreshed when the download ends.
	 */
	void callDirmemberDownloader(int dirCounter) {
		MemberTask memberTask = new MemberTask(this, dirCounter, "New update found...");
		memberTask.setOnTaskListener(new MemberTask.TaskListener() {			
			@Override
			public void onSuccess(String success) {
			
			}
			
			@Override
			public void onFailure(String error) {
				
				
			}
		});
		memberTask.execute();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After super.onBackPressed finishes this activity, the home screen is started with
		// FLAG_ACTIVITY_CLEAR_TOP, which brings an existing EOhomepage forward and removes the
		// activities above it.
		Intent homeIntent = new Intent(MemberFilter.this, EOhomepage.class);
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);						
		startActivity(homeIntent);
		finish();
		
	}
}
