/*
 * Gives typed access to the single ImageView of the image_item layout. inflate builds the layout
 * and hands it to bind, which looks the view up once and throws if it is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belberio.evrotix.R;

public final class ImageItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final ImageView image;

    public ImageItemBinding(ConstraintLayout root, ImageView image) {
        this.root = root;
        this.image = image;
    }

    public static ImageItemBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this block to the error path below, with id still holding
        // the ID of the missing view.
        missingId: {
            id = R.id.image;
            ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            return new ImageItemBinding((ConstraintLayout) rootView, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ImageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the new view itself rather than parent;
        // attaching to the parent happens separately below.
        View root = inflater.inflate(R.layout.image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
