/*
 * Scatters a fixed number of points on the surface of a sphere and rolls them like a ball. rotate
 * turns every point by an angle derived from a 2D movement. getPoints returns the live list, so
 * callers see each rotation in place.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Math3D;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.Vector2d;
import com.galverio.engine.common.Vector3d;

import java.util.ArrayList;

public class PointBall {

	
	private ArrayList<Point3> points = new ArrayList<Point3>();
	private float radius;
	
	public PointBall(int pointCount, float radius) {
		this.radius = radius;
		
		// Each point gets a random offset between -0.5 and 0.5 on every axis, which is normalized
		// and scaled so it sits at distance radius from the centre.
		for (int i=0; i<pointCount; i++) {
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
	
	public void rotate(Vector2d movement) {
		float[] src_p = new float[3];
		float[] dst_p = new float[3];
		float[] rotateDir = new float[3];
		
		if (movement.isZero()) {
			return;
		}
		
		// The rotation axis is the movement turned 90 degrees in the XY plane, so the points roll
		// along the direction of movement.
		rotateDir[0] = -movement.y;
		rotateDir[1] = movement.x;
		rotateDir[2] = 0;
		
		Math3D.VectorNormalize(rotateDir);
		
		// The angle is arc length over radius, in radians, as for rolling without slipping: moving
		// 10 units on a ball of radius 20 turns it by 0.5 radians.
		float angle = ((float)Math.sqrt(movement.y*movement.y + movement.x*movement.x)) / radius;
		
		for (int i=0; i<points.size(); i++) {
			src_p[0] = points.get(i).x;
			src_p[1] = points.get(i).y;
			src_p[2] = points.get(i).z;
			
			Math3D.rotatePointAroundVector(dst_p, rotateDir, src_p, angle);
			
			points.get(i).x = dst_p[0];
			points.get(i).y = dst_p[1];
			points.get(i).z = dst_p[2];
		}

		
	}
	
	public ArrayList<Point3> getPoints() {
		return points;
	}
}
