/*
 * Pairs a ringtone's display title with its Uri string; RingtoneHelper uses a null uri for the
 * silent entry.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.os.Parcel;

public class RingtoneEntry
{
	public String title;
	public String uri;

	public RingtoneEntry(String title, String uri)
	{
		this.title = title;
		this.uri = uri;
	}

	protected RingtoneEntry(Parcel in)
	{
	}
}
