/*
 * Drives a ground enemy that walks a chain of linked path marks, pauses briefly at each mark, and
 * now and then stops to fire a sonic boom at near targets or a laser at far ones. initialize
 * builds the body, sprite, sounds and blocking checks and registers the robot with the map and the
 * game's actor list; load places it from map parameters, and link later resolves its first path
 * mark by id. Each think call runs one step of a state machine over RobotState. findTarget can
 * interrupt IDLE or WALKING with an attack, which returns to the interrupted state when it is
 * done.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.Sound;
import com.galverio.engine.common.SoundPriority;

import java.util.HashMap;

public class Robot implements Enemy, Teleportable {

	/**
	 * Distance from the robot, along the aim line, at which a laser starts (see SafeFiringOrigin).
	 */
	private static float FIRING_ORIGIN_DISTANCE = 25.0f;
	private static float ENEMY_SEARCH_RANGE = 900.0f;
	private static float DAMAGE_IGNORE_LIMIT = 0.7f;
	/**
	 * Targets within this distance get the sonic attack; farther ones need the extra laser roll in
	 * findTarget.
	 */
	private static float FIRING_RANGE_SONIC_MAX = 150;
	private static float FIRING_CHANCE_SONIC = 0.97f;
	private static float FIRING_CHANCE_LASER = 0.7f;
	/**
	 * Wait between target lookups: 2 s while nothing is found, 5 s after a sonic attack, 2.65 s
	 * after a laser attack.
	 */
	private static float FIRING_INTERVAL_DEFAULT = 2.0f;
	private static float FIRING_INTERVAL_SONIC = 5.0f;
	private static float FIRING_INTERVAL_LASER = 2.65f;
	private static float FIRING_ACCURACY = 40;
	private static float TURNING_TIME = 0.1f;
	/**
	 * An attack fires after its BEFORE delay and ends after its AFTER delay more, so a laser fires
	 * at 0.2 s and ends at 1.0 s, and a sonic boom fires at 1.0 s and ends at 2.2 s.
	 */
	private static float FIRING_DELAY_SONIC_BEFORE = 1.0f;
	private static float FIRING_DELAY_SONIC_AFTER = 1.2f;
	private static float FIRING_DELAY_LASER_BEFORE = 0.2f;
	private static float FIRING_DELAY_LASER_AFTER = 0.8f;
	private static float SONIC_BOOM_Y_OFFSET = 0;
	private static float SPEED = 40.0f;

	private Body body;
	private EnergyNormal energy;
	/**
	 * Clock time of the last finished lookup; findTarget searches only once this plus
	 * targetLookupInterval has passed.
	 */
	private float timeLastTargetLookup;
	private float targetLookupInterval = FIRING_INTERVAL_DEFAULT;
	private Decal blob;
	private float timeAttackStart;
	/**
	 * Set once the current attack has spawned its projectile, so each attack fires once even
	 * though its state lasts many ticks.
	 */
	private boolean attackExecuted;
	/**
	 * Laser endpoints, computed in findTarget when the attack starts and used when it fires.
	 */
	private Point projectileOrigin;
	private Point projectileTarget;
	/**
	 * Id read from the linkPath parameter and resolved to pathMark in link.
	 */
	private int pathMarkId;
	/**
	 * Mark currently walked to; null means there is no path left and the robot idles.
	 */
	private LinkedMark pathMark;
	/**
	 * Used for movement; the visibility check below lacks VEHICLE and BARREL, so those block the
	 * robot's way but not its line of sight to a target.
	 */
	private MapBlockingCheck mapBlockingCheck;
	private MapBlockingCheck mapBlockingCheckVisibility;
	private PathFindingAgent pathFindingAgent;
	private SoundBank soundShotLaser;
	private SoundBank soundBankIdle;
	private SoundBank soundBankWalk;
	private SoundBank soundBankTurn;
	private SoundSource soundSource;
	private MotionTracker motionTracker;
	private Sprite walkSprite;
	private FrameSequence[] walkAnimation;
	private RobotState state = RobotState.IDLE;
	/**
	 * State to resume when an attack ends; findTarget only runs in IDLE and WALKING, so it holds
	 * one of those.
	 */
	private RobotState previousState = RobotState.IDLE;
	private float timeStartedTurning;
	private Direction lastMovingDirection = Direction.NONE;
	private TargetFilter targetFilter;
	private StateMonitor<RobotState> stateMonitor;
	/**
	 * Per-robot random offset added to the clock when picking walk frames, so separate robots
	 * sample the animation at different times.
	 */
	private float animationTimeOffset = Random.nextFloat();
	private GameContext gameContext;

	public Robot(GameContext gameContext) {
		this.initialize(gameContext);
	}

	/**
	 * initialize must run first, because load writes into the body it creates.
	 */
	public Robot(GameContext gameContext, HashMap<String, PropertyValue> params) {
		this.initialize(gameContext);
		this.load(params);
	}

	private void load(HashMap<String, PropertyValue> params) {
		// Each key must be present: a missing key gives null here, and the call on it throws.
		float x = params.get("x").toFloat();
		float y = params.get("y").toFloat();
		this.pathMarkId = params.get("linkPath").toInt();
		this.body.setPosition(x, y);
	}

	private void initialize(GameContext gameContext) {
		this.gameContext = gameContext;
		this.stateMonitor = new StateMonitor<RobotState>(this.gameContext.game.getTimer(), this.state);
		this.energy = new EnergyNormal();
		this.energy.ignore(DAMAGE_IGNORE_LIMIT);
		this.timeLastTargetLookup = this.gameContext.game.getTimer().now();
		this.walkSprite = new Sprite(SpriteLoader.getSprite("Robot"));
		this.walkSprite.setLayer(Layer.CHARACTER);
		Direction[] directions = Direction.values();
		int numSequences = directions.length;
		this.walkAnimation = new FrameSequence[numSequences];
		// One walk sequence per Direction, stored at the direction's index so render can look it
		// up from the tracker's direction.
		for (Direction d : Direction.values()) {
			FrameSequence sequence = FrameSequenceLoader.getSequence("robotWalk_" + d.toString());
			this.walkAnimation[d.index] = sequence;
		}
		MotionModel motionModel = new MotionModelLinear(new Point(0, 0), SPEED);
		this.body = new Body(this, Material.ROBOT, motionModel);
		// The body's collision shape is taken from the sprite's COLLISION boxes.
		for (Box box : this.walkSprite.getSprite().getBoxes(SpriteBoxType.COLLISION)) {
			this.body.addBox(box);
		}
		this.body.setPosition(0, 0);
		this.motionTracker = new MotionTracker(this.body);
		this.mapBlockingCheck = new MapBlockingCheck(this.gameContext.game.getMap());
		this.mapBlockingCheck.addBlockingMaterial(Material.BUILDING);
		this.mapBlockingCheck.addBlockingMaterial(Material.LASER_TURRET);
		this.mapBlockingCheck.addBlockingMaterial(Material.VEHICLE);
		this.mapBlockingCheck.addBlockingMaterial(Material.BARRIER);
		this.mapBlockingCheck.addBlockingMaterial(Material.BARREL);
		this.mapBlockingCheck.addBlockingMaterial(Material.SAUCER);
		this.mapBlockingCheck.addBlockingMaterial(Material.LEVEL_BORDER);
		this.mapBlockingCheckVisibility = new MapBlockingCheck(this.gameContext.game.getMap());
		this.mapBlockingCheckVisibility.addBlockingMaterial(Material.BUILDING);
		this.mapBlockingCheckVisibility.addBlockingMaterial(Material.LASER_TURRET);
		this.mapBlockingCheckVisibility.addBlockingMaterial(Material.BARRIER);
		this.mapBlockingCheckVisibility.addBlockingMaterial(Material.SAUCER);
		this.mapBlockingCheckVisibility.addBlockingMaterial(Material.LEVEL_BORDER);
		this.pathFindingAgent = new PathFindingAgentDirect(this.body, this.mapBlockingCheck);
		this.targetFilter = new TargetFilterEnemyVisible(this.body, this.mapBlockingCheckVisibility);
		this.blob = new Decal(this.gameContext, DecalType.BLOB_ROBOT, this.body.getPosition());
		this.soundSource = new SoundSource(this.gameContext.gameView, this.body);
		this.soundShotLaser = new SoundBank(SoundPriority.HIGH, "Laser%d.wav", this.soundSource, false);
		this.soundBankIdle = new SoundBank(SoundPriority.NORMAL, "RobotIdle%d.wav", this.soundSource, true);
		this.soundBankWalk = new SoundBank(SoundPriority.HIGH, "RobotWalk%d.wav", this.soundSource, true);
		this.soundBankTurn = new SoundBank(SoundPriority.LOW, "RobotMotor%d.wav", this.soundSource, false);
		// Construction alone puts the robot on the map and into the actor updates.
		this.gameContext.game.getMap().add(this.body);
		this.gameContext.game.addActor(this);
	}

	@Override
	public Energy getEnergy() {
		return this.energy;
	}

	@Override
	public void render() {
		if (this.energy.get() > 0) {
			Camera camera = this.gameContext.gameView.getCurrentCamera();
			Direction d = this.motionTracker.getDirection();
			// Frames advance only while the robot moves; a stopped robot keeps the last frame
			// shown.
			if (!d.equals(Direction.NONE)) {
				this.lastMovingDirection = d;
				int frame = this.walkAnimation[this.lastMovingDirection.index]
						.getCurrentFrame(this.gameContext.game.getTimer().now() + this.animationTimeOffset);
				this.walkSprite.setCurrentFrame(frame);
			}
			this.walkSprite.setPosition(camera.gameToScreen(this.body.getPosition()));
			this.walkSprite.setScale(camera.getZoom());
			Renderer.instance.drawSprite(this.walkSprite);
			this.soundSource.update();
		}
	}

	/**
	 * Spawns an explosion, takes the body off the map and the robot out of the actor list, and
	 * counts the kill in playStatistics.enemies.
	 */
	private void die() {
		new Explosion(this.gameContext, this.body.getPosition(), new ExplosionTypeRobot());
		this.motionTracker.savePosition();
		this.gameContext.game.getMap().remove(this.body);
		this.gameContext.game.removeActor(this);
		this.gameContext.playStatistics.enemies++;
	}

	@Override
	public float think() {
		// The position is saved before any movement this tick; motionTracker.update at the end
		// follows the result.
		this.motionTracker.savePosition();
		if (!(this.energy.get() > 0)) {
			this.die();
		} else {
			float timeDelta = this.gameContext.game.getTimer().delta();
			float now = this.gameContext.game.getTimer().now();
			switch (this.state) {
			case IDLE:
				this.startIdleSoundLoop();
				this.findTarget(now);
				break;
			case WALKING:
				// The agent moves first, then its state decides: REACHED starts a TURNING pause
				// timed from now, UNREACHABLE drops to IDLE, and any other agent state keeps
				// walking.
				this.pathFindingAgent.move(timeDelta);
				switch (this.pathFindingAgent.getState()) {
				case REACHED:
					this.timeStartedTurning = now;
					this.state = RobotState.TURNING;
					if (!this.soundBankTurn.isEmpty()) {
						this.soundBankTurn.random().play();
					}
					break;
				case UNREACHABLE:
					Log.debug("Robot going to IDLE, path not found");
					this.state = RobotState.IDLE;
					this.soundBankWalk.stopAll();
					break;
				}
				this.startWalkSoundLoop();
				this.findTarget(now);
				break;
			case SHOOTING_LASER:
			case SHOOTING_SONIC:
				this.startIdleSoundLoop();
				// With the laser values, an attack started at t=10 fires on the first tick after
				// 10.2 and ends on the first tick after 11.0.
				float delayBefore = this.state.equals(RobotState.SHOOTING_LASER) ? FIRING_DELAY_LASER_BEFORE : FIRING_DELAY_SONIC_BEFORE;
				float delayAfter = this.state.equals(RobotState.SHOOTING_LASER) ? FIRING_DELAY_LASER_AFTER : FIRING_DELAY_SONIC_AFTER;
				if (this.timeAttackStart + delayBefore < now && !this.attackExecuted) {
					if (this.state.equals(RobotState.SHOOTING_LASER)) {
						new ProjectileLaserBig(this.gameContext, this, this.projectileOrigin, this.projectileTarget);
						if (!this.soundShotLaser.isEmpty()) {
							this.soundShotLaser.random().play();
						}
					} else {
						// The boom is placed at the robot's position, shifted on y by
						// SONIC_BOOM_Y_OFFSET.
						Point sonicBoomPosition = new Point(this.body.getPosition());
						sonicBoomPosition.y += SONIC_BOOM_Y_OFFSET;
						new SonicBoom(this.gameContext, sonicBoomPosition);
					}
					this.attackExecuted = true;
				}
				// Resuming WALKING swaps the idle loop for the walk loop.
				if (this.timeAttackStart + delayBefore + delayAfter < now) {
					this.state = this.previousState;
					if (!this.soundBankTurn.isEmpty()) {
						this.soundBankTurn.random().play();
					}
					if (this.state.equals(RobotState.WALKING)) {
						this.soundBankIdle.stopAll();
						this.startWalkSoundLoop();
					}
				}
				break;
			case TURNING:
				// After TURNING_TIME the robot moves on to the next mark in the chain and takes
				// its first step toward it this tick; at the end of the chain it goes IDLE and
				// stops the walk sound.
				if (this.timeStartedTurning + TURNING_TIME < now) {
					if (this.pathMark != null) {
						this.pathMark = this.pathMark.getNext();
						if (this.pathMark != null) {
							this.pathFindingAgent.setGoal(this.pathMark.getBody().getPosition());
							this.pathFindingAgent.move(timeDelta);
						}
					}
					if (this.pathMark != null) {
						this.state = RobotState.WALKING;
					} else {
						this.state = RobotState.IDLE;
						this.soundBankWalk.stopAll();
					}
				}
				break;
			}
		}
		// Runs after die as well, keeping the decal at the body's last position.
		this.blob.getBody().setPosition(this.body.getPosition());
		this.motionTracker.update();
		this.stateMonitor.update(this.state);
		return 0;
	}

	private void startIdleSoundLoop() {
		if (!this.soundBankIdle.isEmpty() && !this.soundBankIdle.anyPlaying()) {
			Sound soundIdle = this.soundBankIdle.random();
			soundIdle.play();
		}
	}

	private void startWalkSoundLoop() {
		if (!this.soundBankWalk.isEmpty() && !this.soundBankWalk.anyPlaying()) {
			Sound soundWalk = this.soundBankWalk.random();
			soundWalk.play();
		}
	}

	/**
	 * Runs at most once per targetLookupInterval. A target inside FIRING_RANGE_SONIC_MAX gets a
	 * sonic attack and a farther one gets a laser, but only after the random rolls pass; the old
	 * state is then saved for the return and the interval grows to the attack's value.
	 */
	private void findTarget(float now) {
		if (this.timeLastTargetLookup + this.targetLookupInterval < now) {
			Actor target = Targetting.findNearestTarget(this.gameContext, this.body.getPosition(), ENEMY_SEARCH_RANGE,
					this.targetFilter);
			if (target != null) {
				// A draw below 0.97 ends the lookup here; returning skips the timestamp update at
				// the end, so the lookup runs again on the next call instead of waiting another
				// interval.
				if (Random.nextFloat() < FIRING_CHANCE_SONIC) {
					return;
				}
				boolean useLaser = false;
				if (!Geometry.withinRange(this.body.getPosition(), target.getBody().getPosition(),
						FIRING_RANGE_SONIC_MAX)) {
					// Out of sonic range, a second draw below 0.7 also ends the lookup, so a laser
					// needs both draws to pass.
					if (Random.nextFloat() < FIRING_CHANCE_LASER) {
						return;
					}
					useLaser = true;
				}
				// The aim point is spread by FIRING_ACCURACY; the laser then starts
				// FIRING_ORIGIN_DISTANCE along that line and ends just beyond that start if the
				// target is nearer.
				Point targetPosition = Accuracy.aim(target.getBody().getPosition(), FIRING_ACCURACY);
				this.projectileOrigin = SafeFiringOrigin.getFireOrigin(this.body.getPosition(), targetPosition,
						FIRING_ORIGIN_DISTANCE);
				this.projectileTarget = SafeFiringOrigin.getFireTarget(this.body.getPosition(), targetPosition,
						FIRING_ORIGIN_DISTANCE);
				// A walking robot plays the turn sound when it stops to shoot, unless one is
				// already playing.
				if (this.state.equals(RobotState.WALKING) && !this.soundBankTurn.isEmpty()
						&& !this.soundBankTurn.anyPlaying()) {
					this.soundBankTurn.random().play();
				}
				this.previousState = this.state;
				if (useLaser) {
					this.state = RobotState.SHOOTING_LASER;
				} else {
					this.state = RobotState.SHOOTING_SONIC;
				}
				this.timeAttackStart = now;
				this.attackExecuted = false;
				this.targetLookupInterval = useLaser ? FIRING_INTERVAL_LASER : FIRING_INTERVAL_SONIC;
			} else {
				this.targetLookupInterval = FIRING_INTERVAL_DEFAULT;
			}
			this.timeLastTargetLookup = this.gameContext.game.getTimer().now();
		}
	}

	@Override
	public void destroy() {
		// Only the decal is removed here; die handles the robot's own body and actor entry.
		if (this.blob != null) {
			this.gameContext.game.removeActor(this.blob);
		}
	}

	@Override
	public void setPathMark(LinkedMark pathMark) {
		this.pathMark = pathMark;
		if (this.pathMark != null) {
			Log.debug("Robot pathMark set to " + this.pathMark.getBody().getPosition().x + ", "
					+ pathMark.getBody().getPosition().y);
			this.pathFindingAgent.setGoal(this.pathMark.getBody().getPosition());
			if (this.state.equals(RobotState.IDLE)) {
				this.soundBankIdle.stopAll();
			}
			this.state = RobotState.WALKING;
		} else {
			this.soundBankWalk.stopAll();
		}
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
		this.pathMark = null;
		Object pathMarkObject = objects.get(this.pathMarkId);
		if (pathMarkObject != null) {
			if (pathMarkObject instanceof LinkedMark) {
				this.pathMark = (LinkedMark) pathMarkObject;
			} else {
				Log.debug("Robot has invalid class linked as pathMark.");
			}
		}
		if (this.pathMark != null) {
			this.pathFindingAgent.setGoal(this.pathMark.getBody().getPosition());
			this.state = RobotState.WALKING;
		} else {
			this.state = RobotState.IDLE;
		}
	}

	@Override
	public Body getBody() {
		return this.body;
	}

	@Override
	public SoundSource getSoundSource() {
		return this.soundSource;
	}

	@Override
	public MapBlockingCheck getMapBlockingCheck() {
		return this.mapBlockingCheck;
	}

	@Override
	public void updatePosition() {
		this.blob.getBody().setPosition(this.body.getPosition());
	}

}
