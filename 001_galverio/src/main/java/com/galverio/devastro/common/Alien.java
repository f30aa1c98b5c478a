/*
 * Drives one alien enemy as a per-tick state machine: think() moves it between IDLE, ROAM along a
 * chain of linked path marks, APPROACH to a random spot near a spotted enemy, ATTACK with a timed
 * burst of laser shots, and DEAD until its death sounds end. Construction builds the body, adds it
 * to the map and registers the actor with the game; link() or setPathMark() then chooses the first
 * path mark. After each move(), the pathfinding agent's state decides most transitions. Two
 * blocking checks keep movement apart from line of sight. render() reads the motion tracker that
 * think() updates to choose walk or stand frames facing one of sixteen directions.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.SoundPriority;
import com.galverio.engine.common.Vector2d;

import java.util.HashMap;

/**
 * Basic grunt of the alien army.
 */
public class Alien implements Enemy, Teleportable, Bleeding {

	private static float ENERGY = 1.3f;
	private static float SPEED = 100f;
	
	/**
	 * Scatter passed to Accuracy.aim around the enemy's position for every shot.
	 */
	private static float ATTACK_ACCURACY = 30f;
	/**
	 * Attack timeline in seconds: the first shot comes after the BEFORE delay, then one shot per
	 * BETWEEN delay, then the AFTER delay before the alien goes back to roaming.
	 */
	private static float ATTACK_DELAY_BEFORE = .55f;
	private static float ATTACK_DELAY_AFTER = .45f;
	private static float ATTACK_DELAY_BETWEEN = .25f;	
	/**
	 * The shot count per attack is MIN plus Random.nextInt(MAX - MIN), so with these values the
	 * random part is drawn with a bound of 3.
	 */
	private static int ATTACK_MIN_SHOTS = 2;
	private static int ATTACK_MAX_SHOTS = 5;
	
	/**
	 * Chance per tick of a hurt line while energy is dropping and no voice line is playing.
	 */
	private static float TALK_HURT_CHANCE = .4f;

	private static float FIRING_ORIGIN_DISTANCE = 30f;
	
	/**
	 * Energy at death below this value plays the big splat: energy -1.5 picks a GibBig sound,
	 * while -0.2 picks a GibsLow one.
	 */
	private static float SPLAT_BIG_MAX_ENERGY = -1;

	/**
	 * Radius passed to Targetting.findNearestTarget for every enemy search.
	 */
	private static float ENEMY_SEARCH_RADIUS = 600;
	/**
	 * Attack spots are picked on a ring 50 to 120 units around the enemy; 120 is also the range
	 * within which a stopped alien with line of sight attacks at once.
	 */
	private static float MIN_ENEMY_ATTACK_DISTANCE = 50f;
	private static float MAX_ENEMY_ATTACK_DISTANCE = 120;
	/**
	 * While approaching, the attack spot is recomputed when the enemy is farther than 200 units
	 * and has moved more than 50 from where it was last seen, checked once per interval of 1
	 * second.
	 */
	private static float APPROACH_RECALC_MIN_DISTANCE = 200f;
	private static float APPROACH_RECALC_INTERVAL = 1f;
	private static float APPROACH_RECALC_TOLERANCE = 50f;
	/**
	 * An alien that reaches the enemy's last seen position within 10 units, still without line of
	 * sight, gives up and returns to roaming.
	 */
	private static float APPROACH_INVESTIGATE_TOLERANCE = 10f;

	// idle talk happens with a chance of one in this value per think
	private static int TALK_IDLE_CHANCE = 1000;
	
	// time between enemy lookups (seconds)
	private float enemyLookupInterval = .4f + Random.nextFloat() / 5f;
	
	// number of debris objects spawned when this actor dies
	private int gibCount = 2 + Random.nextInt(4);	

	/**
	 * think() switches on this and hands it to stateMonitor at the end of every think().
	 */
	private AlienState state = AlienState.IDLE;
	private StateMonitor<AlienState> stateMonitor;

