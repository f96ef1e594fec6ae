/*
 * Tests the facility grid, which is filled from the sheet and kept locally, and the dialog opened
 * from a cell. Cell images are cached in the "imglist" preferences, and a failed download is
 * recorded there as "" so it is not fetched again while the screen stays open. The dialog shows a
 * facility's details and asks for confirmation before it starts a call or an e-mail. A call button
 * is hidden for a facility that has no phone.
 */
package com.prirenia.csc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.prirenia.model.Facility;
import com.prirenia.stub.Host;
import com.prirenia.util.ObjectSerializer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FacilityTest extends AppTestBase {

    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Adapter items are Facility objects, so the names are read from the model rather than
            // from the cell views.
            names.add(((Facility) grid.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /**
     * Clicks the cell, lets pending work finish, then returns whichever dialog was shown last,
     * which is the one the click opened.
     */
    private static Dialog tap(GridView grid, int position) {
        grid.performItemClick(null, position, 0);
        Host.settle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theGridHoldsTheSheetsFacilitiesWithTheirImages() {
        Activity home = open(EOhomepage.class);
        System.setProperty("club.pause", "200");
        GridView grid = tapToOpen(home, R.id.facility).findViewById(R.id.gridview);
        // The grid keeps the sheet's row order.
        assertEquals(List.of("Swimming Pool", "Gymnasium", "Library", "Tennis Courts"), names(grid));
        // Asking for the first cell starts the image load; once settled the cache holds the
        // encoded bytes, and a second getView reusing the same cell shows the bitmap.
        View cell = grid.getAdapter().getView(0, null, grid);
        Host.settle();
        String cached = home.getSharedPreferences("imglist", Context.MODE_PRIVATE).getString("http://data.example/img/pool.png", "");
        assertTrue(ObjectSerializer.decodeBytes(cached).length > 807);
        cell = grid.getAdapter().getView(0, cell, grid);
        assertNotNull(bitmap(cell, R.id.item_image));

        // With the service down the grid still lists four facilities, so reopening the screen
        // takes them from local storage.
        serviceDown();
        grid = tapToOpen(home, R.id.facility).findViewById(R.id.gridview);
        assertEquals(4, names(grid).size());
    }

    @Test
    public void anImageThatFailedIsNotAskedForAgainWhileTheScreenIsOpen() throws Exception {
        // Moving the image out of place makes its first download fail; putting it back before the
        // second getView shows that the failure is remembered and no new request fills the cell.
        Path pool = sheets.resolve("img/pool.png");
        Files.move(pool, sheets.resolve("pool.png"));
        GridView grid = open(FacilityActivity.class).findViewById(R.id.gridview);
        grid.getAdapter().getView(0, null, grid);
        Host.settle();
        Files.move(sheets.resolve("pool.png"), pool);
        View cell = grid.getAdapter().getView(0, null, grid);
        Host.settle();
        assertNull(bitmap(grid.getAdapter().getView(0, cell, grid), R.id.item_image));
        assertEquals("", grid.getContext().getSharedPreferences("imglist", Context.MODE_PRIVATE)
                .getString("http://data.example/img/pool.png", null));
    }

    @Test
    public void theDialogShowsTheFacilityAndCallsOrMails() {
        Activity facilities = open(FacilityActivity.class);
        GridView grid = facilities.findViewById(R.id.gridview);
        // Clears the image cache so the dialog's image has to be downloaded rather than read from
        // earlier tests.
        facilities.getSharedPreferences("imglist", Context.MODE_PRIVATE).edit().clear().commit();
        System.setProperty("club.pause", "200");
        Dialog pool = tap(grid, 0);
        View content = pool.getWindow().getDecorView();
        assertEquals("Swimming Pool", text(content, R.id.textViewFacilityName));
        assertEquals("06:00 - 21:00", text(content, R.id.textViewTiming));
        assertTrue(text(content, R.id.textViewFacilityDtls).startsWith("Heated 25 m pool"));
        assertNotNull(bitmap(content, R.id.imageViewFacility));

        // The call button first asks for confirmation with the number, and only the positive
        // answer starts an ACTION_CALL to a tel: URI.
        content.findViewById(R.id.buttonSpkrCall).performClick();
        assertEquals("Do you want to call\n9830011223 ?", dialogMessage());
        answer(AlertDialog.BUTTON_POSITIVE);
        Intent call = nextStarted(facilities);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9830011223", call.getDataString());
        content.findViewById(R.id.buttonSpkrEmail).performClick();
        assertEquals("Do you want to E-mail\npool@club.example ?", dialogMessage());
        answer(AlertDialog.BUTTON_POSITIVE);
        // The e-mail is sent as a mailto URI with empty subject and body and the facility's
        // address in "to".
        assertEquals("mailto:?subject=&body=&to=pool@club.example", nextStarted(facilities).getDataString());

        content.findViewById(R.id.imageButtonClose).performClick();
        assertFalse(pool.isShowing());
        // Position 2 is the Library row, which shows no call button but keeps the e-mail button.
        View library = tap(grid, 2).getWindow().getDecorView();
        assertEquals(View.GONE, library.findViewById(R.id.buttonSpkrCall).getVisibility());
        assertEquals(View.VISIBLE, library.findViewById(R.id.buttonSpkrEmail).getVisibility());
    }
}
