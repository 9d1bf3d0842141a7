/*
 * Holds typed references to fifteen views of the fragment_bookshelf layout: its RelativeLayout
 * root and fourteen named children. Both inflate overloads end in bind, which finds every child by
 * id before building the instance through the private constructor. A missing child raises an
 * exception rather than leaving a null field. All fields are final and set once, so a binding
 * refers only to the view tree it was bound from.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ibanner.Banner;

import io.legado.app.R;

public final class FragmentBookshelfBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView bannerContainer2;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final ConstraintLayout clTouristTip;

  @NonNull
  public final FrameLayout fmAd;

  @NonNull
  public final FrameLayout fmTopAd;

  @NonNull
  public final ImageView ivHomeMore;

  @NonNull
  public final ImageView ivSearchLeft;

  @NonNull
  public final ImageView ivToastTip;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final LinearLayout rlToolBar;

  @NonNull
  public final TextView tvToast1des;

  @NonNull
  public final TextView tvToast2des;

  @NonNull
  public final TextView tvToast3des;

  @NonNull
  public final ViewPager viewPagerBookshelf;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private FragmentBookshelfBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView bannerContainer2, @NonNull Banner bannerView,
      @NonNull ConstraintLayout clTouristTip, @NonNull FrameLayout fmAd,
      @NonNull FrameLayout fmTopAd, @NonNull ImageView ivHomeMore,
      @NonNull ImageView ivSearchLeft, @NonNull ImageView ivToastTip,
      @NonNull RelativeLayout rlSearch, @NonNull LinearLayout rlToolBar, @NonNull TextView tvToast1des,
      @NonNull TextView tvToast2des, @NonNull TextView tvToast3des,
      @NonNull ViewPager viewPagerBookshelf) {
    this.rootView = rootView;
    this.bannerContainer2 = bannerContainer2;
    this.bannerView = bannerView;
    this.clTouristTip = clTouristTip;
    this.fmAd = fmAd;
    this.fmTopAd = fmTopAd;
    this.ivHomeMore = ivHomeMore;
    this.ivSearchLeft = ivSearchLeft;
    this.ivToastTip = ivToastTip;
    this.rlSearch = rlSearch;
    this.rlToolBar = rlToolBar;
    this.tvToast1des = tvToast1des;
    this.tvToast2des = tvToast2des;
    this.tvToast3des = tvToast3des;
    this.viewPagerBookshelf = viewPagerBookshelf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater returns the parent
    // instead of the inflated layout, and bind would then search and cast the wrong view. The
    // parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_bookshelf, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookshelfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so on the first null result the break leaves id
    // holding exactly that missing id and skips the later lookups. For example, if
    // bannerContainer2 is found but bannerView is not, the exception names bannerView even if
    // later views are also absent.
    missingId: {
      id = R.id.bannerContainer2;
      CardView bannerContainer2 = rootView.findViewById(id);
      if (bannerContainer2 == null) {
        break missingId;
      }

      id = R.id.bannerView;
      Banner bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.clTouristTip;
      ConstraintLayout clTouristTip = rootView.findViewById(id);
      if (clTouristTip == null) {
        break missingId;
      }

      id = R.id.fmAd;
      FrameLayout fmAd = rootView.findViewById(id);
      if (fmAd == null) {
        break missingId;
      }

      id = R.id.fmTopAd;
      FrameLayout fmTopAd = rootView.findViewById(id);
      if (fmTopAd == null) {
        break missingId;
      }

      id = R.id.ivHomeMore;
      ImageView ivHomeMore = rootView.findViewById(id);
      if (ivHomeMore == null) {
        break missingId;
      }

      id = R.id.ivSearchLeft;
      ImageView ivSearchLeft = rootView.findViewById(id);
      if (ivSearchLeft == null) {
        break missingId;
      }

      // The layout id is spelled iv_toast_tip while the field is ivToastTip, so renaming either
      // side means changing this line; the three tv_toast ids below follow the same pattern.
      id = R.id.iv_toast_tip;
      ImageView ivToastTip = rootView.findViewById(id);
      if (ivToastTip == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      RelativeLayout rlSearch = rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rlToolBar;
      LinearLayout rlToolBar = rootView.findViewById(id);
      if (rlToolBar == null) {
        break missingId;
      }

      id = R.id.tv_toast_1des;
      TextView tvToast1des = rootView.findViewById(id);
      if (tvToast1des == null) {
        break missingId;
      }

      id = R.id.tv_toast_2des;
      TextView tvToast2des = rootView.findViewById(id);
      if (tvToast2des == null) {
        break missingId;
      }

      id = R.id.tv_toast_3des;
      TextView tvToast3des = rootView.findViewById(id);
      if (tvToast3des == null) {
        break missingId;
      }

      id = R.id.view_pager_bookshelf;
      ViewPager viewPagerBookshelf = rootView.findViewById(id);
      if (viewPagerBookshelf == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a RelativeLayout,
      // which is why getRoot can return that type.
      return new FragmentBookshelfBinding((RelativeLayout) rootView, bannerContainer2, bannerView,
          clTouristTip, fmAd, fmTopAd, ivHomeMore, ivSearchLeft, ivToastTip, rlSearch, rlToolBar,
          tvToast1des, tvToast2des, tvToast3des, viewPagerBookshelf);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name string for the message, and throws Resources.NotFoundException if the id
    // is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