	private GameContext gameContext;
	private Body body;
	private Energy energy;
	private EnergyMonitor energyMonitor;
	private int pathMarkId; // id of the linked path mark
	private LinkedMark pathMark;
	/**
	 * Holds the first mark skipped as unreachable; meeting it again as the next skip target means
	 * the route loops through unreachable marks only.
	 */
	private LinkedMark unreachablePathMark; // helps to detect if no path can be found
	private MapBlockingCheck mapBlockingCheckMovement;
	private MapBlockingCheck mapBlockingCheckVisibility;
	private PathFindingAgentSliding pathFindingAgent;
	private MotionTracker motionTracker;
	
	/**
	 * Each alien gets 100 plus a random extra of up to 30 when nextFloat stays within 0..1.
	 */
	private float speed = Alien.SPEED + Random.nextFloat() * 30f;
	
	/**
	 * Start time of the current burst; both shot times and the end of ATTACK are measured from it.
	 */
	private float timeAttack = -1;
	private int attackNumShots;
	private int attackNumShotsFired;

	private FrameSequence[] animationWalk;
	private FrameSequence[] animationStand;
	/**
	 * Random phase added to the timer so that aliens spawned together do not animate in lockstep.
	 */
	private float animationTimeOffset = Random.nextFloat();	
	private Sprite sprite;
	
	/**
	 * Ground decal that updatePosition() moves onto the body on each think; destroy() removes it
	 * from the game.
	 */
	private Decal blob;
	
	// if no enemy has been spotted yet, this is null
	private Actor enemy;
	// last affirmative enemy position check on the map, could have been seen even before
	private Point enemyLastSeenPosition = new Point();
	/**
	 * Time of the last enemy check in APPROACH; the next check waits APPROACH_RECALC_INTERVAL
	 * after it.
	 */
	private float enemyLastSeenPositionCheckTime;
	
	private Point attackTarget;
	
	private float lastEnemyLookup;
	
	private SoundSource soundSource;
	private SoundBank soundBankShot;
	private SoundBank soundBankSplat;
	private SoundBank soundBankSplatBig;
	private SoundBank soundBankVoiceIdle;
	private SoundBank soundBankVoiceHurt;

	/**
	 * Built from the body and the visibility check and handed to Targetting.findNearestTarget.
	 */
	private TargetFilterEnemyVisible targetFilter;	
	
	public Alien(GameContext gameContext) {
		initialize(gameContext);
	}
	
	/**
	 * Map-loaded alien: the properties give its position and the id of its first path mark, which
	 * link() resolves later.
	 */
	public Alien(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		initialize(gameContext);
		load(properties);
	}

	/**
	 * Expects the keys x, y and linkPath to be present; the mark id is kept only as a number until
	 * link() runs.
	 */
	private void load(HashMap<String, PropertyValue> properties) {
		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();
		pathMarkId =  properties.get("linkPath").toInt();
		body.setPosition(x, y);
	}

