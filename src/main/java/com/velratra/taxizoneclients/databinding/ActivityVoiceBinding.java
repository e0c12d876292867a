/*
 * Binds the views of the activity_voice layout to typed fields. inflate builds the tree and hands
 * it to bind, which finds each child by ID and passes them, together with the root, to the private
 * constructor. coordinatorLayout is not searched for: it is the root view itself, so that field
 * and getRoot return the same object. Any missing child makes bind throw instead of returning a
 * binding.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityVoiceBinding implements ViewBinding {
    /**
     * The same object as coordinatorLayout below. Both are filled from the view passed to bind.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton callActionFab;

    @NonNull
    public final Chronometer chronometer;

    /**
     * Refers to the root rather than to a separate child, so changes made through this field or
     * through getRoot act on one view.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final FloatingActionButton hangupActionFab;

    @NonNull
    public final FloatingActionButton holdActionFab;

    @NonNull
    public final SimpleDraweeView ivRecipientImage;

    @NonNull
    public final LinearLayout layoutButtons;

    @NonNull
    public final FloatingActionButton muteActionFab;

    @NonNull
    public final FloatingActionButton speakerActionFab;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final BTextView tvRecipientName;

    /**
     * Private, so instances come only from bind. When called from bind, rootView and
     * coordinatorLayout are the same instance, and the constructor checks nothing itself.
     */
    private ActivityVoiceBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FloatingActionButton callActionFab, @NonNull Chronometer chronometer,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull FloatingActionButton hangupActionFab,
            @NonNull FloatingActionButton holdActionFab, @NonNull SimpleDraweeView ivRecipientImage,
            @NonNull LinearLayout layoutButtons, @NonNull FloatingActionButton muteActionFab,
            @NonNull FloatingActionButton speakerActionFab, @NonNull Toolbar toolbar,
            @NonNull BTextView tvRecipientName) {
        this.rootView = rootView;
        this.callActionFab = callActionFab;
        this.chronometer = chronometer;
        this.coordinatorLayout = coordinatorLayout;
        this.hangupActionFab = hangupActionFab;
        this.holdActionFab = holdActionFab;
        this.ivRecipientImage = ivRecipientImage;
        this.layoutButtons = layoutButtons;
        this.muteActionFab = muteActionFab;
        this.speakerActionFab = speakerActionFab;
        this.toolbar = toolbar;
        this.tvRecipientName = tvRecipientName;
    }

    /**
     * Returns the CoordinatorLayout root, which is the same reference held in coordinatorLayout.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because it is dereferenced to add the
     * view. Otherwise it only shapes the root's layout params.
     */
    @NonNull
    public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflater returns the layout's root rather than
        // parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.activity_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // When attachToParent is true and a view is missing, bind throws after the root has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityVoiceBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its ID.
        int id;
        // break missingId leaves the block past the return and goes to the throw, with id set to
        // the ID whose lookup failed. The lookup order decides which ID is named when several are
        // absent.
        missingId: {
            id = R.id.call_action_fab;
            // A view of a class other than FloatingActionButton under this ID throws
            // ClassCastException at this assignment instead of reaching the missing-view error.
            FloatingActionButton callActionFab = ViewBindings.findChildViewById(rootView, id);
            if (callActionFab == null) {
                break missingId;
            }

            id = R.id.chronometer;
            Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
            if (chronometer == null) {
                break missingId;
            }

            // This step has no lookup and no null check: the root itself is taken as
            // coordinatorLayout. The cast throws ClassCastException if the root is of another
            // class, and that happens before the remaining lookups run.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.hangup_action_fab;
            FloatingActionButton hangupActionFab = ViewBindings.findChildViewById(rootView, id);
            if (hangupActionFab == null) {
                break missingId;
            }

            id = R.id.hold_action_fab;
            FloatingActionButton holdActionFab = ViewBindings.findChildViewById(rootView, id);
            if (holdActionFab == null) {
                break missingId;
            }

            id = R.id.ivRecipientImage;
            SimpleDraweeView ivRecipientImage = ViewBindings.findChildViewById(rootView, id);
            if (ivRecipientImage == null) {
                break missingId;
            }

            id = R.id.layoutButtons;
            LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtons == null) {
                break missingId;
            }

            id = R.id.mute_action_fab;
            FloatingActionButton muteActionFab = ViewBindings.findChildViewById(rootView, id);
            if (muteActionFab == null) {
                break missingId;
            }

            id = R.id.speaker_action_fab;
            FloatingActionButton speakerActionFab = ViewBindings.findChildViewById(rootView, id);
            if (speakerActionFab == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvRecipientName;
            BTextView tvRecipientName = ViewBindings.findChildViewById(rootView, id);
            if (tvRecipientName == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView argument, and both casts yield the
            // same reference.
            return new ActivityVoiceBinding((CoordinatorLayout) rootView, callActionFab,
                    chronometer, coordinatorLayout, hangupActionFab, holdActionFab, ivRecipientImage,
                    layoutButtons, muteActionFab, speakerActionFab, toolbar, tvRecipientName);
        }
        // Resolves the failed ID to its resource name, for example one ending in
        // :id/hangup_action_fab, so the exception message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
