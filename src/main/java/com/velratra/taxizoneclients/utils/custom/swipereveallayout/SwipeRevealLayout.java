/*
 * Lays out two children and lets ViewDragHelper slide the main view sideways. It moves between a
 * closed left edge at the left padding and an open edge one secondary-view width toward the drag
 * edge. Touches pass through onInterceptTouchEvent and onTouchEvent into the helper, which calls
 * back to clamp, follow and settle the drag, while computeScroll keeps the settle animation
 * running. The opened flag is set when a drag or slide comes to rest, or directly by open and
 * close without animation. onLayout reads that flag to place the views, so a later layout keeps
 * the chosen state. The children are taken in onFinishInflate, so they must come from inflation.
 */
package com.velratra.taxizoneclients.utils.custom.swipereveallayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.velratra.taxizoneclients.R;

/**
 * Two children: the first is the secondary view (e.g. a delete button), the second the main view
 * over it. Dragging the main view from the drag edge reveals the secondary view; on release it
 * settles open or closed (a fling decides, else whether it was dragged past half way). In
 * same_level mode the secondary view slides in beside the main view instead of lying under it.
 */
public class SwipeRevealLayout extends ViewGroup {
    /**
     * Values of the dragEdge attribute: with the left edge the main view moves right to open, and
     * with the right edge it moves left.
     */
    public static final int DRAG_EDGE_LEFT = 1, DRAG_EDGE_RIGHT = 2;
    /**
     * MODE_NORMAL keeps the secondary view fixed under the main view; MODE_SAME_LEVEL moves it
     * together with the main view.
     */
    public static final int MODE_NORMAL = 0, MODE_SAME_LEVEL = 1;

    /**
     * Told the state each time setOpened runs, even when the state did not change.
     */
    interface SwipeListener {
        void onStateChanged(SwipeRevealLayout layout, boolean opened);
    }

