package com.velratra.taxizoneclients.utils.custom;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Shrinks the text size until the text's single-line width fits the view. It never grows past the
 * size it had at construction.
 */
public class FontFitTextView extends BTextView {
    private Paint mTestPaint;
    private float defaultTextSize;

    public FontFitTextView(Context context) {
        super(context);
        initialize();
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        mTestPaint = new Paint();
        mTestPaint.set(this.getPaint());

        //max size defaults to the intially specified text size
        defaultTextSize = getTextSize();
    }

    /* Re size the font so the specified text fits in the text box
     * assuming the text box is the specified width.
     */
    private void refitText(String text, int textWidth) {
        // A zero width also covers calls from the superclass constructor, where onTextChanged runs
        // before initialize has created mTestPaint.
        if (textWidth <= 0 || text.isEmpty()) {
            return;
        }

        int targetWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
        if (targetWidth <= 2) {
            return;
        }

        mTestPaint.set(this.getPaint());
        mTestPaint.setTextSize(defaultTextSize);
        float textWidthAtDefaultSize = mTestPaint.measureText(text);

        if (textWidthAtDefaultSize <= targetWidth) {
            // Text fits into the target bounding box with max-size, so no more action required.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            return ;
        }

        //text is too big at max-size, need to reduce the font size.
        float minTextSize = 2;
        float maxTextSize = defaultTextSize;
        float threshold = 0.5f; // How close we have to be

        // Binary search between 2 px and defaultTextSize until the gap is at most 0.5 px. From 40
        // px this takes about seven measurements.
        while ((maxTextSize - minTextSize) > threshold) {
            float currentTextSize = (maxTextSize + minTextSize) / 2;
            mTestPaint.setTextSize(currentTextSize);
            float textWidthAtCurrentSize = mTestPaint.measureText(text);

            if (textWidthAtCurrentSize >= targetWidth) {
                maxTextSize = currentTextSize;

            } else {
                minTextSize = currentTextSize;
            }
        }

        // minTextSize is the largest tried size that measured narrower than the target, or the 2
        // px floor, which may still overflow.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int height = getMeasuredHeight();
        refitText(this.getText().toString(), parentWidth);
        // Width is forced to the full spec size whatever its mode, while super's measured height
        // is kept.
        this.setMeasuredDimension(parentWidth, height);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        refitText(text.toString(), this.getWidth());
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw || h != oldh) {
            refitText(this.getText().toString(), w);
        }
    }
}
