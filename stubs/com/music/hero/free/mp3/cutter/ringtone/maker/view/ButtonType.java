// Stand-in for the promotion dialog's button names: material-dialogs' (0.9.6.0) DialogAction.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import com.afollestad.materialdialogs.DialogAction;

public enum ButtonType {
    POSITIVE(DialogAction.POSITIVE),
    NEGATIVE(DialogAction.NEGATIVE);

    final DialogAction action;

    ButtonType(DialogAction action) {
        this.action = action;
    }
}
