/*
 * Indexes an MP3 by scanning it one byte at a time for Layer III frame headers. For each frame it
 * records the start offset and a loudness estimate read from the side info. After skipping any
 * leading ID3v2 tag, setFile treats the first valid header as the reference, which filters out
 * false syncs inside audio data. saveSegment copies between the offsets this builds, so setFile
 * must run first.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * An MPEG-1, 2 or 2.5 Layer III file. Each MPEG frame is a frame here; its gain is the highest
 * global_gain in its side info. A cut copies whole frames.
 */
public class Mp3File extends AudioFile {
    /**
     * Indexed by the header's 4-bit bitrate field, in kbps. Indexes 0 and 15 are rejected before
     * lookup, so no 16th entry is needed.
     */
    private static final int[] BITRATES_MPEG1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATES_MPEG2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    private static final int[] SAMPLE_RATES_MPEG1 = {44100, 48000, 32000};

    private int sampleRate;
    // Frame i starts at offsets[i]; offsets[numFrames] is the end of the last frame.
    private long[] offsets;

    public static FormatHandler getFactory() {
        return new FormatHandler() {
            public String[] getExtensions() {
                return new String[]{"mp3"};
            }

            public AudioFile createInstance() {
                return new Mp3File();
            }
        };
    }

    @Override
    public void setFile(File file) throws IOException {
        super.setFile(file);
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
        try {
            // An ID3v2 tag is skipped by its size: four 7-bit bytes, plus 10 when it has a footer.
            long position = 0;
            byte[] frame = new byte[2048];
            // The mark and reset let the first 10 bytes be peeked, so a file without a tag is
            // scanned from byte 0.
            in.mark(10);
            in.read(frame, 0, 10);
            in.reset();
            if (frame[0] == 'I' && frame[1] == 'D' && frame[2] == '3') {
                // For example, size bytes 00 00 02 01 give 2 << 7 | 1 = 257, so the scan starts at
                // 267.
                position = 10 + ((frame[5] & 0x10) != 0 ? 10 : 0)
                        + ((frame[6] & 0x7f) << 21 | (frame[7] & 0x7f) << 14 | (frame[8] & 0x7f) << 7 | (frame[9] & 0x7f));
                in.skipBytes((int) position);
            }
            offsets = new long[1025];
            frameGains = new int[1024];
            numFrames = 0;
            // Once a frame is found, later headers must share its version, layer and sample rate.
            int lock = 0;
            int header = 0;
            for (int b; (b = in.read()) >= 0; ) {
                position++;
                header = header << 8 | b;
                int version = header >>> 19 & 3;
                int bitrate = header >>> 12 & 15;
                int rateIndex = header >>> 10 & 3;
                // The mask 0xfffe0c00 keeps the sync, version, layer and sample rate bits. It
                // leaves out the CRC flag, bitrate, padding and mode, which may differ from frame
                // to frame.
                if (header >>> 21 != 0x7ff || version == 1 || (header >>> 17 & 3) != 1 || bitrate == 0 || bitrate == 15
                        || rateIndex == 3 || (lock != 0 && (header & 0xfffe0c00) != lock)) {
                    // Not a Layer III header: slide on by a byte to resync.
                    continue;
                }
                boolean mpeg1 = version == 3;
                boolean mono = (header >>> 6 & 3) == 3;
                int rate = SAMPLE_RATES_MPEG1[rateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
                // Uses integer division: MPEG-1 at 128 kbps and 44100 Hz gives 18432000 / 44100 =
                // 417 bytes, plus 1 when the padding bit is set. The largest case is 1441 bytes,
                // which fits the 2048-byte buffer.
                int length = (mpeg1 ? 144000 * BITRATES_MPEG1[bitrate] : 72000 * BITRATES_MPEG2[bitrate]) / rate
                        + (header >>> 9 & 1);
                try {
                    // The header's four bytes are never copied into frame, so every read below
                    // starts at index 4 or later. A frame cut off by the end of the file ends the
                    // scan and is left out.
                    in.readFully(frame, 4, length - 4);
                } catch (EOFException e) {
                    break;
                }
                long start = position - 4;
                position += length - 4;
                int match = header & 0xfffe0c00;
                // Side info follows the header and its CRC, if any. Each granule and channel has a
                // block of 59 bits (63 in MPEG-2 and 2.5) after main_data_begin, the private bits
                // and, in MPEG-1, scfsi. A block starts with part2_3_length, and global_gain is 21
                // bits in. Blocks without coded data are silent, whatever their global_gain says.
                int sideInfo = (header >>> 16 & 1) == 0 ? 6 : 4;
                int gain = 0;
                for (int i = 0; i < (mpeg1 ? 2 : 1) * (mono ? 1 : 2); i++) {
                    // For MPEG-1 stereo without CRC, block 0 starts at bit 4 * 8 + 20 = 52 and
                    // block 1 at bit 111. That is four blocks in all: two granules times two
                    // channels.
                    int block = sideInfo * 8 + (mpeg1 ? (mono ? 18 : 20) : (mono ? 9 : 10)) + i * (mpeg1 ? 59 : 63);
                    if (bits(frame, block, 12) > 0) {
                        gain = Math.max(gain, bits(frame, block + 21, 8));
                    }
                }
                // Clearing the window makes the next header come from four fresh bytes after this
                // frame, not from leftovers of this one.
                header = 0;
                if (lock == 0) {
                    lock = match;
                    sampleRate = rate;
                    samplesPerFrame = mpeg1 ? 1152 : 576;
                    // A Xing or Info tag after the side info makes the first frame a header
                    // without audio.
                    String tag = new String(frame, sideInfo + (mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17)), 4, "US-ASCII");
                    if (tag.equals("Xing") || tag.equals("Info")) {
                        // The tag frame still sets the lock and the sample rate, but it gets no
                        // offset, so no cut ever copies it.
                        continue;
                    }
                }
                if (numFrames == frameGains.length) {
                    frameGains = Arrays.copyOf(frameGains, numFrames * 2);
                    offsets = Arrays.copyOf(offsets, numFrames * 2 + 1);
                }
                offsets[numFrames] = start;
                frameGains[numFrames++] = gain;
                offsets[numFrames] = position;
                if (listener != null) {
                    listener.reportProgress(position / (double) file.length());
                }
            }
            if (numFrames == 0) {
                throw new IOException("no MPEG audio frames");
            }
        } finally {
            in.close();
        }
    }

    // Reads count bits, most significant first, from the bit offset on.
    private static int bits(byte[] data, int offset, int count) {
        int value = 0;
        for (int i = offset; i < offset + count; i++) {
            value = value << 1 | (data[i >> 3] >> (7 - (i & 7)) & 1);
        }
        return value;
    }

    @Override
    public void saveSegment(String dir, String name, int startFrame, int endFrame) throws IOException {
        // Clamps so that 0 <= start <= end <= numFrames. For example, endFrame 5000 on 3000 frames
        // gives 3000, and a start past the end yields an empty copy.
        int end = Math.max(Math.min(endFrame, numFrames), 0);
        int start = Math.min(Math.max(startFrame, 0), end);
        OutputStream out = createOutput(dir, name);
        try {
            copy(file, offsets[start], offsets[end] - offsets[start], out);
        } finally {
            out.close();
        }
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }
}
