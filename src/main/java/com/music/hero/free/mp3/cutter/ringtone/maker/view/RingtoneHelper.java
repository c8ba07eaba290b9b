/*
 * Reads ringtone data from RingtoneManager and writes per-contact custom ringtones through the
 * contacts provider. The system default-ringtone Uri is computed once when the class loads and is
 * the fallback value here and in ContactsLoader. Contact updates scan every phone row. Resolver
 * errors are swallowed, so the methods return normally with whatever was done before the failure.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

public final class RingtoneHelper
{
	/**
	 * Holds the generic default-ringtone Uri rather than a specific sound file.
	 */
	public final static String defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE).toString();

	/**
	 * Resolves the actual default for type, a RingtoneManager TYPE_ constant. When no ringtone can
	 * be loaded, the title falls back to the platform's unknown-name string, and a null Uri leaves
	 * the entry's uri null.
	 */
	public static RingtoneEntry getDefaultRingtone(Context context, int type)
	{
		Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, type);
		Ringtone ringtone = RingtoneManager.getRingtone(context, uri);

		String title = ringtone == null
				? context.getString(android.R.string.unknownName)
				: ringtone.getTitle(context);
		return new RingtoneEntry(title, (uri == null) ? null : uri.toString());
	}

	/**
	 * Builds the list in a fixed order: the optional default entry, then the optional silent entry
	 * with a null uri, then each ringtone of the type from the manager's cursor. Nothing is added
	 * when the cursor is null.
	 */
	public static List<RingtoneEntry> getRingtoneList(Context context, int type,
			boolean addDefault, boolean addSilent)
	{
		List<RingtoneEntry> ringtonesList = new ArrayList<>();
		try
		{
			RingtoneManager ringtoneMgr = new RingtoneManager(context);
			ringtoneMgr.setType(type);
			Cursor cursor = ringtoneMgr.getCursor();
			if( cursor != null )
			{
				// Default Ringtones
				if( addDefault )
				{
					Ringtone ringtone = RingtoneManager.getRingtone(context, Uri.parse(defaultRingtoneUri));
					if( ringtone != null )
						ringtonesList.add(new RingtoneEntry(ringtone.getTitle(context), defaultRingtoneUri));
				}

				// Silent Ringtones
				if( addSilent )
				{
					Ringtone ringtone = RingtoneManager.getRingtone(context, null);
					if( ringtone != null )
						ringtonesList.add(new RingtoneEntry(ringtone.getTitle(context), null));
				}

				// System Ringtones
				while( cursor.moveToNext() )
				{
					final String ringtoneTitle = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
					final String ringtoneId = cursor.getString(RingtoneManager.ID_COLUMN_INDEX);
					// The URI column holds a base collection, so the row id is appended; for
					// example, base .../audio/media with id 12 gives .../audio/media/12.
					final String ringtoneUri = cursor.getString(RingtoneManager.URI_COLUMN_INDEX) + "/" + ringtoneId;
					ringtonesList.add(new RingtoneEntry(ringtoneTitle, ringtoneUri));
				}

				cursor.close();
			}
		}
		catch( Exception e )
		{
		}

		return ringtonesList;
	}

	/**
	 * Scans phone rows until the first one whose contact id equals contactId, writes uri as that
	 * contact's custom ringtone, and stops; an unknown id changes nothing.
	 */
	public static void setContactRingtone(Context context, String contactId, String uri)
	{
		try
		{
			ContentResolver resolver = context.getContentResolver();
			Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
			if( cursor != null )
			{
				while( cursor.moveToNext() )
				{
					String id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

					if( !id.equals(contactId) )
						continue;

					// The update goes to the Contacts row for the id rather than to the phone data
					// row.
					Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id);
					ContentValues values = new ContentValues();
					values.put(ContactsContract.CommonDataKinds.Phone.CUSTOM_RINGTONE, uri);
					resolver.update(contactUri, values, null, null);
					// A contact with several numbers has several phone rows, so stopping after the
					// first match writes the value once.
					break;
				}

				cursor.close();
			}
		}
		catch( Exception e )
		{
		}
	}

	/**
	 * Moves a ringtone assignment to a new set of contacts: contacts in contactIds get
	 * newRingtoneUri, and any other contact still using ringtoneUri is reset to
	 * defaultRingtoneUri. For example, with ids {5}, old A and new B, contact 5 gets B, contact 9
	 * holding A gets the default, and contact 7 holding C is untouched.
	 */
	public static void updateContactRingtones(Context context,
			List<String> contactIds, String ringtoneUri, String newRingtoneUri)
	{
		try
		{
			ContentResolver resolver = context.getContentResolver();
			Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
			if( cursor != null )
			{
				while( cursor.moveToNext() )
				{
					final String cid = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
					Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, cid);
					// Runs once per phone row, so a contact with several numbers is written once
					// per number with the same value; ringtoneUri must be non-null.
					if( ringtoneUri.equals(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CUSTOM_RINGTONE)))
							&& !contactIds.contains(cid) )
					{
						ContentValues values = new ContentValues();
						values.put(ContactsContract.CommonDataKinds.Phone.CUSTOM_RINGTONE, defaultRingtoneUri);
						resolver.update(contactUri, values, null, null);
					}
					else if( contactIds.contains(cid) )
					{
						ContentValues values = new ContentValues();
						values.put(ContactsContract.CommonDataKinds.Phone.CUSTOM_RINGTONE, newRingtoneUri);
						resolver.update(contactUri, values, null, null);
					}
				}

				cursor.close();
			}
		}
		catch( Exception e )
		{
		}
	}
}
