/*
 * Inflates layout agreement_dialog and keeps its root LinearLayout, the agreement text and the
 * confirm and cancel buttons in final fields. The inflate overloads end in bind. bind finds
 * tvAgreement, btnConfirm and btnCancel by id in that order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package dialogbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds the agreement sheet shown before a WeChat login.
 */
public final class AgreementDialogBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvAgreement;

  @androidx.annotation.NonNull
  public final android.widget.Button btnConfirm;

  @androidx.annotation.NonNull
  public final android.widget.Button btnCancel;

  /**
   * Takes views that are already found and does no lookup or check of its own.
   */
  public AgreementDialogBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView tvAgreement,
      @androidx.annotation.NonNull android.widget.Button btnConfirm,
      @androidx.annotation.NonNull android.widget.Button btnCancel) {
    this.rootView = rootView;
    this.tvAgreement = tvAgreement;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static AgreementDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root carries no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static AgreementDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attaching, and the parent, if any, only supplies
    // layout params. The addView below does the attaching, so attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.agreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static AgreementDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the failing id. With
    // tvAgreement present and btnConfirm missing, the thrown message carries btnConfirm's resource
    // name.
    missingId: {
      id = com.belberio.evrotix.R.id.tvAgreement;
      android.widget.TextView tvAgreement = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.btnConfirm;
      android.widget.Button btnConfirm = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.btnCancel;
      android.widget.Button btnCancel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      return new AgreementDialogBinding((android.widget.LinearLayout) rootView, tvAgreement, btnConfirm, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
