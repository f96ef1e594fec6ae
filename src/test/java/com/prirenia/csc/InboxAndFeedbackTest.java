/*
 * Tests the inbox, which lists the "inbox" sheet's messages and deletes one on a confirmed long
 * press, and the feedback form. The form takes a category from a drop-down, refuses an empty text,
 * and appends a row to the "FEEDBACK" sheet. The inbox test checks both the list and the DbHelper
 * table, so a deletion must reach both.
 */
package com.prirenia.csc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.prirenia.database.DbHelper;
import com.prirenia.stub.Host;

import org.junit.Test;

public class InboxAndFeedbackTest extends AppTestBase {

    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // Joins a row's date and message with a single space so one string comparison checks both
        // fields.
        return text(row, R.id.textViewmsgDate) + " " + text(row, R.id.textViewMsg);
    }

    private static void longPress(ListView list, int position) {
        // Calls the long-click listener directly with a null view; only the position matters to
        // the expectations below.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
    }

    @Test
    public void theInboxListsTheSheetAndDeletesByLongPress() {
        Activity inbox = tapToOpen(open(EOhomepage.class), R.id.imageViewhomeMsg);
        ListView list = inbox.findViewById(R.id.listViewMsg);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("14/12/2026 The pool is closed for maintenance on Monday.", row(list, 0));
        assertEquals("16/12/2026 Book your table for the Christmas Gala at the front desk.", row(list, 1));

        longPress(list, 0);
        assertEquals("Do you want to delete \nthis message ?", dialogMessage());
        // The negative answer leaves both messages in place.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, list.getAdapter().getCount());
        longPress(list, 0);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(row(list, 0).startsWith("16/12/2026"));
        // DbHelper shows the same single remaining message, so the deletion is stored and not only
        // removed from the adapter.
        DbHelper db = new DbHelper(inbox);
        assertEquals("16/12/2026", db.getMessage().get(0).getMsgdate());
        assertEquals(1, db.getMessage().size());
        db.close();
    }

    @Test
    public void anEmptyInboxListsNothing() throws Exception {
        // A sheet with only its header row gives an empty inbox.
        sheet("inbox", "message\tdate");
        ListView list = open(MessageActivity.class).findViewById(R.id.listViewMsg);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void feedbackWithItsCategoryLandsOnTheSheet() throws Exception {
        Activity feedback = tapToOpen(open(EOhomepage.class), R.id.feedback);
        ListView categories = feedback.findViewById(R.id.listofeochaptersforask);
        assertEquals(4, categories.getAdapter().getCount());
        assertEquals("Food and Beverage", text(categories.getAdapter().getView(2, null, categories), R.id.listtext));
        // The dropdown shows the category list, and choosing position 1 writes "Events" into the
        // chosen-category text and hides the list again.
        feedback.findViewById(R.id.dropdown).performClick();
        assertEquals(View.VISIBLE, categories.getVisibility());
        categories.performItemClick(null, 1, 0);
        assertEquals("Events", text(feedback, R.id.chaptertxt));
        assertEquals(View.GONE, categories.getVisibility());

        // Submitting with an empty text shows a prompt and leaves the sheet unchanged, which the
        // before and after comparison checks.
        String before = sheetText("FEEDBACK");
        feedback.findViewById(R.id.submitforask).performClick();
        assertEquals("Please provide us some feedback", dialogMessage());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(before, sheetText("FEEDBACK"));

        ((EditText) feedback.findViewById(R.id.editTextQuestion)).setText("More vegetarian dishes, please.");
        feedback.findViewById(R.id.submitforask).performClick();
        Host.settle();
        assertEquals("Your Feedback has been successfully submitted", dialogMessage());
        // The new sheet row ends with the text, an empty field, then the chosen category, each
        // tab-separated; confirming the success dialog finishes the form.
        assertTrue(sheetText("FEEDBACK").endsWith("\tMore vegetarian dishes, please.\t\tEvents\n"));
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(feedback.isFinishing());
    }
}
