package homeres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ResourceIds {
    public static int radioOption1 = R.id.radioFirst;
    public static int radioOption2 = R.id.radioSecond;
    public static int radioOption3 = R.id.radioThird;
    public static int radioOption4 = R.id.radioFourth;
}
