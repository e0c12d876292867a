/*
 * Wraps an inflated language-selection layout in an object with typed fields for five required
 * child views, plus its LinearLayout root. inflate creates the view tree from the layout resource
 * and passes it to bind. bind looks up each id under the root and throws on the first one absent,
 * before it builds the binding. getRoot returns the root that bind received.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class ActivityLanguageSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field names are camel-cased forms of the ids used in bind; for example, lang_list becomes
   * langList and ln_bt_back becomes lnBtBack.
   */
  @NonNull
  public final RecyclerView langList;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final ImageView lnBtBack;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final BTextView tvRating;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * found non-null.
   */
  private ActivityLanguageSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView langList, @NonNull LinearLayout layoutInternetError,
      @NonNull ImageView lnBtBack, @NonNull RelativeLayout topLayout, @NonNull BTextView tvRating) {
    this.rootView = rootView;
    this.langList = langList;
    this.layoutInternetError = layoutInternetError;
    this.lnBtBack = lnBtBack;
    this.topLayout = topLayout;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root. attachToParent true needs a
    // non-null parent, which is added to right after.
    View root = inflater.inflate(R.layout.activity_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The lookups follow declaration order, so if several views are absent, the earliest one in
      // this sequence is the one named in the error.
      id = R.id.lang_list;
      RecyclerView langList = ViewBindings.findChildViewById(rootView, id);
      if (langList == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.ln_bt_back;
      ImageView lnBtBack = ViewBindings.findChildViewById(rootView, id);
      if (lnBtBack == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      BTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityLanguageSelectionBinding((LinearLayout) rootView, langList,
          layoutInternetError, lnBtBack, topLayout, tvRating);
    }
    // The failing numeric id becomes its full resource name for the message, such as the entry for
    // tv_rating when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
