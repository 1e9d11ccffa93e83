/*
 * Stand-in for the object database's generated accessor interface of the login/station record
 * model (the real library, with its native code, can't run on a JVM). The accessors are the ones
 * the model implements; the field each reaches is in its comment.
 */
package io.realm;

public interface ad {
    String g();              // accessToken

    String h();              // refreshToken

    int i();                 // expiresIn

    void i(int value);       // expiresIn

    void i(String value);    // accessToken

    String j();              // tokenType

    void j(int value);       // userStatus

    void j(String value);    // refreshToken

    int k();                 // userStatus

    void k(int value);       // flag

    void k(String value);    // tokenType

    int l();                 // flag

    void l(int value);       // priority

    void l(String value);    // scope

    String m();              // scope

    void m(int value);       // enterpriseStatus

    void m(String value);    // autoLogin

    int n();                 // priority

    void n(int value);       // rightLevel

    void n(String value);    // userFullName

    int o();                 // enterpriseStatus

    void o(int value);       // sortOrder

    void o(String value);    // enterpriseId

    String p();              // autoLogin

    void p(int value);       // version

    void p(String value);    // enterpriseName

    int q();                 // rightLevel

    String r();              // userFullName

    String s();              // enterpriseId

    int t();                 // sortOrder

    String u();              // enterpriseName

    int v();                 // version

    void w(int value);       // enterpriseCode

    void w(String value);    // provinceName

    void x(int value);       // countyCode

    void x(String value);    // recordKey

    void y(int value);       // timeZone
}
