/*
 * Builds its ticks once in the constructor from styled attributes. After that, setRating only
 * recolours or swaps images on the existing children. Each tick is an ImageView only when both
 * drawables are set. Otherwise it is a TextView using the symbol text size and style. Clickable
 * ticks call setRating with their 1-based value and then notify the listener. Ticks sit in one
 * horizontal row with the same spacing on both sides.
 */
package com.velratra.taxizoneclients.utils.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratra.taxizoneclients.R;

/**
 * A row of totalTicks ticks, the first rating of them selected. Ticks are images when both tick
 * drawables are given, otherwise the symbolic tick text in the normal or selected colour. When
 * clickable, tapping tick n sets the rating to n and tells the listener.
 */
public class ProperRatingBar extends LinearLayout {
    /**
     * These are fixed at construction, and setRating relies on exactly totalTicks tick children
     * existing in order from index 0.
     */
    private final int totalTicks, normalColor, selectedColor;
    private final Drawable normalDrawable, selectedDrawable;
    private int rating;
    private RatingListener listener;

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProperRatingBar);
        totalTicks = a.getInt(R.styleable.ProperRatingBar_prb_totalTicks, 5);
        // The raw attribute value is stored here and is only clamped when setRating runs at the
        // end of construction.
        rating = a.getInt(R.styleable.ProperRatingBar_prb_defaultRating, 3);
        boolean clickable = a.getBoolean(R.styleable.ProperRatingBar_prb_clickable, false);
        String symbol = a.getString(R.styleable.ProperRatingBar_prb_symbolicTick);
        normalColor = a.getColor(R.styleable.ProperRatingBar_prb_symbolicTickNormalColor, Color.BLACK);
        selectedColor = a.getColor(R.styleable.ProperRatingBar_prb_symbolicTickSelectedColor, Color.GRAY);
        normalDrawable = a.getDrawable(R.styleable.ProperRatingBar_prb_tickNormalDrawable);
        selectedDrawable = a.getDrawable(R.styleable.ProperRatingBar_prb_tickSelectedDrawable);
        int spacing = a.getDimensionPixelSize(R.styleable.ProperRatingBar_prb_tickSpacing, 0);
        float textSize = a.getDimension(R.styleable.ProperRatingBar_android_textSize, 0);
        int textStyle = a.getInt(R.styleable.ProperRatingBar_android_textStyle, 0);
        a.recycle();
        boolean images = normalDrawable != null && selectedDrawable != null;
        for (int i = 0; i < totalTicks; i++) {
            View tick;
            if (images) {
                tick = new ImageView(context);
            } else {
                TextView text = new TextView(context);
                // Without a symbol attribute, each tick shows "$".
                text.setText(symbol == null ? "$" : symbol);
                // textSize is already a pixel dimension, so it is applied in px. A value of zero
                // leaves the TextView's default size.
                if (textSize > 0) text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // textStyle holds the android:textStyle flags, such as bold or italic, applied on
                // top of the current typeface.
                text.setTypeface(text.getTypeface(), textStyle);
                tick = text;
            }
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Spacing goes on both sides, so neighbouring ticks end up 2 × spacing apart: 4 px
            // gives 8 px between ticks.
            lp.setMargins(spacing, 0, spacing, 0);
            // Each tick captures its own 1-based value, so the third tick (i = 2) sets the rating
            // to 3.
            final int value = i + 1;
            if (clickable) tick.setOnClickListener(v -> {
                setRating(value);
                // The listener hears only taps, since calling setRating from code does not notify
                // it.
                if (listener != null) listener.onRatePicked(this);
            });
            addView(tick, lp);
        }
        // Applies the initial look and clamps the attribute rating, so 7 with 5 ticks becomes 5.
        setRating(rating);
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        // The rating is clamped to the range 0 to totalTicks: -1 gives 0, and 9 with 5 ticks gives
        // 5.
        this.rating = Math.max(0, Math.min(rating, totalTicks));
        for (int i = 0; i < totalTicks; i++) {
            View tick = getChildAt(i);
            // A tick is selected when its index is below the rating, so rating 3 highlights
            // children 0, 1 and 2.
            boolean selected = i < this.rating;
            if (tick instanceof ImageView) ((ImageView) tick).setImageDrawable(selected ? selectedDrawable : normalDrawable);
            else ((TextView) tick).setTextColor(selected ? selectedColor : normalColor);
        }
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }
}
