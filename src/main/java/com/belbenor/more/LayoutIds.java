package com.belbenor.more;

/**
 * Compile-time constants, copied into every class that reads them.
 */
public final class LayoutIds {
    public static final int toolbarBackground = 2131558409;
    public static final int defaultAvatar = 2131558426;
    public static final int loggedOutAvatar = 2131558438;
}
