/*
 * Feeds every intercepted touch of the RecyclerView to a GestureDetector and never claims the
 * touch stream, so the list keeps scrolling. A single tap is mapped to the child under the touch
 * point and reported with its adapter position. A fling that is more horizontal than vertical is
 * reported as a left or right swipe of the child where the fling began.
 */
package com.velratra.taxizoneclients.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and horizontal flings (left or right swipes) on the items of a RecyclerView.
 */
public class MyTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnTouchActionListener {
        void onClick(View view, int position);

        void onLeftSwipe(View view, int position);

        void onRightSwipe(View view, int position);
    }

    private final GestureDetector gestureDetector;

    public MyTouchListener(Context context, RecyclerView recyclerView, OnTouchActionListener listener) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // getChildAdapterPosition can return RecyclerView.NO_POSITION for a child being
                // removed, and that value is passed on unchanged.
                if (child != null) listener.onClick(child, recyclerView.getChildAdapterPosition(child));
                return child != null;
            }

            @Override
            public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                // e1 can be null when the down event was not seen. A fling whose horizontal speed
                // is not above its vertical speed counts as vertical and is ignored.
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) return false;
                View child = recyclerView.findChildViewUnder(e1.getX(), e1.getY());
                if (child == null) return false;
                int position = recyclerView.getChildAdapterPosition(child);
                // A negative x velocity means the finger moved toward the left.
                if (velocityX < 0) listener.onLeftSwipe(child, position);
                else listener.onRightSwipe(child, position);
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false leaves every event to the RecyclerView, so onTouchEvent here is never
        // called.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
