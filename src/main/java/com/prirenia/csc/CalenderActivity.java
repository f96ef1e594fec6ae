/*
 * Shows events stored in a local database as a month grid, a seven-day expandable list or a single
 * day's list, and lets the user page through each view with the previous and next controls. On
 * create it reads the stored event dates: if there are any, it posts calendarUpdater to mark them
 * on the grid; otherwise it downloads the events with SampleAsyncTask, and parseJson rebuilds the
 * table and then posts the same runnable. The static viewMode, set by the three mode buttons,
 * decides which month, week or day step method previous and next call, and each step method also
 * checks it. The month calendar drives the grid and its title, while now is a cursor that the week
 * and day views move in place. Each query opens a new DbHelper in the shared field and closes it
 * afterwards.
 */
package com.prirenia.csc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirenia.adapter.CalendarAdapter;
import com.prirenia.adapter.EventListAdapter;
import com.prirenia.adapter.WeekAdapter;
import com.prirenia.database.DbHelper;
import com.prirenia.model.Event;
import com.prirenia.model.EventDataModel;
import com.prirenia.task.SampleAsyncTask;
import com.prirenia.util.ViewMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers SimpleDateFormat built without a locale; those formats use the
 * default locale, which onCreate sets to US before any handler creates them.
 */
@SuppressLint("SimpleDateFormat")
public class CalenderActivity extends Activity {

	private TextView title;
	/**
	 * Copy of month taken in onCreate; calendarUpdater and Populate add seven days to it on each
	 * run.
	 */
	public GregorianCalendar itemmonth; // calendar instances.
	public GregorianCalendar itemweek;// calendar instances.

	/**
	 * Built from the month calendar with the "month" mode string; refreshCalendarMonth calls
	 * refreshMonths on it after month has been moved.
	 */
	public CalendarAdapter adapter;// adapter instance
	/**
	 * month is the page the grid shows, and its title is formatted as "MMMM yyyy"; setNextMonth
	 * and setPreviousMonth move it.
	 */
	public GregorianCalendar month, week;
	/**
	 * Event dates as "yyyy-MM-dd", rebuilt by calendarUpdater and passed to adapter.setItems.
	 */
	public ArrayList<String> items; // container to store calendar items
	/**
	 * Runnables posted here run on the main thread after the current click or lifecycle call
	 * returns.
	 */
	public Handler handler = new Handler();
	Button back;

	public EventListAdapter eventListAdapter;

	public GridView gridview;
	LinearLayout weekLayout, monthLayout, eventListLayout;

	public Button monthButton;
	public Button weekButton;
	public Button dayButton;
	/**
	 * Mode string passed to CalendarAdapter; a grid click changes month only when the adapter's
	 * mode is not "week".
	 */
	public String monthOrWeek = null;
	public TextView headertext;
	public ListView eventListView;
	/**
	 * Static, so its value outlives the activity instance; it holds a ViewMode constant read by
	 * previous, next and today.
	 */
	static int viewMode;

	/**
	 * Replaced by a new DbHelper before each query and closed in a finally block, so no helper
	 * stays open between calls.
	 */
	DbHelper dbHelper = null;
	/**
	 * Cursor for the week and day views. After the week button or a week step it sits on the
	 * Saturday of the shown week, and the next step starts from there.
	 */
	Calendar now = null;

	private TextView today;

	/**
	 * 1000 * 60 * 60 * 24 = 86,400,000, which fits in an int.
	 */
	public int MILLIS_IN_DAY = 1000 * 60 * 60 * 24;
	private ExpandableListView expWeekList;

	private ImageView callMsg;
	/**
	 * Groups event rows under the seven date keys passed to its add method.
	 */
	WeekAdapter weekAdapter;

