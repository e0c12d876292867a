/*
 * Paints a red shape over a RelativeLayout's children on every draw. The shape is a polygon inset
 * from the right and bottom edges, with an arc anchored at the middle of its right side.
 */
package com.velratra.taxizoneclients.utils.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.velratra.taxizoneclients.R;

public class RoundedShapeRelativeLayout extends RelativeLayout {

    public RoundedShapeRelativeLayout(Context context) {
        super(context);
    }

    public RoundedShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedShapeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void draw(Canvas canvas) {
        // Called first so that the red path is painted on top of the children.
        super.draw(canvas);
        Paint mPaintRed = new Paint();
        mPaintRed.setColor(getResources().getColor(R.color.red));
        int childHeight = getMeasuredHeight() - 20;
        int childWidth = getMeasuredWidth() - 20;
        Path path = new Path();

        path.moveTo(0, 0);
        path.lineTo(childWidth - 2, 0);
        path.lineTo((float) (childWidth - 2), (int) (childHeight / 2.0 - 2));

        float radius = 60;
        float centerY = childHeight / 2;
        float start = childWidth - 2;

        // Example for a 300×120 view: childWidth 280, childHeight 100, start 278 and centerY 50
        // (integer division). The oval spans (218,-10) to (338,110), and the arc runs
        // counterclockwise from its top through (218,50) to (278,110).
        path.addArc(new RectF(start - radius, centerY - radius, start + radius, centerY + radius), -90, -180);
        path.lineTo(0, childHeight - 2);
        path.lineTo(0, 0);
        canvas.drawPath(path, mPaintRed);

    }
}
