package app.decorate.resources;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ResourceIds {
    public static int communityName = R.id.communityName;
    public static int content = R.id.content;
    public static int houseInfo = R.id.houseInfo;
    public static int recyclerView = R.id.recyclerView;
    public static int status = R.id.status;
    public static int statusTag = R.id.statusTag;
    public static int title = R.id.title;
    public static int traceAction = R.id.traceAction;
    public static int traceCheck = R.id.traceCheck;
    public static int traceLineBottom = R.id.traceLineBottom;
    public static int traceLineTop = R.id.traceLineTop;
    public static int traceMore = R.id.traceMore;
    public static int traceName = R.id.traceName;
    public static int traceTime = R.id.traceTime;
}
