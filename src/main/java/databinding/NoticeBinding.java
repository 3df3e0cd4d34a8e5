/*
 * Gives the parking result notice typed access to its icon, title, subtitle and confirm button.
 * inflate creates the layout detached, and the constructor looks up all four children by id at
 * once, so the fields never change afterwards.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belberio.evrotix.R;

/** View binding of parking_notice: the parking result notice (icon, title, subtitle, confirm). */
public final class NoticeBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, whose return type is the concrete ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView ivNotice;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvSubTitle;
  @NonNull public final Button btnConfirm;

  private NoticeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    ivNotice = rootView.findViewById(R.id.ivNotice);
    tvTitle = rootView.findViewById(R.id.tvTitle);
    tvSubTitle = rootView.findViewById(R.id.tvSubTitle);
    btnConfirm = rootView.findViewById(R.id.btnConfirm);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is cast to ConstraintLayout, so the layout's top element must be one.
    return new NoticeBinding((ConstraintLayout) inflater.inflate(R.layout.parking_notice, null, false));
  }
}
