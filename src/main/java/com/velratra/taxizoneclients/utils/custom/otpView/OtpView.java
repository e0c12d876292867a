/*
 * Turns an EditText into a row of code boxes: the constructor reads sizes, colors and style from
 * attributes, onMeasure sizes the view to exactly count boxes plus spacing and padding, and onDraw
 * paints each box, its line and its character. The text is the only state; onSelectionChanged pins
 * the caret to the end so characters fill boxes left to right, and onTextChanged redraws and
 * reports the full code. Each box's state drives both the line color list and the background
 * drawable.
 */
package com.velratra.taxizoneclients.utils.custom.otpView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.velratra.taxizoneclients.R;

/**
 * An EditText drawn as OtpItemCount boxes (or lines), one character in each. Input stops at the
 * box count, and the completion listener gets the code when the last box is filled.
 */
public class OtpView extends AppCompatEditText {
    /**
     * Values of OtpViewType; any other value draws neither outline nor underline.
     */
    private static final int VIEW_TYPE_RECTANGLE = 0, VIEW_TYPE_LINE = 1;
    /**
     * State sets handed to lineColors and itemBackground: selected for the next empty box while
     * focused, filled for boxes holding a character.
     */
    private static final int[] SELECTED_STATE = {android.R.attr.state_selected};
    private static final int[] FILLED_STATE = {R.attr.OtpState_filled};

    /**
     * Sizes in pixels, from the XML dimensions or from the dp defaults times density.
     */
    private final int count, itemWidth, itemHeight, spacing, radius, viewType;
    private final boolean hideLineWhenFilled;
    private final String mask;
    private final ColorStateList lineColors;
    private final Drawable itemBackground;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnOtpCompletionListener listener;

    public OtpView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.otpViewStyle);
    }

    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OtpView, defStyleAttr, 0);
        count = a.getInt(R.styleable.OtpView_OtpItemCount, 4);
        itemWidth = a.getDimensionPixelSize(R.styleable.OtpView_OtpItemWidth, (int) (48 * dp));
        itemHeight = a.getDimensionPixelSize(R.styleable.OtpView_OtpItemHeight, (int) (48 * dp));
        spacing = a.getDimensionPixelSize(R.styleable.OtpView_OtpItemSpacing, (int) (5 * dp));
        radius = a.getDimensionPixelSize(R.styleable.OtpView_OtpItemRadius, 0);
        viewType = a.getInt(R.styleable.OtpView_OtpViewType, VIEW_TYPE_RECTANGLE);
        hideLineWhenFilled = a.getBoolean(R.styleable.OtpView_OtpHideLineWhenFilled, false);
        // Null draws the typed characters; otherwise this string is drawn in place of each one.
        mask = a.getString(R.styleable.OtpView_OtpMaskingChar);
        ColorStateList colors = a.getColorStateList(R.styleable.OtpView_OtpLineColor);
        lineColors = colors != null ? colors : ColorStateList.valueOf(Color.GRAY);
        itemBackground = a.getDrawable(R.styleable.OtpView_android_itemBackground);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(a.getDimensionPixelSize(R.styleable.OtpView_OtpLineWidth, (int) (2 * dp)));
        a.recycle();
        // Caps input at count characters; it replaces any filters set before.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        // Caret and standard background are removed because onDraw draws the boxes.
        setCursorVisible(false);
        setBackground(null);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOtpCompletionListener(OnOtpCompletionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. count 4, item width 96 px and spacing 10 px: 4 * 96 + 3 * 10 = 414 px plus padding;
        // resolveSize still obeys an exact or at-most spec.
        int width = count * itemWidth + (count - 1) * spacing + getPaddingLeft() + getPaddingRight();
        int height = itemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the super constructor too, before count and listener are set.
        if (listener != null && text.length() == count) listener.onOtpCompleted(text.toString());
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The caret always stays after the last character, so input fills the boxes in order.
        if (getText() != null && selEnd != getText().length()) setSelection(getText().length());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText() == null ? "" : getText();
        // Boxes are inset by half the stroke so the stroke isn't cut off at the view's edges.
        float half = linePaint.getStrokeWidth() / 2;
        // Copies font and size from the EditText's paint on every draw; the copy also takes its
        // alignment, so center is set again.
        textPaint.set(getPaint());
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float left = getPaddingLeft() + i * (itemWidth + spacing);
            box.set(left + half, getPaddingTop() + half, left + itemWidth - half, getPaddingTop() + itemHeight - half);
            boolean filled = i < text.length();
            // E.g. count 4, text "12", focused: boxes 0 and 1 get the filled state, box 2 the
            // selected state, box 3 the view's own state; with all boxes filled none is selected.
            int[] state = i == text.length() && isFocused() ? SELECTED_STATE : filled ? FILLED_STATE : getDrawableState();
            if (itemBackground != null) {
                itemBackground.setBounds((int) box.left, (int) box.top, (int) box.right, (int) box.bottom);
                itemBackground.setState(state);
                itemBackground.draw(canvas);
            }
            linePaint.setColor(lineColors.getColorForState(state, lineColors.getDefaultColor()));
            // Only filled boxes lose their outline, and only when hideLineWhenFilled is set.
            if (!(filled && hideLineWhenFilled)) {
                if (viewType == VIEW_TYPE_RECTANGLE) canvas.drawRoundRect(box, radius, radius, linePaint);
                else if (viewType == VIEW_TYPE_LINE) canvas.drawLine(box.left, box.bottom, box.right, box.bottom, linePaint);
            }
            if (filled) {
                String ch = mask != null ? mask : String.valueOf(text.charAt(i));
                // ascent is negative, so subtracting half of descent plus ascent puts the glyphs'
                // vertical middle at the box center.
                canvas.drawText(ch, box.centerX(), box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            }
        }
    }
}
