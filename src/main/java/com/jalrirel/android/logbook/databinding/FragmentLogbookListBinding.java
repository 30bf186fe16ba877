/*
 * Holds typed references to the logbook list layout's drop shadow, add-new-log button, list and
 * header container. inflate builds the layout and hands its root to bind, and bind can also take a
 * root inflated elsewhere. bind looks up every child before constructing, so an instance exists
 * only when all four are found.
 */
package com.jalrirel.android.logbook.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirel.android.logbook.R$id;
import com.jalrirel.android.logbook.R$layout;

/** binding for fragment_logbook_list */
public final class FragmentLogbookListBinding {
  /**
   * bind casts the passed root to ConstraintLayout, so a root of any other type fails with a
   * ClassCastException.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final View dropshadow;

  @NonNull public final AppCompatButton logbookAddNewLog;

  @NonNull public final RecyclerView logbookList;

  @NonNull public final RelativeLayout logbookWithLogbookHeader;

  private FragmentLogbookListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dropshadow, @NonNull AppCompatButton logbookAddNewLog,
      @NonNull RecyclerView logbookList,
      @NonNull RelativeLayout logbookWithLogbookHeader) {
    this.rootView = rootView;
    this.dropshadow = dropshadow;
    this.logbookAddNewLog = logbookAddNewLog;
    this.logbookList = logbookList;
    this.logbookWithLogbookHeader = logbookWithLogbookHeader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogbookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogbookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still using parent for layout
    // parameters. Attaching happens below via addView, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R$layout.fragment_logbook_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogbookListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the absent view.
    // For example, if the shadow and button are found but the list is absent, id is
    // R$id.logbook_list and the header lookup never runs.
    missingId: {
      id = R$id.dropshadow;
      View dropshadow = ViewBindings.findChildViewById(rootView, id);
      if (dropshadow == null) {
        break missingId;
      }

      id = R$id.logbook_add_new_log;
      AppCompatButton logbookAddNewLog = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (logbookAddNewLog == null) {
        break missingId;
      }

      id = R$id.logbook_list;
      RecyclerView logbookList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (logbookList == null) {
        break missingId;
      }

      id = R$id.logbook_with_logbook_header;
      RelativeLayout logbookWithLogbookHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (logbookWithLogbookHeader == null) {
        break missingId;
      }

      return new FragmentLogbookListBinding((ConstraintLayout) rootView, dropshadow,
          logbookAddNewLog, logbookList, logbookWithLogbookHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
