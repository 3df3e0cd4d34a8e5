package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the header included in tabs_layout (id tabs_header). It binds no child views.
 */
public final class TabsHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public TabsHeaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsHeaderBinding bind(@NonNull View rootView) {
    return new TabsHeaderBinding(rootView);
  }
}
