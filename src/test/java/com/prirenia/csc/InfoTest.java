/*
 * Tests the info topics, their detail rows and the committee screen. Topics appear the same with
 * the service down, so they are kept locally after the first load. A detail row only offers a call
 * when it has a number. Committee members are grouped, and a missing phone or e-mail hides that
 * button.
 */
package com.prirenia.csc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class InfoTest extends AppTestBase {

    private static List<String> items(ListView list) {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // String.valueOf turns each adapter item into the label compared against the expected
            // topics.
            items.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return items;
    }

    /**
     * Finds the topic's position by its label so tests don't depend on list order, clicks it, and
     * returns the activity that the click started.
     */
    private Activity openTopic(Activity info, String topic) {
        ListView list = info.findViewById(R.id.infoTextlist);
        int position = items(list).indexOf(topic);
        list.performItemClick(null, position, 0);
        return openStarted(info);
    }

    @Test
    public void topicsComeFromTheSheetThenFromTheTable() {
        Activity home = open(EOhomepage.class);
        Activity info = tapToOpen(home, R.id.info);
        assertEquals(List.of("About the Club", "Contact", "Committee", "Dress Code"), items(info.findViewById(R.id.infoTextlist)));
        // With the service down the same four topics still appear, so the second open reads them
        // from the local table.
        serviceDown();
        Activity again = tapToOpen(home, R.id.info);
        assertEquals(List.of("About the Club", "Contact", "Committee", "Dress Code"), items(again.findViewById(R.id.infoTextlist)));
    }

    @Test
    public void aTopicShowsItsRowsAndOnlyACallRowCalls() {
        Activity details = openTopic(open(InfoActivity.class), "Contact");
        assertEquals("Contact", text(details, R.id.textViewHeaderInfoDtls));
        ListView rows = details.findViewById(R.id.infolist);
        assertEquals(2, rows.getAdapter().getCount());

        // Clearing earlier dialogs makes the assertNull below prove that clicking row 1 opened no
        // dialog at all.
        ShadowAlertDialog.reset();
        rows.performItemClick(null, 1, 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Row 1 starts nothing either; only row 0, which holds a number, asks to call.
        assertNull(nextStarted(details));

        rows.performItemClick(null, 0, 0);
        assertEquals("Do you want to call\n03322810001 ?", dialogMessage());
        answer(AlertDialog.BUTTON_POSITIVE);
        Intent call = nextStarted(details);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:03322810001", call.getDataString());
    }

    @Test
    public void committeeShowsGroupsAndHidesMissingContacts() {
        Activity committee = openTopic(open(InfoActivity.class), "Committee");
        assertEquals(CommitteeActivity.class, committee.getClass());
        ExpandableListView list = committee.findViewById(R.id.expListViewCommittee);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // Group order is not fixed, so the sports group's index is found by its label; managing =
        // 1 - sports relies on there being exactly two groups.
        int sports = "Sports Committee".equals(list.getExpandableListAdapter().getGroup(0)) ? 0 : 1;
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(sports));
        View karan = list.getExpandableListAdapter().getChildView(sports, 0, false, null, list);
        View neha = list.getExpandableListAdapter().getChildView(sports, 1, false, null, list);
        assertEquals("Karan Shah", text(karan, R.id.textViewMemberName));
        assertEquals(View.VISIBLE, karan.findViewById(R.id.imageViewDirCall).getVisibility());
        // Missing contacts are hidden with INVISIBLE, which keeps their space in the row, not
        // GONE.
        assertEquals(View.INVISIBLE, karan.findViewById(R.id.imageViewDirEmail).getVisibility());
        assertEquals(View.INVISIBLE, neha.findViewById(R.id.imageViewDirCall).getVisibility());
        assertEquals(View.INVISIBLE, neha.findViewById(R.id.imageViewDirEmail).getVisibility());

        int managing = 1 - sports;
        View president = list.getExpandableListAdapter().getChildView(managing, 0, false, null, list);
        // E-mail starts its activity at once, with the address after "&to=", while the call button
        // asks first and needs the positive answer.
        president.findViewById(R.id.imageViewDirEmail).performClick();
        assertTrue(nextStarted(committee).getDataString().endsWith("&to=president@club.example"));
        president.findViewById(R.id.imageViewDirCall).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("tel:9830100001", nextStarted(committee).getDataString());
    }
}
