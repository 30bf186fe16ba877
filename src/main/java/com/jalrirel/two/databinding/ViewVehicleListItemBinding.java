/*
 * Binds the view_vehicle_list_item layout by inflating its views straight into a caller-supplied
 * ViewGroup, which then serves as the root that bind searches. bind finds seven child views in a
 * fixed order and throws a NullPointerException naming the first absent one. The root is stored as
 * a plain View with no cast, so any parent type is accepted.
 */
package com.jalrirel.two.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalrirel.two.R;

import java.util.Objects;

public final class ViewVehicleListItemBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the caller's parent, not a view from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout baseLayout;

  @NonNull
  public final View bottomBar;

  @NonNull
  public final AppCompatImageView carImage;

  @NonNull
  public final TextView modelText;

  @NonNull
  public final LinearLayout textLinearLayout;

  @NonNull
  public final View vehicleSpacer;

  @NonNull
  public final TextView yearAndMakeText;

  /**
   * Only bind calls this, with all seven views already checked for null.
   */
  private ViewVehicleListItemBinding(@NonNull View rootView, @NonNull ConstraintLayout baseLayout,
      @NonNull View bottomBar, @NonNull AppCompatImageView carImage, @NonNull TextView modelText,
      @NonNull LinearLayout textLinearLayout, @NonNull View vehicleSpacer,
      @NonNull TextView yearAndMakeText) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.bottomBar = bottomBar;
    this.carImage = carImage;
    this.modelText = modelText;
    this.textLinearLayout = textLinearLayout;
    this.vehicleSpacer = vehicleSpacer;
    this.yearAndMakeText = yearAndMakeText;
  }

  @NonNull
  public static ViewVehicleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are added directly to it. A null parent
    // throws a NullPointerException with the message "parent" before any inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, which is why bind is then
    // run on parent rather than on a separate root.
    inflater.inflate(R.layout.view_vehicle_list_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVehicleListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id naming that view. Completing every check returns
    // from inside the block.
    missingId: {
      id = R.id.base_layout;
      ConstraintLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.car_image;
      // The generic lookup casts to AppCompatImageView; a view of another type here throws
      // ClassCastException rather than being reported as missing.
      AppCompatImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.model_text;
      TextView modelText = ViewBindings.findChildViewById(rootView, id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.text_linear_layout;
      LinearLayout textLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLinearLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_spacer;
      View vehicleSpacer = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSpacer == null) {
        break missingId;
      }

      id = R.id.year_and_make_text;
      TextView yearAndMakeText = ViewBindings.findChildViewById(rootView, id);
      if (yearAndMakeText == null) {
        break missingId;
      }

      // No cast is made on rootView, so once all seven views are found this construction cannot
      // fail.
      return new ViewVehicleListItemBinding(rootView, baseLayout, bottomBar, carImage, modelText,
          textLinearLayout, vehicleSpacer, yearAndMakeText);
    }
    // Example: if base_layout and bottom_bar are found but car_image is not, id is R.id.car_image
    // and the message names it. The four later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
