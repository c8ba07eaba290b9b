/*
 * Reads an Ogg Vorbis file page by page, keeping only each audio page's end sample and byte size;
 * the sample rate comes from the first page. setFile derives per-frame gains from these two
 * arrays. saveSegment maps a frame range back to whole pages and rewrites their header fields as
 * it copies. Both passes use nextPage, and both depend on headerPages counting the pages before
 * audio.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * An Ogg Vorbis file. The granule positions of its audio pages give where each page ends in
 * samples; frames are runs of 1024 samples, and a frame's gain is the bytes per sample of the page
 * that holds it, which is higher where the sound is loud or busy. A cut keeps the header pages and
 * the audio pages of the range, renumbered, with granule positions counted from the cut's start
 * and fresh checksums.
 */
public class OggFile extends AudioFile {
    private static final int[] CRC_TABLE = new int[256];

    private int sampleRate;
    private int headerPages;
    private int audioPages;
    // The sample each audio page ends at.
    private long[] granules;

    static {
        // Ogg's CRC-32: polynomial 0x04c11db7, not reflected, starting at 0.
        for (int i = 0; i < 256; i++) {
            int crc = i << 24;
            for (int j = 0; j < 8; j++) {
                // crc < 0 tests the top bit, which decides whether the polynomial is folded in
                // after the shift.
                crc = crc << 1 ^ (crc < 0 ? 0x04c11db7 : 0);
            }
            CRC_TABLE[i] = crc;
        }
    }

    public static FormatHandler getFactory() {
        return new FormatHandler() {
            public String[] getExtensions() {
                return new String[]{"ogg"};
            }

            public AudioFile createInstance() {
                return new OggFile();
            }
        };
    }

    @Override
    public void setFile(File file) throws IOException {
        super.setFile(file);
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
        granules = new long[256];
        int[] sizes = new int[256];
        headerPages = 0;
        audioPages = 0;
        try {
            long read = 0;
            for (byte[] page; (page = nextPage(in)) != null; ) {
                read += page.length;
                if (listener != null) {
                    listener.reportProgress(read / (double) file.length());
                }
                ByteBuffer buffer = ByteBuffer.wrap(page).order(ByteOrder.LITTLE_ENDIAN);
                long granule = buffer.getLong(6);
                if (headerPages == 0) {
                    // The Vorbis identification header: 1, "vorbis", version, channels, rate.
                    int body = 27 + (page[26] & 0xff);
                    if (page.length < body + 16 || page[body] != 1
                            || !new String(page, body + 1, 6, "US-ASCII").equals("vorbis")) {
                        throw new IOException("not Ogg Vorbis");
                    }
                    sampleRate = buffer.getInt(body + 12);
                }
                // The comment and setup headers fall here too. The first audio page always has a
                // positive granule, so the fallback below never reads index -1.
                if (audioPages == 0 && granule <= 0) {
                    headerPages++;
                    continue;
                }
                if (audioPages == granules.length) {
                    granules = Arrays.copyOf(granules, audioPages * 2);
                    sizes = Arrays.copyOf(sizes, audioPages * 2);
                }
                // -1 marks a page on which no packet ends: it ends where the page before it does.
                granules[audioPages] = granule >= 0 ? granule : granules[audioPages - 1];
                sizes[audioPages++] = page.length;
            }
        } finally {
            in.close();
        }
        samplesPerFrame = 1024;
        // Rounds up: a last granule of 44100 gives (44100 + 1023) / 1024 = 44 frames.
        numFrames = audioPages == 0 || sampleRate <= 0 ? 0 : (int) ((granules[audioPages - 1] + samplesPerFrame - 1) / samplesPerFrame);
        if (numFrames == 0) {
            throw new IOException("no Vorbis audio");
        }
        frameGains = new int[numFrames];
        for (int i = 0, page = 0; i < numFrames; i++) {
            // page only moves forward, to the first page ending after sample i * 1024, which keeps
            // span positive.
            while (granules[page] <= (long) i * samplesPerFrame) {
                page++;
            }
            long span = granules[page] - (page > 0 ? granules[page - 1] : 0);
            // Gives bytes per 1024 samples: a 4000-byte page spanning 8192 samples gives 4000 *
            // 1024 / 8192 = 500.
            frameGains[i] = (int) (sizes[page] * 1024L / span);
        }
    }

    @Override
    public void saveSegment(String dir, String name, int startFrame, int endFrame) throws IOException {
        long from = (long) startFrame * samplesPerFrame;
        long to = (long) endFrame * samplesPerFrame;
        int first = 0;
        // Both searches work in whole pages and stop at the last audio page. With pages ending at
        // 1000, 3000 and 5000, frames 2 to 4 give first 1, last 2 and base 1000. The output
        // granules become 2000 and 4000, and the cut starts at sample 1000, not 2048.
        while (first < audioPages - 1 && granules[first] <= from) {
            first++;
        }
        int last = first;
        while (last < audioPages - 1 && granules[last] < to) {
            last++;
        }
        long base = first > 0 ? granules[first - 1] : 0;
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
        OutputStream out = createOutput(dir, name);
        try {
            byte[] page;
            // index counts input pages. Header pages have audio below 0 and are always copied, and
            // reading stops after the last wanted page.
            for (int index = 0, sequence = 0; index <= headerPages + last && (page = nextPage(in)) != null; index++) {
                int audio = index - headerPages;
                if (audio >= 0 && audio < first) {
                    continue;
                }
                ByteBuffer buffer = ByteBuffer.wrap(page).order(ByteOrder.LITTLE_ENDIAN);
                long granule = buffer.getLong(6);
                if (audio >= 0 && granule >= 0) {
                    buffer.putLong(6, granule - base);
                }
                if (audio == last) {
                    // end of stream
                    page[5] |= 4;
                }
                // Numbering from 0 keeps the sequence gapless after the skipped pages.
                buffer.putInt(18, sequence++);
                // The checksum is computed over the page with its own field zeroed, then written
                // into that field.
                buffer.putInt(22, 0);
                int crc = 0;
                for (byte b : page) {
                    crc = crc << 8 ^ CRC_TABLE[(crc >>> 24 ^ b) & 0xff];
                }
                buffer.putInt(22, crc);
                out.write(page);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    // Reads the next page, skipping anything before its "OggS" capture pattern; null at the end.
    private static byte[] nextPage(DataInputStream in) throws IOException {
        for (int capture = 0, b; capture != 0x4f676753; capture = capture << 8 | b) {
            if ((b = in.read()) < 0) {
                return null;
            }
        }
        try {
            byte[] header = new byte[27 + 255];
            // The search loop consumed the capture pattern, so it is put back to keep the page
            // whole for checksums and copying.
            ByteBuffer.wrap(header).putInt(0x4f676753);
            in.readFully(header, 4, 23);
            int segments = header[26] & 0xff;
            in.readFully(header, 27, segments);
            // For example, lacing values 255, 255 and 10 give 27 + 3 + 520 = 550 bytes.
            int length = 27 + segments;
            for (int i = 0; i < segments; i++) {
                length += header[27 + i] & 0xff;
            }
            byte[] page = Arrays.copyOf(header, length);
            in.readFully(page, 27 + segments, length - 27 - segments);
            return page;
        } catch (EOFException e) {
            // A page cut off by the end of the file is dropped, like the end of the stream.
            return null;
        }
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }
}
