/*
 * Wraps an object held in the inherited field Y and exposes one method per operation on it,
 * casting Y to m1_2 on every call. Each void method calls f() first and then hands the cast
 * object, plus its argument if any, to one static m1_2 method. Y(), q() and t() read through the
 * same cast without calling f(). Because the cast is repeated in each method, a Y that is not an
 * m1_2 throws ClassCastException at its first use, not in the constructor.
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class l1 extends i2_2 {
    /**
     * Passes the j2_2 to i2_2 unchanged; l1 declares no fields of its own, so every method works
     * on state reached through the superclass.
     */
    public l1(j2_2 message) {
        super(message);
    }

    /**
     * f() comes before the static call here and in every other void method of this class; a new
     * mutator should keep that order to match the rest.
     */
    public final void v(String value) {
        f();
        m1_2.O0((m1_2) this.Y, value);
    }

    public final void y(int value) {
        f();
        m1_2.M0((m1_2) this.Y, value);
    }

    public final void z(long value) {
        f();
        m1_2.W0((m1_2) this.Y, value);
    }

    public final void u(long value) {
        f();
        m1_2.N0((m1_2) this.Y, value);
    }

    public final void P(String value) {
        f();
        m1_2.N1((m1_2) this.Y, value);
    }

    public final void s(String value) {
        f();
        m1_2.j0((m1_2) this.Y, value);
    }

    public final void B(int value) {
        f();
        m1_2.V0((m1_2) this.Y, value);
    }

    public final void C(String value) {
        f();
        m1_2.e1((m1_2) this.Y, value);
    }

    public final void D(int value) {
        f();
        m1_2.c1((m1_2) this.Y, value);
    }

    public final void E(long value) {
        f();
        m1_2.i1((m1_2) this.Y, value);
    }

    public final void F(long value) {
        f();
        m1_2.m1((m1_2) this.Y, value);
    }

    public final void G(String value) {
        f();
        m1_2.n1((m1_2) this.Y, value);
    }

    public final void H(long value) {
        f();
        m1_2.s1((m1_2) this.Y, value);
    }

    /**
     * I, M, O, R, S, T and W take no argument and pass only the cast object to their static m1_2
     * method.
     */
    public final void I() {
        f();
        m1_2.o1((m1_2) this.Y);
    }

    public final void J(String value) {
        f();
        m1_2.y1((m1_2) this.Y, value);
    }

    public final void K(int value) {
        f();
        m1_2.w1((m1_2) this.Y, value);
    }

    public final void L(long value) {
        f();
        m1_2.B1((m1_2) this.Y, value);
    }

    public final void M() {
        f();
        m1_2.b1((m1_2) this.Y);
    }

    public final void N(String value) {
        f();
        m1_2.J1((m1_2) this.Y, value);
    }

    public final void O() {
        f();
        m1_2.l1((m1_2) this.Y);
    }

    public final void A(String value) {
        f();
        m1_2.X0((m1_2) this.Y, value);
    }

    public final void Q(String value) {
        f();
        m1_2.P1((m1_2) this.Y, value);
    }

    public final void R() {
        f();
        m1_2.v1((m1_2) this.Y);
    }

    public final void S() {
        f();
        m1_2.A1((m1_2) this.Y);
    }

    public final void T() {
        f();
        m1_2.T1((m1_2) this.Y);
    }

    public final void U(String value) {
        f();
        m1_2.V1((m1_2) this.Y, value);
    }

    public final void V(String value) {
        f();
        m1_2.X1((m1_2) this.Y, value);
    }

    public final void W() {
        f();
        m1_2.M1((m1_2) this.Y);
    }

    public final void X(String value) {
        f();
        m1_2.Z1((m1_2) this.Y, value);
    }

    /**
     * Reads f2() straight from the cast object without calling f(), as do q() and t().
     */
    public final String Y() {
        return ((m1_2) this.Y).f2();
    }

    /**
     * h and i both reach m1_2.u with the same index. h takes a d1_2 and passes its b() result cast
     * to e1_2, so a b() result of another type throws ClassCastException.
     */
    public final void h(int index, d1_2 builder) {
        f();
        m1_2.u((m1_2) this.Y, index, (e1_2) builder.b());
    }

    public final void i(int index, e1_2 event) {
        f();
        m1_2.u((m1_2) this.Y, index, event);
    }

    public final void k(Y0_2 value) {
        f();
        m1_2.y((m1_2) this.Y, value);
    }

    /**
     * l and m follow the same pattern as h: they call b() on the argument and cast the result, to
     * e1_2 and t1_2 respectively.
     */
    public final void l(d1_2 builder) {
        f();
        m1_2.z((m1_2) this.Y, (e1_2) builder.b());
    }

    public final void m(s1_2 builder) {
        f();
        m1_2.A((m1_2) this.Y, (t1_2) builder.b());
    }

    public final void n(boolean value) {
        f();
        m1_2.D((m1_2) this.Y, value);
    }

    public final void o(long value) {
        f();
        m1_2.w((m1_2) this.Y, value);
    }

    public final void p(String value) {
        f();
        m1_2.B((m1_2) this.Y, value);
    }

    /**
     * Returns a read-only view of V(): callers can read it, but add, set or remove on it throws
     * UnsupportedOperationException, so changes must go through the void methods.
     */
    public final List q() {
        return Collections.unmodifiableList(((m1_2) this.Y).V());
    }

    public final void r(int value) {
        f();
        m1_2.t((m1_2) this.Y, value);
    }

    public final int t() {
        return ((m1_2) this.Y).a1();
    }

    /**
     * The raw ArrayList is handed on as given, and no element type is checked in this class.
     */
    public final void w(ArrayList values) {
        f();
        m1_2.P0((m1_2) this.Y, values);
    }

    public final void x(boolean value) {
        f();
        m1_2.Q0((m1_2) this.Y, value);
    }
}
