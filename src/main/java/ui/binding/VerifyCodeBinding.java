/*
 * Binds the verify_code layout: inflate builds the tree and hands its root to bind, which looks up
 * two Buttons, an included panel and a VerificationCodeView by id and returns them with the
 * ConstraintLayout root. The panel is stored as the IncludedPanelBinding produced from its view,
 * not as the view itself. A missing view ends bind with a NullPointerException naming its id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.belberio.evrotix.R;

public final class VerifyCodeBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.Button firstButton;

  @androidx.annotation.NonNull
  public final android.widget.Button nextButton;

  @androidx.annotation.NonNull
  public final app.binding.IncludedPanelBinding optionsPanel;

  @androidx.annotation.NonNull
  public final com.evrotix.login.view.VerificationCodeView tiCode;

  public VerifyCodeBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.Button firstButton,
      @androidx.annotation.NonNull android.widget.Button nextButton,
      @androidx.annotation.NonNull
      app.binding.IncludedPanelBinding optionsPanel,
      @androidx.annotation.NonNull com.evrotix.login.view.VerificationCodeView tiCode) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.nextButton = nextButton;
    this.optionsPanel = optionsPanel;
    this.tiCode = tiCode;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static VerifyCodeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static VerifyCodeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching is left to addView below, which throws NullPointerException
    // for attachToParent true with a null parent, and bind runs after the attach.
    View root = inflater.inflate(R.layout.verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static VerifyCodeBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Fields and ids differ: firstButton comes from id button and nextButton from id
      // secondButton, so layout renames must follow these mappings.
      id = R.id.button;
      android.widget.Button firstButton = ((android.widget.Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      android.widget.Button nextButton = ((android.widget.Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.optionsPanel;
      View optionsPanel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (optionsPanel == null) {
        break missingId;
      }
      // A failure inside the nested bind propagates from here, skipping the tiCode lookup and the
      // missing-view message.
      app.binding.IncludedPanelBinding binding_optionsPanel = app.binding.IncludedPanelBinding.bind(optionsPanel);

      id = R.id.tiCode;
      com.evrotix.login.view.VerificationCodeView tiCode = ((com.evrotix.login.view.VerificationCodeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (tiCode == null) {
        break missingId;
      }

      // firstButton and nextButton are both Buttons passed by position, so swapping them compiles
      // and binds the wrong views.
      return new VerifyCodeBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          firstButton, nextButton, binding_optionsPanel, tiCode);
    }
    // Resolves the failing id to its package:type/name form; an id with no resource entry throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
