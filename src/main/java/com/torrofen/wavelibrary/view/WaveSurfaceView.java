/*
 * Draws a fixed time ruler and a cursor onto a SurfaceView. The constructor registers the view as
 * its holder's callback, and surfaceCreated then calls drawFrame. drawFrame paints on a new
 * background thread: it locks the canvas, clears and fills it, draws ticks every 86 pixels with
 * one-second labels on odd ticks, adds a cursor line with round ends 2dp from the left, then posts
 * the canvas.
 */
package com.torrofen.wavelibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.DisplayUtils;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.TimeFormatter;

public class WaveSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private Paint clearPaint;
    private Paint tickPaint;
    private Paint textPaint;
    private Paint cursorPaint;
    private int line_off;
    private SurfaceHolder surfaceHolder;

    public WaveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);

        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        tickPaint = new Paint();
        tickPaint.setColor(Color.parseColor("#80FFFFFF"));
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(1f);

        cursorPaint = new Paint();
        cursorPaint.setColor(Color.parseColor("#C85035"));
        cursorPaint.setAntiAlias(true);
        cursorPaint.setStrokeWidth(2f);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#A0AFC1"));
        textPaint.setStrokeWidth(2f);
        textPaint.setTextSize(DisplayUtils.spToPx(getContext(), 8f));
        textPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final void drawFrame() {
        new Thread() {
            @Override
            public final void run() {
                // lockCanvas returns null when the surface is not available, and then nothing is
                // drawn.
                Canvas canvas = surfaceHolder.lockCanvas();
                if (null == canvas) {
                    return;
                }
                // Clearing before the fill ensures nothing from an earlier frame remains.
                canvas.drawPaint(clearPaint);
                canvas.drawColor(Color.parseColor("#192028"));
                canvas.drawLine(0, 0, getWidth(), 0, textPaint);

                // For example, a width of 1080 with 7dp at 21 pixels gives (1059 / 86 + 1)
                // truncated to 13 ticks, at x 0 to 1032.
                int drawTicks = (int) ((getWidth() - DisplayUtils.dpToPx(getContext(), 7f)) / 86f + 1f);

                for (int i = 0; i < drawTicks; i++) {
                    float tickX = i * 86f;
                    float tickY = DisplayUtils.dpToPx(getContext(), 3f);
                    canvas.drawLine(tickX, 0, tickX, tickY, textPaint);
                    if (i % 2 == 1) {
                        float textY = tickY - textPaint.getFontMetrics().top;
                        // Tick i is labelled i seconds, so every 86 pixels stands for one second
                        // and labels show 1, 3, 5 seconds.
                        String tickText = TimeFormatter.formatDuration(i * 1000);
                        canvas.drawText(tickText, tickX, textY, textPaint);
                    }
                }
                // The same 2dp is the cursor's x and its circles' radius, so the circles touch the
                // left edge.
                float lineOff = DisplayUtils.dpToPx(getContext(), 2f);

                canvas.drawLine(lineOff, 0, lineOff, getMeasuredHeight(), cursorPaint);
                canvas.drawCircle(lineOff, lineOff, lineOff, cursorPaint);
                canvas.drawCircle(lineOff, getMeasuredHeight() - lineOff, lineOff, cursorPaint);

                // Posting releases the lock so the frame is shown.
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }.start();
    }

    public int getLine_off() {
        return line_off;
    }

    public void setLine_off(int line_off) {
        this.line_off = line_off;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        drawFrame();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
}
