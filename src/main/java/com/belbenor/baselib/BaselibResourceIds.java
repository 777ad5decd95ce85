/*
 * Holds three fixed integer resource ids as compile-time constants for use elsewhere.
 */
package com.belbenor.baselib;

public final class BaselibResourceIds {
  public static final int shareSubject = 2131623963;

  public static final int shareChooserTitle = 2131623968;

  public static final int sdkAppName = 2131623969;
}
