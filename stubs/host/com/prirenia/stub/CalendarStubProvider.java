/*
 * Serves calendar inserts and queries from in-memory lists, one per first path segment, and gives
 * each row an id from its position in insertion order.
 */
package com.prirenia.stub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the device's calendar provider (authority com.android.calendar), which the host
 * does not have: it keeps the calendars, events and reminders it is given, one table per path, in
 * memory. Like the device's, it takes no event for a calendar that it doesn't hold.
 */
public class CalendarStubProvider extends ContentProvider {
    private final Map<String, List<ContentValues>> tables = new HashMap<String, List<ContentValues>>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> rows = table(uri);
        if (uri.getPathSegments().get(0).equals("events") && table(CalendarContract.Calendars.CONTENT_URI).stream()
                .noneMatch(c -> c.getAsLong("_id").equals(values.getAsLong(CalendarContract.Events.CALENDAR_ID)))) {
            return null;
        }
        ContentValues row = new ContentValues(values);
        row.put("_id", rows.size() + 1);
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Selection, its arguments and the sort order are ignored, so every row of the table comes
        // back, unlike the device's provider, which filters and sorts.
        List<ContentValues> rows = table(uri);
        List<String> columns = new ArrayList<String>();
        for (ContentValues row : rows) {
            for (String key : row.keySet()) {
                if (!columns.contains(key)) {
                    columns.add(key);
                }
            }
        }
        if (projection != null) {
            columns = Arrays.asList(projection);
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (ContentValues row : rows) {
            Object[] values = new Object[columns.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = row.get(columns.get(i));
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    private List<ContentValues> table(Uri uri) {
        return tables.computeIfAbsent(uri.getPathSegments().get(0), k -> new ArrayList<ContentValues>());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
