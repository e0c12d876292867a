/*
 * Binds the add-money layout to a LinearLayout root plus seven public final views: a BButton, two
 * BEditText fields, a RelativeLayout, a LinearLayout, an ImageButton and a BTextView. The inflate
 * overloads create the view tree and hand its root to bind. bind resolves the ids in the same
 * order as the constructor parameters. Only when every lookup succeeds does bind call the private
 * constructor, which stores the references; otherwise it throws a NullPointerException naming the
 * first absent id. Callers reach the top-level container through getRoot.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BButton;
import com.velratra.taxizoneclients.utils.custom.BEditText;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class ActivityAddMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BButton addMoney;

  @NonNull
  public final BEditText amount;

  @NonNull
  public final BEditText desc;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final ImageButton recancel;

  @NonNull
  public final BTextView textView14;

  private ActivityAddMoneyBinding(@NonNull LinearLayout rootView, @NonNull BButton addMoney,
      @NonNull BEditText amount, @NonNull BEditText desc, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout layoutInternetError, @NonNull ImageButton recancel,
      @NonNull BTextView textView14) {
    this.rootView = rootView;
    this.addMoney = addMoney;
    this.amount = amount;
    this.desc = desc;
    this.headerLayout = headerLayout;
    this.layoutInternetError = layoutInternetError;
    this.recancel = recancel;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching, so the returned root has no
    // layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value, even when a
    // parent is supplied only for its layout params.
    View root = inflater.inflate(R.layout.activity_add_money, parent, false);
    if (attachToParent) {
      // Adding the view afterwards gives the same attachment that inflating with attachToRoot true
      // would, while the layout root is still the value passed to bind; parent must not be null on
      // this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMoneyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.add_money;
      // findChildViewById is generic, so assigning its result to a BButton local inserts a cast;
      // if the layout declares another class under add_money, a ClassCastException is raised
      // rather than the missing-id message.
      BButton addMoney = ViewBindings.findChildViewById(rootView, id);
      if (addMoney == null) {
        // Breaking here leaves id equal to add_money, so the message names this view and the six
        // later lookups are skipped.
        break missingId;
      }

      id = R.id.amount;
      BEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.desc;
      BEditText desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.header_layout;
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

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups returned non-null, which is what makes the
      // @NonNull annotations on the public fields hold.
      return new ActivityAddMoneyBinding((LinearLayout) rootView, addMoney, amount, desc,
          headerLayout, layoutInternetError, recancel, textView14);
    }
    // A missing amount view gives, for example, "Missing required view with ID:
    // com.velratra.taxizoneclients:id/amount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
