package com.evrotix.profile;

/**
 * String ids kept as public non-final statics. They are read at each use, never inlined, and
 * cannot be switch case labels.
 */
public final class ProfileStringRes {

    /**
     * The values ascend in declaration order and none repeats within this class. Any code may
     * reassign one at run time, and copies taken earlier keep the old value.
     */
    public static int stringLowerA = 2131886108;
    public static int stringLowerB = 2131886109;
    public static int stringLowerC = 2131886314;
    public static int stringLowerD = 2131886332;
    public static int stringLowerE = 2131886370;
    public static int stringLowerF = 2131886392;
    public static int stringLowerG = 2131886394;
    public static int stringLowerH = 2131886397;
    public static int stringLowerI = 2131886439;
    public static int stringLowerJ = 2131886440;
    public static int stringLowerK = 2131886441;
    public static int stringLowerL = 2131886442;
    public static int stringLowerM = 2131886444;
    public static int stringLowerN = 2131886454;
    public static int stringLowerO = 2131886455;
    public static int stringLowerP = 2131886456;
    public static int stringLowerQ = 2131886457;
    public static int stringLowerR = 2131886516;
    public static int stringLowerS = 2131886599;
    public static int stringLowerT = 2131886606;
    public static int stringLowerU = 2131886636;
    public static int stringLowerV = 2131886639;
    public static int stringLowerW = 2131886717;
    public static int stringLowerX = 2131886718;
    public static int stringLowerY = 2131886720;
    public static int stringLowerZ = 2131886734;
    public static int stringUpperA = 2131886736;
    public static int stringUpperB = 2131886737;
    public static int stringUpperC = 2131886738;
    public static int stringUpperD = 2131886747;
    public static int stringUpperE = 2131886748;
    public static int stringUpperF = 2131886749;
    public static int stringUpperG = 2131886752;
    public static int stringUpperH = 2131886753;
    public static int stringUpperI = 2131886768;
    public static int stringUpperJ = 2131886771;
    public static int stringUpperK = 2131886774;
    public static int stringUpperL = 2131886776;
    public static int stringUpperM = 2131886777;
    public static int stringUpperN = 2131886778;
    public static int stringUpperO = 2131886839;
    public static int stringUpperP = 2131886896;
    public static int stringUpperQ = 2131886899;
    public static int stringUpperR = 2131887011;
    public static int stringUpperS = 2131887014;
    public static int stringUpperT = 2131887016;
    public static int stringUpperU = 2131887036;
    public static int stringUpperV = 2131887048;
    public static int stringUpperW = 2131887049;
    public static int stringUpperX = 2131887083;
    public static int stringUpperY = 2131887134;
    public static int stringUpperZ = 2131887162;
    public static int stringLowerA0 = 2131887191;
    public static int stringLowerB0 = 2131887192;
    public static int stringLowerC0 = 2131887193;
    public static int stringLowerD0 = 2131887194;
    public static int stringLowerE0 = 2131887195;
    public static int stringLowerF0 = 2131887282;
    public static int stringLowerG0 = 2131887425;
    public static int stringLowerH0 = 2131887427;
    public static int stringLowerI0 = 2131887468;
    public static int stringLowerJ0 = 2131887474;
    public static int stringLowerK0 = 2131887522;
    public static int stringLowerL0 = 2131887523;
    public static int stringLowerM0 = 2131887536;
    public static int stringLowerN0 = 2131887540;
    public static int stringLowerO0 = 2131887541;
    public static int stringLowerP0 = 2131887542;
    public static int stringLowerQ0 = 2131887543;
    public static int stringLowerR0 = 2131887544;
    public static int stringLowerS0 = 2131887545;
    public static int stringLowerT0 = 2131887554;
    public static int stringLowerU0 = 2131887565;
    public static int stringLowerV0 = 2131887583;
    public static int stringLowerW0 = 2131887587;
    public static int stringLowerX0 = 2131887637;
}
