/*
 * Inflates the phone-type sheet with no parent, casts its root to LinearLayout and finds the list
 * and close button with findViewById. There is no null check, so a missing id leaves that field
 * null instead of throwing. The constructor is private, so inflate is the only way to get a
 * binding.
 */
package dialogbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

/** Views of the phone-type sheet (layout profile_phone_type): the types and a close button. */
public final class DialogPhoneTypeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final View closeButton;

    private DialogPhoneTypeBinding(View root) {
        rootView = (LinearLayout) root;
        recyclerView = root.findViewById(ProfileIdRes.recyclerView);
        closeButton = root.findViewById(ProfileIdRes.closeButton);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPhoneTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return new DialogPhoneTypeBinding(inflater.inflate(ProfileLayoutIds.phoneType, null, false));
    }
}
