/*
 * Holds custom permission name strings under a nested permission class, so code can refer to them
 * as Manifest.permission constants.
 */
package com.belvalix.mobile.module.app;

public final class Manifest {

  /**
   * Each constant is a fully qualified permission name built on the same package prefix.
   */
  public static final class permission {
    public static final String C2D_MESSAGE = "com.belvalix.mobile.smartplus.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.belvalix.mobile.smartplus.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.belvalix.mobile.smartplus.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.belvalix.mobile.smartplus.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.belvalix.mobile.smartplus.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.belvalix.mobile.smartplus.permission.PUSH_WRITE_PROVIDER";
  }
}
