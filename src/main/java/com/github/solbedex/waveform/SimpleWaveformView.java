/*
 * Draws an audio waveform as one vertical bar per pixel column, with a time ruler, a selected
 * range and a playback indicator, and reports taps as times in milliseconds. setAudioFile reads
 * the sample rate, samples per frame and frame count that millisToPixel and the tap handler
 * convert with, and turns the per-frame gains into an envelope of values in 0..1. onMeasure sets
 * drawWidth, the width inside the padding, and onDraw samples the envelope into barHeights of that
 * width. setSelection and setPlaybackPosition store pixel offsets computed from the current audio
 * data, so they depend on setAudioFile having been called first.
 */
package com.github.solbedex.waveform;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AudioSource;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.DisplayUtils;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.TimeFormatter;

public class SimpleWaveformView extends View {
    private AudioSource audioFile;
    /**
     * One value per audio frame in 0..1, the squared normalized gain; null until setAudioFile
     * runs.
     */
    private double[] envelope;
    /**
     * Width in pixels between the start and end padding, set in onMeasure; also the number of
     * bars.
     */
    private int drawWidth;
    /**
     * Half-height in pixels of each bar, one per column; null makes onDraw rebuild it.
     */
    private int[] barHeights;
    private int sampleRate;
    private int samplesPerFrame;
    private int frameCount;

    private int waveformColor;
    private Paint waveformPaint;

    private Paint indicatorPaint;
    private Paint selectionPaint;
    private Paint edgePaint;
    private Paint timePaint;
    private Paint rulerPaint;

    private int indicatorColor;
    private int indicatorWidth;
    private int indicatorRadius;
    private long audioDuration;
    private boolean highlightIndicator;

