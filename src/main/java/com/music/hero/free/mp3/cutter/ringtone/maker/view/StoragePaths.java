package com.music.hero.free.mp3.cutter.ringtone.maker.view;

/**
 * Global mutable paths. externalStoragePath must be set before
 * MediaLibrary.getAudioTracksInStoragePath runs.
 */
public final class StoragePaths
{
	// path prefix used to select the app's audio files from MediaStore
	public static String externalStoragePath;

	public static String textDirPath;
	public static String recordFileName;
	public static String recordPcmPath;
	public static String recordWavPath;
	// deleted when the cutter exits
	public static String tempFilePath;
	public static String tempCopyFilePath;
}
