// Stand-in for the analytics SDK's event tracker: events are appended to a file in the app's files dir.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.json.JSONObject;

/**
 * Checks event ids and labels, and keeps accepted events on the device.
 */
public class AnalyticsEventTracker {
    public final Context context;
    public final EventSender sender;

    AnalyticsEventTracker(Context context) {
        this.context = context;
        this.sender = new EventSender(new File(context.getFilesDir(), "analytics_events"));
    }

    /**
     * An id is 1 to 128 characters.
     */
    public static boolean isValidId(String id) {
        return id != null && id.length() > 0 && id.length() <= 128;
    }

    /**
     * A label is at most 256 characters; no label is valid too.
     */
    public static boolean isValidLabel(String label) {
        return label == null || label.length() <= 256;
    }

    /**
     * Appends each event as one JSON line to its file.
     */
    public static class EventSender {
        private final File file;

        EventSender(File file) {
            this.file = file;
        }

        public synchronized void send(JSONObject event) throws IOException {
            OutputStream out = new FileOutputStream(file, true);
            try {
                out.write((event.toString() + "\n").getBytes(Charset.forName("UTF-8")));
            } finally {
                IoUtils.closeQuietly(out);
            }
        }
    }
}
