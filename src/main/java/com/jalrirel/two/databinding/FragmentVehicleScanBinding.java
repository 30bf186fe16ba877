/*
 * Gives typed access to the seven child views of the fragment_vehicle_scan layout. inflate builds
 * the layout and passes its root to bind, which resolves each id in turn. A missing view ends the
 * lookup with a NullPointerException naming its id. The root must be a LinearLayoutCompat, and
 * every field is set once and never changes.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.wrenches.ScanButtonView;
import com.jalrirel.two.R;

public final class FragmentVehicleScanBinding {
  /**
   * Returned by getRoot. It is set from the view passed to bind, cast to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final FrameLayout rightSpacer;

  @NonNull
  public final ScanButtonView scanButtonView;

  @NonNull
  public final AppCompatImageView scanCompleteIcon;

  @NonNull
  public final ConstraintLayout scanStatusLayout;

  @NonNull
  public final AppCompatTextView scanStatusText;

  private FragmentVehicleScanBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView arrowImage, @NonNull FrameLayout iconLayout,
      @NonNull FrameLayout rightSpacer, @NonNull ScanButtonView scanButtonView,
      @NonNull AppCompatImageView scanCompleteIcon,
      @NonNull ConstraintLayout scanStatusLayout, @NonNull AppCompatTextView scanStatusText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.iconLayout = iconLayout;
    this.rightSpacer = rightSpacer;
    this.scanButtonView = scanButtonView;
    this.scanCompleteIcon = scanCompleteIcon;
    this.scanStatusLayout = scanStatusLayout;
    this.scanStatusText = scanStatusText;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, which keeps the returned view the layout root. The parent
    // only supplies layout params, and when attachToParent is true the root is added to it by
    // hand, so that case requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vehicle_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleScanBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the labeled block knows which view was
    // absent.
    int id;
    missingId: {
      id = R.id.arrow_image;
      // Each found view is cast to its field's type. A view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      AppCompatImageView arrowImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      FrameLayout iconLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.right_spacer;
      FrameLayout rightSpacer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightSpacer == null) {
        break missingId;
      }

      id = R.id.scan_button_view;
      ScanButtonView scanButtonView = (ScanButtonView) ViewBindings.findChildViewById(rootView, id);
      if (scanButtonView == null) {
        break missingId;
      }

      id = R.id.scan_complete_icon;
      AppCompatImageView scanCompleteIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (scanCompleteIcon == null) {
        break missingId;
      }

      id = R.id.scan_status_layout;
      ConstraintLayout scanStatusLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanStatusLayout == null) {
        break missingId;
      }

      id = R.id.scan_status_text;
      AppCompatTextView scanStatusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (scanStatusText == null) {
        break missingId;
      }

      // The root cast happens only after all seven children are found, so a missing child is
      // reported before a wrong root type would be.
      return new FragmentVehicleScanBinding((LinearLayoutCompat) rootView, arrowImage, iconLayout,
          rightSpacer, scanButtonView, scanCompleteIcon, scanStatusLayout, scanStatusText);
    }
    // Example: with every view present except scan_status_text, id still equals
    // R.id.scan_status_text after the break, and the message appends its resource name as returned
    // by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
