/*
 * Actor that spawns enemies by running scripted patterns, one per interpreter program slot, read
 * from the properties "pattern0" onward. It adds itself to the game when constructed, and link
 * turns the stored ids for its source actor, path mark and spawn mark into references, which think
 * and spawn depend on. Each think call steps the interpreter while the source has energy and
 * removes the generator once that energy is zero or below; with no linked source it returns
 * Game.THINK_NEVER. Instructions call back into spawn and run.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class EnemyGenerator implements Actor {
	/**
	 * Ids read from the properties; link turns them into the object references beside them.
	 */
	private int sourceId;
	private Actor source=null;
	private int pathMarkId;
	private LinkedMark pathMark=null;	//link to path
	private int spawnMarkId;
	private Mark spawnMark=null;		//link to spawn location
	private GameContext gameContext;
	private EnemyGeneratorPatternInterpreter interpreter;
	
	public EnemyGenerator(final GameContext gameContext,final HashMap<String,PropertyValue> properties) {
		this.gameContext=gameContext;
		sourceId=properties.get("linkSource").toInt();
		pathMarkId=properties.get("linkPathMark").toInt();
		spawnMarkId=properties.get("linkSpawnMark").toInt();
		gameContext.game.addActor(this);

		interpreter=new EnemyGeneratorPatternInterpreter();
		for(int i=0;i < EnemyGeneratorPatternInterpreter.NUM_PROGRAMS;i++) {
			String pattern=properties.get("pattern"+i).toString();
			interpreter.setPattern(i,pattern);
		}
	}
	
	public void run(int program) {
		interpreter.run(program);
	}
	
	@Override
	public void destroy() {}

	@Override
	public Body getBody() {
		// Lends the source's body, so this needs a source found by link.
		return source.getBody();
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public void render() {}
	
	@Override
	public float think() {
		if(source==null) {	//not linked to source
			return Game.THINK_NEVER;
		} else if(source.getEnergy().get()<=0) {
			gameContext.game.removeActor(this);
		} else {
			interpreter.step(gameContext,this);
		}
		return 0;
	}

	public boolean spawn(final String className) {
		Point enemyPosition;
		// A spawn mark wins; otherwise enemies start at the path mark; with neither, false is
		// returned, which makes the spawn instruction stop.
		if(spawnMark!=null) {
			enemyPosition=new Point(spawnMark.getBody().getPosition()); 
		} else if(pathMark!=null) {
			enemyPosition=pathMark.getBody().getPosition();
		} else {
			return false;
		}
		
		// Returns false if the class cannot be created; an actor that is not an Enemy is still
		// placed and counts as success, just without a path.
		Actor actor=ActorClass.createActor(className,gameContext,null);
		if(actor==null) return false;
		actor.getBody().setPosition(enemyPosition);
		if(actor instanceof Enemy) {
			((Enemy)actor).setPathMark(pathMark);
		} else {
			Logger.getRootLogger().debug("EnemyGenerator has spawned "+className+" but it is not an Enemy.");
		}
		return true;
	}
	
	@Override
	public void link(HashMap<Integer, Actor> objects) {
		Object sourceObject=objects.get(sourceId);
		// Each link is optional and only logged when it is missing or of the wrong type; spawning
		// still works if either mark is found.
		if(sourceObject!=null && sourceObject instanceof Actor) {
			source=(Actor)sourceObject;
		} else {
			Logger.getRootLogger().warn("Cannot find EnemyGenerator source, id="+sourceId);
		}

		Object pathMarkObject=objects.get(pathMarkId);
		if(pathMarkObject!=null && pathMarkObject instanceof LinkedMark) {
			pathMark=(LinkedMark)pathMarkObject;
		} else {
			Logger.getRootLogger().warn("Cannot find EnemyGenerator path mark, id="+pathMarkId);
		}
		
		Object spawnMarkObject=objects.get(spawnMarkId);
		if(spawnMarkObject!=null && spawnMarkObject instanceof Mark) {
			spawnMark=(Mark)spawnMarkObject;
		} else {
			Logger.getRootLogger().warn("Cannot find EnemyGenerator spawn mark, id="+spawnMarkId);
		}
		
		if(pathMark==null && spawnMark==null) {
			Logger.getRootLogger().error("EnemyGenerator error - neither spawnMark or pathMark defined.");
		}
		
		// Instructions, such as trigger waits, resolve their own ids from the same map.
		interpreter.link(objects);
	}

	@Override
	public SoundSource getSoundSource() {
		return null;
	}
}
