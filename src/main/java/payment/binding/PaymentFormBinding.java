/*
 * Binds the payment form layout: a confirm button, top and bottom sections, an amount field, an
 * icon, three radio buttons, a RadioGroup, nine text labels and a divider. inflate builds the
 * layout and passes its root to bind, which looks the nineteen children up one at a time in a
 * fixed order. Only when all of them are found does bind call the constructor. At the first one
 * missing it stops and throws NullPointerException carrying that view's resource name.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentResourceIds;

/**
 * All fields are final and set once in the constructor; bind passes it only views it has already
 * checked for null.
 */
public final class PaymentFormBinding implements androidx.viewbinding.ViewBinding {
    public final EditText amountEdit;
    public final Button confirmButton;
    /**
     * Held as a plain View, so its lookup needs no cast and a view of any class with that id is
     * accepted.
     */
    public final View divider;
    public final ImageView iconImage;
    public final ConstraintLayout layoutBottom;
    public final ConstraintLayout layoutTop;
    public final TextView labelAmount;
    public final TextView labelCode;
    public final TextView labelDate;
    public final TextView labelFee;
    public final TextView labelName;
    public final TextView labelNote;
    public final TextView labelNumber;
    public final TextView labelStatus;
    public final TextView labelType;
    /**
     * The radio buttons and paymentGroup are each looked up from the root, so bind does not check
     * that the buttons sit inside the group.
     */
    public final RadioButton radioCard;
    public final RadioButton radioCash;
    public final RadioGroup paymentGroup;
    public final RadioButton radioTransfer;
    /**
     * The view handed to bind, cast to ConstraintLayout; getRoot() returns it.
     */
    public final ConstraintLayout rootView;

