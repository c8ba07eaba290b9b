// Stand-in for a request of the instance id library's messenger client; only orphan fragments
// (MessageSendLoop, RequestTimeoutTask) name it.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.os.Bundle;

/**
 * One request: its id, message code and data.
 */
abstract class MessengerRequest {
    final int id;
    final int what;
    final Bundle data;

    MessengerRequest(int id, int what, Bundle data) {
        this.id = id;
        this.what = what;
        this.data = data;
    }
}
