// Stand-in for Realm Java's io.realm.Case: whether a text condition heeds letter case.
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
