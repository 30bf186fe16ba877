/*
 * Binds the section item row, a RelativeLayout root with an item label and a value text. inflate
 * builds the row and passes its root to bind, which requires both TextViews and throws naming the
 * first one missing.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrirel.two.R;

public final class ViewSectionItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView valueText;

  private ViewSectionItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.valueText = valueText;
  }

  @NonNull
  public static ViewSectionItemBinding bind(@NonNull View rootView) {
    int id;
    // item_text is checked before value_text, so when both are absent the error names item_text.
    missingId: {
      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other type throws ClassCastException here.
      return new ViewSectionItemBinding((RelativeLayout) rootView, itemText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView is called only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
