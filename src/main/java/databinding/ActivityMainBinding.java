/*
 * Binds activity_main: the root LinearLayout, the frame that holds the main fragment and the tab
 * bar. inflate is the only way to build one, since the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belberio.evrotix.R;
import com.evrotix.home.view.CustomTabView;

/**
 * Binds activity_main (the fragment container and the tab bar).
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout mainFragmentContainer;

  @NonNull
  public final CustomTabView tabView;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mainFragmentContainer,
      @NonNull CustomTabView tabView) {
    this.rootView = rootView;
    this.mainFragmentContainer = mainFragmentContainer;
    this.tabView = tabView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_main, null, false);
    // Neither lookup is checked: a missing main_fragment_container or tabView reaches the
    // constructor as null, and a root that is not a LinearLayout throws ClassCastException.
    return new ActivityMainBinding((LinearLayout) root, root.findViewById(R.id.main_fragment_container),
        root.findViewById(R.id.tabView));
  }
}
