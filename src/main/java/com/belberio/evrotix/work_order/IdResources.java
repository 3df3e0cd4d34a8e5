package com.belberio.evrotix.work_order;

/**
 * 对 id 资源的静态映射
 */
public final class IdResources {
    /**
     * Each name ends in its value written in hex, e.g. 0x7f0a01f9 = 2131362297. Android resource
     * ids pack a package byte (0x7f), a type byte and a 16-bit entry index. Every field here
     * shares 0x7f0a, so they differ only in the last four hex digits. The fields are not in
     * numeric order, and order has no effect because each is read by name. They are also not
     * final, so they are not compile-time constants. Callers read the field at run time instead of
     * copying the number in, and any code can reassign it.
     */
    public static int id_7f0a01f9 = 2131362297;
    public static int id_7f0a0717 = 2131363607;
    public static int id_7f0a0980 = 2131364224;
    public static int id_7f0a0207 = 2131362311;
    public static int id_7f0a0719 = 2131363609;
    public static int id_7f0a0981 = 2131364225;
    public static int id_7f0a022e = 2131362350;
    public static int id_7f0a072b = 2131363627;
    public static int id_7f0a0982 = 2131364226;
    public static int id_7f0a022f = 2131362351;
    public static int id_7f0a0751 = 2131363665;
    public static int id_7f0a0983 = 2131364227;
    public static int id_7f0a0230 = 2131362352;
    public static int id_7f0a0752 = 2131363666;
    public static int id_7f0a0984 = 2131364228;
    public static int id_7f0a0279 = 2131362425;
    public static int id_7f0a0754 = 2131363668;
    public static int id_7f0a0985 = 2131364229;
    public static int id_7f0a02db = 2131362523;
    public static int id_7f0a0758 = 2131363672;
    public static int id_7f0a0986 = 2131364230;
    public static int id_7f0a031a = 2131362586;
    public static int id_7f0a0759 = 2131363673;
    public static int id_7f0a0987 = 2131364231;
    public static int id_7f0a035a = 2131362650;
    public static int id_7f0a075a = 2131363674;
    public static int id_7f0a0389 = 2131362697;
    public static int id_7f0a075b = 2131363675;
    public static int id_7f0a039b = 2131362715;
    public static int id_7f0a075c = 2131363676;
    public static int id_7f0a039c = 2131362716;
    public static int id_7f0a075d = 2131363677;
    public static int id_7f0a039d = 2131362717;
    public static int id_7f0a076f = 2131363695;
    public static int id_7f0a03c9 = 2131362761;
    public static int id_7f0a077c = 2131363708;
    public static int id_7f0a040b = 2131362827;
    public static int id_7f0a0791 = 2131363729;
    public static int id_7f0a04f9 = 2131363065;
    public static int id_7f0a07d9 = 2131363801;
    public static int id_7f0a04ff = 2131363071;
    public static int id_7f0a0911 = 2131364113;
    public static int id_7f0a053d = 2131363133;
    public static int id_7f0a092d = 2131364141;
    public static int id_7f0a053f = 2131363135;
    public static int id_7f0a0938 = 2131364152;
    public static int id_7f0a0555 = 2131363157;
    public static int id_7f0a093a = 2131364154;
    public static int id_7f0a055d = 2131363165;
    public static int id_7f0a0959 = 2131364185;
    public static int id_7f0a055e = 2131363166;
    public static int id_7f0a095b = 2131364187;
    public static int id_7f0a055f = 2131363167;
    public static int id_7f0a095c = 2131364188;
    public static int id_7f0a0560 = 2131363168;
    public static int id_7f0a095d = 2131364189;
    public static int id_7f0a0564 = 2131363172;
    public static int id_7f0a095e = 2131364190;
    public static int id_7f0a0565 = 2131363173;
    public static int id_7f0a095f = 2131364191;
    /**
     * This is the lowest entry index in the class, 0x0068 (2131361896). The highest is 0x0987 in
     * id_7f0a0987 (2131364231).
     */
    public static int id_7f0a0068 = 2131361896;
    public static int id_7f0a0566 = 2131363174;
    public static int id_7f0a0960 = 2131364192;
    public static int id_7f0a0069 = 2131361897;
    public static int id_7f0a0567 = 2131363175;
    public static int id_7f0a0961 = 2131364193;
    public static int id_7f0a006a = 2131361898;
    public static int id_7f0a0568 = 2131363176;
    public static int id_7f0a0964 = 2131364196;
    public static int id_7f0a007f = 2131361919;
    public static int id_7f0a056c = 2131363180;
    public static int id_7f0a0966 = 2131364198;
    public static int id_7f0a0081 = 2131361921;
    public static int id_7f0a0571 = 2131363185;
    public static int id_7f0a0969 = 2131364201;
    public static int id_7f0a0082 = 2131361922;
    public static int id_7f0a0572 = 2131363186;
    public static int id_7f0a096a = 2131364202;
    public static int id_7f0a0092 = 2131361938;
    public static int id_7f0a0573 = 2131363187;
    public static int id_7f0a096b = 2131364203;
    public static int id_7f0a00a5 = 2131361957;
    public static int id_7f0a058e = 2131363214;
    public static int id_7f0a096c = 2131364204;
    public static int id_7f0a00a6 = 2131361958;
    public static int id_7f0a058f = 2131363215;
    public static int id_7f0a096d = 2131364205;
    public static int id_7f0a00a7 = 2131361959;
    public static int id_7f0a0597 = 2131363223;
    public static int id_7f0a096e = 2131364206;
    public static int id_7f0a00c9 = 2131361993;
    public static int id_7f0a05ba = 2131363258;
    public static int id_7f0a096f = 2131364207;
    public static int id_7f0a00ce = 2131361998;
    public static int id_7f0a05bc = 2131363260;
    public static int id_7f0a0970 = 2131364208;
    public static int id_7f0a00dd = 2131362013;
    public static int id_7f0a05bf = 2131363263;
    public static int id_7f0a0971 = 2131364209;
    public static int id_7f0a00e4 = 2131362020;
    public static int id_7f0a05c1 = 2131363265;
    public static int id_7f0a0972 = 2131364210;
    public static int id_7f0a00e9 = 2131362025;
    public static int id_7f0a05c2 = 2131363266;
    public static int id_7f0a0973 = 2131364211;
    public static int id_7f0a0106 = 2131362054;
    public static int id_7f0a05c3 = 2131363267;
    public static int id_7f0a0974 = 2131364212;
    public static int id_7f0a0109 = 2131362057;
    public static int id_7f0a05cb = 2131363275;
    public static int id_7f0a0975 = 2131364213;
    public static int id_7f0a011f = 2131362079;
    public static int id_7f0a05cd = 2131363277;
    public static int id_7f0a0977 = 2131364215;
    public static int id_7f0a0120 = 2131362080;
    public static int id_7f0a0649 = 2131363401;
    public static int id_7f0a0978 = 2131364216;
    public static int id_7f0a0121 = 2131362081;
    public static int id_7f0a064b = 2131363403;
    public static int id_7f0a0979 = 2131364217;
    public static int id_7f0a0122 = 2131362082;
    public static int id_7f0a06e5 = 2131363557;
    public static int id_7f0a097a = 2131364218;
    public static int id_7f0a0123 = 2131362083;
    public static int id_7f0a0703 = 2131363587;
    public static int id_7f0a097b = 2131364219;
    public static int id_7f0a0124 = 2131362084;
    public static int id_7f0a070b = 2131363595;
    public static int id_7f0a097c = 2131364220;
    public static int id_7f0a0155 = 2131362133;
    public static int id_7f0a070c = 2131363596;
    public static int id_7f0a097d = 2131364221;
    public static int id_7f0a01b6 = 2131362230;
    public static int id_7f0a0711 = 2131363601;
    public static int id_7f0a097e = 2131364222;
    public static int id_7f0a01ee = 2131362286;
    public static int id_7f0a0716 = 2131363606;
    public static int id_7f0a097f = 2131364223;

}
