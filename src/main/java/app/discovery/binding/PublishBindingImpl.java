/*
 * Binds the publish view model to the editor, topic row, agreement check and image selector, in
 * both directions for the text editor. Typing in the EditText writes the text back into a LiveData
 * through an inverse listener. Four LiveData drive text, visibility and checked state through the
 * same dirty-bit scheme: callbacks set bits, and executeBindings takes a snapshot of them, reads
 * the sources, records branch bits for the boolean from getPublishEnabled (labelled agree in the
 * flag map), and writes only the affected views. One view's visibility depends on both that
 * boolean and the topic name, so the topic may be read a second time after the first read phase.
 * Three click listeners are cached and re-pointed at the current view model.
 */
package app.discovery.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evrotix.discovery.BR;
import com.evrotix.discovery.ViewIds;

public class PublishBindingImpl extends PublishBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id. Each entry maps a view id to the
     * bindings-array slot the constructor casts, 9 to 13.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.topDivider, 9);
        sViewsWithIds.put(ViewIds.photoPreview, 10);
        sViewsWithIds.put(ViewIds.bottomDivider, 11);
        sViewsWithIds.put(ViewIds.counterText, 12);
        sViewsWithIds.put(ViewIds.imageList, 13);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Its visibility is driven by the combined agree-and-empty-topic rule.
     */
    public final android.widget.TextView mboundView6;
    // listeners
    public PublishBindingImpl.ImageSelectListener mViewModelOnSelectedImageAndroidViewViewOnClickListener;
    public PublishBindingImpl.LayoutClickListener mViewModelOnSelectTopicAndroidViewViewOnClickListener;
    public PublishBindingImpl.CheckedClickListener mViewModelOnPublishAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener contentEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.content
            //         is viewModel.content(newString)
            java.lang.String newString = TextViewBindingAdapter.getTextString(contentEdit);
            // localize variables for thread safety
            // viewModel
            com.evrotix.discovery.publish.PublishViewModel viewModel = mViewModel;
            // viewModel.content
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContent = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Same LiveData that executeBindings reads in slot 1.
                viewModelContent = viewModel.getTitle();

                if (viewModelContent != null) {
                    viewModelContent.setValue(((java.lang.String) (newString)));
                }
            }
        }
    };

    public PublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: 0 to 8 come from tagged views and 9 to 13 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public PublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed slots: 0 getPublishEnabled, 1 getTitle, 2 getTopic, 3 getTopicSelectable.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[2]
            , (com.belberio.lib.ui.imageselector.ImageSelector) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.CheckedTextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            );
        // Only views located by tag are cleared; the id-located slots 9 to 13 are left as they
        // are.
        this.contentEdit.setTag(null);
        this.imageSelector.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.topicContainer.setTag(null);
        this.topicName.setTag(null);
        this.agreementCheck.setTag(null);
        this.topicNameLabel.setTag(null);
        this.topicHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x20 alone. Every mask tested in executeBindings includes it, and it is
                // the only bit that attaches the text watcher.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.evrotix.discovery.publish.PublishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.evrotix.discovery.publish.PublishViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every content, topic, agree, topic-selectable and listener mask but not
            // in the watcher test, so a new view model leaves the text watcher as it is.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls. Unknown slots return false and
        // cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAgree((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeTopic((androidx.lifecycle.MutableLiveData<com.belberio.lib.common.model.TopicInfo>) object, fieldId);
            case 3 :
                return onChangeTopicSelectable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAgree(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAgree, int fieldId) {
        // Only whole-value changes mark the bit. The other three callbacks follow the same pattern
        // with bits 0x2, 0x4 and 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContent(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTopic(androidx.lifecycle.MutableLiveData<com.belberio.lib.common.model.TopicInfo> ViewModelTopic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTopicSelectable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTopicSelectable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTopicSelectable = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAgree = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelContent = null;
        int viewModelTopicEmpty0ViewGONEViewVISIBLE = 0;
        PublishBindingImpl.LayoutClickListener viewModelOnSelectTopicAndroidViewViewOnClickListener = null;
        int viewModelAgreeViewGONEViewVISIBLE = 0;
        com.belberio.lib.common.model.TopicInfo viewModelTopicGetValue = null;
        java.lang.String viewModelContentGetValue = null;
        PublishBindingImpl.CheckedClickListener viewModelOnPublishAndroidViewViewOnClickListener = null;
        com.evrotix.discovery.publish.PublishViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.belberio.lib.common.model.TopicInfo> viewModelTopic = null;
        java.lang.String viewModelTopicGetValueTopicName = null;
        boolean viewModelTopicEmpty = false;
        int viewModelAgreeViewVISIBLEViewGONE = 0;
        boolean viewModelAgreeGetValue = false;
        PublishBindingImpl.ImageSelectListener viewModelOnSelectedImageAndroidViewViewOnClickListener = null;
        boolean viewModelTopicSelectableGetValue = false;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x35 includes the topic bit as well as agree, because the combined visibility
            // at the end of the read phase needs the agree value whenever the topic changes too.
            if ((dirtyFlags & 0x35L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.agree
                        viewModelAgree = viewModel.getPublishEnabled();
                    }
                    updateLiveDataRegistration(0, viewModelAgree);


                // read viewModel.agree.getValue(), false when missing
                viewModelAgreeGetValue = safeUnbox((viewModelAgree != null) ? viewModelAgree.getValue() : null);

                // Mask 0x31 (agree, view model, invalidate-all) covers the three visibilities that
                // depend on agree alone; the branch bits record true or false.
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelAgreeGetValue) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                // 0x800 marks that agree is true and the topic name must be tested; 0x400 marks
                // false, where the name is not needed.
                if((dirtyFlags & 0x35L) != 0) {
                    if(viewModelAgreeGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // For example, agree true makes topicName GONE and both topicNameLabel and
                // topicHint VISIBLE; false does the reverse. A missing value unboxes to false.
                if((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.agree.getValue() ? View.GONE : View.VISIBLE
                    viewModelAgreeViewGONEViewVISIBLE = ((viewModelAgreeGetValue) ? (View.GONE) : (View.VISIBLE));
                    // read viewModel.agree.getValue() ? View.VISIBLE : View.GONE
                    viewModelAgreeViewVISIBLEViewGONE = ((viewModelAgreeGetValue) ? (View.VISIBLE) : (View.GONE));
                }
            }
            // Mask 0x32 is content, view model or invalidate-all.
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(1, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.getValue()
                    viewModelContentGetValue = viewModelContent.getValue();
                }
            }
            // The listeners depend only on the view model object, so mask 0x30 leaves out bits 0
            // to 3. With a null view model all three stay null.
            if ((dirtyFlags & 0x30L) != 0) {



                if (viewModel != null) {
                    // reuse the image select listener, bound to the current viewModel
                    viewModelOnSelectedImageAndroidViewViewOnClickListener = (((mViewModelOnSelectedImageAndroidViewViewOnClickListener == null) ? (mViewModelOnSelectedImageAndroidViewViewOnClickListener = new ImageSelectListener()) : mViewModelOnSelectedImageAndroidViewViewOnClickListener)).setValue(viewModel);
                }
                if (viewModel != null) {
                    // reuse the topic click listener, bound to the current viewModel
                    viewModelOnSelectTopicAndroidViewViewOnClickListener = (((mViewModelOnSelectTopicAndroidViewViewOnClickListener == null) ? (mViewModelOnSelectTopicAndroidViewViewOnClickListener = new LayoutClickListener()) : mViewModelOnSelectTopicAndroidViewViewOnClickListener)).setValue(viewModel);
                }
                if (viewModel != null) {
                    // reuse the publish click listener, bound to the current viewModel
                    viewModelOnPublishAndroidViewViewOnClickListener = (((mViewModelOnPublishAndroidViewViewOnClickListener == null) ? (mViewModelOnPublishAndroidViewViewOnClickListener = new CheckedClickListener()) : mViewModelOnPublishAndroidViewViewOnClickListener)).setValue(viewModel);
                }
            }
            // Mask 0x34 is topic, view model or invalidate-all.
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.topic
                        viewModelTopic = viewModel.getTopic();
                    }
                    updateLiveDataRegistration(2, viewModelTopic);


                if (viewModelTopic != null) {
                    // read viewModel.topic.getValue()
                    viewModelTopicGetValue = viewModelTopic.getValue();
                }


                // A null topic leaves the name null, and both topic text views get null text.
                if ((viewModelTopicGetValue) != null) {
                    // read viewModel.topic.getValue().topicName
                    viewModelTopicGetValueTopicName = viewModelTopicGetValue.getTopicName();
                }
            }
            // Mask 0x38: safeUnbox turns a missing value into false, which leaves agreementCheck
            // unchecked.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.topicSelectable
                        viewModelTopicSelectable = viewModel.getTopicSelectable();
                    }
                    updateLiveDataRegistration(3, viewModelTopicSelectable);


                // read viewModel.topicSelectable.getValue(), false when missing
                viewModelTopicSelectableGetValue = safeUnbox((viewModelTopicSelectable != null) ? viewModelTopicSelectable.getValue() : null);
            }
        }


        // Runs only when agree is true. It repeats the topic read because only agree may be dirty:
        // dirty bits 0x1 pass mask 0x35 but not 0x34, so the block above was skipped.
        if ((dirtyFlags & 0x800L) != 0) {
            if (viewModel != null) {
                // read viewModel.topic
                viewModelTopic = viewModel.getTopic();
            }
            updateLiveDataRegistration(2, viewModelTopic);


            if (viewModelTopic != null) {
                // read viewModel.topic.getValue()
                viewModelTopicGetValue = viewModelTopic.getValue();
            }


            if ((viewModelTopicGetValue) != null) {
                // read viewModel.topic.getValue().topicName
                viewModelTopicGetValueTopicName = viewModelTopicGetValue.getTopicName();
            }


            // read TextUtils.isEmpty(viewModel.topic.getValue().topicName)
            viewModelTopicEmpty = android.text.TextUtils.isEmpty(viewModelTopicGetValueTopicName);
        }

        // Shown only when agree is true and the topic name is null or empty. For example, agree
        // true with a null name gives true, sets 0x80 and makes mboundView6 VISIBLE. Agree false
        // gives false whatever the name, sets 0x40 and makes it GONE.
        if ((dirtyFlags & 0x35L) != 0) {


            // read viewModel.agree.getValue() ? TextUtils.isEmpty(viewModel.topic.getValue().topicName) : false
            viewModelTopicEmpty = ((viewModelAgreeGetValue) ? (viewModelTopicEmpty) : (false));



            if((dirtyFlags & 0x35L) != 0) {
                if(viewModelTopicEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.agree.getValue() && TextUtils.isEmpty(viewModel.topic.getValue().topicName) ? View.VISIBLE : View.GONE
                viewModelTopicEmpty0ViewGONEViewVISIBLE = ((viewModelTopicEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.contentEdit, viewModelContentGetValue);
        }
        // The watcher object is a final field that never changes, so it is attached only on a full
        // invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.contentEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, contentEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // A null view model passes null listeners, which removes the click handling.
            this.imageSelector.setOnSelectedImage(viewModelOnSelectedImageAndroidViewViewOnClickListener);
            this.topicContainer.setOnClickListener(viewModelOnSelectTopicAndroidViewViewOnClickListener);
            this.agreementCheck.setOnClickListener(viewModelOnPublishAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            this.mboundView6.setVisibility(viewModelTopicEmpty0ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Both views get the same name; the agree-based visibilities below decide which one is
            // shown.
            TextViewBindingAdapter.setText(this.topicName, viewModelTopicGetValueTopicName);
            TextViewBindingAdapter.setText(this.topicNameLabel, viewModelTopicGetValueTopicName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.topicName.setVisibility(viewModelAgreeViewGONEViewVISIBLE);
            this.topicNameLabel.setVisibility(viewModelAgreeViewVISIBLEViewGONE);
            this.topicHint.setVisibility(viewModelAgreeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The checked state comes from getTopicSelectable, while clicks on the same view go to
            // onPublish.
            this.agreementCheck.setChecked(viewModelTopicSelectableGetValue);
        }
    }
    // Listener Stub Implementations
    public static class ImageSelectListener implements com.belberio.lib.ui.imageselector.SelectedImageCallback{
        public com.evrotix.discovery.publish.PublishViewModel value;
        public ImageSelectListener setValue(com.evrotix.discovery.publish.PublishViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onSelected(java.util.List data) {
            this.value.replaceMedia(data);
        }
    }
    /**
     * Sends topic-row clicks to onSelectTopic, then reports the click to the analytics auto-track
     * helper.
     */
    public static class LayoutClickListener implements android.view.View.OnClickListener{
        public com.evrotix.discovery.publish.PublishViewModel value;
        public LayoutClickListener setValue(com.evrotix.discovery.publish.PublishViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            this.value.onSelectTopic(arg0);
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }

    }
    /**
     * Sends agreementCheck clicks to onPublish, then reports the click the same way.
     */
    public static class CheckedClickListener implements android.view.View.OnClickListener{
        public com.evrotix.discovery.publish.PublishViewModel value;
        public CheckedClickListener setValue(com.evrotix.discovery.publish.PublishViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            this.value.onPublish(arg0);
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }

    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.agree
        flag 1 (0x2L): viewModel.content
        flag 2 (0x4L): viewModel.topic
        flag 3 (0x8L): viewModel.topicSelectable
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): agree is false or the topic name is set
        flag 7 (0x80L): agree is true and the topic name is empty
        flag 8 (0x100L), flag 12 (0x1000L): viewModel.agree.getValue() is false
        flag 9 (0x200L), flag 13 (0x2000L): viewModel.agree.getValue() is true
        flag 10 (0x400L): viewModel.agree.getValue() is false
        flag 11 (0x800L): viewModel.agree.getValue() is true, the topic name must be checked
    flag mapping end*/
}
