// Stand-in for Realm Java's io.realm.annotations.PrimaryKey: marks a model's key field. The
// in-memory store does not index keys; models set them themselves (e.g. PushMessage.setId).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
