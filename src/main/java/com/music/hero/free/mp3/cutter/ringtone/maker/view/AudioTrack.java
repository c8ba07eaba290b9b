/*
 * Holds one audio file found on the device (title, artist, file path, album-art Uri and duration)
 * so it can be passed between Android components as a Parcelable and sorted in track lists. It
 * also serves as a RingtoneEntry whose uri is the file path. Ordering puts titles that start with
 * a letter first, compared with the default locale's Collator, and titles that start with a digit
 * last. Equality and hashing use only the path, so two objects for one file count as the same
 * track.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.Collator;
import java.util.Locale;

public final class AudioTrack extends RingtoneEntry implements Parcelable, Comparable
{
	/**
	 * Declared again here, so code that holds a RingtoneEntry reference reads the superclass
	 * field, which the public constructor fills with the same value.
	 */
	public String title;
	public String artist;
	public String path;
	public Uri thumbUri;
	public long duration;

	public AudioTrack(String title, String artist, String path, Uri thumbUri, long duration)
	{
		// Passes the file path as the inherited uri.
		super(title, path);

		this.title = title;
		this.artist = artist;
		this.path = path;
		this.thumbUri = thumbUri;
		this.duration = duration;
	}

	/**
	 * Reads the fields in the same order writeToParcel writes them; changing one order without the
	 * other shifts every later value.
	 */
	protected AudioTrack(Parcel in)
	{
		super(in);
		title = in.readString();
		artist = in.readString();
		path = in.readString();
		thumbUri = in.readParcelable(Uri.class.getClassLoader());
		duration = in.readLong();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(title);
		dest.writeString(artist);
		dest.writeString(path);
		dest.writeParcelable(thumbUri, flags);
		dest.writeLong(duration);
	}

	public static final Parcelable.Creator<AudioTrack> CREATOR = new Parcelable.Creator<AudioTrack>()
	{
		@Override
		public AudioTrack createFromParcel(Parcel in)
		{
			return new AudioTrack(in);
		}

		@Override
		public AudioTrack[] newArray(int size)
		{
			return new AudioTrack[size];
		}
	};

	/**
	 * Orders tracks for Collections.sort in MediaLibrary. Two digit-led titles compare by their
	 * first character only. For example, "10 Bells" against "3 Chimes" compares '1' with '3', so
	 * "10 Bells" comes first, and "1a" against "1b" returns 0.
	 */
	@Override
	public int compareTo(Object obj)
	{
		if( obj instanceof AudioTrack )
		{
			AudioTrack other = (AudioTrack) obj;
			char thisTitle = this.title.charAt(0);
			char otherTitle = other.title.charAt(0);
			if( Character.isDigit(thisTitle) && Character.isDigit(otherTitle) )
				return Character.compare(thisTitle, otherTitle);

			// titles starting with a digit sort after all others
			if( Character.isDigit(thisTitle) )
				return 1;

			if( Character.isDigit(otherTitle) )
				return -1;

			// locale-aware comparison of the remaining titles
			return Collator.getInstance(Locale.getDefault()).compare(this.title, other.title);
		}

		// other is not an AudioTrack class
		return -1;
	}

	/**
	 * Two tracks are equal when their paths are equal or both null; title, artist and duration are
	 * ignored.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if( this == obj )
			return true;

		if( obj == null || !(obj instanceof AudioTrack) )
			return false;

		AudioTrack oat = (AudioTrack) obj;
		return (path != null) ? path.equals(oat.path) : ((oat.path) == null);
	}

	/**
	 * Hashes the path alone to stay consistent with equals.
	 */
	@Override
	public int hashCode()
	{
		return (path != null) ? path.hashCode() : 0;
	}
}
