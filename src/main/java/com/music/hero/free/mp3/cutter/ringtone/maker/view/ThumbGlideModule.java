/*
 * Empty AppGlideModule subclass that adds no registry or option changes of its own.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import com.bumptech.glide.module.AppGlideModule;

public final class ThumbGlideModule extends AppGlideModule
{
}
