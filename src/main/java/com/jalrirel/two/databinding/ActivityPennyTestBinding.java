/*
 * Ties the penny test screen layout to typed fields for its texts, images, slider, save button and
 * toolbar. inflate builds the layout and always ends in bind. bind looks up eleven required
 * children by ID in a fixed order. At the first missing one it leaves the labeled block and throws
 * a NullPointerException naming that ID. When all are present, the root is cast to RelativeLayout
 * and every view is passed to the private constructor, whose fields never change afterwards.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.jalrirel.two.R;

public final class ActivityPennyTestBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pennyTestDepthText;

  @NonNull
  public final ImageView pennyTestFlashlightIcon;

  @NonNull
  public final ImageView pennyTestFlashlightIconOff;

  @NonNull
  public final TextView pennyTestInstructionsText;

  @NonNull
  public final ImageView pennyTestMask;

  @NonNull
  public final ImageView pennyTestPenny;

  /**
   * A second RelativeLayout found inside the root by ID, distinct from rootView.
   */
  @NonNull
  public final RelativeLayout pennyTestPennyLayout;

  @NonNull
  public final Button pennyTestSaveButton;

  @NonNull
  public final View pennyTestSlider;

  @NonNull
  public final TextView pennyTestTireText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private ActivityPennyTestBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pennyTestDepthText, @NonNull ImageView pennyTestFlashlightIcon,
      @NonNull ImageView pennyTestFlashlightIconOff, @NonNull TextView pennyTestInstructionsText,
      @NonNull ImageView pennyTestMask, @NonNull ImageView pennyTestPenny,
      @NonNull RelativeLayout pennyTestPennyLayout, @NonNull Button pennyTestSaveButton,
      @NonNull View pennyTestSlider, @NonNull TextView pennyTestTireText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.pennyTestDepthText = pennyTestDepthText;
    this.pennyTestFlashlightIcon = pennyTestFlashlightIcon;
    this.pennyTestFlashlightIconOff = pennyTestFlashlightIconOff;
    this.pennyTestInstructionsText = pennyTestInstructionsText;
    this.pennyTestMask = pennyTestMask;
    this.pennyTestPenny = pennyTestPenny;
    this.pennyTestPennyLayout = pennyTestPennyLayout;
    this.pennyTestSaveButton = pennyTestSaveButton;
    this.pennyTestSlider = pennyTestSlider;
    this.pennyTestTireText = pennyTestTireText;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPennyTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root element are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPennyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root is returned and bind receives it
    // rather than the parent. Attaching by hand below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_penny_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPennyTestBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    missingId: {
      // The lookups use the ID names exactly as they appear in R.id. Each null result breaks to
      // the error path, and the generic result is cast to the local's type on assignment.
      id = R.id.pennyTestDepthText;
      TextView pennyTestDepthText = ViewBindings.findChildViewById(rootView, id);
      if (pennyTestDepthText == null) {
        break missingId;
      }

      id = R.id.penny_test_flashlight_icon;
      ImageView pennyTestFlashlightIcon = ViewBindings.findChildViewById(rootView, id);
      if (pennyTestFlashlightIcon == null) {
        break missingId;
      }

      id = R.id.penny_test_flashlight_icon_off;
      ImageView pennyTestFlashlightIconOff = ViewBindings.findChildViewById(rootView, id);
      if (pennyTestFlashlightIconOff == null) {
        break missingId;
      }

      id = R.id.pennyTestInstructionsText;
      TextView pennyTestInstructionsText = ViewBindings.findChildViewById(rootView, id);
      if (pennyTestInstructionsText == null) {
        break missingId;
      }

      id = R.id.pennyTestMask;
      ImageView pennyTestMask = ViewBindings.findChildViewById(rootView, id);
      if (pennyTestMask == null) {
        break missingId;
      }

      id = R.id.pennyTestPenny;
      ImageView pennyTestPenny = ViewBindings.findChildViewById(rootView, id);
      if (pennyTestPenny == null) {
        break missingId;
      }

      id = R.id.pennyTestPennyLayout;
      RelativeLayout pennyTestPennyLayout = ViewBindings.findChildViewById(rootView, id);
      if (pennyTestPennyLayout == null) {
        break missingId;
      }

      id = R.id.pennyTestSaveButton;
      Button pennyTestSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (pennyTestSaveButton == null) {
        break missingId;
      }

      id = R.id.pennyTestSlider;
      View pennyTestSlider = ViewBindings.findChildViewById(rootView, id);
      if (pennyTestSlider == null) {
        break missingId;
      }

      id = R.id.pennyTestTireText;
      TextView pennyTestTireText = ViewBindings.findChildViewById(rootView, id);
      if (pennyTestTireText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast comes after all eleven lookups, so a root of the wrong type is reported by
      // ClassCastException only when every child was found.
      return new ActivityPennyTestBinding((RelativeLayout) rootView, pennyTestDepthText,
          pennyTestFlashlightIcon, pennyTestFlashlightIconOff, pennyTestInstructionsText,
          pennyTestMask, pennyTestPenny, pennyTestPennyLayout, pennyTestSaveButton,
          pennyTestSlider, pennyTestTireText, toolbar);
    }
    // For example, if the first six views are present but pennyTestPennyLayout is absent, id still
    // holds R.id.pennyTestPennyLayout and the message ends in that resource's full name. Only the
    // first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
