package com.evrotix.profile;

/**
 * Layout ids held as mutable statics in ascending order with no repeats. Five of them are read by
 * DataBinderMapperImpl during its static initialisation, and it keeps its own copies from then on.
 */
public final class ProfileLayoutIds {

    public static int layoutLowerA = 2131558428;
    public static int layoutLowerB = 2131558454;
    public static int layoutLowerC = 2131558458;
    public static int layoutLowerD = 2131558459;
    public static int layoutLowerE = 2131558461;
    public static int layoutLowerF = 2131558462;
    public static int layoutLowerG = 2131558463;
    public static int layoutLowerH = 2131558472;
    public static int layoutLowerI = 2131558473;
    public static int layoutLowerJ = 2131558487;
    public static int layoutLowerK = 2131558488;
    /**
     * Keyed to the my-parking-space binding in DataBinderMapperImpl. Changing this value after
     * that class loads leaves both of its tables on the old number.
     */
    public static int layoutLowerL = 2131558489;
    public static int layoutLowerM = 2131558492;
    public static int layoutLowerN = 2131558493;
    public static int layoutLowerO = 2131558495;
    public static int layoutLowerP = 2131558497;
    public static int layoutLowerQ = 2131558515;
    public static int layoutLowerR = 2131558516;
    public static int layoutLowerS = 2131558523;
    /**
     * Keyed to the star-detail binding in DataBinderMapperImpl; it is copied at that class's
     * initialisation.
     */
    public static int layoutLowerT = 2131558525;
    public static int layoutLowerU = 2131558546;
    public static int layoutLowerV = 2131558624;
    public static int layoutLowerW = 2131558658;
    public static int layoutLowerX = 2131558662;
    public static int layoutLowerY = 2131558678;
    /**
     * Keyed to the fragment_profile2 binding in DataBinderMapperImpl.
     */
    public static int layoutLowerZ = 2131558705;
    public static int layoutUpperA = 2131558722;
    public static int layoutUpperB = 2131558729;
    public static int layoutUpperC = 2131558797;
    public static int layoutUpperD = 2131558847;
    public static int layoutUpperE = 2131558848;
    public static int layoutUpperF = 2131558871;
    public static int layoutUpperG = 2131558877;
    public static int layoutUpperH = 2131558878;
    /**
     * This and the next field are keyed to the two menu item bindings in DataBinderMapperImpl.
     */
    public static int layoutUpperI = 2131558879;
    public static int layoutUpperJ = 2131558880;
    public static int layoutUpperK = 2131558891;
    public static int layoutUpperL = 2131558892;
    public static int layoutUpperM = 2131558893;
    public static int layoutUpperN = 2131558903;
    public static int layoutUpperO = 2131559007;
    public static int layoutUpperP = 2131559008;
    public static int layoutUpperQ = 2131559026;
    public static int layoutUpperR = 2131559027;
    public static int layoutUpperS = 2131559028;
    public static int layoutUpperT = 2131559029;
    public static int layoutUpperU = 2131559071;
    public static int progressState = R.layout.progress_state;
}
