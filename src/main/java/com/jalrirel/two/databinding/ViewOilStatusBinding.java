/*
 * Binds the oil status card layout: inflate builds it and hands the root to bind, which looks up
 * the base layout, mileage text, oil can image and status text and wraps them with the CardView
 * root. A binding is only returned when all four children exist; otherwise bind throws, naming the
 * first missing ID.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.two.R;

public final class ViewOilStatusBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout baseLayout;

  @NonNull
  public final TextView mileageNumberText;

  @NonNull
  public final AppCompatImageView oilCanImage;

  @NonNull
  public final TextView statusText;

  private ViewOilStatusBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout baseLayout, @NonNull TextView mileageNumberText,
      @NonNull AppCompatImageView oilCanImage, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.mileageNumberText = mileageNumberText;
    this.oilCanImage = oilCanImage;
    this.statusText = statusText;
  }

  @NonNull
  public static ViewOilStatusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each sets id first, so a failure at oil_can_image reports
    // that ID even though base_layout and mileage_number_text were found.
    missingId: {
      id = R.id.base_layout;
      ConstraintLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.mileage_number_text;
      TextView mileageNumberText = ViewBindings.findChildViewById(rootView, id);
      if (mileageNumberText == null) {
        break missingId;
      }

      id = R.id.oil_can_image;
      AppCompatImageView oilCanImage = ViewBindings.findChildViewById(rootView, id);
      if (oilCanImage == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Requires the root to be a CardView; any other root type makes this cast throw
      // ClassCastException.
      return new ViewOilStatusBinding((CardView) rootView, baseLayout, mileageNumberText,
          oilCanImage, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewOilStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_oil_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