	/**
	 * Order matters: the body must exist before the motion tracker, pathfinding agent, target
	 * filter, decal and sound source that take it, and the body joins the map and the actor joins
	 * the game only after everything is built.
	 */
	private void initialize(GameContext gameContext) {
		this.gameContext = gameContext;

		energy = new EnergyNormal();
		energy.set(ENERGY);
		energyMonitor = new EnergyMonitor(energy, this.gameContext.game.getTimer());
		
		stateMonitor = new StateMonitor<AlienState>(this.gameContext.game.getTimer(), state);
		
		// One walk and one stand sequence per Direction16 value, stored at that value's index so
		// render() can index by direction.
		int numSequences = Direction16.values().length;
		animationWalk = new FrameSequence[numSequences];
		animationStand = new FrameSequence[numSequences];
		for (Direction16 direction : Direction16.values()) {
			animationWalk[direction.index] = FrameSequenceLoader.getSequence("alienWalk_" + direction.toString());
			animationStand[direction.index] = FrameSequenceLoader.getSequence("alienStand_" + direction.toString());
		}
		
		sprite = new Sprite(SpriteLoader.getSprite("alien"));
		sprite.setLayer(Layer.CHARACTER);
		
		MotionModel motionModel = new MotionModelLinear(new Point(0, 0), 0);
		motionModel.setSpeed(speed);

		body = new Body(this, Material.CHARACTER, motionModel);
		for (Box box : sprite.getSprite().getBoxes(SpriteBoxType.COLLISION)) {
			body.addBox(box);
		}
		body.setPosition(0, 0);
		
		motionTracker = new MotionTracker(body);
		
		// Movement blocks more materials than sight does: vehicles, level borders and both water
		// depths stop walking but not line of sight.
		mapBlockingCheckMovement = new MapBlockingCheck(this.gameContext.game.getMap());
		mapBlockingCheckMovement.addBlockingMaterial(Material.BUILDING);
		mapBlockingCheckMovement.addBlockingMaterial(Material.LASER_TURRET);
		mapBlockingCheckMovement.addBlockingMaterial(Material.VEHICLE);		
		mapBlockingCheckMovement.addBlockingMaterial(Material.BARRIER);
		mapBlockingCheckMovement.addBlockingMaterial(Material.BARREL);
		mapBlockingCheckMovement.addBlockingMaterial(Material.SAUCER);
		mapBlockingCheckMovement.addBlockingMaterial(Material.LEVEL_BORDER);
		mapBlockingCheckMovement.addBlockingMaterial(Material.WATER_DEEP);
		mapBlockingCheckMovement.addBlockingMaterial(Material.WATER_SHALLOW);
		pathFindingAgent = new PathFindingAgentSliding(body, mapBlockingCheckMovement);
		
		mapBlockingCheckVisibility = new MapBlockingCheck(this.gameContext.game.getMap());
		mapBlockingCheckVisibility.addBlockingMaterial(Material.BUILDING);
		mapBlockingCheckVisibility.addBlockingMaterial(Material.BARRIER);
		mapBlockingCheckVisibility.addBlockingMaterial(Material.BARREL);
		mapBlockingCheckVisibility.addBlockingMaterial(Material.SAUCER);
		mapBlockingCheckVisibility.addBlockingMaterial(Material.LASER_TURRET);

		targetFilter = new TargetFilterEnemyVisible(body, mapBlockingCheckVisibility);

		blob = new Decal(this.gameContext, DecalType.BLOB_ALIEN, body.getPosition());
		
		soundSource = new SoundSource(this.gameContext.gameView, body);
		
		// Every bank shares the alien's sound source, so shots, splats and voices are positioned
		// at the body.
		soundBankShot = new SoundBank(SoundPriority.LOW, "Laser%d.wav", soundSource, false);
		soundBankSplat = new SoundBank(SoundPriority.NORMAL, "GibsLow_%d.wav", soundSource, false);
		soundBankSplatBig = new SoundBank(SoundPriority.NORMAL, "GibBig_%d.wav", soundSource, false);
		soundBankVoiceIdle = new SoundBank(SoundPriority.LOWEST, "AlienVoiceIdle_%d.wav", soundSource, false);
		soundBankVoiceHurt = new SoundBank(SoundPriority.LOW, "AlienVoiceHurt_%d.wav", soundSource, false);

		this.gameContext.game.getMap().add(body);
		
		this.gameContext.game.addActor(this);
	}
	
	/**
	 * Removes the decal actor, which would otherwise outlive the alien.
	 */
	@Override
	public void destroy() {
		this.gameContext.game.removeActor(blob);
	}
	
