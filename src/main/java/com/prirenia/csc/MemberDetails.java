/*
 * Displays one directory member and spouse, passed in as a serialized Directory under
 * "DIRECTORY_INFO". onCreate wires the header, message icon and back button. It then calls init,
 * which binds the detail text views and gives the phone and e-mail fields handlers that confirm
 * and then act, and show, which fills those views from the Directory. init must run before show,
 * because show writes into the views that init looks up. Contact fields with no value are hidden
 * rather than left blank.
 */
package com.prirenia.csc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirenia.model.Directory;

public class MemberDetails extends Activity {
	/**
	 * Replaced in onCreate by the intent extra; if that extra is absent it becomes null, and show
	 * then leaves every view as laid out.
	 */
	private Directory directoryInfo;

	private TextView header;
	private Button back;
	private ImageView msgCall;

	private TextView name, company_name, address, phone, email, sname, sphone,
			semail;

	@Override
	protected void onCreate(Bundle saved) {
		super.onCreate(saved);
		setContentView(R.layout.eo_myactmemberdetails);
		overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
		header = (TextView) findViewById(R.id.textViewHeaderMemDtls);
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/HelveticaNeue.ttf");
		header.setTypeface(tf);
		msgCall = (ImageView) findViewById(R.id.imageViewMemDtlsMsg);
		msgCall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent msgIntent = new Intent(MemberDetails.this,MessageActivity.class);
				startActivity(msgIntent);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});
		// The default is overwritten whenever getIntent is non-null, and getSerializableExtra
		// yields null for a missing key, so directoryInfo can still end up null.
		directoryInfo = new Directory();
		if (getIntent() != null) {
			directoryInfo = (Directory)getIntent().getSerializableExtra("DIRECTORY_INFO");
		}

		back = (Button) findViewById(R.id.backofDirDetails);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});
		// Order matters: show dereferences the fields that init assigns, so swapping these calls
		// would throw a NullPointerException.
		init();
		show();
	}

	/**
	 * Looks up each detail view and applies the shared typeface. It attaches tap handlers to the
	 * four contact fields (member phone and e-mail, spouse phone and e-mail); name, company,
	 * address and spouse name get no handler.
	 */
	private void init() {
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/HelveticaNeue.ttf");
		name = (TextView) findViewById(R.id.textViewmemName);
		name.setTypeface(tf);
		company_name = (TextView) findViewById(R.id.textViewCompany);
		company_name.setTypeface(tf);
		address = (TextView) findViewById(R.id.TextViewAdd);
		address.setTypeface(tf);
		phone = (TextView) findViewById(R.id.textViewPhn);
		phone.setTypeface(tf);
		phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The length check skips the dialog when the field holds no text, so an empty view
				// never produces a bare "tel:" call.
				if(phone.getText().length()>0)
				{
				android.app.AlertDialog.Builder alert = new AlertDialog.Builder(
						MemberDetails.this);
				alert.setTitle(R.string.app_name);
	
				alert.setMessage("Do you want to call\n"
						+ phone.getText().toString() + " ?");
				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent callIntent = new Intent(
										Intent.ACTION_CALL);
								// The number is read from the view again when Yes is pressed, so
								// the dialed number is whatever the view shows at that moment; for
								// example, "5551234" gives "tel:5551234".
								callIntent.setData(Uri.parse("tel:"
										+ phone.getText().toString()));
								startActivity(callIntent);
							}
						});
				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int whichButton) {
								return;
							}
						});
				alert.show();
				}

			}
		});
		email = (TextView) findViewById(R.id.TextViewemail);
		email.setTypeface(tf);
		email.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(email.getText().length()>0){
				AlertDialog.Builder alert = new AlertDialog.Builder(
						MemberDetails.this);
				alert.setTitle(R.string.app_name);

				alert.setMessage("Do you want to E-mail\n"+email.getText().toString() + " ?");
				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent emailIntent = new Intent(
										android.content.Intent.ACTION_VIEW);
								Uri data = Uri.parse("mailto:?subject=" + ""
										+ "&body=" + "" + "&to="
										+ email.getText().toString());
								emailIntent.setData(data);

								startActivity(emailIntent);
							}
						});
				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int whichButton) {
								return;
							}
						});
				alert.show();
				}
				
			}
		});
		sname = (TextView) findViewById(R.id.TextViewSNm);
		sname.setTypeface(tf);
		semail = (TextView) findViewById(R.id.textViewSpmail);
		semail.setTypeface(tf);
		semail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same confirm-then-compose flow as the member e-mail field, but reading the
				// spouse e-mail view.
				if(semail.getText().length()>0){
				AlertDialog.Builder alert = new AlertDialog.Builder(
						MemberDetails.this);
				alert.setTitle(R.string.app_name);

				alert.setMessage("Do you want to E-mail\n"+semail.getText().toString() + " ?");
				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent emailIntent = new Intent(
										android.content.Intent.ACTION_VIEW);
								Uri data = Uri.parse("mailto:?subject=" + ""
										+ "&body=" + "" + "&to="
										+ semail.getText().toString());
								emailIntent.setData(data);

								startActivity(emailIntent);
							}
						});
				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int whichButton) {
								return;
							}
						});
				alert.show();
				}
			}
		});

		sphone = (TextView) findViewById(R.id.TextViewsphn);
		sphone.setTypeface(tf);
		sphone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same confirm-then-dial flow as the member phone field, using the spouse number
				// shown in sphone.
				if(sphone.getText().length()>0)
				{
				android.app.AlertDialog.Builder alert = new AlertDialog.Builder(
						MemberDetails.this);
				alert.setTitle(R.string.app_name);
	
				alert.setMessage("Do you want to call\n"
						+ sphone.getText().toString() + " ?");
				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent callIntent = new Intent(
										Intent.ACTION_CALL);
								callIntent.setData(Uri.parse("tel:"
										+ sphone.getText().toString()));
								startActivity(callIntent);
							}
						});
				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int whichButton) {
								return;
							}
						});
				alert.show();
				}
			}
		});

	}

	/**
	 * Copies Directory values into the views. Name, company and address are set unconditionally.
	 * Each contact field is set only when its value is non-null and non-empty; otherwise it is
	 * hidden with GONE, so it takes no space and cannot be tapped.
	 */
	private void show() {
		if (directoryInfo != null) {
			name.setText(directoryInfo.getMember_name());
			company_name.setText(directoryInfo.getCompany_name());
			address.setText(directoryInfo.getAddress());
			// For example, a member mobile of null or "" hides the phone row, so its tap handler
			// never runs for that member.
			if (directoryInfo.getMember_mobile() != null
					&& directoryInfo.getMember_mobile().length() > 0) {
				phone.setText(directoryInfo.getMember_mobile());
			} else
				phone.setVisibility(View.GONE);

			if (directoryInfo.getMember_email() != null
					&& directoryInfo.getMember_email().length() > 0) {
				email.setText(directoryInfo.getMember_email());
			} else
				email.setVisibility(View.GONE);

			if (directoryInfo.getSpouse_name() != null
					&& directoryInfo.getSpouse_name().length() > 0)
				sname.setText(directoryInfo.getSpouse_name());
			else
				sname.setVisibility(View.GONE);

			if (directoryInfo.getSpouce_email() != null
					&& directoryInfo.getSpouce_email().length() > 0)
				semail.setText(directoryInfo.getSpouce_email());
			else
				semail.setVisibility(View.GONE);

			if (directoryInfo.getSpouce_mobile() != null
					&& directoryInfo.getSpouce_mobile().length() > 0)
				sphone.setText(directoryInfo.getSpouce_mobile());
			else
				sphone.setVisibility(View.GONE);

		}
	}
}
