package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.DialogInterface;

/**
 * Button listener that hands the positive button to the callback's onPositive().
 */
public class AlertDialogPositiveListener implements DialogInterface.OnClickListener {
    private final AlertDialogBuilder.DialogCallback callback;

    public AlertDialogPositiveListener(AlertDialogBuilder.DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            callback.onPositive();
        }
    }
}
