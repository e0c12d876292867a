/*
 * Lets the user choose a rectangle of a picture by touch and returns that rectangle as a bitmap.
 * onLayout fits the picture into the view the way a fit-centre ImageView draws it, keeps those
 * on-screen bounds in image, and places a first crop window inset by paddingRatio. Touches then
 * move or resize window, which is kept inside image, and dispatchDraw shades the picture around
 * it. getCroppedImage maps window back through the same scale, so it needs a bitmap set and a
 * completed layout.
 */
package com.velratra.taxizoneclients.utils.imagePicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velratra.taxizoneclients.R;

/**
 * Shows a picture fitted in the view with a crop window over it, the rest shaded. Dragging inside
 * the window moves it, dragging a corner resizes it (keeping cropAspectRatioX:Y when
 * cropFixAspectRatio); it always stays on the picture. getCroppedImage cuts the window's part
 * out of the full-size picture.
 */
public class CropImageView extends FrameLayout {
    /**
     * dragMode holds NONE, MOVE or a corner index 0 to 3, so these two values must stay outside
     * 0..3.
     */
    private static final int NONE = -1, MOVE = 4;

    private final ImageView imageView;
    /**
     * image and window are in view coordinates; before is scratch space that resizeWindow restores
     * from.
     */
    private final RectF image = new RectF(), window = new RectF(), before = new RectF();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG), shade = new Paint();
    private final boolean fixAspectRatio;
    /**
     * aspectRatio is height over width (Y/X): X 4 and Y 3 give 0.75, so a 400 px wide window is
     * 300 px tall.
     */
    private final float aspectRatio, touchRadius, minSize, paddingRatio;
    private Bitmap bitmap;
    private int dragMode = NONE;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.crop_image_view, this);
        imageView = findViewById(R.id.ImageView_image);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CropImageView);
        fixAspectRatio = a.getBoolean(R.styleable.CropImageView_cropFixAspectRatio, false);
        aspectRatio = a.getInt(R.styleable.CropImageView_cropAspectRatioY, 1) / (float) a.getInt(R.styleable.CropImageView_cropAspectRatioX, 1);
        touchRadius = a.getDimension(R.styleable.CropImageView_cropTouchRadius, 24 * dp);
        minSize = a.getDimension(R.styleable.CropImageView_cropMinCropWindowWidth, 42 * dp);
        paddingRatio = a.getFloat(R.styleable.CropImageView_cropInitialCropWindowPaddingRatio, 0.1f);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(a.getColor(R.styleable.CropImageView_cropBorderLineColor, 0xAAFFFFFF));
        border.setStrokeWidth(a.getDimension(R.styleable.CropImageView_cropBorderLineThickness, 3 * dp));
        shade.setColor(a.getColor(R.styleable.CropImageView_cropBackgroundColor, 0x77000000));
        a.recycle();
        setWillNotDraw(false);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        // An empty window makes the next onLayout place a fresh one for the new picture.
        window.setEmpty();
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bitmap == null || getWidth() == 0) return;
        // The picture as the fit-centre ImageView draws it.
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        image.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        // Placed only on a layout change or with no window, so a dragged window survives other
        // layouts; in the example 0.1 padding insets by 100 and 50, giving (100,200)-(900,600).
        if (changed || window.isEmpty()) {
            window.set(image);
            window.inset(w * paddingRatio, h * paddingRatio);
            if (fixAspectRatio) {
                // The largest centred box of the ratio inside that area: with ratio 1, width
                // min(800, 400) = 400, so (300,200)-(700,600).
                float ww = Math.min(window.width(), window.height() / aspectRatio), wh = ww * aspectRatio;
                window.set(window.centerX() - ww / 2, window.centerY() - wh / 2, window.centerX() + ww / 2, window.centerY() + wh / 2);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (window.isEmpty()) return;
        canvas.save();
        canvas.clipOutRect(window);
        canvas.drawRect(image, shade);
        canvas.restore();
        canvas.drawRect(window, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Corners 0-3: top left, top right, bottom right, bottom left.
                float[][] corners = {{window.left, window.top}, {window.right, window.top}, {window.right, window.bottom}, {window.left, window.bottom}};
                // Corners are tested after the inside test so a touch near one resizes instead of
                // moving; the radius reaches outside the window, and where corners overlap the
                // last match wins.
                dragMode = window.contains(x, y) ? MOVE : NONE;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= touchRadius) dragMode = i;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == MOVE) moveWindow(x - lastX, y - lastY);
                else if (dragMode != NONE) resizeWindow(x - lastX, y - lastY);
                invalidate();
                break;
            default:
                dragMode = NONE;
        }
        // Kept on every event, the down included, so each move's delta runs from the previous
        // point.
        lastX = x;
        lastY = y;
        // Returning false on a down outside the window and its corners declines the gesture, so
        // the rest of its events do not reach this view.
        return dragMode != NONE;
    }

    private void moveWindow(float dx, float dy) {
        // The step is clamped, not refused, so the window slides flush to the edge: right 900,
        // picture right 1000, dx 150 becomes 100.
        dx = Math.max(image.left - window.left, Math.min(dx, image.right - window.right));
        dy = Math.max(image.top - window.top, Math.min(dy, image.bottom - window.bottom));
        window.offset(dx, dy);
    }

    private void resizeWindow(float dx, float dy) {
        before.set(window);
        boolean left = dragMode == 0 || dragMode == 3, top = dragMode == 0 || dragMode == 1;
        if (left) window.left += dx;
        else window.right += dx;
        // With a fixed ratio dy is ignored; the height follows the new width, measured from the
        // edge that is not dragged.
        if (fixAspectRatio) {
            if (top) window.top = window.bottom - window.width() * aspectRatio;
            else window.bottom = window.top + window.width() * aspectRatio;
        } else if (top) {
            window.top += dy;
        } else {
            window.bottom += dy;
        }
        // A step that makes either side shorter than minSize or leaves the picture is undone
        // whole, so the corner stays where it was rather than stopping at the edge.
        if (window.width() < minSize || window.height() < minSize || !image.contains(window)) window.set(before);
    }

    /**
     * The part of the picture inside the crop window, at the picture's own resolution.
     */
    public Bitmap getCroppedImage() {
        // In the example scale is 2000/1000 = 2, and window (300,200)-(700,600) gives left 600,
        // top (200-150)*2 = 100 and 800x800.
        float scale = bitmap.getWidth() / image.width();
        int left = Math.max(0, Math.round((window.left - image.left) * scale));
        int top = Math.max(0, Math.round((window.top - image.top) * scale));
        // The max and min calls keep rounding from reaching past the bitmap's edges, which
        // createBitmap would refuse.
        int width = Math.min(bitmap.getWidth() - left, Math.round(window.width() * scale));
        int height = Math.min(bitmap.getHeight() - top, Math.round(window.height() * scale));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
