/*
 * A contact point with a local position, normal and tangent impulses and a contact id. set copies
 * all four values into this point's own objects.
 */
package collision;

import org.jbox2d.collision.ContactID;
import org.jbox2d.common.Vec2;

public class ManifoldPoint {
	public final Vec2 localPoint;

	public float normalImpulse = 0;
	public float tangentImpulse = 0;

	public final ContactID id;

	public ManifoldPoint() {
		localPoint = new Vec2();
		id = new ContactID();
	}

	public void set(ManifoldPoint cp) {
		localPoint.set(cp.localPoint);
		tangentImpulse = cp.tangentImpulse;
		normalImpulse = cp.normalImpulse;
		id.set(cp.id);
	}
}
