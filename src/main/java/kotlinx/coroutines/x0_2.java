/*
 * Forwards to y0_2: a takes only the u0_2 handle, b adds mask and marker.
 */
package kotlinx.coroutines;

public final class x0_2 {
    public static r_2 b(u0_2 handle, int mask, Object marker) {
        return y0_2.b(handle, mask, marker);
    }

    public static final r_2 a(u0_2 handle) {
        return y0_2.a(handle);
    }
}
