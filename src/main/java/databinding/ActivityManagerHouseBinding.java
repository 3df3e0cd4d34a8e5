/*
 * Inflates activity_manager_house and splits it into the house list plus two holders, Header and
 * Bottom, each built from its own included view. Lookups for the holders' views run inside that
 * included view, so an id in them only has to be unique within its include. Resources come from
 * com.evrotix.profile.R.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrotix.profile.R;

/**
 * The house-manager screen (activity_manager_house): the header (back, title, 添加房屋), the house list and the
 * bottom button.
 */
public final class ActivityManagerHouseBinding implements ViewBinding {
    public final LinearLayout root;
    public final Header includeHeadview;
    public final RecyclerView rvHouse;
    public final Bottom includeBottom;

    private ActivityManagerHouseBinding(View root) {
        this.root = (LinearLayout) root;
        // If include_headview is not found, findViewById returns null and the Header constructor
        // throws NullPointerException; include_bottom behaves the same for Bottom.
        includeHeadview = new Header(root.findViewById(R.id.include_headview));
        rvHouse = root.findViewById(R.id.rv_house);
        includeBottom = new Bottom(root.findViewById(R.id.include_bottom));
    }

    public static ActivityManagerHouseBinding inflate(LayoutInflater inflater) {
        return new ActivityManagerHouseBinding(inflater.inflate(R.layout.activity_manager_house, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** The header: back, title and its action button. */
    public static final class Header {
        public final ImageView ivBack;
        public final TextView tvTitle;
        public final Button btnAddHouse;

        /**
         * The view passed in is the included header, so these three ids are searched only under
         * it.
         */
        Header(View view) {
            ivBack = view.findViewById(R.id.iv_back);
            tvTitle = view.findViewById(R.id.tv_title);
            btnAddHouse = view.findViewById(R.id.btn_add_house);
        }
    }

    /** The bottom bar's button. */
    public static final class Bottom {
        public final Button btnBottom;

        Bottom(View view) {
            btnBottom = view.findViewById(R.id.btn_bottom);
        }
    }
}
