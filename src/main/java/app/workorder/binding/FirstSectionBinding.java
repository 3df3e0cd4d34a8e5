/*
 * Wraps an already inflated LinearLayout and looks up each of the order's detail views once by id,
 * so callers read them as fields instead of repeating findViewById.
 */
package app.workorder.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belberio.evrotix.work_order.R;
import com.belberio.lib.common.view.audioRecord.view.RecordAudioPlayView;

/**
 * Binds work_order_first_section: the order's voice note, content, amount, address, time, remark,
 * id and images on the details page.
 */
public final class FirstSectionBinding implements ViewBinding {
    /**
     * Public, so callers can reach the root either through this field or through getRoot.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final RecordAudioPlayView audioPlayView;
    @NonNull public final TextView textContent;
    @NonNull public final TextView amountLabel;
    @NonNull public final TextView amountText;
    @NonNull public final TextView addressLabel;
    @NonNull public final TextView assetTitleText;
    @NonNull public final TextView timeText;
    @NonNull public final TextView remarkLabel;
    @NonNull public final TextView remarkText;
    @NonNull public final TextView workOrderIdText;
    @NonNull public final RecyclerView imageList;

    /**
     * Each lookup searches the whole subtree of the root. An id missing from the layout leaves its
     * field null, with no error raised at bind time; the failure shows only when that field is
     * first used.
     */
    private FirstSectionBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        audioPlayView = rootView.findViewById(R.id.audio_play_view);
        textContent = rootView.findViewById(R.id.text_content);
        amountLabel = rootView.findViewById(R.id.amount_label);
        amountText = rootView.findViewById(R.id.amount_text);
        addressLabel = rootView.findViewById(R.id.address_label);
        assetTitleText = rootView.findViewById(R.id.asset_title_text);
        timeText = rootView.findViewById(R.id.time_text);
        remarkLabel = rootView.findViewById(R.id.remark_label);
        remarkText = rootView.findViewById(R.id.remark_text);
        workOrderIdText = rootView.findViewById(R.id.work_order_id_text);
        imageList = rootView.findViewById(R.id.image_list);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FirstSectionBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException unless the given view is a LinearLayout, so bind only
        // the root of work_order_first_section, not one of its children.
        return new FirstSectionBinding((LinearLayout) rootView);
    }
}
