/*
 * A case-insensitive substring test that tolerates null.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import java.util.Locale;

/**
 * String checks for the search boxes.
 */
public final class StringUtils
{
	/**
	 * True when text contains query, ignoring case. A null text or query gives false.
	 */
	public static boolean contains(String text, String query)
	{
		// Locale.ROOT makes lowering the same on every device; a Turkish locale would lower 'I' to
		// a dotless i and miss matches.
		return text != null && query != null
				&& text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
	}
}
