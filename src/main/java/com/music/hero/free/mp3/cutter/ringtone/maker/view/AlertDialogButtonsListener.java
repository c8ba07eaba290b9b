package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.DialogInterface;

/**
 * Button listener that hands the positive button to the callback's onPositive() and the
 * negative button to its onCancel().
 */
public class AlertDialogButtonsListener implements DialogInterface.OnClickListener {
    private final AlertDialogBuilder.DialogCallback callback;

    public AlertDialogButtonsListener(AlertDialogBuilder.DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            callback.onPositive();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            callback.onCancel();
        }
    }
}
