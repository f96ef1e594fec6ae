/*
 * Runs three requests at once: a data pull through SampleAsyncTask, a flags request and one to an
 * unreachable host through SampleAsyncTaskWithoutDialog, and checks each listener's result once
 * everything has settled. Each task writes only its own slot of the success and failure arrays, so
 * the results can be told apart.
 */
package com.prirenia.csc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.prirenia.stub.Host;
import com.prirenia.task.SampleAsyncTask;
import com.prirenia.task.SampleAsyncTaskWithoutDialog;

import org.json.JSONArray;
import org.junit.Test;

public class WebServiceTest extends AppTestBase {
    /**
     * Slot i holds task i's result, and a slot stays null when its callback never runs.
     */
    private final String[] success = new String[3];
    private final String[] failure = new String[3];

    /**
     * Makes a listener that records into slot i, so each task is checked independently.
     */
    private SampleAsyncTaskWithoutDialog.TaskListener listener(final int i) {
        return new SampleAsyncTaskWithoutDialog.TaskListener() {
            public void onSuccess(String body) { success[i] = body; }
            public void onFailure(String msg) { failure[i] = msg; }
        };
    }

    @Test
    public void theTasksGetSheetsAndReportAnUnreachableHost() throws Exception {
        Activity home = open(EOhomepage.class);
        SampleAsyncTask pull = new SampleAsyncTask(home,
                "http://data-host.example/event/dataPull.php?spread-sheet-name=CSCLUB&sheet-name=FEEDBACK-CATEGORY&column-names=category,email",
                null, "Receiving data...");
        pull.setOnTaskListener(new SampleAsyncTask.TaskListener() {
            public void onSuccess(String body) { success[0] = body; }
            public void onFailure(String msg) { failure[0] = msg; }
        });
        SampleAsyncTaskWithoutDialog flags = new SampleAsyncTaskWithoutDialog(home,
                "http://events-portal.example/event/appdataupdate.php?spread-sheet-key=K&sheet-id=14", null);
        flags.setOnTaskListener(listener(1));
        SampleAsyncTaskWithoutDialog nowhere = new SampleAsyncTaskWithoutDialog(home, "http://nowhere.invalid/event/dataPull.php", null);
        nowhere.setOnTaskListener(listener(2));
        pull.execute();
        flags.execute();
        nowhere.execute();
        Host.settle();

        // The pull's body is a JSON array with one object per requested column: index 0 holds
        // "category", index 1 holds "email".
        JSONArray columns = new JSONArray(success[0]);
        assertEquals("[\"Facilities\",\"Events\",\"Food and Beverage\",\"General\"]",
                columns.getJSONObject(0).getJSONArray("category").toString());
        // Email index 2 lines up with "Food and Beverage" at category index 2.
        assertEquals("fnb@club.example", columns.getJSONObject(1).getJSONArray("email").getString(2));
        assertEquals("E1,F1,M1,I1", success[1]);
        // The unreachable host only reports a failure and never a success.
        assertNull(success[2]);
        assertNotNull(failure[2]);
    }
}
