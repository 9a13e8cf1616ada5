/*
 * Static facade of string helpers: each method passes its arguments unchanged and in order to the
 * same-named static method of s_2, StringsKt__StringsKt, u_2, l_2, StringsKt__IndentKt or r_2, and
 * returns that result as is. The class also extends u_2. No method checks arguments or catches
 * anything, so exceptions from the targets reach the caller directly.
 */
package kotlin.text;

import java.io.IOException;
import java.util.List;

public final class k_2 extends u_2 {
    /**
     * Takes the same text, other and ignoreCase as v below, plus mask and marker, which are only
     * passed through to s_2.x.
     */
    public static boolean x(String text, String other, boolean ignoreCase, int mask, Object marker) {
        return s_2.x(text, other, ignoreCase, mask, marker);
    }

    /**
     * Same leading parameters as u, with mask and marker added; all go to s_2.w.
     */
    public static boolean w(String text, String other, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return s_2.w(text, other, startIndex, ignoreCase, mask, marker);
    }

    public static String p(CharSequence text, int count) {
        return s_2.p(text, count);
    }

    public static String s(String text, char oldChar, char newChar, boolean ignoreCase, int mask, Object marker) {
        return s_2.s(text, oldChar, newChar, ignoreCase, mask, marker);
    }

    public static String t(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return s_2.t(text, oldValue, newValue, ignoreCase, mask, marker);
    }

    public static boolean u(String text, String other, int startIndex, boolean ignoreCase) {
        return s_2.u(text, other, startIndex, ignoreCase);
    }

    public static boolean v(String text, String other, boolean ignoreCase) {
        return s_2.v(text, other, ignoreCase);
    }

    /**
     * Pairs with l the way x pairs with v: identical leading parameters plus mask and marker.
     */
    public static boolean k(String text, String other, boolean ignoreCase, int mask, Object marker) {
        return s_2.k(text, other, ignoreCase, mask, marker);
    }

    public static boolean l(String text, String other, boolean ignoreCase) {
        return s_2.l(text, other, ignoreCase);
    }

    public static boolean o(String text, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase, int mask, Object marker) {
        return s_2.o(text, thisOffset, other, otherOffset, length, ignoreCase, mask, marker);
    }

    /**
     * From here to c0, apart from v0, every call goes to StringsKt__StringsKt.
     */
    public static boolean A(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt__StringsKt.A(text, other, ignoreCase);
    }

    public static boolean B(CharSequence text, char ch, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsKt.B(text, ch, ignoreCase, mask, marker);
    }

    public static boolean C(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsKt.C(text, other, ignoreCase, mask, marker);
    }

    public static int M(CharSequence text, char ch, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsKt.M(text, ch, startIndex, ignoreCase, mask, marker);
    }

    public static int N(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsKt.N(text, other, startIndex, ignoreCase, mask, marker);
    }

    public static int R(CharSequence text, char ch, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsKt.R(text, ch, startIndex, ignoreCase, mask, marker);
    }

    public static int S(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsKt.S(text, other, startIndex, ignoreCase, mask, marker);
    }

    /**
     * The list comes back as is, typed as a raw List, so callers cast its elements themselves.
     */
    public static List g0(CharSequence text, char[] delimiters, boolean ignoreCase, int count, int mask, Object marker) {
        return StringsKt__StringsKt.g0(text, delimiters, ignoreCase, count, mask, marker);
    }

    public static String p0(String text, char ch, String fallback, int mask, Object marker) {
        return StringsKt__StringsKt.p0(text, ch, fallback, mask, marker);
    }

    public static String s0(String text, char ch, String fallback, int mask, Object marker) {
        return StringsKt__StringsKt.s0(text, ch, fallback, mask, marker);
    }

    public static String t0(String text, String other, String fallback, int mask, Object marker) {
        return StringsKt__StringsKt.t0(text, other, fallback, mask, marker);
    }

    public static CharSequence u0(CharSequence text) {
        return StringsKt__StringsKt.u0(text);
    }

    /**
     * The u_2 qualifier matters: k_2 declares a v0 with the same signature, so an unqualified call
     * would invoke this method again and recurse.
     */
    public static String v0(String text, int count) {
        return u_2.v0(text, count);
    }

    public static String n0(String text, String other, String fallback, int mask, Object marker) {
        return StringsKt__StringsKt.n0(text, other, fallback, mask, marker);
    }

    public static String b0(String text, CharSequence other) {
        return StringsKt__StringsKt.b0(text, other);
    }

    public static String c0(String text, CharSequence other) {
        return StringsKt__StringsKt.c0(text, other);
    }

    /**
     * An IOException raised while appending passes out through the throws clause; transform, typed
     * k9.l_2, goes to l_2.a unchanged.
     */
    public static void a(Appendable appendable, Object element, k9.l_2 transform) throws IOException {
        l_2.a(appendable, element, transform);
    }

    /**
     * The only method routed to StringsKt__IndentKt.
     */
    public static String e(String text, String other, int mask, Object marker) {
        return StringsKt__IndentKt.e(text, other, mask, marker);
    }

    /**
     * f and h return the boxed Integer and Long from r_2 unchanged; unboxing them into int or long
     * throws if the value is null.
     */
    public static Integer f(String text) {
        return r_2.f(text);
    }

    public static Long h(String text) {
        return r_2.h(text);
    }
}
