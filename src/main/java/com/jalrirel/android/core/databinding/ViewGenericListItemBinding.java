/*
 * Turns the view_generic_list_item layout into an object with direct fields for its nine child
 * views under a ConstraintLayout root. inflate creates the tree without attaching it, optionally
 * adds it to the parent, and then calls bind. bind resolves the children in a fixed order and
 * stops at the first one it cannot find, so an instance exists only when every child was found.
 * getRoot returns the top view, which callers place in their own hierarchy.
 */
package com.jalrirel.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.core.R;

import androidx.viewbinding.ViewBindings;

public final class ViewGenericListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final FrameLayout helperContentFrame;

  @NonNull
  public final AppCompatImageView helperIcon;

  @NonNull
  public final AppCompatTextView helperText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final AppCompatTextView subtext;

  @NonNull
  public final AppCompatTextView titleText;

  private ViewGenericListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowIcon, @NonNull FrameLayout helperContentFrame,
      @NonNull AppCompatImageView helperIcon, @NonNull AppCompatTextView helperText,
      @NonNull AppCompatImageView iconImage, @NonNull FrameLayout iconLayout,
      @NonNull ConstraintLayout rightLayout, @NonNull AppCompatTextView subtext,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.helperContentFrame = helperContentFrame;
    this.helperIcon = helperIcon;
    this.helperText = helperText;
    this.iconImage = iconImage;
    this.iconLayout = iconLayout;
    this.rightLayout = rightLayout;
    this.subtext = subtext;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGenericListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params, because attach is false. Adding the view
    // separately means root is always this layout's top view rather than parent. If attachToParent
    // is true with a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_generic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGenericListItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    // The checks run in field order: arrow_icon first, title_text last. Each lookup searches the
    // views under rootView, not rootView itself. A child found under an id but of the wrong class
    // fails its cast with ClassCastException instead of reaching the missing-view message.
    missingId: {
      id = R.id.arrow_icon;
      AppCompatImageView arrowIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.helper_content_frame;
      FrameLayout helperContentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (helperContentFrame == null) {
        break missingId;
      }

      id = R.id.helper_icon;
      AppCompatImageView helperIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (helperIcon == null) {
        break missingId;
      }

      id = R.id.helper_text;
      AppCompatTextView helperText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      FrameLayout iconLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      ConstraintLayout rightLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.subtext;
      AppCompatTextView subtext = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This cast of the root happens only after all nine lookups succeed. A root that is not a
      // ConstraintLayout therefore fails here, even when every child is present.
      return new ViewGenericListItemBinding((ConstraintLayout) rootView, arrowIcon,
          helperContentFrame, helperIcon, helperText, iconImage, iconLayout, rightLayout, subtext,
          titleText);
    }
    // At this point id is the first id whose lookup returned null. For example, if arrow_icon and
    // helper_content_frame are found but helper_icon is not, the break leaves id at
    // R.id.helper_icon. getResourceName then gives its full name, with package, type and entry,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
