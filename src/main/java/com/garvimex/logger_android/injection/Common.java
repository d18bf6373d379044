/*
 * Runtime-retained Dagger scope annotation; none of the components here carries it.
 */
package com.garvimex.logger_android.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface Common {
}