	@Override
	public Body getBody() {
		return body;
	}
	@Override
	public Energy getEnergy() {
		return energy;
	}
	@Override
	public SoundSource getSoundSource() {
		return soundSource;
	}
	/**
	 * A non-null mark sends the alien roaming toward it from any state; null parks it in IDLE.
	 */
	@Override
	public void setPathMark(LinkedMark linkedMark) {
		pathMark = linkedMark;
		if (pathMark != null) {
			Log.debug("Alien pathMark set to " + pathMark.getBody().getPosition().x + ", " + pathMark.getBody().getPosition().y);
			state = AlienState.ROAM;
			pathFindingAgent.setGoal(pathMark.getBody().getPosition());
		} else {
			state = AlienState.IDLE;
		}
	}
	/**
	 * Resolves pathMarkId once all map objects exist. An id with no object leaves pathMark null
	 * and the state unchanged, and a non-LinkedMark is only logged.
	 */
	@Override
	public void link(HashMap<Integer, Actor> objects) {
		pathMark = null;
		Object pathMarkObject = objects.get(pathMarkId);
		if (pathMarkObject != null) {
			if (pathMarkObject instanceof LinkedMark) {
				state = AlienState.ROAM;
				pathMark = (LinkedMark) pathMarkObject;
				pathFindingAgent.setGoal(pathMark.getBody().getPosition());
			} else {
				Log.debug("Alien has invalid class linked as pathMark.");
			}
		}
	}
	@Override
	public void render() {
		Camera currentCamera = gameContext.gameView.getCurrentCamera();
		
		if (!state.equals(AlienState.DEAD)) {
			Direction16 direction = motionTracker.getDirection16();
			// A stationary attacker has no motion direction, so it faces the enemy instead.
			if (direction.equals(Direction16.NONE) && 
					state.equals(AlienState.ATTACK)) {
				direction = Direction16.fromVector(getEnemyVector());
			}
			Point positionOnScreen = currentCamera.gameToScreen(body.getPosition());
			FrameSequence[] animation;
			if (motionTracker.moving()) {
				animation = animationWalk;
			} else {
				animation = animationStand;
			}
			float now = gameContext.game.getTimer().now();
			// Walk frames while moving, stand frames otherwise, picked for the facing direction at
			// the offset time.
			int frame = animation[direction.index].getCurrentFrame(now + animationTimeOffset);
			sprite.setCurrentFrame(frame);
			sprite.setPosition(positionOnScreen);
			sprite.setScale(currentCamera.getZoom());
			Renderer.instance.drawSprite(sprite);
		}
		
		// Runs in every state, including DEAD, in which nothing is drawn.
		soundSource.update();
	}
	
	/**
	 * Needs enemy to be non-null; render() calls it only in ATTACK, which is entered only after an
	 * enemy has been found.
	 */
	private Vector2d getEnemyVector() {
		Point enemyPosition = enemy.getBody().getPosition();
		return new Vector2d(enemyPosition.x - body.getPosition().x, enemyPosition.y - body.getPosition().y);
	}
	
	public void receiveAlert(Enemy attackedEnemy) {
		// do nothing
	}
	
	@Override
	public MapBlockingCheck getMapBlockingCheck() {
		return mapBlockingCheckMovement;
	}

	@Override
	public void updatePosition() {
		blob.getBody().setPosition(body.getPosition());
	}
	
	@Override
	public String getBloodVariantName() {
		return "BloodGreen1";
	}
	
	/**
	 * Throttled to one search per enemyLookupInterval. The first due call only stamps the time
	 * because lastEnemyLookup starts at 0. A found enemy switches to APPROACH toward a random
	 * attack spot and records where the enemy stood; a null result clears enemy and leaves the
	 * state as it is.
	 */
	private void lookForEnemies() {
		float now = gameContext.game.getTimer().now();
		if (lastEnemyLookup + enemyLookupInterval < now) {
			if (lastEnemyLookup != 0) {
				enemy = Targetting.findNearestTarget(gameContext, body.getPosition(), 
						ENEMY_SEARCH_RADIUS, 
						targetFilter);
				if (enemy != null) {
					state = AlienState.APPROACH;
					Point attackPosition = getEnemyAttackPosition(body.getPosition(), 
							enemy.getBody().getPosition());
					pathFindingAgent.setGoal(attackPosition);
					enemyLastSeenPosition.x = enemy.getBody().getPosition().x;
					enemyLastSeenPosition.y = enemy.getBody().getPosition().y;
					enemyLastSeenPositionCheckTime = now;
				}
			}
			lastEnemyLookup = now;
		}
	}
	
