/*
 * Walks a wave file's chunk list to learn the sample format and where the samples lie. It then
 * reads every sample once to record a peak for each frame. setFile fixes dataOffset and dataSize,
 * and saveSegment uses them to copy a byte range straight from the file behind a freshly written
 * header.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A 16-bit PCM RIFF wave file, in frames of 1024 samples per channel. A frame's gain is its
 * loudest sample.
 */
public class WavFile extends AudioFile {
    private int sampleRate;
    private int channels;
    private long dataOffset;
    private long dataSize;

    public static FormatHandler getFactory() {
        return new FormatHandler() {
            public String[] getExtensions() {
                return new String[]{"wav"};
            }

            public AudioFile createInstance() {
                return new WavFile();
            }
        };
    }

    /**
     * Writes the 44-byte header of a 16-bit PCM wave file holding dataSize bytes of samples.
     */
    public static void writeHeader(OutputStream out, int sampleRate, int channels, int dataSize) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is 36 + dataSize, the bytes after its own 8. For example, 44100 Hz stereo
        // gives a byte rate of 176400 and a block of 4 bytes.
        header.put("RIFF".getBytes("US-ASCII")).putInt(36 + dataSize).put("WAVEfmt ".getBytes("US-ASCII"))
                .putInt(16).putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                .put("data".getBytes("US-ASCII")).putInt(dataSize);
        out.write(header.array());
    }

    @Override
    public void setFile(File file) throws IOException {
        super.setFile(file);
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
        try {
            byte[] id = new byte[4];
            in.readFully(id);
            String riff = new String(id, "US-ASCII");
            in.skipBytes(4);
            in.readFully(id);
            if (!riff.equals("RIFF") || !new String(id, "US-ASCII").equals("WAVE")) {
                throw new IOException("not a RIFF wave file");
            }
            // Walks the chunks up to "data", reading "fmt " on the way.
            int format = 0;
            int bits = 0;
            // dataOffset tracks the stream's position, starting after the 12-byte RIFF/WAVE
            // preamble, so at the break it is where the samples begin.
            dataOffset = 12;
            while (true) {
                in.readFully(id);
                dataSize = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
                dataOffset += 8;
                String chunk = new String(id, "US-ASCII");
                if (chunk.equals("data")) {
                    break;
                }
                // Chunks are padded to even length, so a 17-byte chunk takes 18 bytes before the
                // next id.
                long skip = dataSize + (dataSize & 1);
                dataOffset += skip;
                if (chunk.equals("fmt ")) {
                    format = Short.reverseBytes(in.readShort()) & 0xffff;
                    channels = Short.reverseBytes(in.readShort());
                    sampleRate = Integer.reverseBytes(in.readInt());
                    in.skipBytes(6);
                    bits = Short.reverseBytes(in.readShort());
                    // Only 16 fmt bytes were read, so a 40-byte extensible fmt leaves 24 to skip.
                    skip -= 16;
                }
                // A short skip is taken as the end of the file before any data chunk.
                if (in.skipBytes((int) skip) != skip) {
                    throw new IOException("no data chunk");
                }
            }
            // 0xfffe is WAVE_FORMAT_EXTENSIBLE, whose 16-bit samples are laid out as plain PCM.
            if ((format != 1 && format != 0xfffe) || bits != 16 || channels < 1 || sampleRate < 1) {
                throw new IOException("not 16-bit PCM");
            }
            // A file cut short, or written as a stream, may claim more data than it holds. Only
            // whole samples of every channel are kept.
            dataSize = Math.min(dataSize, file.length() - dataOffset) / (channels * 2) * (channels * 2);
            samplesPerFrame = 1024;
            int frameBytes = samplesPerFrame * channels * 2;
            // Rounds up, so 500000 bytes at 4096 per frame make 123 frames, the last holding 288
            // bytes.
            numFrames = (int) ((dataSize + frameBytes - 1) / frameBytes);
            if (numFrames == 0) {
                throw new IOException("no samples");
            }
            frameGains = new int[numFrames];
            byte[] frame = new byte[frameBytes];
            for (int i = 0; i < numFrames; i++) {
                int length = (int) Math.min(frameBytes, dataSize - (long) i * frameBytes);
                // Reading continues from where the chunk walk stopped, at the first sample byte.
                in.readFully(frame, 0, length);
                int peak = 0;
                for (int j = 0; j < length; j += 2) {
                    // Samples are little-endian and signed. abs is taken after widening, so -32768
                    // gives 32768. One peak covers all channels.
                    peak = Math.max(peak, Math.abs((short) ((frame[j + 1] << 8) | (frame[j] & 0xff))));
                }
                frameGains[i] = peak;
                if (listener != null) {
                    listener.reportProgress((i + 1) / (double) numFrames);
                }
            }
        } finally {
            in.close();
        }
    }

    @Override
    public void saveSegment(String dir, String name, int startFrame, int endFrame) throws IOException {
        long frameBytes = samplesPerFrame * channels * 2;
        // Turns frame numbers into byte offsets clamped into the data, keeping from <= to. In
        // stereo, frame 2 starts at byte 8192, and an end past the data stops at dataSize.
        long from = Math.min(Math.max(startFrame, 0) * frameBytes, dataSize);
        long to = Math.max(Math.min(endFrame * frameBytes, dataSize), from);
        OutputStream out = createOutput(dir, name);
        try {
            writeHeader(out, sampleRate, channels, (int) (to - from));
            copy(file, dataOffset + from, to - from, out);
        } finally {
            out.close();
        }
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }
}
