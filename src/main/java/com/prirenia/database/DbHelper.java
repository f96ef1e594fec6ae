/*
 * Keeps one SQLite database file at a fixed path on external storage and gives the rest of the
 * program typed access to its tables of events, messages, directory entries, committees,
 * facilities, info pages and users. The constructor opens the file through a nested
 * SQLiteOpenHelper, which builds the schema from a raw SQL script when the file is new and runs
 * that same script again when the version number rises. Insert methods copy their arguments into
 * ContentValues for one table each. Query methods run raw SELECTs, walk the cursor and copy
 * columns by position into model objects, lists, or maps keyed by group, date or category, while
 * delete methods clear whole tables or single messages. Every method works on the one shared db
 * handle, so a constructor call must come first, and close ends their use until loadDatabase
 * reopens the file.
 */
package com.prirenia.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.prirenia.csc.R;
import com.prirenia.model.Committee;
import com.prirenia.model.DayPlanner;
import com.prirenia.model.DayPlannerDetails;
import com.prirenia.model.Directory;
import com.prirenia.model.EventDataModel;
import com.prirenia.model.Facility;
import com.prirenia.model.FeedbackCategory;
import com.prirenia.model.Information;
import com.prirenia.model.Member;
import com.prirenia.model.Message;
import com.prirenia.model.Scheduleforplan;
import com.prirenia.model.UserInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The annotation silences the warning raised where the constructor writes the static context
 * through this; the class itself is a plain facade whose methods all go through the db field.
 */
@SuppressWarnings("static-access")
public class DbHelper {
	/**
	 * Writable handle opened by the constructor or loadDatabase; every query, insert and delete
	 * below uses it, and it is null-checked only in close.
	 */
	private SQLiteDatabase db;
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing file, which here
	 * means running the whole creation script again over the tables already present.
	 */
	private static final int DATABASE_VERSION = 5;
	private static final String DATABASE_NAME = "csc.db";
	/**
	 * Column names shared by insertMaster and insertDetails; the other statements spell their
	 * column names inline.
	 */
	private static final String DAY = "day";
	private static final String DATE = "date";
	private static final String TIME = "time";
	private static final String DURATION = "duration";
	private static final String EVENT = "event";
	private static final String SERIAL_NUMBER = "serial_no";
	private static final String P_DATE = "p_date";

	OpenHelper openHelper;
	/**
	 * Static because OpenHelper is a static nested class with no outer instance, yet its onCreate
	 * needs a Context to read the raw script; every DbHelper constructor overwrites it, so all
	 * instances share the last Context passed in.
	 */
	private static Context context;

	/**
	 * Bridges to SQLiteOpenHelper so that opening the database creates or upgrades the schema from
	 * the raw creation script before any other method can touch the tables.
	 */
	private static class OpenHelper extends SQLiteOpenHelper {

		/**
		 * The lint suppression is there because the database name below is an absolute
		 * external-storage path rather than a bare file name.
		 */
		@SuppressLint("SdCardPath")
		OpenHelper(Context context) {
			// Passing a full path instead of a plain name places the file under /mnt/sdcard/CSC
			// instead of the app's private database folder; the version number drives whether
			// onCreate or onUpgrade runs.
			super(context, "/mnt/sdcard/CSC/"+DATABASE_NAME, null,
					DATABASE_VERSION);
		}

		/**
		 * Runs the creation script inside one transaction, so either every statement lands or none
		 * does: a failed read or a failing statement is only logged, setTransactionSuccessful is
		 * skipped, and endTransaction rolls the partial schema back.
		 */
		public void onCreate(SQLiteDatabase db) {
			db.beginTransaction();
			try {	
				System.out.println("in onCreate of OpenHelper");
				// The creation script holds one statement per ";\n"-terminated block
				String fileAsString = getFileContent(context.getResources(), R.raw.creation);
				// Only a semicolon directly followed by a newline ends a statement, so a script
				// saved with carriage-return line endings, or with two statements on one line,
				// would reach execSQL as a single piece of text.
				String[] sqlStatements = fileAsString.split(";\n");
				for (String sqlStat : sqlStatements) {
					db.execSQL(sqlStat);
				}   
				// Marking success only after the loop ensures a single failing statement leaves
				// the transaction unmarked, so endTransaction discards every earlier statement as
				// well.
				db.setTransactionSuccessful();
			} catch (IOException e){
				Log.e("Error", e.getMessage());
			}  catch (SQLException e){
				Log.e("Error", e.getMessage());
			}finally {
				db.endTransaction();
			}
		}

		/**
		 * Delegates to onCreate, so an upgrade re-executes the full creation script against the
		 * existing file; it only takes effect if every statement in the script can run over tables
		 * that already exist, otherwise the error is logged and the upgrade is rolled back.
		 */
		public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
			onCreate(db);
		}

