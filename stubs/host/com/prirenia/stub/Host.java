package com.prirenia.stub;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.provider.CalendarContract;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The host's part of running the app under Robolectric: the device's card and calendar, the club's
 * web service stand-in, and letting the app's background tasks finish.
 */
public class Host {
    public static final File DATABASE = new File("/mnt/sdcard/CSC/csc.db");
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();
    private static final AtomicInteger RUNNING = new AtomicInteger();

    /** A device with an empty card and a calendar (id 1), and the web service listening. */
    public static void start() throws IOException {
        new File("/mnt/sdcard").mkdirs();
        DATABASE.delete();
        new File(DATABASE.getPath() + "-journal").delete();
        Robolectric.setupContentProvider(CalendarStubProvider.class, "com.android.calendar").insert(
                CalendarContract.Calendars.CONTENT_URI, new ContentValues());
        System.clearProperty("club.pause");
        // Background tasks run one after another, as AsyncTask runs them, and are counted
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            RUNNING.incrementAndGet();
            BACKGROUND.execute(() -> {
                try {
                    task.run();
                } finally {
                    RUNNING.decrementAndGet();
                }
            });
        });
        SheetServer.start();
    }

    /** Runs the main looper until no background task is left and nothing more is posted. */
    public static void settle() {
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = RUNNING.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(busy ? 20 : 10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
