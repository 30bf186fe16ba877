/*
 * Holds the views of the loading layout, which has a LinearLayout root and one required message
 * TextView. Both inflate methods build the tree and hand its root to bind, which either returns a
 * binding or throws with the name of the missing view.
 */
package com.jalrirel.android.core.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirel.android.core.R;

public final class FragmentLoadingBinding {
  private final LinearLayout rootView;

  /**
   * Not looked up: bind casts the root itself, so this field and getRoot return the same
   * LinearLayout.
   */
  public final LinearLayout baseLayout;

  public final TextView messageText;

  private FragmentLoadingBinding(LinearLayout rootView, LinearLayout baseLayout,
      TextView messageText) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.messageText = messageText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching; attaching is done
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLoadingBinding bind(View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      LinearLayout baseLayout = (LinearLayout) rootView;

      id = R.id.message_text;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new FragmentLoadingBinding((LinearLayout) rootView, baseLayout, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
