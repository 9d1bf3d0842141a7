/*
 * Looks up the two TextViews of the popup_more_search layout, tv_search_pre and tv_source_manager,
 * under a LinearLayout root, and stores them in final fields. The static inflate methods produce
 * the view tree and delegate to bind. bind either returns a complete binding or throws naming the
 * first missing id.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.legado.app.R;

public final class PopupMoreSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSearchPre;

  @NonNull
  public final TextView tvSourceManager;

  /**
   * Private, so a binding always comes from bind with both views present.
   */
  private PopupMoreSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSearchPre, @NonNull TextView tvSourceManager) {
    this.rootView = rootView;
    this.tvSearchPre = tvSearchPre;
    this.tvSourceManager = tvSourceManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMoreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted only when attachToParent is false, which the one-argument inflate
    // relies on.
    View root = inflater.inflate(R.layout.popup_more_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMoreSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks tv_search_pre before tv_source_manager. The first failed lookup ends the block with
    // id still set to it.
    missingId: {
      id = R.id.tv_search_pre;
      TextView tvSearchPre = rootView.findViewById(id);
      if (tvSearchPre == null) {
        break missingId;
      }

      id = R.id.tv_source_manager;
      TextView tvSourceManager = rootView.findViewById(id);
      if (tvSourceManager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here.
      return new PopupMoreSearchBinding((LinearLayout) rootView, tvSearchPre, tvSourceManager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
