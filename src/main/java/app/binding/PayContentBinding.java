/*
 * Binds the pay_content layout, a FrameLayout holding three included layouts. bind finds each
 * include's root by id and passes it to that layout's own bind, so the returned holder nests a
 * PayDialogBinding, a PayAmountBinding and a SingleRootBinding. A missing include stops at its id
 * here, while a missing view inside an include throws from the nested bind instead. The
 * FrameLayout root is exposed both as rootView and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belberio.evrotix.R;

public final class PayContentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PayDialogBinding headerLayout;

  @NonNull
  public final PayAmountBinding amountLayout;

  @NonNull
  public final SingleRootBinding channelLayout;

  @NonNull
  public final FrameLayout container;

  public PayContentBinding(@NonNull FrameLayout rootView,
      @NonNull PayDialogBinding headerLayout, @NonNull PayAmountBinding amountLayout,
      @NonNull SingleRootBinding channelLayout, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.amountLayout = amountLayout;
    this.channelLayout = channelLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_layout;
      // Only the include root is looked up here. Its children are checked by
      // PayDialogBinding.bind, which runs before the next include is searched.
      View headerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      PayDialogBinding binding_headerLayout = PayDialogBinding.bind(headerLayout);

      id = R.id.amount_layout;
      View amountLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }
      // PayAmountBinding.bind checks this include's own icon_view and subtitle_view.
      PayAmountBinding binding_amountLayout = PayAmountBinding.bind(amountLayout);

      id = R.id.channel_layout;
      View channelLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (channelLayout == null) {
        break missingId;
      }
      SingleRootBinding binding_channelLayout = SingleRootBinding.bind(channelLayout);

      // container is the root itself, not a child view.
      FrameLayout container = (FrameLayout) rootView;

      return new PayContentBinding((FrameLayout) rootView, binding_headerLayout,
          binding_amountLayout, binding_channelLayout, container);
    }
    // id holds the last include id tried, so the message names the first include that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