    /**
     * Parameters follow the order of the lookups in bind, rootView first, not the order of the
     * field declarations. A new view must go at the same place in both lists to keep the call in
     * bind lined up.
     */
    public PaymentFormBinding(ConstraintLayout rootView, Button confirmButton, ConstraintLayout layoutTop, ConstraintLayout layoutBottom, EditText amountEdit, ImageView iconImage, RadioButton radioCash, RadioButton radioCard, RadioButton radioTransfer, RadioGroup paymentGroup, TextView labelAmount, TextView labelDate, TextView labelNumber, TextView labelName, TextView labelCode, TextView labelType, TextView labelStatus, TextView labelNote, TextView labelFee, View divider) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.amountEdit = amountEdit;
        this.iconImage = iconImage;
        this.radioCash = radioCash;
        this.radioCard = radioCard;
        this.radioTransfer = radioTransfer;
        this.paymentGroup = paymentGroup;
        this.labelAmount = labelAmount;
        this.labelDate = labelDate;
        this.labelNumber = labelNumber;
        this.labelName = labelName;
        this.labelCode = labelCode;
        this.labelType = labelType;
        this.labelStatus = labelStatus;
        this.labelNote = labelNote;
        this.labelFee = labelFee;
        this.divider = divider;
    }

    /**
     * Creates a detached form with no parent, so the root gets no layout params from a parent.
     */
    public static PaymentFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaymentFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // still using the parent for layout params; addView then attaches it, so bind always
        // receives the form's root.
        View root = inflater.inflate(PaymentLayoutIds.paymentForm, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PaymentFormBinding bind(View rootView) {
        // id always holds the id of the check in progress; each failed branch below overwrites it
        // with that check's id, so the throw at the end names the first view not found.
        int id = PaymentResourceIds.confirmButton;
        // findChildViewById searches the views below the root and returns null when none has the
        // id; a view found with the wrong class fails the cast with ClassCastException instead.
        Button confirmButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (confirmButton != null) {
            int id2 = PaymentResourceIds.layoutTop;
            ConstraintLayout layoutTop = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id2);
            if (layoutTop != null) {
                int id3 = PaymentResourceIds.layoutBottom;
                ConstraintLayout layoutBottom = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id3);
                if (layoutBottom != null) {
                    int id4 = PaymentResourceIds.amountEdit;
                    EditText amountEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id4);
                    if (amountEdit != null) {
                        int id5 = PaymentResourceIds.iconImage;
                        ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id5);
                        if (iconImage != null) {
                            int id6 = PaymentResourceIds.radioCash;
                            // The three radio buttons are checked before their group: cash, card,
                            // then transfer.
                            RadioButton radioCash = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id6);
                            if (radioCash != null) {
                                int id7 = PaymentResourceIds.radioCard;
                                RadioButton radioCard = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id7);
                                if (radioCard != null) {
                                    int id8 = PaymentResourceIds.radioTransfer;
                                    RadioButton radioTransfer = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id8);
                                    if (radioTransfer != null) {
                                        int id9 = PaymentResourceIds.paymentGroup;
                                        // The RadioGroup is checked after all three buttons, so a
                                        // missing group is reported only when the buttons exist.
                                        RadioGroup paymentGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id9);
                                        if (paymentGroup != null) {
                                            int id10 = PaymentResourceIds.labelAmount;
                                            // The nine labels follow in the same order as the
                                            // constructor's TextView parameters, amount first and
                                            // fee last.
                                            TextView labelAmount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id10);
                                            if (labelAmount != null) {
                                                int id11 = PaymentResourceIds.labelDate;
                                                TextView labelDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id11);
                                                if (labelDate != null) {
                                                    int id12 = PaymentResourceIds.labelNumber;
                                                    TextView labelNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id12);
                                                    if (labelNumber != null) {
                                                        int id13 = PaymentResourceIds.labelName;
                                                        TextView labelName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id13);
                                                        if (labelName != null) {
                                                            int id14 = PaymentResourceIds.labelCode;
                                                            TextView labelCode = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id14);
                                                            if (labelCode != null) {
                                                                int id15 = PaymentResourceIds.labelType;
                                                                TextView labelType = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id15);
                                                                if (labelType != null) {
                                                                    int id16 = PaymentResourceIds.labelStatus;
                                                                    TextView labelStatus = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id16);
                                                                    if (labelStatus != null) {
                                                                        int id17 = PaymentResourceIds.labelNote;
                                                                        TextView labelNote = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id17);
                                                                        if (labelNote != null) {
                                                                            int id18 = PaymentResourceIds.labelFee;
                                                                            TextView labelFee = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id18);
                                                                            if (labelFee != null) {
                                                                                int id19 = PaymentResourceIds.divider;
                                                                                View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id19);
                                                                                if (divider != null) {
                                                                                    // Reached only when all nineteen lookups returned
                                                                                    // non-null; the root is cast to ConstraintLayout
                                                                                    // only here, so a wrong root type surfaces as
                                                                                    // ClassCastException after every child was found.
                                                                                    return new PaymentFormBinding((ConstraintLayout) rootView, confirmButton, layoutTop, layoutBottom, amountEdit, iconImage, radioCash, radioCard, radioTransfer, paymentGroup, labelAmount, labelDate, labelNumber, labelName, labelCode, labelType, labelStatus, labelNote, labelFee, divider);
                                                                                }
                                                                                // From here outward, each else stores the id of the
                                                                                // check that failed. Example: if labelCode is
                                                                                // missing, the checks through labelName pass, id
                                                                                // becomes id14, and the message names labelCode.
                                                                                id = id19;
                                                                            } else {
                                                                                id = id18;
                                                                            }
                                                                        } else {
                                                                            id = id17;
                                                                        }
                                                                    } else {
                                                                        id = id16;
                                                                    }
                                                                } else {
                                                                    id = id15;
                                                                }
                                                            } else {
                                                                id = id14;
                                                            }
                                                        } else {
                                                            id = id13;
                                                        }
                                                    } else {
                                                        id = id12;
                                                    }
                                                } else {
                                                    id = id11;
                                                }
                                            } else {
                                                id = id10;
                                            }
                                        } else {
                                            id = id9;
                                        }
                                    } else {
                                        id = id8;
                                    }
                                } else {
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                // If only layoutTop is missing, id becomes id2; if confirmButton is missing, no
                // branch runs and id keeps its first value.
                id = id2;
            }
        }
        // getResourceName turns the numeric id into the package:type/entry name shown in the
        // message, for whichever of the nineteen checks failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same root view that bind was given.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
