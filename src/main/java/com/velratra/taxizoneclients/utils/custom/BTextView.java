/*
 * Text view that, when inflated from XML, reads a font asset path from the first BTextViewStyle
 * attribute and applies it via FontCache; FontFitTextView builds on this class and inherits the
 * font setup.
 */
package com.velratra.taxizoneclients.utils.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velratra.taxizoneclients.R;

public class BTextView extends AppCompatTextView {

    /**
     * No attributes reach this constructor, so the custom font step is skipped.
     */
    public BTextView(Context context) {
        super(context);
    }

    public BTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public BTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.BTextViewStyle, 0, 0);
        try {
            String customFont = a.getString(0);
            Typeface tf = FontCache.getTypeface(customFont, context);
            setTypeface(tf);
        } finally {
            // Recycling inside finally releases the TypedArray whether or not the font lookup
            // succeeds.
            a.recycle();
        }
    }
}
