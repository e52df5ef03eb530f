/*
 * Draws a ring for progress out of max, styled by srp_ attributes with defaults. setProgress
 * clamps and requests a redraw; onDraw paints the full ring, then the progress arc over it.
 */
package com.bradano.ruideweier.uitls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bradano.ruideweier.R;

/** Ring progress: a full background ring and an arc for progress/max. */
public class SimpleRoundProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int roundColor;
    private final int progressColor;
    private final float roundWidth;
    private final float progressWidth;
    private final int max;
    private final float startAngle;
    private int progress;

    public SimpleRoundProgress(Context context) {
        this(context, null);
    }

    public SimpleRoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pixels per dp, so the 4dp stroke defaults scale with screen density.
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleRoundProgress);
        roundColor = a.getColor(R.styleable.SimpleRoundProgress_srp_roundColor, Color.parseColor("#DDDDDD"));
        progressColor = a.getColor(R.styleable.SimpleRoundProgress_srp_progressColor, Color.parseColor("#2C6EF2"));
        roundWidth = a.getDimension(R.styleable.SimpleRoundProgress_srp_roundWidth, 4 * dp);
        progressWidth = a.getDimension(R.styleable.SimpleRoundProgress_srp_progressWidth, 4 * dp);
        max = a.getInteger(R.styleable.SimpleRoundProgress_srp_max, 100);
        // Canvas angles run clockwise from three o'clock, so the default -90 starts the arc at
        // twelve.
        startAngle = a.getFloat(R.styleable.SimpleRoundProgress_srp_startAngle, -90);
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
    }

    public synchronized int getProgress() {
        return progress;
    }

    /** Safe to call from any thread. */
    public synchronized void setProgress(int progress) {
        // Clamps into 0..max: with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        // postInvalidate schedules the redraw on the UI thread when called from any thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Strokes are centred on the oval, so insetting by half the wider stroke keeps both rings
        // inside the view.
        float inset = Math.max(roundWidth, progressWidth) / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(roundColor);
        paint.setStrokeWidth(roundWidth);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(progressColor);
        paint.setStrokeWidth(progressWidth);
        // Sweep is the progress share of 360 degrees: progress 25 of 100 draws a quarter ring
        // clockwise from startAngle.
        canvas.drawArc(oval, startAngle, 360f * getProgress() / max, false, paint);
    }
}
