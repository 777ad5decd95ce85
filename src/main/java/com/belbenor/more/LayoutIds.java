package com.belbenor.more;

/**
 * Compile-time constants, copied into every class that reads them.
 */
public final class LayoutIds {
    public static final int layoutIdFirst = 2131558409;
    public static final int layoutIdSecond = 2131558426;
    public static final int layoutIdThird = 2131558438;
}
