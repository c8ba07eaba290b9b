package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * A parsed audio file seen as a run of frames of samplesPerFrame samples each, with one gain per
 * frame for drawing its waveform.
 */
public abstract class AudioSource {
    protected int numFrames;
    protected int[] frameGains;
    protected int samplesPerFrame;

    public abstract int getChannelCount();

    public abstract int getFrameCount();

    public abstract int getSampleRate();

    public abstract int[] getSampleRates();

    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    // Opens dir/name for writing, making dir when missing.
    protected static OutputStream createOutput(String dir, String name) throws IOException {
        File folder = new File(dir);
        folder.mkdirs();
        return new BufferedOutputStream(new FileOutputStream(new File(folder, name)));
    }

    // Copies length bytes of a file from offset on.
    protected static void copy(File from, long offset, long length, OutputStream out) throws IOException {
        RandomAccessFile in = new RandomAccessFile(from, "r");
        try {
            in.seek(offset);
            byte[] buffer = new byte[8192];
            while (length > 0) {
                int read = in.read(buffer, 0, (int) Math.min(buffer.length, length));
                if (read < 0) {
                    throw new EOFException();
                }
                out.write(buffer, 0, read);
                length -= read;
            }
        } finally {
            in.close();
        }
    }
}
