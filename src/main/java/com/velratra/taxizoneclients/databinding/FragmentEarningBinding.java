/*
 * Wraps a view tree inflated from fragment_earning and exposes its six required children as typed
 * final fields, so callers need no findViewById or casts. Both inflate overloads end in bind, and
 * bind can also be called on a tree inflated elsewhere. bind checks each child in a fixed order
 * and either returns a fully filled instance or throws, so a returned binding never holds a null
 * field.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BButton;
import com.velratra.taxizoneclients.utils.custom.BTextView;

/**
 * Views of fragment_earning: the referral code and its share buttons.
 */
public final class FragmentEarningBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the incoming root to that type; a layout whose root is
   * anything else fails with a ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BButton btnCopyCode;

  @NonNull
  public final BButton btnShare;

  @NonNull
  public final ImageView ivEarning;

  @NonNull
  public final BTextView tvEarningMsg;

  @NonNull
  public final BTextView tvRefCode;

  @NonNull
  public final BTextView tvReferralMsg;

  private FragmentEarningBinding(@NonNull LinearLayout rootView, @NonNull BButton btnCopyCode,
      @NonNull BButton btnShare, @NonNull ImageView ivEarning, @NonNull BTextView tvEarningMsg,
      @NonNull BTextView tvRefCode, @NonNull BTextView tvReferralMsg) {
    this.rootView = rootView;
    this.btnCopyCode = btnCopyCode;
    this.btnShare = btnShare;
    this.ivEarning = ivEarning;
    this.tvEarningMsg = tvEarningMsg;
    this.tvRefCode = tvRefCode;
    this.tvReferralMsg = tvReferralMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree: with no parent the root gets no layout params from a container, and
    // nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach false lets the inflater build the root's layout
    // params from the parent. Attaching is then done by hand, and a true flag requires a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_earning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarningBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes the id before its lookup, so a break out of this labelled block leaves id
    // naming the first child that was not found.
    missingId: {
      id = R.id.btnCopyCode;
      BButton btnCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCode == null) {
        break missingId;
      }

      id = R.id.btnShare;
      BButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivEarning;
      ImageView ivEarning = ViewBindings.findChildViewById(rootView, id);
      if (ivEarning == null) {
        break missingId;
      }

      id = R.id.tvEarningMsg;
      BTextView tvEarningMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEarningMsg == null) {
        break missingId;
      }

      id = R.id.tvRefCode;
      BTextView tvRefCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRefCode == null) {
        break missingId;
      }

      id = R.id.tvReferralMsg;
      BTextView tvReferralMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralMsg == null) {
        break missingId;
      }

      return new FragmentEarningBinding((LinearLayout) rootView, btnCopyCode, btnShare, ivEarning,
          tvEarningMsg, tvRefCode, tvReferralMsg);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; a
    // missing btnShare, for instance, is reported after btnCopyCode was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
