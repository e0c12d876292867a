/*
 * Turns the list_item_stops_view layout into one object holding typed, final references, using the
 * same inflate-then-bind flow as ListItemStopPointsBinding. bind finds each required view by id in
 * a fixed order and calls the private constructor only once all of them are present. Unlike that
 * class, layoutItemParent is not looked up: it is the root itself, so layoutItemParent and getRoot
 * return the same ConstraintLayout. A missing required view stops binding with an exception that
 * names it.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.google.android.material.textview.MaterialTextView;

public final class ListItemStopsViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cardView;

    @NonNull
    public final ImageView imageView;

    /**
     * This is the same object as rootView, so any change made through this field also shows on the
     * view returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout layoutItemParent;

    @NonNull
    public final ConstraintLayout layoutPoint;

    @NonNull
    public final MaterialTextView tvPoint;

    @NonNull
    public final MaterialTextView txtTitle;

    @NonNull
    public final ImageView viewBottom;

    @NonNull
    public final ImageView viewTop;

    /**
     * Only bind calls this constructor. tvPoint and txtTitle share a type, as do the three
     * ConstraintLayouts and the three ImageViews, so swapping positional arguments would compile
     * but would mix up the views.
     */
    private ListItemStopsViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cardView, @NonNull ImageView imageView,
            @NonNull ConstraintLayout layoutItemParent, @NonNull ConstraintLayout layoutPoint,
            @NonNull MaterialTextView tvPoint, @NonNull MaterialTextView txtTitle,
            @NonNull ImageView viewBottom, @NonNull ImageView viewTop) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.layoutItemParent = layoutItemParent;
        this.layoutPoint = layoutPoint;
        this.tvPoint = tvPoint;
        this.txtTitle = txtTitle;
        this.viewBottom = viewBottom;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemStopsViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root stays detached and its layout parameters are not resolved
        // against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemStopsViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left off here even when a parent is given, and is done by hand below. The
        // parent is still used to build the root's layout parameters.
        View root = inflater.inflate(R.layout.list_item_stops_view, parent, false);
        if (attachToParent) {
            // This call needs a non-null parent whenever attachToParent is true, otherwise it
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemStopsViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A lookup that returns null breaks out of this block with id still set to that view's id.
        // The constructor call is skipped, and only the first missing view is named.
        missingId: {
            id = R.id.cardView;
            // If a view carries this id but is not a ConstraintLayout, the typed assignment throws
            // ClassCastException rather than reporting the view as missing.
            ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // There is no lookup and no update of id here. A root that is not a ConstraintLayout
            // fails at this cast with ClassCastException, before layoutPoint is searched.
            ConstraintLayout layoutItemParent = (ConstraintLayout) rootView;

            id = R.id.layoutPoint;
            ConstraintLayout layoutPoint = ViewBindings.findChildViewById(rootView, id);
            if (layoutPoint == null) {
                break missingId;
            }

            id = R.id.tvPoint;
            MaterialTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvPoint == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewBottom;
            ImageView viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            id = R.id.viewTop;
            ImageView viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            // rootView fills two parameters, first as the root and then, through layoutItemParent,
            // as the item parent.
            return new ListItemStopsViewBinding((ConstraintLayout) rootView, cardView, imageView,
                    layoutItemParent, layoutPoint, tvPoint, txtTitle, viewBottom, viewTop);
        }
        // For example, if every view up to txtTitle is found but viewBottom is not, id holds
        // R.id.viewBottom and the message ends with its package:id/viewBottom resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
