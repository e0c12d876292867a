/*
 * Builds a compound button from an inflated layout: a clickable container inside a card, a main
 * label, an optional description line and an optional icon. The constructors read XML attributes
 * into fields, init inflates the layout and keeps the binding, and onFinishInflate pushes every
 * field into the child views and wires the clicks. Each public setter updates its field and also
 * writes through the binding, so the binding must exist before any setter runs. Clicks on the
 * container and on the icon go to two separately registered listeners.
 */
package com.velratra.taxizoneclients.utils.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.databinding.ViewMyCustomButtonBinding;
import com.velratra.taxizoneclients.utils.Utils;

public class MyCustomButton extends ConstraintLayout {

    private static final String TAG = MyCustomButton.class.getSimpleName();
    /**
     * Empty rather than null, so setDesc hides the description row when no attribute was given.
     */
    private CharSequence btnText = "";
    private CharSequence btnDescText = "";

    private Context context;

    /**
     * Holds a resource id, not a resolved color: it is handed to setBackgroundResource, so it may
     * name a color or a drawable.
     */
    private int bgColorInt = R.color.theme;
    /**
     * These three are resolved color ints, unlike the resource-id fields, and are applied directly
     * as text colors or as a color filter.
     */
    private int textDescColorInt;
    private int iconTintColorInt;
    private int textColorInt;
    private int iconDrawableInt = R.drawable.ic_info_tip;
    private int iconBgColorResourceId = R.color.colorAccent;
    /**
     * A value of 1 puts the icon at the start; any other value, including this default 2, puts it
     * at the end (see setIconPosition).
     */
    private int iconPosition = 2;

    private boolean showInfoIcon = false;

    private float btnRadius = 0f;
    /**
     * Sizes are kept in pixels and applied with COMPLEX_UNIT_PX, so they are not scaled from sp a
     * second time.
     */
    private float textSize = Utils.spToPx(18);
    private float descTextSize = Utils.spToPx(12);

