/*
 * An axis-aligned box given by a lower and an upper corner, with an overlap test, a union of two
 * boxes written into this one, and a perimeter.
 */
package collision;

import org.jbox2d.common.Vec2;

public class AABB {
	public final Vec2 lowerBound;

	public final Vec2 upperBound;

	public AABB() {
		this.lowerBound = new Vec2();
		this.upperBound = new Vec2();
	}

	public static final boolean overlaps(AABB a, AABB b){
		float d1x = b.lowerBound.x - a.upperBound.x;
		float d1y = b.lowerBound.y - a.upperBound.y;
		float d2x = a.lowerBound.x - b.upperBound.x;
		float d2y = a.lowerBound.y - b.upperBound.y;

		// A strictly positive gap on either axis means the boxes are apart, so touching edges
		// count as overlapping. For example, an upper x of 1 against a lower x of 1 gives a gap of
		// 0, and the test goes on.
		if (d1x > 0f || d1y > 0f) {
			return false;
		}

		if (d2x > 0f || d2y > 0f) {
			return false;
		}


		return true;
	}

	/**
	 * Each line reads only the component it writes, so this box may also be passed as one of the
	 * inputs.
	 */
	public final void combine(AABB aabb1, AABB aabb2) {
		lowerBound.x = aabb1.lowerBound.x < aabb2.lowerBound.x ? aabb1.lowerBound.x : aabb2.lowerBound.x;
		lowerBound.y = aabb1.lowerBound.y < aabb2.lowerBound.y ? aabb1.lowerBound.y : aabb2.lowerBound.y;
		upperBound.x = aabb1.upperBound.x > aabb2.upperBound.x ? aabb1.upperBound.x : aabb2.upperBound.x;
		upperBound.y = aabb1.upperBound.y > aabb2.upperBound.y ? aabb1.upperBound.y : aabb2.upperBound.y;
	}

	public final float getPerimeter() {
		float wx = upperBound.x - lowerBound.x;
		// A width of 3 and a height of 2 give 2 * (3 + 2) = 10.
		return 2 * (wx + upperBound.y - lowerBound.y);
	}

	@Override
	public final String toString() {
		return "AABB[" + lowerBound + " . " + upperBound + "]";
	}
}
