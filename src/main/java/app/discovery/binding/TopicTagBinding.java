/*
 * Abstract data-binding base with no child-view fields and two variables, a String text and an
 * Integer count, which subclasses apply through setText and setCount. Its inflate and bind
 * factories use the viewCommentAvatarLayout id through ViewDataBinding. They forward
 * DataBindingUtil's default component when none is passed.
 */
package app.discovery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.evrotix.discovery.LayoutIds;

public abstract class TopicTagBinding extends ViewDataBinding {

    // variables
    public String text;
    public Integer count;

    /**
     * Passes the subclass's LiveData observer slot count straight through; TopicTagItemBinding
     * passes 0 because neither variable is LiveData.
     */
    public TopicTagBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setText(String text);
    /**
     * count is a boxed Integer, so null is allowed; TopicTagItemBinding unboxes null to 0.
     */
    public abstract void setCount(Integer count);

    public static TopicTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TopicTagBinding inflate(LayoutInflater inflater, Object component) {
        return (TopicTagBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.viewCommentAvatarLayout, null, false, component);
    }

    public static TopicTagBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TopicTagBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot true adds the inflated layout to root during inflation.
        return (TopicTagBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.viewCommentAvatarLayout, root, attachToRoot, component);
    }


    public static TopicTagBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TopicTagBinding bind(View view, Object component) {
        return (TopicTagBinding)ViewDataBinding.bind(component, view, LayoutIds.viewCommentAvatarLayout);
    }
}
