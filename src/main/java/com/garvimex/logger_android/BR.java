package com.garvimex.logger_android;

/**
 * Ids of the data-binding variables; setVariable in the *BindingImpl classes switches on them.
 */
public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int notify = 2;
}
