package com.garvimex.logger_android.model;

import dagger.internal.Factory;

/**
 * A stateless shared instance. get() builds a new Logger on every call and never caches it.
 */
public final class Logger_Factory implements Factory<Logger> {
  private static final Logger_Factory INSTANCE = new Logger_Factory();

  @Override
  public Logger get() {
    return new Logger();
  }

  public static Logger newLogger() {
    return new Logger();
  }

  public static Logger_Factory create() {
    return INSTANCE;
  }
}