    /**
     * Selection edges as pixel offsets from the start padding, not milliseconds.
     */
    private int selectionStart;
    private int selectionEnd;
    /**
     * Selection length in milliseconds, shown as text under the selection.
     */
    private int selectionLength;
    /**
     * Playback indicator position as a pixel offset from the start padding.
     */
    private int playbackPosition;
    private boolean resizable;
    private OnWaveformClickListener waveformListener;
    /**
     * When false, only the ruler, single-colored bars and the indicator are drawn; no selection,
     * edges or length text.
     */
    private boolean drawForeground = true;
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public final boolean onSingleTapUp(MotionEvent me) {
            if (waveformListener != null) {
                // Measured from the padding within drawWidth, as millisToPixel draws. For example,
                // x 540 of 1080 with no padding and 1000 frames gives 500. With samplesPerFrame
                // 1152 and sampleRate 44100 that is 500 * 1152000 / 44100 = 13061 ms.
                int frameIndex = (int) ((me.getX() - getPaddingStart()) / drawWidth * frameCount);
                // converts the tapped frame index back to milliseconds
                double millis = frameIndex * (samplesPerFrame * 1000.0) / sampleRate;
                // Rounds to the nearest millisecond instead of truncating.
                int time = (int) (millis + 0.5);

                waveformListener.onClick(time);
            }
            // The tap is consumed whether or not a listener is set.
            return true;
        }
    });

    public SimpleWaveformView(Context context) {
        this(context, null);
    }

    public SimpleWaveformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleWaveformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.SimpleWaveformView);
        drawForeground = array.getBoolean(R.styleable.SimpleWaveformView_drawForeground, true);
        waveformColor = array.getColor(R.styleable.SimpleWaveformView_waveformColor, Color.BLACK);
        indicatorColor = array.getColor(R.styleable.SimpleWaveformView_indicatorColor, ResourcesCompat.getColor(getResources(), R.color.playback_indicator, null));
        indicatorWidth = array.getDimensionPixelSize(R.styleable.SimpleWaveformView_indicatorWidth, 1);
        // The radius is a fixed 2dp and not read from attributes.
        indicatorRadius = DisplayUtils.dpToPx(getContext(), 2f);
        array.recycle();

        setFocusable(false);

        waveformPaint = new Paint();
        waveformPaint.setAntiAlias(true);
        waveformPaint.setStrokeWidth(1f);
        waveformPaint.setStrokeCap(Paint.Cap.ROUND);
        // With the foreground on, each bar's color comes from a gradient shader set in onDraw, so
        // the plain color matters only otherwise.
        if (!drawForeground) {
            waveformPaint.setColor(waveformColor);
        }

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(indicatorColor);
        // The indicator uses half of indicatorWidth as its stroke, while the selection edges use
        // the full width.
        indicatorPaint.setStrokeWidth(indicatorWidth / 2F);

        selectionPaint = new Paint();
        selectionPaint.setAntiAlias(true);
        selectionPaint.setColor(Color.parseColor("#202934"));

        edgePaint = new Paint();
        edgePaint.setAntiAlias(true);
        edgePaint.setColor(Color.parseColor("#86898D"));
        edgePaint.setStrokeWidth(indicatorWidth);

        timePaint = new Paint();
        timePaint.setAntiAlias(true);
        timePaint.setColor(Color.parseColor("#7D8C9F"));
        timePaint.setTextSize(DisplayUtils.spToPx(getContext(), 13f));
        timePaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));
        timePaint.setTextAlign(Paint.Align.CENTER);

        rulerPaint = new Paint();
        rulerPaint.setAntiAlias(true);
        rulerPaint.setColor(Color.parseColor("#A0AFC1"));
        rulerPaint.setStrokeWidth(2f);
        rulerPaint.setTextSize(DisplayUtils.spToPx(getContext(), 8f));
        rulerPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));
        rulerPaint.setTextAlign(Paint.Align.CENTER);

        envelope = null;
        barHeights = null;
    }

    // maps a time in milliseconds to a horizontal pixel offset
    private int millisToPixel(int millis) {
        double time = millis * 1.0;
        // For example, 13061 ms at 44100 Hz with 1152 samples per frame gives 499.99 frames,
        // rounded to 500; with 1000 frames over 1080 pixels that is offset 540, the inverse of the
        // tap conversion.
        double frames = time * sampleRate / (samplesPerFrame * 1000.0);
        int frameIndex = (int) (frames + 0.5);
        return (int) (frameIndex / (float) frameCount * drawWidth);
    }

    public final void setSelection(int start, int end) {
        // The length is clamped at 0 when end precedes start; the pixel edges are stored as given.
        selectionLength = Math.max(end - start, 0);
        selectionStart = millisToPixel(start);
        selectionEnd = millisToPixel(end);

        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (audioFile == null) {
            return;
        }

        // Rebuilt after setAudioFile clears barHeights, when drawWidth changes, or on every frame
        // when resizable.
        if (barHeights == null || resizable || barHeights.length != drawWidth) {
            // Bars may reach a third of the inner height above and below center: two thirds of it,
            // halved, minus one pixel. For an inner height of 300 that is 200 / 2 - 1 = 99.
            int envelopeByteHeight = (int) ((getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 3f * 2f) / 2 - 1;
            // Each column reads the envelope at the truncated index i * barStep; with 2000 frames
            // over 1000 columns column i reads envelope[2i], and with fewer frames than columns
            // samples repeat.
            float barStep = envelope.length / (float) drawWidth;

            barHeights = new int[drawWidth];

            for (int i = 0; i < drawWidth; i++) {
                barHeights[i] = (int) (envelope[(int) (i * barStep)] * envelopeByteHeight);
            }
        }

        int center = getMeasuredHeight() / 2;

        // Offsets are shifted by the start padding into canvas coordinates.
        float startX = selectionStart + getPaddingStart();
        float endX = selectionEnd + getPaddingStart();

        if (drawForeground) {
            canvas.drawRect(startX, 0, endX, getMeasuredHeight(), selectionPaint);
        }

        // The ruler line extends halfway into each side padding.
        float rulerLeft = getPaddingStart() / 2f;
        float rulerRight = getWidth() - getPaddingEnd() / 2f;

        canvas.drawLine(rulerLeft, 0, rulerRight, 0, rulerPaint);

        // Fifteen ticks split drawWidth into 14 equal steps; odd ticks are labelled with i/14 of
        // audioDuration, so tick 7 of a 140000 ms track shows 70000 ms.
        for (int i = 0; i < 15; i++) {
            float tickX = getPaddingStart() + i * drawWidth / 14f;
            float tickY = DisplayUtils.dpToPx(getContext(), 3f);
            canvas.drawLine(tickX, 0, tickX, tickY, rulerPaint);
            if (i % 2 == 1) {
                long duration = (long) (i * audioDuration / 14f);
                // Font top is negative, so subtracting it puts the baseline where the glyphs start
                // just below the tick.
                float textY = tickY - rulerPaint.getFontMetrics().top;
                String tickTime = TimeFormatter.formatDuration(duration);
                canvas.drawText(tickTime, tickX, textY, rulerPaint);
            }
        }

        for (int i = 0; i < drawWidth; i++) {
            int x = getPaddingStart() + i;
            // A bar spans its height above and below center plus one pixel, so a zero height still
            // draws a 1-pixel line.
            int top = center - barHeights[i];
            int bottom = center + 1 + barHeights[i];

            if (drawForeground) {
                int startColor;
                int endColor;
                float xf = x;
                // Columns outside the selection get one gradient pair and those inside, edges
                // included, the other.
                if (xf < startX || xf > endX) {
                    startColor = Color.parseColor("#1E5778");
                    endColor = Color.parseColor("#361B51");
                } else {
                    startColor = Color.parseColor("#EAB555");
                    endColor = Color.parseColor("#BE332C");
                }
                // A new vertical gradient is built per bar so it runs from that bar's own top to
                // bottom.
                waveformPaint.setShader(new LinearGradient(0, top, 0, bottom, startColor, endColor, Shader.TileMode.CLAMP));
            }

            canvas.drawLine(x, top, x, bottom, waveformPaint);
        }
        if (drawForeground) {
            int edgePaintColor;
            // The edge color follows highlightIndicator, which setHighLightIndicator changes
            // without redrawing.
            if (highlightIndicator) {
                edgePaintColor = Color.parseColor("#F3F8FF");
            } else {
                edgePaintColor = Color.parseColor("#86898D");
            }
            edgePaint.setColor(edgePaintColor);
            canvas.drawLine(startX, 0, startX, getMeasuredHeight(), edgePaint);
            canvas.drawLine(endX, 0, endX, getMeasuredHeight(), edgePaint);
        }

        // The indicator is drawn after the bars and edges so it stays on top.
        float xf = playbackPosition + getPaddingStart();

        canvas.drawLine(xf, 0, xf, getMeasuredHeight(), indicatorPaint);
        // The end circles are inset by their radius so they fit fully inside the view.
        canvas.drawCircle(xf, indicatorRadius, indicatorRadius, indicatorPaint);
        canvas.drawCircle(xf, getMeasuredHeight() - indicatorRadius, indicatorRadius, indicatorPaint);

        if (drawForeground) {
            // The selection length is centred between the edges, 4dp above the bottom.
            canvas.drawText(TimeFormatter.formatDuration(selectionLength), (endX + startX) / 2f, getMeasuredHeight() - DisplayUtils.dpToPx(getContext(), 4f), timePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // drawWidth comes from the spec size minus padding; a change makes the next onDraw rebuild
        // barHeights.
        drawWidth = width - getPaddingStart() - getPaddingEnd();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the whole touch sequence coming to this view, which the gesture
        // detector needs to recognise a tap.
        return true;
    }

    public void setAudioDuration(long audioDuration) {
        // Used only for ruler labels; no redraw is requested.
        this.audioDuration = audioDuration;
    }

    public void setAudioFile(AudioSource audioFile) {
        this.audioFile = audioFile;
        // The time and pixel conversions depend on this assignment.
        sampleRate = this.audioFile.getSampleRate();
        samplesPerFrame = this.audioFile.getSamplesPerFrame();
        frameCount = this.audioFile.getNumFrames();
        int numFrames = this.audioFile.getNumFrames();
        int[] frameGains = this.audioFile.getFrameGains();
        double[] smoothedGains = new double[numFrames];

        // average each gain with its neighbours
        if (numFrames == 1) {
            // With one or two frames the gains are copied unchanged.
            smoothedGains[0] = frameGains[0];
        } else if (numFrames == 2) {
            smoothedGains[0] = frameGains[0];
            smoothedGains[1] = frameGains[1];
        } else if (numFrames > 2) {
            // End frames average two values and inner frames three; gains 30, 60, 90 become 45,
            // 60, 75.
            smoothedGains[0] = (frameGains[0] / 2.0 + frameGains[1] / 2.0);
            for (int i = 1; i < numFrames - 1; i++) {
                smoothedGains[i] = (frameGains[i - 1] / 3.0 + frameGains[i] / 3.0 + frameGains[i + 1] / 3.0);
            }
            smoothedGains[numFrames - 1] = (frameGains[numFrames - 2] / 2.0 + frameGains[numFrames - 1] / 2.0);
        }

        // Starting at 1.0 keeps scaleFactor at 1 unless some gain exceeds 255; smaller gains are
        // never scaled up.
        double maxGain = 1.0;
        for (int i = 0; i < numFrames; i++) {
            if (smoothedGains[i] > maxGain) {
                maxGain = smoothedGains[i];
            }
        }
        double scaleFactor = 1.0;
        if (maxGain > 255.0) {
            scaleFactor = 255 / maxGain;
        }

        // histogram of the scaled gains in 0..255
        double maxGain2 = 0;
        int[] gainBuckets = new int[256];
        for (int i = 0; i < numFrames; i++) {
            // Truncated and clamped so it is a valid bucket index.
            int smoothedGain = (int) ((smoothedGains[i] * scaleFactor));
            if (smoothedGain < 0)
                smoothedGain = 0;
            if (smoothedGain > 255)
                smoothedGain = 255;

            if (smoothedGain > maxGain2)
                maxGain2 = smoothedGain;

            gainBuckets[smoothedGain]++;
        }

        // skip the quietest 5% and the loudest 1% of frames when picking the range
        double minGain = 0;
        int sum = 0;
        // minGain climbs from 0 until the counted buckets reach numFrames / 20, for example 50 of
        // 1000 frames, ending one past the last bucket counted.
        while (minGain < 255 && sum < numFrames / 20) {
            sum += gainBuckets[(int) minGain];
            minGain++;
        }

        sum = 0;
        // maxGain2 descends from the highest gain until numFrames / 100 frames are counted, for
        // example 10 of 1000, and never goes below 2.
        while (maxGain2 > 2 && sum < numFrames / 100) {
            sum += gainBuckets[(int) maxGain2];
            maxGain2--;
        }

        double[] frameGains2 = new double[numFrames];
        double range = maxGain2 - minGain;
        // Avoids division by zero when the low and high bounds meet or cross.
        if (range <= 0)
            range = 1;

        for (int i = 0; i < numFrames; i++) {
            double value = (smoothedGains[i] * scaleFactor - minGain) / range;
            if (value < 0)
                value = 0;
            if (value > 1)
                value = 1;

            // Squaring shrinks quiet frames relative to loud ones: 0.5 becomes 0.25 while 1 stays
            // 1.
            frameGains2[i] = value * value;
        }

        envelope = new double[numFrames];
        for (int i = 0; i < numFrames; i++) {
            envelope[i] = frameGains2[i];
        }
        // Clearing barHeights makes the next onDraw resample the new envelope.
        barHeights = null;

        postInvalidate();
    }

    public void setHighLightIndicator(boolean highLightIndicator) {
        // No invalidate here; the change shows on the next draw.
        this.highlightIndicator = highLightIndicator;
    }

    public void setPlaybackPosition(int millis) {
        // Converted once with the current width and frame data; a later resize does not move it
        // until this is called again.
        playbackPosition = millisToPixel(millis);
        postInvalidate();
    }

    public void setResizable(boolean resizable) {
        // When true, onDraw rebuilds the bar heights on every draw.
        this.resizable = resizable;
    }

    public void setWaveformListener(OnWaveformClickListener waveformListener) {
        this.waveformListener = waveformListener;
    }

    public interface OnWaveformClickListener {
        /**
         * Receives the tapped position in milliseconds, rounded to the nearest one.
         */
        void onClick(int time);
    }
}
