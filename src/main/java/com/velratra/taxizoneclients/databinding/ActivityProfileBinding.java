/*
 * Binds the activity_profile layout, whose root is itself a FragmentContainerView, so the root and
 * the container field refer to the same view object and no id lookup takes place. inflate builds
 * the layout and passes the root to bind, which only checks it for null and casts it.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.velratra.taxizoneclients.R;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView container;

  /**
   * Both arguments receive the same object from bind.
   */
  private ActivityProfileBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept false so that bind gets the container itself, not the parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // This check is the only guard against a null root; without it the casts would pass null
    // through, and the binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root itself rather than searching for a child; this throws ClassCastException if
    // the root is not a FragmentContainerView.
    FragmentContainerView container = (FragmentContainerView) rootView;

    return new ActivityProfileBinding((FragmentContainerView) rootView, container);
  }
}
