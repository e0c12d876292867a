/*
 * Binds the item_custom_auto_location_adapter layout, a RelativeLayout holding a LinearLayout and
 * a TextView, to typed fields. inflate creates the tree and defers to bind, which looks up both
 * ids once and throws at the first missing one. A returned binding therefore holds no null views.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;

public final class ItemCustomAutoLocationAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A container inside the root, found by id; it is not the root itself.
   */
  @NonNull
  public final LinearLayout layoutSearch1;

  @NonNull
  public final TextView tvLocationName;

  private ItemCustomAutoLocationAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutSearch1, @NonNull TextView tvLocationName) {
    this.rootView = rootView;
    this.layoutSearch1 = layoutSearch1;
    this.tvLocationName = tvLocationName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAutoLocationAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAutoLocationAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the attachToParent check below does, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_custom_auto_location_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAutoLocationAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // layout_search1 is checked before tv_locationName, so when both are absent only
      // layout_search1 is reported.
      id = R.id.layout_search1;
      LinearLayout layoutSearch1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch1 == null) {
        break missingId;
      }

      id = R.id.tv_locationName;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; it is reached only after both lookups
      // pass.
      return new ItemCustomAutoLocationAdapterBinding((RelativeLayout) rootView, layoutSearch1,
          tvLocationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
