/*
 * Holds one fixed integer layout resource id as a compile-time constant.
 */
package com.belbenor.baselib;

public final class BaselibLayoutIds {
  public static final int sdkIcon = 2131558415;
}
