// Stand-in for the instance id library's owner of InstanceIdReceiver (an orphan fragment); the task
// it is, is what gets scheduled once a broadcast arrives.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;

/**
 * Registers InstanceIdReceiver and is run again once it is ready.
 */
interface InstanceIdReceiverOwner extends Runnable {

    boolean isReady();

    Context getContext();
}
