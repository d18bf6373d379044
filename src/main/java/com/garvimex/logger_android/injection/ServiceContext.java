/*
 * Runtime-retained qualifier for telling a service's Context apart from other Context bindings.
 */
package com.garvimex.logger_android.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceContext {
}
