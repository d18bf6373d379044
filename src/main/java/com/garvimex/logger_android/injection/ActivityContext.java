/*
 * Runtime-retained qualifier that picks out one particular Context binding at an injection point.
 */
package com.garvimex.logger_android.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityContext {
}
