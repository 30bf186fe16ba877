/*
 * Binds the settings header layout, whose single required child is the header title TextView;
 * inflate creates the view and bind resolves that child or throws.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.two.R;

public final class ViewSettingsHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerTitleText;

  private ViewSettingsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerTitleText) {
    this.rootView = rootView;
    this.headerTitleText = headerTitleText;
  }

  @NonNull
  public static ViewSettingsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup is header_title_text, so it is the only ID the error below can name.
    missingId: {
      id = R.id.header_title_text;
      TextView headerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ViewSettingsHeaderBinding((ConstraintLayout) rootView, headerTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to parent happens through the explicit addView rather than the inflater, and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.view_settings_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
