/*
 * Holds the profile screen's root ConstraintLayout and fifteen child views. These are avatar and
 * background images, name, phone, level, title and subtitle texts, edit, logout and action
 * buttons, header and content layouts, a recycler, a nested scroll view and a toolbar. inflate()
 * creates the tree from ProfileLayoutIds.profile and passes its root to bind(), which looks up
 * each child by id in a fixed order and fails with the first missing id's resource name. The
 * binding keeps references only and sets no text, images or listeners.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

/**
 * This class holds all view bindings for its layout.
 */
public final class ProfileBinding implements ViewBinding {

	public final ImageView avatarImage;

	public final ImageView backgroundImage;

	/**
	 * Found under ProfileIdRes.profileContent.
	 */
	public final ConstraintLayout contentLayout;

	public final Button editButton;

	public final ConstraintLayout headerLayout;

	public final TextView levelText;

	public final Button logoutButton;

	public final TextView nameText;

	public final TextView phoneText;

	/**
	 * Found under ProfileIdRes.profileRecycler.
	 */
	public final RecyclerView recyclerView;

	/**
	 * The view passed to bind(), cast rather than looked up.
	 */
	public final ConstraintLayout rootLayout;

	public final NestedScrollView scrollView;

	public final TextView subtitleText;

	public final Button actionButton;

	public final Toolbar toolbar;

	/**
	 * Found under ProfileIdRes.profileTitle, while subtitleText uses ProfileIdRes.subtitleText.
	 */
	public final TextView titleText;

	/**
	 * Parameters follow bind()'s lookup order, not the field order above, and bind() passes them
	 * positionally. Two ImageViews, three Buttons, three ConstraintLayouts and five TextViews
	 * share types here, so a swapped argument still compiles but wires the wrong view.
	 */
	public ProfileBinding(
		final ConstraintLayout rootLayout,
		final ImageView avatarImage,
		final Button editButton,
		final Button logoutButton,
		final ImageView backgroundImage,
		final TextView nameText,
		final TextView phoneText,
		final ConstraintLayout headerLayout,
		final TextView levelText,
		final RecyclerView recyclerView,
		final NestedScrollView scrollView,
		final Button actionButton,
		final ConstraintLayout contentLayout,
		final Toolbar toolbar,
		final TextView titleText,
		final TextView subtitleText) {
		this.rootLayout = rootLayout;
		this.avatarImage = avatarImage;
		this.editButton = editButton;
		this.logoutButton = logoutButton;
		this.backgroundImage = backgroundImage;
		this.nameText = nameText;
		this.phoneText = phoneText;
		this.headerLayout = headerLayout;
		this.levelText = levelText;
		this.recyclerView = recyclerView;
		this.scrollView = scrollView;
		this.actionButton = actionButton;
		this.contentLayout = contentLayout;
		this.toolbar = toolbar;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static ProfileBinding bind(@NonNull final View rootView) {
		// The first required view that is missing breaks out of the block to the exception below.
		int id = ProfileIdRes.avatarImage;
		// Fifteen lookups run in this order. With several views missing, the message names only
		// the earliest one in this order.
		missingId: {
			ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
			if (avatarImage == null) {
				break missingId;
			}

			id = ProfileIdRes.editButton;
			Button editButton = ViewBindings.findChildViewById(rootView, id);
			if (editButton == null) {
				break missingId;
			}

			id = ProfileIdRes.logoutButton;
			Button logoutButton = ViewBindings.findChildViewById(rootView, id);
			if (logoutButton == null) {
				break missingId;
			}

			id = ProfileIdRes.backgroundImage;
			ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
			if (backgroundImage == null) {
				break missingId;
			}

			id = ProfileIdRes.nameText;
			TextView nameText = ViewBindings.findChildViewById(rootView, id);
			if (nameText == null) {
				break missingId;
			}

			id = ProfileIdRes.phoneText;
			TextView phoneText = ViewBindings.findChildViewById(rootView, id);
			if (phoneText == null) {
				break missingId;
			}

			id = ProfileIdRes.headerLayout;
			ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
			if (headerLayout == null) {
				break missingId;
			}

			id = ProfileIdRes.levelText;
			TextView levelText = ViewBindings.findChildViewById(rootView, id);
			if (levelText == null) {
				break missingId;
			}

			id = ProfileIdRes.profileRecycler;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = ProfileIdRes.scrollView;
			NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
			if (scrollView == null) {
				break missingId;
			}

			id = ProfileIdRes.actionButton;
			Button actionButton = ViewBindings.findChildViewById(rootView, id);
			if (actionButton == null) {
				break missingId;
			}

			id = ProfileIdRes.profileContent;
			ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
			if (contentLayout == null) {
				break missingId;
			}

			id = ProfileIdRes.toolbar;
			Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			id = ProfileIdRes.profileTitle;
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = ProfileIdRes.subtitleText;
			TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			// A root that is not a ConstraintLayout fails here with ClassCastException, and only
			// after all lookups have succeeded.
			return new ProfileBinding(
				(ConstraintLayout) rootView, avatarImage, editButton, logoutButton, backgroundImage,
				nameText, phoneText, headerLayout, levelText, recyclerView, scrollView, actionButton, contentLayout,
				toolbar, titleText, subtitleText);
		}
		// Turns the failing numeric id into its package:type/name string, which the
		// NullPointerException then carries.
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ProfileBinding inflate(@NonNull final LayoutInflater layoutInflater) {
		// No parent and no attachment: the root gets no layout params from a container.
		return inflate(layoutInflater, null, false);
	}

	@NonNull
	public static ProfileBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
		// Always inflated detached, so that bind() gets the layout's own root; inflating with
		// attachment would return the parent. Attaching happens afterwards, and only when
		// requested.
		final View view = layoutInflater.inflate(ProfileLayoutIds.profile, root, false);
		if (attachToRoot) {
			root.addView(view);
		}
		return bind(view);
	}
}