    private ViewMyCustomButtonBinding binding;
    private OnLayoutClickListener layoutClickListener = null;
    private OnInfoClickListener infoClickListener = null;
    public MyCustomButton(Context context) {
        super(context);
        this.context = context;
        init();
    }
    /**
     * Attributes are read into fields before inflating, but nothing reaches the child views until
     * onFinishInflate.
     */
    public MyCustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setAttrs(context, attrs);
        init();
    }
    public MyCustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setAttrs(context, attrs);
        init();
    }

    private void setAttrs(Context context, AttributeSet attrs) {
        // The defStyle passed to the three-argument constructor is not used here.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyCustomButton, 0, 0);
        try {
            // Indices into R.styleable.MyCustomButton
            String strText = a.getString(3);
            if (strText != null) {
                btnText = strText;
            }

            strText = a.getString(1);
            if (strText != null) {
                btnDescText = strText;
            }

            textColorInt = a.getColor(12, ContextCompat.getColor(context, R.color.white_new));
            textDescColorInt = a.getColor(5, ContextCompat.getColor(context, R.color.white_new));
            // getDimensionPixelSize needs an int default, so the spToPx default loses any
            // fraction, and the result is whole pixels.
            textSize = a.getDimensionPixelSize(4, (int) textSize);
            descTextSize = a.getDimensionPixelSize(6, (int) descTextSize);
            // Read as a resource id rather than a color because it is later passed to
            // setBackgroundResource.
            bgColorInt = a.getResourceId(0, bgColorInt);
            btnRadius = a.getDimension(2, btnRadius);
            iconDrawableInt = a.getResourceId(8, iconDrawableInt);
            iconTintColorInt = a.getColor(10, ContextCompat.getColor(context, R.color.theme));
            iconBgColorResourceId = a.getResourceId(7, R.color.colorAccent);
            iconPosition = a.getInt(9, iconPosition);
            showInfoIcon = a.getBoolean(11, showInfoIcon);
        } finally {
            // Recycled in finally so the TypedArray is released even if a getter throws on a
            // malformed value.
            a.recycle();
        }
    }
    public void init() {
        // With attachToRoot true, the inflated children are added under this ConstraintLayout.
        // That is why setIconPosition can cast their params to ConstraintLayout.LayoutParams.
        binding = ViewMyCustomButtonBinding.inflate(LayoutInflater.from(context), this, true);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        binding.tvButtonText.setText(btnText);
        binding.tvButtonText.setTextColor(textColorInt);
        binding.tvButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Going through setDesc also hides the description row when no text was given.
        setDesc(btnDescText);
        binding.tvButtonDesc.setTextColor(textDescColorInt);
        binding.tvButtonDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);

        binding.ivButtonIcon.setImageResource(iconDrawableInt);

        setIconBgColor(iconBgColorResourceId);
        setIconTintColor(iconTintColorInt);
        setIconPosition(iconPosition);
        setIconVisibility(showInfoIcon);

        setVBackgroundImage(bgColorInt);
        setCornerRadius(btnRadius);

        // The listener field is read on each click, so setOnLayoutClickListener may be called
        // before or after inflation; a click with no listener set does nothing.
        binding.clickableContainer.setOnClickListener(v -> {
            if (layoutClickListener != null) {
                layoutClickListener.onClickListener();
            }
        });

        binding.ivButtonIcon.setOnClickListener(v -> {
            if (infoClickListener != null) {
                infoClickListener.onInfoClickListener(v);
            }
        });
    }

    /**
     * The spacer is toggled together with the icon so that a hidden icon leaves no gap; GONE
     * removes both from layout.
     */
    public void setIconVisibility(boolean visibility) {
        binding.ivButtonIcon.setVisibility(visibility ? View.VISIBLE : View.GONE);
        binding.startSpace.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Here 0 is ConstraintLayout's parent id and -1 means unset. For position 1 the icon is pinned
     * to the parent's top, start and bottom, and the spacer to its end; any other value swaps the
     * two sides. The params objects are edited in place rather than reassigned.
     */
    public void setIconPosition(int position) {
        LayoutParams btnIconParams = (LayoutParams) binding.ivButtonIcon.getLayoutParams();
        LayoutParams spaceParams = (LayoutParams) binding.startSpace.getLayoutParams();
        if (position == 1) {
            btnIconParams.topToTop = 0;
            btnIconParams.startToStart = 0;
            btnIconParams.bottomToBottom = 0;
            btnIconParams.endToEnd = -1;

            spaceParams.topToTop = 0;
            spaceParams.endToEnd = 0;
            spaceParams.bottomToBottom = 0;
            spaceParams.startToStart = -1;
        } else {
            spaceParams.topToTop = 0;
            spaceParams.startToStart = 0;
            spaceParams.bottomToBottom = 0;
            spaceParams.endToEnd = -1;

            btnIconParams.topToTop = 0;
            btnIconParams.endToEnd = 0;
            btnIconParams.bottomToBottom = 0;
            btnIconParams.startToStart = -1;
        }
    }

    public void updateBackground() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "onSizeChanged: ");
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.clickableContainer.setEnabled(enabled);
        if (!enabled)
            setAlpha(0.5f);
        else
            setAlpha(1f);
    }

    public CharSequence getText() {
        return btnText;
    }

    public void setText(CharSequence btnText) {
        this.btnText = btnText;
        binding.tvButtonText.setText(btnText);
    }

    public CharSequence getDesc() {
        return btnDescText;
    }

    public void setDesc(CharSequence btnDescText) {
        this.btnDescText = btnDescText;
        binding.tvButtonDesc.setText(btnDescText);
        // Null or empty text hides the row: setDesc("") gives GONE and setDesc("x") gives VISIBLE.
        binding.tvButtonDesc.setVisibility((btnDescText == null || btnDescText.length() == 0) ? View.GONE : View.VISIBLE);
    }

    public int getTextColor() {
        return textColorInt;
    }

    public void setTextColor(int color) {
        this.textColorInt = color;
        binding.tvButtonText.setTextColor(color);
    }

    public int getDescTextColor() {
        return textDescColorInt;
    }

    public void setDescTextColor(int color) {
        this.textDescColorInt = color;
        binding.tvButtonDesc.setTextColor(color);
    }

    public int getVBackgroundImage() {
        return bgColorInt;
    }

    /**
     * Takes a color or drawable resource id for the container background, not a color int.
     */
    public void setVBackgroundImage(int image) {
        this.bgColorInt = image;
        binding.clickableContainer.setBackgroundResource(image);
    }

    public float getCornerRadius() {
        return btnRadius;
    }

    public void setCornerRadius(float cornerRadius) {
        this.btnRadius = cornerRadius;
        binding.cardViewContainer.setRadius(cornerRadius);
    }

    public int getArrowTintColorRes() {
        return iconTintColorInt;
    }

    /**
     * Takes a resolved color int and applies it as a color filter over the icon drawable.
     */
    public void setIconTintColor(int iconTintColor) {
        this.iconTintColorInt = iconTintColor;
        binding.ivButtonIcon.setColorFilter(iconTintColor);
    }

    /**
     * Takes a resource id, not a color int; it becomes the icon's background.
     */
    public void setIconBgColor(int iconBgColor) {
        iconBgColorResourceId = iconBgColor;
        binding.ivButtonIcon.setBackgroundResource(iconBgColor);
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * The value is in pixels, not sp.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        binding.tvButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public float getDescTextSize() {
        return descTextSize;
    }

    public void setDescTextSize(float textSize) {
        this.descTextSize = textSize;
        binding.tvButtonDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setOnLayoutClickListener(OnLayoutClickListener listener) {
        this.layoutClickListener = listener;
    }

    public void setOnInfoClickListener(OnInfoClickListener listener) {
        this.infoClickListener = listener;
    }

    public interface OnLayoutClickListener {
        void onClickListener();
    }
    public interface OnInfoClickListener {
        void onInfoClickListener(View v);
    }
}
