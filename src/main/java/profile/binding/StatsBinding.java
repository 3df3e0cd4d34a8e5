/*
 * Binds the stats layout: a ConstraintLayout root and three required text views. inflate creates
 * the tree and passes it to bind. bind finds the three text views by id and returns a binding that
 * keeps them in final fields, or throws naming the first one it could not find.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

public final class StatsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvStats1;

  @NonNull
  public final TextView tvStats2;

  @NonNull
  public final TextView tvStats3;

  public StatsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvStats1,
      @NonNull TextView tvStats2, @NonNull TextView tvStats3) {
    this.rootView = rootView;
    this.tvStats1 = tvStats1;
    this.tvStats2 = tvStats2;
    this.tvStats3 = tvStats3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params during inflation; addView below attaches when asked
    // and needs a non-null parent then.
    View root = inflater.inflate(ProfileLayoutIds.stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // Checks run in the order tv_stats1, tv_stats2, tv_stats3. If only tv_stats2 and tv_stats3 are
    // absent, the exception names tv_stats2.
    missingId: {
      id = ProfileIdRes.tv_stats1;
      TextView tvStats1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvStats1 == null) {
        break missingId;
      }

      id = ProfileIdRes.tv_stats2;
      TextView tvStats2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvStats2 == null) {
        break missingId;
      }

      id = ProfileIdRes.tv_stats3;
      TextView tvStats3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvStats3 == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded. The root must still be a
      // ConstraintLayout or the cast throws.
      return new StatsBinding((ConstraintLayout) rootView, tvStats1, tvStats2, tvStats3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
