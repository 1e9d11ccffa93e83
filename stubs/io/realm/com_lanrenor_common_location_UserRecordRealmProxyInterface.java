/*
 * Stand-in for the object database's generated accessor interface of the station record
 * model (the real library, with its native code, can't run on a JVM). The accessors are the ones
 * the model implements, each named after the field it reaches.
 */
package io.realm;

/**
 * Some fields here have a setter but no getter, while Realm's generated interface declares both
 * for every field.
 */
public interface com_lanrenor_common_location_UserRecordRealmProxyInterface {
    String realmGet$accessToken();

    String realmGet$refreshToken();

    int realmGet$expiresIn();

    void realmSet$expiresIn(int value);

    void realmSet$accessToken(String value);

    String realmGet$tokenType();

    void realmSet$userStatus(int value);

    void realmSet$refreshToken(String value);

    int realmGet$userStatus();

    void realmSet$flag(int value);

    void realmSet$tokenType(String value);

    int realmGet$flag();

    void realmSet$priority(int value);

    void realmSet$scope(String value);

    String realmGet$scope();

    void realmSet$enterpriseStatus(int value);

    void realmSet$autoLogin(String value);

    int realmGet$priority();

    void realmSet$rightLevel(int value);

    void realmSet$userFullName(String value);

    int realmGet$enterpriseStatus();

    void realmSet$sortOrder(int value);

    void realmSet$enterpriseId(String value);

    String realmGet$autoLogin();

    void realmSet$version(int value);

    void realmSet$enterpriseName(String value);

    int realmGet$rightLevel();

    String realmGet$userFullName();

    String realmGet$enterpriseId();

    int realmGet$sortOrder();

    String realmGet$enterpriseName();

    int realmGet$version();

    void realmSet$enterpriseCode(int value);

    void realmSet$provinceName(String value);

    void realmSet$countyCode(int value);

    void realmSet$recordKey(String value);

    void realmSet$timeZone(int value);
}
