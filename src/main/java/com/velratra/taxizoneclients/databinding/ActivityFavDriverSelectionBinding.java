/*
 * Binds the activity_fav_driver_selection layout to typed fields. inflate builds the tree and
 * calls bind, which looks up eight required children by ID in a fixed order and passes them to the
 * private constructor. An absent child stops construction with a NullPointerException naming its
 * ID. The root must be a LinearLayout, because bind casts it before building the instance.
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
import com.velratra.taxizoneclients.utils.custom.BButton;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class ActivityFavDriverSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * BButton and BTextView are project view classes, and the typed assignments in bind cast to
   * them, so the XML must declare those classes or subclasses under these IDs.
   */
  @NonNull
  public final BButton btnConfirm;

  @NonNull
  public final BButton btnSendToAllDrivers;

  @NonNull
  public final LinearLayout layoutInternetError;

  /**
   * Found under R.id.not_rec.
   */
  @NonNull
  public final RecyclerView notRec;

  /**
   * Found under R.id.noti_Back, whose mixed case is kept in the resource name.
   */
  @NonNull
  public final ImageButton notiBack;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * A plain TextView, unlike textView14, which is a BTextView.
   */
  @NonNull
  public final TextView tvOr;

  private ActivityFavDriverSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull BButton btnConfirm, @NonNull BButton btnSendToAllDrivers,
      @NonNull LinearLayout layoutInternetError, @NonNull RecyclerView notRec,
      @NonNull ImageButton notiBack, @NonNull BTextView textView14,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvOr) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnSendToAllDrivers = btnSendToAllDrivers;
    this.layoutInternetError = layoutInternetError;
    this.notRec = notRec;
    this.notiBack = notiBack;
    this.textView14 = textView14;
    this.topLayout = topLayout;
    this.tvOr = tvOr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavDriverSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavDriverSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated layout rather than parent; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_fav_driver_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavDriverSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null breaks out with id naming that child.
    missingId: {
      id = R.id.btnConfirm;
      BButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnSendToAllDrivers;
      BButton btnSendToAllDrivers = ViewBindings.findChildViewById(rootView, id);
      if (btnSendToAllDrivers == null) {
        break missingId;
      }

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

      id = R.id.tvOr;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found, so a root of the wrong class
      // gives ClassCastException, not the missing-ID error.
      return new ActivityFavDriverSelectionBinding((LinearLayout) rootView, btnConfirm,
          btnSendToAllDrivers, layoutInternetError, notRec, notiBack, textView14, topLayout, tvOr);
    }
    // Example: if btnSendToAllDrivers is absent, id equals R.id.btnSendToAllDrivers and the
    // message ends with its resource name of the form <package>:id/btnSendToAllDrivers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
