package com.velratra.taxizoneclients.utils.custom.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the open / closed state of each SwipeRevealLayout row by the row's id, so a recycled row
 * view shows the state of the item it is bound to.
 */
public class ViewBinderHelper {
    private final Map<String, Boolean> openStates = new HashMap<>();

    public void bind(SwipeRevealLayout swipeLayout, String id) {
        swipeLayout.setSwipeListener(null);
        if (Boolean.TRUE.equals(openStates.get(id))) swipeLayout.open(false);
        else swipeLayout.close(false);
        swipeLayout.setSwipeListener((layout, opened) -> openStates.put(id, opened));
    }
}
