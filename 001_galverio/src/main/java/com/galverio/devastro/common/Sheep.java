/*
 * A map-placed sheep walks a chain of linked marks, flees from nearby dangerous actors, can
 * retreat into a linked pen, and bursts into gibs and blood when its energy runs out. The
 * constructor builds the sprite, body, blocking rules and sounds, and registers the actor and its
 * body. The state and links are set only by link(), which must run before think() or render().
 * think() drives a state machine over SheepState: it runs checkDanger() at most once per
 * DANGER_CHECK_INTERVAL, then moves through the current path-finding agent at a speed chosen by
 * state. checkDanger(), runAway() and park() share dangerEscapeVector and swap the agent; die()
 * hands off to the DEAD state.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.SoundPriority;
import com.galverio.engine.common.Vector2d;

import java.util.ArrayList;
import java.util.HashMap;

public class Sheep implements Teleportable, Bleeding {

	// Private Constants -------------------------------------------------------

    private static float DANGER_RADIUS = 65.0f;
    /**
     * A scared sheep heads for its pen only while it is within this distance of the pen.
     */
    private static float DANGER_MAX_PEN_DISTANCE_TO_PARK = 200f;
    private static float DANGER_CHECK_INTERVAL = 0.2f;
    private static float SPEED_WALKING = 20.0f;
    private static float SPEED_PARKING = 40.0f;
    private static float SPEED_SCARED = 50.0f;
    private static float SCARED_TIMEOUT = 5.0f;
    /**
     * die() plays the big splat only when energy has fallen below this value; e.g. energy -3 gives
     * the big splat, while energy -0.5 or 0 gives the normal one.
     */
    private static float SPLAT_BIG_MAX_ENERGY = -1.0f;
    /**
     * A fleeing sheep picks a new escape goal at most once per this many seconds, so a stalled
     * agent is not rerouted on every frame.
     */
    private static float MIN_RUN_AWAY_GOAL_SWITCH_INTERVAL = 0.6f;
    private int gibCount = 3 + Random.nextInt(2);
    
	/**
	 * Actors that scare a calm sheep; isActorDangerous() uses this list whenever the state is not
	 * SCARED.
	 */
	private static Class<?>[] scaryActorsIdle = {
		Robot.class,
		Projectile.class,
		Alien.class,
		Brain.class,
		Explosion.class,
	};
	
	/**
	 * Wider list used once the sheep is scared, so recruits, vehicles and grenades keep a sheep
	 * fleeing but never start the flight.
	 */
	private static Class<?>[] scaryActorsScared = {
		Robot.class,
		Projectile.class,
		Alien.class,
		Brain.class,
		Explosion.class,
		Recruit.class,
		Vehicle.class,
		Grenade.class,
	};

	// Private Variables -------------------------------------------------------

	private GameContext gameContext;
    private Sprite walkSprite;
    private FrameSequence[] walkAnimation;
    private Body body;
    private MotionTracker motionTracker;
    private PathFindingAgent pathFindingAgent;
    private MapBlockingCheck mapBlockingCheck;
    private Energy energy;
    /**
     * Ids read from the properties and resolved to actual marks in link().
     */
    private int pathMarkId;
    private LinkedMark pathMark;
    private int penMarkId;
    private SheepPenMark penMark;
    private Decal blob;
    private boolean quiet;
    private boolean noDangerCheck;
    
    /**
     * Game-timer times; a zero timeLastDangerCheck forces a check on the first think.
     */
    private float timeLastSeenDanger; 
    private float timeLastDangerCheck;
    private SheepState state;
    /**
     * Sum of the offsets from each danger to the sheep, rebuilt by checkDanger() and added to the
     * position by runAway().
     */
    private Vector2d dangerEscapeVector = new Vector2d(0f, 0f); 
    private SoundBank soundBankBaah = new SoundBank(SoundPriority.LOW, "Sheep%02d.wav", false);
    private SoundBank soundBankBell = new SoundBank(SoundPriority.LOW, "SheepBell%02d.wav", false);
    private SoundBank soundBankSplat = new SoundBank(SoundPriority.NORMAL, "GibsLow_%d.wav", false);
    private SoundBank soundBankSplatBig = new SoundBank(SoundPriority.NORMAL, "GibBig_%d.wav", false);
    private SoundSource soundSource;
    private float lastRunAwayGoalSwitch;
	/**
	 * Added to the timer when picking a walk frame, so sheep with the same heading can show
	 * different frames.
	 */
	private float animationTimeOffset = Random.nextFloat();

	// Public Constructor ------------------------------------------------------

	public Sheep(GameContext context, HashMap<String, PropertyValue> properties) {
		gameContext = context;
        energy = new EnergyNormal();
        walkSprite = new Sprite(SpriteLoader.getSprite("Sheep"));
        walkSprite.setLayer(Layer.CHARACTER);
        int numSequences = Direction.values().length;
		walkAnimation = new FrameSequence[numSequences];
		for (Direction direction : Direction.values()) {
			walkAnimation[direction.index] = FrameSequenceLoader.getSequence("sheepWalk_" + direction.toString());
		}
		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();
		// The motion model starts at the property position with speed 0; think() sets the speed
		// for each state.
		MotionModel motionModel = new MotionModelLinear(new Point(x, y), 0f);
		body = new Body(this, Material.CHARACTER, motionModel);
		body.setPosition(x, y);
		// Collision boxes come from the sprite definition, so the body matches the drawn sheep.
		for (Box box : walkSprite.getSprite().getBoxes(SpriteBoxType.COLLISION)) {
			body.addBox(box);
		}
		motionTracker = new MotionTracker(body);
		// Materials the sheep may not walk into; every path-finding agent and the line test in
		// checkDanger() share this check.
		mapBlockingCheck = new MapBlockingCheck(gameContext.game.getMap());
		mapBlockingCheck.addBlockingMaterial(Material.BUILDING);
		mapBlockingCheck.addBlockingMaterial(Material.LASER_TURRET);
		mapBlockingCheck.addBlockingMaterial(Material.VEHICLE);
		mapBlockingCheck.addBlockingMaterial(Material.BARRIER);
		mapBlockingCheck.addBlockingMaterial(Material.BARREL);
		mapBlockingCheck.addBlockingMaterial(Material.SAUCER);
		mapBlockingCheck.addBlockingMaterial(Material.LEVEL_BORDER);
		mapBlockingCheck.addBlockingMaterial(Material.WATER_SHALLOW);
		mapBlockingCheck.addBlockingMaterial(Material.WATER_DEEP);
		pathFindingAgent = new PathFindingAgentSliding(body, mapBlockingCheck);
		blob = new Decal(gameContext, DecalType.BLOB_SHEEP, body.getPosition());
		soundSource = new SoundSource(gameContext.gameView, body);
		soundBankBaah.position(soundSource);
		soundBankBell.position(soundSource);
		soundBankSplat.position(soundSource);
		soundBankSplatBig.position(soundSource);
		gameContext.game.addActor(this);
		gameContext.game.getMap().add(body);
		// All six properties must be present: a missing key makes get() return null, and the
		// conversion call then fails.
		pathMarkId = properties.get("linkPath").toInt();
		penMarkId = properties.get("linkPen").toInt();
		quiet = properties.get("quiet").toBoolean();
		noDangerCheck = properties.get("noDangerCheck").toBoolean();
    }

	// Public Methods ----------------------------------------------------------
	
    public void die() {
    	// Drop a bloodstain
    	if (WaterCheck.inRadius(gameContext.game.getMap(), body.getPosition(), 20f).equals(WaterCheckResult.NONE)) {
        	new BloodStain(gameContext, body.getPosition(), "BloodRed3");    		
    	}
    	// Create gibs
        for(int i = 0; i < gibCount; i ++) {
        	new Debris(gameContext, body.getPosition(), new DebrisTypeSheep());
        }
    	// Sound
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
    	// Remove from game
    	motionTracker.savePosition();
        gameContext.game.getMap().remove(body);
    	state = SheepState.DEAD;
    }
    
	// Actor -------------------------------------------------------------------

	@Override
	public float think() {
		// Save last position
		motionTracker.savePosition();
		// Move sheep
		float now = gameContext.game.getTimer().now();
		float timeDelta = gameContext.game.getTimer().delta();
    	// Energy above zero means alive. At zero or below, the first call runs die(), which sets
    	// DEAD, so later calls take the DEAD branch.
    	if (energy.get() > 0f) {
    		if (!quiet) {
				playRandomSound();
    		}
    		// Check what it's scared of
    		if (!noDangerCheck && (timeLastDangerCheck == 0f || timeLastDangerCheck + DANGER_CHECK_INTERVAL < now)) {
    			switch(state) {
    			case WALKING: case IDLE: case SCARED:
    				checkDanger(now);
    			default:
    			}
    		}
    		// Move
    		switch (state) {
    		case WALKING:
				// Move along path
    			body.getMotionModel().setSpeed(SPEED_WALKING);
				pathFindingAgent.move(timeDelta);
    			// On reaching a mark, the next linked mark becomes the goal and the agent moves
    			// again at once, so no frame is spent standing; the end of the chain leaves the
    			// sheep IDLE.
    			if (pathFindingAgent.getState().equals(PathFindingAgentState.REACHED)) {
    				// Reached current goal. Select next one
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
				// Move away from danger
    			body.getMotionModel().setSpeed(SPEED_SCARED);
				pathFindingAgent.move(timeDelta);
    			boolean reached = pathFindingAgent.getState().equals(PathFindingAgentState.REACHED);
    			boolean unreachable = pathFindingAgent.getState().equals(PathFindingAgentState.UNREACHABLE);
    			boolean notMoving = motionTracker.getSpeed() == 0f;
        		// A new escape goal is chosen when the old one is reached or unreachable, or the
        		// sheep has stopped, but only after MIN_RUN_AWAY_GOAL_SWITCH_INTERVAL since the
        		// last switch.
        		if ((reached || unreachable || notMoving)
	    			&& lastRunAwayGoalSwitch + MIN_RUN_AWAY_GOAL_SWITCH_INTERVAL < now) {
					runAway();
					lastRunAwayGoalSwitch = now;
					pathFindingAgent.move(timeDelta);
        		}
    			break;
    		case PARKING:
				// Move home
    			body.getMotionModel().setSpeed(SPEED_PARKING);
				pathFindingAgent.move(timeDelta);
    			switch(pathFindingAgent.getState()) {
    			case REACHED:
    				Log.debug("Sheep is home.");
    				state = SheepState.PARKED;
    				break;
    			// A sheep that cannot reach its pen gets a fresh sliding agent in place of the
    			// smart one set by park(), and goes idle.
    			case UNREACHABLE:
    				Log.debug("Sheep can't find it's way home.");
    				pathFindingAgent = new PathFindingAgentSliding(body, mapBlockingCheck);
    				state = SheepState.IDLE;
    				break;
    			default:    				
    			}
    			break;
    		default:
    		}
		} else if (state.equals(SheepState.DEAD)){
			if (!soundBankSplat.anyPlaying() && !soundBankSplatBig.anyPlaying()) {
				gameContext.game.removeActor(this);				
			}
		} else {
			die();
		}
    	// Move blob
    	blob.getBody().setPosition(body.getPosition());
    	motionTracker.update();
		return 0f;
	}

	/**
	 * The escape goal is the current position plus the whole escape vector, not a normalized step;
	 * e.g. a sheep at (100,100) with a danger at (80,100) gets the goal (120,100).
	 */
	private void runAway() {
		Point goal = new Point(body.getPosition());
		goal.x += dangerEscapeVector.x;
		goal.y += dangerEscapeVector.y;
		pathFindingAgent.setGoal(goal);
	}

	private void checkDanger(float now) {
		// Captured before the state can change, so only a newly scared sheep baahs, gets a fresh
		// agent and picks its first goal.
		boolean alreadyScared = state.equals(SheepState.SCARED);
		ArrayList<Body> bodiesInRadius = gameContext.game.getMap().getInRadius(body.getPosition(), DANGER_RADIUS);
		ArrayList<Point> dangerSources = new ArrayList<Point>();
		for (Body bodyInRadius : bodiesInRadius) {
			if (isActorDangerous(bodyInRadius.getOwner())) {
				dangerSources.add(bodyInRadius.getPosition());
			}
		}
		// Offsets add up, so dangers on opposite sides cancel; e.g. dangers at (80,100) and
		// (120,100) around a sheep at (100,100) give a zero vector and a goal on the spot.
		if (dangerSources.size() > 0) {
			timeLastSeenDanger = now;
			dangerEscapeVector.x = 0f;
			dangerEscapeVector.y = 0f;
			Point position = body.getPosition();
			for (Point dangerSource : dangerSources) {
				dangerEscapeVector.add(new Vector2d(position.x - dangerSource.x, position.y - dangerSource.y));
			}
			if (!alreadyScared) {
				playBaah();
				state = SheepState.SCARED;
				pathFindingAgent = new PathFindingAgentSliding(body, mapBlockingCheck);
				runAway();
				Log.debug("Sheep is now scared");
			}
		} else if (state.equals(SheepState.SCARED) && timeLastSeenDanger + SCARED_TIMEOUT < now) {
			// Stop being scared
			if (pathMark != null 
			&& !mapBlockingCheck.isLineBlocked(body.getPosition(), pathMark.getBody().getPosition())) {
				state = SheepState.WALKING;
				pathFindingAgent.setGoal(pathMark.getBody().getPosition());
			} else {
				state = SheepState.IDLE;
			}
			Log.debug("Sheep is not scared anymore.");
		}
		// Scared near a pen: go to pen
		if (state.equals(SheepState.SCARED) && penMark != null
		&& Geometry.withinRange(body.getPosition(), penMark.getBody().getPosition(), DANGER_MAX_PEN_DISTANCE_TO_PARK)) {
			park();
			Log.debug("Sheep is scared and going to a nerby pen.");
		}
		timeLastDangerCheck = now;
	}
	
	private void playRandomSound() {
		// The bell and baah draws are independent; a parked sheep never rings the bell but can
		// still baah.
		if (Random.nextInt(1000) == 3 && !state.equals(SheepState.PARKED)) {
			playBell();
		} else if (Random.nextInt(1000) == 3) {
			playBaah();
		}
	}

	private void playBaah() {
		// No new sound starts while any clip of the same bank plays, so a bank never overlaps
		// itself.
		if (!soundBankBaah.anyPlaying() && !soundBankBaah.isEmpty()) {
			soundBankBaah.random().play();			
		}
	}
	
	private void playBell() {
		if (!soundBankBell.anyPlaying() && !soundBankBell.isEmpty()) {
			soundBankBell.random().play();			
		}
	}

	private boolean isActorDangerous(Actor actor) {
		if (state.equals(SheepState.SCARED)) {
			return ActorClass.isInstance(actor, scaryActorsScared);
		} else {
			return ActorClass.isInstance(actor, scaryActorsIdle);
		}
	}

	/**
	 * Parking uses the smart agent built over the map, unlike the sliding agent used for walking
	 * and fleeing.
	 */
	private void park() {
		if (penMark != null) {
			pathFindingAgent = new PathFindingAgentSmart(body, gameContext.game.getMap(), mapBlockingCheck);
			pathFindingAgent.setGoal(penMark.getBody().getPosition());
			state = SheepState.PARKING;
		}
	}

	@Override
	public void render() {
		Camera currentCamera = gameContext.gameView.getCurrentCamera();
		switch(state) {
		case DEAD:
			break;
		default:
			{
		    	Direction direction = motionTracker.getDirection();
		    	int frame = walkAnimation[direction.index].getCurrentFrame(gameContext.game.getTimer().now() + animationTimeOffset);
		    	Point positionOnScreen = currentCamera.gameToScreen(body.getPosition());
		    	walkSprite.setCurrentFrame(frame);
				walkSprite.setPosition(positionOnScreen);
		    	walkSprite.setScale(currentCamera.getZoom());
		    	Renderer.instance.drawSprite(walkSprite);				
			}
		}
	}

	@Override
	public void destroy() {
    	// Only the blob decal is removed here; the sheep removes itself from think() in the DEAD
    	// state.
    	gameContext.game.removeActor(blob);
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
		linkPathMark(objects);
		linkPenMark(objects);
	}

	private void linkPenMark(HashMap<Integer, Actor> objects) {
		// Reset before the lookup, so a missing or wrongly typed link leaves no pen.
		penMark = null;
		Object penMarkObject = objects.get(penMarkId);
		if (penMarkObject != null) {
			if (penMarkObject instanceof SheepPenMark) {
				penMark = (SheepPenMark)penMarkObject;
			} else {
				Log.debug("Sheep has invalid class linked as penMark.");
			}
		}		
	}

	public SheepState getState() {
		return state;
	}

	private void linkPathMark(HashMap<Integer, Actor> objects) {
		// The sheep starts IDLE; only a valid LinkedMark switches it to WALKING and sets the
		// agent's first goal.
		state = SheepState.IDLE;
		pathMark = null;
		Object pathMarkObject = objects.get(pathMarkId);
		if (pathMarkObject != null) {
			if (pathMarkObject instanceof LinkedMark) {
				pathMark = (LinkedMark)pathMarkObject;
				state = SheepState.WALKING;
				pathFindingAgent.setGoal(pathMark.getBody().getPosition());
			} else {
				Log.debug("Sheep has invalid class linked as pathMark.");
			}
		}
	}
	@Override
	public Energy getEnergy() {
		return energy;
	}

	@Override
	public Body getBody() {
		return body;
	}

	@Override
	public SoundSource getSoundSource() {
		return soundSource;
	}

	@Override
	public MapBlockingCheck getMapBlockingCheck() {
		return mapBlockingCheck;
	}

	// Bleeding ----------------------------------------------------------------

	@Override
	public String getBloodVariantName() {
		return "BloodRed1";
	}

}
