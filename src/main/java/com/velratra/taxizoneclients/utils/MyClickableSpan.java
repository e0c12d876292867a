/*
 * Draws its text range in a fixed colour, with or without an underline, by overriding
 * updateDrawState. onClick does nothing here, and isClickable only exposes the flag for subclasses
 * or callers to check.
 */
package com.velratra.taxizoneclients.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A coloured span, optionally underlined; callers override onClick and act only when clickable.
 */
public class MyClickableSpan extends ClickableSpan {
    private final boolean isClickable;
    private final boolean isUnderline;
    private final int color;

    public MyClickableSpan(boolean isClickable, boolean isUnderline, int color) {
        this.isClickable = isClickable;
        this.isUnderline = isUnderline;
        this.color = color;
    }

    public boolean isClickable() {
        return isClickable;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        // Without a call to super, ClickableSpan's default link colour and underline are fully
        // replaced.
        ds.setUnderlineText(isUnderline);
    }

    @Override
    public void onClick(View widget) {
    }
}
