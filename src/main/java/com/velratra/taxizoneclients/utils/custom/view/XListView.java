/*
 * Combines touch tracking, a Scroller and the list's own scroll callback to drive a header and a
 * footer. During a downward pull at the top, finger movement is scaled down and added to the
 * header's visible height. The header shows its ready state once that height passes the measured
 * header content height. On release the list either starts a refresh or animates the header back
 * through computeScroll. The flags mPullRefreshing and mPullLoading block repeat calls until the
 * caller ends each busy phase.
 */
package com.velratra.taxizoneclients.utils.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.databinding.XlistviewFooterBinding;
import com.velratra.taxizoneclients.utils.Localizer;

/**
 * ListView with pull-to-refresh (XListViewHeader above the first row) and load-more (a footer after
 * the last row). Pulling the header past its full height and releasing calls onRefresh; reaching
 * the end of the list or tapping the footer calls onLoadMore while load-more is enabled. Each stays
 * busy, and is not started again, until stopRefresh / stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private static final int SCROLL_DURATION = 400;
    /**
     * Finger movement is divided by this before it grows the header, so a 90 px pull shows 50 px
     * of header.
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * Animates the header's visible height rather than a scroll position; computeScroll applies
     * its current value.
     */
    private final Scroller mScroller;
    private final XListViewHeader mHeaderView;
    private final XlistviewFooterBinding mFooter;
    private IXListViewListener mListViewListener;
    /**
     * -1 means no gesture is being tracked; it is set from the first event seen and reset when a
     * gesture ends.
     */
    private float mLastY = -1;
    /**
     * The full height of the header content, 0 until that content has been laid out; a pull past
     * it arms a refresh.
     */
    private int mHeaderViewHeight;
    private boolean mEnablePullRefresh = true, mPullRefreshing;
    private boolean mEnablePullLoad, mPullLoading, mIsFooterReady;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // The list reports its own scroll events to this view, which uses them to detect reaching
        // the end.
        super.setOnScrollListener(this);

        mHeaderView = new XListViewHeader(context);
        final View headerContent = mHeaderView.findViewById(R.id.xlistview_header_content);
        addHeaderView(mHeaderView);
        mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeaderViewHeight = headerContent.getHeight();
                // The listener stays until a layout gives the content a non-zero height, then
                // removes itself, so the height is read once.
                if (mHeaderViewHeight > 0) getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        mFooter = XlistviewFooterBinding.inflate(LayoutInflater.from(context));
        mFooter.xlistviewFooterHintTextView.setText(Localizer.getLocalizerString("Load more"));
        // Load-more starts disabled, with the footer content hidden.
        setPullLoadEnable(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Added here, once, so the footer comes after the rows of the adapter.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooter.getRoot());
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        mHeaderView.findViewById(R.id.xlistview_header_content).setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Toggling also clears the loading state and returns the footer to its hint text.
        mPullLoading = false;
        mFooter.xlistviewFooterContent.setVisibility(enable ? VISIBLE : GONE);
        mFooter.xlistviewFooterProgressbar.setVisibility(GONE);
        mFooter.xlistviewFooterHintTextView.setVisibility(VISIBLE);
        // The footer can be clicked only while load-more is enabled.
        mFooter.getRoot().setOnClickListener(enable ? v -> startLoadMore() : null);
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooter.xlistviewFooterProgressbar.setVisibility(GONE);
            mFooter.xlistviewFooterHintTextView.setVisibility(VISIBLE);
        }
    }

    private void startLoadMore() {
        // Ignored when disabled or already loading, so a scroll to the end and a tap cannot start
        // it twice.
        if (!mEnablePullLoad || mPullLoading) return;
        mPullLoading = true;
        mFooter.xlistviewFooterProgressbar.setVisibility(VISIBLE);
        mFooter.xlistviewFooterHintTextView.setVisibility(INVISIBLE);
        if (mListViewListener != null) mListViewListener.onLoadMore();
    }

    private void updateHeaderHeight(float delta) {
        // delta may be negative, which shrinks the header as the finger moves back up.
        mHeaderView.setVisiableHeight((int) delta + mHeaderView.getVisiableHeight());
        if (!mPullRefreshing) {
            // The ready and normal states are set only while no refresh runs, so an ongoing
            // refresh keeps its refreshing state.
            mHeaderView.setState(mHeaderView.getVisiableHeight() > mHeaderViewHeight
                    ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
        }
        // Keeps the list at its top row while the header grows.
        setSelection(0);
    }

    /**
     * Scrolls the header back: to its full height while refreshing, else to nothing.
     */
    private void resetHeaderHeight() {
        int height = mHeaderView.getVisiableHeight();
        // Nothing is animated when the header is hidden, or when a refresh runs and the header is
        // at or below full height; a shorter header then stays where it is.
        if (height == 0 || (mPullRefreshing && height <= mHeaderViewHeight)) return;
        int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
        // Scrolls y from the current height to the target: going from 300 to a full height of 120
        // during a refresh is a delta of -180.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Starts tracking from a move event that arrived without a down event.
        if (mLastY == -1) mLastY = ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Pulling grows the header only at the top of the list, and only downward unless
                // the header is already open, which lets an upward move shrink it back.
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0
                        && (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                }
                break;
            // Up, cancel and any other action end the gesture.
            default:
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A release past full height starts one refresh. The header then settles to
                    // full height, or to 0 when no refresh started.
                    if (mEnablePullRefresh && !mPullRefreshing && mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
                        mPullRefreshing = true;
                        mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
                        if (mListViewListener != null) mListViewListener.onRefresh();
                    }
                    resetHeaderHeight();
                }
                break;
        }
        // The list still gets every event, so normal scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Each frame sets the header to the animation's current height until the animation
            // finishes.
            mHeaderView.setVisiableHeight(mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The user scrolled and the list came to rest with its last row (the footer) shown.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) startLoadMore();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * The caller ends each phase with stopRefresh or stopLoadMore; until then no new call of the
     * same kind is made.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
