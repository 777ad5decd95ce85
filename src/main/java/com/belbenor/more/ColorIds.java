/*
 * Holds one integer id as a public compile-time constant.
 */
package com.belbenor.more;

public final class ColorIds {
    public static final int toolbarColor = 2131099861;
}
