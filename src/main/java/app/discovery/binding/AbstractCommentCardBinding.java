/*
 * Base data binding for a comment item that holds its like button, avatar, comment text, time and
 * name views. A subclass constructor passes these views in, and bindingComponent, root and
 * localFieldCount go straight to ViewDataBinding. The CommentCardViewModel is supplied through
 * setViewModel.
 */
package app.discovery.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belberio.lib.common.view.like.LikeButtonView;
import com.evrotix.discovery.card.CommentCardViewModel;
import com.evrotix.discovery.widget.CommentAvatarView;

/**
 * Base binding for LayoutIds.itemCommentLayout: like button, avatar, comment text, time and name. The
 * implementation binds the CommentCardViewModel set by setViewModel.
 */
public abstract class AbstractCommentCardBinding extends ViewDataBinding {
    public final LikeButtonView likeButton;
    public final CommentAvatarView avatarView;
    public final TextView commentText;
    public final TextView timeText;
    public final TextView nameText;
    /**
     * Protected so that the subclass's setViewModel can store the model it binds.
     */
    protected CommentCardViewModel mViewModel;

    protected AbstractCommentCardBinding(Object bindingComponent, View root, int localFieldCount, LikeButtonView likeButton,
        CommentAvatarView avatarView, TextView commentText, TextView timeText, TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.likeButton = likeButton;
        this.avatarView = avatarView;
        this.commentText = commentText;
        this.timeText = timeText;
        this.nameText = nameText;
    }

    /**
     * Each subclass decides how the model is stored and when the views are rebound.
     */
    public abstract void setViewModel(CommentCardViewModel viewModel);
}
