package app.resources;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ColorRes {
    public static int colorC1 = R.color.colorC1;
    public static int colorC10 = R.color.colorC10;
    public static int colorC11 = R.color.colorC11;
    public static int colorC12 = R.color.colorC12;
    public static int colorC13 = R.color.colorC13;
    public static int colorC14 = R.color.colorC14;
    public static int colorC15 = R.color.colorC15;
    public static int colorC16 = R.color.colorC16;
    public static int colorC17 = R.color.colorC17;
    public static int colorC18 = R.color.colorC18;
    public static int colorC19 = R.color.colorC19;
    public static int colorC2 = R.color.colorC2;
    public static int colorC20 = R.color.colorC20;
    public static int colorC21 = R.color.colorC21;
    public static int colorC22 = R.color.colorC22;
    public static int colorC23 = R.color.colorC23;
    public static int colorC24 = R.color.colorC24;
    public static int colorC25 = R.color.colorC25;
    public static int colorC26 = R.color.colorC26;
    public static int colorC27 = R.color.colorC27;
    public static int colorC28 = R.color.colorC28;
    public static int colorC29 = R.color.colorC29;
    public static int colorC3 = R.color.colorC3;
    public static int colorC30 = R.color.colorC30;
    public static int colorC31 = R.color.colorC31;
    public static int colorC32 = R.color.colorC32;
    public static int colorC33 = R.color.colorC33;
    public static int colorC34 = R.color.colorC34;
    public static int colorC35 = R.color.colorC35;
    public static int colorC36 = R.color.colorC36;
    public static int colorC37 = R.color.colorC37;
    public static int colorC38 = R.color.colorC38;
    public static int colorC39 = R.color.colorC39;
    public static int colorC4 = R.color.colorC4;
    public static int colorC40 = R.color.colorC40;
    public static int colorC41 = R.color.colorC41;
    public static int colorC42 = R.color.colorC42;
    public static int colorC43 = R.color.colorC43;
    public static int colorC44 = R.color.colorC44;
    public static int colorC45 = R.color.colorC45;
    public static int colorC5 = R.color.colorC5;
    public static int colorC6 = R.color.colorC6;
    public static int colorC7 = R.color.colorC7;
    public static int colorC8 = R.color.colorC8;
    public static int colorC9 = R.color.colorC9;
    public static int linkColor = R.color.linkColor;
}
