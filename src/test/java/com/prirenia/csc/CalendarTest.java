/*
 * Robolectric tests for the calendar screen, opened by tapping the home page's calendar button.
 * They check the month grid, the week and day views and the previous, next and today controls
 * against an Event sheet seeded with four events at day offsets -3, 0, 2 and 40 from now. Expected
 * dates are computed from Calendar.getInstance when each assertion runs, so every check follows
 * the real current date.
 */
package com.prirenia.csc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.prirenia.adapter.CalendarAdapter;
import com.prirenia.database.DbHelper;
import com.prirenia.model.EventDataModel;
import com.prirenia.stub.Host;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

public class CalendarTest extends AppTestBase {
    private CalenderActivity calendar;
    private GridView grid;

    @Before
    public void openCalendar() throws Exception {
        // Each event's day offset matches the days the tests later expect it on: Past Fair three
        // days back, Today Talk today, Quiz Night in two days and Winter Ball forty days ahead.
        sheet("Event", EventTest.HEADER, EventTest.event("1", "Social", "Past Fair", -3, ""), EventTest.event("2", "Talk", "Today Talk", 0, ""),
                EventTest.event("3", "Quiz", "Quiz Night", 2, ""), EventTest.event("4", "Social", "Winter Ball", 40, ""));
        // Keeps the opened screen and its month grid for every test in this class.
        calendar = (CalenderActivity) tapToOpen(open(EOhomepage.class), R.id.calender);
        grid = calendar.findViewById(R.id.gridview);
    }

    private static String format(Calendar c, String pattern) {
        // Locale.US keeps month names in English whatever the device locale, matching the titles
        // the screen shows.
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }

    private static Calendar shifted(int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(field, amount);
        return c;
    }

    private void tap(int id) {
        calendar.findViewById(id).performClick();
        Host.settle();
    }

