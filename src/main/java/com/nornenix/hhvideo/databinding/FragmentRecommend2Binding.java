/*
 * Binds the fragment_recommend2 layout, whose root is a SwipeRefreshLayout, to typed references
 * for a banner, indicators, a history list and scroll containers. inflate builds the tree and
 * passes its root to bind. bind resolves fourteen child ids in a fixed order, reuses the root
 * itself as refreshLayout, and hands everything to the private constructor. A missing child ends
 * binding with a NullPointerException naming its id.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;
import com.nornenix.hhvideo.widget.NestedScrollableHost;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class FragmentRecommend2Binding implements ViewBinding {
  /**
   * This is the same object as refreshLayout, because bind passes the root for both. Refreshing
   * through either reference affects one view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final Banner bigimgsPager;

  @NonNull
  public final RectangleIndicator hIndicator1;

  @NonNull
  public final LinearLayout homeparent;

  @NonNull
  public final RecyclerView latestviewd;

  @NonNull
  public final ImageView morehistory;

  @NonNull
  public final LinearLayout newhomeparent;

  /**
   * This is not a child found by id but the root itself, assigned by the cast in bind.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollableHost sbcontainer;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as plain View, so bind accepts whatever view class carries the view_top id.
   */
  @NonNull
  public final View viewTop;

  @NonNull
  public final TextView viewhistoryTitle;

  @NonNull
  public final LinearLayout viewhistorypart;

  @NonNull
  public final RectangleIndicator indicator;

  @NonNull
  public final NestedScrollableHost scrollableHost;

  /**
   * Called only from bind once all fourteen lookups succeed, so every field is non-null as
   * annotated.
   */
  private FragmentRecommend2Binding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull Banner bigimgsPager,
      @NonNull RectangleIndicator hIndicator1, @NonNull LinearLayout homeparent,
      @NonNull RecyclerView latestviewd, @NonNull ImageView morehistory,
      @NonNull LinearLayout newhomeparent, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull NestedScrollableHost sbcontainer, @NonNull NestedScrollView scrollView,
      @NonNull View viewTop, @NonNull TextView viewhistoryTitle,
      @NonNull LinearLayout viewhistorypart, @NonNull RectangleIndicator indicator,
      @NonNull NestedScrollableHost scrollableHost) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bigimgsPager = bigimgsPager;
    this.hIndicator1 = hIndicator1;
    this.homeparent = homeparent;
    this.latestviewd = latestviewd;
    this.morehistory = morehistory;
    this.newhomeparent = newhomeparent;
    this.refreshLayout = refreshLayout;
    this.sbcontainer = sbcontainer;
    this.scrollView = scrollView;
    this.viewTop = viewTop;
    this.viewhistoryTitle = viewhistoryTitle;
    this.viewhistorypart = viewhistorypart;
    this.indicator = indicator;
    this.scrollableHost = scrollableHost;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommend2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent, while parent still
    // supplies layout parameters. The addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_recommend2, parent, false);
    // parent may be null only when attachToParent is false; with true and a null parent, addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommend2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each step sets id before its lookup and breaks out on the first null, so only the earliest
    // missing view is reported. If bigimgsPager and indicator are both absent, the message names
    // bigimgsPager.
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bigimgsPager;
      Banner bigimgsPager = ViewBindings.findChildViewById(rootView, id);
      if (bigimgsPager == null) {
        break missingId;
      }

      id = R.id.hIndicator1;
      RectangleIndicator hIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (hIndicator1 == null) {
        break missingId;
      }

      id = R.id.homeparent;
      LinearLayout homeparent = ViewBindings.findChildViewById(rootView, id);
      if (homeparent == null) {
        break missingId;
      }

      id = R.id.latestviewd;
      RecyclerView latestviewd = ViewBindings.findChildViewById(rootView, id);
      if (latestviewd == null) {
        break missingId;
      }

      id = R.id.morehistory;
      ImageView morehistory = ViewBindings.findChildViewById(rootView, id);
      if (morehistory == null) {
        break missingId;
      }

      id = R.id.newhomeparent;
      LinearLayout newhomeparent = ViewBindings.findChildViewById(rootView, id);
      if (newhomeparent == null) {
        break missingId;
      }

      // This cast sits midway through the lookups. If the root is not a SwipeRefreshLayout,
      // binding fails here with ClassCastException before sbcontainer and later ids are checked,
      // and no missing-id message is produced for them.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.sbcontainer;
      NestedScrollableHost sbcontainer = ViewBindings.findChildViewById(rootView, id);
      if (sbcontainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.viewhistory_title;
      TextView viewhistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewhistoryTitle == null) {
        break missingId;
      }

      id = R.id.viewhistorypart;
      LinearLayout viewhistorypart = ViewBindings.findChildViewById(rootView, id);
      if (viewhistorypart == null) {
        break missingId;
      }

      // indicator and scrollableHost share types with hIndicator1 and sbcontainer but use their
      // own ids. Each of the four must exist in the layout for bind to succeed.
      id = R.id.indicator;
      RectangleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.scrollableHost;
      NestedScrollableHost scrollableHost = ViewBindings.findChildViewById(rootView, id);
      if (scrollableHost == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, since the cast that produced refreshLayout
      // already succeeded.
      return new FragmentRecommend2Binding((SwipeRefreshLayout) rootView, bannerContainer,
          bigimgsPager, hIndicator1, homeparent, latestviewd, morehistory, newhomeparent,
          refreshLayout, sbcontainer, scrollView, viewTop, viewhistoryTitle, viewhistorypart,
          indicator, scrollableHost);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
