/*
 * Gives typed access to a progress and state layout: a root ConstraintLayout holding a close image
 * button, a retry button, message, title and detail texts, an empty-state image, a state container
 * and a progress bar. inflate() creates the tree from ProfileLayoutIds.progressState detached,
 * optionally adds it to a parent, and hands the root to bind(). bind() resolves all eight children
 * by id or throws with the first missing one's resource name.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
public final class ProgressStateBinding implements ViewBinding {

	public final ImageButton closeButton;

	public final ImageView emptyImage;

	public final TextView messageText;

	public final Button retryButton;

	/**
	 * bind()'s argument itself, cast to ConstraintLayout.
	 */
	public final ConstraintLayout rootLayout;

	public final TextView detailText;

	public final ProgressBar progressBar;

	public final LinearLayout stateLayout;

	/**
	 * Found under ProfileIdRes.stateTitle.
	 */
	public final TextView titleText;

	/**
	 * Parameter order matches bind()'s lookup order. messageText, titleText and detailText share a
	 * type, so swapping them compiles but binds the wrong views.
	 */
	public ProgressStateBinding(
		final ConstraintLayout rootLayout,
		final ImageButton closeButton,
		final Button retryButton,
		final TextView messageText,
		final ImageView emptyImage,
		final LinearLayout stateLayout,
		final ProgressBar progressBar,
		final TextView titleText,
		final TextView detailText) {
		this.rootLayout = rootLayout;
		this.closeButton = closeButton;
		this.retryButton = retryButton;
		this.messageText = messageText;
		this.emptyImage = emptyImage;
		this.stateLayout = stateLayout;
		this.progressBar = progressBar;
		this.titleText = titleText;
		this.detailText = detailText;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static ProgressStateBinding bind(@NonNull final View rootView) {
		// The first required view that is missing breaks out of the block to the exception below.
		int id = ProfileIdRes.closeButton;
		// Eight lookups run in fixed order, and after a break id holds the one that was not found.
		// For example, with both progressBar and detailText missing, the message names
		// progressBar.
		missingId: {
			ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
			if (closeButton == null) {
				break missingId;
			}

			id = ProfileIdRes.retryButton;
			Button retryButton = ViewBindings.findChildViewById(rootView, id);
			if (retryButton == null) {
				break missingId;
			}

			id = ProfileIdRes.messageText;
			TextView messageText = ViewBindings.findChildViewById(rootView, id);
			if (messageText == null) {
				break missingId;
			}

			id = ProfileIdRes.emptyImage;
			ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
			if (emptyImage == null) {
				break missingId;
			}

			id = ProfileIdRes.stateLayout;
			LinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
			if (stateLayout == null) {
				break missingId;
			}

			id = ProfileIdRes.progressBar;
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			id = ProfileIdRes.stateTitle;
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = ProfileIdRes.detailText;
			TextView detailText = ViewBindings.findChildViewById(rootView, id);
			if (detailText == null) {
				break missingId;
			}

			// The root is cast last; a root that is not a ConstraintLayout throws
			// ClassCastException.
			return new ProgressStateBinding(
				(ConstraintLayout) rootView, closeButton, retryButton, messageText, emptyImage, stateLayout, progressBar,
				titleText, detailText);
		}
		// The name comes from the view's resources, so the id must resolve there or
		// getResourceName throws Resources.NotFoundException instead.
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ProgressStateBinding inflate(@NonNull final LayoutInflater layoutInflater) {
		// No parent: the root gets no layout params from a container and is not attached.
		return inflate(layoutInflater, null, false);
	}

	@NonNull
	public static ProgressStateBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
		// Inflating detached makes the returned view the layout root that bind() needs; attaching,
		// if requested, follows.
		final View view = layoutInflater.inflate(ProfileLayoutIds.progressState, root, false);
		if (attachToRoot) {
			root.addView(view);
		}
		return bind(view);
	}
}
