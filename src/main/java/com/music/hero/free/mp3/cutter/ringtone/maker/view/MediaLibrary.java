/*
 * Queries the MediaStore external audio table for two jobs: mapping a file path to its content
 * Uri, and building AudioTrack lists for the whole library or for files under
 * StoragePaths.externalStoragePath. Each track gets an album-art Uri built from its album id.
 * Resolver failures are swallowed, so callers get an empty string or the part of the list read
 * before the error. Each list is sorted with AudioTrack.compareTo before it is returned.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore.Audio.AudioColumns;
import android.provider.MediaStore.Audio.Media;
import android.provider.MediaStore.MediaColumns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaLibrary
{
	/**
	 * Returns the content Uri of the first MediaStore row whose DATA column equals path. For
	 * example, row id 42 gives EXTERNAL_CONTENT_URI with "/42" appended. It returns "" when no row
	 * matches or the query fails.
	 */
	public static String getMediaUriForPath(Context context, String path)
	{
		String uri = "";
		try
		{
			String selection = MediaColumns.DATA + "=?";
			String[] selectArgs = new String[] {path};
			Cursor cursor = context.getContentResolver().query(
					Media.EXTERNAL_CONTENT_URI, null, selection, selectArgs, null);
			if( cursor != null && cursor.moveToFirst() )
			{
				String id = cursor.getString(cursor.getColumnIndex(BaseColumns._ID));
				uri = Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, id).toString();
			}
			if( cursor != null )
				cursor.close();
		}
		catch( Exception e )
		{
		}

		return uri;
	}

	public static List<AudioTrack> getAllAudioTracks(Context context)
	{
		List<AudioTrack> trackList = new ArrayList<>();
		try
		{
			Uri uri = Media.EXTERNAL_CONTENT_URI;
			Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
			if( cursor != null )
			{
				while( cursor.moveToNext() )
				{
					long duration = cursor.getLong(cursor.getColumnIndex(AudioColumns.DURATION));

					// Rows with zero or negative duration are left out here, unlike
					// getAudioTracksInStoragePath, which keeps them.
					if( duration <= 0 )
						continue;

					final String title = cursor.getString(cursor.getColumnIndex(AudioColumns.TITLE));
					final String artist = cursor.getString(cursor.getColumnIndex(AudioColumns.ARTIST));
					final String path = cursor.getString(cursor.getColumnIndex(MediaColumns.DATA));
					final int albumId = cursor.getInt(cursor.getColumnIndex(AudioColumns.ALBUM_ID));

					trackList.add(new AudioTrack(title, artist, path, getAlbumArtUri(albumId), duration));
				}

				cursor.close();
			}
		}
		catch( Exception e )
		{
		}

		// Sorting runs after the try block, so a partly read list is still ordered.
		Collections.sort(trackList);
		return trackList;
	}

	private static Uri getAlbumArtUri(int albumId)
	{
		return ContentUris.withAppendedId(
				Uri.parse("content://media/external/audio/albumart"),
				albumId);
	}

	public static List<AudioTrack> getAudioTracksInStoragePath(Context context)
	{
		List<AudioTrack> trackList = new ArrayList<>();
		try
		{
			Uri uri = Media.EXTERNAL_CONTENT_URI;
			// The trailing % makes LIKE match every DATA path that starts with the storage prefix,
			// including files in subfolders.
			String[] selectArgs = new String[] { StoragePaths.externalStoragePath + "%"};
			String selection = MediaColumns.DATA + " LIKE ?";
			Cursor cursor = context.getContentResolver().query(uri, null, selection, selectArgs, null);

			if( cursor != null )
			{
				while( cursor.moveToNext() )
				{
					final String title = cursor.getString(cursor.getColumnIndex(AudioColumns.TITLE));
					final String artist = cursor.getString(cursor.getColumnIndex(AudioColumns.ARTIST));
					final String path = cursor.getString(cursor.getColumnIndex(MediaColumns.DATA));
					final int albumId = cursor.getInt(cursor.getColumnIndex(AudioColumns.ALBUM_ID));
					final long duration = cursor.getLong(cursor.getColumnIndex(AudioColumns.DURATION));

					trackList.add(new AudioTrack(title, artist, path, getAlbumArtUri(albumId), duration));
				}

				cursor.close();
			}
		}
		catch( Exception e )
		{
		}

		Collections.sort(trackList);
		return trackList;
	}
}
