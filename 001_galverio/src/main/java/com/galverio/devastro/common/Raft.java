/*
 * A raft actor placed from x and y properties that carries its passengers along. Each tick it is
 * moved by queued forces, the currents of linked rivers and its own previous motion. think sums
 * those inputs, caps the speed, and hands a far-off goal in the summed direction to a sliding
 * path-finding agent that respects the blocking materials. Forces must be queued with addForce
 * before think, which clears them; rivers are collected only in link.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Vector2d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class Raft implements Actor
{
	private RaftParameters parameters;
	private Sprite sprite;
	private Body body;
	private SoundSource soundSource;
	private SoundBank soundBankCrash;
	private GameContext gameContext;
	private MotionTracker motionTracker;
	private HashSet<RaftPassenger> passengers = new HashSet<RaftPassenger>();
	private MapBlockingCheck mapBlockingCheck;
	private PathFindingAgent pathFindingAgent;
	private ArrayList<Vector2d> forces = new ArrayList<Vector2d>();
	private ArrayList<River> rivers = new ArrayList<River>();

	public Raft(GameContext gameContext, HashMap<String, PropertyValue> properties)
	{
		this.gameContext = gameContext;
		
		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();

		SpriteDefinition spriteDefinition = SpriteLoader.getSprite("raft");
		sprite = new Sprite(spriteDefinition);
		sprite.setLayer(Layer.RAFT);
		
		parameters = new RaftParameters();
		parameters.maxSpeed = 75.0f;
		parameters.minCrashSoundSpeed = 30.0f;
		parameters.friction = 1.008f;
		
		MotionModel motionModel = new MotionModelLinear(new Point(x, y), parameters.maxSpeed);
		body = new Body(this, Material.RAFT, motionModel);
		
		// Collision boxes come from the sprite definition, so the collision shape follows the
		// sprite.
		for (Box box : spriteDefinition.getBoxes(SpriteBoxType.COLLISION))
		{
			body.addBox(box);
		}
		
		body.setPosition(x, y);
		
		mapBlockingCheck = new MapBlockingCheck(gameContext.game.getMap());
		mapBlockingCheck.addBlockingMaterial(Material.BARRIER);
		mapBlockingCheck.addBlockingMaterial(Material.BARREL);
		mapBlockingCheck.addBlockingMaterial(Material.BUILDING);
		mapBlockingCheck.addBlockingMaterial(Material.LASER_TURRET);
		mapBlockingCheck.addBlockingMaterial(Material.SAUCER);
		mapBlockingCheck.addBlockingMaterial(Material.LEVEL_BORDER);
		mapBlockingCheck.addBlockingMaterial(Material.TERRAIN);
		
		motionTracker = new MotionTracker(body);
		pathFindingAgent = new PathFindingAgentSliding(body, mapBlockingCheck);
		// Until the first think, the goal is the raft's own position.
		pathFindingAgent.setGoal(body.getPosition());
		
		gameContext.game.getMap().add(body);
		gameContext.game.addActor(this);
		
		soundSource = new SoundSource(gameContext.gameView, body);
	}

	@Override
	public Energy getEnergy()
	{
		return EnergyInfinite.getInstance();
	}

	@Override
	public void render()
	{
		Camera camera = gameContext.gameView.getCurrentCamera();
		sprite.setPosition(camera.gameToScreen(body.getPosition()));
		sprite.setScale(camera.getZoom());
		Renderer.instance.drawSprite(sprite);
		
		soundSource.update();
	}

	@Override
	public float think()
	{
		motionTracker.savePosition();
		
		float timeDelta = gameContext.game.getTimer().delta();
		// Each queued force and the current are divided by this weight; for example, a queued
		// force (16,0) becomes (2,0) in place.
		float raftWeight = 8.0f;
		
		// forces
		Vector2d forceSum = new Vector2d(0.0f, 0.0f);
		for (Vector2d force : forces)
		{
			force.divide(raftWeight);
			forceSum.add(force);
		}
		
		Point position = body.getPosition();
		
		// current
		Vector2d stream = new Vector2d(0.0f, 0.0f);
		for (River river : rivers)
		{
			stream.add(river.getStreamVector(position));
		}
		// Unlike queued forces, the summed current is scaled by the frame time before the weight
		// division.
		stream.multiply(timeDelta);
		stream.divide(raftWeight);
		forceSum.add(stream);
		
		// inertia
		Vector2d motion = motionTracker.getVector();
		// The tracker vector over timeDelta carries the previous motion into the sum.
		motion.divide(timeDelta);
		forceSum.add(motion);
		
		// The speed is capped, then divided by friction: a sum of length 100 gives min(100,75)=75,
		// then 75/1.008 ≈ 74.4.
		float speed = Math.min(forceSum.getLength(), parameters.maxSpeed);
		speed /= parameters.friction;
		body.getMotionModel().setSpeed(speed);
		
		forceSum.normalize();
		// The goal is placed 1000 units away along the summed direction, while the speed comes
		// from the steps above.
		forceSum.multiply(1000.0f);
		Point goal = new Point(position.x + forceSum.x, position.y + forceSum.y);
		
		pathFindingAgent.setGoal(goal);
		forces.clear();

		// Read before move so it reflects the movement tracked so far; for example, a tracker
		// speed of 1.5 over a delta of 0.02 gives 75.
		float previousSpeed = motionTracker.getSpeed() / timeDelta;
		pathFindingAgent.move(timeDelta);
		motionTracker.update();
		
		// A zero speed after all inputs counts as a crash, and crash plays a sound only when
		// previousSpeed exceeds minCrashSoundSpeed (30).
		if (speed == 0.0f)
		{
			crash(previousSpeed);
		}

		for (RaftPassenger passenger : passengers)
		{
			Point recruitPosition = new Point(passenger.getBody().getPosition());
			recruitPosition.x += motionTracker.getVector().x;
			recruitPosition.y += motionTracker.getVector().y;
			passenger.getBody().setPosition(recruitPosition);
			
			passenger.getMotionTracker().addPlatformMotion(motionTracker.getVector());
		}

		return 0.0f;
	}

	public Vector2d getMotionVector()
	{
		return motionTracker.getVector();
	}

	public void addPassenger(RaftPassenger passenger)
	{
		passengers.add(passenger);
		Log.debug("addPassenger");
	}
	
	public void addForce(Vector2d force)
	{
		forces.add(force);
	}
	
	public void removePassenger(RaftPassenger passenger)
	{
		passengers.remove(passenger);		
		Log.debug("removePassenger");
	}

	private void crash(float crashSpeed)
	{
		if (crashSpeed > parameters.minCrashSoundSpeed && !soundBankCrash.isEmpty())
		{
			soundBankCrash.random().play();
		}
	}
	
	@Override
	public void destroy()
	{
	}

	public void startControlling()
	{
	}

	public void stopControlling()
	{
	}

	@Override
	public void link(HashMap<Integer, Actor> objects)
	{
		// Every River among the linked actors feeds the current in think.
		for (Actor actor : objects.values())
		{
			if (actor instanceof River)
			{
				rivers.add((River)actor);
			}
		}
	}

	public void hide()
	{
	}

	public void show()
	{
	}

	@Override
	public Body getBody()
	{
		return body;
	}

	@Override
	public SoundSource getSoundSource()
	{
		return soundSource;
	}

	public MapBlockingCheck getMapBlockingCheck()
	{
		return mapBlockingCheck;
	}
}
