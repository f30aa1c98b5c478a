/*
 * Sheep actor that walks a chain of linked path marks, flees from nearby threats and heads for its
 * linked pen when frightened close to it. The constructor builds the sprite, body, blocking rules,
 * path finder, decal and sounds, then registers itself. link() resolves the path and pen marks and
 * sets the first state; it must run before think() or render(), which switch on that state.
 * think() runs throttled danger checks, moves according to the state and handles death, while
 * checkDanger, runAway and park swap the path-finding agent and its goal as the state changes.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.lwjgl.input.Keyboard;

public class Sheep implements Actor, Teleportable {
	private static int DEBUG_GOAL_LINK_COLOR           = Color.WHITE;
	private static int DEBUG_DANGER_RADIUS_COLOR       = DEBUG_GOAL_LINK_COLOR;
	/**
	 * Radius scanned for dangerous bodies, also drawn as a circle in render.
	 */
	private static float DANGER_RADIUS                 = 65f;
	/**
	 * A scared sheep within this distance of its pen switches to PARKING.
	 */
	private static float DANGER_MAX_PEN_DISTANCE_TO_PARK = 200f;
	/**
	 * Minimum gap between danger checks, 0.2 (200/1000) on the game timer's clock.
	 */
	private static float DANGER_CHECK_INTERVAL         = 200f / 1000f;
	private static float SPEED_WALKING                 = 20f;
	private static float SPEED_PARKING                 = 2f * SPEED_WALKING;
	private static float SPEED_SCARED                  = 2.5f * SPEED_WALKING;
	private static float SCARED_TIMEOUT                = 5f;
	/**
	 * die() plays the big splat only when energy is below this: energy -3 gives the big sound, and
	 * energy -0.5 gives the normal one.
	 */
	private static float SPLAT_BIG_MAX_ENERGY          = -1f;
	/**
	 * While scared, a new escape goal is chosen at most once per 0.6 (600/1000).
	 */
	private static float MIN_RUN_AWAY_GOAL_SWITCH_INTERVAL = 600f / 1000f;
	
	private int gibCount = 3 + Random.nextInt(2);
	/**
	 * Classes that scare a calm sheep. Once SCARED, the sheep also counts recruits, vehicles and
	 * grenades, so more kinds of body keep it scared.
	 */
	private static Class[] scaryActorsIdle   = {Robot.class, Projectile.class, Alien.class, Explosion.class};
	private static Class[] scaryActorsScared = {Robot.class, Projectile.class, Alien.class, Explosion.class, Recruit.class, Vehicle.class, Grenade.class};
	
	private GameContext gameContext;
	private SpriteInstance walkSprite;
	private FrameSequence[] walkAnimation;
	
	private Body body;
	private MotionTracker motionTracker;
	private PathFindingAgent pathFindingAgent;
	private MapBlockingCheck mapBlockingCheck;
	private Energy energy;
	private int pathMarkId;
	private LinkedMark pathMark;
	private int penMarkId;
	private SheepPenMark penMark;
	private Decal blob;
	private boolean quiet;
	private boolean noDangerCheck;
	
	/**
	 * SCARED ends only after SCARED_TIMEOUT has passed since this time.
	 */
	private float timeLastSeenDanger;
	/**
	 * Zero means no check has run yet, which think treats as due at once.
	 */
	private float timeLastDangerCheck;
	private SheepState state;
	/**
	 * Sum of the vectors from each danger source to the sheep, not normalized; runAway adds it to
	 * the current position to get the flee goal.
	 */
	private Vector2d dangerEscapeVector = new Vector2d(0f, 0f);
	
	private SoundBank soundBankBaah = new SoundBank(SoundPriority.LOW, "Sheep%02d.wav");
	private SoundBank soundBankBell = new SoundBank(SoundPriority.LOW, "SheepBell%02d.wav");
	private SoundBank soundBankSplat = new SoundBank(SoundPriority.NORMAL, "GibsLow_%d.wav");
	private SoundBank soundBankSplatBig = new SoundBank(SoundPriority.NORMAL, "GibBig_%d.wav");
	private SoundSource soundSource;
	
	private float lastRunAwayGoalSwitch;
	
	/**
	 * Reads x, y, linkPath, linkPen, quiet and noDangerCheck from properties, and each must be
	 * present, because a missing key gives null and the conversion call then fails. The mark ids
	 * are only stored here; link resolves them later.
	 */
	public Sheep(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		this.gameContext = gameContext;
		energy = new EnergyNormal();
		walkSprite = new SpriteInstance(SpriteLoader.getInstance().getSprite("Sheep"));
		walkSprite.setLayer(Layer.CHARACTER);
		// One walk sequence per direction, indexed by Direction.index, so render can choose one
		// from the tracked motion direction.
		int numSequences = Direction.values().length;
		walkAnimation = new FrameSequence[numSequences];
		for (Direction d : Direction.values()) {
			walkAnimation[d.index] = FrameSequenceLoader.getInstance().getSequence("sheepWalk_" + d.toString());
		}
		
		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();
		MotionModel motionModel = new MotionModelLinear(new Point(x, y), 0f);
		body = new Body(this, Material.CHARACTER, motionModel);
		body.setPosition(x, y);
		for (Box box : walkSprite.getSprite().getBoxes()) {
			body.addBox(box);
		}
		motionTracker = new MotionTracker(body);
		// Materials the sheep cannot pass. This one check is given to every path-finding agent the
		// sheep creates later.
		mapBlockingCheck = new MapBlockingCheck(gameContext.game.getMap());
		mapBlockingCheck.addBlockingMaterial(Material.BUILDING);
		mapBlockingCheck.addBlockingMaterial(Material.LASER_TURRET);
		mapBlockingCheck.addBlockingMaterial(Material.VEHICLE);
		mapBlockingCheck.addBlockingMaterial(Material.BARRIER);
		mapBlockingCheck.addBlockingMaterial(Material.SAUCER);
		mapBlockingCheck.addBlockingMaterial(Material.LEVEL_BORDER);
		pathFindingAgent = new PathFindingAgentSliding(body, mapBlockingCheck);
		blob = new Decal(gameContext, DecalType.BLOB_SHEEP, body.getPosition());
		soundSource = new SoundSource(gameContext.gameView, body);
		soundSource.addSoundBank(soundBankBaah);
		soundSource.addSoundBank(soundBankBell);
		soundSource.addSoundBank(soundBankSplat);
		soundSource.addSoundBank(soundBankSplatBig);
		
		// Adding the body to the map is what lets getInRadius queries find this sheep.
		gameContext.game.addActor(this);
		gameContext.game.getMap().add(body);
		
		pathMarkId = properties.get("linkPath").toInt();
		penMarkId = properties.get("linkPen").toInt();
		quiet = properties.get("quiet").toBoolean();
		noDangerCheck = properties.get("noDangerCheck").toBoolean();
	}
	
	/**
	 * Spawns blood and gibs and plays one splat sound, chosen by how far energy went negative. It
	 * then takes the body off the map and marks the sheep DEAD; the actor stays registered until
	 * think sees both splat sounds stop.
	 */
	public void die() {
		new BloodStain(gameContext, body.getPosition(), "BloodRed3");

		for (int i = 0; i < gibCount; i++) {
			new Debris(gameContext, body.getPosition(), new DebrisTypeSheep());
		}
		float energyValue = energy.get();
		if (energyValue < SPLAT_BIG_MAX_ENERGY) {
			if (!soundBankSplatBig.isEmpty()) {
				soundBankSplatBig.random().play();
			}
		} else {
			if (!soundBankSplat.isEmpty()) {
				soundBankSplat.random().play();
			}
		}
		motionTracker.savePosition();
		gameContext.game.getMap().remove(body);
		state = SheepState.DEAD;
	}

	/**
	 * The motion tracker is saved before and updated after this call's movement, so its velocity
	 * and direction reflect this frame. The method always returns 0.
	 */
	public float think() {
		motionTracker.savePosition();
		float now = gameContext.game.getTimer().getTime();
		float timeDelta = gameContext.game.getTimer().getTimeDelta();
		
		if (energy.get() > 0f) {
			if (!quiet) {
				playRandomSound();
			}
			if (!noDangerCheck) {
				// Checks run at most once per DANGER_CHECK_INTERVAL and only in WALKING, IDLE or
				// SCARED, so a PARKING or PARKED sheep ignores danger.
				if (timeLastDangerCheck == 0f || timeLastDangerCheck + DANGER_CHECK_INTERVAL < now) {
					switch (state) {
					case WALKING:
					case IDLE:
					case SCARED:
						checkDanger(now);
						break;
					default:
						// Nothing to do
					}
				}
			}
			// IDLE and PARKED match no case and do not move.
			switch (state) {
			case WALKING:
				body.getMotionModel().setSpeed(SPEED_WALKING);
				pathFindingAgent.move(timeDelta);
				// On reaching a mark, the sheep takes the next mark in the chain and moves again
				// in the same call; the end of the chain leaves it IDLE.
				if (pathFindingAgent.getState().equals(PathFindingAgentState.REACHED)) {
					pathMark = pathMark.getNext();
					if (pathMark != null) {
						pathFindingAgent.setGoal(pathMark.getBody().getPosition());
						pathFindingAgent.move(timeDelta);
					} else {
						state = SheepState.IDLE;
					}
				}
				break;
			case SCARED:
				body.getMotionModel().setSpeed(SPEED_SCARED);
				pathFindingAgent.move(timeDelta);
				if (Gui.getInputDevice().isKeyDown(Keyboard.KEY_LSHIFT)) {
					Logger.getRootLogger().debug("pathFindingAgent state: " + pathFindingAgent.getState());
				}
				boolean reached = pathFindingAgent.getState().equals(PathFindingAgentState.REACHED);
				boolean unreachable = pathFindingAgent.getState().equals(PathFindingAgentState.UNREACHABLE);
				boolean notMoving = motionTracker.getVelocity() == 0f;
				// A reached, unreachable or stalled flight picks a new goal from the latest escape
				// vector, limited to one switch per MIN_RUN_AWAY_GOAL_SWITCH_INTERVAL so the goal
				// is not recomputed every frame.
				if (reached || unreachable || notMoving) {
					// Our goal is reached - perhaps we have to make our mind
					// - we are still scared but something is chasing us.
					if (lastRunAwayGoalSwitch + MIN_RUN_AWAY_GOAL_SWITCH_INTERVAL < now) {
						runAway();
						lastRunAwayGoalSwitch = now;
						pathFindingAgent.move(timeDelta);
					}
				}
				break;
			case PARKING:
				body.getMotionModel().setSpeed(SPEED_PARKING);
				pathFindingAgent.move(timeDelta);
				switch (pathFindingAgent.getState()) {
				case REACHED:
					Logger.getRootLogger().debug("Sheep is home.");
					state = SheepState.PARKED;
					break;
				case UNREACHABLE:
					Logger.getRootLogger().debug("Sheep can't find it's way home.");
					// Fresh pathfinding agent has higher chance to work
					pathFindingAgent = new PathFindingAgentSliding(body, mapBlockingCheck);
					state = SheepState.IDLE;
					break;
				}
				break;
			}
		} else {
			// With energy at or below 0, the first call runs die(), and later calls remove the
			// actor only once neither splat bank is still playing.
			if (state.equals(SheepState.DEAD)) {
				if (!soundBankSplat.anyPlaying() && !soundBankSplatBig.anyPlaying()) {
					gameContext.game.removeActor(this);
				}
			} else {
				die();
			}
		}
		// The blob decal follows the body on every call, alive or dead.
		blob.getBody().setPosition(body.getPosition());
		motionTracker.update();
		return 0f;
	}
	
	/**
	 * For example, a sheep at (100,100) with one danger at (90,100) gets the vector (10,0) and the
	 * goal (110,100). Nearer dangers give shorter vectors, so the goal lies closer.
	 */
	private void runAway() {
		Point goal = new Point(body.getPosition());
		goal.x += dangerEscapeVector.x;
		goal.y += dangerEscapeVector.y;
		pathFindingAgent .setGoal(goal);
	}
	
	/**
	 * Collects the positions of dangerous bodies within DANGER_RADIUS, using the class list for
	 * the current state. Any hit refreshes timeLastSeenDanger and rebuilds the escape vector. Only
	 * a sheep that was not yet scared also bleats, becomes SCARED, gets a fresh agent and a flee
	 * goal; an already scared one keeps its goal until think replans. Without danger, SCARED ends
	 * after SCARED_TIMEOUT. A sheep still scared near its pen then parks.
	 */
	private void checkDanger(float now) {
		boolean alreadyScared = state.equals(SheepState.SCARED);
		
		// Check all near bodies within DANGER_RADIUS.
		ArrayList<Body> bodiesInRadius = gameContext.game.getMap().getInRadius(body.getPosition(), DANGER_RADIUS);
		ArrayList<Point> dangerSources = new ArrayList<Point>();
		
		for (Body bodyInRadius : bodiesInRadius) {
			if (isActorDangerous(bodyInRadius.getOwner())) {
				dangerSources.add(bodyInRadius.getPosition());
			}
		}
		
		// Danger check
		if (dangerSources.size() > 0) {
			timeLastSeenDanger = now;
			dangerEscapeVector.x = 0f;
			dangerEscapeVector.y = 0f;
			Point position = body.getPosition();
			for (Point dangerSource : dangerSources) {
				// Dangers on opposite sides cancel out: at (90,100) and (110,100) around (100,100)
				// the sum is (0,0), so the goal is the current spot.
				dangerEscapeVector.add(new Vector2d(position.x - dangerSource.x, position.y - dangerSource.y));
			}
			if (!alreadyScared) {
				playBaah();
				state = SheepState.SCARED;
				// Create fresh pathfinding agent - we have new goal.
				pathFindingAgent = new PathFindingAgentSliding(body, mapBlockingCheck);
				runAway();
				Logger.getRootLogger().debug("Sheep is now scared");
			}
		} else {
			// Maybe we are not scared anymore?
			if (state.equals(SheepState.SCARED) && timeLastSeenDanger + SCARED_TIMEOUT < now) {
				// Walking resumes only with a path mark and a clear straight line to it, and the
				// current agent is reused with the new goal.
				if (pathMark != null && !mapBlockingCheck.isLineBlocked(body.getPosition(), pathMark.getBody().getPosition())) {
					state = SheepState.WALKING;
					pathFindingAgent.setGoal(pathMark.getBody().getPosition());
				} else {
					state = SheepState.IDLE;
				}
				Logger.getRootLogger().debug("Sheep is not scared anymore.");
			}
		}
		
		// Maybe we are near home (assuming we saw a danger at some point)?
		if (state.equals(SheepState.SCARED) && penMark != null) {
			if (Geometry.withinRange(body.getPosition(), penMark.getBody().getPosition(), DANGER_MAX_PEN_DISTANCE_TO_PARK)) {
				// Some safety zone from the sheep pen - lets go home!
				park();
				Logger.getRootLogger().debug("Sheep is scared and going to a nerby pen.");
			}
		}
		timeLastDangerCheck = now;
	}
	
	/**
	 * Two separate rare draws: the bell is tried first and is skipped when PARKED, and a baah is
	 * tried only when the bell branch is not taken.
	 */
	private void playRandomSound() {
		if (Random.nextInt(1000) == 3 && !state.equals(SheepState.PARKED)) {
			playBell();
		} else if (Random.nextInt(1000) == 3) {
			playBaah();
		}
	}
	
	/**
	 * Does nothing while a baah is already playing or the bank is empty, so calls never overlap;
	 * playBell follows the same rule.
	 */
	private void playBaah() {
		if (!soundBankBaah.anyPlaying() && !soundBankBaah.isEmpty()) {
			soundBankBaah.random().play();
		}
	}
	
	private void playBell() {
		if (!soundBankBell.anyPlaying() && !soundBankBell.isEmpty()) {
			soundBankBell.random().play();
		}
	}
	
	/**
	 * Because the class list depends on the state, the same recruit is harmless to a calm sheep
	 * but dangerous to a fleeing one.
	 */
	private boolean isActorDangerous(Actor actor) {
		boolean ret;
		if (state.equals(SheepState.SCARED)) {
			ret = ActorClass.isInstance(actor, scaryActorsScared);
		} else {
			ret = ActorClass.isInstance(actor, scaryActorsIdle);
		}
		return ret;
	}
	
	/**
	 * Switches to PathFindingAgentSmart, which, unlike the sliding agent, also takes the map. It
	 * aims at the pen and enters PARKING, and it has no effect without a pen.
	 */
	private void park() {
		if (penMark != null) {
			pathFindingAgent = new PathFindingAgentSmart(body, gameContext.game.getMap(), mapBlockingCheck);
			pathFindingAgent.setGoal(penMark.getBody().getPosition());
			state = SheepState.PARKING;
		}
	}
	
	/**
	 * Draws nothing when DEAD. Otherwise it picks the walk frame for the tracked direction at the
	 * current time, and draws the danger circle, a line to the flee goal while SCARED, the sprite
	 * and the body's debug overlay.
	 */
	public void render() {
		switch (state) {
		case DEAD:
			// Display no sheep
			break;
		default:
			Direction direction = motionTracker.getDirection();
			int frame = walkAnimation[direction.index].getCurrentFrame(gameContext.game.getTimer().getTime());
			Point positionOnScreen = gameContext.gameView.getCurrentCamera().gameToScreen(body.getPosition());
			
			OverlayRenderer.drawCircle(positionOnScreen, (int)DANGER_RADIUS, 1, DEBUG_DANGER_RADIUS_COLOR);
			if (state.equals(SheepState.SCARED)) {
				OverlayRenderer.drawLine(gameContext.gameView.getCurrentCamera().gameToScreen(body.getPosition()), gameContext.gameView.getCurrentCamera().gameToScreen(pathFindingAgent.getGoal()), 1, DEBUG_GOAL_LINK_COLOR);
			}
			walkSprite.setCurrentFrame(frame);
			walkSprite.setPosition(positionOnScreen);
			Renderer.drawSprite(walkSprite);
			BodyDebugOverlay.render(body, gameContext.gameView.getCurrentCamera());
		}
	}

	/**
	 * Removes only the blob decal; the sheep's own removal happens in think.
	 */
	public void destroy() {
		gameContext.game.removeActor(blob);
	}

	/**
	 * Both lookups use the ids stored by the constructor. A missing id is ignored silently, and a
	 * wrong class is logged and ignored.
	 */
	public void link(HashMap<Integer, Actor> objects) {
		linkPathMark(objects);
		linkPenMark(objects);
	}

	private void linkPenMark(HashMap<Integer, Actor> objects) {
		penMark = null;
		Object penMarkObject = objects.get(penMarkId);
		if (penMarkObject != null) {
			if (penMarkObject instanceof SheepPenMark) {
				penMark = (SheepPenMark) penMarkObject;
			} else {
				Logger.getRootLogger().debug("Sheep has invalid class linked as penMark.");
			}
		}
	}

	public SheepState getState() {
		return state;
	}
	
	/**
	 * Sets the first state: WALKING toward the linked mark when it is a LinkedMark, and IDLE in
	 * every other case.
	 */
	private void linkPathMark(HashMap<Integer, Actor> objects) {
		state = SheepState.IDLE;
		pathMark = null;
		Object pathMarkObject = objects.get(pathMarkId);
		if (pathMarkObject != null) {
			if (pathMarkObject instanceof LinkedMark) {
				pathMark = (LinkedMark) pathMarkObject;
				state = SheepState.WALKING;
				pathFindingAgent.setGoal(pathMark.getBody().getPosition());
			} else {
				Logger.getRootLogger().debug("Sheep has invalid class linked as pathMark.");
			}
		}
	}

	public Energy getEnergy() {
		return energy;
	}

	public Body getBody() {
		return body;
	}

	public SoundSource getSoundSource() {
		return soundSource;
	}

	public MapBlockingCheck getMapBlockingCheck() {
		return mapBlockingCheck;
	}
}
