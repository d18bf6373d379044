// Stand-in for Realm Java's io.realm.RealmConfiguration: the in-memory store has one database, so
// a configuration only marks that Realm has been set up.
package io.realm;

public class RealmConfiguration {

    public static class Builder {
        /** The store keeps no schema on disk, so there is never a migration to skip. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
