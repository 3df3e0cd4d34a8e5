/*
 * Ties the profile_fragment layout to a ProfileViewModel through data binding. A banner, three
 * icons, four lists and six text views become final fields, set once in the constructor. The
 * inflate overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which call ViewDataBinding.inflateInternal with
 * ProfileLayoutIds.profile_fragment. bind wraps a view already inflated from that layout, and the
 * concrete subclass the runtime returns supplies setViewModel.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrotix.profile.ProfileLayoutIds;
import com.evrotix.profile.ProfileViewModel;
import com.youth.banner.Banner;

public abstract class FragmentProfile2Binding extends ViewDataBinding {

    public final Banner banner;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final RecyclerView listOne;

    public final RecyclerView listTwo;

    public final RecyclerView listThree;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final RecyclerView listFour;

    public final TextView headerText;

    public final TextView labelThree;

    public final TextView labelFour;

    public final TextView labelFive;

    /**
     * Unlike the views it is not final; it stays null until setViewModel assigns it.
     */
    public ProfileViewModel viewModel;

    /**
     * The parameter order differs from the field order, with headerText first and listFour between
     * labelTwo and labelThree. A caller must pass views in the order of the parameters, not of the
     * declarations.
     */
    public FragmentProfile2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView headerText, Banner banner, ImageView iconOne,
            ImageView iconTwo, ImageView iconThree, RecyclerView listOne,
            RecyclerView listTwo, RecyclerView listThree, TextView labelOne,
            TextView labelTwo, RecyclerView listFour, TextView labelThree,
            TextView labelFour, TextView labelFive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.banner = banner;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.listFour = listFour;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    public abstract void setViewModel(ProfileViewModel profileViewModel);

    public static FragmentProfile2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentProfile2Binding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProfile2Binding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal is generic, so the result takes this method's return type without a
        // written cast. attachToRoot decides whether the new tree is added to root or only uses
        // root for layout params.
        return ViewDataBinding.inflateInternal(inflater, ProfileLayoutIds.profile_fragment, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentProfile2Binding inflate(LayoutInflater inflater,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater, ProfileLayoutIds.profile_fragment, null, false, component);
    }

    public static FragmentProfile2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProfile2Binding bind(View view, Object component) {
        // Looks up the binding class for profile_fragment through the component given, so view
        // must be a root inflated from that layout.
        return (FragmentProfile2Binding) ViewDataBinding.bind(component, view, ProfileLayoutIds.profile_fragment);
    }
}