		/**
		 * Sizes the buffer from available() and fills it with one read call before decoding the
		 * bytes as UTF-8, so the returned string holds whatever that single read delivered.
		 */
		public String getFileContent(Resources resources, int id) throws IOException {
			InputStream is = resources.openRawResource(id);
			int length = is.available();
			byte[] buffer = new byte[length];
			is.read(buffer);
			is.close();
			return new String(buffer, "UTF-8");
		}
	}

	/**
	 * The static context must be set before getWritableDatabase, because opening a new file calls
	 * onCreate, which reads the script through that context.
	 */
	public DbHelper(Context context) {	
		this.context = context;
		// This helper is a local variable, so the openHelper field is left unset; only
		// loadDatabase assigns that field.
		OpenHelper openHelper=new OpenHelper(context);
		db = openHelper.getWritableDatabase();
	}
	/**
	 * Opens a new helper with the Context saved by an earlier constructor call and replaces db,
	 * which lets callers reopen the database after close.
	 */
	public void loadDatabase() {
		openHelper=new OpenHelper(context);
		db = openHelper.getWritableDatabase();
	}
	/**
	 * Exposes the shared handle so callers can run statements this class does not provide; closing
	 * it from outside also ends every method here.
	 */
	public SQLiteDatabase getDB() {
		return db;
	}


	/**
	 * Adds one row to event_master pairing a day number with its date text; dayreciever later
	 * reads these rows back to build each day's plan.
	 */
	public void insertMaster(Integer day, String date) {

		ContentValues cv = new ContentValues();
		cv.put(DAY, day);
		cv.put(DATE, date);
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and that
		// value is only logged, so callers get no failure signal.
		long rowid = db.insert("event_master", null, cv);
		Log.e("Insert into","" + rowid + "--------------------------------");
	}

	/**
	 * Stores a message with its date and numeric id; deleteMessagesById later removes rows by that
	 * id.
	 */
	public void insertMessage(String msg_date, String message, int msg_id) {

		ContentValues cv = new ContentValues();
		cv.put("msg_date", msg_date);
		cv.put("message", message);
		cv.put("msg_id", msg_id);
		long rowid = db.insert("message", null, cv);
		Log.e("Insert into MEssage","" + rowid + "--------------------------------");
	}

	/**
	 * Writes a day-plan row into event_details using the day, event_name, event_time, duration and
	 * eventdetails_id columns; detailforplan reads these back by position.
	 */
	public void insertDetails(Integer day, String event_name, String event_time,String duration, String eventdetails_id) {

		ContentValues cv = new ContentValues();
		cv.put(DAY, day);
		cv.put("event_name", event_name);
		cv.put("event_time", event_time);
		cv.put("duration", duration);
		cv.put("eventdetails_id", eventdetails_id);
		long rowid = db.insert("event_details", null, cv);
		Log.e("Insert into","" + rowid + "--------------------------------");
	}

	/**
	 * Reports whether event_details holds at least one row; it fetches all rows just to read the
	 * count, so the answer is false only for an empty table.
	 */
	public boolean checkIfExistEvent() {
		String selectQuery="SELECT * FROM event_details";
		boolean eventExists;
		Cursor cursor = db.rawQuery(selectQuery,null);
		if(cursor.getCount()>0)
			eventExists = true;
		else
			eventExists = false;
		cursor.close();
		return eventExists;

	}

	/**
	 * Inserts one directory_info row with the column names exactly as the schema spells them,
	 * including the spouce_ spelling, which getDirectoryData selects by the same names.
	 */
	public void insertDirectory(String membership_no, String member_name,String member_mobile, String member_email, String spouse_name,String spouce_mobile, String spouce_email, String company_name, String address) {

		ContentValues cv = new ContentValues();
		cv.put("membership_no", membership_no);
		cv.put("member_name", member_name);
		cv.put("member_mobile", member_mobile);
		cv.put("member_email", member_email);
		cv.put("spouse_name", spouse_name);
		cv.put("spouce_mobile", spouce_mobile);
		cv.put("spouce_email", spouce_email);
		cv.put("company_name", company_name);
		cv.put("address", address);
		long rowid = db.insert("directory_info", null, cv);
		Log.e("Insert into","" + rowid + "--------------------------------");
	}
	/**
	 * Links a location string to an eventdetails_id; detailsforschedule and locationforschedule
	 * look rows up by that id.
	 */
	public void insertLocation(String eventdetails_id, String location) {

		ContentValues cv = new ContentValues();
		cv.put("eventdetails_id", eventdetails_id);
		cv.put("location", location);
		long rowid = db.insert("event_location", null, cv);
		Log.e("Insert into","" + rowid + "--------------------------------");
	}

	/**
	 * The serial number goes into info_id, while getInfoDetails skips that column and groups rows
	 * by button_text.
	 */
	public void insertInfoDetails(String srno,String buttontext, String info , String type) {

		ContentValues cv = new ContentValues();
		cv.put("info_id", srno);
		cv.put("button_text", buttontext);
		cv.put("info", info);
		cv.put("type", type);
		long rowid = db.insert("info_details", null, cv);
		Log.e("Insert into info_details","" + rowid + "--------------------------------");
	}

	/**
	 * Fills thirteen event_details columns; the getEvent methods read SELECT * back by index 0 to
	 * 12, so this column set must match the table's column order.
	 */
	public void insertEvent(String event_name, String event_date,String fees, String category, String eventid,String startTime, String endTime, String venue, String desc,String name, String mobile, String mail,String eventimage) {

		ContentValues cv = new ContentValues();
		cv.put("event_name", event_name);
		cv.put("event_date", event_date);
		cv.put("fees", fees);
		cv.put("category", category);
		cv.put("event_id", eventid);
		cv.put("event_start_time", startTime);
		cv.put("event_end_time", endTime);
		cv.put("venue", venue);
		cv.put("desc", desc);
		cv.put("contact_name", name);
		cv.put("contact_no", mobile);
		cv.put("contact_email", mail);
		cv.put("event_image", eventimage);
		long rowid = db.insert("event_details", null, cv);
		Log.e("Insert into event_details","" + rowid + "--------------------------------");
	}

	/**
	 * Stores a feedback category with its email address; deleteFeedbackCategory empties this
	 * table, so the two are used together to replace the list.
	 */
	public void insertFeedbackCategory(String category,String mail) {

		ContentValues cv = new ContentValues();
		cv.put("category", category);
		cv.put("email", mail);
		long rowid = db.insert("feedback_cat", null, cv);
		Log.e("Insert into feedback_cat","" + rowid + "--------------------------------");
	}


	/**
	 * The group argument is stored in group_name, the key that getCommitteeGroup and
	 * getCommitteeData use to split members into groups.
	 */
	public void insertCommittee(String name, String desig,String phone, String email, String group) {

		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("desig", desig);
		cv.put("phone", phone);
		cv.put("email", email);
		cv.put("group_name", group);
		long rowid = db.insert("committee_details", null, cv);
		Log.e("Insert into committee_details","" + rowid + "--------------------------------");
	}


	/**
	 * Returns messages sorted by msg_date as text, so the order is chronological only when the
	 * stored dates sort that way as strings; columns 0 to 2 are taken by position as date, text
	 * and id.
	 */
	public ArrayList<Message> getMessage() {
		ArrayList<Message> msg_list=new ArrayList<Message>();
		try {
			Cursor cur = db.rawQuery("SELECT * FROM message ORDER BY msg_date",null);
			if (cur.moveToFirst()) {
				do {
					Message msg= new Message();
					msg.setMsgdate(cur.getString(0));

					msg.setMsg(cur.getString(1));
					msg.setMsgId(cur.getString(2));
					msg_list.add(msg);
				} while (cur.moveToNext());
			}
			cur.close();
		} catch (SQLException e) {

		}
		return msg_list;

	}

	/**
	 * Maps column 0 to the category and column 1 to the email for every row, in the table's
	 * natural order.
	 */
	public ArrayList<FeedbackCategory> getFeedbackCategory() {
		ArrayList<FeedbackCategory> feed_cat_List=new ArrayList<FeedbackCategory>();
		try {
			Cursor cur = db.rawQuery("SELECT * FROM feedback_cat",null);
			if (cur.moveToFirst()) {
				do {
					FeedbackCategory feed_cat= new FeedbackCategory();
					feed_cat.setCategory(cur.getString(0));
					feed_cat.setEmail(cur.getString(1));
					feed_cat_List.add(feed_cat);
				} while (cur.moveToNext());
			}
			cur.close();
		} catch (SQLException e) {

		}
		return feed_cat_List;

	}

	/**
	 * Filters by exact button_text through a bound argument and starts reading at column 1,
	 * because column 0 holds the info_id that is not copied into the model.
	 */
	public ArrayList<Information> getInfoDetails(String buttontext) {
		ArrayList<Information> info_List = new ArrayList<Information>();
		try {
			Cursor cur = db.rawQuery(
					"SELECT * FROM info_details WHERE button_text = ?",
					new String[] { buttontext });
			if (cur.moveToFirst()) {
				do {
					Information info = new Information();
					info.setButtonText(cur.getString(1));
					info.setInfo(cur.getString(2));
					info.setTYPE(cur.getString(3));
					info_List.add(info);
				} while (cur.moveToNext());
			}
			cur.close();
		} catch (SQLException e) {
		}
		return info_List;
	}


	/**
	 * DISTINCT leaves one entry per button label no matter how many info rows share it; a caller
	 * can pass each label to getInfoDetails to get its rows.
	 */
	public ArrayList<String> getButtonText() {
		ArrayList<String>listOfButtonText = new ArrayList<String>();
		try {
			Cursor cur=db.rawQuery("SELECT DISTINCT button_text  FROM info_details",null);
			if (cur.moveToFirst()) {
				do {

					listOfButtonText.add(cur.getString(0));
				} while (cur.moveToNext());
			}
			cur.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return listOfButtonText;
	}

	/**
	 * COUNT(*) always yields exactly one row, so the loop runs once and the parsed value is the
	 * row count; an error leaves the result at 0.
	 */
	public int getFacilityCount() {
		int count = 0;
		try {
			Cursor cur=db.rawQuery("SELECT COUNT(*)  FROM facility",null);
			if (cur.moveToFirst()) {
				do {
					count = Integer.parseInt(cur.getString(0));
				} while (cur.moveToNext());
			}
			cur.close();
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}
	/**
	 * Same single-row COUNT pattern as getFacilityCount, applied to directory_info; 0 means either
	 * an empty table or a failed query.
	 */
	public int getDirectoryCount() {
		int count = 0;
		try {
			Cursor cur=db.rawQuery("SELECT COUNT(*)  FROM directory_info",null);
			if (cur.moveToFirst()) {
				do {
					count = Integer.parseInt(cur.getString(0));
				} while (cur.moveToNext());
			}
			cur.close();
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}
	/**
	 * Counts committee_details rows, returning 0 both for an empty table and for a failed query.
	 */
	public int getCommitteeCount() {
		int count = 0;
		try {
			Cursor cur=db.rawQuery("SELECT COUNT(*)  FROM committee_details",null);
			if (cur.moveToFirst()) {
				do {
					count = Integer.parseInt(cur.getString(0));
				} while (cur.moveToNext());
			}
			cur.close();
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}
	/**
	 * Counts info_details rows; rows that share a button label are each counted, unlike the
	 * distinct labels from getButtonText.
	 */
	public int getInfoCount() {
		int count = 0;
		try {
			Cursor cur=db.rawQuery("SELECT COUNT(*)  FROM info_details",null);
			if (cur.moveToFirst()) {
				do {
					count = Integer.parseInt(cur.getString(0));
				} while (cur.moveToNext());
			}
			cur.close();
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}


	/**
	 * Collects each distinct group_name once; the result is the natural input for
	 * getCommitteeData, which queries once per name.
	 */
	public ArrayList<String> getCommitteeGroup() {
		ArrayList<String>committee_grp_name=new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor=db.rawQuery("SELECT DISTINCT group_name FROM committee_details",null);
			if (cursor.moveToFirst()) {
				do {
					committee_grp_name.add(cursor.getString(0));

				} while (cursor.moveToNext());
			}
		}
		catch (SQLException e) {

		}finally {
			// Closing in finally releases the cursor even when the query throws partway through
			// the loop.
			if (cursor != null) {
				cursor.close();
			}
		}
		return committee_grp_name;

	}

	/**
	 * Lists each event_date once in whatever order SQLite returns; getEventDataByDateList accepts
	 * such a list and returns events per date.
	 */
	public ArrayList<String> getEventDate() {
		ArrayList<String>event_date_list=new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor=db.rawQuery("SELECT DISTINCT event_date FROM event_details",null);
			if (cursor.moveToFirst()) {
				do {
					event_date_list.add(cursor.getString(0));

				} while (cursor.moveToNext());
			}
		}
		catch (SQLException e) {

		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return event_date_list;

	}

	/**
	 * Distinct categories from event_details; getEventData takes this list together with a cut-off
	 * date.
	 */
	public ArrayList<String> getEventCategory() {
		ArrayList<String>event_cat_list=new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor=db.rawQuery("SELECT DISTINCT category FROM event_details",null);
			if (cursor.moveToFirst()) {
				do {
					event_cat_list.add(cursor.getString(0));

				} while (cursor.moveToNext());
			}
		}
		catch (SQLException e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return event_cat_list;
	}

	/**
	 * Wraps the text in % wildcards for a substring match, so "run" matches "Fun Run", an empty
	 * string matches every row whose name is not NULL, and % or _ typed by the user also act as
	 * wildcards; results are sorted by date text, then start time text.
	 */
	public ArrayList<EventDataModel> getEventByName(String event_name) {
		ArrayList<EventDataModel> eventList = new ArrayList<EventDataModel>();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("SELECT * FROM event_details WHERE event_name LIKE ? ORDER BY event_date, event_start_time", new String[] { "%"+event_name+"%"});
			if (cursor.moveToFirst()) {
				do {
					EventDataModel edm = new EventDataModel();
					edm.setEventname(cursor.getString(0));
					edm.setDate(cursor.getString(1));
					edm.setFees(cursor.getString(2));
					edm.setEventcategory(cursor.getString(3));
					edm.setEventid(cursor.getString(4));
					edm.setStarttime(cursor.getString(5));
					edm.setEndtime(cursor.getString(6));
					edm.setVenue(cursor.getString(7));
					edm.setDescription(cursor.getString(8));
					edm.setContactpersonsname(cursor.getString(9));
					edm.setContactpersonsno(cursor.getString(10));
					edm.setContactpersonsemail(cursor.getString(11));
					edm.setEventimage(cursor.getString(12));
					eventList.add(edm);
				}while(cursor.moveToNext());
			}
		}catch (SQLException e) {
			e.printStackTrace();
		}finally {
			if (cursor != null)
				cursor.close();
		}
		return eventList;
	}

	/**
	 * Always returns a model, never null: when no row matches, every field keeps its default, and
	 * when several rows share the id, each row overwrites the same object, so the last one wins.
	 */
	public EventDataModel getEventById(String id) {
		EventDataModel edm = new EventDataModel();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("SELECT * FROM event_details WHERE event_id = ?", new String[] { id });
			if (cursor.moveToFirst()) {
				do {
					edm.setEventname(cursor.getString(0));
					edm.setDate(cursor.getString(1));
					edm.setFees(cursor.getString(2));
					edm.setEventcategory(cursor.getString(3));
					edm.setEventid(cursor.getString(4));
					edm.setStarttime(cursor.getString(5));
					edm.setEndtime(cursor.getString(6));
					edm.setVenue(cursor.getString(7));
					edm.setDescription(cursor.getString(8));
					edm.setContactpersonsname(cursor.getString(9));
					edm.setContactpersonsno(cursor.getString(10));
					edm.setContactpersonsemail(cursor.getString(11));
					edm.setEventimage(cursor.getString(12));
				}while(cursor.moveToNext());
			}
		}catch (SQLException e) {
			e.printStackTrace();
		}finally {
			if (cursor != null)
				cursor.close();
		}
		return edm;
	}

	/**
	 * DISTINCT over all nine selected columns merges rows that are identical in every field, while
	 * two entries for the same member that differ in any column both appear; names are matched as
	 * substrings and sorted alphabetically.
	 */
	public ArrayList<Directory> getDirectoryData(String txt) {
		ArrayList<Directory> dirList = new ArrayList<Directory>();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("SELECT DISTINCT membership_no, member_name, member_mobile, member_email, spouse_name, spouce_mobile, spouce_email, company_name, address FROM directory_info WHERE member_name LIKE ? ORDER BY member_name", new String[] { "%"+txt+"%"});
			// Logs the match count before reading, which forces the cursor to run the query at
			// that point.
			Log.e("DATABASE",""+cursor.getCount());
			if (cursor.moveToFirst()) {
				do {
					Directory dir = new Directory();
					dir.setMembership_no(cursor.getString(0));
					dir.setMember_name(cursor.getString(1));
					dir.setMember_mobile(cursor.getString(2));
					dir.setMember_email(cursor.getString(3));
					dir.setSpouse_name(cursor.getString(4));
					dir.setSpouce_mobile(cursor.getString(5));
					dir.setSpouce_email(cursor.getString(6));
					dir.setCompany_name(cursor.getString(7));
					dir.setAddress(cursor.getString(8));
					dirList.add(dir);
				}while(cursor.moveToNext());
			}

		} catch (SQLException ex) {
			ex.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return dirList;
	}

	/**
	 * Exact match on the date text with no ORDER BY, so events come back in table order, unlike
	 * getEventDataByDateList, which sorts by start time.
	 */
	public ArrayList<EventDataModel> getEventByDate(String date) {
		ArrayList<EventDataModel> edmList=new ArrayList<EventDataModel>();
		Cursor cursor = null;
		try{

			cursor=db.rawQuery("SELECT * FROM event_details WHERE event_date =  ?", new String[]{date});
			if (cursor.moveToFirst()) {
				do {
					EventDataModel edm = new EventDataModel();
					edm.setEventname(cursor.getString(0));
					edm.setDate(cursor.getString(1));
					edm.setFees(cursor.getString(2));
					edm.setEventcategory(cursor.getString(3));
					edm.setEventid(cursor.getString(4));
					edm.setStarttime(cursor.getString(5));
					edm.setEndtime(cursor.getString(6));
					edm.setVenue(cursor.getString(7));
					edm.setDescription(cursor.getString(8));
					edm.setContactpersonsname(cursor.getString(9));
					edm.setContactpersonsno(cursor.getString(10));
					edm.setContactpersonsemail(cursor.getString(11));
					edm.setEventimage(cursor.getString(12));
					edmList.add(edm);
				} while (cursor.moveToNext());
			}
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
		}
		return edmList;

	}

	/**
	 * Runs one bound query per group and maps each name to its members, so a group with no rows
	 * still appears with an empty list; a repeated name simply replaces its own entry.
	 */
	public HashMap<String,ArrayList<Committee>> getCommitteeData(ArrayList<String>groupList) {

		Cursor cursor = null;
		HashMap<String,ArrayList<Committee>>committeeData=new HashMap<String, ArrayList<Committee>>();

		try{
			String sql="SELECT * FROM committee_details WHERE group_name = ?" ;
			for(int count=0;count<groupList.size();count++){
				cursor=db.rawQuery(sql, new String[]{groupList.get(count)});
				ArrayList<Committee>cmtList=new ArrayList<Committee>();
				if (cursor.moveToFirst()) {
					do {
						Committee committee=new Committee();
						committee.setName(cursor.getString(0));
						committee.setDesig(cursor.getString(1));
						committee.setPhone(cursor.getString(2));
						committee.setEmail(cursor.getString(3));
						committee.setGroup(cursor.getString(4));
						cmtList.add(committee);
					} while (cursor.moveToNext());
				}
				committeeData.put(groupList.get(count), cmtList);
				// Each cursor is closed as soon as its group is read, because the next iteration
				// reuses the variable; the finally block covers the one that was open if an
				// exception cut the loop short.
				cursor.close();
			}





		}catch (Exception sqlException){
			sqlException.printStackTrace();
		}finally{
			if (cursor != null)
				cursor.close();
		}

		return committeeData;
	}

	/**
	 * Produces a map from each requested date to its events sorted by start time text; a date with
	 * no events maps to an empty list.
	 */
	public HashMap<String,ArrayList<EventDataModel>> getEventDataByDateList(ArrayList<String>dateList) {

		Cursor cursor = null;
		HashMap<String,ArrayList<EventDataModel>> eventData=new HashMap<String, ArrayList<EventDataModel>>();

		try{
			String sql="SELECT * FROM event_details WHERE event_date= ? ORDER BY event_start_time  " ;
			for(int count=0;count<dateList.size();count++){
				cursor=db.rawQuery(sql, new String[]{dateList.get(count)});
				ArrayList<EventDataModel>edmList=new ArrayList<EventDataModel>();
				if (cursor.moveToFirst()) {
					do {
						EventDataModel edm = new EventDataModel();

						edm.setEventname(cursor.getString(0));
						edm.setDate(cursor.getString(1));
						edm.setFees(cursor.getString(2));
						edm.setEventcategory(cursor.getString(3));
						edm.setEventid(cursor.getString(4));
						edm.setStarttime(cursor.getString(5));
						edm.setEndtime(cursor.getString(6));
						edm.setVenue(cursor.getString(7));
						edm.setDescription(cursor.getString(8));
						edm.setContactpersonsname(cursor.getString(9));
						edm.setContactpersonsno(cursor.getString(10));
						edm.setContactpersonsemail(cursor.getString(11));
						edm.setEventimage(cursor.getString(12));
						edmList.add(edm);
					}while (cursor.moveToNext());
				}
				eventData.put(dateList.get(count), edmList);
				cursor.close();
			}




		}catch (Exception sqlException){
			sqlException.printStackTrace();
		}finally{
			if (cursor != null)
				cursor.close();
		}

		return eventData;
	}


	/**
	 * For each category, keeps only events whose date text compares greater than or equal to
	 * currentdate, so the cut-off works only when dates are stored and passed in a format that
	 * sorts as text, such as year-month-day with zero padding.
	 */
	public HashMap<String,ArrayList<EventDataModel>> getEventData(ArrayList<String>catList,String currentdate) {

		Cursor cursor = null;
		HashMap<String,ArrayList<EventDataModel>> eventData=new HashMap<String, ArrayList<EventDataModel>>();

		try{
			// Sorting by date and then start time puts each category's nearest upcoming event
			// first.
			String sql="SELECT * FROM event_details WHERE category= ? AND event_date >= ? ORDER BY  event_date ASC, event_start_time" ;
			for(int count=0;count<catList.size();count++){
				cursor=db.rawQuery(sql, new String[]{catList.get(count), currentdate});
				ArrayList<EventDataModel>edmList=new ArrayList<EventDataModel>();
				if (cursor.moveToFirst()) {
					do {
						EventDataModel edm = new EventDataModel();

						edm.setEventname(cursor.getString(0));
						edm.setDate(cursor.getString(1));
						edm.setFees(cursor.getString(2));
						edm.setEventcategory(cursor.getString(3));
						edm.setEventid(cursor.getString(4));
						edm.setStarttime(cursor.getString(5));
						edm.setEndtime(cursor.getString(6));
						edm.setVenue(cursor.getString(7));
						edm.setDescription(cursor.getString(8));
						edm.setContactpersonsname(cursor.getString(9));
						edm.setContactpersonsno(cursor.getString(10));
						edm.setContactpersonsemail(cursor.getString(11));
						edm.setEventimage(cursor.getString(12));
						edmList.add(edm);
					}while (cursor.moveToNext());
				}
				eventData.put(catList.get(count), edmList);
				cursor.close();
			}




		}catch (Exception sqlException){
			sqlException.printStackTrace();
		}finally{
			if (cursor != null)
				cursor.close();
		}

		return eventData;
	}


	/**
	 * The image argument goes into image_uri; getFacility reads columns 0 to 6 by position in the
	 * same order as these puts.
	 */
	public void insertFacility(String name, String detail,String image, String time, String contactName, String contactNo, String contactEmail) {

		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("detail", detail);
		cv.put("image_uri", image);
		cv.put("time", time);
		cv.put("contact_name", contactName);
		cv.put("contact_no", contactNo);
		cv.put("contact_email", contactEmail);
		long rowid = db.insert("facility", null, cv);
		Log.e("Insert into facility","" + rowid + "--------------------------------");

	}

	/**
	 * Stores a username and password pair as given; getUser returns these rows.
	 */
	public void insertUser(String username, String password) {
		ContentValues cv = new ContentValues();
		cv.put("username", username);
		cv.put("password", password);

		long rowid = db.insert("user", null, cv);
		Log.e("Insert into user",""+rowid+"----");
	}
	/**
	 * The second selected column, the password, is copied into the model through setChapter, while
	 * the name comes from column 0.
	 */
	public ArrayList<UserInfo> getUser() {
		ArrayList<UserInfo> eo_list_of_chapters=new ArrayList<UserInfo>();
		Cursor cur = null;
		try {

			cur = db.rawQuery("select username,password from user" , new String[] {});
			if(cur.moveToFirst()){
				do{
					UserInfo temp = new UserInfo();
					temp.setName(cur.getString(0));
					temp.setChapter(cur.getString(1));
					eo_list_of_chapters.add(temp);


				}while(cur.moveToNext());   
			}

		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (cur != null)
				cur.close();
		}
		return eo_list_of_chapters;
	}
	/**
	 * Deletes by a bound msg_id and returns what SQLiteDatabase.delete reports, which the caller
	 * can use to tell whether a message was removed.
	 */
	public long deleteMessagesById(String msg_id) {
		long rowid = db.delete("message", "msg_id=?",new String[] { msg_id });
		Log.e("Delete from message",""+rowid+"----");
		return rowid;
	}

	/**
	 * A null where clause removes every feedback category; the value returned is whatever
	 * SQLiteDatabase.delete reports for an unfiltered delete.
	 */
	public long deleteFeedbackCategory() {

		long rowid = db.delete("feedback_cat",null, new String[] {});
		Log.e("Delete from feedback_cat",""+rowid+"----");
		return rowid;
	}

	/**
	 * Clears the whole user table, for example before insertUser writes a fresh pair.
	 */
	public void deleteUser() {
		long rowid = db.delete("user",null, new String[] {});
		Log.e("Insert into user",""+rowid+"----");

	}
	/**
	 * Clears every info_details row, so getButtonText and getInfoDetails return empty lists until
	 * new rows are inserted.
	 */
	public void deleteInfo() {
		long rowid = db.delete("info_details",null, new String[] {});
		Log.e("Insert into user",""+rowid+"----");

	}

	/**
	 * Adds one chapter name; eochapter returns them in table order from column 0.
	 */
	public void insertChapter(String chapter) {
		ContentValues cv = new ContentValues();
		cv.put("chapter", chapter);

		long rowid = db.insert("chapter", null, cv);
		Log.e("Insert into chapter",""+rowid+"---");
	}

	/**
	 * Stores a name with its chapter; getUserInfo reads back columns 0 and 1 in that order.
	 */
	public void insertUserinfo(String name,String chapter) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("chapter", chapter);
		long rowid = db.insert("userinfo", null, cv);
		Log.e("Insert into userinfo",""+rowid+"--------");
	}
	public ArrayList<UserInfo> getUserInfo() {
		ArrayList<UserInfo> eo_list_of_chapters = new ArrayList<UserInfo>();
		Cursor cur = null;
		try {
			cur = db.rawQuery("select * from userinfo", new String[] {});
			if (cur.moveToFirst()) {
				do {
					UserInfo temp = new UserInfo();
					temp.setName(cur.getString(0));
					temp.setChapter(cur.getString(1));
					eo_list_of_chapters.add(temp);
				} while (cur.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				cur.close();
		}
		return eo_list_of_chapters;

	}

	/**
	 * Returns column 0 of every chapter row as a plain list of strings.
	 */
	public ArrayList<String> eochapter() {
		ArrayList<String> eo_list_of_chapters = new ArrayList<String>();
		Cursor cur = null;
		try {
			cur = db.rawQuery("select * from chapter", new String[] {});
			if (cur.moveToFirst()) {
				do {
					eo_list_of_chapters.add(cur.getString(0));
				} while (cur.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				cur.close();
		}
		return eo_list_of_chapters;

	}

	/**
	 * Builds the day planner by parsing each event_master day as an integer and attaching that
	 * day's event_details rows; a day value that is not numeric throws, which stops the loop and
	 * returns only the days read so far.
	 */
	public ArrayList<DayPlanner> dayreciever() {
		ArrayList<DayPlanner> day = new ArrayList<DayPlanner>();
		Cursor cur = null;
		try {
			cur = db.rawQuery("select * from event_master", new String[] {});
			if (cur.moveToFirst()) {
				do {
					DayPlanner temp = new DayPlanner();
					temp.setDay(Integer.parseInt(cur.getString(0)));
					temp.setDate(cur.getString(1));
					// This log runs detailforplan once just to print its size, so each day costs
					// two identical queries against event_details.
					Log.e("Data Count",""+detailforplan(""+temp.getDay()).size());
					// The day number is turned back into text because detailforplan binds its
					// filter as a string argument.
					temp.add(detailforplan(""+temp.getDay()));
					day.add(temp);
				} while (cur.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				cur.close();
		}
		return day;
	}

	/**
	 * Returns the count that SQLiteDatabase.delete reports for an unfiltered delete of the
	 * facility table.
	 */
	public int deleteFacility() {
		return db.delete("facility", null, new String[] {});
	}
	/**
	 * Copies the first seven columns of each facility row into a Facility in the order
	 * insertFacility wrote them.
	 */
	public ArrayList<Facility> getFacility() {
		ArrayList<Facility> profiles = new ArrayList<Facility>();
		Cursor cur = null;
		try {
			cur = db.rawQuery("select * from facility "
					, new String[] {});
			if (cur.moveToFirst()) {
				do {
					Facility tempFacility = new Facility();
					tempFacility.setName(cur.getString(0));
					tempFacility.setDetail(cur.getString(1));
					tempFacility.setImageUri(cur.getString(2));
					tempFacility.setTime(cur.getString(3));
					tempFacility.setContactName(cur.getString(4));
					tempFacility.setContactNo(cur.getString(5));
					tempFacility.setContactEmail(cur.getString(6));
					profiles.add(tempFacility);
				} while (cur.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				cur.close();
		}

		return profiles;
	}

	/**
	 * Only the name column is read, giving one entry per facility row, duplicates included.
	 */
	public ArrayList<String> getFacilityName() {
		ArrayList<String> facilityNameList = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("SELECT name FROM facility", null);
			if (cursor.moveToFirst()) {
				do {
					facilityNameList.add(cursor.getString(0));
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return facilityNameList;
	}

	/**
	 * Reads nineteen named columns from myact sorted by member name; each column is copied only
	 * when it is not NULL, so fields that are NULL in the database keep the Member object's
	 * defaults.
	 */
	public ArrayList<Member> getMembers() {
		ArrayList<Member> profiles =  new ArrayList<Member>();
		Cursor cur = null;
		try {
			cur=db.rawQuery("SELECT Member_Name , Member_Email , Member_Mobile,Address, City, PIN_Code, Country,Alt_Phone,Chapter,Talk_to_me_about,Talk_to_me_about2,Member_Thumbnail,Business_Name ," +
					"Primary_Industry ,Secondary_Industries,Networking_Interest ,Spouse_Name ,Spouse_Email ,Spouse_Mobile FROM myact order by Member_Name", new String[]{});
			
			if (cur.moveToFirst()) {
				do {
					Member temp = new Member();
					if(!cur.isNull(0))
						temp.setName(cur.getString(0));
					if(!cur.isNull(1))
						temp.setEmail(cur.getString(1));
					if(!cur.isNull(2))
						temp.setMobile(cur.getString(2));
					if(!cur.isNull(3))
						temp.setAddress(cur.getString(3));
					if(!cur.isNull(4))
						temp.setCity(cur.getString(4));
					if(!cur.isNull(5))
						temp.setPin(cur.getString(5));
					if(!cur.isNull(6))
						temp.setCountry(cur.getString(6));
					if(!cur.isNull(7))
						temp.setAlt_phone(cur.getString(7));
					if(!cur.isNull(8))
						temp.setChaptername(cur.getString(8));
					if(!cur.isNull(9))
						temp.setTalk_to_me(cur.getString(9));
					if(!cur.isNull(10))
						temp.setTalk_to_me2(cur.getString(10));
					if(!cur.isNull(11))
						temp.setMember_Thumbnail(cur.getString(11));
					if(!cur.isNull(12))
						temp.setBusinessname(cur.getString(12));
					if(!cur.isNull(13))
						temp.setPrimary_Industry(cur.getString(13));
					if(!cur.isNull(14))
						temp.setSecondary_Industries(cur.getString(14));
					if(!cur.isNull(15))
						temp.setNetworking_Interest(cur.getString(15));
					if(!cur.isNull(16))
						temp.setSpouse_Name(cur.getString(16));
					if(!cur.isNull(17))
						temp.setSpouse_Email(cur.getString(17));
					if(!cur.isNull(18))
						temp.setSpouse_Mobile(cur.getString(18));
					profiles.add(temp);
				} while (cur.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				cur.close();
		}

		return profiles;
	}

	/**
	 * The whereclause text is joined into the statement as it stands, with no bound arguments, so
	 * it must be a complete SQL condition over myact's columns, with any quotes in values already
	 * escaped by the caller.
	 */
	public ArrayList<Member> getMembers(String whereclause) {
		ArrayList<Member> profiles =  new ArrayList<Member>();
		Cursor cur = null;
		try {
			cur=db.rawQuery("SELECT Member_Name , Member_Email , Member_Mobile,Address, City, PIN_Code, Country,Alt_Phone,Chapter,Talk_to_me_about,Talk_to_me_about2,Member_Thumbnail,Business_Name ," +
					"Primary_Industry ,Secondary_Industries,Networking_Interest ,Spouse_Name ,Spouse_Email ,Spouse_Mobile FROM myact where " + whereclause +" order by Member_Name", new String[]{});
			
			if (cur.moveToFirst()) {
				do {
					Member temp = new Member();
					if(!cur.isNull(0))
						temp.setName(cur.getString(0));
					if(!cur.isNull(1))
						temp.setEmail(cur.getString(1));
					if(!cur.isNull(2))
						temp.setMobile(cur.getString(2));
					if(!cur.isNull(3))
						temp.setAddress(cur.getString(3));
					if(!cur.isNull(4))
						temp.setCity(cur.getString(4));
					if(!cur.isNull(5))
						temp.setPin(cur.getString(5));
					if(!cur.isNull(6))
						temp.setCountry(cur.getString(6));
					if(!cur.isNull(7))
						temp.setAlt_phone(cur.getString(7));
					if(!cur.isNull(8))
						temp.setChaptername(cur.getString(8));
					if(!cur.isNull(9))
						temp.setTalk_to_me(cur.getString(9));
					if(!cur.isNull(10))
						temp.setTalk_to_me2(cur.getString(10));
					if(!cur.isNull(11))
						temp.setMember_Thumbnail(cur.getString(11));
					if(!cur.isNull(12))
						temp.setBusinessname(cur.getString(12));
					if(!cur.isNull(13))
						temp.setPrimary_Industry(cur.getString(13));
					if(!cur.isNull(14))
						temp.setSecondary_Industries(cur.getString(14));
					if(!cur.isNull(15))
						temp.setNetworking_Interest(cur.getString(15));
					if(!cur.isNull(16))
						temp.setSpouse_Name(cur.getString(16));
					if(!cur.isNull(17))
						temp.setSpouse_Email(cur.getString(17));
					if(!cur.isNull(18))
						temp.setSpouse_Mobile(cur.getString(18));
					profiles.add(temp);
				} while (cur.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				cur.close();
		}

		return profiles;
	}

	/**
	 * Matches event_details rows by their day column and reads columns 0 to 4 as day, name, time,
	 * duration and eventdetails_id, the layout insertDetails writes.
	 */
	public ArrayList<DayPlannerDetails> detailforplan(String day) {
		ArrayList<DayPlannerDetails> dates = new ArrayList<DayPlannerDetails>();
		Cursor cur=null;
		try {
			cur = db.rawQuery("select * from event_details where day=?", new String[]{day});

			if (cur.moveToFirst()) {
				do {
					DayPlannerDetails temp = new DayPlannerDetails();
					temp.setDay(cur.getString(0));
					temp.setEvent_name(cur.getString(1));
					temp.setEvent_time(cur.getString(2));
					temp.setDuration(cur.getString(3));
					temp.setEventdetails_id(cur.getString(4));
					dates.add(temp);

				} while (cur.moveToNext());
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		} 
		finally{
			if (cur != null)
				cur.close();
		}
		return dates;

	}
	/**
	 * Parses columns 0 and 1 as integers for the row id and event id; a non-numeric value throws,
	 * and the catch returns only the entries built before it.
	 */
	public ArrayList<Scheduleforplan> detailsforschedule(String eventdetails_id) {
		ArrayList<Scheduleforplan> schedule = new ArrayList<Scheduleforplan>();
		Cursor cur = null;

		try {
			cur = db.rawQuery("select * from event_location where eventdetails_id=?", new String[] {eventdetails_id});
			if (cur.moveToFirst()) {
				do {
					Scheduleforplan temp = new Scheduleforplan();
					temp.setRowid(Integer.parseInt(cur.getString(0)));
					temp.setEventdetails_id(Integer.parseInt(cur.getString(1)));
					temp.setLocation(cur.getString(2));
					schedule.add(temp);
				} while (cur.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (cur != null)
				cur.close();

		}
		return schedule;

	}
	/**
	 * Returns the location of the last row matching the id, or null when no location is stored for
	 * it.
	 */
	public String locationforschedule(String eventdetails_id) {

		Cursor cur = null;
		String location = null;
		try {

			cur = db.rawQuery("select location from event_location where eventdetails_id=?", new String[]{eventdetails_id});
			if (cur.moveToFirst()) {
				do {
					location=cur.getString(0);
				} while (cur.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				cur.close();
		}
		return location;

	}

	/**
	 * Joins each event to its master day to combine the day's date with the event time, for
	 * example date text D and time 10:00 yield "D 10:00"; when several rows match, the last one
	 * wins, and null means no match.
	 */
	public String getDateTime(String event_name) {
		Cursor cur = null;
		String dateTime = null;
		try {
			cur = db.rawQuery("select em.date,ed.event_time  from event_details ed,event_master em where em.day=ed.day and ed.event_name =?", new String[]{event_name});
			if (cur.moveToFirst()) {
				do {
					dateTime=cur.getString(0)+" "+cur.getString(1);
				} while (cur.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				cur.close();
		}
		return dateTime;
	}


	/**
	 * Closes the shared handle; every other method then fails until loadDatabase opens a new one.
	 */
	public void close() {
		if (db != null)
			db.close();
	}

	/**
	 * Empties committee_details, so getCommitteeGroup then returns nothing and getCommitteeCount
	 * returns 0.
	 */
	public void deleteCommittee() {
		db.delete("committee_details", null, new String[] {});
	}
	/**
	 * Empties directory_info, the table that insertDirectory fills and getDirectoryData searches.
	 */
	public void deleteMember() {
		db.delete("directory_info", null, new String[] {});
	}
	/**
	 * Clears all of event_details, removing both the full event rows and the day-plan rows, since
	 * both kinds live in that one table.
	 */
	public void deleteEvent() {
		db.delete("event_details", null, new String[] {});
	}
	/**
	 * Removes every message, unlike deleteMessagesById, which removes only the rows with one
	 * msg_id.
	 */
	public void deleteMsg() {
		db.delete("message", null, new String[] {});
	}


	}
