/*
 * Circle data: a radius that starts at 0 and a center vector that is fixed as an object but can be
 * changed.
 */
package collision;

import org.jbox2d.common.Vec2;

public class Circle {
	public float radius = 0;

	public final Vec2 center = new Vec2();
}
