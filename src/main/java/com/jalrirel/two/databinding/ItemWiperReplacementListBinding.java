/*
 * Gives typed access to the views of one item_wiper_replacement_list layout: four buttons, two
 * text views and two containers. inflate needs a parent argument and hands the root to bind. bind
 * resolves eight child ids in alphabetical order and throws a NullPointerException that names the
 * first missing one. The root must be a ConstraintLayout, and it is stored privately alongside the
 * public child fields.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.two.R;

public final class ItemWiperReplacementListBinding {
  /**
   * Set from the view given to bind, cast to ConstraintLayout. It is distinct from
   * buttonAndTimeTextLayout, which is found by id among the children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonAndTimeTextLayout;

  @NonNull
  public final Button buttonGreen;

  @NonNull
  public final Button buttonNoData;

  @NonNull
  public final Button buttonRed;

  @NonNull
  public final Button buttonYellow;

  @NonNull
  public final FrameLayout buttonsLayout;

  @NonNull
  public final TextView relativeTimeText;

  @NonNull
  public final TextView wiperPositionText;

  /**
   * Private, so every instance comes from bind, with all eight children already checked for null.
   */
  private ItemWiperReplacementListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonAndTimeTextLayout, @NonNull Button buttonGreen,
      @NonNull Button buttonNoData, @NonNull Button buttonRed, @NonNull Button buttonYellow,
      @NonNull FrameLayout buttonsLayout, @NonNull TextView relativeTimeText,
      @NonNull TextView wiperPositionText) {
    this.rootView = rootView;
    this.buttonAndTimeTextLayout = buttonAndTimeTextLayout;
    this.buttonGreen = buttonGreen;
    this.buttonNoData = buttonNoData;
    this.buttonRed = buttonRed;
    this.buttonYellow = buttonYellow;
    this.buttonsLayout = buttonsLayout;
    this.relativeTimeText = relativeTimeText;
    this.wiperPositionText = wiperPositionText;
  }

  @NonNull
  public static ItemWiperReplacementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the item root rather than the
    // parent. The parent only provides layout params, and attaching is done here only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_wiper_replacement_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWiperReplacementListBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so the failure path after the labeled block can report which
    // view was absent.
    int id;
    missingId: {
      id = R.id.button_and_time_text_layout;
      // A view found under this id but of another class throws ClassCastException rather than
      // being treated as missing.
      ConstraintLayout buttonAndTimeTextLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonAndTimeTextLayout == null) {
        break missingId;
      }

      id = R.id.button_green;
      Button buttonGreen = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonGreen == null) {
        break missingId;
      }

      id = R.id.button_no_data;
      Button buttonNoData = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonNoData == null) {
        break missingId;
      }

      id = R.id.button_red;
      Button buttonRed = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonRed == null) {
        break missingId;
      }

      id = R.id.button_yellow;
      Button buttonYellow = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonYellow == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      FrameLayout buttonsLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.relative_time_text;
      TextView relativeTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (relativeTimeText == null) {
        break missingId;
      }

      id = R.id.wiper_position_text;
      TextView wiperPositionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wiperPositionText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root cast comes last, so a wrong root
      // type surfaces only when every child is present.
      return new ItemWiperReplacementListBinding((ConstraintLayout) rootView,
          buttonAndTimeTextLayout, buttonGreen, buttonNoData, buttonRed, buttonYellow, buttonsLayout,
          relativeTimeText, wiperPositionText);
    }
    // Example: if the three buttons before it are found but button_yellow is not, id holds
    // R.id.button_yellow and the message ends with that id's resource name. Later views such as
    // buttons_layout are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
