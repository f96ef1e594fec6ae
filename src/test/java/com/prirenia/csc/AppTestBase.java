/*
 * Base class for Robolectric tests. Before each test it copies the stubs/sheets tree into a fresh
 * temporary directory, points the club.sheets system property at that copy and calls Host.start.
 * Tests then rewrite or read sheets, open activities directly or by following the intents a tap
 * started, and inspect dialogs, images and text through the static helpers. Every helper that
 * opens, taps or answers calls Host.settle before returning, so assertions run only after that
 * step.
 */
package com.prirenia.csc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirenia.stub.Host;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Each test starts with a fresh device and its own copy of the stand-in's sheets.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * This test's own copy of the sheets; sheet and sheetText resolve names against it, and
     * serviceDown points the property away from it.
     */
    protected Path sheets;

    @Before
    public void startHost() throws IOException {
        sheets = Files.createTempDirectory("sheets");
        // Files.walk yields the root first and each directory before its contents, so every folder
        // exists before its files are copied. The root relativizes to an empty path, so the first
        // copy targets sheets itself, and REPLACE_EXISTING lets that copy replace the still-empty
        // directory.
        try (Stream<Path> files = Files.walk(Paths.get("stubs/sheets"))) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Files.copy(p, sheets.resolve(Paths.get("stubs/sheets").relativize(p).toString()),
                        StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Set before Host.start, so start already sees this test's directory.
        System.setProperty("club.sheets", sheets.toString());
        Host.start();
    }

    /** Replaces a sheet: the header row first, cells separated by tabs. */
    protected void sheet(String name, String... rows) throws IOException {
        // Overwrites the whole file; rows are joined with newlines and one newline ends the file,
        // so sheet("Event", h, r) writes h, newline, r, newline to Event.tsv.
        Files.write(sheets.resolve(name + ".tsv"), (String.join("\n", rows) + "\n").getBytes(StandardCharsets.UTF_8));
    }

    protected String sheetText(String name) throws IOException {
        return new String(Files.readAllBytes(sheets.resolve(name + ".tsv")), StandardCharsets.UTF_8);
    }

    /** The web service answers nothing from now on. */
    protected void serviceDown() {
        // Points the property at a subdirectory named gone, which is never created; the copied
        // files stay on disk, so sheetText still reads them.
        System.setProperty("club.sheets", new File(sheets.toFile(), "gone").getPath());
    }

    protected <T extends Activity> T open(Class<T> type) {
        // Opens the activity with an explicit intent for its own class.
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible before
        // Host.settle runs.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Host.settle();
        return activity;
    }

    /** Taps the view and opens the screen that the tap started. */
    protected Activity tapToOpen(Activity from, int id) {
        // performClick runs the view's listener at once; Host.settle follows, and only then is the
        // started intent looked up.
        from.findViewById(id).performClick();
        Host.settle();
        return openStarted(from);
    }

    @SuppressWarnings("unchecked")
    protected Activity openStarted(Activity from) {
        // Checks the application's started intents first and falls back to the activity's own; if
        // both are empty, next stays null and the getComponent call below throws.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        try {
            // Loads the target class named in the intent and opens it with that same intent, so
            // any extras reach the new screen.
            return open((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure.
            throw new AssertionError(e);
        }
    }

    /**
     * Same two sources as openStarted, but the activity is checked first and then the application.
     * Returns null when neither holds an intent, which lets tests assert that nothing was started.
     */
    protected Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static AlertDialog dialog() {
        // The most recent AlertDialog shown during the test, or null if none was shown.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String dialogMessage() {
        return shadowOf(dialog()).getMessage().toString();
    }

    protected static void answer(int button) {
        // button is one of the AlertDialog BUTTON_ constants, such as BUTTON_POSITIVE.
        dialog().getButton(button).performClick();
        Host.settle();
    }

    /** The bitmap an ImageView shows, or null. */
    protected static Bitmap bitmap(View v, int id) {
        Drawable d = ((ImageView) v.findViewById(id)).getDrawable();
        // A drawable other than a BitmapDrawable makes the cast throw.
        return d == null ? null : ((BitmapDrawable) d).getBitmap();
    }

    protected static String text(Activity a, int id) {
        // Searches the window's whole decor view, not only the content layout.
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
