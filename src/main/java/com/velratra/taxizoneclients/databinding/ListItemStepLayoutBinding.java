/*
 * Holds typed references to the ten child views of the list_item_step_layout layout under a
 * LinearLayout root. The children are three plain Views, an ImageView, two LinearLayouts, a
 * TextView, a FrameLayout and two BTextView fields. inflate builds the tree and passes its root to
 * bind. bind looks up every child by id in field order and stops at the first absent one, throwing
 * with its resource name. A binding is only created once all ten were found. Several layout ids
 * use underscores, while the matching fields use camel case.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class ListItemStepLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup; spacing1 and spacing2
   * work the same way.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View spacing1;

  @NonNull
  public final View spacing2;

  @NonNull
  public final ImageView stepDoneIcon;

  /**
   * Both this and titleSubtitleContainer are found by id below the root, not taken from the root,
   * so the layout must contain them as descendants.
   */
  @NonNull
  public final LinearLayout stepHeader;

  @NonNull
  public final TextView stepNumber;

  @NonNull
  public final FrameLayout stepNumberCircle;

  @NonNull
  public final BTextView stepSubtitle;

  @NonNull
  public final BTextView stepTitle;

  @NonNull
  public final LinearLayout titleSubtitleContainer;

  private ListItemStepLayoutBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull View spacing1, @NonNull View spacing2, @NonNull ImageView stepDoneIcon,
      @NonNull LinearLayout stepHeader, @NonNull TextView stepNumber,
      @NonNull FrameLayout stepNumberCircle, @NonNull BTextView stepSubtitle,
      @NonNull BTextView stepTitle, @NonNull LinearLayout titleSubtitleContainer) {
    this.rootView = rootView;
    this.line1 = line1;
    this.spacing1 = spacing1;
    this.spacing2 = spacing2;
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
  public static ListItemStepLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the item is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStepLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_step_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStepLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The lookup order matches the field order, so when several views are absent, the message
      // names the earliest one in this sequence.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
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

      // The layout id is step_done_icon while the field is stepDoneIcon; the later step_ ids and
      // title_subtitle_container map to fields in the same way.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException after all ten
      // lookups succeeded.
      return new ListItemStepLayoutBinding((LinearLayout) rootView, line1, spacing1, spacing2,
          stepDoneIcon, stepHeader, stepNumber, stepNumberCircle, stepSubtitle, stepTitle,
          titleSubtitleContainer);
    }
    // Example: if step_title is absent, the eight earlier lookups pass and id holds
    // R.id.step_title, whose full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
