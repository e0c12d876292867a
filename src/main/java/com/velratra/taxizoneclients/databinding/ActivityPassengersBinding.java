/*
 * Holds final, typed references to nine child views of the activity_passengers layout, including a
 * RecyclerView, a SwipeRefreshLayout and a button, under a RelativeLayout root. The two inflate
 * methods inflate that layout and pass its root to bind, which looks up the views by id in
 * declaration order. bind builds the binding only when every view is present, so each public field
 * is non-null once the binding exists.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BButton;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class ActivityPassengersBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot and cast to RelativeLayout in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addMembers;

  @NonNull
  public final BButton btnContinue;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final ImageButton recancel;

  @NonNull
  public final RecyclerView rvPassengers;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final BTextView tvSeatCapacity;

  /**
   * Private, so bind is the only way to create an instance, and it has already checked every
   * argument.
   */
  private ActivityPassengersBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addMembers,
      @NonNull BButton btnContinue, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout layoutInternetError, @NonNull ImageButton recancel,
      @NonNull RecyclerView rvPassengers, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull BTextView textView14, @NonNull BTextView tvSeatCapacity) {
    this.rootView = rootView;
    this.addMembers = addMembers;
    this.btnContinue = btnContinue;
    this.headerLayout = headerLayout;
    this.layoutInternetError = layoutInternetError;
    this.recancel = recancel;
    this.rvPassengers = rvPassengers;
    this.srlRefresh = srlRefresh;
    this.textView14 = textView14;
    this.tvSeatCapacity = tvSeatCapacity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPassengersBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, because inflate would then return the parent and not the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_passengers, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPassengersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it naming the first view that was not
    // found.
    missingId: {
      id = R.id.addMembers;
      ImageView addMembers = ViewBindings.findChildViewById(rootView, id);
      if (addMembers == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      BButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.header_layout;
      // headerLayout is a separate RelativeLayout below the root, found by its own id; it is not
      // the root itself.
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.rvPassengers;
      RecyclerView rvPassengers = ViewBindings.findChildViewById(rootView, id);
      if (rvPassengers == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tvSeatCapacity;
      BTextView tvSeatCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatCapacity == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast fails with ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityPassengersBinding((RelativeLayout) rootView, addMembers, btnContinue,
          headerLayout, layoutInternetError, recancel, rvPassengers, srlRefresh, textView14,
          tvSeatCapacity);
    }
    // Converts the numeric id into its resource name; for example, a layout missing only
    // rvPassengers produces a message ending in id/rvPassengers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
