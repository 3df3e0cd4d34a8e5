/*
 * Wraps the collapsing-list layout's root CoordinatorLayout and seven of its child views in one
 * object with final fields, so callers reach views without repeated lookups. inflate() builds the
 * view tree and then calls bind(), which finds each child by id and either returns a filled
 * binding or throws, naming the first id it could not find. getRoot() hands back the same root
 * that bind() received.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

/**
 * This class holds all view bindings for its layout.
 */
public final class CollapsingListBinding implements ViewBinding {

	public final Button addButton;

	public final Button backButton;

	/**
	 * Looked up under ProfileIdRes.listContent, an id not named after this field.
	 */
	public final LinearLayout contentLayout;

	public final CollapsingToolbarLayout collapsingToolbar;

	/**
	 * Looked up under ProfileIdRes.listRecycler.
	 */
	public final RecyclerView recyclerView;

	/**
	 * Not looked up by id: bind() casts the view it is given, so this is the root passed to
	 * bind().
	 */
	public final CoordinatorLayout rootLayout;

	public final SwipeRefreshLayout refreshLayout;

	public final Toolbar toolbar;

	/**
	 * Parameter order differs from field order and bind() calls it positionally, so reordering
	 * here must be matched there. It stores references only and checks nothing, so direct callers
	 * can pass null.
	 */
	public CollapsingListBinding(
		final CoordinatorLayout rootLayout,
		final LinearLayout contentLayout,
		final Button addButton,
		final Button backButton,
		final CollapsingToolbarLayout collapsingToolbar,
		final RecyclerView recyclerView,
		final SwipeRefreshLayout refreshLayout,
		final Toolbar toolbar) {
		this.rootLayout = rootLayout;
		this.contentLayout = contentLayout;
		this.addButton = addButton;
		this.backButton = backButton;
		this.collapsingToolbar = collapsingToolbar;
		this.recyclerView = recyclerView;
		this.refreshLayout = refreshLayout;
		this.toolbar = toolbar;
	}

	@NonNull
	@Override
	public CoordinatorLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static CollapsingListBinding bind(@NonNull final View rootView) {
		// The first required view that is missing breaks out of the block to the exception below.
		int id = ProfileIdRes.listContent;
		// id is reassigned before each lookup, so after a break it still holds the id that failed.
		// When several views are missing, the message names the one looked up earliest in this
		// order.
		missingId: {
			LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
			if (contentLayout == null) {
				break missingId;
			}

			id = ProfileIdRes.addButton;
			Button addButton = ViewBindings.findChildViewById(rootView, id);
			if (addButton == null) {
				break missingId;
			}

			id = ProfileIdRes.backButton;
			Button backButton = ViewBindings.findChildViewById(rootView, id);
			if (backButton == null) {
				break missingId;
			}

			id = ProfileIdRes.collapsingToolbar;
			CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
			if (collapsingToolbar == null) {
				break missingId;
			}

			id = ProfileIdRes.listRecycler;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = ProfileIdRes.refreshLayout;
			SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
			if (refreshLayout == null) {
				break missingId;
			}

			id = ProfileIdRes.toolbar;
			Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			// The root is cast, not looked up. A root that is not a CoordinatorLayout throws
			// ClassCastException here instead of the missing-view exception.
			return new CollapsingListBinding(
				(CoordinatorLayout) rootView, contentLayout, addButton, backButton, collapsingToolbar, recyclerView,
				refreshLayout, toolbar);
		}
		// getResourceName turns the numeric id into its package:type/name form for the message.
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static CollapsingListBinding inflate(@NonNull final LayoutInflater layoutInflater) {
		// No parent is given, so the root is inflated without layout params from a container and
		// is not attached.
		return inflate(layoutInflater, null, false);
	}

	@NonNull
	public static CollapsingListBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
		// Inflation never attaches here, even when attachToRoot is true. Inflating with attachment
		// would return the parent instead of the layout's root, and bind() needs the root, so the
		// view is added afterwards by hand.
		final View view = layoutInflater.inflate(ProfileLayoutIds.collapsingList, root, false);
		if (attachToRoot) {
			root.addView(view);
		}
		return bind(view);
	}
}
