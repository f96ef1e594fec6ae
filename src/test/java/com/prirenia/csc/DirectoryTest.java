/*
 * Robolectric tests of the member directory reached from the home page. They cover the login
 * checks with their dialog messages, the OTP flow against the sheets, the download of members into
 * the local database, and the search and detail screens. Login input goes through generate, which
 * fills both fields, taps the OTP button and returns the message of the dialog shown.
 */
package com.prirenia.csc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.prirenia.database.DbHelper;
import com.prirenia.stub.Host;
import com.prirenia.util.PreferenceData;

import org.junit.Test;

public class DirectoryTest extends AppTestBase {

    /**
     * Reuses the same login screen on each call; the fields are overwritten, not cleared.
     */
    private String generate(Activity login, String number, String mobile) {
        ((EditText) login.findViewById(R.id.username)).setText(number);
        ((EditText) login.findViewById(R.id.phonno)).setText(mobile);
        login.findViewById(R.id.genotp).performClick();
        Host.settle();
        return dialogMessage();
    }

    @Test
    public void eachInputMistakeGetsItsMessage() {
        Activity login = tapToOpen(open(EOhomepage.class), R.id.directory);
        // Each mistake is tried alone: empty ID, empty mobile, a mobile too short, and a ten-digit
        // number that differs from the one on file for C1001.
        assertEquals("Please provide Membership ID.", generate(login, "", "9831000001"));
        assertEquals("Please provide Mobile No.", generate(login, "C1001", ""));
        assertEquals("Please provide a valid Mobile No.", generate(login, "C1001", "98310"));
        assertEquals("Please contact the club office to register your Mobile No.", generate(login, "C1001", "9831000002"));
        // No Host.settle follows this click, so the empty-OTP message must appear within
        // performClick itself.
        login.findViewById(R.id.login).performClick();
        assertEquals("Please provide OTP code.", dialogMessage());
    }

    @Test
    public void theServicesOtpLogsInAndAWrongOneDoesNot() throws Exception {
        Activity home = open(EOhomepage.class);
        Activity login = tapToOpen(home, R.id.directory);
        assertEquals("You will receive the OTP shortly.", generate(login, "C1001", "9831000001"));
        // The OTP the app stored after generate; it must be four digits.
        String otp = PreferenceData.getMemberOtp(login);
        assertTrue(otp.matches("\\d{4}"));

        ((EditText) login.findViewById(R.id.passwrd)).setText(otp.equals("1111") ? "2222" : "1111");
        // A wrong code, 1111 or 2222 (whichever differs from the real one), starts nothing and
        // leaves the user logged out.
        login.findViewById(R.id.login).performClick();
        Host.settle();
        assertNull(nextStarted(login));
        assertFalse(PreferenceData.getUserLoggedInStatus(login));

        ((EditText) login.findViewById(R.id.username)).setText("C1002");
        ((EditText) login.findViewById(R.id.passwrd)).setText(otp);
        // The right code typed with another membership ID must also fail.
        login.findViewById(R.id.login).performClick();
        Host.settle();
        assertFalse("the OTP was sent for C1001", PreferenceData.getUserLoggedInStatus(login));
        ((EditText) login.findViewById(R.id.username)).setText("C1001");

        ((EditText) login.findViewById(R.id.passwrd)).setText(otp);
        // The right ID and code log in, save the ID under strmembershipno in myPrefs2 and write a
        // TrackLog row whose first cells are the ID and mobile.
        login.findViewById(R.id.login).performClick();
        Host.settle();
        assertTrue(PreferenceData.getUserLoggedInStatus(login));
        assertEquals("C1001", login.getSharedPreferences("myPrefs2", Context.MODE_PRIVATE).getString("strmembershipno", ""));
        assertTrue(sheetText("TrackLog").contains("C1001\t9831000001\t"));
        // Login starts MemberFilter, and once logged in, the home page's directory button goes
        // straight to MemberFilter.
        assertEquals(MemberFilter.class, openStarted(login).getClass());
        assertEquals(MemberFilter.class, tapToOpen(home, R.id.directory).getClass());
    }

    @Test
    public void anUnreadableMemberCountDownloadsNobody() {
        // With the sheets unreachable, opening the filter screen must leave the directory table
        // empty.
        serviceDown();
        Activity filter = open(MemberFilter.class);
        DbHelper db = new DbHelper(filter);
        assertEquals(0, db.getDirectoryCount());
        db.close();
    }

    @Test
    public void everyMemberIsStoredAndSearchShowsDetails() throws Exception {
        // Header of the members sheet, in the column order the rows below follow.
        StringBuilder members = new StringBuilder("membership_no\tmember_name\tmember_mobile\tmember_email\tspouse_name\t"
                + "spouse_mobile\tspouse_email\tcompany_name\taddress");
        // Rows M1 to M650 have a name, a mobile and an address, with the five columns between them
        // left blank.
        for (int i = 1; i <= 650; i++) {
            // The mobile is 98 followed by 10000000 + i, e.g. 9810000001 for M1, ten digits in
            // all.
            members.append("\nM").append(i).append("\tMember ").append(i).append("\t98").append(10000000 + i)
                    .append("\t\t\t\t\t\tNo. ").append(i).append(" Club Road");
        }
        // One more member with every column filled except the spouse's email, which the details
        // screen check relies on.
        members.append("\nC1001\tAmit Banerjee\t9831000001\tamit@mail.example\tRina Banerjee\t9831000101\t\tBanerjee Textiles\t12 Park Street");
        // Sheet 12 holds the member list that the filter screen downloads.
        sheet("12", members.toString());
        Activity filter = open(MemberFilter.class);
        DbHelper db = new DbHelper(filter);
        // Every one of the 651 rows must be stored.
        assertEquals(651, db.getDirectoryCount());
        db.close();

        EditText search = filter.findViewById(R.id.editTextSearch);
        ListView list = filter.findViewById(R.id.listViewDirectory);
        search.setText("Member 64");
        // "Member 64" matches Member 64 and Member 640 to 649, eleven in all, so the match is on
        // names containing the text.
        assertEquals(11, list.getAdapter().getCount());
        search.setText("");
        // An empty search shows nobody, not everyone.
        assertEquals(0, list.getAdapter().getCount());
        search.setText("banerjee");
        // Lower-case input still finds the one member whose name contains it; the spouse's name in
        // the same row adds no second result.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Amit Banerjee", text(list.getAdapter().getView(0, null, list), R.id.textViewdirName));

        // Clicking the first result starts the details screen with that member's fields.
        list.performItemClick(null, 0, 0);
        Activity details = openStarted(filter);
        assertEquals("Amit Banerjee", text(details, R.id.textViewmemName));
        assertEquals("Banerjee Textiles", text(details, R.id.textViewCompany));
        assertEquals("12 Park Street", text(details, R.id.TextViewAdd));
        assertEquals("amit@mail.example", text(details, R.id.TextViewemail));
        assertEquals("Rina Banerjee", text(details, R.id.TextViewSNm));
        // The blank spouse email hides its view, while the filled spouse mobile stays visible.
        assertEquals(View.GONE, details.findViewById(R.id.textViewSpmail).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.TextViewsphn).getVisibility());
        details.findViewById(R.id.textViewPhn).performClick();
        // Tapping the phone number asks for confirmation first; the positive answer starts a tel:
        // intent with the member's mobile.
        assertEquals("Do you want to call\n9831000001 ?", dialogMessage());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("tel:9831000001", nextStarted(details).getDataString());
    }
}
