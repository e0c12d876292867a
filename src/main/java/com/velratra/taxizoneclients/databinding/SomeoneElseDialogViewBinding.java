/*
 * Binds the someone_else_dialog_view layout. Its RelativeLayout root holds two ImageView children,
 * close_button and ivCall, and five BTextView children: passengerName, passengerMobile,
 * passengerTitle, passengerNameTv and passengerMobileTv. inflate creates the tree and hands it to
 * bind. bind finds all seven ids in a fixed order and constructs the binding only when none is
 * missing; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class SomeoneElseDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView ivCall;

  /**
   * passengerMobile and passengerName use ids that SomeoneElseDialogBinding finds as EditText.
   * Here the lookup casts to BTextView, so each binding depends on the view class its own layout
   * declares under those ids.
   */
  @NonNull
  public final BTextView passengerMobile;

  @NonNull
  public final BTextView passengerMobileTv;

  @NonNull
  public final BTextView passengerName;

  @NonNull
  public final BTextView passengerNameTv;

  @NonNull
  public final BTextView passengerTitle;

  private SomeoneElseDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView ivCall,
      @NonNull BTextView passengerMobile, @NonNull BTextView passengerMobileTv,
      @NonNull BTextView passengerName, @NonNull BTextView passengerNameTv,
      @NonNull BTextView passengerTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ivCall = ivCall;
    this.passengerMobile = passengerMobile;
    this.passengerMobileTv = passengerMobileTv;
    this.passengerName = passengerName;
    this.passengerNameTv = passengerNameTv;
    this.passengerTitle = passengerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SomeoneElseDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SomeoneElseDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the inflated root itself; attaching is handled
    // next.
    View root = inflater.inflate(R.layout.someone_else_dialog_view, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SomeoneElseDialogViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id" for the error message.
    int id;
    // Each lookup sets id first, so when a break fires, id names the view that was missing, and
    // the views already found are dropped.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivCall;
      // The found view is cast to ImageView on assignment; a different view class under ivCall
      // throws a ClassCastException rather than breaking out.
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.passengerMobile;
      BTextView passengerMobile = ViewBindings.findChildViewById(rootView, id);
      if (passengerMobile == null) {
        break missingId;
      }

      id = R.id.passengerMobileTv;
      BTextView passengerMobileTv = ViewBindings.findChildViewById(rootView, id);
      if (passengerMobileTv == null) {
        break missingId;
      }

      id = R.id.passengerName;
      BTextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.passengerNameTv;
      BTextView passengerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (passengerNameTv == null) {
        break missingId;
      }

      id = R.id.passengerTitle;
      BTextView passengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (passengerTitle == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws a ClassCastException if the tree has a different
      // root type.
      return new SomeoneElseDialogViewBinding((RelativeLayout) rootView, closeButton, ivCall,
          passengerMobile, passengerMobileTv, passengerName, passengerNameTv, passengerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
