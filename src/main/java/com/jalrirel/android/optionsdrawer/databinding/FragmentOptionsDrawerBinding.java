/*
 * Binds the options drawer's footer text, header icon, list and user ID text to typed fields.
 * inflate builds the drawer layout and passes the root to bind, and bind can also accept a root
 * inflated elsewhere. bind finds all four children before constructing, and otherwise throws
 * naming the first missing ID.
 */
package com.jalrirel.android.optionsdrawer.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirel.android.optionsdrawer.R$id;
import com.jalrirel.android.optionsdrawer.R$layout;

/** binding for fragment_options_drawer */
public final class FragmentOptionsDrawerBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView footerText;

  @NonNull public final ImageView headerIcon;

  @NonNull public final RecyclerView recycler;

  @NonNull public final TextView userIdText;

  private FragmentOptionsDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView footerText, @NonNull ImageView headerIcon,
      @NonNull RecyclerView recycler, @NonNull TextView userIdText) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.headerIcon = headerIcon;
    this.recycler = recycler;
    this.userIdText = userIdText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the drawer's own root instead of parent.
    // addView then attaches it on request, which requires a non-null parent.
    View root = inflater.inflate(R$layout.fragment_options_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsDrawerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so on a break it names the view not found. With
    // footer_text and header_icon present but recycler absent, the message names recycler and
    // user_id_text is never looked up.
    missingId: {
      id = R$id.footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R$id.header_icon;
      ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R$id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R$id.user_id_text;
      TextView userIdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userIdText == null) {
        break missingId;
      }

      return new FragmentOptionsDrawerBinding((ConstraintLayout) rootView, footerText, headerIcon,
          recycler, userIdText);
    }
    // getResourceName turns the numeric ID into its package, type and entry name, which makes the
    // exception text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
