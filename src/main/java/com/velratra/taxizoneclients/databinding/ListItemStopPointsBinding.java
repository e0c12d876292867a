/*
 * Turns the list_item_stop_points layout into one object holding typed, final references to its
 * required views. Both inflate overloads build the view tree from that layout and pass its root to
 * bind. bind looks up seven required views by id in a fixed order and builds the object through
 * the private constructor only after all of them are found. Callers therefore get either a
 * complete object or an exception, never a partly filled one.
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

public final class ListItemStopPointsBinding implements ViewBinding {
    /**
     * The root of the bound tree is kept private and is reached only through getRoot. It is the
     * same view object that was passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cardView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView ivClearPoint;

    @NonNull
    public final ConstraintLayout layoutClear;

    @NonNull
    public final MaterialTextView tvPoint;

    @NonNull
    public final ImageView viewBottom;

    @NonNull
    public final ImageView viewTop;

    /**
     * Only bind calls this constructor, after every lookup has succeeded. The arguments are
     * positional and several share the ImageView type, so swapping two of them would still compile
     * but would bind the wrong views.
     */
    private ListItemStopPointsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cardView, @NonNull ImageView imageView,
            @NonNull ImageView ivClearPoint, @NonNull ConstraintLayout layoutClear,
            @NonNull MaterialTextView tvPoint, @NonNull ImageView viewBottom,
            @NonNull ImageView viewTop) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.ivClearPoint = ivClearPoint;
        this.layoutClear = layoutClear;
        this.tvPoint = tvPoint;
        this.viewBottom = viewBottom;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemStopPointsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is not attached to anything and gets no parent to resolve
        // its layout parameters against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemStopPointsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, even when a parent is given. The parent still
        // shapes the root's layout parameters, and attaching happens just below.
        View root = inflater.inflate(R.layout.list_item_stop_points, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true requires a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemStopPointsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this labelled block with id still naming the view that
        // was not found, which skips the return. Only the first missing view in this order is
        // reported.
        missingId: {
            id = R.id.cardView;
            // findChildViewById searches the views below rootView. If a view with this id exists
            // but is not a ConstraintLayout, the assignment throws ClassCastException instead of
            // taking the missing-view path.
            ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.ivClearPoint;
            ImageView ivClearPoint = ViewBindings.findChildViewById(rootView, id);
            if (ivClearPoint == null) {
                break missingId;
            }

            id = R.id.layoutClear;
            ConstraintLayout layoutClear = ViewBindings.findChildViewById(rootView, id);
            if (layoutClear == null) {
                break missingId;
            }

            id = R.id.tvPoint;
            MaterialTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvPoint == null) {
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

            // A root that is not a ConstraintLayout throws ClassCastException here, even after all
            // seven lookups have passed.
            return new ListItemStopPointsBinding((ConstraintLayout) rootView, cardView, imageView,
                    ivClearPoint, layoutClear, tvPoint, viewBottom, viewTop);
        }
        // For example, if cardView is found but imageView is not, id still holds R.id.imageView,
        // so the message ends with that view's full resource name in package:id/imageView form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
