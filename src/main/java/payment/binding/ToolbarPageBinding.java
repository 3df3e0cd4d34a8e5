/*
 * Holds typed references to the toolbar page layout's views, including a nested SingleTextBinding
 * for the title bar. inflate creates the layout and passes it to bind, which finds each required
 * child by id in order and throws an exception naming the first one that is missing. The title bar
 * child is looked up as a plain view and wrapped by SingleTextBinding.bind before the toolbar
 * lookup continues.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belberio.lib.page.mixc.StatePageView;
import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentResourceIds;

public final class ToolbarPageBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout frameContainer;
    public final StatePageView pageView;
    public final TextView subtitleText;
    /**
     * Nested binding for the included title bar view; its views are reached through this object
     * rather than through fields here.
     */
    public final SingleTextBinding titleBar;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public ToolbarPageBinding(ConstraintLayout rootView, FrameLayout frameContainer, ConstraintLayout contentLayout, StatePageView pageView, SingleTextBinding titleBar, Toolbar toolbar, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.contentLayout = contentLayout;
        this.pageView = pageView;
        this.titleBar = titleBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ToolbarPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters and must be non-null when attachToParent is true,
        // since the view is then added to it.
        View rootView = inflater.inflate(PaymentLayoutIds.toolbarPage, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ToolbarPageBinding bind(View rootView) {
        // id is set before each lookup, so the exception names the view that failed. For example,
        // a missing toolbar leaves id at toolbar.
        int id = PaymentResourceIds.frameContainer;
        FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = PaymentResourceIds.contentLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout != null) {
                id = PaymentResourceIds.pageView;
                StatePageView statePageView = (StatePageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (statePageView != null) {
                    id = PaymentResourceIds.titleBar;
                    // Found without a cast, because the child is wrapped in its own binding next.
                    View titleBarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (titleBarView != null) {
                        // The title bar is bound before the toolbar is looked up, so anything
                        // SingleTextBinding.bind throws propagates before the remaining ids are
                        // checked.
                        SingleTextBinding titleBarBinding = SingleTextBinding.bind(titleBarView);
                        id = PaymentResourceIds.toolbar;
                        Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = PaymentResourceIds.titleText;
                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (textView != null) {
                                id = PaymentResourceIds.subtitleText;
                                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (textView2 != null) {
                                    return new ToolbarPageBinding((ConstraintLayout) rootView, frameLayout, constraintLayout, statePageView, titleBarBinding, toolbar, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message uses the resource name of id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
