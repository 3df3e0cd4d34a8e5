package stringres;

import com.belberio.evrotix.R;

/**
 * 字符串资源ID
 */
public final class StringIds {
    public static int statusDraft = R.string.decorate_status_draft;
    public static int statusRejected = R.string.decorate_status_rejected;
}
