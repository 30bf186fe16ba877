/*
 * Holds the views of the document viewer screen: a Toolbar and a WebView under a LinearLayout
 * root. The inflate methods build the tree and call bind. bind finds the toolbar first, then the
 * WebView, and throws with the name of whichever is missing first.
 */
package com.jalrirel.android.documentviewer.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.jalrirel.android.documentviewer.R$id;
import com.jalrirel.android.documentviewer.R$layout;

public final class ActivityDocumentViewerBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final WebView webView;

  private ActivityDocumentViewerBinding(LinearLayout rootView, Toolbar toolbar,
      WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDocumentViewerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDocumentViewerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView attaches instead, so
    // parent must not be null in that case.
    View root = inflater.inflate(R$layout.activity_document_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDocumentViewerBinding bind(View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    missingId: {
      // Lookup order decides what is reported: if both views were missing, the toolbar's id is the
      // one named.
      id = R$id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R$id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout runs last, only after both lookups succeed.
      return new ActivityDocumentViewerBinding((LinearLayout) rootView, toolbar, webView);
    }
    // id holds the id of the failed lookup, and its resource name fills the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
