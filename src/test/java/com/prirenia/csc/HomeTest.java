/*
 * Navigation tests for the home tiles and each screen's header. Each tile opens its screen, and
 * the directory tile opens MemberFilter instead once a user is marked logged in. Every listed
 * screen finishes on its back button, and its message icon, where it has one, opens
 * MessageActivity.
 */
package com.prirenia.csc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.prirenia.util.PreferenceData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends AppTestBase {

    @Test
    public void eachTileOpensItsScreen() {
        EOhomepage home = open(EOhomepage.class);
        // tiles and screens are parallel arrays: the tile at index i must open the screen at the
        // same index.
        int[] tiles = {R.id.info, R.id.events, R.id.facility, R.id.calender, R.id.directory, R.id.feedback, R.id.imageViewhomeMsg};
        Class<?>[] screens = {InfoActivity.class, EventActivity.class, FacilityActivity.class, CalenderActivity.class,
                DirectoryActivity.class, FeedbackActivity.class, MessageActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            Activity screen = tapToOpen(home, tiles[i]);
            assertEquals(screens[i], screen.getClass());
        }
        // Once logged in is set, the same directory tile leads to MemberFilter instead of
        // DirectoryActivity.
        PreferenceData.setUserLoggedInStatus(home, true);
        assertEquals(MemberFilter.class, tapToOpen(home, R.id.directory).getClass());
    }

    @Test
    public void everyScreensBackButtonAndMessageIconWork() {
        // Each row holds the screen class, its back button id and its message icon id, with 0
        // where the screen has no icon to check.
        Object[][] screens = {
            {InfoActivity.class, R.id.backofInfo, R.id.imageViewInfoMsg}, {InfoDetailsAcitivity.class, R.id.backofInfoDtls, R.id.imageViewInfoDtls},
            {CommitteeActivity.class, R.id.backofcommittee, R.id.imageViewCommitteeMsg}, {EventActivity.class, R.id.backofplan, 0},
            {EventSearchActivity.class, R.id.backofEvntSerch, R.id.imageViewEventMsgSrch},
            {EventDetailsActivity.class, R.id.backOfEventDtls, R.id.imageViewEvntDtlsMsg}, {FacilityActivity.class, R.id.backoflearn, R.id.imageviewfacMsg},
            {CalenderActivity.class, R.id.backofmyact, 0}, {DirectoryActivity.class, R.id.backoflogin, R.id.imageViewDirMsg},
            {MemberDetails.class, R.id.backofDirDetails, R.id.imageViewMemDtlsMsg}, {FeedbackActivity.class, R.id.backofask, R.id.imageViewFeedMsg},
            {MessageActivity.class, R.id.backofMsg, 0}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) screen[0];
            // Every screen gets both extras, so screens that look up an event or an info topic
            // find the rows with id "1" and "Contact".
            Activity activity = open(type, new Intent(RuntimeEnvironment.getApplication(), type)
                    .putExtra("EVENT_ID", "1").putExtra("INFO_SR_NO", "Contact"));
            if ((Integer) screen[2] != 0) {
                // The screen's class name is the failure message, so a failing row is named in the
                // report.
                assertEquals(type.getName(), MessageActivity.class, tapToOpen(activity, (Integer) screen[2]).getClass());
            }
            activity.findViewById((Integer) screen[1]).performClick();
            assertTrue(type.getName(), activity.isFinishing());
        }
        Activity filter = open(MemberFilter.class);
        assertEquals(MessageActivity.class, tapToOpen(filter, R.id.imageViewMemFilMsg).getClass());
        // MemberFilter's back button opens the home screen, where the other screens' back buttons
        // only finish.
        assertEquals(EOhomepage.class, tapToOpen(filter, R.id.backofDir).getClass());
    }
}
