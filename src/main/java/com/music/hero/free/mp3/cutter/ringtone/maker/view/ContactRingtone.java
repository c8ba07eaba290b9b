/*
 * Carries one contact's id, name, photo Uri, custom ringtone Uri and ringtone title, plus a
 * selection flag, between components as a Parcelable. The public constructor turns a null id or
 * ringtone into an empty string. Equality and hashing go by contact id only, which lets
 * ContactsLoader's LinkedHashSet keep one entry per contact when several phone rows belong to it.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactRingtone implements Parcelable
{
	public String contactId;		// "contact_id"
	public String name;			// "display_name"
	public String avatarUri;		// "photo_uri"
	public String ringtoneUri;		// "custom_ringtone"
	public String ringtoneTitle;

	public boolean checked;		// select status

	/**
	 * The name, thumbnail and title are stored as given, while a null id or ringtone becomes "",
	 * so objects built here always hold strings in those two fields.
	 */
	public ContactRingtone(String id, String name, String thumbnail, String ringtone, String ringtoneTitle)
	{
		this.contactId = (id != null) ? id : "";
		this.name = name;
		this.avatarUri = thumbnail;
		this.ringtoneUri = (ringtone != null) ? ringtone : "";
		this.ringtoneTitle = ringtoneTitle;
	}

	/**
	 * Read order matches writeToParcel; checked travels as one byte, 0x01 for true and 0x00 for
	 * false.
	 */
	protected ContactRingtone(Parcel in)
	{
		contactId = in.readString();
		name = in.readString();
		avatarUri = in.readString();
		ringtoneUri = in.readString();
		ringtoneTitle = in.readString();
		checked = (in.readByte()) != 0x00;
	}

	/**
	 * Copies every field from other except avatarUri, which keeps this object's current value.
	 */
	public void copy(ContactRingtone other)
	{
		contactId = other.contactId;
		name = other.name;
		ringtoneUri = other.ringtoneUri;
		ringtoneTitle = other.ringtoneTitle;
		checked = other.checked;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(contactId);
		dest.writeString(name);
		dest.writeString(avatarUri);
		dest.writeString(ringtoneUri);
		dest.writeString(ringtoneTitle);
		dest.writeByte((byte) (checked ? 0x01 : 0x00));
	}

	public static final Parcelable.Creator<ContactRingtone> CREATOR = new Parcelable.Creator<ContactRingtone>()
	{
		@Override
		public ContactRingtone createFromParcel(Parcel in)
		{
			return new ContactRingtone(in);
		}

		@Override
		public ContactRingtone[] newArray(int size)
		{
			return new ContactRingtone[size];
		}
	};

	/**
	 * Matches on contactId alone, so two rows for one contact compare equal whatever their names
	 * or ringtones.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if( this == obj )
			return true;

		if( obj == null || !(obj instanceof ContactRingtone) )
			return false;

		ContactRingtone oct = (ContactRingtone) obj;
		return (contactId != null) ? contactId.equals(oct.contactId) : ((oct.contactId) == null);
	}

	/**
	 * Hashes contactId only, consistent with equals.
	 */
	@Override
	public int hashCode()
	{
		return (contactId != null) ? contactId.hashCode() : 0;
	}
}
