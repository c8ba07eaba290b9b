package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import javax.annotation.Nullable;

/**
 * Unregisters itself and drops its owner the first time it receives a broadcast while the owner
 * is ready.
 */
final class InstanceIdReceiver extends BroadcastReceiver {

    @Nullable
    InstanceIdReceiverOwner owner;

    public InstanceIdReceiver(InstanceIdReceiverOwner owner) {
        this.owner = owner;
    }

    public final void onReceive(Context context, Intent intent) {
        if (owner == null) {
            return;
        }

        // Broadcasts that arrive before the owner is ready are ignored, and the receiver stays
        // registered.
        if (owner.isReady()) {
            FirebaseInstanceId.g();
            FirebaseInstanceId.a(owner, 0L);
            // Unregisters through the owner's context, so that context must be the one that
            // registered it.
            owner.getContext().unregisterReceiver(this);
            // With the owner cleared, any later delivery returns at once.
            owner = null;
        }
    }
}
