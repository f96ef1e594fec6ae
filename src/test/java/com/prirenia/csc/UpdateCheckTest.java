/*
 * Tests the update flags read from sheet "14", stored through PreferenceData as a comma-joined
 * string. A flag that differs from the stored one, or that was never stored, clears only its own
 * tables on the next start. The facility screen and VersionUpdateService act on the facilities
 * flag too. The flags test restores the sheet and the stored flags after each case, so the next
 * case starts from the same baseline.
 */
package com.prirenia.csc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.GridView;

import com.prirenia.database.DbHelper;
import com.prirenia.service.VersionUpdateService;
import com.prirenia.stub.Host;
import com.prirenia.util.PreferenceData;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class UpdateCheckTest extends AppTestBase {
    /**
     * The flag values the sheet holds at the start; the first open stores them as "E1,F1,M1,I1".
     */
    private static final String[] FLAGS = {"E1", "F1", "M1", "I1"};

    /** Rows in events, facilities, members, info and committee. */
    private static int[] counts() {
        // The finally block closes the helper even if a query throws; the order of the five counts
        // is the order the expected arrays below use.
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        try {
            return new int[] {db.getEventCategory().size(), db.getFacilityCount(), db.getDirectoryCount(),
                    db.getInfoCount(), db.getCommitteeCount()};
        } finally {
            db.close();
        }
    }

    /**
     * Empties all five tables, then inserts one row into each, so counts() reads [1, 1, 1, 1, 1]
     * before any flag changes.
     */
    private static void fillTables() {
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        db.deleteEvent();
        db.deleteFacility();
        db.deleteMember();
        db.deleteInfo();
        db.deleteCommittee();
        db.insertEvent("Quiz", "2030/01/01", "0", "Quiz", "9", "19:00:00", "21:00:00", "Hall", "", "", "", "", "");
        db.insertFacility("Pool", "", "http://data.example/img/pool.png", "", "", "", "");
        db.insertDirectory("C1", "A", "1", "", "", "", "", "", "");
        db.insertInfoDetails("1", "About", "Text", "text");
        db.insertCommittee("B", "President", "", "", "Managing");
        db.close();
    }

    private void flags(String... flags) throws Exception {
        // Writes sheet "14" with its four flag columns and a single row of values.
        sheet("14", "events\tfacilities\tmembers\tinfo", String.join("\t", flags));
    }

    @Test
    public void aChangedFlagClearsExactlyItsTableAtTheNextStart() throws Exception {
        open(EOhomepage.class);
        assertEquals("E1,F1,M1,I1", PreferenceData.getNotificationData(RuntimeEnvironment.getApplication()));
        // The expected counts after changing flag i; changing the fourth flag clears both info and
        // committee, so that row ends in two zeros.
        int[][] cleared = {{0, 1, 1, 1, 1}, {1, 0, 1, 1, 1}, {1, 1, 0, 1, 1}, {1, 1, 1, 0, 0}};
        for (int i = 0; i < FLAGS.length; i++) {
            fillTables();
            open(EOhomepage.class);
            assertEquals("same flags", "[1, 1, 1, 1, 1]", Arrays.toString(counts()));
            String[] changed = FLAGS.clone();
            // Changes only the flag's digit, for example "F1" becomes "F2", so only that one flag
            // differs from the stored value.
            changed[i] = FLAGS[i].charAt(0) + "2";
            flags(changed);
            open(EOhomepage.class);
            assertEquals(FLAGS[i], Arrays.toString(cleared[i]), Arrays.toString(counts()));
            if (i == 1) {
                // With facilities cleared, opening the facility screen downloads them again,
                // giving the sheet's four rows.
                open(FacilityActivity.class);
                assertEquals("downloaded again", 4, counts()[1]);
            }
            // Restoring the sheet and reopening stores the original flags again, so the next
            // case's "same flags" check holds.
            flags(FLAGS);
            open(EOhomepage.class);
        }
    }

    @Test
    public void theFacilityScreenAndTheServiceClearFacilitiesOnAChangedF() throws Exception {
        open(EOhomepage.class);
        fillTables();
        flags("E1", "F2", "M1", "I1");
        // The facility screen on its own clears facilities on a changed flag and starts
        // VersionUpdateService.
        FacilityActivity facilities = open(FacilityActivity.class);
        assertEquals("[1, 0, 1, 1, 1]", Arrays.toString(counts()));
        assertEquals(VersionUpdateService.class.getName(),
                shadowOf(facilities).getNextStartedService().getComponent().getClassName());

        facilities = open(FacilityActivity.class);
        GridView grid = facilities.findViewById(R.id.gridview);
        assertEquals(4, grid.getAdapter().getCount());
        flags("E1", "F3", "M1", "I1");
        // Creating the service with "F3" now on the sheet clears the table and empties the open
        // grid, then stores the new flags.
        Robolectric.buildService(VersionUpdateService.class).create();
        Host.settle();
        assertEquals(0, counts()[1]);
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals("E1,F3,M1,I1", PreferenceData.getNotificationData(facilities));
        fillTables();
        // A second run with the flags unchanged leaves the refilled facility row alone, so each
        // change clears only once.
        Robolectric.buildService(VersionUpdateService.class).create();
        Host.settle();
        assertEquals("a change clears once", 1, counts()[1]);
    }

    @Test
    public void aFlagThatWasNotStoredBeforeCountsAsChanged() throws Exception {
        open(EOhomepage.class);
        fillTables();
        // With the fourth flag missing from the stored string, the next start treats it as changed
        // and clears info and committee.
        PreferenceData.setNotificationData(RuntimeEnvironment.getApplication(), "E1,F1,M1");
        open(EOhomepage.class);
        assertEquals("[1, 1, 1, 0, 0]", Arrays.toString(counts()));
        fillTables();
        PreferenceData.setNotificationData(RuntimeEnvironment.getApplication(), "E1");
        // Storing only the first flag makes the facility screen clear facilities; members, info
        // and committee keep their rows, and the full flag string is stored again.
        open(FacilityActivity.class);
        assertEquals("[1, 0, 1, 1, 1]", Arrays.toString(counts()));
        assertEquals("E1,F1,M1,I1", PreferenceData.getNotificationData(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aStoredMemberIsLoggedOnTrackLog() throws Exception {
        // Stores a membership number and mobile in "myPrefs2"; the TrackLog sheet is then expected
        // to get a row with both, tab-separated, that ends with "android".
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs2", Context.MODE_PRIVATE).edit()
                .putString("strmembershipno", "C1001").putString("str_mobile", "9831000001").commit();
        open(EOhomepage.class);
        assertTrue(sheetText("TrackLog").contains("C1001\t9831000001\t"));
        assertTrue(sheetText("TrackLog").trim().endsWith("android"));
    }
}
