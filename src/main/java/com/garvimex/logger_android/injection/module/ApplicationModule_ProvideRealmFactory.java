/*
 * Supplies a Realm for injection: get() passes the stored ApplicationModule to the static proxy,
 * which calls provideRealm() on that module again for every request.
 */
package com.garvimex.logger_android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

public final class ApplicationModule_ProvideRealmFactory implements Factory<Realm> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRealmFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Realm get() {
    return proxyProvideRealm(module);
  }

  /**
   * Equivalent to calling the constructor; the module is kept for later get() calls.
   */
  public static ApplicationModule_ProvideRealmFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideRealmFactory(module);
  }

  /**
   * checkNotNull throws NullPointerException with this message when provideRealm() returns null,
   * so get() never yields null.
   */
  public static Realm proxyProvideRealm(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRealm(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
