package com.prirenia.csc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.prirenia.util.PreferenceData;

import org.junit.Test;

public class HomeTest extends AppTestBase {

    @Test
    public void eachTileOpensItsScreen() {
        EOhomepage home = open(EOhomepage.class);
        int[] tiles = {R.id.info, R.id.events, R.id.facility, R.id.calender, R.id.directory, R.id.feedback, R.id.imageViewhomeMsg};
        Class<?>[] screens = {InfoActivity.class, EventActivity.class, FacilityActivity.class, CalenderActivity.class,
                DirectoryActivity.class, FeedbackActivity.class, MessageActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            Activity screen = tapToOpen(home, tiles[i]);
            assertEquals(screens[i], screen.getClass());
        }
        PreferenceData.setUserLoggedInStatus(home, true);
        assertEquals(MemberFilter.class, tapToOpen(home, R.id.directory).getClass());
    }
}
