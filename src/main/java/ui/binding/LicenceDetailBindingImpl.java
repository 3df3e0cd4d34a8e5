/*
 * Fills the licence detail views from a LicenceRecordItem. It keeps a dirty-flag word guarded by
 * the instance lock. setLicence and invalidateAll set flags and request a rebind. executeBindings
 * later snapshots and clears the flags. If any flag was set, it derives the texts from the item
 * and its LicenceRecord and writes them to the five text views.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrotix.home.licence.LicenceRecordItem;
import com.evrotix.home.licence.service.LicenceRecord;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.BR;
import com.belberio.evrotix.R;

public class LicenceDetailBindingImpl extends LicenceDetailBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    // Only the divider is found by id, into slot 6; the root and the text views reach slots 0 to 5
    // through their binding tags.
    viewsWithIds.put(R.id.divider, 6);
  }

  public final ConstraintLayout rootLayout;

  // 0x1: licence changed, 0x2: everything invalidated
  public long dirtyFlags = -1;

  public LicenceDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 7 is the slot count: slot 0 is the root, slots 1 to 5 are the text views and slot 6 is the
    // divider.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }

  public LicenceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields means nothing is observed, which matches onFieldChange always returning
    // false. Slot order differs from parameter order: nameText is slot 4 and statusText is slot 1.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clearing the tags drops the data-binding markers once the views have been mapped.
    this.rootLayout.setTag(null);
    this.nameText.setTag(null);
    this.phoneText.setTag(null);
    this.moveDateText.setTag(null);
    this.plateText.setTag(null);
    this.statusText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so a pending 0x1 is replaced by the full invalidation;
      // executeBindings treats either bit the same.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.licence == variableId) {
      setLicence((LicenceRecordItem) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setLicence(LicenceRecordItem Licence) {
    this.mLicence = Licence;
    synchronized (this) {
      // The bit is set before requestRebind so that the scheduled pass finds work to do.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.licence);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // The flags are copied and reset under the lock, so a setLicence that arrives during a bind
    // sets a fresh bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LicenceRecordItem licence = this.mLicence;
    String licenceName = null;
    int licencePlateColor = 0;
    String licencePlate;
    String licenceStatus;
    String licencePhone;
    String licenceMoveDate;

    if ((dirtyFlags & 0x3L) != 0) {
      LicenceRecord record;
      if (licence != null) {
        record = licence.getItem();
        licencePlate = licence.getStatusDesc();
        licenceStatus = licence.getOwnerText();
        licencePhone = licence.getTitle();
        licencePlateColor = licence.getCount();
      } else {
        record = null;
        licencePlate = null;
        licenceStatus = null;
        licencePhone = null;
      }
      String nameSuffix;
      String moveOutDate;
      if (record != null) {
        licenceName = record.getCommunityName();
        nameSuffix = record.getHouseName();
        moveOutDate = record.getLeaveDate();
      } else {
        moveOutDate = null;
        nameSuffix = null;
      }
      // With no licence or no record, both parts are null and Java concatenation gives the text
      // "nullnull"; the move date likewise ends in "null".
      licenceName = licenceName + nameSuffix;
      licenceMoveDate = "搬离日期: " + moveOutDate;
    } else {
      licenceMoveDate = null;
      licencePlate = null;
      licenceStatus = null;
      licencePhone = null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.nameText, licenceName);
      TextViewBindingAdapter.setText(this.phoneText, licencePhone);
      TextViewBindingAdapter.setText(this.moveDateText, licenceMoveDate);
      TextViewBindingAdapter.setText(this.plateText, licencePlate);
      // When licence is null the color stays 0, which as an ARGB int is fully transparent.
      this.plateText.setTextColor(licencePlateColor);
      TextViewBindingAdapter.setText(this.statusText, licenceStatus);
    }
  }
}
