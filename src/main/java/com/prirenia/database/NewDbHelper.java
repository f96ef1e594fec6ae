/*
 * Keeps a local SQLite table of membership-number and mobile-number pairs and hands them back as
 * TotalInformation objects. SQLiteOpenHelper calls onCreate on first open to build the single
 * two-column table. It calls onUpgrade when the version constant rises, which drops and rebuilds
 * the table, so stored rows are lost. insertData appends one row and then closes the database.
 * getData reads every row back in table order.
 */
package com.prirenia.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prirenia.model.TotalInformation;

import java.util.ArrayList;

public class NewDbHelper extends SQLiteOpenHelper {
	
	private static final String DATABASE_NAME = "new.db";
	private static final int DATABASE_VERSION = 1;	
	private static final String TABLE_SAVEINFO = "info";
	
	private static final String TAG = "DBAdapter";
	public static final String KEY_MEMBERSHIPNO = "membershipno";
	public static final String KEY_MOBILENO = "mobileno";

	@SuppressLint("SdCardPath")
	public NewDbHelper( Context context) {
		super(context, DATABASE_NAME, null,DATABASE_VERSION);
	}

	 public void onCreate(SQLiteDatabase db) {
		 // Both columns are TEXT with no key or constraint, so duplicate pairs and null values are
		 // stored as separate rows.
		 final String CREATE_TABLE = "CREATE TABLE " +TABLE_SAVEINFO + "(" 
		           + KEY_MEMBERSHIPNO  + " TEXT,"
		           + KEY_MOBILENO  + " Text)";
		 db.execSQL(CREATE_TABLE);
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping before recreating discards every saved pair on a version change.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVEINFO);
		onCreate(db);
	}
	
	/*INSERT YOUR DATA IN DATABASE*/
	public void insertData(String membershipno,String mobileno) {
		SQLiteDatabase db = this.getWritableDatabase();
		try{
			ContentValues values = new ContentValues();
			values.put(KEY_MEMBERSHIPNO, membershipno);
			values.put(KEY_MOBILENO, mobileno);
			db.insert(TABLE_SAVEINFO, null, values);
			// The handle is closed right after the insert, so each call reopens it through
			// getWritableDatabase.
			db.close();
			System.out.println("DATABASE INSERTED"+db);
		}catch(Exception e){
			// Failures are only printed, and the caller gets no signal that the row was not
			// stored.
			System.out.println("PRINT#############"+e);
		}
	}
	
	/*RETRIVE DATA FROM SQLITE*/
	public ArrayList<TotalInformation> getData(){
		ArrayList<TotalInformation> informationList = new ArrayList<TotalInformation>();
		SQLiteDatabase db = this.getWritableDatabase();
		try{
			String selectQuery = "SELECT * FROM "+TABLE_SAVEINFO;
			Cursor cursor = db.rawQuery(selectQuery,null);
			// moveToFirst returns false on an empty table, so the method then returns an empty
			// list rather than null.
			if (cursor.moveToFirst()) {
				do {
					TotalInformation model = new TotalInformation();
					// Columns are read by position, with 0 as membershipno and 1 as mobileno,
					// relying on SELECT * following the CREATE order.
					model.setMembershipno(cursor.getString(0));
					model.setMobileno(cursor.getString(1));
					informationList.add(model);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// If an exception occurs partway, the list still holds the rows read before it.
		return informationList;
	}
	
	
}
