/*
 * Concrete topic search binding that keeps the search field and the view model's keyword LiveData
 * in step in both directions. The keyword is observed in local field slot 0 and sets bit 0x1 when
 * it changes; setViewModel sets 0x2 and invalidateAll sets 0x4. executeBindings writes the keyword
 * into the field, picks the clear button icon by whether the keyword is empty, and points the
 * clear button at the view model. Typed text flows back through textWatcher into the same
 * LiveData.
 */
package app.discovery.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belberio.lib.page.mixc.StateDataPageView;
import com.evrotix.discovery.topic.TopicSearchViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belberio.evrotix.R;

public class TopicSearchBindingImpl extends TopicSearchBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public SearchClickListener searchListener;
    /**
     * All bits are set until invalidateAll in the constructor replaces them with 0x4.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout container;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have only ids take slots 3 to 5; slot 0 is the root container, 1 the search
        // input and 2 the clear button.
        sViewsWithIds.put(com.evrotix.discovery.ViewIds.emptyText, 3);
        sViewsWithIds.put(com.evrotix.discovery.ViewIds.divider, 4);
        sViewsWithIds.put(com.evrotix.discovery.ViewIds.listView, 5);
    }

    public TopicSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public TopicSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed LiveData slot, used for the keyword.
        super(bindingComponent, root, 1
            , (EditText) bindings[1]
            , (ImageView) bindings[2]
            , (View) bindings[4]
            , (StateDataPageView) bindings[5]
            , (TextView) bindings[3]
            );
        this.searchInput.setTag(null);
        this.clearButton.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // The first rebind must carry bit 0x4, because that is the only case in which the text
        // watcher is installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    @Override
    public void setViewModel(TopicSearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.evrotix.discovery.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQueryText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeQueryText(androidx.lifecycle.MutableLiveData<String> QueryText, int fieldId) {
        if (fieldId == com.evrotix.discovery.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false; a value of the wrong type throws ClassCastException at the
        // cast.
        if (com.evrotix.discovery.BR.viewModel != variableId) return false;
        setViewModel((TopicSearchViewModel) variable);
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopicSearchViewModel viewModel = this.viewModel;
        // 0x7 matches any of the three bits, so the keyword is re-read and re-registered on every
        // rebind.
        long queryFlags = dirtyFlags & 0x7L;
        String queryTextValue;
        Drawable clearIconDrawable;
        SearchClickListener clearClickListener;

        if (queryFlags != 0) {
                LiveData queryText = viewModel != null ? viewModel.getKeyword() : null;
                // Moves the slot 0 observer to the current view model's keyword, so the keyword of
                // a previous view model no longer triggers rebinds.
                updateLiveDataRegistration(0, queryText);
                queryTextValue = queryText != null ? (String) queryText.getValue() : null;
                // TextUtils.isEmpty treats both null and a zero-length string as empty.
                boolean isQueryEmpty = TextUtils.isEmpty(queryTextValue);
                if(queryFlags != 0) {
                    if(isQueryEmpty) {
                            dirtyFlags |= 0x10L;
                    } else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // For example, a null or zero-length keyword picks emptyQueryIcon, and the keyword
                // "abc" picks ic_clear.
                clearIconDrawable = androidx.core.content.ContextCompat.getDrawable(clearButton.getContext(), isQueryEmpty ? com.evrotix.discovery.DrawableIds.emptyQueryIcon : R.drawable.ic_clear);
                // Built only for a new view model or a full rebind; after a keyword change alone
                // clearClickListener is null, but the button is left alone because the 0x6 check
                // below fails.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                        searchListener = (searchListener == null) ? (searchListener = new SearchClickListener()) : searchListener;
                        clearClickListener = searchListener.setViewModel(viewModel);
                } else {
                        clearClickListener = null;
                }
        } else {
                clearClickListener = null;
                queryTextValue = null;
                clearIconDrawable = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // TextViewBindingAdapter.setText skips the write when the content is unchanged, so
                // text echoed back from textWatcher does not reset the field.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, queryTextValue);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.clearButton, clearIconDrawable);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // Installed only on the full rebind; after that the watcher's onChange runs for
                // each text change in the field.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, textWatcher);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                this.clearButton.setOnClickListener(clearClickListener);
        }
    }

    public static class SearchClickListener implements View.OnClickListener{
        public TopicSearchViewModel viewModel;
        public SearchClickListener setViewModel(TopicSearchViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Calls the view model's onClearClick, then reports the click to the Sensors Data
            // auto-track helper.
            this.viewModel.onClearClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    // writes text typed into the search field back to the view model's keyword
    public InverseBindingListener textWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Runs on every edit; the view model is read at call time, so text typed before a view
            // model is set is not written anywhere.
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(TopicSearchBindingImpl.this.searchInput);
            TopicSearchViewModel viewModel = TopicSearchBindingImpl.this.viewModel;
            if(viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelQueryText = viewModel.getKeyword();

                if(viewModelQueryText != null) {
                    // Setting the LiveData fires onChangeQueryText, bit 0x1 and a rebind that
                    // writes the same text back, which setText then skips as unchanged; setValue
                    // must run on the main thread.
                    viewModelQueryText.setValue(text);
                }
            }
    }
    };
}
