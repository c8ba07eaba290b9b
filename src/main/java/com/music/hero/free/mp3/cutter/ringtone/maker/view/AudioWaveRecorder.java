package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.torrofen.wavelibrary.view.WaveSurfaceView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Records 44100 Hz mono 16-bit PCM on its own thread into dirPath/fileName.pcm, drawing the level
 * of each read as a bar around centerY on a WaveSurfaceView. stop() ends the recording and writes
 * dirPath/fileName.wav, leaving the .pcm in place. A recorder that cannot start or read sends a
 * message with what = -2 to the callback.
 */
public class AudioWaveRecorder {
    private static final int SAMPLE_RATE = 44100;
    // The surface's ruler puts a second every 86 px.
    private static final int PIXELS_PER_SECOND = 86;

    public int centerY;
    private volatile boolean recording;
    private Thread thread;
    private File pcmFile;
    private File wavFile;
    private long samples;

    public void start(final AudioRecord audioRecord, final int bufferSize, final WaveSurfaceView surface, String fileName,
                      String dirPath, final Handler.Callback callback) {
        new File(dirPath).mkdirs();
        pcmFile = new File(dirPath, fileName + ".pcm");
        wavFile = new File(dirPath, fileName + ".wav");
        recording = true;
        thread = new Thread() {
            @Override
            public void run() {
                record(audioRecord, Math.max(bufferSize, 2048), surface, callback);
            }
        };
        thread.start();
    }

    private void record(AudioRecord audioRecord, int bufferSize, WaveSurfaceView surface, Handler.Callback callback) {
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            fail(callback);
            return;
        }
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#EAB555"));
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(pcmFile));
            byte[] buffer = new byte[bufferSize];
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read < 0) {
                    fail(callback);
                    break;
                }
                out.write(buffer, 0, read);
                drawLevel(surface, paint, buffer, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            fail(callback);
        } finally {
            audioRecord.stop();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Draws the loudest sample of a read as a bar whose x is the time recorded so far.
    private void drawLevel(WaveSurfaceView surface, Paint paint, byte[] pcm, int length) {
        int peak = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            peak = Math.max(peak, Math.abs((short) (pcm[i + 1] << 8 | pcm[i] & 0xff)));
        }
        int left = (int) (samples * PIXELS_PER_SECOND / SAMPLE_RATE);
        samples += length / 2;
        int right = (int) (samples * PIXELS_PER_SECOND / SAMPLE_RATE);
        int width = surface.getWidth();
        if (width <= 0) {
            return;
        }
        int lap = right / width * width;
        if (left < lap) {
            // Past the right edge: the surface redraws its ruler and the bars start again at the
            // left.
            surface.drawFrame();
            left = lap;
        }
        left -= lap;
        right = Math.max(right - lap, left + 1);
        surface.setLine_off(right);
        SurfaceHolder holder = surface.getHolder();
        Canvas canvas = holder.lockCanvas(new Rect(left, 0, right, surface.getHeight()));
        if (canvas == null) {
            return;
        }
        float half = peak * centerY / 32768f;
        canvas.drawRect(left, centerY - half, right, centerY + half + 1, paint);
        holder.unlockCanvasAndPost(canvas);
    }

    private void fail(Handler.Callback callback) {
        recording = false;
        new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(-2);
    }

    /**
     * Ends the recording thread and writes the wav file from the pcm file.
     */
    public void stop() {
        recording = false;
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        try {
            OutputStream out = new BufferedOutputStream(new FileOutputStream(wavFile));
            try {
                WavFile.writeHeader(out, SAMPLE_RATE, 1, (int) pcmFile.length());
                AudioSource.copy(pcmFile, 0, pcmFile.length(), out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
