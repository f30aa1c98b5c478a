/*
 * Scripted bombing run: once the linked trigger fires, a virtual plane sweeps along x over the
 * map, dropping a FallingBomb on each Mark target it passes and dragging shadow decals with it.
 * The constructor stores ids, link resolves them and places the shadows, and think drives each
 * tick, so link must run before think and destroy. The actor removes itself after the pass and its
 * sound have ended.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Actor that implements air strike.
 */
public class AirStrike implements Actor {

	private static float PLANE_SPEED = 200;
	private static float PLANE_WIDTH = 250;
	private static float PLANE_STRIP_HEIGHT = 200;
	/**
	 * Only keys linkTarget0 through linkTarget9 are read, so higher indices are ignored.
	 */
	private static int MAX_TARGETS = 10;
	private static String SOUNDSCAPE_PATTERN = "play bombBefore.wav 0, wait 0, loop bomber.wav 0, wait 0, play bombAfter.wav 0, wait 0";
	
	/** Id of a trigger that initiates the strike */
	private int linkTriggerId;
	private Trigger linkTrigger;
	
	/** List of the targets still to be bombed */
	private ArrayList<Mark> targets;

	/** List of target ids */
	private ArrayList<Integer> targetIds;

	private float timeStarted;
	private GameContext gameContext;
	private boolean finished;
	private ArrayList<Decal> planeShadows;
	private SoundScapePlaybackActor soundScape;
	
	public AirStrike(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		this.gameContext = gameContext;
		// The linkTrigger property is required: without it, get returns null and toInt throws.
		linkTriggerId = properties.get("linkTrigger").toInt();

		targets = new ArrayList<Mark>();
		targetIds = new ArrayList<Integer>();
		
		for (int i = 0; i < MAX_TARGETS; i++) {
			String key = "linkTarget" + i;
			if (properties.containsKey(key)) {
				int id = properties.get(key).toInt();
				if (id > 0) {
					targetIds.add(id);
				}
			}
		}
		
		gameContext.game.addActor(this);
	}

	@Override
	public void destroy() {
		for (Decal planeShadow : planeShadows) {
			gameContext.game.removeActor(planeShadow);
		}
		gameContext.game.removeActor(soundScape);
	}

	@Override
	public Body getBody() {
		return null;
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public SoundSource getSoundSource() {
		return null;
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
		// link trigger
		Object linkTriggerObject = objects.get(linkTriggerId);
		if (linkTriggerObject != null) {
			if (linkTriggerObject instanceof Trigger) {
				linkTrigger = (Trigger) linkTriggerObject;
			}
			else {
				Logger.getRootLogger().debug("AirStrike is linked to an incorrect type (not a trigger), id=" + linkTriggerId);
			}
		}
		
		// link targets
		targets.clear();
		for (int i = 0; i < targetIds.size(); i++) {
			Object target = objects.get(targetIds.get(i));
			if (target != null && (target instanceof Mark)) {
				targets.add((Mark) target);
			}
			else {
				Logger.getRootLogger().debug("Invalid AirStrike target, id=" + targetIds.get(i));			
			}
		}
		// Ids are dropped once resolved, so a second link call would leave targets empty.
		targetIds.clear();
		
		// add flyby shadows
		planeShadows = new ArrayList<Decal>();		
		// Places one shadow per 200-unit strip that holds a target. With map height 650, strips
		// start at 0, 200, 400 and 600, and a target at y 430 puts a shadow at y 500, starting at
		// x -250.
		for (float y = 0; y < gameContext.game.getMap().getHeight(); y += PLANE_STRIP_HEIGHT) {
			boolean anyTargetInStrip = false;
			for (Mark target : targets) {
				float ty = target.getBody().getPosition().y;
				if (ty >= y && ty < y + PLANE_STRIP_HEIGHT) {
					anyTargetInStrip = true;
					break;
				}
			}
			if (anyTargetInStrip) {
				Decal flybyShadowDecal = new Decal(gameContext, DecalType.BLOB_PLANE, new Point(getPlanePosition(0), y + PLANE_STRIP_HEIGHT / 2));
				flybyShadowDecal.setScale(2f + Random.nextFloat());
				planeShadows.add(flybyShadowDecal);
			}
		}
	}

	@Override
	public void render() {
	}

	private float getPlanePosition(float time) {
		// The plane starts 250 left of zero and moves 200 per time unit, so at t 2 it is at 150.
		return time * PLANE_SPEED - PLANE_WIDTH;
	}
	
	@Override
	public float think() {
		float now = gameContext.game.getTimer().getTime();

		// Zero means the strike has not started, so the trigger is evaluated only until it first
		// fires.
		if (timeStarted == 0 && gameContext.game.getTriggerEvaluator().eval(linkTrigger)) {
			// start the strike
			timeStarted = now;
			
			// start plane sound
			soundScape = new SoundScapePlaybackActor(gameContext, SOUNDSCAPE_PATTERN, null, null);
			
			Logger.getRootLogger().debug("Commencing AirStrike.");
		}
		
		if (finished) {
			// terminate this actor when sound played entirely
			if (soundScape.finished()) {
				gameContext.game.removeActor(this);
			}
		}
		else if (timeStarted > 0) {
			// current plane position
			float x = getPlanePosition(now - timeStarted);

			// drop bombs
			ArrayList<Mark> newTargets = new ArrayList<Mark>();
			for (Mark target : targets) {
				// Passed targets get a bomb and are dropped from the list, while the rest carry
				// over, so each target is bombed once.
				if (target.getBody().getPosition().x < x) {
					new FallingBomb(gameContext, target.getBody().getPosition());
					Logger.getRootLogger().debug("Bomb!");
				}
				else {
					newTargets.add(target);
				}
			}
			targets = newTargets;
			
			// move flyby shadows
			for (int i = 0; i < planeShadows.size(); i++) {
				float y = planeShadows.get(i).getBody().getPosition().y;				
				// The factor runs from 0.95 to about 1.88. For i 0 it is 0.95 + 3/15 = 1.15, so at
				// x 100 that shadow sits at 115.
				planeShadows.get(i).getBody().setPosition(x * (0.95f + (i*i + 123) % 15 / 15f), y);
			}
			
			// The pass ends once x exceeds map width plus 250, and the finished branch then waits
			// on the soundscape.
			if (x > gameContext.game.getMap().getWidth() + PLANE_WIDTH) {
				finished = true;
				soundScape.getPlayer().breakLoops();
			}				
		}
		return 0;
	}

}
