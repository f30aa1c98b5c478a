/*
 * An actor that spawns enemies by stepping a pattern interpreter loaded from the map properties
 * pattern0 up to NUM_PROGRAMS - 1. After construction, link() resolves the source actor, path mark
 * and spawn mark by id, then passes the actor map on to the interpreter. think() idles until a
 * source is linked and removes the generator once the source's energy is zero or below. Otherwise
 * it steps the interpreter, whose instructions call back into spawn() and run(). spawn() places a
 * new actor at the spawn mark or path mark, gives it the path mark and releases white smoke when
 * enough time has passed since the last puff.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.Vector2d;

import java.util.HashMap;

/**
 * Enemy generator class.
 */
public class EnemyGenerator implements Actor {
	private static float MIN_SMOKE_INTERVAL = 2.0f;		// minimum interval between 2 smoke releases
	
	private int sourceId;
	private Actor source = null;
	private int pathMarkId;
	private LinkedMark pathMark = null;
	private int spawnMarkId;
	private Mark spawnMark = null;
	private GameContext gameContext;
	private EnemyGeneratorPatternInterpreter interpreter;
	private float lastSpawn = -1.0f;	// when was the last smoke released
	
	public EnemyGenerator(GameContext gameContext, HashMap<String,PropertyValue> obj) {
		this.gameContext = gameContext;
		
		sourceId = obj.get("linkSource").toInt();
		pathMarkId = obj.get("linkPathMark").toInt();
		spawnMarkId = obj.get("linkSpawnMark").toInt();
		
		gameContext.game.addActor(this);
		
		// Loading program
		interpreter = new EnemyGeneratorPatternInterpreter();
		for (int i = 0; i < EnemyGeneratorPatternInterpreter.NUM_PROGRAMS; i++) {
			String pattern = obj.get("pattern" + i).toString();
			interpreter.setPattern(i, pattern);
		}
	}
	
	/**
	 * Runs a given program in the interpreter.
	 * @param program = Interpreter program index.
	 */
	public void run(int program) {
		interpreter.run(program);
	}
	
	@Override
	public float think() {
		// Every failed lookup in link() leaves source null, so such a generator returns
		// Game.THINK_NEVER here.
		if (source == null) return Game.THINK_NEVER;
		
		if (source.getEnergy().get() <= 0) {
			gameContext.game.removeActor(this);
		} else {
			interpreter.step(gameContext, this);
		}
		
		return 0;
	}

	/**
	 * Spawns a given type of enemy.
	 *
	 * @param enemyClass = Class name of the enemy.
	 */
	public boolean spawn(String enemyClass) {
		Point spawnPos = null;
		
		// what is the spawning position?
		// spawnMark takes precedence, pathMark is the fallback
		if (spawnMark != null) {
			// The spawn mark position is copied, whereas the path mark position object below is
			// handed to setPosition as is.
			spawnPos = new Point(spawnMark.getBody().getPosition());
		} else if (pathMark != null) {
			spawnPos = pathMark.getBody().getPosition();
		} else {
			return false;
		}
		
		// create the enemy
		Actor obj = ActorClass.createActor(enemyClass, gameContext, null);
		if (obj == null) return false;
		
		// release smoke (if applicable)
		float now = gameContext.game.getTimer().now();
		// A value of -1 means no smoke has been released yet; with the last puff at 10.0, spawns
		// up to 12.0 release none, and lastSpawn only moves when smoke is actually released.
		if (lastSpawn == -1 || lastSpawn + MIN_SMOKE_INTERVAL < now) {
			releaseSmoke(spawnPos);
			lastSpawn = now;
		}
		
		// moves the enemy to spawning position and initializes it
		obj.getBody().setPosition(spawnPos);
		// An actor that is not an Enemy is still placed and reported as a successful spawn, but
		// gets no path mark.
		if (obj instanceof Enemy) {
			((Enemy)obj).setPathMark(pathMark);
			((Enemy)obj).updatePosition();
		} else {
			Log.debug("EnemyGenerator has spawned " + enemyClass + " but it is not an Enemy.");
		}
		
		return true;
	}
	
	private void releaseSmoke(Point center) {
		// Each of the nine Direction values, NONE included, gets a puff when nextFloat is below
		// 0.75, offset from the center by its direction vector scaled to length 20 and moving
		// along that same vector.
		for (Direction dir : Direction.values()) {
			if (Random.nextFloat() < 0.75f) {
				Point p = new Point(center);
				Vector2d r = dir.toVector();
				r.normalize();
				r.multiply(20);
				p.x += r.x;
				p.y += r.y;
				
				float scale = 0.8f + Random.nextFloat() / 2;
				float duration = 1.1f + Random.nextFloat() / 2;
				float speed = Random.nextFloat() * 3;
				
				new Smoke(gameContext, SmokeType.WHITE, p, r, scale, duration, speed);
			}
		}
	}
	
	@Override
	public void destroy() {}

	@Override
	public Body getBody() {
		return source.getBody();
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public void render() {}

	@Override
	public void link(HashMap<Integer,Actor> actors) {
		Object obj;
		
		obj = actors.get(sourceId);
		if (obj != null && obj instanceof Actor) source = (Actor)obj;
		else Log.warn("Cannot find EnemyGenerator source, id=" + sourceId);
		
		obj = actors.get(pathMarkId);
		if (obj != null && obj instanceof LinkedMark) pathMark = (LinkedMark)obj;
		else Log.warn("Cannot find EnemyGenerator path mark, id=" + pathMarkId);
		
		obj = actors.get(spawnMarkId);
		if (obj != null && obj instanceof Mark) spawnMark = (Mark)obj;
		else Log.warn("Cannot find EnemyGenerator spawn mark, id=" + spawnMarkId);
		
		// Missing marks are only logged here, and spawn() then returns false on every call.
		if (pathMark == null && spawnMark == null) {
			Log.error("EnemyGenerator error - neither spawnMark or pathMark defined.");
		}
		
		interpreter.link(actors);
	}
	
	@Override
	public SoundSource getSoundSource() {
		return null;
	}
}
