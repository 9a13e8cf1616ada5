/*
 * Holds two points, each created once, and a distance that starts at 0.
 */
package collision;

import org.jbox2d.common.Vec2;

public class Separation {

	public final Vec2 pointA;

	public final Vec2 pointB;

	public float distance = 0f;

	public Separation() {
		pointA = new Vec2();
		pointB = new Vec2();
	}
}
