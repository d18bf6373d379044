/*
 * Runtime-retained scope shared by the activity, broadcast-receiver and service components.
 */
package com.garvimex.logger_android.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
