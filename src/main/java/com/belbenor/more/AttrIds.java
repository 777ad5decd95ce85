/*
 * Two public integer constants; the class only holds these fixed ids.
 */
package com.belbenor.more;

public final class AttrIds {
    public static final int attrIdFirst = 2130772003;
    public static final int attrIdSecond = 2130772006;
}
