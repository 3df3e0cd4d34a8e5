/*
 * Binds door_header and hands callers the owner card with its image, name, address and status,
 * plus the face-key group and button and the explanation and list title text. bind walks the ten
 * ids in layout order and throws on the first one not found under the root. Every public field of
 * a binding built this way therefore refers to a real view. Unlike the other bindings in this
 * package, the error message carries a fixed short id name rather than a resolved resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.R;

/**
 * View binding of the door tab's header (door_header): the owner card, the face-key prompt and the
 * explanation or list title.
 */
public final class HeaderBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the return type to LinearLayout.
   */
  private final LinearLayout rootView;

  public final LinearLayout card;

  public final ImageView ivHeader;

  public final TextView tvName;

  public final TextView tvAddress;

  public final ImageView ivStatus;

  public final TextView tvStatus;

  public final LinearLayout faceKeyGroup;

  public final Button btnFaceKey;

  public final TextView explainGroup;

  public final TextView doorOpenTitle;

  /**
   * Private, so bind is the only way to build one, and bind passes only non-null views.
   */
  private HeaderBinding(LinearLayout rootView, LinearLayout card, ImageView ivHeader, TextView tvName, TextView tvAddress, ImageView ivStatus, TextView tvStatus, LinearLayout faceKeyGroup, Button btnFaceKey, TextView explainGroup, TextView doorOpenTitle) {
    this.rootView = rootView;
    this.card = card;
    this.ivHeader = ivHeader;
    this.tvName = tvName;
    this.tvAddress = tvAddress;
    this.ivStatus = ivStatus;
    this.tvStatus = tvStatus;
    this.faceKeyGroup = faceKeyGroup;
    this.btnFaceKey = btnFaceKey;
    this.explainGroup = explainGroup;
    this.doorOpenTitle = doorOpenTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeaderBinding inflate(LayoutInflater inflater) {
    // Detached and without container layout params; the caller must add getRoot to a parent.
    return inflate(inflater, null, false);
  }

  public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.door_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderBinding bind(View view) {
    // The root must be a LinearLayout, or the cast throws ClassCastException before any child is
    // checked.
    LinearLayout rootView = (LinearLayout) view;
    // findChildViewById searches the root's children, so the root itself never matches R.id.card.
    LinearLayout card = ViewBindings.findChildViewById(rootView, R.id.card);
    if (card == null) throw new NullPointerException("Missing required view with ID: card");
    ImageView ivHeader = ViewBindings.findChildViewById(rootView, R.id.ivHeader);
    if (ivHeader == null) throw new NullPointerException("Missing required view with ID: ivHeader");
    TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
    if (tvName == null) throw new NullPointerException("Missing required view with ID: tvName");
    TextView tvAddress = ViewBindings.findChildViewById(rootView, R.id.tvAddress);
    if (tvAddress == null) throw new NullPointerException("Missing required view with ID: tvAddress");
    ImageView ivStatus = ViewBindings.findChildViewById(rootView, R.id.ivStatus);
    if (ivStatus == null) throw new NullPointerException("Missing required view with ID: ivStatus");
    TextView tvStatus = ViewBindings.findChildViewById(rootView, R.id.tvStatus);
    if (tvStatus == null) throw new NullPointerException("Missing required view with ID: tvStatus");
    LinearLayout faceKeyGroup = ViewBindings.findChildViewById(rootView, R.id.faceKeyGroup);
    if (faceKeyGroup == null) throw new NullPointerException("Missing required view with ID: faceKeyGroup");
    Button btnFaceKey = ViewBindings.findChildViewById(rootView, R.id.btnFaceKey);
    if (btnFaceKey == null) throw new NullPointerException("Missing required view with ID: btnFaceKey");
    TextView explainGroup = ViewBindings.findChildViewById(rootView, R.id.explainGroup);
    if (explainGroup == null) throw new NullPointerException("Missing required view with ID: explainGroup");
    TextView doorOpenTitle = ViewBindings.findChildViewById(rootView, R.id.doorOpenTitle);
    if (doorOpenTitle == null) throw new NullPointerException("Missing required view with ID: doorOpenTitle");
    // Argument order must match the constructor's parameter list; swapping two views of the same
    // type, such as tvName and tvAddress, would compile but bind the wrong views.
    return new HeaderBinding(rootView, card, ivHeader, tvName, tvAddress, ivStatus, tvStatus, faceKeyGroup, btnFaceKey, explainGroup, doorOpenTitle);
  }
}
