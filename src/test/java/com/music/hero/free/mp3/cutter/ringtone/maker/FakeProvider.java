/*
 * Keeps the rows of each URI path in an in-memory SQLite table. The table is created on first use,
 * and untyped columns are added the first time a value names them. Every call maps its URI to a
 * table with table(), limits it to one row with where() when the URI ends in a number, and passes
 * the selection, arguments and sort order to SQLite unchanged. Real query cursors are collected in
 * a public list.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test helper: an in-memory content provider standing in for MediaStore ("media") or the contacts
 * provider ("com.android.contacts"). Each URI path is a table (a trailing number is the row's _id);
 * columns are added as rows name them, and selections and sort orders run as SQL.
 */
public class FakeProvider extends ContentProvider {

    /**
     * create(null) opens a database with no backing file, so every installed provider starts
     * empty.
     */
    private final SQLiteDatabase db = SQLiteDatabase.create(null);

    /** The cursors that query gave out, for a test to see that each was closed. */
    public final List<Cursor> cursors = new ArrayList<>();

    /** Registers a fresh provider for the authority and returns it. */
    public static FakeProvider install(String authority) {
        return Robolectric.setupContentProvider(FakeProvider.class, authority);
    }

    /** Adds a row to the table of the URI and returns its URI. */
    public Uri add(Uri uri, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        // Arguments come in pairs: the even index holds the column name and the next index holds
        // its value. An odd count throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            Object value = columnsAndValues[i + 1];
            // Any Number, Integer or Double alike, is stored as a long, so fractions are cut off
            // (2.7 becomes 2). Other values are stored as their toString text, and null as SQL
            // NULL.
            if (value instanceof Number) {
                values.put((String) columnsAndValues[i], ((Number) value).longValue());
            } else {
                values.put((String) columnsAndValues[i], value == null ? null : value.toString());
            }
        }
        return insert(uri, values);
    }

    private String table(Uri uri) {
        List<String> path = uri.getPathSegments();
        int end = path.size();
        // A trailing all-digit segment is a row id and not part of the name, so the paths
        // external/audio/media/5 and external/audio/media both map to t_external_audio_media.
        if (end > 0 && TextUtils.isDigitsOnly(path.get(end - 1))) {
            end--;
        }
        // Non-word characters become underscores so the name works as an unquoted SQL identifier.
        // The t_ prefix keeps a name that would start with a digit legal.
        String name = "t_" + TextUtils.join("_", path.subList(0, end)).replaceAll("\\W", "_");
        // A new table has only the autoincrement _id key, which insert puts back into the URI it
        // returns.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + name + " (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
        return name;
    }

    private String where(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        if (last == null || !TextUtils.isDigitsOnly(last)) {
            return selection;
        }
        // The id has already passed the digits-only check, so it is spliced in directly. The
        // caller's selection is wrapped in parentheses so an OR inside it cannot get around the id
        // filter.
        String byId = "_id = " + last;
        return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
    }

    /** Read from the schema: a cached "SELECT *" keeps the columns it was first prepared with. */
    private String[] columns(String table) {
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            String[] names = new String[c.getCount()];
            while (c.moveToNext()) {
                names[c.getPosition()] = c.getString(1);
            }
            return names;
        }
    }

    private void addColumns(String table, ContentValues values) {
        List<String> have = Arrays.asList(columns(table));
        for (String column : values.keySet()) {
            if (!have.contains(column)) {
                // The column is added without a type, so each value keeps its own storage class.
                // Double quotes let names with spaces or reserved words work.
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + column + "\"");
            }
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        try {
            // A null projection becomes an explicit list of columns read at this moment. A cached
            // SELECT * would miss columns added after the first query.
            Cursor cursor = db.query(table, projection == null ? columns(table) : projection, where(uri, selection),
                    selectionArgs, null, null, sortOrder);
            cursors.add(cursor);
            return cursor;
        } catch (RuntimeException noSuchColumn) {
            // A column that no row has yet: no row matches.
            return new MatrixCursor(projection == null ? new String[] {"_id"} : projection);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        addColumns(table, values);
        // db.insert returns the new row id, or -1 if the insert fails, and that number is appended
        // to the URI as given; the third row added under external/audio/media comes back ending in
        // /3.
        return ContentUris.withAppendedId(uri, db.insert(table, null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = table(uri);
        // Columns are added first, so setting a new column on existing rows succeeds instead of
        // throwing.
        addColumns(table, values);
        return db.update(table, values, where(uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            return db.delete(table(uri), where(uri, selection), selectionArgs);
        } catch (RuntimeException noSuchColumn) {
            return 0;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
