/*
 * Binds a layout made of a root ConstraintLayout and one TextView found under
 * ProfileIdRes.singleTitle; inflate() creates it from ProfileLayoutIds.singleText and passes the
 * root to bind().
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

/**
 * This class holds all view bindings for its layout.
 */
public final class SingleTextBinding implements ViewBinding {

	public final ConstraintLayout rootLayout;

	public final TextView titleText;

	public SingleTextBinding(final ConstraintLayout rootLayout, final TextView titleText) {
		this.rootLayout = rootLayout;
		this.titleText = titleText;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static SingleTextBinding bind(@NonNull final View rootView) {
		// With a single lookup no labeled block is needed: a missing view throws at once, with its
		// resource name in the message.
		final int id = ProfileIdRes.singleTitle;
		TextView titleText = ViewBindings.findChildViewById(rootView, id);
		if (titleText == null) {
			final String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		// The root is cast, so any other root type throws ClassCastException.
		return new SingleTextBinding((ConstraintLayout) rootView, titleText);
	}

	@NonNull
	public static SingleTextBinding inflate(@NonNull final LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	@NonNull
	public static SingleTextBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
		// Inflated detached so that bind() receives the layout root; it is added to root
		// afterwards only when attachToRoot is true.
		final View view = layoutInflater.inflate(ProfileLayoutIds.singleText, root, false);
		if (attachToRoot) {
			root.addView(view);
		}
		return bind(view);
	}
}