	/**
	 * Finds the views, builds the adapters, chooses between stored and downloaded events, and
	 * installs every click handler; the handlers share the fields above rather than passing state
	 * between them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eo_calender);

		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

		// Month view is the starting mode, which matches the grid layouts that are visible at
		// first.
		viewMode = ViewMode.MONTH;

		weekLayout = (LinearLayout) findViewById(R.id.weekLabel);
		monthLayout = (LinearLayout) findViewById(R.id.monthLabel);
		eventListLayout = (LinearLayout) findViewById(R.id.eventListLabel);

		now = Calendar.getInstance();
		today = (TextView) findViewById(R.id.textViewToday);

		expWeekList = (ExpandableListView) findViewById(R.id.explistViewWeek);

		weekAdapter = new WeekAdapter(this);
		expWeekList.setAdapter(weekAdapter);
		// Clicks on week rows are accepted and ignored.
		expWeekList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});

		callMsg = (ImageView) findViewById(R.id.imageViewCalMsg);
		// Reloads from the server: parseJson replaces the stored events once the download has
		// been read, so a failed download keeps them.
		callMsg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SampleAsyncTask sampleAsyncTask = new SampleAsyncTask(
						CalenderActivity.this,
						"http://events.example/event/dataPull.php?spread-sheet-name=CSCLUB&sheet-name=Event&column-names=eventid,eventcategory,eventname,date,starttime,endtime,venue,description,fees,contactpersonsname,contactpersonsno.,contactpersonsemail,eventimage",
						null, "Receiving data...");

				sampleAsyncTask.setOnTaskListener(new SampleAsyncTask.TaskListener() {

					@Override
					public void onFailure(String result) {

					}

					@Override
					public void onSuccess(String result) {
						parseJson(result);
					}
				});

				sampleAsyncTask.execute();
			}
		});

		headertext = (TextView) findViewById(R.id.textViewHeaderCal);

		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeue.ttf");
		headertext.setText("Calendar");
		headertext.setTypeface(tf);

		eventListView = (ListView) findViewById(R.id.listViewEvent);

		eventListAdapter = new EventListAdapter(this);

		eventListView.setAdapter(eventListAdapter);
		eventListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent detailsIntent = new Intent(getApplicationContext(),EventDetailsActivity.class);
				// The clicked row's event id goes in the "EVENT_ID" extra.
				detailsIntent.putExtra("EVENT_ID", eventListAdapter.getItem(position).getEventid());
				startActivity(detailsIntent);
				
			}
		});

		title = (TextView) findViewById(R.id.title);

		dayButton = (Button) findViewById(R.id.imageButtonDay);
		monthButton = (Button) findViewById(R.id.imageButtonMonth);
		weekButton = (Button) findViewById(R.id.imageButtonWeek);

		// Set before the calendars below are built, so they use US week rules and the later
		// formats print English month names; now was created earlier, with the previous default.
		Locale.setDefault(Locale.US);

		month = (GregorianCalendar) GregorianCalendar.getInstance();
		week = (GregorianCalendar) GregorianCalendar.getInstance();

		itemmonth = (GregorianCalendar) month.clone();
		itemweek = (GregorianCalendar) week.clone();
		items = new ArrayList<String>();
		monthOrWeek = "month";
		// The grid adapter starts in "month" mode on the month calendar.
		adapter = new CalendarAdapter(this, month, monthOrWeek);

		gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(adapter);

		dbHelper = new DbHelper(this);

		// Only used to decide between showing stored data and downloading it; a failed query
		// leaves the list empty, which triggers a download.
		ArrayList<String> date = new ArrayList<String>();
		try {
			date.addAll(dbHelper.getEventDate());
		} catch (SQLException e1) {
			e1.printStackTrace();
		} finally {
			if (dbHelper != null) {
				dbHelper.close();
			}
		}

		title.setText(DateFormat.format("MMMM yyyy", month));

		if (date.size() > 0) {
			eventListAdapter.clear();
			// Attaches the same adapter again, as parseJson does after a download.
			gridview = (GridView) findViewById(R.id.gridview);
			gridview.setAdapter(adapter);

			// The month button and refreshCalendarMonth post to the handler later.
			handler = new Handler();

			// calendarUpdater marks the stored dates on the grid and fills the list with the
			// events for now.
			handler.post(calendarUpdater);

			// Attaches the list adapter again after clear.
			eventListView.setAdapter(eventListAdapter);

		} else {
			// No stored events yet: fetch them from the server

			SampleAsyncTask sampleAsyncTask = new SampleAsyncTask(
					CalenderActivity.this,
					"http://events.example/event/dataPull.php?spread-sheet-name=CSCLUB&sheet-name=Event&column-names=eventid,eventcategory,eventname,date,starttime,endtime,venue,description,fees,contactpersonsname,contactpersonsno.,contactpersonsemail,eventimage",
					null, "Receiving data...");

			sampleAsyncTask.setOnTaskListener(new SampleAsyncTask.TaskListener() {

				@Override
				public void onFailure(String result) {

				}

				@Override
				public void onSuccess(String result) {
					// The first download follows the same path as the manual reload button.
					parseJson(result);
				}
			});

			sampleAsyncTask.execute();
		}

		weekButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				weekLayout.setVisibility(View.GONE);
				monthLayout.setVisibility(View.GONE);
				eventListLayout.setVisibility(View.GONE);
				expWeekList.setVisibility(View.VISIBLE);
				viewMode = ViewMode.WEEK;
				ArrayList<String> tempList = new ArrayList<String>();

				SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyy/MM/dd");
				SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				String startMonth = null;
				String endMonth = null;
				String startYear = null;
				String endYear = null;

				// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so adding 1 - calDay moves
				// now back to its week's Sunday. For example, on a Wednesday (4) it subtracts 3
				// days.
				int calDay = now.get(Calendar.DAY_OF_WEEK);
				now.add(Calendar.DAY_OF_MONTH, (1 - calDay));
				// Collects Sunday to Saturday as "yyyy/MM/dd" keys and records the month and year
				// of the first and last day. now ends on the Saturday, so a second click gives
				// calDay 7 and goes back 6 days to the same Sunday.
				for (int i = 0; i < 7; i++) {
					if (i != 0) {
						now.add(Calendar.DAY_OF_MONTH, 1);
					}
					if (i == 0) {
						startMonth = monthFormat.format(now.getTime());
						startYear = yearFormat.format(now.getTime());
					} else if (i == 6) {
						endMonth = monthFormat.format(now.getTime());
						endYear = yearFormat.format(now.getTime());
					}
					tempList.add(dbDateFormat.format(now.getTime()));
				}

				dbHelper = new DbHelper(CalenderActivity.this);
				try {
					weekAdapter.clear();
					// Loads the rows for all seven keys in one query and passes the keys too, so
					// the adapter has a group for each day, including days without events.
					weekAdapter.add(dbHelper.getEventDataByDateList(tempList), tempList);
				} catch (SQLException e) {
					e.printStackTrace();
				} finally {
					if (dbHelper != null) {
						dbHelper.close();
					}
				}
				weekAdapter.notifyDataSetChanged();
				// Expands every group so each day's events show without a tap.
				for (int i = 0; i < weekAdapter.getGroupCount(); i++) {
					expWeekList.expandGroup(i);
				}

				// Same month gives "Mar" and the year, two months in one year give "Mar - Apr" and
				// the year, and a week across New Year names both years. Seven consecutive days
				// cannot share a month while differing in year, so that case has no branch.
				if (startMonth.equalsIgnoreCase(endMonth) && startYear.equalsIgnoreCase(endYear)) {
					title.setText(startMonth + " " + startYear);
				} else if (!startMonth.equalsIgnoreCase(endMonth) && startYear.equalsIgnoreCase(endYear)) {
					title.setText(startMonth + " - " + endMonth + " " + startYear);
				} else if (!startMonth.equalsIgnoreCase(endMonth) && !startYear.equalsIgnoreCase(endYear)) {
					title.setText(startMonth + " " + startYear + " - " + endMonth + " " + endYear);
				}
			}
		});

		monthButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back to month mode, so previous and next move the grid by month again.
				viewMode = ViewMode.MONTH;
				monthOrWeek = "month";
				// Puts the grid adapter back into month mode before it redraws.
				adapter.setMonthorWeek(monthOrWeek);
				adapter.notifyDataSetChanged();
				handler.post(calendarUpdater); // reload the event dates
				weekLayout.setVisibility(View.VISIBLE);
				monthLayout.setVisibility(View.VISIBLE);
				eventListLayout.setVisibility(View.VISIBLE);
				expWeekList.setVisibility(View.GONE);
				// The title comes from month, which week and day paging never change, so the grid
				// returns to the month it last showed.
				title.setText(DateFormat.format("MMMM yyyy", month));
			}
		});

		dayButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewMode = ViewMode.DAY;
				weekLayout.setVisibility(View.GONE);
				monthLayout.setVisibility(View.GONE);
				eventListLayout.setVisibility(View.VISIBLE);
				expWeekList.setVisibility(View.GONE);

				ArrayList<EventDataModel> eventArrayList = new ArrayList<EventDataModel>();

				java.text.DateFormat formatter = new SimpleDateFormat("MMM dd yyyy");
				SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyy/MM/dd");

				try {
					// Resets now to the current moment, so the day view always opens on today,
					// wherever week paging left the cursor.
					now = Calendar.getInstance();
					title.setText(formatter.format(now.getTime()));

					// Same "yyyy/MM/dd" key format that parseJson stores.
					String dateKey = dbDateFormat.format(now.getTime());

					eventArrayList.clear();
					dbHelper = new DbHelper(CalenderActivity.this);
					eventArrayList.addAll(dbHelper.getEventByDate(dateKey));
					eventListAdapter.add(eventArrayList);
				} catch (SQLException e1) {
					e1.printStackTrace();
				} finally {
					if (dbHelper != null) {
						dbHelper.close();
					}
				}
				eventListAdapter.notifyDataSetChanged();
			}
		});

		today.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// if today button is clicked in Day view action will performed
				// only
				if (ViewMode.DAY == viewMode) {
					// Jumps back to today after day paging has moved now.
					now = Calendar.getInstance();
					viewMode = ViewMode.DAY;
					weekLayout.setVisibility(View.GONE);
					monthLayout.setVisibility(View.GONE);
					eventListLayout.setVisibility(View.VISIBLE);
					expWeekList.setVisibility(View.GONE);

					ArrayList<EventDataModel> eventArrayList = new ArrayList<EventDataModel>();

					java.text.DateFormat formatter = new SimpleDateFormat("MMM dd yyyy");
					SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyy/MM/dd");

					try {

						title.setText(formatter.format(now.getTime()));

						String dateKey = dbDateFormat.format(now.getTime());

						eventArrayList.clear();
						dbHelper = new DbHelper(CalenderActivity.this);
						eventArrayList.addAll(dbHelper.getEventByDate(dateKey));
						eventListAdapter.add(eventArrayList);
					} catch (SQLException e1) {
						e1.printStackTrace();
					} finally {
						if (dbHelper != null) {
							dbHelper.close();
						}
					}
					eventListAdapter.notifyDataSetChanged();
				}

			}
		});

		RelativeLayout previous = (RelativeLayout) findViewById(R.id.previous);

		previous.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Month steps need refreshCalendarMonth afterwards; the week and day methods
				// redraw their own views.
				if (ViewMode.MONTH == viewMode) {
					setPreviousMonth();
					refreshCalendarMonth();
				} else if (ViewMode.WEEK == viewMode) {
					setPreviousWeek();
				} else if (ViewMode.DAY == viewMode) {
					setPreviousDay();
				}

			}
		});

		RelativeLayout next = (RelativeLayout) findViewById(R.id.next);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ViewMode.MONTH == viewMode) {
					setNextMonth();
					refreshCalendarMonth();
				} else if (ViewMode.WEEK == viewMode) {
					setNextWeek();
				} else if (ViewMode.DAY == viewMode) {
					setNextDay();
				}

			}
		});

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
				Log.e("Click", "------------------------");
				((CalendarAdapter) parent.getAdapter()).setSelected(v);
				// CalendarAdapter.dayString holds one "yyyy-MM-dd" string per grid position, so
				// the third part of the split is the day of the month.
				String selectedGridDate = CalendarAdapter.dayString.get(position);
				String[] separatedTime = selectedGridDate.split("-");
				// Strips leading zeros, so "07" becomes "7" before parseInt.
				String gridvalueString = separatedTime[2].replaceFirst("^0*", "");
				int gridvalue = Integer.parseInt(gridvalueString);
				// navigate to next or previous month on clicking offdays.
				if (!((adapter.getMonthorWeek().equalsIgnoreCase("week")))) {
					// A day above 10 in the first eight cells is a trailing day of the previous
					// month, and a day below 7 after cell 28 is a leading day of the next month.
					// Clicking either one pages the grid to that month.
					if ((gridvalue > 10) && (position < 8)) {
						setPreviousMonth();
						refreshCalendarMonth();
					} else if ((gridvalue < 7) && (position > 28)) {
						setNextMonth();
						refreshCalendarMonth();
					}
				}
				((CalendarAdapter) parent.getAdapter()).setSelected(v);

				ArrayList<EventDataModel> eventArrayList = new ArrayList<EventDataModel>();
				dbHelper = new DbHelper(CalenderActivity.this);
				try {

					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd");
					String selectedDate = "";
					try {
						// Converts the grid's "yyyy-MM-dd" form to the database's "yyyy/MM/dd"
						// key.
						Date d = sdf.parse(selectedGridDate);
						selectedDate = sdf2.format(d);
					} catch (Exception e) {
						e.printStackTrace();
					}

					eventArrayList.clear();
					// Queries the clicked date, not now, so the list follows the grid selection.
					eventArrayList.addAll(dbHelper.getEventByDate(selectedDate));
					eventListAdapter.add(eventArrayList);
					eventListAdapter.notifyDataSetChanged();
				} catch (SQLException e) {
					e.printStackTrace();
				} finally {
					if (dbHelper != null) {
						dbHelper.close();
					}
				}

			}

		});

		back = (Button) findViewById(R.id.backofmyact);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The exit animation is set right after finish so it applies to this transition.
				CalenderActivity.this.finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});

	}

	/**
	 * Moves now back one day and lists that day's events; it does nothing outside day mode.
	 */
	protected void setPreviousDay() {
		if (ViewMode.DAY == viewMode) {
			weekLayout.setVisibility(View.GONE);
			monthLayout.setVisibility(View.GONE);
			eventListLayout.setVisibility(View.VISIBLE);
			expWeekList.setVisibility(View.GONE);
			ArrayList<EventDataModel> eventArrayList = new ArrayList<EventDataModel>();
			java.text.DateFormat formatter = new SimpleDateFormat("MMM dd yyyy");
			SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyy/MM/dd");

			try {
				// Adding to Calendar.DATE carries across month and year ends, so the first of a
				// month steps to the last day of the previous month.
				now.add(Calendar.DATE, -1);

				title.setText(formatter.format(now.getTime()));

				String dateKey = dbDateFormat.format(now.getTime());

				eventArrayList.clear();
				dbHelper = new DbHelper(this);
				eventArrayList.addAll(dbHelper.getEventByDate(dateKey));
				eventListAdapter.add(eventArrayList);
			} catch (SQLException e1) {
				e1.printStackTrace();
			} finally {
				if (dbHelper != null) {
					dbHelper.close();
				}
			}
			eventListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Moves now forward one day and lists its events; like setPreviousDay, it acts only in day
	 * mode.
	 */
	protected void setNextDay() {
		if (ViewMode.DAY == viewMode) {
			weekLayout.setVisibility(View.GONE);
			monthLayout.setVisibility(View.GONE);
			eventListLayout.setVisibility(View.VISIBLE);
			expWeekList.setVisibility(View.GONE);
			ArrayList<EventDataModel> eventArrayList = new ArrayList<EventDataModel>();
			java.text.DateFormat formatter = new SimpleDateFormat("MMM dd yyyy");
			SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyy/MM/dd");

			try {
				// The last day of a month steps to the first of the next month, and the year
				// changes after 31 December.
				now.add(Calendar.DATE, 1);

				title.setText(formatter.format(now.getTime()));

				String dateKey = dbDateFormat.format(now.getTime());

				eventArrayList.clear();
				dbHelper = new DbHelper(this);
				eventArrayList.addAll(dbHelper.getEventByDate(dateKey));
				eventListAdapter.add(eventArrayList);
			} catch (SQLException e1) {
				e1.printStackTrace();
			} finally {
				if (dbHelper != null) {
					dbHelper.close();
				}
			}
			eventListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Runs on the main thread. It rebuilds items from the stored "yyyy/MM/dd" dates in the grid's
	 * "yyyy-MM-dd" form, passes them to the adapter, then loads the list with the events for now's
	 * date.
	 */
	public Runnable calendarUpdater = new Runnable() {

		@Override
		public void run() {
			Log.e("Strat", "-----**--------------**-----------");
			items.clear();
			dbHelper = new DbHelper(CalenderActivity.this);
			ArrayList<String> date = new ArrayList<String>();
			try {
				date.addAll(dbHelper.getEventDate());
			} catch (SQLException e1) {
				e1.printStackTrace();
			} finally {
				if (dbHelper != null) {
					dbHelper.close();
				}
			}

			if (date.size() > 0) {

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd");

				// The outer loop runs seven times over every date, so with n stored dates items
				// ends up with 7n entries, each date repeated seven times, and itemmonth moves
				// forward a week. A date that fails to parse is logged and left out.
				for (int i = 0; i < 7; i++) {
					itemmonth.add(GregorianCalendar.DATE, 1);
					for (int j = 0; j < date.size(); j++) {
						try {
							Date d = sdf2.parse(date.get(j));
							items.add(sdf.format(d));
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}

				}

				// Skipped when there are no stored dates, so setItems is not called in that case.
				adapter.setItems(items);

			}
			adapter.notifyDataSetChanged();

			ArrayList<EventDataModel> eventArrayList = new ArrayList<EventDataModel>();
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd");
			// The list follows the day cursor now, not the month the grid shows.
			String dateKey = sdf2.format(now.getTime());
			eventArrayList.clear();
			dbHelper = new DbHelper(CalenderActivity.this);
			// This query has no catch block, so an SQLException here propagates out of run.
			eventArrayList.addAll(dbHelper.getEventByDate(dateKey));
			dbHelper.close();
			eventListAdapter.add(eventArrayList);
		}

	};

	/**
	 * Steps month forward only in month mode. From December it sets 1 January of the next year
	 * directly; any other month goes through add.
	 */
	protected void setNextMonth() {
		if (ViewMode.MONTH == viewMode) {
			if (month.get(GregorianCalendar.MONTH) == month
					.getActualMaximum(GregorianCalendar.MONTH)) {
				month.set((month.get(GregorianCalendar.YEAR) + 1),
						month.getActualMinimum(GregorianCalendar.MONTH), 1);
			} else {
				// add keeps the day within the new month, so Jan 31 becomes Feb 28
				month.add(GregorianCalendar.MONTH, 1);
			}
		}
	}

	/**
	 * Steps month back only in month mode. From January it sets 1 December of the previous year;
	 * otherwise add clamps the day, so the 31st of a month before a 30-day month becomes the 30th.
	 */
	protected void setPreviousMonth() {
		if (ViewMode.MONTH == viewMode) {
			if (month.get(GregorianCalendar.MONTH) == month
					.getActualMinimum(GregorianCalendar.MONTH)) {
				month.set((month.get(GregorianCalendar.YEAR) - 1),
						month.getActualMaximum(GregorianCalendar.MONTH), 1);
			} else {
				month.add(GregorianCalendar.MONTH, -1);
			}
		}

	}

	/**
	 * Shows the week before the one on screen. now starts on the shown Saturday, moves back seven
	 * days to the previous Saturday, and then 1 - 7 = -6 days to that week's Sunday. From there it
	 * collects and queries the seven days as the week button does.
	 */
	public void setPreviousWeek() {
		ArrayList<String> tempList = new ArrayList<String>();

		SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyy/MM/dd");
		SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
		SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
		String startMonth = null;
		String endMonth = null;
		String startYear = null;
		String endYear = null;

		if (ViewMode.WEEK == viewMode) {

			// If day paging last moved now to a weekday, the realignment below still lands on the
			// Sunday of the week before.
			now.add(Calendar.WEEK_OF_YEAR, -1);
			int calDay = now.get(Calendar.DAY_OF_WEEK);
			now.add(Calendar.DAY_OF_MONTH, (1 - calDay));

			for (int i = 0; i < 7; i++) {
				if (i != 0) {
					now.add(Calendar.DAY_OF_MONTH, 1);
				}

				if (i == 0) {
					startMonth = monthFormat.format(now.getTime());
					startYear = yearFormat.format(now.getTime());
				} else if (i == 6) {
					endMonth = monthFormat.format(now.getTime());
					endYear = yearFormat.format(now.getTime());
				}
				tempList.add(dbDateFormat.format(now.getTime()));
			}

			// getting data from database for events
			dbHelper = new DbHelper(CalenderActivity.this);
			try {
				weekAdapter.clear();
				weekAdapter.add(dbHelper.getEventDataByDateList(tempList),
						tempList);
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				if (dbHelper != null) {
					dbHelper.close();
				}
			}
			weekAdapter.notifyDataSetChanged();
			for (int i = 0; i < weekAdapter.getGroupCount(); i++) {
				expWeekList.expandGroup(i);
			}

			// Uses the same title rules as the week button.
			if (startMonth.equalsIgnoreCase(endMonth) && startYear.equalsIgnoreCase(endYear)) {
				title.setText(startMonth + " " + startYear);
			} else if (!startMonth.equalsIgnoreCase(endMonth) && startYear.equalsIgnoreCase(endYear)) {
				title.setText(startMonth + " - " + endMonth + " " + startYear);
			} else if (!startMonth.equalsIgnoreCase(endMonth) && !startYear.equalsIgnoreCase(endYear)) {
				title.setText(startMonth + " " + startYear + " - " + endMonth + " " + endYear);
			}
		}
	}

	/**
	 * Shows the week after the one on screen. From the shown Saturday it adds seven days, then
	 * goes back six to that week's Sunday, and the loop leaves now on the new Saturday for the
	 * next step.
	 */
	public void setNextWeek() {

		ArrayList<String> tempList = new ArrayList<String>();

		SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyy/MM/dd");
		SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
		SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
		String startMonth = null;
		String endMonth = null;
		String startYear = null;
		String endYear = null;
		if (ViewMode.WEEK == viewMode) {

			// Week steps depend on now being left inside the shown week by the previous view.
			now.add(Calendar.WEEK_OF_YEAR, 1);
			int calDay = now.get(Calendar.DAY_OF_WEEK);
			now.add(Calendar.DAY_OF_MONTH, (1 - calDay));

			for (int i = 0; i < 7; i++) {
				if (i != 0) {
					now.add(Calendar.DAY_OF_MONTH, 1);
				}

				if (i == 0) {
					startMonth = monthFormat.format(now.getTime());
					startYear = yearFormat.format(now.getTime());
				} else if (i == 6) {
					endMonth = monthFormat.format(now.getTime());
					endYear = yearFormat.format(now.getTime());
				}
				tempList.add(dbDateFormat.format(now.getTime()));
			}

			// getting data from database for events
			dbHelper = new DbHelper(CalenderActivity.this);
			try {
				weekAdapter.clear();
				weekAdapter.add(dbHelper.getEventDataByDateList(tempList),
						tempList);
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				if (dbHelper != null) {
					dbHelper.close();
				}
			}
			weekAdapter.notifyDataSetChanged();
			for (int i = 0; i < weekAdapter.getGroupCount(); i++) {
				expWeekList.expandGroup(i);
			}

			// Uses the same title rules as the week button.
			if (startMonth.equalsIgnoreCase(endMonth) && startYear.equalsIgnoreCase(endYear)) {
				title.setText(startMonth + " " + startYear);
			} else if (!startMonth.equalsIgnoreCase(endMonth) && startYear.equalsIgnoreCase(endYear)) {
				title.setText(startMonth + " - " + endMonth + " " + startYear);
			} else if (!startMonth.equalsIgnoreCase(endMonth) && !startYear.equalsIgnoreCase(endYear)) {
				title.setText(startMonth + " " + startYear + " - " + endMonth + " " + endYear);
			}
		}

	}

	/**
	 * After a month step it has the adapter recompute the grid days for month, redraws, queues
	 * calendarUpdater to reapply the event markers after this click returns, and updates the
	 * title.
	 */
	public void refreshCalendarMonth() {

		adapter.refreshMonths();
		adapter.notifyDataSetChanged();
		handler.post(calendarUpdater); // reload the event dates

		title.setText(DateFormat.format("MMMM yyyy", month));
	}

	/**
	 * Expects a JSON array of objects that each carry one column name mapped to an array of
	 * values. Each value is appended through the matching Event setter, and the k-th entries of
	 * all columns are later joined into row k. If the text is not a JSON array, nothing is deleted
	 * or redrawn.
	 */
	void parseJson(String result) {

		// One Event gathers every column; its getters are read as lists indexed by row.
		Event event = new Event();
		try {
			JSONArray arr = new JSONArray(result);

			for (int i = 0; i < arr.length(); i++) {

				JSONObject t_obj = arr.getJSONObject(i);

				// The else-if chain reads only the first of these keys that an object has, in this
				// order.
				if (!(t_obj.isNull("eventid"))) {
					JSONArray array = t_obj.getJSONArray("eventid");
					for (int j = 0; j < array.length(); j++) {
						event.setEventid(array.getString(j));

					}

				} else if (!(t_obj.isNull("eventcategory"))) {
					JSONArray array_category = t_obj.getJSONArray("eventcategory");
					for (int j = 0; j < array_category.length(); j++) {
						event.setEventcategory(array_category.getString(j));

					}
				} else if (!(t_obj.isNull("eventname"))) {
					JSONArray array_name = t_obj.getJSONArray("eventname");
					for (int j = 0; j < array_name.length(); j++) {
						event.setEventname(array_name.getString(j));

					}
				} else if (!(t_obj.isNull("date"))) {
					JSONArray array_date = t_obj.getJSONArray("date");
					for (int j = 0; j < array_date.length(); j++) {
						String dateStr = array_date.getString(j);

						// The server sends "dd/MM/yyyy". It is stored as "yyyy/MM/dd", the key
						// format the database lookups use. For example, "07/03/yyyy" becomes
						// "yyyy/03/07". A date that cannot be parsed is stored as it came, so
						// the columns stay aligned.
						java.text.DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy",
								Locale.ENGLISH);
						Date date = null;
						try {
							date = formatter.parse(dateStr);
							SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy/MM/dd");
							String formattedDate = dbFormat.format(date);
							event.setDate(formattedDate);
						} catch (ParseException e) {
							e.printStackTrace();
							event.setDate(dateStr);
						}
					}
				} else if (!(t_obj.isNull("starttime"))) {
					JSONArray array_time = t_obj.getJSONArray("starttime");
					for (int j = 0; j < array_time.length(); j++) {
						event.setStarttime(array_time.getString(j));

					}
				} else if (!(t_obj.isNull("endtime"))) {
					JSONArray array_endtime = t_obj.getJSONArray("endtime");
					for (int j = 0; j < array_endtime.length(); j++) {
						event.setEndtime(array_endtime.getString(j));

					}
				} else if (!(t_obj.isNull("venue"))) {
					JSONArray array_venue = t_obj.getJSONArray("venue");
					for (int j = 0; j < array_venue.length(); j++) {
						event.setVenue(array_venue.getString(j));

					}
				} else if (!(t_obj.isNull("description"))) {
					JSONArray array_desc = t_obj.getJSONArray("description");
					for (int j = 0; j < array_desc.length(); j++) {
						event.setDescription(array_desc.getString(j));

					}
				} else if (!(t_obj.isNull("fees"))) {
					JSONArray array_fees = t_obj.getJSONArray("fees");
					for (int j = 0; j < array_fees.length(); j++) {
						event.setFees(array_fees.getString(j));

					}
				} else if (!(t_obj.isNull("contactpersonsname"))) {
					JSONArray array_cntctName = t_obj.getJSONArray("contactpersonsname");
					for (int j = 0; j < array_cntctName.length(); j++) {
						event.setContactpersonsname(array_cntctName.getString(j));

					}
				} else if (!(t_obj.isNull("contactpersonsno."))) {
					JSONArray array_cntctNo = t_obj.getJSONArray("contactpersonsno.");
					for (int j = 0; j < array_cntctNo.length(); j++) {
						event.setContactpersonsno(array_cntctNo.getString(j));

					}
				} else if (!(t_obj.isNull("contactpersonsemail"))) {
					JSONArray array_cntctMail = t_obj.getJSONArray("contactpersonsemail");
					for (int j = 0; j < array_cntctMail.length(); j++) {
						event.setContactpersonsemail(array_cntctMail.getString(j));

					}
				} else if (!(t_obj.isNull("eventimage"))) {
					JSONArray array_image = t_obj.getJSONArray("eventimage");
					for (int j = 0; j < array_image.length(); j++) {
						event.setEventimage(array_image.getString(j));

					}
				}

			}

			// deleteEvent empties the table first, so afterwards it holds only this download.
			try {
				dbHelper = new DbHelper(CalenderActivity.this);
				dbHelper.deleteEvent();

				// The number of event ids sets the row count. If another column is shorter, get(k)
				// throws, the catch logs it, and the rows already inserted stay.
				for (int k = 0; k < event.getEventid().size(); k++) {
					dbHelper.insertEvent(event.getEventname().get(k), event.getDate().get(k),
							event.getFees().get(k), event.getEventcategory().get(k),
							event.getEventid().get(k), event.getStarttime().get(k),
							event.getEndtime().get(k), event.getVenue().get(k),
							event.getDescription().get(k),
							event.getContactpersonsname().get(k),
							event.getContactpersonsno().get(k),
							event.getContactpersonsemail().get(k),
							event.getEventimage().get(k));

				}
			} catch (Exception e) {
				Log.e("Error", e.toString());
				e.printStackTrace();
			} finally {
				if (dbHelper != null) {
					dbHelper.close();
				}
			}

			// Runs only when the response parsed. It attaches the grid adapter again and queues
			// calendarUpdater so the new dates appear.
			gridview = (GridView) findViewById(R.id.gridview);
			gridview.setAdapter(adapter);

			handler = new Handler();

			handler.post(calendarUpdater);

			title.setText(DateFormat.format("MMMM yyyy", month));

		} catch (JSONException e) {
			// A malformed response ends here before deleteEvent, so the stored events stay.
			e.printStackTrace();
		}

	}

	/**
	 * Loads the event dates into items off the main thread behind a progress dialog. onPreExecute
	 * clears items and shows the dialog, doInBackground fills them, and onPostExecute attaches the
	 * grid adapter and dismisses the dialog.
	 */
	class Populate extends AsyncTask<Void, Void, Void> {
		ProgressDialog pd = null;

		/**
		 * Builds items the same way calendarUpdater does, seven copies per date, and hands them to
		 * the adapter only if there are dates.
		 */
		@Override
		protected Void doInBackground(Void... params) {

			dbHelper = new DbHelper(CalenderActivity.this);
			ArrayList<String> date = new ArrayList<String>();
			try {
				date.addAll(dbHelper.getEventDate());
			} catch (SQLException e1) {
				e1.printStackTrace();
			} finally {
				if (dbHelper != null) {
					dbHelper.close();
				}
			}

			if (date.size() > 0) {

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd");

				for (int i = 0; i < 7; i++) {
					itemmonth.add(GregorianCalendar.DATE, 1);
					for (int j = 0; j < date.size(); j++) {
						try {
							Date d = sdf2.parse(date.get(j));
							items.add(sdf.format(d));
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}

				}

				adapter.setItems(items);

			}
			return null;
		}

		/**
		 * pd was created in onPreExecute, which AsyncTask runs before doInBackground, so it is set
		 * by the time this runs.
		 */
		@Override
		protected void onPostExecute(Void result) {

			gridview = (GridView) findViewById(R.id.gridview);
			gridview.setAdapter(adapter);
			pd.dismiss();

			super.onPostExecute(result);

		}

		/**
		 * Runs on the main thread before the background work, so items starts empty and the dialog
		 * is showing first.
		 */
		@Override
		protected void onPreExecute() {
			items.clear();
			pd = ProgressDialog.show(CalenderActivity.this, "", "Loading ...");
			super.onPreExecute();
		}

	}
}
