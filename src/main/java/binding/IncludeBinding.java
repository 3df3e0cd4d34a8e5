/*
 * Wraps a view tree that is already inflated and binds it only when all four named children exist.
 * The labelled block looks them up in order and breaks at the first one missing. The code after
 * the block then throws, naming that child's resource.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belberio.evrotix.R;

/**
 * View binding for the views of service_card that ServiceCardViewHolder reaches by name: the top
 * announcement strip and the two button animations.
 */
public final class IncludeBinding implements ViewBinding {
  /**
   * Kept as given, without a cast, so any View type can be the root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View topAnnouncementLayout;

  @NonNull
  public final RecyclerView topAnnouncementList;

  @NonNull
  public final LottieAnimationView startLottieView;

  @NonNull
  public final LottieAnimationView endLottieView;

  private IncludeBinding(@NonNull View rootView, @NonNull View topAnnouncementLayout, @NonNull RecyclerView topAnnouncementList, @NonNull LottieAnimationView startLottieView, @NonNull LottieAnimationView endLottieView) {
    this.rootView = rootView;
    this.topAnnouncementLayout = topAnnouncementLayout;
    this.topAnnouncementList = topAnnouncementList;
    this.startLottieView = startLottieView;
    this.endLottieView = endLottieView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each check, so after a break it names the first child not found. For
    // example, if the list is missing, the error names top_announcement_list, and the two
    // animations are never looked up.
    missingId: {
      id = R.id.top_announcement_layout;
      View topAnnouncementLayout = ViewBindings.findChildViewById(rootView, id);
      if (topAnnouncementLayout == null) {
        break missingId;
      }

      id = R.id.top_announcement_list;
      RecyclerView topAnnouncementList = ViewBindings.findChildViewById(rootView, id);
      if (topAnnouncementList == null) {
        break missingId;
      }

      id = R.id.start_lottie_view;
      LottieAnimationView startLottieView = ViewBindings.findChildViewById(rootView, id);
      if (startLottieView == null) {
        break missingId;
      }

      id = R.id.end_lottie_view;
      LottieAnimationView endLottieView = ViewBindings.findChildViewById(rootView, id);
      if (endLottieView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new IncludeBinding(rootView, topAnnouncementLayout, topAnnouncementList, startLottieView, endLottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing child fail at bind time, instead of at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
