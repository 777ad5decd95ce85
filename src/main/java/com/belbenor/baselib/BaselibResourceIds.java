package com.belbenor.baselib;

public final class BaselibResourceIds {
  /**
   * Literal string resource IDs; they do not follow regenerated R values.
   */
  public static final int firstStringId = 2131623963;

  public static final int secondStringId = 2131623968;

  public static final int thirdStringId = 2131623969;
}
