// Stand-in for the promotion dialog's themes: material-dialogs' (0.9.6.0) Theme.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import com.afollestad.materialdialogs.Theme;

public enum DialogTheme {
    DEFAULT(Theme.LIGHT);

    final Theme theme;

    DialogTheme(Theme theme) {
        this.theme = theme;
    }
}
