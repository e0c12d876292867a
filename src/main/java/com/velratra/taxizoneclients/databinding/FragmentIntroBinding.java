/*
 * Binds the fragment_intro tree, exposing six children under a ConstraintLayout root through final
 * fields. inflate creates the tree without attaching it during inflation and passes it to bind.
 * bind finds each child by id, stops at the first absent one and raises an exception naming it,
 * and otherwise builds the instance. Nothing in the returned object changes after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of fragment_intro: the onboarding page with its language choice.
 */
public final class FragmentIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Despite its prefix this is an AppCompatButton; the view behind R.id.ivForward must be of that
   * type, since bind assigns the lookup result to an AppCompatButton variable.
   */
  @NonNull
  public final AppCompatButton ivForward;

  /**
   * A Fresco SimpleDraweeView, which loads its image through Fresco, for example via setImageURI.
   */
  @NonNull
  public final SimpleDraweeView ivIntroImage;

  @NonNull
  public final LinearLayout llSelectLang;

  @NonNull
  public final MaterialTextView tvLanguage;

  @NonNull
  public final MaterialTextView tvPageHeader;

  private FragmentIntroBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull AppCompatButton ivForward, @NonNull SimpleDraweeView ivIntroImage,
      @NonNull LinearLayout llSelectLang, @NonNull MaterialTextView tvLanguage,
      @NonNull MaterialTextView tvPageHeader) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivForward = ivForward;
    this.ivIntroImage = ivIntroImage;
    this.llSelectLang = llSelectLang;
    this.tvLanguage = tvLanguage;
    this.tvPageHeader = tvPageHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    // Adding happens after inflation rather than through the inflater, so root below is always the
    // layout's own root; a true flag with a null parent throws when addView runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a shared exit: any null lookup breaks to the code after it, with
    // id holding the missing view's id.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivForward;
      AppCompatButton ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.ivIntroImage;
      SimpleDraweeView ivIntroImage = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroImage == null) {
        break missingId;
      }

      id = R.id.llSelectLang;
      LinearLayout llSelectLang = ViewBindings.findChildViewById(rootView, id);
      if (llSelectLang == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      MaterialTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvPageHeader;
      MaterialTextView tvPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPageHeader == null) {
        break missingId;
      }

      // The root cast must match the layout; children are passed in the same order as the
      // constructor parameters.
      return new FragmentIntroBinding((ConstraintLayout) rootView, ivBack, ivForward, ivIntroImage,
          llSelectLang, tvLanguage, tvPageHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named; if tvLanguage and tvPageHeader were both absent, the
    // message would name tvLanguage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
