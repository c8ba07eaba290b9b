/*
 * Builds small WAV, MP3 and Ogg files byte by byte, opens them with AudioFile.openFile and checks
 * the sample rate, samples per frame, frame count and per-frame gains. Each file is then cut from
 * 1.0 s to 3.0 s with cutAndSave and reopened to check its length and that its quiet start and
 * loud end survive. An m4a track is fed through ShadowMediaExtractor instead. All files live in a
 * fresh temporary folder per test.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/**
 * AudioFile.openFile and cutAndSave as CutterActivity calls them, on files of 4 s whose first half
 * is quiet and second half loud.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioFileTest {
    /**
     * The rule creates a fresh root folder before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(String name, byte[] data) throws IOException {
        File file = new File(tmp.getRoot(), name);
        Files.write(file.toPath(), data);
        return file;
    }

    // Cuts 1.0 s to 3.0 s into a folder not made yet, as the cutter's save does, and reopens the cut,
    // which must last 2 s within one frame.
    private AudioFile cut(AudioFile audio, String name) throws IOException {
        // The "out" folder does not exist yet, so cutAndSave must create it.
        String dir = tmp.getRoot() + "/out";
        AudioFile.cutAndSave(audio, 1.0, 3.0, dir, name);
        AudioFile cut = AudioFile.openFile(dir + "/" + name);
        assertEquals(audio.getSampleRate(), cut.getSampleRate());
        // One frame in seconds; for the WAV case 1024 / 8000 = 0.128 s, so the cut must last 2 s ±
        // 0.128 s.
        double frame = cut.getSamplesPerFrame() / (double) cut.getSampleRate();
        assertEquals(2.0, cut.getNumFrames() * frame, frame);
        return cut;
    }

    @Test
    public void wavGivesPeaksPerFrameAndCutsTwoSeconds() throws IOException {
        // n = 32000 samples, which is 4 s at 8000 Hz.
        int rate = 8000, n = 4 * rate;
        // RIFF with an 18-byte fmt chunk and a LIST chunk before the data, mono 16-bit
        ByteBuffer b = ByteBuffer.allocate(58 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        // The header is 58 bytes: 12 for RIFF/WAVE, 26 for fmt with its 18-byte body (PCM, 1
        // channel, rate, byte rate 2·rate, block align 2, 16 bits, extra size 0), 12 for LIST/INFO
        // and 8 for the data header. RIFF's size is the total minus 8, which is 50 + 2n.
        b.put("RIFF".getBytes()).putInt(50 + 2 * n).put("WAVEfmt ".getBytes()).putInt(18).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16).putShort((short) 0)
                .put("LIST".getBytes()).putInt(4).put("INFO".getBytes()).put("data".getBytes()).putInt(2 * n);
        for (int i = 0; i < n; i++) {
            // The sign alternates, so each sample's magnitude equals its half's amplitude: 500
            // quiet, 16000 loud.
            b.putShort((short) ((i < n / 2 ? 500 : 16000) * (i % 2 == 0 ? 1 : -1)));
        }
        AudioFile wav = AudioFile.openFile(write("song.wav", b.array()).getPath());
        assertEquals(8000, wav.getSampleRate());
        assertEquals(1024, wav.getSamplesPerFrame());
        // 32000 / 1024 = 31.25 frames, so the partial last frame counts and there are 32 frames.
        assertEquals(32, wav.getNumFrames());
        assertEquals(500, wav.getFrameGains()[0]);
        assertEquals(16000, wav.getFrameGains()[31]);

        // Cutting from 1 s to 3 s straddles the 2 s change, so the cut starts quiet and ends loud.
        AudioFile cut = cut(wav, "cut.wav");
        assertEquals(500, cut.getFrameGains()[0]);
        assertEquals(16000, cut.getFrameGains()[cut.getNumFrames() - 1]);
    }

    // Sets count bits of value, most significant first, from the bit offset on.
    private static void bits(byte[] b, int bit, int count, int value) {
        // Example: bits(b, 10, 3, 5) sets bits 10 and 12, ORing 0x20 and then 0x08 into b[1]; the
        // helper only sets bits, so the target bits must start at zero.
        for (int i = 0; i < count; i++) {
            if ((value >> (count - 1 - i) & 1) != 0) {
                b[(bit + i) >> 3] |= (byte) (0x80 >> ((bit + i) & 7));
            }
        }
    }

    // An MPEG-1 Layer III frame at 128 kbit/s, 44100 Hz, mono, no CRC (417 bytes): both granules
    // get part2_3_length 8 and the global_gain; main data stays zero.
    private static void mp3Frame(byte[] b, int at, int gain) {
        b[at] = (byte) 0xff;
        b[at + 1] = (byte) 0xfb;
        b[at + 2] = (byte) 0x90;
        b[at + 3] = (byte) 0xc0;
        for (int granule = 0; granule < 2; granule++) {
            // The side information follows the 4-byte header; in mono, 18 bits of shared fields
            // come first, and each granule then takes 59 bits.
            int block = (at + 4) * 8 + 18 + granule * 59;
            bits(b, block, 12, 8);
            // global_gain sits 21 bits into the granule block, after the 12-bit part2_3_length and
            // the 9-bit big_values.
            bits(b, block + 21, 8, gain);
        }
    }

    @Test
    public void mp3SkipsId3GivesGlobalGainsAndCutsTwoSeconds() throws IOException {
        // A 1000-byte ID3v2 tag holding something that looks like a frame, then 153 frames (4 s)
        byte[] data = new byte[1010 + 153 * 417];
        // The ID3 size is stored in 7-bit groups: 1000 >> 7 = 7 and 1000 & 0x7f = 104, and 7·128 +
        // 104 = 1000. The tag therefore ends at 10 + 1000 = 1010.
        System.arraycopy(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 1000 >> 7, 1000 & 0x7f}, 0, data, 0, 10);
        // A frame with gain 250 inside the tag; if the tag were not skipped, there would be 154
        // frames and the first gain would be 250.
        mp3Frame(data, 10, 250);
        for (int i = 0; i < 153; i++) {
            // 77 quiet frames are followed by 76 loud ones, and 153 × 1152 / 44100 ≈ 3.997 s.
            mp3Frame(data, 1010 + i * 417, i < 77 ? 100 : 200);
        }
        AudioFile mp3 = AudioFile.openFile(write("song.mp3", data).getPath());
        assertEquals(44100, mp3.getSampleRate());
        assertEquals(1152, mp3.getSamplesPerFrame());
        assertEquals(153, mp3.getNumFrames());
        assertEquals(100, mp3.getFrameGains()[0]);
        assertEquals(200, mp3.getFrameGains()[152]);

        AudioFile cut = cut(mp3, "cut.mp3");
        assertEquals(100, cut.getFrameGains()[0]);
        assertEquals(200, cut.getFrameGains()[cut.getNumFrames() - 1]);
    }

    // Ogg's CRC-32 (polynomial 0x04c11db7, not reflected, starting at 0), bit by bit
    private static int crc(byte[] page) {
        int crc = 0;
        for (byte x : page) {
            // Each byte is XORed into the top 8 bits; then eight shifts apply the polynomial
            // whenever the top bit, the sign, was set.
            crc ^= (x & 0xff) << 24;
            for (int i = 0; i < 8; i++) {
                crc = crc < 0 ? crc << 1 ^ 0x04c11db7 : crc << 1;
            }
        }
        return crc;
    }

    // One page of stream 1 holding whole packets (each under 255 bytes), with its CRC
    private static byte[] oggPage(int flags, long granule, int sequence, byte[]... packets) {
        // 27 header bytes, plus one lacing value per packet (each packet is under 255 bytes), plus
        // the payloads.
        int size = 27 + packets.length;
        for (byte[] p : packets) size += p.length;
        ByteBuffer b = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        // The header holds the capture pattern, version 0, flags, granule position, serial 1,
        // sequence number, a zero checksum placeholder and the segment count.
        b.put("OggS".getBytes()).put((byte) 0).put((byte) flags).putLong(granule).putInt(1).putInt(sequence).putInt(0)
                .put((byte) packets.length);
        for (byte[] p : packets) b.put((byte) p.length);
        for (byte[] p : packets) b.put(p);
        // The checksum is computed with its own field still zero and then stored at offset 22.
        b.putInt(22, crc(b.array()));
        return b.array();
    }

    @Test
    public void oggGivesGranuleFramesAndCutsWholePagesWithFreshChecksums() throws IOException {
        ByteBuffer id = ByteBuffer.allocate(30).order(ByteOrder.LITTLE_ENDIAN);
        // Sets 1 channel and 8000 Hz, followed by the block-size byte and the framing flag.
        id.put((byte) 1).put("vorbis".getBytes()).putInt(0).put((byte) 1).putInt(8000).putInt(0).putInt(32000).putInt(0)
                .put((byte) 0xb8).put((byte) 1);
        ByteBuffer ogg = ByteBuffer.allocate(20000);
        // Flag 2 marks the first page of the stream.
        ogg.put(oggPage(2, 0, 0, id.array()));
        // The comment and setup headers share the second page.
        ogg.put(oggPage(0, 0, 1, "\3vorbis\0\0\0\0\0\0\0\0\1".getBytes(), "\5vorbis\0\1".getBytes()));
        // 64 pages of 500 samples: small packets for the quiet half, big ones for the loud half
        for (int i = 0; i < 64; i++) {
            // Each page ends 500 samples later, so the 64 pages reach 32000 samples (4 s); flag 4
            // marks the last page.
            ogg.put(oggPage(i == 63 ? 4 : 0, (i + 1) * 500L, i + 2, new byte[i < 32 ? 20 : 200]));
        }
        AudioFile audio = AudioFile.openFile(write("song.ogg", Arrays.copyOf(ogg.array(), ogg.position())).getPath());
        assertEquals(8000, audio.getSampleRate());
        assertEquals(32, audio.getNumFrames());
        int[] gains = audio.getFrameGains();
        // Only the order of the two gains is checked, not their values.
        assertTrue(gains[31] > 2 * gains[0]);

        AudioFile cut = cut(audio, "cut.ogg");
        assertTrue(cut.getFrameGains()[cut.getNumFrames() - 1] > 2 * cut.getFrameGains()[0]);
        // every page of the cut is numbered in order and has a valid checksum
        byte[] out = Files.readAllBytes(new File(tmp.getRoot(), "out/cut.ogg").toPath());
        int pages = 0;
        for (int at = 0; at < out.length; pages++) {
            // A page's length is 27 plus the segment count at byte 26, plus the sum of its lacing
            // values.
            int length = 27 + (out[at + 26] & 0xff);
            for (int i = 0; i < (out[at + 26] & 0xff); i++) length += out[at + 27 + i] & 0xff;
            ByteBuffer page = ByteBuffer.wrap(Arrays.copyOfRange(out, at, at + length)).order(ByteOrder.LITTLE_ENDIAN);
            // Sequence numbers must restart at 0 in the cut and run without gaps.
            assertEquals(pages, page.getInt(18));
            int stored = page.getInt(22);
            // Zeroes the checksum field and recomputes, matching how oggPage filled it in.
            assertEquals(crc(page.putInt(22, 0).array()), stored);
            at += length;
        }
        // 2 header pages plus 32 data pages, since 2 s × 8000 / 500 = 32.
        assertEquals(2 + 32, pages);
    }

    @Test
    public void unsupportedNamesGiveNullAndMissingFilesThrow() throws IOException {
        // An unknown extension or no extension gives null without an exception.
        assertNull(AudioFile.openFile(write("song.xyz", new byte[16]).getPath()));
        assertNull(AudioFile.openFile(write("song", new byte[16]).getPath()));
        // A missing file with a supported extension throws.
        assertThrows(FileNotFoundException.class, () -> AudioFile.openFile(tmp.getRoot() + "/gone.mp3"));
    }

    // ShadowMediaExtractor hands a track out in reads of the buffer's capacity into the same buffer,
    // and leaves getSampleTime unimplemented, so only a one-sample track can be fed; ShadowMediaMuxer
    // writes the samples to the file as they are.
    @Test
    public void m4aIsReadThroughMediaExtractorAndCutThroughMediaMuxer() throws IOException {
        // The file is empty; the track data comes from the shadow, which is keyed by the path's
        // DataSource.
        File m4a = write("song.m4a", new byte[0]);
        DataSource source = DataSource.toDataSource(m4a.getPath());
        // A video track comes first, so the audio track must be picked by its format.
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat("video/avc", 16, 16), new byte[8]);
        byte[] sample = new byte[300];
        Arrays.fill(sample, (byte) 7);
        ShadowMediaExtractor.addTrack(source, MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), sample);
        AudioFile audio = AudioFile.openFile(m4a.getPath());
        assertEquals(44100, audio.getSampleRate());
        assertEquals(1, audio.getNumFrames());
        // The single sample's 300 bytes give the one frame's gain of 300.
        assertEquals(300, audio.getFrameGains()[0]);

        // 0 to 0.02 s covers the single sample, and the shadow muxer writes it unchanged, so the
        // output equals the sample bytes.
        AudioFile.cutAndSave(audio, 0, 0.02, tmp.getRoot() + "/out", "cut.m4a");
        assertArrayEquals(sample, Files.readAllBytes(new File(tmp.getRoot(), "out/cut.m4a").toPath()));
    }
}
