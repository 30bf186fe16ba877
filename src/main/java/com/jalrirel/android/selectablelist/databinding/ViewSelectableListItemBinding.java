/*
 * Holds direct references to the checkbox, its container and the title text of one list item,
 * found once so callers need no repeated lookups. inflate builds the layout, may attach it to a
 * parent, and always hands the new root to bind. bind looks up each child by ID, stopping at the
 * first one it cannot find. It either returns a binding with every field set or throws, so no
 * binding exists with a view absent.
 */
package com.jalrirel.android.selectablelist.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.selectablelist.R;

/**
 * A list item including a checkbox and a title.
 */
public final class ViewSelectableListItemBinding {
  /**
   * bind casts the root to CardView, so binding a hierarchy whose root is any other type fails
   * with ClassCastException before any field is set.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so the only way to get an instance is through bind, after all three lookups have
   * succeeded.
   */
  private ViewSelectableListItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull ConstraintLayout container,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.container = container;
    this.titleText = titleText;
  }

  @NonNull
  public static ViewSelectableListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of that view.
    int id;
    // A break out of this labeled block skips the return and falls through to the exception below,
    // carrying the ID that was set just before the failed lookup.
    missingId: {
      id = R.id.checkbox;
      // The cast throws ClassCastException if a view with this ID exists but is not an
      // AppCompatCheckBox.
      AppCompatCheckBox checkbox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewSelectableListItemBinding((CardView) rootView, checkbox, container, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSelectableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of parent, which
    // bind needs. Parent is still passed so the root's layout attributes become LayoutParams, and
    // the view is then attached by hand.
    View root = inflater.inflate(R.layout.view_selectable_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