	/**
	 * Rejection sampling: each try puts a point at a random distance of 50 to 120 and a random
	 * angle around the enemy. It repeats until both the walk line from currentPosition and the
	 * sight line to the enemy are clear for visibility. With distance 80 and angle 0 the vector
	 * stays (0, 80), so the spot is 80 units along y from the enemy.
	 */
	private Point getEnemyAttackPosition(Point currentPosition, Point enemyPosition) {
		Point attackPosition = new Point();
		Vector2d v;
		float distance;
		do {
			attackPosition.x = enemyPosition.x;
			attackPosition.y = enemyPosition.y;
			distance = MIN_ENEMY_ATTACK_DISTANCE + Random.nextFloat() * (MAX_ENEMY_ATTACK_DISTANCE - MIN_ENEMY_ATTACK_DISTANCE);
			v = new Vector2d(0, distance);
			v.rotate((float) (Random.nextFloat() * (Math.PI * 2)));
			attackPosition.x += v.x;
			attackPosition.y += v.y;
		} while (mapBlockingCheckVisibility.isLineBlocked(currentPosition, attackPosition) || 
				mapBlockingCheckVisibility.isLineBlocked(attackPosition, enemyPosition));
		return attackPosition;
	}
	
	@Override
	public float think() {
		// Saved before any movement so that motionTracker.update() at the end compares against
		// this tick's start position.
		motionTracker.savePosition();
		
		// Death is checked before the state switch, so a killed alien runs the DEAD branch in this
		// same tick.
		if (energy.get() < 0 && !state.equals(AlienState.DEAD)) {
			die();
		}

		float deltaTime = gameContext.game.getTimer().delta();
		float now = gameContext.game.getTimer().now();
		switch (state) {
		case ROAM:
			if (pathMark != null) {
				pathFindingAgent.move(deltaTime);
				LinkedMark nextPathMark = pathMark.getNext();
				switch (pathFindingAgent.getState()) {
				// Skips an unreachable mark by moving on to the next one. The first mark skipped
				// is remembered; if it comes up again as the next skip, every mark on the loop is
				// unreachable and the alien goes idle.
				case UNREACHABLE:
					if (nextPathMark != unreachablePathMark) {
						if (unreachablePathMark == null) {
							// no infinite loop detected, try to jump to the next path point
							unreachablePathMark = nextPathMark;
						}
						// A chain that ends here leaves pathMark null, which the ROAM branch turns
						// into IDLE on the next tick.
						pathMark = nextPathMark;
						if (pathMark != null) {
							pathFindingAgent.setGoal(pathMark.getBody().getPosition());
						}
					} else {
						// too many unreachable points, infinite loop detected, stop everything
						state = AlienState.IDLE;
					}
					break;
				case REACHED:
					pathMark = nextPathMark;
					if (pathMark != null) {
						pathFindingAgent.setGoal(pathMark.getBody().getPosition());
					} else {
						state = AlienState.IDLE;
					}
					break;
				// Any progress clears the loop detector, so later unreachable marks start a fresh
				// check.
				default:
					unreachablePathMark = null;
					break;
				}
			} else {
				state = AlienState.IDLE;
			}
			
			// Roaming aliens keep scanning and switch to APPROACH when an enemy is found.
			lookForEnemies();
			
			break;
		case APPROACH:
			// An enemy with energy below zero ends the chase.
			if (enemy.getEnergy().get() < 0) {
				startRoaming();
				break;
			}
			
			pathFindingAgent.move(deltaTime);

			Point enemyPosition = enemy.getBody().getPosition();
			
			boolean startAttack = false;
			switch (pathFindingAgent.getState()) {
			case UNREACHABLE:
				startRoaming();
				break;
			// At the goal: attack if the enemy is in sight; otherwise give up at the last seen
			// spot, or walk there to look.
			case REACHED:
				if (!mapBlockingCheckVisibility.isLineBlocked(body.getPosition(), 
						enemyPosition)) {
					startAttack = true;
				} else if (Geometry.distance(body.getPosition(), enemyLastSeenPosition)
						< APPROACH_INVESTIGATE_TOLERANCE) {
					startRoaming();
				} else {
					// investigate the last enemy's position
					pathFindingAgent.setGoal(enemyLastSeenPosition);
				}
				break;
			default:
				break;
			}

			if (startAttack) {
				startAttack();
			} else {
				// still approaching the enemy

				if (enemyLastSeenPositionCheckTime + APPROACH_RECALC_INTERVAL < now) {
					boolean recalcAttackPosition = false;
					if (!mapBlockingCheckVisibility.isLineBlocked(body.getPosition(), 
						enemyPosition)) {
						
						float enemyDistance = Geometry.distance(enemyPosition, body.getPosition());
						if (motionTracker.getSpeed() == 0) {
							if (enemyDistance < MAX_ENEMY_ATTACK_DISTANCE) {
								// enemy is close enough, stop 
								// and start attacking
								startAttack();
								// Leaves the state switch without stamping the check time, as the
								// alien is already in ATTACK.
								break;
							} else {
								// enemy too far away and the alien is not moving,
								// recalculate attack point next to the enemy
								recalcAttackPosition = true;
							}
						}
						
						if (enemyDistance > APPROACH_RECALC_MIN_DISTANCE) {
							float enemyMoveDistance = Geometry.distance(enemyPosition, enemyLastSeenPosition);
							if (enemyMoveDistance > APPROACH_RECALC_TOLERANCE) {
								// enemy moved significantly in the meantime
								// so, recalculate attack point next to the enemy
								recalcAttackPosition = true;
							}
						}

						if (recalcAttackPosition) {
							Point attackPosition = getEnemyAttackPosition(body.getPosition(), enemyPosition);
							pathFindingAgent.setGoal(attackPosition);
						}
						
						// The last seen position updates only while the enemy is in sight, so a
						// hidden enemy is searched for where it was last seen.
						enemyLastSeenPosition.x = enemyPosition.x;
						enemyLastSeenPosition.y = enemyPosition.y;
					}
					
					// A Recruit in deep water ends the chase, and deep water also blocks alien
					// movement.
					if (enemy instanceof Recruit && ((Recruit) enemy).getWaterState().inWaterDeep) {
						// player went in the water deep! IT'S OVER!
						startRoaming();
					}
					
					enemyLastSeenPositionCheckTime = now;
				}
			}
			break;
		case ATTACK:
			// Ends the burst once the whole timeline has passed. With 3 shots from time t, the
			// shots fire at t+0.55, t+0.80 and t+1.05, and roaming resumes after t+1.50.
			if (timeAttack + ATTACK_DELAY_BEFORE +
					(attackNumShots - 1) * ATTACK_DELAY_BETWEEN +
					ATTACK_DELAY_AFTER < now) {
				if (enemy.getEnergy().get() < 0) {
					startRoaming();
				} else {
					startRoaming();
					Log.debug("End of attack, starting roaming again");
				}
			} else if (attackNumShotsFired < attackNumShots && 
					timeAttack + ATTACK_DELAY_BEFORE + 
						attackNumShotsFired * ATTACK_DELAY_BETWEEN < now) {
				// At most one shot per think; shot n, counted from 0, is due at timeAttack +
				// BEFORE + n * BETWEEN.
				shoot();
				attackNumShotsFired++;
			}
			break;
		case IDLE:
			lookForEnemies();
			break;
		case DEAD:
			// The actor stays registered until neither splat bank is still playing.
			if (!soundBankSplat.anyPlaying() && !soundBankSplatBig.anyPlaying()) {
				gameContext.game.removeActor(this);
			}
			break;
		default:
			break;
		}
		
		if (!state.equals(AlienState.DEAD)) {
			// A negative energy difference since the last energyMonitor.update() means damage was
			// taken, which allows a hurt line instead of idle chatter.
			if (energyMonitor.diff() < 0) {
				talkHurt();
			} else {
				talkIdle();
			}
		}

		// These close the tick and must follow the state logic: the blob follows the new position,
		// and the monitors keep this tick's values for the next comparison.
		updatePosition();
		motionTracker.update();
		energyMonitor.update();
		
		stateMonitor.update(state);
		
		return 0;
	}
	
