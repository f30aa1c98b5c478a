/*
 * Holds points scattered over a sphere of the given radius and turns them in place. A 2D movement
 * vector rolls every point about an axis in the XY plane that is perpendicular to the movement,
 * through an angle equal to the movement length divided by the radius.
 */
package com.galverio.devastro;

import java.util.ArrayList;

public class PointBall {
	
	private ArrayList<Point3> points;
	private float radius;
	
	
	public PointBall(int numPoints, float radius) {
		points = new ArrayList<Point3>();
		this.radius = radius;
		for (int i=0; i<numPoints; i++) {
			// Each coordinate is centred on zero, so the random direction can point anywhere
			// before normalize and multiply put it on the sphere's surface at distance radius.
			float x = Random.nextFloat() - 0.5f;
			float y = Random.nextFloat() - 0.5f;
			float z = Random.nextFloat() - 0.5f;
			Vector3d v3 = new Vector3d(x, y, z);
			v3.normalize();
			v3.multiply(radius);
			Point3 p3 = new Point3(v3.x, v3.y, v3.z);
			points.add(p3);
		}
	}
	
	public void rotate(Vector2d vector) {
		
		float [] pointSrc = new float[3];
		float [] pointDst = new float[3];
		float [] dir1 = new float[3];
		
		// A zero vector gives no perpendicular axis to normalize, so the points are left as they
		// are.
		if (vector.isZero()) {
			return;
		}
		
		// (-y, x, 0) is the movement turned a quarter turn, which gives the roll axis; for
		// movement (3, 0) the axis is (0, 3, 0), normalized to (0, 1, 0).
		dir1[0] = -vector.y;
		dir1[1] = vector.x;
		dir1[2] = 0.0f;
		
		Math3D.VectorNormalize(dir1);
		// The angle is arc length over radius: moving 10 units on a ball of radius 5 gives 2.
		float degrees = (float)Math.sqrt(vector.y*vector.y + vector.x*vector.x) / radius;
		for (int i=0; i<points.size(); i++) {
			pointSrc[0] = points.get(i).x;
			pointSrc[1] = points.get(i).y;
			pointSrc[2] = points.get(i).z;
			Math3D.RotatePointAroundVector(pointDst, dir1, pointSrc, degrees);
			points.get(i).x = pointDst[0];
			points.get(i).y = pointDst[1];
			points.get(i).z = pointDst[2];
		}
	}
	
	public ArrayList<Point3> getPoints() {
		return points;
	}
	
}
