/*
 * Compound counter widget: a CardView with a minus button, a number label and a plus button
 * inflated from layout_enb. initView reads colors, sizes and the allowed range from the
 * ElegantNumberButton attributes. Each button click reads the label's text, steps it by one and
 * passes it to setNumber, which clamps it to the inclusive range initialNumber to finalNumber and
 * redraws the label. Listeners are notified only through the two-argument setNumber with
 * notifyListener true.
 */
package com.velratra.taxizoneclients.utils.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.Utils;

public class ElegantNumberButton extends RelativeLayout {
    //views
    private TextView TextView;
    public TextView subtractBtn, addBtn;

    //context
    private Context context;
    /**
     * These are used only by initView; in the one-argument constructor attrs stays null and
     * styleAttr 0, so every attribute default below applies.
     */
    private AttributeSet attrs;
    private int styleAttr;

    //attributes
    private int initialNumber;
    /**
     * lastNumber and currentNumber hold the previous and current value, while initialNumber and
     * finalNumber are the inclusive bounds that setNumber enforces.
     */
    private int lastNumber;
    private int currentNumber;
    private int finalNumber;

    /**
     * mListener is called on every notified setNumber, even when the value did not change, unlike
     * the value-change listener.
     */
    private OnClickListener mListener;
    private OnValueChangeListener mOnValueChangeListener;


    public ElegantNumberButton(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ElegantNumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    public ElegantNumberButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;
        this.styleAttr = defStyleAttr;
        initView();
    }

    /**
     * Text size in sp, used when the attribute at index 10 is absent.
     */
    static final int DEFAULT_TEXT_SIZE = 24;

    private void initView() {
        inflate(context, R.layout.layout_enb, this);
        Resources res = getResources();
        int white = res.getColor(R.color.white_new);

        int text_color = res.getColor(R.color.text_color_black_new);

        int pTextColor = res.getColor(R.color.plus_text);
        int mTextColor = res.getColor(R.color.minus_text);

        int plusColor = res.getColor(R.color.plus_bg);
        int minusColor = res.getColor(R.color.minus_bg);
        Drawable plusBackground = res.getDrawable(R.drawable.background_plus);
        Drawable minusBackground = res.getDrawable(R.drawable.background_minus);
        int txtSizeValue = DEFAULT_TEXT_SIZE;

        // The indices below are positions in the ElegantNumberButton styleable; styleAttr is
        // passed as the default style attribute.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ElegantNumberButton, styleAttr, 0);

        initialNumber = typedArray.getInt(6, 0);
        // Without a maximum, finalNumber is Integer.MAX_VALUE, which leaves no practical upper
        // bound.
        finalNumber = typedArray.getInt(5, Integer.MAX_VALUE);
        float txtSize = typedArray.getInt(10, txtSizeValue);

        int backgroundColor = typedArray.getColor(0, white);

        int mBackGroundColor = typedArray.getColor(1, minusColor);
        int pBackGroundColor = typedArray.getColor(2, plusColor);
        int textColor = typedArray.getColor(7, text_color);
        // Button edge length in dp, default 28, converted to pixels for both buttons' width and
        // height.
        int buttonSize = typedArray.getInt(4, 28);

        subtractBtn = (TextView) findViewById(R.id.subtract_btn);
        addBtn = (TextView) findViewById(R.id.add_btn);
        ViewGroup.LayoutParams params_add = addBtn.getLayoutParams();

        params_add.height = Utils.dpToPx(buttonSize, context);
        params_add.width = Utils.dpToPx(buttonSize, context);

        ViewGroup.LayoutParams params_subtract = subtractBtn.getLayoutParams();
        params_subtract.height = Utils.dpToPx(buttonSize, context);
        params_subtract.width = Utils.dpToPx(buttonSize, context);


        TextView = (TextView) findViewById(R.id.number_counter);
        CardView layout = (CardView) findViewById(R.id.layout);

        subtractBtn.setTextColor(mTextColor);
        addBtn.setTextColor(pTextColor);
        TextView.setTextColor(textColor);

        subtractBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtSize);
        addBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtSize);
        TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtSize);

        layout.setCardBackgroundColor(backgroundColor);
        // In SRC mode the filter color replaces the drawable's own colors.
        plusBackground.setColorFilter(new PorterDuffColorFilter(pBackGroundColor, PorterDuff.Mode.SRC));
        addBtn.setBackground(plusBackground);


        minusBackground.setColorFilter(new PorterDuffColorFilter(mBackGroundColor, PorterDuff.Mode.SRC));
        subtractBtn.setBackground(minusBackground);

        TextView.setText(String.valueOf(initialNumber));
        // Both trackers start at the initial value, so the first step reports oldValue equal to
        // initialNumber.
        lastNumber = currentNumber = initialNumber;
        subtractBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next value comes from the displayed text rather than currentNumber; the two
                // agree because setNumber writes both.
                int nextLimit = Integer.valueOf(TextView.getText().toString());
                // At the minimum, for example 0 with range 0 to 10, minus asks for -1, setNumber
                // clamps back to 0, and the value listener is skipped because last equals current.
                setNumber(String.valueOf(nextLimit - 1), true);
            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int nextLimit = Integer.valueOf(TextView.getText().toString());
                setNumber(String.valueOf(nextLimit + 1), true);
            }
        });

        typedArray.recycle();

    }

    private void callListener(View view) {
        if (mListener != null)
            mListener.onClick(view);
        // The value listener fires only when clamping left a real change; for example 10 to 11
        // with a maximum of 10 stays 10 and stays silent.
        if (mOnValueChangeListener != null && lastNumber != currentNumber)
            mOnValueChangeListener.onValueChange(this, lastNumber, currentNumber);
    }

    public String getNumber() {
        return String.valueOf(currentNumber);
    }

    public void setNumber(String number) {
        lastNumber = currentNumber;
        // parseInt throws NumberFormatException for non-numeric text, by which point lastNumber
        // has already been overwritten.
        currentNumber = Integer.parseInt(number);

        if (currentNumber > finalNumber) {
            currentNumber = finalNumber;
        }

        // The lower bound is checked last, so if min is greater than max after setRange, the value
        // ends at min.
        if (currentNumber < initialNumber) {
            currentNumber = initialNumber;
        }
        TextView.setText(String.valueOf(currentNumber));
    }

    public void setNumber(String number, boolean notifyListener) {
        setNumber(number);
        if (notifyListener) {
            callListener(this);
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }


    /**
     * The bounds change without re-clamping the shown value; the next setNumber applies them.
     * Passing null throws on unboxing.
     */
    public void setRange(Integer min, Integer max) {
        initialNumber = min;
        finalNumber = max;
    }

    /**
     * Replaces the tinted drawables set in initView with flat background colors.
     */
    public void updateColors(int backgroundColor, int textColor) {
        TextView.setBackgroundColor(backgroundColor);
        addBtn.setBackgroundColor(backgroundColor);
        subtractBtn.setBackgroundColor(backgroundColor);

        TextView.setTextColor(textColor);
        addBtn.setTextColor(textColor);
        subtractBtn.setTextColor(textColor);
    }

    public void updateTextSize(int unit, float textSize) {
        TextView.setTextSize(unit, textSize);
        addBtn.setTextSize(unit, textSize);
        subtractBtn.setTextSize(unit, textSize);
    }

    @FunctionalInterface
    public interface OnClickListener {
        void onClick(View view);

    }

    public interface OnValueChangeListener {
        void onValueChange(ElegantNumberButton view, int oldValue, int newValue);
    }
}
