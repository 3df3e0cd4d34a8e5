/*
 * Binds a ParkingCardModel onto the parking card views. setParkingCard and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and reads every value from the model, or defaults when it is null. It turns booleans
 * and empty strings into visibilities and colours and writes them all to the views in one pass.
 * Tips hint clicks go through one reused ParkingCardClickListener that forwards to the model's
 * onTipsHintClick.
 */
package app.parking.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belberio.evrotix.parking.api.bean.MenuModel;
import com.belberio.evrotix.parking.api.bean.ParkingCardModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.belberio.evrotix.R;
import app.BR;

public class ParkingCardBindingImpl extends ParkingCardBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives the tips view, which is reached by id, slot 12 of the 13-slot bindings array;
   * mapBindings fills the other twelve slots from the layout itself.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tips, 12);
  }

  /**
   * Created lazily on the first binding pass with a non-null model and kept for later passes, so
   * one listener instance serves this binding.
   */
  public ParkingCardBindingImpl.ParkingCardClickListener callbackClickListener;

  public static class ParkingCardClickListener implements View.OnClickListener {
    public ParkingCardModel model;

    /**
     * Returns null for a null model, so passing the result to setOnClickListener clears the
     * handler instead of installing one with no model behind it.
     */
    public ParkingCardClickListener setModel(ParkingCardModel model) {
      this.model = model;
      return model == null ? null : this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View arg0) {
      // The tracking call runs after the model handler, so an exception from onTipsHintClick skips
      // tracking.
      model.onTipsHintClick(arg0);
      SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
    }
  }

  /**
   * Bit 0x1 means the model changed and 0x2 means invalidateAll asked for a full rebind;
   * executeBindings acts when either is set.
   */
  public long mDirtyFlags = -1L;

  public ParkingCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the size of the bindings array, whose slots 0 to 12 are read by the next constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  public ParkingCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot index must match the layout's numbering; e.g. slot 0 is the root contentLayer and
    // slot 12 is tips. The leading 0 declares no observable fields, which is why onFieldChange
    // returns false.
    super(bindingComponent, root, 0
      , (Button) bindings[11]
      , (Button) bindings[10]
      , (ImageButton) bindings[9]
      , (ConstraintLayout) bindings[8]
      , (ConstraintLayout) bindings[0]
      , (TextView) bindings[4]
      , (ImageView) bindings[2]
      , (TextView) bindings[1]
      , (TextView) bindings[3]
      , (ConstraintLayout) bindings[12]
      , (AppCompatImageView) bindings[5]
      , (TextView) bindings[6]
      , (TextView) bindings[7]
      );
    // Every view except tips has its tag cleared here; tips, found through sViewsWithIds, keeps
    // its tag.
    this.actionPrimary.setTag(null);
    this.actionSecondary.setTag(null);
    this.btnClose.setTag(null);
    this.cardHeader.setTag(null);
    this.contentLayer.setTag(null);
    this.delay.setTag(null);
    this.icon.setTag(null);
    this.info.setTag(null);
    this.status.setTag(null);
    this.tipsHint.setTag(null);
    this.tipsText.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Ends construction with a full rebind, so the views are written once, with the null-model
    // defaults, even if setParkingCard is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so a pending 0x1 bit is dropped; 0x2 alone still falls
      // inside the 0x3 mask, so every view is rewritten anyway.
      mDirtyFlags = 0x2L;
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
  public boolean onFieldChange(int variableId, @Nullable Object variable, int fieldId) {
    return false;
  }

  @Override
  public void setParkingCard(@Nullable ParkingCardModel ParkingCard) {
    this.mParkingCard = ParkingCard;
    synchronized(this) {
      // The field is written before the flag, so the binding pass that sees bit 0x1 under the lock
      // also sees the new model.
      mDirtyFlags |= 0x1L;
    }
    // The change is published under BR.model, the same id that setVariable accepts.
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Flags are copied and cleared under the lock, so a setter call made while this pass runs sets
    // fresh bits and schedules another pass rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ParkingCardModel parkingCard = mParkingCard;
    // Only bits 0x1 and 0x2 decide whether anything is recomputed or written.
    long changedFlags = dirtyFlags & 0x3L;
    String delayText;
    int infoTextColor;
    int tipsHintVisibility;
    int tipsTextVisibility;
    int titleTextColor;
    int tipsTextColor;
    int cardHeaderVisibility;
    String titleText;
    int actionPrimaryVisibility;
    Drawable iconDrawable;
    int actionSecondaryVisibility;
    int titleVisibility;
    int tipsHintTint;
    int btnCloseVisibility;
    String tipsTextValue;
    String actionSecondaryName;
    int delayVisibility;
    CharSequence infoText;
    ParkingCardClickListener tipsHintClickListener;
    String actionPrimaryName;
    int delayTextColor;
    CharSequence statusText;

    if (changedFlags != 0L) {
      MenuModel primaryMenu;
      boolean headerVisible;
      MenuModel secondaryMenu;
      boolean infoHighlighted;
      boolean closeVisible;
      boolean tipsHintVisible;
      // A null model takes the else branch: all texts are null, colours are 0 (fully transparent
      // text) and every flag is false.
      if (parkingCard != null) {
        tipsTextValue = parkingCard.getTipsText();
        primaryMenu = parkingCard.getActionPrimary();
        delayText = parkingCard.getDelayText();
        titleTextColor = parkingCard.getTitleColor();
        tipsTextColor = parkingCard.getTipsTextColor();
        headerVisible = parkingCard.isHeaderVisible();
        titleText = parkingCard.getTitleText();
        // the click listener is created once and reused for every model
        ParkingCardClickListener listener = callbackClickListener;
        if (listener == null) {
          listener = new ParkingCardClickListener();
          callbackClickListener = listener;
        }
        // Inside this branch the model is non-null, so setModel returns the shared listener, now
        // pointing at this model.
        tipsHintClickListener = listener.setModel(parkingCard);
        delayTextColor = parkingCard.getDelayTextColor();
        secondaryMenu = parkingCard.getActionSecondary();
        iconDrawable = parkingCard.getIcon();
        infoHighlighted = parkingCard.isInfoHighlighted();
        closeVisible = parkingCard.isCloseVisible();
        tipsHintVisible = parkingCard.isTipsHintVisible();
        infoText = parkingCard.getInfoText();
        statusText = parkingCard.getStatusText();
        tipsHintTint = parkingCard.getTipsHintTint();
      } else {
        tipsHintTint = 0;
        tipsTextValue = null;
        primaryMenu = null;
        tipsHintClickListener = null;
        delayText = null;
        titleTextColor = 0;
        tipsTextColor = 0;
        headerVisible = false;
        titleText = null;
        delayTextColor = 0;
        secondaryMenu = null;
        iconDrawable = null;
        infoHighlighted = false;
        closeVisible = false;
        tipsHintVisible = false;
        infoText = null;
        statusText = null;
      }
      if (changedFlags != 0L) {
        dirtyFlags |= headerVisible ? 0x20L : 0x10L;
      }
      if ((dirtyFlags & 0x3L) != 0L) {
        dirtyFlags |= infoHighlighted ? 0x800L : 0x400L;
      }
      if ((dirtyFlags & 0x3L) != 0L) {
        dirtyFlags |= closeVisible ? 0x8000L : 0x4000L;
      }
      if ((dirtyFlags & 0x3L) != 0L) {
        dirtyFlags |= tipsHintVisible ? 0x80L : 0x40L;
      }
      boolean tipsTextEmpty = TextUtils.isEmpty(tipsTextValue);
      boolean hasActionPrimary = primaryMenu != null;
      boolean delayTextEmpty = TextUtils.isEmpty(delayText);
      // Visibility ints are the View constants: 0 is VISIBLE, 8 is GONE and 4 is INVISIBLE.
      cardHeaderVisibility = headerVisible ? 0 : 8;
      boolean titleTextEmpty = TextUtils.isEmpty(titleText);
      boolean hasActionSecondary = secondaryMenu != null;
      // The info colour is resolved from resources on each pass: the highlight colour when
      // isInfoHighlighted is true, otherwise the normal colour, which is also what a null model
      // gets.
      infoTextColor = infoHighlighted
          ? ViewDataBinding.getColorFromResource(this.info, R.color.parking_textHighlight)
          : ViewDataBinding.getColorFromResource(this.info, R.color.parking_textNormal);
      btnCloseVisibility = closeVisible ? 0 : 8;
      tipsHintVisibility = tipsHintVisible ? 0 : 8;
      if ((dirtyFlags & 0x3L) != 0L) {
        dirtyFlags |= tipsTextEmpty ? 0x8L : 0x4L;
      }
      if ((dirtyFlags & 0x3L) != 0L) {
        dirtyFlags |= hasActionPrimary ? 0x200L : 0x100L;
      }
      if ((dirtyFlags & 0x3L) != 0L) {
        dirtyFlags |= delayTextEmpty ? 0x80000L : 0x40000L;
      }
      if ((dirtyFlags & 0x3L) != 0L) {
        dirtyFlags |= titleTextEmpty ? 0x20000L : 0x10000L;
      }
      if ((dirtyFlags & 0x3L) != 0L) {
        dirtyFlags |= hasActionSecondary ? 0x2000L : 0x1000L;
      }
      // Each action button shows its menu's name and is visible only when the matching MenuModel
      // is non-null.
      actionPrimaryName = primaryMenu != null ? primaryMenu.getName() : null;
      actionSecondaryName = secondaryMenu != null ? secondaryMenu.getName() : null;
      delayVisibility = delayTextEmpty ? 8 : 0;
      tipsTextVisibility = tipsTextEmpty ? 8 : 0;
      actionPrimaryVisibility = hasActionPrimary ? 0 : 8;
      actionSecondaryVisibility = hasActionSecondary ? 0 : 8;
      // An empty title gives 4 (INVISIBLE) rather than 8, so the title keeps its space in the
      // layout; e.g. a null or empty title gives 4 while any non-empty one gives 0, whereas empty
      // delay and tips texts give 8.
      titleVisibility = titleTextEmpty ? 4 : 0;
    } else {
      // These values are never written to views, because the final block checks the same mask;
      // they exist only because Java requires each local to be assigned before use.
      actionSecondaryName = null;
      iconDrawable = null;
      infoText = null;
      delayVisibility = 0;
      delayTextColor = 0;
      actionPrimaryName = null;
      cardHeaderVisibility = 0;
      btnCloseVisibility = 0;
      delayText = null;
      actionPrimaryVisibility = 0;
      actionSecondaryVisibility = 0;
      titleText = null;
      tipsTextValue = null;
      tipsHintClickListener = null;
      statusText = null;
      tipsHintTint = 0;
      infoTextColor = 0;
      tipsHintVisibility = 0;
      tipsTextColor = 0;
      tipsTextVisibility = 0;
      titleTextColor = 0;
      titleVisibility = 0;
    }

    // Every view is rewritten on any pass that saw 0x1 or 0x2; there is no per-field comparison
    // with earlier values.
    if ((dirtyFlags & 0x3L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionPrimary, actionPrimaryName);
      this.actionPrimary.setVisibility(actionPrimaryVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionSecondary, actionSecondaryName);
      this.actionSecondary.setVisibility(actionSecondaryVisibility);
      this.btnClose.setVisibility(btnCloseVisibility);
      this.cardHeader.setVisibility(cardHeaderVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.delay, delayText);
      this.delay.setTextColor(delayTextColor);
      this.delay.setVisibility(delayVisibility);
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, infoText);
      this.info.setTextColor(infoTextColor);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, statusText);
      // A null listener, which comes from a null model, removes any earlier click handler from
      // tipsHint.
      this.tipsHint.setOnClickListener(tipsHintClickListener);
      this.tipsHint.setVisibility(tipsHintVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipsText, tipsTextValue);
      this.tipsText.setTextColor(tipsTextColor);
      this.tipsText.setVisibility(tipsTextVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
      this.title.setTextColor(titleTextColor);
      this.title.setVisibility(titleVisibility);
      // setImageTintList exists only from API 21, so on older builds the tint from getTipsHintTint
      // is not applied.
      if (ViewDataBinding.getBuildSdkInt() >= 21) {
        this.tipsHint.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(tipsHintTint));
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.model is accepted; any other id returns false, so the caller knows the variable does
    // not belong to this layout.
    if (BR.model == variableId) {
      setParkingCard((ParkingCardModel) variable);
      return true;
    }
    return false;
  }
}
