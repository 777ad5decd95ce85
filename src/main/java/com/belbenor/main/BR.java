/*
 * Integer keys for the data-binding variables; each variable name has its own id, which a binding
 * and the code setting its variables must share.
 */
package com.belbenor.main;

/**
 * Binding variable ids of the main module's layouts; 0 stands for every property.
 */
public class BR {
    public static final int _all = 0;
    public static final int bottomEditModel = 1;
    public static final int click = 2;
    public static final int editBarModel = 3;
    public static final int homeTitleModel = 4;
    public static final int homeTitleViewModel = 8;
    public static final int mainViewModel = 9;
    public static final int toolBarModel = 10;
    public static final int viewModel = 7;
}
