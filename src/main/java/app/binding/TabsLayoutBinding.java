/*
 * Wraps the tabs_layout layout: a ConstraintLayout root with two TabLayouts, a CustomTabView and
 * an included header that gets its own TabsHeaderBinding. bind finds the children in order and
 * binds the header as soon as its view is found. It throws, naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.lib.ui.view.CustomTabView;
import com.google.android.material.tabs.TabLayout;

import com.belberio.evrotix.R;

public final class TabsLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout firstTabs;

  /**
   * Holds a nested binding rather than a view; the binding's root was found under
   * R.id.tabs_header.
   */
  @NonNull
  public final TabsHeaderBinding headerBinding;

  @NonNull
  public final TabLayout secondTabs;

  @NonNull
  public final CustomTabView customTabs;

  public TabsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout firstTabs,
      @NonNull TabsHeaderBinding headerBinding, @NonNull TabLayout secondTabs,
      @NonNull CustomTabView customTabs) {
    this.rootView = rootView;
    this.firstTabs = firstTabs;
    this.headerBinding = headerBinding;
    this.secondTabs = secondTabs;
    this.customTabs = customTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below when asked.
    View root = inflater.inflate(R.layout.tabs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_tabs;
      TabLayout firstTabs = ViewBindings.findChildViewById(rootView, id);
      if (firstTabs == null) {
        break missingId;
      }

      id = R.id.tabs_header;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The header's own binding step runs here, before second_tabs and custom_tabs are looked up.
      TabsHeaderBinding binding_headerBinding = TabsHeaderBinding.bind(headerBinding);

      id = R.id.second_tabs;
      TabLayout secondTabs = ViewBindings.findChildViewById(rootView, id);
      if (secondTabs == null) {
        break missingId;
      }

      id = R.id.custom_tabs;
      CustomTabView customTabs = ViewBindings.findChildViewById(rootView, id);
      if (customTabs == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TabsLayoutBinding((ConstraintLayout) rootView, firstTabs, binding_headerBinding,
          secondTabs, customTabs);
    }
    // At this point id is first_tabs, tabs_header, second_tabs or custom_tabs, whichever lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
