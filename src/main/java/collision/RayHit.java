/*
 * Holds a ray's start and end vectors, a fraction and an index. Both vectors are created once and
 * changed in place.
 */
package collision;

import org.jbox2d.common.Vec2;

public class RayHit {
    public final Vec2 start;

    public final Vec2 end;

    public float fraction;

    public int index;

    public RayHit() {
        start = new Vec2();
        end = new Vec2();
    }
}
