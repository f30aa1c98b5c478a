package com.galverio.devastro.common;

import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Vector2d;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * River
 */
public class River implements Actor {
	/**
	 * These are mutable statics even though they are used as constants; each segment affects
	 * points within WIDTH/2 = 100 of its line.
	 */
	private static float WIDTH = 200;
	private static float MIN_SPEED = 0.0f;
	private static float MAX_SPEED = 50.0f;
	private Body body;
	private int linkMarkId;
	private int linkScrapAreaId;
	private int linkRespawnAreaId;
	private RiverArea linkScrapArea;
	private RiverArea linkRespawnArea;
	private RiverMark linkMark;
	private ArrayList<RiverSegment> segments = new ArrayList<RiverSegment>();

	public River(GameContext gameContext, HashMap<String, PropertyValue> props) {
		// set river position
		float x = props.get("x").toFloat();
		float y = props.get("y").toFloat();
		
		linkMarkId = props.get("linkMark").toInt();
		linkScrapAreaId = props.get("linkScrapArea").toInt();
		linkRespawnAreaId = props.get("linkRespawnArea").toInt();
		
		// initialize body
		body = new Body(this, Material.BARRIER);
		body.setPosition(x, y);
		
		// store actor in game context
		gameContext.game.addActor(this);
	}
	
	/** Gets vector acting at specified point. */
	public Vector2d getStreamVector(Point point) {
		Vector2d stream = new Vector2d(0, 0);
		// go through all segments and define impact vector depending on distance
		for (RiverSegment segment : segments) {
			Point begin = segment.begin.getBody().getPosition();
			Point end = segment.end.getBody().getPosition();
			Point closest = Geometry.closestPointOnLine(point, begin, end);
			float distance = Geometry.distance(point, closest);
			// only points within half of the river width are affected
			if (distance < WIDTH / 2) {
				Vector2d v = new Vector2d(end.x - begin.x, end.y - begin.y);
				v.normalize();
				// speed as function of distance from center
				float speed;
				// This case gives the same result as the formula below at distance 0.
				if (distance == 0) {
					// exactly at the center, make maximum stream
					speed = MAX_SPEED;
				} else {
					// Speed falls linearly from the center toward the edge; for example, at
					// distance 50 it is (1 - 50/100) * 50 = 25.
					speed = (1 - distance / (WIDTH / 2)) * (MAX_SPEED - MIN_SPEED) + MIN_SPEED;
				}
				v.multiply(speed);
				// add to total stream
				stream.add(v);
			}
		}
		return stream;
	}

	@Override
	public void render() {
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}
	
	@Override
	public float think() {
		// link segments
		linkSegments();
		return Game.THINK_NEVER;
	}

	@Override
	public void destroy() {
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
		linkMark = (RiverMark) Link.assign(objects, linkMarkId, RiverMark.class);
		linkScrapArea = (RiverArea) Link.assign(objects, linkScrapAreaId, RiverArea.class);
		linkRespawnArea = (RiverArea) Link.assign(objects, linkRespawnAreaId, RiverArea.class);
	}

	/**
	 * Creates river segments matching links.
	 */
	private void linkSegments() {
		// start with first one
		RiverMark current = linkMark;
		while (current != null) {
			// find next
			RiverMark next = current.getNext();
			// check next
			if (next != null) {
				segments.add(new RiverSegment(current, next));
			}
			current = next;
			// For a closed loop of marks, this stops after the segment back to the first mark,
			// which prevents an endless loop.
			if (current == linkMark) {
				break;
			}
		}
	}

	@Override
	public Body getBody() {
		return body;
	}
	
	@Override
	public SoundSource getSoundSource() {
		return null;
	}
	
	public RiverArea getRespawnArea() {
		return linkRespawnArea;
	}

	public RiverArea getScrapArea() {
		return linkScrapArea;
	}
}
