/*
 * Draws a filled shape and then centres one line of text on it with a second paint. The builder
 * collects the text colour, typeface, upper-casing and optional fixed sizes. buildRound copies
 * these into a drawable with an oval shape, so changing the builder afterwards does not change
 * drawables already built. A size left at -1 makes the drawable follow its bounds at draw time.
 */
package com.velratra.taxizoneclients.utils.custom.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;

import java.util.Locale;

/**
 * A shape filled with one colour and a text drawn at its centre, made through builder():
 * builder().beginConfig()...endConfig().buildRound(text, color). Width, height and font size
 * default to the bounds (font size half the smaller side).
 */
public class TextDrawable extends ShapeDrawable {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int width, height, fontSize;

    private TextDrawable(Builder builder, Shape shape, String text, int color) {
        super(shape);
        getPaint().setColor(color);
        // Upper-casing uses the device's default locale, so the same text can come out differently
        // under different locales.
        this.text = builder.toUpperCase ? text.toUpperCase(Locale.getDefault()) : text;
        textPaint.setColor(builder.textColor);
        textPaint.setTypeface(builder.font);
        textPaint.setTextAlign(Paint.Align.CENTER);
        width = builder.width;
        height = builder.height;
        fontSize = builder.fontSize;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        // -1 means unset: width and height fall back to the bounds, and the font size to half the
        // smaller side, so 100 by 80 bounds draw 40 px text.
        int w = width < 0 ? r.width() : width;
        int h = height < 0 ? r.height() : height;
        textPaint.setTextSize(fontSize < 0 ? Math.min(w, h) / 2f : fontSize);
        // CENTER alignment centres the text sideways. The baseline is moved down by half of ascent
        // plus descent (ascent is negative), which puts the middle of the glyphs at the centre.
        canvas.drawText(text, r.left + w / 2f, r.top + h / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // Returns -1 when no width was set, which marks the drawable as having no intrinsic size
        // so it takes whatever bounds it is given.
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    public static class Builder {
        private int textColor = Color.WHITE, width = -1, height = -1, fontSize = -1;
        /**
         * The default typeface is the platform's light sans-serif family.
         */
        private Typeface font = Typeface.create("sans-serif-light", Typeface.NORMAL);
        private boolean toUpperCase;

        /**
         * beginConfig and endConfig only return the builder, so configuration calls can be grouped
         * between them.
         */
        public Builder beginConfig() {
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder fontSize(int size) {
            fontSize = size;
            return this;
        }

        public Builder useFont(Typeface font) {
            this.font = font;
            return this;
        }

        public Builder toUpperCase() {
            toUpperCase = true;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(this, new OvalShape(), text, color);
        }
    }
}
