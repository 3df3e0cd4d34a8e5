package app.decorate.resources;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class LayoutIds {
    public static int basicInfoItem = R.layout.basic_info_item;
    public static int contentItem = R.layout.content_item;
    public static int contentListItem = R.layout.content_list_item;
    public static int decorateCardItem = R.layout.decorate_card_item;
    public static int traceInfoItem = R.layout.trace_info_item;
    public static int traceRecordItem = R.layout.trace_record_item;
}
