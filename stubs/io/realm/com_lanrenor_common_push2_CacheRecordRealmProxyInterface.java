/*
 * Stand-in for the object database's generated accessor interface of the cached record model (the
 * real library, with its native code, can't run on a JVM). The accessors are the ones the model
 * implements, each named after the field it reaches.
 */
package io.realm;

public interface com_lanrenor_common_push2_CacheRecordRealmProxyInterface {
    String realmGet$title();

    void realmSet$count(int value);

    void realmSet$recordId(long value);

    void realmSet$title(String value);

    long realmGet$recordId();

    void realmSet$status(int value);

    void realmSet$name(String value);

    int realmGet$count();

    void realmSet$description(String value);

    String realmGet$name();

    String realmGet$description();

    int realmGet$status();
}
