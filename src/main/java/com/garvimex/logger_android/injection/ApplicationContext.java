/*
 * Runtime-retained qualifier tagging the application-wide Context, as on
 * ApplicationComponent.context().
 */
package com.garvimex.logger_android.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContext {
}
