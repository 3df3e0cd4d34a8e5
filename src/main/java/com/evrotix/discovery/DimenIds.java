package com.evrotix.discovery;

/**
 * 维度ID
 */
public final class DimenIds {
    /**
     * Not final, so callers read the current value rather than an inlined copy.
     */
    public static int dimenSmall = 2131099903;

    public static int dimenLarge = 2131099904;
}
