/*
 * Shows the detail rows for one info entry whose key arrives in the "INFO_SR_NO" extra. The key
 * becomes both the header text and the argument to DbHelper.getInfoDetails, and the returned rows
 * feed an InfoDetailsAdapter bound to the list. Tapping a row whose type is "call" asks for
 * confirmation and then dials that row's text; other rows do nothing. The message icon opens
 * MessageActivity, and the back button finishes this screen.
 */
package com.prirenia.csc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirenia.adapter.InfoDetailsAdapter;
import com.prirenia.database.DbHelper;
import com.prirenia.model.Information;

import java.util.ArrayList;

public class InfoDetailsAcitivity extends Activity {
	TextView header;
	ImageView msgCall;
	ListView infoDetailList;
	InfoDetailsAdapter adapter;
	Button back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eo_info_details);
		overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
		header = (TextView) findViewById(R.id.textViewHeaderInfoDtls);
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/HelveticaNeue.ttf");
		header.setTypeface(tf);
		msgCall = (ImageView) findViewById(R.id.imageViewInfoDtls);
		msgCall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent msgIntent = new Intent(InfoDetailsAcitivity.this,MessageActivity.class);
				startActivity(msgIntent);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});
		infoDetailList = (ListView) findViewById(R.id.infolist);
		// Stays null when the intent carries no extras; the header then shows nothing and the null
		// key is passed to the database query.
		String info = null;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			info =extras.getString("INFO_SR_NO");
		} 
		header.setText(info);
		ArrayList<Information> infoArray = new ArrayList<Information>();
		DbHelper dbHelper = new DbHelper(this);
		// A SQLException leaves infoArray empty, so the list still gets an adapter and simply
		// shows no rows; the helper is closed either way.
		try {
			infoArray.addAll(dbHelper.getInfoDetails(info));					
		} catch (SQLException ex) {			
			ex.printStackTrace();
		} finally {
			if (dbHelper != null)
				dbHelper.close();
		}
		adapter = new InfoDetailsAdapter(this);
		adapter.add(infoArray);
		infoDetailList.setAdapter(adapter);
		infoDetailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row comes from the adapter at the tapped position, and the type test ignores
				// case, so "Call" or "CALL" also open the dialog.
				final Information info=adapter.getItem(position);
				if(info.getTYPE().equalsIgnoreCase("call")){
				AlertDialog.Builder alert = new AlertDialog.Builder(
						InfoDetailsAcitivity.this);
				alert.setTitle(R.string.app_name);

				alert.setMessage("Do you want to call\n"
						+ info.getInfo()
						+ " ?");
				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent callIntent = new Intent(
										Intent.ACTION_CALL);
								// The row text goes straight into a tel: URI, so "5551234" becomes
								// "tel:5551234". ACTION_CALL places the call directly, which
								// requires the call-phone permission.
								callIntent.setData(Uri.parse("tel:"
										+ info.getInfo()));
								startActivity(callIntent);
							}
						});
				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int whichButton) {
								// Returning here only dismisses the dialog, and no call is placed.
								return;
							}
						});
				alert.show();
				}

			}
		});
		back = (Button) findViewById(R.id.backofInfoDtls);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});
	}
}
