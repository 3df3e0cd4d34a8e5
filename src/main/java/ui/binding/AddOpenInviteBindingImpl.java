/*
 * Connects the add-open-invite screen's inflated layout to its binding fields. The constructor has
 * mapBindings fill a 28-slot array, using the id table below, and casts each slot into a field of
 * the base class. The included content layout is wrapped in its own binding. Only the viewModel
 * variable is accepted. Storing it starts no view update, and executeBindings only clears the
 * dirty state that invalidateAll sets.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.ChipGroup;
import com.evrotix.home.view.viewModel.AddOpenInviteViewModel;

import app.BR;
import com.belberio.evrotix.R;

/**
 * Declares no observed fields, so no view here is updated from data after inflation.
 */
public class AddOpenInviteBindingImpl extends AddOpenInviteBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 0 and 1 hold the root coordinator and the content layout, which have no entry here.
    // The ids below fill slots 2 to 27, so the array needs 28 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.includeContent, 2);
    sViewsWithIds.put(R.id.collapsingToolbar, 3);
    sViewsWithIds.put(R.id.toolbar_title, 4);
    sViewsWithIds.put(R.id.iconFourth, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.chipGroup, 7);
    sViewsWithIds.put(R.id.radioGroupSecond, 8);
    sViewsWithIds.put(R.id.radioFirst, 9);
    sViewsWithIds.put(R.id.radioSecond, 10);
    sViewsWithIds.put(R.id.layoutThird, 11);
    sViewsWithIds.put(R.id.layoutSecond, 12);
    sViewsWithIds.put(R.id.layoutFirst, 13);
    sViewsWithIds.put(R.id.textViewFirst, 14);
    sViewsWithIds.put(R.id.textViewSecond, 15);
    sViewsWithIds.put(R.id.layoutSixth, 16);
    sViewsWithIds.put(R.id.layoutFifth, 17);
    sViewsWithIds.put(R.id.textViewFifth, 18);
    sViewsWithIds.put(R.id.textViewSixth, 19);
    sViewsWithIds.put(R.id.layoutFourth, 20);
    sViewsWithIds.put(R.id.textViewThird, 21);
    sViewsWithIds.put(R.id.textViewFourth, 22);
    sViewsWithIds.put(R.id.iconImage, 23);
    sViewsWithIds.put(R.id.radioGroupFirst, 24);
    sViewsWithIds.put(R.id.radioFourth, 25);
    sViewsWithIds.put(R.id.radioThird, 26);
    sViewsWithIds.put(R.id.submitButton, 27);
  }

  // views
  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final LinearLayout contentLayout;

  // dirty flag
  public  long mDirtyFlags = -1L;

  public AddOpenInviteBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }
  public AddOpenInviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange always
    // returns false. Slot 2 is bound as an included ConstraintContentBinding only when that view
    // exists.
    super(bindingComponent, root, 0
        , bindings[2] != null ? ConstraintContentBinding.bind((View) bindings[2]) : null
        , (Button) bindings[27]
        , (ChipGroup) bindings[7]
        , (CollapsingToolbarLayout) bindings[3]
        , (AppCompatImageView) bindings[23]
        , (AppCompatImageView) bindings[5]
        , (LinearLayout) bindings[13]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[20]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[16]
        , (RadioButton) bindings[9]
        , (RadioButton) bindings[10]
        , (RadioButton) bindings[26]
        , (RadioButton) bindings[25]
        , (RadioGroup) bindings[24]
        , (RadioGroup) bindings[8]
        , (Toolbar) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[21]
        , (TextView) bindings[22]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        );
    this.coordinatorRoot = (CoordinatorLayout) bindings[0];
    // Clears the tag mapBindings used to locate this view.
    this.coordinatorRoot.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    setRootTag(root);
    // Makes the binding dirty so a first pass of executeBindings is scheduled.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other variable id returns false to show it was not handled. A value that is not an
    // AddOpenInviteViewModel fails the cast.
    if (BR.viewModel != variableId) return false;
    setAddOpenInvite((AddOpenInviteViewModel) variable);
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value works here, because hasPendingBindings tests only for zero.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The flags start at -1 and are then set to 2, so this reports pending work until
        // executeBindings has run once.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setAddOpenInvite(@Nullable AddOpenInviteViewModel AddOpenInvite) {
    this.viewModel = AddOpenInvite;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clears the pending state without writing to any view.
      mDirtyFlags = 0;
    }
  }
}
