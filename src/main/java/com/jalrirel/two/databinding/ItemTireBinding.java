/*
 * Gives typed access to the views of one item_tire layout: two text views, four image views and a
 * seek_bar view. The root itself doubles as baseLayout. inflate always takes a parent and passes
 * the root to bind, which checks six child ids in order and throws a NullPointerException naming
 * the first absent one. The root must be a ConstraintLayout.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.two.R;

public final class ItemTireBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root. bind takes it directly from rootView instead of looking it up by
   * id.
   */
  @NonNull
  public final ConstraintLayout baseLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final ImageView questionMark;

  @NonNull
  public final View seekBar;

  @NonNull
  public final ImageView tire;

  @NonNull
  public final ImageView warning;

  private ItemTireBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseLayout, @NonNull TextView date, @NonNull TextView percentage,
      @NonNull ImageView questionMark, @NonNull View seekBar, @NonNull ImageView tire,
      @NonNull ImageView warning) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.date = date;
    this.percentage = percentage;
    this.questionMark = questionMark;
    this.seekBar = seekBar;
    this.tire = tire;
    this.warning = warning;
  }

  @NonNull
  public static ItemTireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root is returned. A true attachToParent adds it to
    // parent by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTireBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup and no null check. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any child is checked.
      ConstraintLayout baseLayout = (ConstraintLayout) rootView;

      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.question_mark;
      ImageView questionMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (questionMark == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // Kept as a plain View with no cast, so any view class carrying this id is accepted.
      View seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tire;
      ImageView tire = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tire == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      return new ItemTireBinding((ConstraintLayout) rootView, baseLayout, date, percentage,
          questionMark, seekBar, tire, warning);
    }
    // Example: if date and percentage are found but question_mark is not, id stays
    // R.id.question_mark and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
