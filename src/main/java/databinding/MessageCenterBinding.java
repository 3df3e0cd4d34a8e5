/*
 * Gives the message center screen typed access to its toolbar, read-all text, tab strip and pager.
 * The single inflate method creates the layout detached, and the private constructor looks up all
 * four children at once, so each field is set before the binding is returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belberio.evrotix.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the message center: its toolbar with "read all", the tabs and their pager.
 */
public final class MessageCenterBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView readAll;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private MessageCenterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The lookups run only in the constructor, so these fields stay fixed for the life of the
    // binding.
    this.toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    this.readAll = ViewBindings.findChildViewById(rootView, R.id.readAll);
    this.tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
    this.viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false creates a detached root that the caller must place itself.
    View root = inflater.inflate(R.layout.activity_message_center, null, false);
    return new MessageCenterBinding((LinearLayout) root);
  }
}