	/**
	 * Skipped while any voice line plays, so lines never overlap.
	 */
	private void talkHurt() {
		if (isTalking()) {
			return;
		}
		if (Random.nextFloat() < TALK_HURT_CHANCE && !soundBankVoiceHurt.isEmpty()) {
			soundBankVoiceHurt.random().play();
		}
	}
	
	private void talkIdle() {
		if (isTalking()) {
			return;
		}
		switch (state) {
			case ROAM:
			case APPROACH:
			case IDLE:
				// One chance in 1000 per think, taken when nextInt returns 0.
				if (Random.nextInt(TALK_IDLE_CHANCE) == 0 && !soundBankVoiceIdle.isEmpty()) {
					soundBankVoiceIdle.random().play();
				}
				break;
			default:
				break;
		}
	}
	
	private boolean isTalking() {
		return 
			soundBankVoiceIdle.anyPlaying() || 
			soundBankVoiceHurt.anyPlaying();
	}
	
	/**
	 * Resets the shot counter for a new burst; nextInt returning 1 gives 3 shots.
	 */
	private void startAttack() {
		Log.debug("Attack!");
		timeAttack = gameContext.game.getTimer().now();
		state = AlienState.ATTACK;

		attackNumShots = ATTACK_MIN_SHOTS + Random.nextInt(ATTACK_MAX_SHOTS - ATTACK_MIN_SHOTS);
		attackNumShotsFired = 0;
	}	
	
