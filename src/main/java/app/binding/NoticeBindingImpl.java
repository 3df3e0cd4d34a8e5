/*
 * Applies a NoticeViewModel to the notice layout. setState stores the model and sets dirty bit
 * 0x1, invalidateAll sets bit 0x2, and each of them schedules a rebind. executeBindings later
 * takes and clears the flags under the object's lock and reads the adapter and the notice info
 * from the model. It then pushes the background image, title, adapter and action-button visibility
 * to the views. The flags are shared between the caller's thread and the binding pass, so every
 * access is synchronized.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.belberio.lib.common.service.bean.NoticeInfo;
import com.belberio.lib.common.media.MediaPathKt;

import app.BR;
import notice.NoticeAdapter;
import notice.NoticeViewModel;
import com.belberio.evrotix.R;

public class NoticeBindingImpl extends NoticeBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 5 to 7 are filled by id; the bound views occupy slots 1 to 4 and the root takes slot
    // 0.
    sViewsWithIds.put(R.id.mainConstraint, 5);
    sViewsWithIds.put(R.id.bottomLine, 6);
    sViewsWithIds.put(R.id.closeImg, 7);
  }
  public final ConstraintLayout mboundView0;

  public NoticeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public NoticeBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0
        ,(ImageView) bindings[1]
        ,(ImageButton) bindings[7]
        ,(Button) bindings[4]
        ,(ConstraintLayout) bindings[5]
        ,(View) bindings[6]
        ,(RecyclerView) bindings[3]
        ,(TextView) bindings[2]
    );
    this.bgImg.setTag(null);
    this.tagBtn.setTag(null);
    this.recyclerView.setTag(null);
    this.titleTv.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets bit 0x2 so that the first pass writes every view, even before any state exists.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.state is accepted; any other id returns false and changes nothing.
    if (BR.state == variableId) {
      setState((NoticeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int bindingVariableVal) {
    return false;
  }

  @Override
  public void setState(NoticeViewModel state) {
    this.mState = state;
    synchronized(this) {
        // OR keeps any earlier invalidation bit; for example, 0x2 becomes 0x3.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.state);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Because the flags are copied and then cleared under the lock, a setState that arrives
      // mid-pass sets fresh bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NoticeAdapter stateNoticeAdapter = null;
    String stateCBInfoTitle = null;
    int stateBizActionUrlIsEmptyViewGONEViewVISIBLE = 0;
    String stateCBInfoBgUrl = null;
    NoticeViewModel state = mState;

    if ((dirtyFlags & 0x3L) != 0) {
      NoticeInfo stateCBInfo = null;
      // With a null state or a null notice, every value stays null: the title is emptied, the
      // adapter is detached and the button is hidden.
      if (state != null) {
        stateNoticeAdapter = state.getAdapter();
        stateCBInfo = state.getNotice();
      }
      String stateCBInfoBizActionUrl = null;
      if (stateCBInfo != null) {
        stateCBInfoBgUrl = stateCBInfo.getBgUrl();
        stateCBInfoBizActionUrl = stateCBInfo.getBizActionUrl();
        stateCBInfoTitle = stateCBInfo.getTitle();
      }

      boolean bizActionUrlIsEmpty = TextUtils.isEmpty(stateCBInfoBizActionUrl);
      if ((dirtyFlags & 0x3L) != 0) {
          dirtyFlags |= bizActionUrlIsEmpty ? 0x8L : 0x4L;
      }
      // For example, an action URL of null or "" gives GONE, and any non-empty string gives
      // VISIBLE.
      stateBizActionUrlIsEmptyViewGONEViewVISIBLE = ((bizActionUrlIsEmpty) ? View.GONE : View.VISIBLE);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The placeholder drawable is built from the noticePlaceholder color resource, using the
      // image view's context.
      MediaPathKt.loadImageInto(this.bgImg, stateCBInfoBgUrl, AppCompatResources.getDrawable(this.bgImg.getContext(), R.color.noticePlaceholder));
      this.tagBtn.setVisibility(stateBizActionUrlIsEmptyViewGONEViewVISIBLE);
      this.recyclerView.setAdapter(stateNoticeAdapter);
      // TextViewBindingAdapter skips the write when the text has not changed.
      TextViewBindingAdapter.setText(this.titleTv, stateCBInfoTitle);
    }
  }
  /**
   * Starts with all bits set and is reduced to 0x2 by the constructor; 0x1 marks a new state and
   * 0x2 a full invalidation.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
