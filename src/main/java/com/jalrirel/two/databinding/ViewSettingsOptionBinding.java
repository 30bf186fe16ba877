/*
 * Binds one settings option row: a ConstraintLayout root that doubles as the base layout, holding
 * a text container with title and subtext plus a Switch toggle. inflate creates the row and calls
 * bind, which resolves four children by ID. A binding is returned only when all four are present;
 * otherwise bind throws with the first missing ID.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.two.R;

public final class ViewSettingsOptionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout baseLayout;

  @NonNull
  public final TextView optionSubtext;

  @NonNull
  public final TextView optionTitleText;

  @NonNull
  public final Switch settingToggle;

  @NonNull
  public final ConstraintLayout textContainer;

  private ViewSettingsOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseLayout, @NonNull TextView optionSubtext,
      @NonNull TextView optionTitleText, @NonNull Switch settingToggle,
      @NonNull ConstraintLayout textContainer) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.optionSubtext = optionSubtext;
    this.optionTitleText = optionTitleText;
    this.settingToggle = settingToggle;
    this.textContainer = textContainer;
  }

  @NonNull
  public static ViewSettingsOptionBinding bind(@NonNull View rootView) {
    int id;
    // The root cast inside this block is not a lookup, so a root that is not a ConstraintLayout
    // throws ClassCastException rather than the missing-view error.
    missingId: {
      // The root view itself is the base layout.
      ConstraintLayout baseLayout = (ConstraintLayout) rootView;

      // Lookups run option_subtext, option_title_text, setting_toggle, text_container, so if both
      // the switch and the container are missing the error names setting_toggle.
      id = R.id.option_subtext;
      TextView optionSubtext = ViewBindings.findChildViewById(rootView, id);
      if (optionSubtext == null) {
        break missingId;
      }

      id = R.id.option_title_text;
      TextView optionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (optionTitleText == null) {
        break missingId;
      }

      id = R.id.setting_toggle;
      Switch settingToggle = ViewBindings.findChildViewById(rootView, id);
      if (settingToggle == null) {
        break missingId;
      }

      id = R.id.text_container;
      ConstraintLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // baseLayout and rootView refer to the same ConstraintLayout.
      return new ViewSettingsOptionBinding((ConstraintLayout) rootView, baseLayout, optionSubtext,
          optionTitleText, settingToggle, textContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSettingsOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView; otherwise the returned
    // root stays detached.
    View root = inflater.inflate(R.layout.view_settings_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
