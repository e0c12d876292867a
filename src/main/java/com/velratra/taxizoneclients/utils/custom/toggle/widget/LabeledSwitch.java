/*
 * Draws the whole switch in onDraw with one reused paint: a rounded track, its border, a round
 * thumb at one end and the state label in the space beside the thumb. The on flag is the only
 * state that changes. A click flips it, redraws and notifies the listener, while setOn redraws
 * without notifying. Colours and labels are read once in the constructor.
 */
package com.velratra.taxizoneclients.utils.custom.toggle.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velratra.taxizoneclients.R;

/**
 * A pill-shaped on/off switch with a round thumb and the label of its state (textOn / textOff).
 * A tap flips it and tells the listener; setOn changes it silently.
 */
public class LabeledSwitch extends View {

    public interface OnToggledListener {
        void onSwitched(LabeledSwitch labeledSwitch, boolean isOn);
    }

    /**
     * These are fixed after construction. The border defaults to the on colour, and each text
     * colour defaults to the opposite fill colour, so the label stands out against the track.
     */
    private final int colorOn, colorOff, colorBorder, colorDisabled, textColorOn, textColorOff;
    private final String textOn, textOff;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean on;
    private OnToggledListener listener;

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Toggle);
        on = a.getBoolean(R.styleable.Toggle_on, false);
        colorOn = a.getColor(R.styleable.Toggle_colorOn, Color.parseColor("#FF4081"));
        colorOff = a.getColor(R.styleable.Toggle_colorOff, Color.WHITE);
        colorBorder = a.getColor(R.styleable.Toggle_colorBorder, colorOn);
        colorDisabled = a.getColor(R.styleable.Toggle_colorDisabled, Color.parseColor("#D3D3D3"));
        textColorOn = a.getColor(R.styleable.Toggle_textColorOn, colorOff);
        textColorOff = a.getColor(R.styleable.Toggle_textColorOff, colorOn);
        String tOn = a.getString(R.styleable.Toggle_textOn), tOff = a.getString(R.styleable.Toggle_textOff);
        textOn = tOn == null ? "ON" : tOn;
        textOff = tOff == null ? "OFF" : tOff;
        // The default text size is 11 sp, converted with scaledDensity so it follows the user's
        // font scale.
        paint.setTextSize(a.getDimension(R.styleable.Toggle_android_textSize, 11 * getResources().getDisplayMetrics().scaledDensity));
        // The stroke width also sets the inset and the thumb margin used in onDraw.
        paint.setStrokeWidth(2 * dp);
        setEnabled(a.getBoolean(R.styleable.Toggle_android_enabled, true));
        boolean clickable = a.getBoolean(R.styleable.Toggle_isClickable, true);
        a.recycle();
        // When isClickable is false no click listener is set, so only setOn can change the state.
        if (clickable) setOnClickListener(v -> {
            on = !on;
            invalidate();
            if (listener != null) listener.onSwitched(this, on);
        });
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setOnToggledListener(OnToggledListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = getResources().getDisplayMetrics().density;
        // The default size is 64 by 28 dp, used unless the parent asks for an exact size or sets a
        // smaller limit.
        setMeasuredDimension(resolveSize((int) (64 * dp), widthMeasureSpec), resolveSize((int) (28 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the height, which gives the track round ends; the track is inset by half the
        // stroke so the border stays inside the view.
        float w = getWidth(), h = getHeight(), r = h / 2, inset = paint.getStrokeWidth() / 2;
        // The disabled colour takes precedence over the on and off fills.
        int fill = !isEnabled() ? colorDisabled : on ? colorOn : colorOff;
        rect.set(inset, inset, w - inset, h - inset);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fill);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(isEnabled() ? colorBorder : colorDisabled);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(on ? colorOff : colorOn);
        // The thumb uses the colour opposite the track. It sits at the right end when on and at
        // the left end when off, and is shrunk by three half-strokes: with h 56 and stroke 4, its
        // radius is 28 - 6 = 22.
        canvas.drawCircle(on ? w - r : r, r, r - 3 * inset, paint);
        paint.setColor(on ? textColorOn : textColorOff);
        paint.setTextAlign(Paint.Align.CENTER);
        // The label is centred in the part of the track the thumb leaves free and nudged by half a
        // stroke. With w 128, h 56 and stroke 4, on gives 36 + 2 = 38 and off gives 56 + 36 - 2 =
        // 90.
        float textX = on ? (w - 2 * r) / 2 + inset : 2 * r + (w - 2 * r) / 2 - inset;
        // The baseline is shifted by half of ascent plus descent so the text centres on r.
        canvas.drawText(on ? textOn : textOff, textX, r - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
