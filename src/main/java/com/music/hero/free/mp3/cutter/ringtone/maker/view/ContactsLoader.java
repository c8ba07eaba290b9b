/*
 * Reads every phone row from the contacts provider, sorted by the primary sort key, and turns each
 * row into a ContactRingtone holding the contact's id, name, photo Uri and custom ringtone Uri.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class ContactsLoader
{
	public static List<ContactRingtone> getContactsWithRingtones(Context context)
	{
		// A LinkedHashSet keeps only the first row per contact id, since ContactRingtone equality
		// is by id, and preserves the provider's sort order.
		LinkedHashSet<ContactRingtone> contacts = new LinkedHashSet<>();
		try
		{
			ContentResolver resolver = context.getContentResolver();
			Uri uri = Phone.CONTENT_URI;
			String[] projection = new String[] {Phone.CONTACT_ID,
					Phone.DISPLAY_NAME_PRIMARY,
					Phone.PHOTO_URI,
					Phone.CUSTOM_RINGTONE};

			Cursor cursor = resolver.query(uri, projection, null, null, Phone.SORT_KEY_PRIMARY);
			if( cursor != null )
			{
				while( cursor.moveToNext() )
				{
					final String contactId = cursor.getString(cursor.getColumnIndex(projection[0]));
					final String name = cursor.getString(cursor.getColumnIndex(projection[1]));
					final String thumbUri = cursor.getString(cursor.getColumnIndex(projection[2]));
					String ringtoneUri = cursor.getString(cursor.getColumnIndex(projection[3]));

					// Contacts with no custom ringtone get RingtoneHelper.defaultRingtoneUri, so
					// no entry from this loop has an empty ringtone.
					if( TextUtils.isEmpty(ringtoneUri) )
						ringtoneUri = RingtoneHelper.defaultRingtoneUri;

					// the title is left empty here
					contacts.add(new ContactRingtone(contactId, name, thumbUri, ringtoneUri, ""));
				}

				cursor.close();
			}
		}
		catch( Exception e )
		{
		}

		// An exception ends the scan and returns the contacts read so far; a missing contacts
		// permission or an empty provider gives an empty list.
		return new ArrayList<>(contacts);
	}
}
