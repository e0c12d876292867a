/*
 * Binds the someone_else_dialog layout, a RelativeLayout root with a close ImageView, two EditText
 * children for passenger name and mobile, and three BTextView children named passengerTitle, save
 * and skip. inflate builds the tree and passes it to bind. bind finds all six children by id
 * before constructing the binding, and otherwise throws a NullPointerException naming the first
 * absent id.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class SomeoneElseDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Both passenger fields are EditText. If the layout puts a view that is not an EditText under
   * either id, bind throws a ClassCastException.
   */
  @NonNull
  public final EditText passengerMobile;

  @NonNull
  public final EditText passengerName;

  @NonNull
  public final BTextView passengerTitle;

  @NonNull
  public final BTextView save;

  @NonNull
  public final BTextView skip;

  private SomeoneElseDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull EditText passengerMobile,
      @NonNull EditText passengerName, @NonNull BTextView passengerTitle, @NonNull BTextView save,
      @NonNull BTextView skip) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.passengerMobile = passengerMobile;
    this.passengerName = passengerName;
    this.passengerTitle = passengerTitle;
    this.save = save;
    this.skip = skip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SomeoneElseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SomeoneElseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root comes back rather than the parent. Attaching,
    // when requested, is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.someone_else_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SomeoneElseDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id" for the error message.
    int id;
    // Lookups stop at the first null, so the reported id is the earliest missing one in this
    // order, starting with close_button.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.passengerMobile;
      EditText passengerMobile = ViewBindings.findChildViewById(rootView, id);
      if (passengerMobile == null) {
        break missingId;
      }

      id = R.id.passengerName;
      EditText passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.passengerTitle;
      BTextView passengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (passengerTitle == null) {
        break missingId;
      }

      id = R.id.save;
      BTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.skip;
      BTextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new SomeoneElseDialogBinding((RelativeLayout) rootView, closeButton, passengerMobile,
          passengerName, passengerTitle, save, skip);
    }
    // Only reached via a break, so id holds the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
