/*
 * Base data binding for the post detail screen that holds the page view, toolbar and bottom-bar
 * views, plus the PostDetailViewModel. setVariable maps the generic variable id BR.viewModel onto
 * the abstract setViewModel. inflate builds LayoutIds.activityDetailLayout through
 * ViewDataBinding.inflateInternal with the default binding component.
 */
package app.discovery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.lib.common.view.like.LikeButtonView;
import com.belberio.lib.page.mixc.StateDataPageView;
import com.evrotix.discovery.LayoutIds;
import com.evrotix.discovery.detail.PostDetailViewModel;
import com.evrotix.discovery.widget.PostButtonView;

/**
 * Base binding of the post detail screen (LayoutIds.activityDetailLayout): the page of the post and
 * its comments, and the bottom bar (comment, like, share, more). PostDetailBinding binds it.
 */
public abstract class AbstractPostDetailBinding extends ViewDataBinding {
    public final View bottomBar;
    public final View divider;
    public final StateDataPageView pageView;
    public final LikeButtonView likeButton;
    public final PostButtonView secondaryButtonView;
    public final Toolbar toolbar;
    public final TextView actionText;
    protected PostDetailViewModel mViewModel;
    /**
     * A value of -1 has every bit set, so any test of a dirty bit against this initial value
     * passes.
     */
    protected long mDirtyFlags = -1;

    protected AbstractPostDetailBinding(Object bindingComponent, View root, int localFieldCount, View bottomBar,
        View divider, StateDataPageView pageView, LikeButtonView likeButton, PostButtonView secondaryButtonView,
        Toolbar toolbar, TextView actionText) {
        super(bindingComponent, root, localFieldCount);
        this.bottomBar = bottomBar;
        this.divider = divider;
        this.pageView = pageView;
        this.likeButton = likeButton;
        this.secondaryButtonView = secondaryButtonView;
        this.toolbar = toolbar;
        this.actionText = actionText;
    }

    public abstract void setViewModel(PostDetailViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false and leaves the model untouched, which reports that
        // this binding does not hold that variable.
        if (com.evrotix.discovery.BR.viewModel != variableId) return false;
        // A non-null value that is not a PostDetailViewModel throws ClassCastException here.
        setViewModel((PostDetailViewModel) variable);
        return true;
    }

    public static AbstractPostDetailBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.activityDetailLayout, null, false,
            DataBindingUtil.getDefaultComponent());
    }
}
