package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of the *_ViewBinding classes: butterknife's debouncing listener, which drops
 * clicks that arrive in the same frame as an earlier one and passes the rest to doClick(View).
 */
public abstract class ClickListener extends DebouncingOnClickListener {
}
