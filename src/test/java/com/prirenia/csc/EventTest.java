/*
 * Tests the events screens against an "Event" sheet whose rows are dated relative to today. The
 * list groups upcoming events by category and reloads from a changed sheet. Search matches part of
 * a name. The details screen fills its fields, adds a calendar entry with a reminder, and copes
 * with an empty phone and a failed image. Every test starts from the three rows that events()
 * writes before it runs, so any expected name, category or position here depends on those rows and
 * their order.
 */
package com.prirenia.csc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.prirenia.stub.Host;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class EventTest extends AppTestBase {
    /**
     * Tab-separated column names; event() joins its fields in exactly this order, so a new or
     * moved column must change both together.
     */
    static final String HEADER = "eventid\teventcategory\teventname\tdate\tstarttime\tendtime\tvenue\tdescription\tfees\t"
            + "contactpersonsname\tcontactpersonsno.\tcontactpersonsemail\teventimage";

    /** The date so many days from today, as the sheet writes it (dd/MM/yyyy) or in another pattern. */
    static String day(int fromToday, String pattern) {
        // Calendar.add rolls the month and year as needed, so on the 30th of December a fromToday
        // of 2 formats as the 1st of January of the next year.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        // Locale.US keeps "MMM" month abbreviations in English whatever the machine's locale, so
        // expected strings match the screens' formatted dates.
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }

    /**
     * Builds one sheet row with fixed times 19:30:00 to 22:00:00, a venue, fees of 1500 and a
     * description of the name plus " for members"; only id, category, name, date offset and phone
     * vary, and an empty phone is allowed.
     */
    static String event(String id, String category, String name, int fromToday, String phone) {
        return String.join("\t", id, category, name, day(fromToday, "dd/MM/yyyy"), "19:30:00", "22:00:00", "Ballroom",
                name + " for members", "1500", "Priya Sen", phone, "events@club.example", "http://data.example/img/gala.png");
    }

    @Before
    public void events() throws Exception {
        // Three rows: one three days in the past, one two days ahead, and one ten days ahead with
        // no phone and its image name switched to missing.png, which the details test relies on
        // for the failed download.
        sheet("Event", HEADER, event("1", "Social", "Autumn Fair", -3, "9830012345"), event("2", "Social", "Christmas Gala", 2, "9830012345"),
                event("3", "Quiz", "Quiz Night", 10, "").replace("gala.png", "missing.png"));
    }

    /**
     * Walks every group and gathers the child names only under the group whose label equals
     * category, so a category that is absent yields an empty list rather than an error.
     */
    private static List<String> group(ExpandableListView list, String category) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> names = new ArrayList<String>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (adapter.getGroup(g).equals(category)) {
                for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                    // Child views are built with a null convertView, so each name is read from a
                    // freshly inflated row.
                    names.add(text(adapter.getChildView(g, c, false, null, list), R.id.childNameEvnt));
                }
            }
        }
        return names;
    }

    @Test
    public void upcomingEventsByCategoryAndRefresh() throws Exception {
        Activity events = tapToOpen(open(EOhomepage.class), R.id.events);
        ExpandableListView list = events.findViewById(R.id.expListViewEvent);
        // The row dated three days back appears in no group, so only upcoming events are listed.
        assertEquals(List.of("Christmas Gala"), group(list, "Social"));
        assertEquals(List.of("Quiz Night"), group(list, "Quiz"));

        // Replaces the sheet: the first row has its date blanked by replacing the formatted date
        // with "", the Quiz row is dropped and a Sports row is added.
        sheet("Event", HEADER, event("5", "Social", "Date To Come", 1, "").replace(day(1, "dd/MM/yyyy"), ""),
                event("2", "Social", "Christmas Gala", 2, ""), event("4", "Sports", "Tennis Open", 5, ""));
        // After the click and settle, the same list shows the new sheet: Sports appears, the row
        // with no date is left out of Social, and Quiz is empty.
        events.findViewById(R.id.imageViewEventMsg).performClick();
        Host.settle();
        assertEquals(List.of("Tennis Open"), group(list, "Sports"));
        assertEquals(List.of("Christmas Gala"), group(list, "Social"));
        assertEquals(List.of(), group(list, "Quiz"));

        // With group 0 expanded, flat position 0 is the group header and position 1 its first
        // child, so the click opens an event's details.
        list.expandGroup(0);
        list.performItemClick(null, 1, 0);
        Activity details = openStarted(events);
        assertEquals(EventDetailsActivity.class, details.getClass());
    }

    @Test
    public void searchFindsByPartOfTheName() {
        Activity search = tapToOpen(open(EventActivity.class), R.id.imageviewEvntSearch);
        EditText text = search.findViewById(R.id.editTextEvntSerch);
        ListView results = search.findViewById(R.id.ListViewEvent);
        // Lower-case "gala" finds "Christmas Gala", so matching ignores case.
        text.setText("gala");
        assertEquals(1, results.getAdapter().getCount());
        View row = results.getAdapter().getView(0, null, results);
        assertEquals("Christmas Gala", text(row, R.id.childNameEvnt));
        // The list shows the date as "dd MMM yyyy" and the start time cut to hours and minutes,
        // though the sheet stores dd/MM/yyyy and seconds.
        assertEquals(day(2, "dd MMM yyyy"), text(row, R.id.childDate));
        assertEquals("19:30", text(row, R.id.childTime));
        // An empty query lists nothing rather than every event.
        text.setText("");
        assertEquals(0, results.getAdapter().getCount());
        // "i" is in all three names, including the past event, so search is not limited to
        // upcoming rows; position 2 is the Quiz row, matching the sheet's order.
        text.setText("i");
        assertEquals(3, results.getAdapter().getCount());
        results.performItemClick(null, 2, 0);
        Activity details = openStarted(search);
        assertEquals("Quiz Night", text(details, R.id.textViewName));
    }

    @Test
    public void detailsShowTheEventAndTheReminderAddsItOnItsDay() throws Exception {
        open(EventActivity.class);
        System.setProperty("club.pause", "200");
        // EVENT_ID "2" selects the Christmas Gala row written by events().
        Activity details = open(EventDetailsActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(),
                EventDetailsActivity.class).putExtra("EVENT_ID", "2"));
        assertEquals("Christmas Gala", text(details, R.id.textViewName));
        assertEquals(day(2, "dd MMM yyyy"), text(details, R.id.textViewDate));
        assertEquals("19:30:00", text(details, R.id.textViewSrtTime));
        assertEquals("Venue: Ballroom", text(details, R.id.textViewVenue));
        assertEquals("Fees: 1500", text(details, R.id.textViewFee));
        assertEquals("Priya Sen", text(details, R.id.textViewContct));
        assertNotNull(bitmap(details.getWindow().getDecorView(), R.id.imageViewEvent));
        // textViewNo is visible for this event, which has a phone, and gone for the Quiz event,
        // whose phone is empty.
        assertEquals(View.VISIBLE, details.findViewById(R.id.textViewNo).getVisibility());

        // Clicking the end-time view adds the event to the calendar; the expected DTSTART is 19:15
        // on the event's day, fifteen minutes before the 19:30 start.
        details.findViewById(R.id.textViewEndTime).performClick();
        assertEquals("Event successfully added to calendar", dialogMessage());
        Cursor event = details.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null);
        assertTrue(event.moveToFirst());
        long start = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).parse(day(2, "dd/MM/yyyy") + " 19:15").getTime();
        assertEquals(start, event.getLong(event.getColumnIndex(CalendarContract.Events.DTSTART)));
        assertEquals("Christmas Gala", event.getString(event.getColumnIndex(CalendarContract.Events.TITLE)));
        assertEquals("the device's calendar", 1, event.getLong(event.getColumnIndex(CalendarContract.Events.CALENDAR_ID)));
        Cursor reminder = details.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI, null, null, null, null);
        assertTrue(reminder.moveToFirst());
        // The reminder's EVENT_ID must equal the inserted event's _id, so the reminder belongs to
        // that entry.
        assertEquals(event.getLong(event.getColumnIndex("_id")), reminder.getLong(reminder.getColumnIndex(CalendarContract.Reminders.EVENT_ID)));

        Activity quiz = open(EventDetailsActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(),
                EventDetailsActivity.class).putExtra("EVENT_ID", "3"));
        assertEquals(View.GONE, quiz.findViewById(R.id.textViewNo).getVisibility());
        assertNull("a failed download shows no image", bitmap(quiz.getWindow().getDecorView(), R.id.imageViewEvent));
        // A failed image download leaves no bitmap and stores "" under the image URL in the
        // "imglistEvent" preferences.
        assertEquals("", quiz.getSharedPreferences("imglistEvent", Context.MODE_PRIVATE).getString("http://data.example/img/missing.png", null));
    }
}
