package com.prirenia.stub;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;

/**
 * The host's part of running the app under Robolectric: the device's card and calendar, the club's
 * web service stand-in, and letting the app's background tasks finish.
 */
public class Host {
    public static final File DATABASE = new File("/mnt/sdcard/CSC/csc.db");

    /** A device with an empty card and a calendar, and the web service listening. */
    public static void start() throws IOException {
        new File("/mnt/sdcard").mkdirs();
        DATABASE.delete();
        new File(DATABASE.getPath() + "-journal").delete();
        Robolectric.setupContentProvider(CalendarStubProvider.class, "com.android.calendar");
        SheetServer.start();
    }

    /** Runs the main looper until no background task is left and nothing more is posted. */
    public static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()
                    || !shadowOf(Looper.getMainLooper()).isIdle();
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