	/**
	 * Resumes the current path mark if there is one, or else goes to IDLE, where lookForEnemies
	 * keeps running.
	 */
	private void startRoaming() {
		if (pathMark != null) {
			state = AlienState.ROAM;
			pathFindingAgent.setGoal(pathMark.getBody().getPosition());
		} else {
			state = AlienState.IDLE;
		}
	}
	
	private void stopTalking() {
		soundBankVoiceIdle.stopAll();
		soundBankVoiceHurt.stopAll();
	}
	
	/**
	 * Runs once, since think() skips it when already DEAD. A blood stain appears only if no water
	 * lies within 30 units. It silences the voices, plays a splat chosen by the final energy,
	 * spawns gibCount debris at the body, takes the body off the map, counts the kill and sets
	 * DEAD.
	 */
	private void die() {
		if (WaterCheck.inRadius(gameContext.game.getMap(), body.getPosition(), 30f).equals(WaterCheckResult.NONE)) {
			// alien dies on dry land, spawn a blood stain
			new BloodStain(gameContext, body.getPosition(), "BloodGreen3");
		}
		
		stopTalking();
		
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

		for (int i = 0; i < gibCount; ++i) {
			new Debris(gameContext, body.getPosition(), new DebrisTypeAlien());
		}
		motionTracker.savePosition();

		gameContext.game.getMap().remove(body);

		++gameContext.playStatistics.enemies;
		state = AlienState.DEAD;
	}
	
	/**
	 * Aims at a scattered point near the enemy; SafeFiringOrigin derives the laser's start and end
	 * from the body position, that point and a distance of 30.
	 */
	private void shoot() {
		attackTarget = Accuracy.aim(enemy.getBody().getPosition(), ATTACK_ACCURACY);

		Point projectileOrigin = SafeFiringOrigin.getFireOrigin(
				body.getPosition(), attackTarget, FIRING_ORIGIN_DISTANCE);
		Point projectileTarget = SafeFiringOrigin.getFireTarget(
				body.getPosition(), attackTarget, FIRING_ORIGIN_DISTANCE);
		
		new ProjectileLaser(gameContext, this, 
				projectileOrigin, projectileTarget, 
				BulletHoleType.LASER);
		
		// play the sound
		if (!soundBankShot.isEmpty()) {
			soundBankShot.random().play();
		}
	}
	
}
