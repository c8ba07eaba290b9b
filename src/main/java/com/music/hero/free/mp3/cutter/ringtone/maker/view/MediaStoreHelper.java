/*
 * Registers a saved audio file with the media store as a ringtone, notification or alarm sound,
 * and can make it the system default. addToMediaStore first looks up any earlier row for the same
 * path, then deletes it, inserts a fresh row and asks the media scanner to rescan the file. Last,
 * it repoints the defaults. The id of the deleted row ties these steps together: any default that
 * referred to it is moved to the new row. removeFromMediaStore deletes by path the same way, while
 * shareAudio and scanFile only send intents.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;

import java.io.File;

public final class MediaStoreHelper {

    /**
     * Returns the new content URI as a string. It returns an empty string when the insert failed
     * or threw, and in that case no default is touched.
     */
    public static String addToMediaStore(Context context, int ringtoneType, String path, String title, boolean setAsDefault) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        // When ringtoneType is one of the three RingtoneManager types, exactly one of these flags
        // is true; any other value leaves all three false.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, ringtoneType == RingtoneManager.TYPE_RINGTONE);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, ringtoneType == RingtoneManager.TYPE_NOTIFICATION);
        values.put(MediaStore.Audio.Media.IS_ALARM, ringtoneType == RingtoneManager.TYPE_ALARM);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        Uri uri = null;

        // Null while the file has no row yet, so it matches no unset default's empty id.
        String existingId = null;

        try {

            ContentResolver resolver = context.getContentResolver();
            Uri base = MediaStore.Audio.Media.getContentUriForPath(path);

            String[] selectionArgs = { path };
            String selectWhere = MediaStore.MediaColumns.DATA + "=?";


            Cursor cursor = resolver.query(base,
                    null,
                    selectWhere,
                    selectionArgs,
                    null);

            if (cursor != null) {
                boolean isMediaInsertedBefore = cursor.moveToFirst();
                if (isMediaInsertedBefore) {
                    existingId = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                }

                cursor.close();
            }

            // Every row for this path is removed before the insert, so each file keeps a single
            // row. The old row's id is read before this step because afterwards that row is gone.
            resolver.delete(base,
                    selectWhere,
                    selectionArgs);

            uri = resolver.insert(base, values);

            try {
                scanFile(context, new File(path));
            } catch (Exception e) {
                // no-op
            }

        } catch (Exception e) {
            // no-op
        }

        if (setAsDefault && uri != null) {
            Uri currentRingtone = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
            Uri currentNotification = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
            Uri currentAlarm = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);

            String currentRingtoneID = "";
            String currentNotificationID = "";
            String currentAlarmID = "";

            if (currentRingtone != null) {
                currentRingtoneID = currentRingtone.getLastPathSegment();
            }

            if (currentNotification != null) {
                currentNotificationID = currentNotification.getLastPathSegment();
            }

            if (currentAlarm != null) {
                currentAlarmID = currentAlarm.getLastPathSegment();
            }

            // A default also moves when it pointed at the deleted row. For example, if the old row
            // was 57 and the notification default ends in /57, saving a ringtone with setAsDefault
            // still repoints notifications to the new URI, since /57 no longer exists.
            if (ringtoneType == RingtoneManager.TYPE_RINGTONE || currentRingtoneID.equals(existingId)) {
                currentRingtone = uri;
            }

            if (ringtoneType == RingtoneManager.TYPE_NOTIFICATION || currentNotificationID.equals(existingId)) {
                currentNotification = uri;
            }

            if (ringtoneType == RingtoneManager.TYPE_ALARM || currentAlarmID.equals(existingId)) {
                currentAlarm = uri;
            }

            // All three defaults are written, the unchosen ones with the value just read back. A
            // failure partway through leaves the earlier writes in place.
            try {
                RingtoneManager.setActualDefaultRingtoneUri(context,
                        RingtoneManager.TYPE_RINGTONE,
                        currentRingtone);

                RingtoneManager.setActualDefaultRingtoneUri(context,
                        RingtoneManager.TYPE_NOTIFICATION,
                        currentNotification);

                RingtoneManager.setActualDefaultRingtoneUri(context,
                        RingtoneManager.TYPE_ALARM,
                        currentAlarm);
            } catch (Exception e) {
                // no-op
            }
        }

        return uri == null? "": uri.toString();
    }

    public static void scanFile(Context context, File file) {
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        context.sendBroadcast(scanFileIntent);
    }

    public static void shareAudio(Context context, String path) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // The file URI is passed as the shared stream, and the chooser title comes from the
        // share_via string.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        share.setType("audio/*");
        context.startActivity(Intent.createChooser(share, context.getString(R.string.share_via)));
    }

    /**
     * Deletes every media store row whose DATA column equals the absolute path; a path that was
     * never added deletes nothing.
     */
    public static void removeFromMediaStore(Context context, File file) {
        String path = file.getAbsolutePath();

        Uri base = MediaStore.Audio.Media.getContentUriForPath(path);
        final String where = MediaStore.MediaColumns.DATA + "=?";
        final String[] selectionArgs = { path };

        ContentResolver resolver = context.getContentResolver();
        resolver.delete(base,
                where,
                selectionArgs);
    }
}
