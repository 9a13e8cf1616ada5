/*
 * Forwards coroutine-launch calls to f_2 and returns its u0_2. a takes a generically typed p_2
 * block; b takes a raw p_2 plus mask and marker, passed through unchanged.
 */
package kotlinx.coroutines;

import k9.p_2;

import kotlin.coroutines.CoroutineContext;

public final class e_2 {
    public static u0_2 b(a0_2 scope, CoroutineContext context, CoroutineStart start, p_2 block, int mask, Object marker) {
        return f_2.b(scope, context, start, block, mask, marker);
    }

    public static final u0_2 a(a0_2 scope, CoroutineContext context, CoroutineStart start,
            p_2<? super a0_2, ? super kotlin.coroutines.c_2<? super d9.i_2>, ? extends Object> block) {
        return f_2.a(scope, context, start, block);
    }
}
