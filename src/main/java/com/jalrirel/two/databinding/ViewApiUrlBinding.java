/*
 * Holds typed references to two text views and a spinner from the view_api_url layout, whose root
 * must be a LinearLayout. inflate builds that layout and passes its root to bind. bind can also be
 * called on a view inflated elsewhere, and it either returns the filled holder or throws for the
 * first child it cannot find.
 */
package com.jalrirel.two.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrirel.two.R;

import androidx.viewbinding.ViewBindings;

public final class ViewApiUrlBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView apiUrlTitle;

  @NonNull
  public final Spinner baseUrlSpinner;

  @NonNull
  public final TextView baseUrlTitle;

  private ViewApiUrlBinding(@NonNull LinearLayout rootView, @NonNull TextView apiUrlTitle,
      @NonNull Spinner baseUrlSpinner, @NonNull TextView baseUrlTitle) {
    this.rootView = rootView;
    this.apiUrlTitle = apiUrlTitle;
    this.baseUrlSpinner = baseUrlSpinner;
    this.baseUrlTitle = baseUrlTitle;
  }

  @NonNull
  public static ViewApiUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so bind gets the layout's own root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_api_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewApiUrlBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out with id still holding the failed ID, so only the code after this
    // block handles failure.
    missingId: {
      id = R.id.api_url_title;
      TextView apiUrlTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (apiUrlTitle == null) {
        break missingId;
      }

      id = R.id.base_url_spinner;
      Spinner baseUrlSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (baseUrlSpinner == null) {
        break missingId;
      }

      id = R.id.base_url_title;
      TextView baseUrlTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (baseUrlTitle == null) {
        break missingId;
      }

      return new ViewApiUrlBinding((LinearLayout) rootView, apiUrlTitle, baseUrlSpinner,
          baseUrlTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
