/*
 * Implements BroadcastReceiverComponent. The Builder requires a non-null ApplicationComponent
 * before build(), but the constructor keeps no reference to it, and inject(UsbReceiver) assigns no
 * fields.
 */
package com.garvimex.logger_android.injection.component;

import com.garvimex.logger_android.injection.module.BroadCastReceiverModule;
import com.garvimex.logger_android.ui.main.UsbReceiver;

import dagger.internal.Preconditions;

public final class DaggerBroadcastReceiverComponent implements BroadcastReceiverComponent {

  private DaggerBroadcastReceiverComponent(ApplicationComponent applicationComponentParam) {

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(UsbReceiver usbReceiver) {
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public BroadcastReceiverComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerBroadcastReceiverComponent(applicationComponent);
    }

    /**
     * Only checks that the module is non-null and then discards it, returning the builder for
     * chaining.
     */
    @Deprecated
    public Builder broadCastReceiverModule(BroadCastReceiverModule broadCastReceiverModule) {
      Preconditions.checkNotNull(broadCastReceiverModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