    /**
     * Reads event names from the list adapter's items rather than from row views; each item is
     * cast to EventDataModel.
     */
    private List<String> listed() {
        ListView list = calendar.findViewById(R.id.listViewEvent);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((EventDataModel) list.getAdapter().getItem(i)).getEventname());
        }
        return names;
    }

    private void tapCell(int position) {
        // Builds a fresh cell with getView and passes it to performItemClick, so the grid's
        // item-click listener runs for that position.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
        Host.settle();
    }

    @Test
    public void theMonthGridMarksEventDaysAndADayTapListsItsEvents() {
        assertEquals(format(Calendar.getInstance(), "MMMM yyyy"), text(calendar, R.id.title));
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Gap between Sunday and the 1st, 0 to 6: a month starting on Wednesday (DAY_OF_WEEK 4)
        // gives 3, so the grid begins three days before the 1st.
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        first.add(Calendar.DAY_OF_MONTH, -offset);
        assertEquals(42, grid.getAdapter().getCount());
        List<String> eventDays = List.of(format(shifted(Calendar.DATE, -3), "yyyy-MM-dd"), format(Calendar.getInstance(), "yyyy-MM-dd"),
                format(shifted(Calendar.DATE, 2), "yyyy-MM-dd"), format(shifted(Calendar.DATE, 40), "yyyy-MM-dd"));
        // Steps through the 42 cells together with first, so cell i must hold first plus i days
        // and show the icon only on event days.
        for (int i = 0; i < 42; i++) {
            String date = format(first, "yyyy-MM-dd");
            assertEquals(date, CalendarAdapter.dayString.get(i));
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(date, eventDays.contains(date) ? View.VISIBLE : View.INVISIBLE, cell.findViewById(R.id.date_icon).getVisibility());
            first.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The list opens on today's events.
        assertEquals(List.of("Today Talk"), listed());
        for (String day : List.of(eventDays.get(0), eventDays.get(2))) {
            int cell = CalendarAdapter.dayString.indexOf(day);
            int dayOfMonth = Integer.parseInt(day.substring(8));
            // Taps only a cell that belongs to the shown month: a day above 10 in the first eight
            // cells, or below 7 after cell 28, belongs to a neighbouring month, and tapping that
            // would change the month, as the check at the end shows.
            if (cell >= 0 && !(dayOfMonth > 10 && cell < 8) && !(dayOfMonth < 7 && cell > 28)) {
                tapCell(cell);
                // The -3 day is tried before the +2 day, and break stops after the first cell that
                // qualifies.
                assertEquals(day.equals(eventDays.get(0)) ? List.of("Past Fair") : List.of("Quiz Night"), listed());
                // 0xFFFFE082 is Color.rgb(255, 224, 130), the selected-cell colour; another cell
                // (1 when cell 0 was tapped) must stay at 0, which is Color.TRANSPARENT.
                assertEquals(0xFFFFE082, ((ColorDrawable) grid.getAdapter().getView(cell, null, grid).getBackground()).getColor());
                assertEquals(0, ((ColorDrawable) grid.getAdapter().getView(cell == 0 ? 1 : 0, null, grid).getBackground()).getColor());
                break;
            }
        }

        // First cell after the month's last day is offset plus days in the month: offset 3 with 31
        // days gives 34; offset 0 with 28 days gives 28, which is raised to 29 and is still a day
        // of the next month.
        int nextMonthCell = Math.max(29, offset + Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH));
        tapCell(nextMonthCell);
        // Tapping a day of the next month moves the title to that month.
        assertEquals(format(shifted(Calendar.MONTH, 1), "MMMM yyyy"), text(calendar, R.id.title));
    }

    @Test
    public void previousAndNextMoveByMonthAcrossTheYearEnd() {
        // Starting one month back, i = 0 returns to the current month and i = 12 ends a year
        // ahead, so the loop always crosses a year end.
        tap(R.id.previous);
        assertEquals(format(shifted(Calendar.MONTH, -1), "MMMM yyyy"), text(calendar, R.id.title));
        for (int i = 0; i <= 12; i++) {
            tap(R.id.next);
            Calendar expected = Calendar.getInstance();
            expected.set(Calendar.DAY_OF_MONTH, 1);
            expected.add(Calendar.MONTH, i);
            assertEquals(format(expected, "MMMM yyyy"), text(calendar, R.id.title));
            // The 1st must sit at cell DAY_OF_WEEK minus SUNDAY: a month starting on Friday (6)
            // has its 1st at cell 5.
            assertEquals(format(expected, "yyyy-MM-01"), CalendarAdapter.dayString.get(
                    expected.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        }
        // Sets the screen's month field to the 31st of a 31-day month; stepping forward must land
        // in the shorter next month rather than skip past it.
        calendar.month.set(2027, Calendar.JANUARY, 31);
        tap(R.id.next);
        assertEquals("February 2027", text(calendar, R.id.title));
        // Likewise the 31st stepped back a month must land in the shorter month before it.
        calendar.month.set(2027, Calendar.MARCH, 31);
        tap(R.id.previous);
        assertEquals("February 2027", text(calendar, R.id.title));
    }

    @Test
    public void withTheServiceDownARefreshKeepsTheEventsAndAnEmptyCalendarStillMoves() {
        // With the sheets unreachable, a refresh and the day view must still list today's event.
        serviceDown();
        tap(R.id.imageViewCalMsg);
        tap(R.id.imageButtonDay);
        assertEquals(List.of("Today Talk"), listed());

        // Deletes the stored events and reopens the screen with the service still down; the empty
        // calendar must still step to the next month.
        DbHelper db = new DbHelper(calendar);
        db.deleteEvent();
        db.close();
        calendar = open(CalenderActivity.class);
        tap(R.id.imageButtonMonth);
        tap(R.id.next);
        assertEquals(format(shifted(Calendar.MONTH, 1), "MMMM yyyy"), text(calendar, R.id.title));
    }

    /**
     * Expected week title for the seven days starting at sunday: different years give each month
     * with its year, as in Dec Y - Jan Y+1; two months in one year give Mar - Apr Y; a single
     * month gives Mar Y.
     */
    private String weekTitle(Calendar sunday) {
        Calendar saturday = (Calendar) sunday.clone();
        saturday.add(Calendar.DATE, 6);
        String start = format(sunday, "MMM"), end = format(saturday, "MMM");
        String startYear = format(sunday, "yyyy"), endYear = format(saturday, "yyyy");
        if (!startYear.equals(endYear)) {
            return start + " " + startYear + " - " + end + " " + endYear;
        }
        return start.equals(end) ? start + " " + startYear : start + " - " + end + " " + startYear;
    }

    @Test
    public void weekViewGroupsSevenDaysAndMovesByWeek() {
        // The week view is expected after two taps on its button.
        tap(R.id.imageButtonWeek);
        tap(R.id.imageButtonWeek);
        Calendar sunday = Calendar.getInstance();
        // Moves back to this week's Sunday: a Wednesday (DAY_OF_WEEK 4) adds -3 days.
        sunday.add(Calendar.DATE, Calendar.SUNDAY - sunday.get(Calendar.DAY_OF_WEEK));
        ExpandableListAdapter week = ((android.widget.ExpandableListView) calendar.findViewById(R.id.explistViewWeek)).getExpandableListAdapter();
        assertEquals(7, week.getGroupCount());
        assertEquals(weekTitle(sunday), text(calendar, R.id.title));
        // Group index of today, 0 for Sunday up to 6 for Saturday; today's group holds the one
        // event dated today and is labelled with the date as yyyy/MM/dd.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        assertEquals(1, week.getChildrenCount(today));
        assertEquals(format(Calendar.getInstance(), "yyyy/MM/dd"), week.getGroup(today));
        // Sixty weekly steps cover more than a year, so titles spanning month and year ends are
        // checked too.
        for (int i = 0; i < 60; i++) {
            tap(R.id.next);
            sunday.add(Calendar.DATE, 7);
            assertEquals(weekTitle(sunday), text(calendar, R.id.title));
            assertEquals(format(sunday, "yyyy/MM/dd"), week.getGroup(0));
        }
        tap(R.id.previous);
        sunday.add(Calendar.DATE, -7);
        assertEquals(weekTitle(sunday), text(calendar, R.id.title));
        assertEquals(7, week.getGroupCount());

        // Switching to month view after moving through the weeks must show the current month
        // again.
        tap(R.id.imageButtonMonth);
        assertEquals(format(Calendar.getInstance(), "MMMM yyyy"), text(calendar, R.id.title));
        tap(R.id.next);
        assertEquals(format(shifted(Calendar.MONTH, 1), "MMMM yyyy"), text(calendar, R.id.title));
    }

    @Test
    public void dayViewMovesByDayAndTodayReturns() {
        tap(R.id.imageButtonDay);
        assertEquals(format(Calendar.getInstance(), "MMM dd yyyy"), text(calendar, R.id.title));
        assertEquals(List.of("Today Talk"), listed());
        tap(R.id.next);
        tap(R.id.next);
        // Two next taps land on the day of Quiz Night.
        assertEquals(format(shifted(Calendar.DATE, 2), "MMM dd yyyy"), text(calendar, R.id.title));
        assertEquals(List.of("Quiz Night"), listed());
        for (int i = 0; i < 5; i++) {
            // Five previous taps go from +2 to -3, the day of Past Fair.
            tap(R.id.previous);
        }
        assertEquals(format(shifted(Calendar.DATE, -3), "MMM dd yyyy"), text(calendar, R.id.title));
        assertEquals(List.of("Past Fair"), listed());
        tap(R.id.textViewToday);
        assertEquals(format(Calendar.getInstance(), "MMM dd yyyy"), text(calendar, R.id.title));
        // No Host.settle runs between these clicks, so each click must change the title at once;
        // 366 steps cover a full year.
        for (int i = 1; i <= 366; i++) {
            calendar.findViewById(R.id.next).performClick();
            assertEquals(format(shifted(Calendar.DATE, i), "MMM dd yyyy"), text(calendar, R.id.title));
        }
        // No event falls 366 days ahead, so the list is empty until Today brings back today's
        // event.
        assertEquals(List.of(), listed());
        tap(R.id.textViewToday);
        assertEquals(List.of("Today Talk"), listed());

        ((ListView) calendar.findViewById(R.id.listViewEvent)).performItemClick(null, 0, 0);
        // Clicking the first row starts the details screen, which must show that event's name.
        Activity details = openStarted(calendar);
        assertEquals("Today Talk", text(details, R.id.textViewName));

        // Back in month view, previous must show last month even though the day view had moved.
        tap(R.id.imageButtonMonth);
        tap(R.id.previous);
        assertEquals(format(shifted(Calendar.MONTH, -1), "MMMM yyyy"), text(calendar, R.id.title));
    }
}
