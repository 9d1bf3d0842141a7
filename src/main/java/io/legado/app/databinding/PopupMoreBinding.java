/*
 * Binds the popup_more layout, a LinearLayout root with five TextViews, into one object whose
 * fields are all non-null. inflate builds the view tree and hands it to bind. bind resolves each
 * child by id in field order and stops at the first one that is absent.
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

public final class PopupMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvArrangement;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvPicManager;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUrl;

  /**
   * Reachable only through bind, so every argument has already been checked for null.
   */
  private PopupMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvArrangement,
      @NonNull TextView tvCache, @NonNull TextView tvPicManager, @NonNull TextView tvUpdate,
      @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.tvArrangement = tvArrangement;
    this.tvCache = tvCache;
    this.tvPicManager = tvPicManager;
    this.tvUpdate = tvUpdate;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the popup_more root and not the
    // parent. Attaching happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id set to the child that was not found. tv_url is checked last, so it is
    // reported only when the four views before it exist.
    missingId: {
      id = R.id.tv_arrangement;
      TextView tvArrangement = rootView.findViewById(id);
      if (tvArrangement == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_pic_manager;
      TextView tvPicManager = rootView.findViewById(id);
      if (tvPicManager == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = rootView.findViewById(id);
      if (tvUrl == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails with ClassCastException.
      return new PopupMoreBinding((LinearLayout) rootView, tvArrangement, tvCache, tvPicManager,
          tvUpdate, tvUrl);
    }
    // Converts the missing numeric id into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
