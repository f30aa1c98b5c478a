/*
 * Drives an enemy actor that rolls toward targets and crushes them, drawn as a ball of sprite
 * points. Each think call advances a small state machine: it looks for the nearest visible enemy,
 * steers a path-finding agent toward that enemy or along a chain of linked marks, and falls back
 * to IDLE when a goal becomes unreachable or the chain ends. While alive it damages nearby actors
 * of listed classes and plays a rolling sound while it moves. Once its energy is gone it drops
 * furs and explodes. Map loading builds it from properties and later calls link to attach its
 * path.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Sound;
import com.galverio.engine.common.SoundClipFactory;
import com.galverio.engine.common.SoundGroup;
import com.galverio.engine.common.SoundPriority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class FurBall implements Enemy, Bleeding {

	/**
	 * Radius passed to the nearest-target search in findEnemy.
	 */
	private static float ENEMY_SEARCH_RANGE = 800.0f;
	/**
	 * Top speeds set on the motion model per behaviour: SPEED on a path, SPEED_ATTACK_REACH while
	 * approaching, SPEED_ATTACK while attacking.
	 */
	private static float SPEED = 70.0f;
	private static float SPEED_ATTACK_REACH = 90.0f;
	private static float SPEED_ATTACK = 120.0f;
	/**
	 * Size of the collision box, which initialize centres on the body position.
	 */
	private static float WIDTH = 140.0f;
	private static float HEIGHT = 160.0f;
	
	/**
	 * RADIUS and NUM_POINTS shape the point ball drawn in render; RADIUS also offsets each sprite
	 * and scales the depth effects.
	 */
	private static float RADIUS = 15.0f;
	private static float ACCELERATION = 1.8f;
	private static int NUM_POINTS = 10;
	/**
	 * Depth divisor for sprite scale: scale = 1 + z / (RADIUS * 8), so z = 15 gives 1.125 and z =
	 * -15 gives 0.875.
	 */
	private static int Z_SCALE_FACTOR = 8;

	/**
	 * Damage dealt on each think call to each listed actor within SQUASH_RADIUS, and only while
	 * tracked speed exceeds SQUASH_MIN_SPEED.
	 */
	private static float SQUASH_DAMAGE = 3.0f;
	private static float SQUASH_RADIUS = 55.0f;
	private static float SQUASH_MIN_SPEED = 0.2f;
	
	private static float MIN_GOAL_REACH_DISTANCE = 50.0f;
	/**
	 * Works out to 120 * 1.8 = 216.
	 */
	private static float GOAL_SLIDING_SPEED = SPEED_ATTACK * 1.8f;
	private static float DAMAGE_IGNORE_LIMIT = 0.7f;
	/**
	 * The rolling sound plays above this tracked speed and is paused at or below it.
	 */
	private static float ROLLING_SOUND_MIN_SPEED = 1.0f;
	
	private Body body;
	private EnergyNormal energy;
	private EnergyMonitor energyMonitor;

	/**
	 * Id read from the linkPath property; it is resolved to a mark only when link is called.
	 */
	private int pathMarkId;
	private LinkedMark pathMark;
	private MapBlockingCheck mapBlockingCheck;
	private PathFindingAgent pathFindingAgent;
	private MotionModelAccelerating motionModel;
	private MotionTracker motionTracker;

	private SpriteDefinition spriteDefinition = SpriteLoader.getSprite("furball");
	private PointBall pointBall;
	private ArrayList<Sprite> sprites;
	private Sound soundRolling;
	private SoundSource soundSource;
	
	/**
	 * Classes whose instances take squash damage; squash checks each nearby actor against this
	 * list.
	 */
	private static Class<?>[] squishActors = {
		Controllable.class,
		Brain.class,
		Alien.class,
		Sheep.class
	};
	
	private GoalSwitchSliding goalSwitch;
	private GameContext gameContext;
	private FurBallState state = FurBallState.IDLE;
	private TargetFilterEnemyVisible targetFilter;

	/**
	 * Last result of findEnemy, null when nothing was found; it is non-null whenever the state is
	 * ATTACK, because that state is only set together with a found enemy.
	 */
	private Actor enemy;
	private StateMonitor<FurBallState> stateMonitor;

	public FurBall(GameContext context) {
		
		initialize(context, 0.0f, 0.0f);
		
	}

	/**
	 * Each of x, y and linkPath must be present: a missing key makes get return null and the
	 * conversion call throws. The path id is stored before initialize and is looked up later in
	 * link.
	 */
	public FurBall(GameContext context, HashMap<String, PropertyValue> properties) {

		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();
		pathMarkId = properties.get("linkPath").toInt();

		initialize(context, x, y);
		
	}

	/**
	 * Builds the collaborators in dependency order: the motion model needs the goal switch, the
	 * body needs the motion model, and the tracker, filter, agent and sound source all read the
	 * body. Registering with the map and the game comes last, so the actor is fully built before
	 * it is added; addActor schedules it at time 0, so it thinks on the next game update.
	 */
	private void initialize(GameContext context, float x, float y) {

		gameContext = context;
		// state already holds IDLE from its field initializer, so the monitor starts from IDLE.
		stateMonitor = new StateMonitor<FurBallState>(gameContext.game.getTimer(), state);
		
		energy = new EnergyNormal();
		energy.ignore(DAMAGE_IGNORE_LIMIT);
		energyMonitor = new EnergyMonitor(energy, gameContext.game.getTimer());
		
		goalSwitch = new GoalSwitchSliding(
			gameContext.game.getTimer(),
			MIN_GOAL_REACH_DISTANCE,
			GOAL_SLIDING_SPEED
		);
		motionModel = new MotionModelAccelerating(new Point(x, y), SPEED, ACCELERATION, goalSwitch);
		
		// Body
		
		body = new Body(this, Material.CHARACTER, motionModel);
		body.addBox(-WIDTH / 2 ,-HEIGHT / 2, WIDTH, HEIGHT);
		body.setPosition(x, y);

		// Point ball
		
		createBall();
		
		motionTracker = new MotionTracker(body);
		
		// Map blocking check
		
		mapBlockingCheck = new MapBlockingCheck(gameContext.game.getMap());
		// These materials count as blocking for movement and line-of-sight checks; CHARACTER, the
		// ball's own material, is not in the list.
		mapBlockingCheck.addBlockingMaterial(Material.BUILDING);
		mapBlockingCheck.addBlockingMaterial(Material.LASER_TURRET);
		mapBlockingCheck.addBlockingMaterial(Material.VEHICLE);
		mapBlockingCheck.addBlockingMaterial(Material.BARRIER);
		mapBlockingCheck.addBlockingMaterial(Material.BARREL);
		mapBlockingCheck.addBlockingMaterial(Material.SAUCER);
		mapBlockingCheck.addBlockingMaterial(Material.LEVEL_BORDER);
		
		targetFilter = new TargetFilterEnemyVisible(body, mapBlockingCheck);
		pathFindingAgent = new PathFindingAgentSliding(body, mapBlockingCheck);
		
		// Sound

		soundSource = new SoundSource(gameContext.gameView, body);
		soundRolling = SoundClipFactory.instance.createSoundClip(
			"FurBallRolling.wav",
			SoundGroup.of(gameContext, this),
			SoundPriority.NORMAL,
			true
		);
		soundRolling.position(soundSource);

		// Register actor
		
		gameContext.game.getMap().add(body);
		gameContext.game.addActor(this);

	}

	/**
	 * Creates one sprite per ball point so that render can pair sprites.get(i) with point i; both
	 * counts come from NUM_POINTS.
	 */
	private void createBall() {

		pointBall = new PointBall(NUM_POINTS, RADIUS);
		sprites = new ArrayList<Sprite>();
		for (int i = 0; i < NUM_POINTS; i++) {

			sprites.add(new Sprite(spriteDefinition));

		}
		
	}

	public Energy getEnergy() {

		return energy;
		
	}
	
	/**
	 * Draws each ball point as its own sprite around the body position, using the point's z for
	 * size, layer and frame, then updates the sound source.
	 */
	public void render() {

		ArrayList<Point3> points = pointBall.getPoints();
		Camera currentCamera = gameContext.gameView.getCurrentCamera();
		
		int maxFrame = 3;
		
		for (int i = 0; i < points.size(); i++) {

			float scale = 1 + points.get(i).z / (RADIUS * Z_SCALE_FACTOR);
			
			float x = body.getPosition().x + points.get(i).x - RADIUS;
			float y = body.getPosition().y + points.get(i).y - RADIUS;
			
			// Larger z gives a higher layer offset: z = -15 maps to 0 and z = 15 maps to 30.
			int layerOffset = Math.round(points.get(i).z + RADIUS);
			
			int frame;
			// The frame grows with positive z: z = 5 gives round(1.0) = 1 and z = 15 gives 3. A z
			// of zero or below uses frame 0.
			if (points.get(i).z > 0) {

				float frameAsFloat = ((points.get(i).z / RADIUS) * maxFrame);
				frame = Math.round(frameAsFloat);
				
			} else {

				frame = 0;
				
			}
				
			Sprite sprite = sprites.get(i);
			sprite.setPosition(currentCamera.gameToScreen(new Point(x, y)));
			sprite.setScale(scale * currentCamera.getZoom());
			sprite.setLayer(Layer.CHARACTER.value + layerOffset);
			sprite.setCurrentFrame(frame);
			Renderer.instance.drawSprite(sprite);
			
		}
		
		soundSource.update();
		
	}
	
	/**
	 * Only marks the actor for removal; the game removes it after the current think pass. The furs
	 * and the explosion spawn at the final body position.
	 */
	public void die() {

		motionTracker.savePosition();
		gameContext.game.removeActor(this);
		gameContext.playStatistics.enemies++;
		
		// Drop furs
		
		for (int i = 0; i < 5; i++) {
			
			new Fur(gameContext, body.getPosition());
			
		}
		
		// Explosion
		
		new Explosion(gameContext, body.getPosition(), new ExplosionTypeFurBall());
		
	}

	public void updatePosition() {

		
		
	}	
	
	/**
	 * Runs on every game update, because the returned 0 is the delay until the next think.
	 */
	public float think() {

		// savePosition here and update at the end bracket this frame's movement, which feeds the
		// tracker's speed and vector.
		motionTracker.savePosition();
		goalSwitch.tick();
		
		if (energy.get() > 0) {

			switch (state) {
			
				case IDLE:
	
					// In IDLE and FOLLOW_PATH, a found enemy switches the state to ATTACK and
					// replaces the usual move for this frame.
					if (!findEnemy()) {

						move();
							
					}
					
					break;
	
				case ATTACK:
					
					// Once the monitor reports more than 3 of state time in ATTACK, the ball goes
					// back to searching.
					if (stateMonitor.getStateTime() > 3) {
						
						state = FurBallState.ATTACK_FIND;
						
					} else {
						
						attack();
						
					}
					
					break;
					
				case ATTACK_APPROACH:
					
					findEnemy();
					approachAttack();
					break;
	
				// Keeps moving toward the last goal while searching; a found enemy replaces that
				// goal and switches the state to ATTACK.
				case ATTACK_FIND:

					findEnemy();
					move();
					break;
	
				case FOLLOW_PATH:
	
					if (!findEnemy()) {

						followPath();
						
					}
					
					break;
	
			}
		
			// Squashing happens only while energy is positive.
			squash();
			
		} else {

			// Removal takes effect after the current think pass, so this branch runs once for the
			// actor.
			die();
			
		}
		
		// Rolling sound only while moving
		
		if (motionTracker.getSpeed() > ROLLING_SOUND_MIN_SPEED) {

			// Checking playing first keeps the clip from restarting on every frame.
			if (!soundRolling.playing()) {

				soundRolling.play();
				
			}
			
		} else {

			soundRolling.pause();
			
		}
		
		updatePosition();
		// Rotating the points by the movement vector makes the ball appear to roll in the
		// direction it moves.
		pointBall.rotate(motionTracker.getVector());
		motionTracker.update();
		
		// The monitors update last so they see this frame's final state and energy.
		stateMonitor.update(state);
		energyMonitor.update();
		
		return 0;

	}

	/**
	 * Advances the agent by the frame delta. When the goal is unreachable, ATTACK falls back to
	 * ATTACK_FIND and FOLLOW_PATH to IDLE; other states keep going.
	 */
	private void move() {

		pathFindingAgent.move(gameContext.game.getTimer().delta());

		boolean unreachable = pathFindingAgent.getState().equals(PathFindingAgentState.UNREACHABLE);
		if (unreachable) {

			// Give up the current goal

			switch (state) {
			
			case ATTACK:

				state = FurBallState.ATTACK_FIND;
				break;

			case FOLLOW_PATH:

				state = FurBallState.IDLE;
				break;

			}
			
		}
		
	}

	/**
	 * Moves at the approach speed and switches to ATTACK_FIND once the agent reports the goal
	 * reached.
	 */
	private void approachAttack() {

		motionModel.setMaxSpeed(SPEED_ATTACK_REACH);
		
		move();
		
		boolean goalReached = pathFindingAgent.getState().equals(PathFindingAgentState.REACHED);
		if (goalReached) {

			state = FurBallState.ATTACK_FIND;
			
		}
		
	}

	/**
	 * Chases at attack speed. The goal is where the enemy stood when it was last set, so on
	 * reaching it the ball re-aims at the enemy's current position if the enemy is alive and in
	 * line of sight; otherwise it returns to searching.
	 */
	private void attack() {

		motionModel.setMaxSpeed(SPEED_ATTACK);
		
		move();
		
		boolean goalReached = pathFindingAgent.getState().equals(PathFindingAgentState.REACHED);
		if (goalReached) {

			Log.debug("Goal reached");
			
			boolean enemyHealthy = enemy.getEnergy().get() > 0;
			if (enemyHealthy) {

				boolean visible = !mapBlockingCheck.isLineBlocked(
					body.getPosition(),
					enemy.getBody().getPosition()
				);

				if (visible) {

					// Refresh my brief to hunt enemy
					
					Log.debug("I see you!");
					pathFindingAgent.setGoal(enemy.getBody().getPosition());

				} else {

					// Track enemy with normal route search mechanism
					
					Log.debug("Can't see enemy directly");
					state = FurBallState.ATTACK_FIND;
					
				}
				
			} else {

				// Enemy dead. Cease hunting.
				
				state = FurBallState.ATTACK_FIND;
				
			}
			
		}
		
	}

	/**
	 * Walks the chain of linked marks at normal speed, making the next mark's position the goal
	 * each time one is reached.
	 */
	private void followPath() {

		motionModel.setMaxSpeed(SPEED);
		
		move();
		
		boolean goalReached = pathFindingAgent.getState().equals(PathFindingAgentState.REACHED);
		if (goalReached) {

			Log.debug("Goal reached");
			
			if (pathMark != null) {

				// Advances along the linked marks; at the end of the chain the ball goes back to
				// IDLE.
				pathMark = pathMark.getNext();
				if (pathMark != null) {
					pathFindingAgent.setGoal(pathMark.getBody().getPosition());
				} else {
					state = FurBallState.IDLE;
				}
				
			} else {

				state = FurBallState.IDLE;
				
			}
			
		}
		
	}

	/**
	 * Overwrites enemy on every call and clears it to null when no target in range passes the
	 * filter. On success the goal becomes the enemy's current position and the state becomes
	 * ATTACK.
	 */
	private boolean findEnemy() {

		// If found new target, make a brief to attack
		
		enemy = Targetting.findNearestTarget(
			gameContext,
			body.getPosition(),
			ENEMY_SEARCH_RANGE,
			targetFilter
		);
	
		if (enemy != null) {
			
			// Update direction to attack
			
			pathFindingAgent.setGoal(enemy.getBody().getPosition());
			state = FurBallState.ATTACK;
			return true;

		}
		
		return false;
		
	}

	private void squash() {

		// Apply small damages to any actor caught in squash radius
		
		if (motionTracker.getSpeed() > SQUASH_MIN_SPEED) {

			// Damage any entity caught in damage area
			
			ArrayList<Body> collidingBodies = gameContext.game.getMap().getInRadius(body.getPosition(), SQUASH_RADIUS);			
			// Owners are collected in a set, so an actor with several bodies in range is damaged
			// only once per call.
			HashSet<Actor> collidingActors = new HashSet<Actor>();
			for (Body collidingBody : collidingBodies) {

				collidingActors.add(collidingBody.getOwner());
				
			}

			for (Actor collidingActor : collidingActors) {

				if (ActorClass.isInstance(collidingActor, squishActors)) {
					
					collidingActor.getEnergy().damage(SQUASH_DAMAGE);
					
				}
				
			}
			
		}
		
	}

	public void destroy() {
		
	}

	/**
	 * A non-null mark becomes the goal and starts FOLLOW_PATH; null resets the state to IDLE.
	 */
	public void setPathMark(LinkedMark linkedMark) {

		pathMark = linkedMark;
		if (pathMark != null) {

			Log.debug("FurBall pathMark set to " + pathMark.getBody().getPosition().x + ", " + pathMark.getBody().getPosition().y);
			pathFindingAgent.setGoal(pathMark.getBody().getPosition());
			state = FurBallState.FOLLOW_PATH;
			
		} else {
			
			state = FurBallState.IDLE;
			
		}
		
	}
	
	/**
	 * Resolves pathMarkId against the loaded objects. A missing id, or an object that is not a
	 * LinkedMark, leaves pathMark null and the state unchanged.
	 */
	public void link(HashMap<Integer, Actor> objects) {

		pathMark = null;
		Object pathMarkObject = objects.get(pathMarkId);
		if (pathMarkObject != null) {

			if (pathMarkObject instanceof LinkedMark) {
				
				setPathMark((LinkedMark) pathMarkObject);
				
			} else {

				Log.debug("FurBall has invalid class linked as pathMark.");
				
			}
			
		}
		
	}
	
	public Body getBody() {
		
		return body;
	}

	public SoundSource getSoundSource() {

		return soundSource;
		
	}
	
	public String getBloodVariantName() {

		return "BloodPink1";
	}
	
}
