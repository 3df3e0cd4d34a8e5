package colorres;

import com.belberio.evrotix.R;

/**
 * 颜色资源ID
 */
public final class ColorRes {
    public static int statusCancel = R.color.decorate_status_cancel;
    public static int statusDefault = R.color.decorate_status_default;
    public static int statusRejected = R.color.decorate_status_rejected;
    public static int traceFirst = R.color.decorate_trace_first;
    public static int traceOther = R.color.decorate_trace_other;
}
