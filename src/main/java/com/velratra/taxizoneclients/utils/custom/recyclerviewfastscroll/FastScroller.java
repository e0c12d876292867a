/*
 * Keeps the handle in step with a RecyclerView in two directions, and the dragging flag decides
 * which direction is active. While the list scrolls by itself, the scroll listener turns the
 * scroll offset into a 0..1 proportion of the scrollable range and places the handle there. While
 * a finger holds the handle, touch events turn the finger's height into the same kind of
 * proportion, place the handle, and jump the list to the matching adapter position.
 * setRecyclerView must be called before a touch can start a drag, and the list's layout manager is
 * cast to LinearLayoutManager while dragging.
 */
package com.velratra.taxizoneclients.utils.custom.recyclerviewfastscroll;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.databinding.FastscrollDefaultBubbleBinding;

/**
 * A handle along the right of a RecyclerView that follows its scroll position. Dragging the handle
 * scrolls the list to the same proportion, and a bubble beside it shows the section title of that
 * row when the adapter is a SectionTitleProvider.
 */
public class FastScroller extends LinearLayout {

    /**
     * Implemented by the adapter to supply the bubble text for an adapter position; without it the
     * bubble stays hidden during a drag.
     */
    public interface SectionTitleProvider {
        String getSectionTitle(int position);
    }

    private final TextView bubble;
    private final View handle;
    /**
     * Set by setRecyclerView; while it is null, onTouchEvent finds no adapter and refuses to start
     * a drag.
     */
    private RecyclerView recyclerView;
    /**
     * True from a handle touch-down until the gesture ends; it stops the scroll listener from
     * moving the handle away from the finger while the drag itself scrolls the list.
     */
    private boolean dragging;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        // The bubble is inflated as the first child, so in this horizontal layout it sits to the
        // left of the handle added after it.
        bubble = FastscrollDefaultBubbleBinding.inflate(LayoutInflater.from(context), this, true).getRoot();
        bubble.setVisibility(INVISIBLE);
        // The handle size is given in dp and converted to pixels: on a density-2 screen it is 12
        // by 80 px.
        float dp = getResources().getDisplayMetrics().density;
        handle = new View(context);
        handle.setBackgroundResource(R.drawable.fastscroll__default_handle);
        addView(handle, new LayoutParams((int) (6 * dp), (int) (40 * dp)));
        // Colours and text appearance are optional; when an attribute is absent, the handle
        // drawable's own colour and the bubble layout's text style stay as they are.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.fastscroll__fastScroller, R.attr.fastscroll__style, 0);
        if (a.hasValue(R.styleable.fastscroll__fastScroller_fastscroll__bubbleColor)) {
            ViewCompat.setBackgroundTintList(bubble, ColorStateList.valueOf(a.getColor(R.styleable.fastscroll__fastScroller_fastscroll__bubbleColor, 0)));
        }
        if (a.hasValue(R.styleable.fastscroll__fastScroller_fastscroll__handleColor)) {
            ViewCompat.setBackgroundTintList(handle, ColorStateList.valueOf(a.getColor(R.styleable.fastscroll__fastScroller_fastscroll__handleColor, 0)));
        }
        int textAppearance = a.getResourceId(R.styleable.fastscroll__fastScroller_fastscroll__bubbleTextAppearance, 0);
        if (textAppearance != 0) TextViewCompat.setTextAppearance(bubble, textAppearance);
        a.recycle();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dragging) return;
                // Range is how far the list can scroll. A list that fits its viewport gives 0 or
                // less, which pins the handle to the top instead of dividing by zero. For example,
                // scroll range 2000 minus extent 500 gives a range of 1500, and an offset of 750
                // gives 750 / 1500 = 0.5.
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                setHandlePosition(range <= 0 ? 0 : rv.computeVerticalScrollOffset() / (float) range);
            }
        });
    }

    private void setHandlePosition(float proportion) {
        // The handle travels only the height left below it, so at proportion 1 its bottom meets
        // this view's bottom; with a 500 px view, an 80 px handle and proportion 0.5, the handle
        // lands at y 210.
        float y = proportion * (getHeight() - handle.getHeight());
        handle.setY(y);
        // The bubble's bottom is aligned with the handle's centre and clamped so the bubble never
        // rises above this view's top.
        bubble.setY(Math.max(0, y + handle.getHeight() / 2f - bubble.getHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the handle's column starts a drag.
                if (adapter == null || event.getX() < handle.getX()) return false;
                dragging = true;
                bubble.setVisibility(adapter instanceof SectionTitleProvider ? VISIBLE : INVISIBLE);
            // ACTION_DOWN has no break and falls through here, so the first touch already moves
            // the handle and the list.
            case MotionEvent.ACTION_MOVE:
                // Returning dragging declines the gesture when no drag started. A drag that did
                // start keeps receiving events even when an empty adapter leaves nothing to scroll
                // to.
                if (!dragging || adapter == null || adapter.getItemCount() == 0) return dragging;
                // The finger's y over this view's height is clamped to 0..1, so dragging past
                // either end holds the handle at that end.
                float proportion = Math.max(0, Math.min(1, event.getY() / getHeight()));
                setHandlePosition(proportion);
                // Proportion times item count picks the row, and the min keeps proportion 1 on the
                // last row: with 50 items, 1.0 gives 50, which is clamped to 49, and 0.5 gives 25.
                int position = Math.min((int) (proportion * adapter.getItemCount()), adapter.getItemCount() - 1);
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                if (adapter instanceof SectionTitleProvider) bubble.setText(((SectionTitleProvider) adapter).getSectionTitle(position));
                return true;
            // Up, cancel and any other action end the drag and hide the bubble.
            default:
                dragging = false;
                bubble.setVisibility(INVISIBLE);
                return true;
        }
    }
}
