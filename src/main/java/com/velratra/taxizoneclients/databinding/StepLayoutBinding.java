/*
 * Maps the step_layout layout, whose root is a LinearLayout, onto sixteen typed public fields plus
 * the private root. A binding comes from inflate, which always delegates to bind, or from bind
 * called directly on a view that is already inflated. bind checks the ids in a fixed order and
 * stops at the first one absent, so a binding either has every field set or is never created. The
 * fields are final and point at the live views themselves, so a change made through a field shows
 * on screen.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class StepLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorContentButtonContainer;

  /**
   * line1, line2, spacing1 and spacing2 are typed as plain View, so callers get only View methods
   * unless they cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View spacing1;

  @NonNull
  public final View spacing2;

  @NonNull
  public final AppCompatButton stepButton;

  @NonNull
  public final AppCompatButton stepCancelButton;

  @NonNull
  public final FrameLayout stepContent;

  @NonNull
  public final LinearLayout stepContentAndButton;

  @NonNull
  public final ImageView stepDoneIcon;

  @NonNull
  public final LinearLayout stepHeader;

  @NonNull
  public final TextView stepNumber;

  @NonNull
  public final FrameLayout stepNumberCircle;

  /**
   * stepSubtitle and stepTitle use the app's BTextView type. Whatever view carries these ids in
   * the layout must be that class or a subclass, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final BTextView stepSubtitle;

  @NonNull
  public final BTextView stepTitle;

  @NonNull
  public final LinearLayout titleSubtitleContainer;

  /**
   * Private, and called only from bind once all sixteen lookups have succeeded. The argument order
   * must match the order of the field list.
   */
  private StepLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorContentButtonContainer, @NonNull View line1, @NonNull View line2,
      @NonNull View spacing1, @NonNull View spacing2, @NonNull AppCompatButton stepButton,
      @NonNull AppCompatButton stepCancelButton, @NonNull FrameLayout stepContent,
      @NonNull LinearLayout stepContentAndButton, @NonNull ImageView stepDoneIcon,
      @NonNull LinearLayout stepHeader, @NonNull TextView stepNumber,
      @NonNull FrameLayout stepNumberCircle, @NonNull BTextView stepSubtitle,
      @NonNull BTextView stepTitle, @NonNull LinearLayout titleSubtitleContainer) {
    this.rootView = rootView;
    this.errorContentButtonContainer = errorContentButtonContainer;
    this.line1 = line1;
    this.line2 = line2;
    this.spacing1 = spacing1;
    this.spacing2 = spacing2;
    this.stepButton = stepButton;
    this.stepCancelButton = stepCancelButton;
    this.stepContent = stepContent;
    this.stepContentAndButton = stepContentAndButton;
    this.stepDoneIcon = stepDoneIcon;
    this.stepHeader = stepHeader;
    this.stepNumber = stepNumber;
    this.stepNumberCircle = stepNumberCircle;
    this.stepSubtitle = stepSubtitle;
    this.stepTitle = stepTitle;
    this.titleSubtitleContainer = titleSubtitleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching, so the root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build fitting layout params; attaching happens
    // in the next step. The inflated root is therefore returned rather than the parent.
    View root = inflater.inflate(R.layout.step_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws, so callers that attach must
      // pass a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in the order below and stop at the first absent id. If both step_button and
    // step_title are missing, for example, the error names step_button, because it is checked
    // first.
    missingId: {
      id = R.id.error_content_button_container;
      LinearLayout errorContentButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContentButtonContainer == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.spacing1;
      View spacing1 = ViewBindings.findChildViewById(rootView, id);
      if (spacing1 == null) {
        break missingId;
      }

      id = R.id.spacing2;
      View spacing2 = ViewBindings.findChildViewById(rootView, id);
      if (spacing2 == null) {
        break missingId;
      }

      id = R.id.step_button;
      AppCompatButton stepButton = ViewBindings.findChildViewById(rootView, id);
      if (stepButton == null) {
        break missingId;
      }

      id = R.id.step_cancel_button;
      AppCompatButton stepCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (stepCancelButton == null) {
        break missingId;
      }

      id = R.id.step_content;
      FrameLayout stepContent = ViewBindings.findChildViewById(rootView, id);
      if (stepContent == null) {
        break missingId;
      }

      id = R.id.step_content_and_button;
      LinearLayout stepContentAndButton = ViewBindings.findChildViewById(rootView, id);
      if (stepContentAndButton == null) {
        break missingId;
      }

      id = R.id.step_done_icon;
      ImageView stepDoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepDoneIcon == null) {
        break missingId;
      }

      id = R.id.step_header;
      LinearLayout stepHeader = ViewBindings.findChildViewById(rootView, id);
      if (stepHeader == null) {
        break missingId;
      }

      id = R.id.step_number;
      TextView stepNumber = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber == null) {
        break missingId;
      }

      id = R.id.step_number_circle;
      FrameLayout stepNumberCircle = ViewBindings.findChildViewById(rootView, id);
      if (stepNumberCircle == null) {
        break missingId;
      }

      id = R.id.step_subtitle;
      // Both BTextView lookups must succeed before the holder is built. A plain TextView under
      // these ids would fail this assignment rather than yield null.
      BTextView stepSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (stepSubtitle == null) {
        break missingId;
      }

      id = R.id.step_title;
      BTextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.title_subtitle_container;
      LinearLayout titleSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleSubtitleContainer == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout. The arguments follow the
      // constructor's parameter order, which is not the same as the order of the lookups above.
      return new StepLayoutBinding((LinearLayout) rootView, errorContentButtonContainer, line1,
          line2, spacing1, spacing2, stepButton, stepCancelButton, stepContent, stepContentAndButton,
          stepDoneIcon, stepHeader, stepNumber, stepNumberCircle, stepSubtitle, stepTitle,
          titleSubtitleContainer);
    }
    // Turns the numeric id left by the last lookup into its resource name, so the message names
    // the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
