/*
 * Wraps the popup_more_bottombar layout: a LinearLayout root holding two TextViews, found by id
 * and kept in final fields. Callers either inflate the layout, optionally attaching it to a
 * parent, or bind a tree that is already inflated. Both paths end in bind, which throws rather
 * than return a partial binding.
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

public final class PopupMoreBottombarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBottomMenuDelete;

  @NonNull
  public final TextView tvBottomMenuTop;

  /**
   * Its only caller is bind, which supplies views that are already found.
   */
  private PopupMoreBottombarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBottomMenuDelete, @NonNull TextView tvBottomMenuTop) {
    this.rootView = rootView;
    this.tvBottomMenuDelete = tvBottomMenuDelete;
    this.tvBottomMenuTop = tvBottomMenuTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMoreBottombarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMoreBottombarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated root stays the return value, while parent still shapes
    // its LayoutParams.
    View root = inflater.inflate(R.layout.popup_more_bottombar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMoreBottombarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run delete first, then top. If both are missing, only tv_bottom_menu_delete appears
    // in the message.
    missingId: {
      id = R.id.tv_bottom_menu_delete;
      TextView tvBottomMenuDelete = rootView.findViewById(id);
      if (tvBottomMenuDelete == null) {
        break missingId;
      }

      id = R.id.tv_bottom_menu_top;
      TextView tvBottomMenuTop = rootView.findViewById(id);
      if (tvBottomMenuTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new PopupMoreBottombarBinding((LinearLayout) rootView, tvBottomMenuDelete,
          tvBottomMenuTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
