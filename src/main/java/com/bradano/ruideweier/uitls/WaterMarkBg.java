/*
 * Paints text repeatedly on a rotated grid across the drawable's bounds; colour, alpha and colour
 * filter all live on the one Paint.
 */
package com.bradano.ruideweier.uitls;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Background that repeats a text diagonally, faint, over the whole area (a watermark). */
public class WaterMarkBg extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    public WaterMarkBg(String text) {
        this.text = text;
        // Black at alpha 0x26, about 15% opacity; a later setAlpha replaces this alpha.
        paint.setColor(0x26000000);
        // 14sp, scaled by the system font size setting.
        paint.setTextSize(14 * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float textWidth = paint.measureText(text);
        // Columns sit the text width plus three times the text size apart, rows six times the text
        // size.
        float stepX = textWidth + paint.getTextSize() * 3;
        float stepY = paint.getTextSize() * 6;
        // Rows and columns reach one diagonal on either side of the centre, so the grid still
        // covers every corner after the 30-degree rotation.
        int diagonal = (int) Math.hypot(b.width(), b.height());
        canvas.save();
        canvas.rotate(-30, b.centerX(), b.centerY());
        for (float y = b.centerY() - diagonal; y < b.centerY() + diagonal; y += stepY) {
            // Alternate rows shift by half a column step, staggering the texts.
            float shift = ((int) (y / stepY) % 2) * stepX / 2;
            for (float x = b.centerX() - diagonal - shift; x < b.centerX() + diagonal; x += stepX) {
                canvas.drawText(text, x, y, paint);
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
