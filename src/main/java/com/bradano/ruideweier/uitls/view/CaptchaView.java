/*
 * Keeps a four-digit string of random decimal digits and paints it with fresh random noise lines,
 * colours and tilts on every draw. The picture changes on each redraw, but the digits stay until
 * reset() replaces them. The constructor calls reset(), so text is set before onDraw first runs.
 */
package com.bradano.ruideweier.uitls.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/** Draws a random 4-digit code over noise lines; getText() is the code, reset() draws a new one. */
public class CaptchaView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private String text;

    public CaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        reset();
    }

    public String getText() {
        return text;
    }

    public void reset() {
        StringBuilder sb = new StringBuilder();
        // Each digit comes from nextInt(10), so leading zeros are kept (for example "0427") and
        // the string is always four characters long.
        for (int i = 0; i < 4; i++) sb.append(random.nextInt(10));
        text = sb.toString();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setStrokeWidth(2);
        for (int i = 0; i < 4; i++) {
            paint.setColor(randomColor());
            // The bounds are w + 1 and h + 1 because nextInt needs a positive bound; a zero-sized
            // view gives nextInt(1) rather than an exception, and an endpoint may land on the far
            // edge.
            canvas.drawLine(random.nextInt(w + 1), random.nextInt(h + 1), random.nextInt(w + 1), random.nextInt(h + 1), paint);
        }
        paint.setTextSize(h * 0.6f);
        // Each character gets an equal cell. With w = 200, each of the four cells is 50 px wide,
        // and a glyph is centred in its cell by subtracting its measured width.
        float cell = w / (float) text.length();
        for (int i = 0; i < text.length(); i++) {
            paint.setColor(randomColor());
            canvas.save();
            // Tilts each glyph by -15 to +15 degrees about its cell centre. The save/restore pair
            // keeps one rotation from stacking onto the characters after it.
            canvas.rotate(random.nextInt(31) - 15, cell * i + cell / 2, h / 2f);
            canvas.drawText(text.substring(i, i + 1), cell * i + (cell - paint.measureText(text, i, i + 1)) / 2, h * 0.7f, paint);
            canvas.restore();
        }
    }

    private int randomColor() {
        // Each channel is 0 to 149, which keeps the colours well below full brightness.
        return Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150));
    }
}
