/*
 * Stand-in for the object database's generated accessor interface of the cached record model (the
 * real library, with its native code, can't run on a JVM). The accessors are the ones the model
 * implements; the field each reaches is in its comment.
 */
package io.realm;

public interface af {
    String a();              // title

    void a(int value);       // count

    void a(long value);      // recordId

    void a(String value);    // title

    long b();                // recordId

    void b(int value);       // status

    void b(String value);    // name

    int c();                 // count

    void c(String value);    // description

    String d();              // name

    String e();              // description

    int f();                 // status
}
