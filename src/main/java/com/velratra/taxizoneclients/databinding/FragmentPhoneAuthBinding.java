/*
 * Gives typed access to the views of the fragment_phone_auth layout, so callers avoid repeated
 * lookups. Both inflate overloads create the layout and pass its root to bind. bind looks up eight
 * child ids in a fixed order and builds an instance only when every lookup succeeds. The first id
 * that finds nothing ends the search and is reported by its resource name in a
 * NullPointerException. Each instance holds only final references and exposes the NestedScrollView
 * root through getRoot.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.ccp.CountryCodePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentPhoneAuthBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot. bind casts it to
   * NestedScrollView, so a layout with a different root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivContactUs;

  /**
   * Typed as an AppCompatButton, so the field type, not the name, decides which methods callers
   * can use on it.
   */
  @NonNull
  public final AppCompatButton ivForward;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final MaterialTextView tvPageHeader;

  @NonNull
  public final MaterialTextView tvPageSubHeader;

  /**
   * Private, so an instance exists only after bind has found every view non-null. The constructor
   * just stores each reference.
   */
  private FragmentPhoneAuthBinding(@NonNull NestedScrollView rootView, @NonNull CountryCodePicker ccp,
      @NonNull ImageView ivBack, @NonNull ImageView ivContactUs, @NonNull AppCompatButton ivForward,
      @NonNull LinearLayout layoutPhone, @NonNull TextInputLayout tilMobile,
      @NonNull MaterialTextView tvPageHeader, @NonNull MaterialTextView tvPageSubHeader) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.ivBack = ivBack;
    this.ivContactUs = ivContactUs;
    this.ivForward = ivForward;
    this.layoutPhone = layoutPhone;
    this.tilMobile = tilMobile;
    this.tvPageHeader = tvPageHeader;
    this.tvPageSubHeader = tvPageSubHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so layout params can be built from it, but attaching is always false. When
    // LayoutInflater attaches, it returns the parent instead of the new root. Adding the root by
    // hand below means bind still gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_phone_auth, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block acts as a jump target. Every failed lookup breaks out to the error code
    // after the block, while the success path returns from inside it. So the code after the block
    // runs only when a view is missing.
    missingId: {
      id = R.id.ccp;
      // findChildViewById searches rootView's children rather than rootView itself, and yields
      // null when the id is absent.
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivContactUs;
      ImageView ivContactUs = ViewBindings.findChildViewById(rootView, id);
      if (ivContactUs == null) {
        break missingId;
      }

      id = R.id.ivForward;
      AppCompatButton ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.tilMobile;
      TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.tvPageHeader;
      MaterialTextView tvPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPageHeader == null) {
        break missingId;
      }

      id = R.id.tvPageSubHeader;
      MaterialTextView tvPageSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPageSubHeader == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed.
      return new FragmentPhoneAuthBinding((NestedScrollView) rootView, ccp, ivBack, ivContactUs,
          ivForward, layoutPhone, tilMobile, tvPageHeader, tvPageSubHeader);
    }
    // id still holds the value set just before the failing lookup. For example, a layout lacking
    // tilMobile yields a message ending in "id/tilMobile", and the two ids after it are never
    // checked. The local can share the label's name because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
