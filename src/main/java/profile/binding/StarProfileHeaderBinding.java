/*
 * Binds the star profile header layout: bind looks up six child views in a fixed order, namely
 * four ConstraintLayouts, then the collapsing toolbar and the toolbar. The first one missing makes
 * bind throw a NullPointerException naming its resource. inflate creates the layout detached, adds
 * it to the given parent only when asked, and then binds it.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The object carries only final view references, each set once by the constructor and never
 * reassigned.
 */
public final class StarProfileHeaderBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout leftLayout;

    @NonNull
    public final ConstraintLayout rightLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final Toolbar toolbar;

    public StarProfileHeaderBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout leftLayout,
            @NonNull ConstraintLayout rightLayout, @NonNull ConstraintLayout bottomLayout,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.bottomLayout = bottomLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StarProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StarProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is forced to false so the inflater returns the layout root; attaching is
        // done below by hand.
        View root_ = inflater.inflate(ProfileLayoutIds.starProfileHeader, root, false);
        if (attachToRoot) {
            // root must be non-null whenever attachToRoot is true, or this call throws
            // NullPointerException.
            root.addView(root_);
        }
        return bind(root_);
    }

    @NonNull
    public static StarProfileHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // findChildViewById searches only the descendants of rootView, so the root view itself
        // never matches any of these ids.
        missingId: {
            // The first absent view in this order is reported: with both topLayout and toolbar
            // missing, the message names topLayout's resource.
            id = ProfileIdRes.headerTopLayout;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.headerLeftLayout;
            ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.headerRightLayout;
            ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.headerBottomLayout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = ProfileIdRes.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast happens only after all six lookups succeed, so a root of another type
            // fails with ClassCastException rather than the missing-view error.
            return new StarProfileHeaderBinding((CoordinatorLayout) rootView, topLayout, leftLayout,
                    rightLayout, bottomLayout, collapsingToolbar, toolbar);
        }
        // getResourceName gives the full package:type/entry name for the message and throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
