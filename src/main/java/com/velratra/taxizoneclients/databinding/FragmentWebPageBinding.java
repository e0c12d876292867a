/*
 * Gives typed access to the fragment_web_page layout: a Guideline, an ImageView, a
 * NestedScrollView, a TextView, a MaterialTextView and a WebView, each found once by bind. inflate
 * creates the view tree and hands it to bind, and callers with an existing tree can call bind
 * directly. Every view is required, so bind either returns a binding with six non-null views or
 * throws, naming the first absent id.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentWebPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing, yet bind still requires it, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineActionBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NestedScrollView layoutData;

  @NonNull
  public final TextView tvDataText;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final WebView webView;

  private FragmentWebPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineActionBar, @NonNull ImageView ivBack,
      @NonNull NestedScrollView layoutData, @NonNull TextView tvDataText,
      @NonNull MaterialTextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.guidelineActionBar = guidelineActionBar;
    this.ivBack = ivBack;
    this.layoutData = layoutData;
    this.tvDataText = tvDataText;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachment false lets the inflater apply the root's layout
    // params without adding the root; addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The guideline is checked first, so a layout missing both it and webView reports only
      // guidelineActionBar.
      id = R.id.guidelineActionBar;
      Guideline guidelineActionBar = ViewBindings.findChildViewById(rootView, id);
      if (guidelineActionBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutData;
      NestedScrollView layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.tvDataText;
      TextView tvDataText = ViewBindings.findChildViewById(rootView, id);
      if (tvDataText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reaching here means all six lookups returned views; the cast to ConstraintLayout is the
      // last point where this can fail.
      return new FragmentWebPageBinding((ConstraintLayout) rootView, guidelineActionBar, ivBack,
          layoutData, tvDataText, tvTitle, webView);
    }
    // getResourceName gives the full package:type/name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
