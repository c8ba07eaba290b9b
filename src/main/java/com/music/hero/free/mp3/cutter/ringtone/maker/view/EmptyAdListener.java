/*
 * Ad load listener that declares no members of its own.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

public final class EmptyAdListener implements AdsSdk.AdLoadListener {
}
