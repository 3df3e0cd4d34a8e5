/*
 * Wraps a view that is already inflated, with no inflation of its own, and looks up the input and
 * its six cells once, when bound.
 */
package app.parking.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belberio.evrotix.R;

/** View binding of parking_verify_code (merged into VerificationCodeView): the input and its six cells. */
public final class VerifyCodeBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final EditText editText;
  /**
   * The cells are separate fields, so callers reach each one by name, tv1 to tv6, not by index.
   */
  @NonNull public final TextView tv1, tv2, tv3, tv4, tv5, tv6;

  private VerifyCodeBinding(@NonNull View rootView) {
    this.rootView = rootView;
    editText = rootView.findViewById(R.id.editText);
    tv1 = rootView.findViewById(R.id.tv1);
    tv2 = rootView.findViewById(R.id.tv2);
    tv3 = rootView.findViewById(R.id.tv3);
    tv4 = rootView.findViewById(R.id.tv4);
    tv5 = rootView.findViewById(R.id.tv5);
    tv6 = rootView.findViewById(R.id.tv6);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeBinding bind(@NonNull View rootView) {
    // No check is made here; an id the view lacks leaves its field null.
    return new VerifyCodeBinding(rootView);
  }
}
