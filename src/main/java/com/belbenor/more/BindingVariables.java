/*
 * Variable ids matched by the bindings' setVariable; ALL, zero, marks a whole-object change.
 */
package com.belbenor.more;

public class BindingVariables {
    public static final int ALL = 0;
    public static final int toolBarViewModelId = 5;
    public static final int toolBarViewModelKey = 6;
    public static final int viewModelId = 7;
}