    /**
     * flingVelocity is the horizontal release speed, in the pixels per second ViewDragHelper
     * reports, above which the direction alone decides how the view settles; it defaults to 300.
     */
    private final int dragEdge, mode, flingVelocity;
    private final ViewDragHelper dragHelper;
    private View mainView, secondaryView;
    private boolean opened;
    private SwipeListener swipeListener;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeRevealLayout);
        dragEdge = a.getInt(R.styleable.SwipeRevealLayout_dragEdge, DRAG_EDGE_LEFT);
        mode = a.getInt(R.styleable.SwipeRevealLayout_mode, MODE_NORMAL);
        flingVelocity = a.getInt(R.styleable.SwipeRevealLayout_flingVelocity, 300);
        a.recycle();
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the main view can be dragged, and not while the layout is disabled.
                return child == mainView && isEnabled();
            }

            @Override
            public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
                // A sideways drag keeps the scrolling parent from taking the gesture.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps the main view between the closed and open lefts, whichever of the two is
                // larger. With left padding 0 and a 120 px secondary view, it stays in 0..120 for
                // the left edge and -120..0 for the right edge.
                return Math.max(Math.min(closedLeft(), openLeft()), Math.min(left, Math.max(closedLeft(), openLeft())));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A non-zero range lets the helper treat sideways motion as a drag; here the range
                // is the secondary view's width.
                return secondaryView.getWidth();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                // dx is how far the main view moved since the last callback; applying it to the
                // secondary view makes both slide together.
                if (mode == MODE_SAME_LEVEL) secondaryView.offsetLeftAndRight(dx);
                invalidate();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // The velocity is made positive for motion toward the open position, whichever
                // edge is used.
                float towardsOpen = dragEdge == DRAG_EDGE_LEFT ? xvel : -xvel;
                // A fast swipe toward open opens and a fast swipe toward closed closes. Otherwise
                // the view opens when dragged more than half the secondary width: with 120 px, a
                // slow release at 70 px opens and one at 50 px closes.
                boolean open = towardsOpen > flingVelocity
                        || (towardsOpen >= -flingVelocity && Math.abs(mainView.getLeft() - closedLeft()) > secondaryView.getWidth() / 2);
                dragHelper.settleCapturedViewAt(open ? openLeft() : closedLeft(), mainView.getTop());
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                // When a drag or slide comes to rest, the state is recorded from whether the main
                // view ended at the open position, and the listener is notified.
                if (state == ViewDragHelper.STATE_IDLE) setOpened(mainView.getLeft() == openLeft());
            }
        });
    }

    void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    private void setOpened(boolean opened) {
        this.opened = opened;
        if (swipeListener != null) swipeListener.onStateChanged(this, opened);
    }

    private int closedLeft() {
        return getPaddingLeft();
    }

    private int openLeft() {
        // Uses the secondary view's current width, so before that view is laid out this equals
        // closedLeft.
        return closedLeft() + (dragEdge == DRAG_EDGE_LEFT ? secondaryView.getWidth() : -secondaryView.getWidth());
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    private void moveTo(boolean open, boolean animation) {
        // Before the first layout the width is 0 and a slide has nothing to start from, so the
        // state is set directly and onLayout places the views.
        if (mainView == null || mainView.getWidth() == 0 || !animation) {
            // Not laid out yet, or no animation: onLayout places the views for this state.
            dragHelper.abort();
            setOpened(open);
            requestLayout();
        } else {
            // The slide advances through computeScroll, and setOpened runs only when the helper
            // reaches idle.
            dragHelper.smoothSlideViewTo(mainView, open ? openLeft() : closedLeft(), mainView.getTop());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order is fixed: index 0 is the secondary view and index 1 the main view; with
        // fewer children these are null and onLayout does nothing.
        secondaryView = getChildAt(0);
        mainView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout is as large as its largest child plus padding, resolved against the parent's
        // spec.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            width = Math.max(width, getChildAt(i).getMeasuredWidth());
            height = Math.max(height, getChildAt(i).getMeasuredHeight());
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        // Children that match the parent take this layout's size.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // measureChildren measured match_parent children against the parent's spec, so they
            // are measured again at exactly this layout's inner size to fill it.
            if (lp.width == LayoutParams.MATCH_PARENT || lp.height == LayoutParams.MATCH_PARENT) {
                int w = lp.width == LayoutParams.MATCH_PARENT ? getMeasuredWidth() - getPaddingLeft() - getPaddingRight() : child.getMeasuredWidth();
                int h = lp.height == LayoutParams.MATCH_PARENT ? getMeasuredHeight() - getPaddingTop() - getPaddingBottom() : child.getMeasuredHeight();
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mainView == null || secondaryView == null) return;
        int top = getPaddingTop(), secWidth = secondaryView.getMeasuredWidth();
        // Gives the same positions as closedLeft and openLeft, but from the measured width, since
        // getWidth may still be 0 during the first layout.
        int mainLeft = opened ? closedLeft() + (dragEdge == DRAG_EDGE_LEFT ? secWidth : -secWidth) : closedLeft();
        mainView.layout(mainLeft, top, mainLeft + mainView.getMeasuredWidth(), top + mainView.getMeasuredHeight());
        int secLeft;
        if (mode == MODE_SAME_LEVEL) {
            // In same-level mode the secondary view sits just past the main view's edge on the
            // drag side, outside the layout while closed; with the main view at 0, a width of 120
            // and the left edge, it sits at -120.
            secLeft = dragEdge == DRAG_EDGE_LEFT ? mainLeft - secWidth : mainLeft + mainView.getMeasuredWidth();
        } else {
            // Otherwise it is pinned inside the padding on the drag-edge side, where the moving
            // main view uncovers it.
            secLeft = dragEdge == DRAG_EDGE_LEFT ? getPaddingLeft() : r - l - getPaddingRight() - secWidth;
        }
        secondaryView.layout(secLeft, top, secLeft + secWidth, top + secondaryView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper intercepts once it sees a drag on the main view, which takes the gesture away
        // from the child views.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        dragHelper.processTouchEvent(ev);
        // Returning true keeps the rest of the gesture coming to the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle animation and asks for another frame until the animation
        // ends.
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }
}
