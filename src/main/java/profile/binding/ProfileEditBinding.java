/*
 * Holds the profileEdit layout's root LinearLayout, its toolbar, texts, two input fields, save
 * button and a nested SettingsOptionsBinding. There is no bind method. The private constructor
 * looks each view up with findViewById as it builds, so inflate is the only entry.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

/** Views of the invite-household form (layout profile_edit); titleBar is its identity and dates part. */
public final class ProfileEditBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView tvTips;
    public final TextView titleText;
    public final EditText etPhone;
    public final EditText etName;
    public final SettingsOptionsBinding titleBar;
    public final Button saveButton;

    /**
     * root must be this layout's own root, because it is cast to LinearLayout. The view under
     * titleBar is handed to SettingsOptionsBinding.bind.
     */
    private ProfileEditBinding(View root) {
        rootView = (LinearLayout) root;
        toolbar = root.findViewById(ProfileIdRes.toolbar);
        tvTips = root.findViewById(ProfileIdRes.tvTips);
        titleText = root.findViewById(ProfileIdRes.titleText);
        etPhone = root.findViewById(ProfileIdRes.etPhone);
        etName = root.findViewById(ProfileIdRes.etName);
        titleBar = SettingsOptionsBinding.bind(root.findViewById(ProfileIdRes.titleBar));
        saveButton = root.findViewById(ProfileIdRes.saveButton);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to inflate, which then returns parent instead of the new
        // view. So the constructor takes parent's last child, which is the view just added, and
        // that path needs a non-null parent.
        View root = inflater.inflate(ProfileLayoutIds.profileEdit, parent, attachToParent);
        return new ProfileEditBinding(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root);
    }
}
