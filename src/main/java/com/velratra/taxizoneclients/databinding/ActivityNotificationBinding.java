/*
 * Binds a list screen layout to typed references: a RecyclerView, a no-result text view, a back
 * ImageButton, a header RelativeLayout, a title BTextView and a nested LinearLayout. Both inflate
 * overloads route through bind, which resolves the six children in a fixed order. bind throws
 * NullPointerException naming the first one that is absent, so a returned binding has no null
 * fields. The root must be a LinearLayout.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutInternetError;

  /**
   * Looked up by R.id.not_rec; the field names here are camel-cased from ids with underscores, so
   * searching the layout resources for the field name will not find the view.
   */
  @NonNull
  public final RecyclerView notRec;

  /**
   * The id keeps its capital letter, so an error message for this view shows noti_Back, not
   * notiBack.
   */
  @NonNull
  public final ImageButton notiBack;

  /**
   * Must be the project's BTextView class in the layout; a plain TextView under this id makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final BTextView textView14;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvNoResult;

  private ActivityNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutInternetError, @NonNull RecyclerView notRec,
      @NonNull ImageButton notiBack, @NonNull BTextView textView14,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.layoutInternetError = layoutInternetError;
    this.notRec = notRec;
    this.notiBack = notiBack;
    this.textView14 = textView14;
    this.topLayout = topLayout;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and attaches by hand below; attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // layoutInternetError is checked first, so when it and later views are both missing, the
    // message names layoutInternetError alone.
    missingId: {
      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.not_rec;
      RecyclerView notRec = ViewBindings.findChildViewById(rootView, id);
      if (notRec == null) {
        break missingId;
      }

      id = R.id.noti_Back;
      ImageButton notiBack = ViewBindings.findChildViewById(rootView, id);
      if (notiBack == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only after all six lookups pass, so a wrong root type
      // surfaces as ClassCastException, not as a missing-view error.
      return new ActivityNotificationBinding((LinearLayout) rootView, layoutInternetError, notRec,
          notiBack, textView14, topLayout, tvNoResult);
    }
    // id still holds the failed lookup here, since the block's only normal exit is the return
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
