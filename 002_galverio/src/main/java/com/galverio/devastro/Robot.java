/*
 * Runs a walking, shooting enemy that follows a chain of linked marks, pauses briefly at each one
 * and fires lasers at the nearest target that passes its visibility filter. Construction builds
 * the sprite, body, blocking checks and sounds, then registers the body with the map and the robot
 * as an actor. The properties constructor also stores a mark id, which link later turns into the
 * starting LinkedMark. Each think call moves the IDLE/WALKING/TURNING state machine forward, may
 * fire, and runs die once energy is gone. render draws the walk frame for the last moving
 * direction.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class Robot implements Actor, Enemy, Teleportable {
	
	/**
	 * Distance from the robot's position at which projectiles spawn, passed to SafeFiringOrigin
	 * for both origin and aim point.
	 */
	private static float FIRING_ORIGIN_DISTANCE = 25f;
	/**
	 * Search range handed to Targetting.findNearestTarget, written as the product 30 * 30, which
	 * is 900.
	 */
	private static float ENEMY_SEARCH_RANGE = 30f * 30f;
	private static float DAMAGE_IGNORE_LIMIT = 0.7f;
	/**
	 * shoot returns early when the roll is below this, so with 0.97 a found target is fired at on
	 * roughly 3 in 100 eligible ticks.
	 */
	private static float FIRING_CHANCE = 0.97f;
	/**
	 * Targets farther than this need a second roll against FIRING_CHANCE_DISTANT and get the big
	 * laser.
	 */
	private static float FIRING_RANGE = 230f;
	private static float FIRING_CHANCE_DISTANT = 0.7f;
	/**
	 * Delay after a normal shot; FIRING_RATE_BIG is the delay after a big one.
	 */
	private static float FIRING_RATE = 0.15f;
	private static float FIRING_RATE_BIG = 2.65f;
	private static float FIRING_ACCURACY = 40f;
	/**
	 * Pause at each reached mark before heading for the next.
	 */
	private static float TURNING_TIME = 0.1f;
	private static float SPEED = 40f;
	
	private Body body;
	private EnergyNormal energy;
	private float timeLastShot;
	/**
	 * Starts at 0, so the first shot may come on any tick after construction.
	 */
	private float timeShotDelay;
	private Decal blob;
	/**
	 * Id read from properties and resolved to pathMark in link.
	 */
	private int pathMarkId;
	private LinkedMark pathMark;
	/**
	 * The movement check blocks on vehicles, while the visibility check below does not, so
	 * vehicles stop the robot's path but not its line of sight.
	 */
	private MapBlockingCheck mapBlockingCheck;
	private MapBlockingCheck mapBlockingCheckVisibility;
	private PathFindingAgent pathFindingAgent;
	private SoundBank soundShotLaser;
	private SoundBank soundShotLaserBig;
	private SoundBank soundBankIdle;
	private SoundBank soundBankWalk;
	private SoundBank soundBankTurn;
	private SoundSource soundSource;
	private MotionTracker motionTracker;
	private SpriteInstance walkSprite;
	private FrameSequence[] walkAnimation;
	private GameContext gameContext;
	private RobotState state = RobotState.IDLE;
	private float timeStartedTurning;
	/**
	 * Kept so the sprite keeps facing its last direction while the robot stands still.
	 */
	private Direction lastMovingDirection = Direction.NONE;
	private TargetFilter targetFilter;
	private StateMonitor<RobotState> stateMonitor;
	
	/**
	 * Without properties the body stays at (0,0) and pathMarkId stays 0.
	 */
	public Robot(GameContext gameContext) {
		initialize(gameContext);
	}
	
	public Robot(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		initialize(gameContext);
		load(properties);
	}
	
	/**
	 * Needs the keys x, y and linkPath, and needs initialize to have run first because it moves
	 * the body.
	 */
	private void load(HashMap<String, PropertyValue> properties) {
		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();
		pathMarkId = properties.get("linkPath").toInt();
		body.setPosition(x, y);
	}
	
	private void initialize(GameContext gameContext) {
		
		this.gameContext = gameContext;
		
		stateMonitor = new StateMonitor<RobotState>(gameContext.game.getTimer(), state);
		stateMonitor.addCallback(new StateChangeLogger<RobotState>("Robot"));
		
		energy = new EnergyNormal();
		energy.ignore(DAMAGE_IGNORE_LIMIT);
		
		// Shot timing counts from creation time.
		timeLastShot = gameContext.game.getTimer().getTime();
		
		walkSprite = new SpriteInstance(SpriteLoader.getInstance().getSprite("Robot"));
		walkSprite.setLayer(Layer.CHARACTER);
		
		// One sequence per Direction value, including NONE, indexed by direction.index and named
		// "robotWalk_" plus the enum name.
		int numSequences = Direction.values().length;
		walkAnimation = new FrameSequence[numSequences];
		for (Direction direction : Direction.values()) {
			walkAnimation[direction.index] = 
				FrameSequenceLoader.getInstance().getSequence("robotWalk_" + direction.toString());
		}
		
		
		MotionModel motionModel = new MotionModelLinear(new Point(0f,0f),SPEED);
		body = new Body(this, Material.CHARACTER_ROBOT,motionModel);
		
		// The collision boxes come from the sprite, so the hit area follows the art.
		for(Box box : walkSprite.getSprite().getBoxes()) {
			body.addBox(box);
		}
		
		body.setPosition(0f, 0f);
		
		motionTracker = new MotionTracker(body);
		
		mapBlockingCheck = new MapBlockingCheck(gameContext.game.getMap());
		mapBlockingCheck.addBlockingMaterial(Material.BUILDING);
		mapBlockingCheck.addBlockingMaterial(Material.LASER_TURRET);
		mapBlockingCheck.addBlockingMaterial(Material.VEHICLE);
		mapBlockingCheck.addBlockingMaterial(Material.BARRIER);
		mapBlockingCheck.addBlockingMaterial(Material.SAUCER);
		mapBlockingCheck.addBlockingMaterial(Material.LEVEL_BORDER);
		
		mapBlockingCheckVisibility = new MapBlockingCheck(gameContext.game.getMap());
		mapBlockingCheckVisibility.addBlockingMaterial(Material.BUILDING);
		mapBlockingCheckVisibility.addBlockingMaterial(Material.LASER_TURRET);
		mapBlockingCheckVisibility.addBlockingMaterial(Material.BARRIER);
		mapBlockingCheckVisibility.addBlockingMaterial(Material.SAUCER);
		mapBlockingCheckVisibility.addBlockingMaterial(Material.LEVEL_BORDER);		
				
		pathFindingAgent = new PathFindingAgentDirect(body, mapBlockingCheck);
		
		targetFilter = new TargetFilterEnemyVisible(body, mapBlockingCheckVisibility);
		
		blob = new Decal(gameContext, DecalType.BLOB_ROBOT, body.getPosition());
		
		soundShotLaser = new SoundBank(SoundPriority.HIGH, "Laser%d.wav");
		soundShotLaserBig = new SoundBank(SoundPriority.HIGH, "Laser%d.wav");
		soundBankIdle = new SoundBank(SoundPriority.NORMAL, "RobotIdle%d.wav");
		soundBankWalk = new SoundBank(SoundPriority.HIGH, "RobotWalk%d.wav");
		soundBankTurn = new SoundBank(SoundPriority.LOW, "RobotMotor%d.wav");
		
		this.soundSource = new SoundSource(gameContext.gameView, body);
		this.soundSource.addSoundBank(soundShotLaser);
		this.soundSource.addSoundBank(soundShotLaserBig);
		this.soundSource.addSoundBank(soundBankIdle);
		this.soundSource.addSoundBank(soundBankTurn);
		this.soundSource.addSoundBank(soundBankWalk);
		
		// Map and actor registration; die undoes both.
		gameContext.game.getMap().add(body);
		
		gameContext.game.addActor(this);
	}	

	@Override
	public Energy getEnergy() {
		return energy;
	}

	@Override
	public void render() {
		// Once energy is zero or below, nothing is drawn.
		if(energy.get() > 0) {
			
			Camera camera = gameContext.gameView.getCurrentCamera();
			
			Direction direction = motionTracker.getDirection();
			// The frame only advances while moving, so a stopped robot holds its last frame.
			if(!direction.equals(Direction.NONE)) {
				lastMovingDirection = direction;
				int frame = walkAnimation[lastMovingDirection.index].getCurrentFrame(gameContext.game.getTimer().getTime());
				walkSprite.setCurrentFrame(frame);
			}
			
			walkSprite.setPosition(camera.gameToScreen(body.getPosition()));
			Renderer.drawSprite(walkSprite);
			
			soundSource.update();
			
			BodyDebugOverlay.render(body, camera);
		}
	}
	
	/**
	 * Leaves an explosion at the current position, removes the body and actor, and counts one more
	 * defeated enemy.
	 */
	private void die() {
		new Explosion(gameContext,body.getPosition(),new ExplosionTypeRobot());
		
		motionTracker.savePosition();
		
		gameContext.game.getMap().remove(body);
		gameContext.game.removeActor(this);
		
		gameContext.playStatistics.enemies++;
	}

	@Override
	public float think() {
		
		// Saved before any movement this tick; motionTracker.update at the end of think follows
		// it.
		motionTracker.savePosition();
				
		if(energy.get() > 0) {
			
			float timeDelta = gameContext.game.getTimer().getTimeDelta();
			float now = gameContext.game.getTimer().getTime();
			
			switch(state) {
			
			case WALKING:
				pathFindingAgent.move(timeDelta);
				// REACHED starts a timed pause with a motor sound. UNREACHABLE drops to IDLE and
				// stops the walking loop.
				switch(pathFindingAgent.getState()) {
				case REACHED:
					timeStartedTurning = now;
					state = RobotState.TURNING;
					if(!soundBankTurn.isEmpty()) soundBankTurn.random().play();
					break;
				case UNREACHABLE:
					Logger.getRootLogger().debug("Robot going to IDLE, path not found");
					state = RobotState.IDLE;
					soundBankWalk.stopAll();
					break;
				}
				// Starts a looped walk sound if none is playing. It keeps running through the
				// pause and is stopped only on entering IDLE or in setPathMark.
				switch(state) {
				case WALKING:
				case TURNING:				
					if(!soundBankWalk.isEmpty() && !soundBankWalk.anyPlaying()) {
						Sound soundWalk = soundBankWalk.random();
						soundWalk.setLooped(true);
						soundWalk.play();
					}
					break;
				}
				break;
				
			case TURNING:
				// For example, reaching a mark at time 5.00 makes the first tick with now above
				// 5.10 take the next mark.
				if(timeStartedTurning + TURNING_TIME < now) {
					if(pathMark != null) {
						pathMark = pathMark.getNext();
						if(pathMark != null) {
							pathFindingAgent.setGoal(pathMark.getBody().getPosition());
							// Moves right away so the new goal applies within this same tick.
							pathFindingAgent.move(timeDelta);
						}
					}
					// The end of the chain, or a robot with no mark, ends in IDLE.
					if(pathMark != null) {
						state = RobotState.WALKING;
					} else {
						state = RobotState.IDLE;
						soundBankWalk.stopAll();
					}
				}
				break;
			case IDLE:
				if(!soundBankIdle.isEmpty() && !soundBankIdle.anyPlaying()) {
					Sound soundIdle = soundBankIdle.random();
					soundIdle.setLooped(true);
					soundIdle.play();
				}				
				break;
			}
			
			// Firing runs in every state, gated only by the delay set by the previous shot.
			if(timeLastShot + timeShotDelay < now) shoot();
			
		} else {
			
			die();
		}
		
		// The blob decal follows the body on every tick, including the tick on which the robot
		// dies.
		blob.getBody().setPosition(body.getPosition());
		
		motionTracker.update();
		stateMonitor.update(state);
		
		return 0f;
	}
	
	private void shoot() {
		// Picks the nearest actor accepted by the visible-enemy filter.
		Actor target = Targetting.findNearestTarget(gameContext, body.getPosition(),ENEMY_SEARCH_RANGE, targetFilter);
		if(target != null) {
			if(Random.nextFloat()<FIRING_CHANCE) return;
			
			boolean useBigLaser = false;
			
			// For example, a target 300 away needs a roll of at least 0.97 and then at least 0.7;
			// it fires the big laser and the next delay is 2.65.
			if(!Geometry.withinRange(body.getPosition(), target.getBody().getPosition(), FIRING_RANGE)) {
				if(Random.nextFloat()<FIRING_CHANCE_DISTANT) return;
				useBigLaser = true;
			}
			
			// Calculate imprecise aim
			Point targetPosition = Accuracy.aim(target.getBody().getPosition(), FIRING_ACCURACY);
			
			// Calculate safe firing origin and correct firing direction
			Point projectileOrigin = SafeFiringOrigin.getFireOrigin(body.getPosition(), targetPosition, FIRING_ORIGIN_DISTANCE);
			// If the aimed point lies closer than FIRING_ORIGIN_DISTANCE, it is pushed just past
			// the spawn point.
			Point projectileTarget = SafeFiringOrigin.getFireTarget(body.getPosition(), targetPosition, FIRING_ORIGIN_DISTANCE);
			
			// FIRE!
			if(useBigLaser) {
				new ProjectileLaserBig(gameContext, this, projectileOrigin, projectileTarget);
			} else {
				new ProjectileLaser(gameContext, this, projectileOrigin, projectileTarget, BulletHoleType.LASER);
			}
			
			// Both laser sizes play the normal laser bank.
			if(!soundShotLaser.isEmpty()) soundShotLaser.random().play();
			
			timeShotDelay = useBigLaser ? FIRING_RATE_BIG : FIRING_RATE; 
			
			timeLastShot = gameContext.game.getTimer().getTime();
		}
	}

	@Override
	public void destroy() {
		gameContext.game.removeActor(blob);
	}

	@Override
	public void setPathMark(LinkedMark linkedMark) {
		pathMark = linkedMark;
		if(pathMark != null) {
			Logger.getRootLogger().debug("Robot pathMark set to " + pathMark.getBody().getPosition().x + ", " + pathMark.getBody().getPosition().y);
			pathFindingAgent.setGoal(pathMark.getBody().getPosition());
			if(state.equals(RobotState.IDLE)) soundBankIdle.stopAll();
			state = RobotState.WALKING;
		} else {
			soundBankWalk.stopAll();
		}
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
		pathMark = null;
		Object pathMarkObject = objects.get(pathMarkId); 
		if(pathMarkObject != null) {
			if(pathMarkObject instanceof LinkedMark) {
				pathMark = (LinkedMark) pathMarkObject;				
			} else {
				Logger.getRootLogger().debug("Robot has invalid class linked as pathMark.");
			}
		}
		if(pathMark != null) {
			pathFindingAgent.setGoal(pathMark.getBody().getPosition());
			state = RobotState.WALKING;
		} else {
			state = RobotState.IDLE;
		}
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
	public void receiveDeathCall(Enemy attackedEnemy) {
		// Nothing
	}
	
	@Override
	public MapBlockingCheck getMapBlockingCheck() {
		return mapBlockingCheck;
	}
}
