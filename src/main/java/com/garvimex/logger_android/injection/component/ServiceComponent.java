/*
 * PerActivity-scoped injector that depends on ApplicationComponent and uses ServiceModule; it
 * declares no provision or inject methods.
 */
package com.garvimex.logger_android.injection.component;

import com.garvimex.logger_android.injection.PerActivity;
import com.garvimex.logger_android.injection.module.ServiceModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ServiceModule.class)
public interface ServiceComponent {
}
