/*
 * Gives the message detail screen typed access to its toolbar and body text. inflate creates the
 * layout detached, and the private constructor resolves both children right away.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.R;

/**
 * Binds the message detail: its toolbar and the message body.
 */
public final class MessageDetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView content;

  private MessageDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    // The body is found with the root's own findViewById, which also checks the root itself, while
    // the toolbar lookup goes through ViewBindings.
    this.content = rootView.findViewById(R.id.content);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_message_detail, null, false);
    return new MessageDetailBinding((LinearLayout) root);
  }
}
