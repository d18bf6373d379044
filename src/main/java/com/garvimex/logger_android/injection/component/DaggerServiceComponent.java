/*
 * Implements ServiceComponent, which declares no methods, so the built object offers no
 * operations. Its Builder still requires an ApplicationComponent, and build() throws
 * IllegalStateException if none was given.
 */
package com.garvimex.logger_android.injection.component;

import com.garvimex.logger_android.injection.module.ServiceModule;

import dagger.internal.Preconditions;

public final class DaggerServiceComponent implements ServiceComponent {

  private DaggerServiceComponent(ApplicationComponent applicationComponentParam) {

  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerServiceComponent(applicationComponent);
    }

    /**
     * Null-checks the ServiceModule, drops it, and returns the builder for chaining.
     */
    @Deprecated
    public Builder serviceModule(ServiceModule serviceModule) {
      Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
