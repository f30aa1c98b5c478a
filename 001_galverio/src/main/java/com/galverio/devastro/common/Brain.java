package com.galverio.devastro.common;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Easing;
import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.SoundPriority;
import com.galverio.engine.common.Vector2d;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Floating brain alien.
 */
public class Brain implements Actor, Enemy, Teleportable, Bleeding {
	
	// Constants
	
	private static float ENERGY = 0.85f;
	private static float MIN_GOAL_DISTANCE_PATH = 30.0f; // minimum distance to seek target before setting next pathmark
	private static float MIN_GOAL_DISTANCE_ENEMY = 130.0f; // minimum distance to seek explicit target before beginning attack
	private static float NEIGHBOR_IDEAL_DISTANCE = 50.0f;
	private static float ENEMY_IDEAL_DISTANCE = 80.0f;
	private static float NEIGHBOR_LOOKUP_RADIUS = 40.0f;
	private static float SPEED_MAX = 200.0f;
	private static float SPEED_MIN = 10.0f;
	private static float ENEMY_SEARCH_RADIUS = 600.0f;
	private static float ATTACK_ACCURACY = 25.0f;
	private static float ATTACK_DELAY_BEFORE = 0.85f;
	private static float ATTACK_DELAY_AFTER = 1.65f;	
	private static float FIRING_ORIGIN_DISTANCE = 30.0f;
	private static float ATTACK_CHANCE = 0.092f;
	private static int TALK_IDLE_CHANCE = 90;
	/**
	 * Death energy below -1 plays the big splat sound, and anything from -1 up to zero plays the
	 * normal one.
	 */
	private static float SPLAT_BIG_MAX_ENERGY = -1.0f;
	private static float HURT_SCALE_DURATION = 0.18f;
	private static float HURT_SCALE_MAGNITUDE = 0.12f;

	// Member Variables
	
	// randomized per instance
	private float enemyLookupInterval  = 0.20f + Random.nextFloat() / 10;
	private float neighborLookupInterval = 0.18f + Random.nextFloat()/10;
	/**
	 * Forces are rebuilt on the same schedule as the neighbor list, so a new force always comes
	 * from a fresh neighbor set.
	 */
	private float forceCalculationInterval = neighborLookupInterval; // so forces only update when lookup does
	private float hoverOffset = Random.nextFloat() * 3;
	private float hoverRange = 2.0f + Random.nextFloat() * 3;
	private float hoverSpeed = 1.5f + Random.nextFloat() * 4;
	/**
	 * Two to five gibs are spawned on death.
	 */
	private int gibCount = 2 + Random.nextInt(4);
	// state
	private BrainState state = BrainState.IDLE;	
	private GameContext gameContext;
	private Body body;
	private Energy energy;
	private EnergyMonitor energyMonitor;
	// movement
	private int pathMarkId; // only used when constructing from dictionary
	private LinkedMark pathMark; // current pathFinding goal
	private MapBlockingCheck mapBlockingCheckMovement;
	private MapBlockingCheck mapBlockingCheckVisibility;	
	private PathFindingAgentSliding pathFindingAgent;
	private MotionTracker motionTracker;
	/**
	 * Every instance gets a small random speed bonus above SPEED_MAX, which is 200 to 220 in
	 * total.
	 */
	private float speed = SPEED_MAX + Random.nextFloat() * 20;	
	// visual
	private Sprite walkSprite;
	private Decal blob;
	// attack
	private Vector2d force;
	private float lastForceCalculation; // last time attack force was calculated 
	private float lastEnemyLookup;	
	private float timeAttack = -1; // when attack was initiated
	private Actor enemy;
	private Point attackTarget;	
	private boolean attackFired;
	// sound
	private SoundSource soundSource;
	private SoundBank soundBankBeforeShot;
	private SoundBank soundBankShot;
	private SoundBank soundBankSplat;
	private SoundBank soundBankSplatBig;
	private SoundBank soundBankVoiceIdle;
	// targetting and flocking
	private TargetFilterEnemyVisible targetFilter;
	private ArrayList<Brain> neighbors = new ArrayList<Brain>();
	private float lastNeighborLookup;
	
	// Methods
	
	/**
	 * Constructor.
	 * @param gameContext Current game context.
	 */
	public Brain(GameContext gameContext) {
		initialize(gameContext);
	}
	
	/**
	 * Constructor for use with passive objects.
	 * @param gameContext Current game context.
	 * @param properties Parameters read from passive objects file.
	 */
	public Brain(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		initialize(gameContext);
		this.load(properties);
	}
	
	/**
	 * Loads a dictionary of object property values into object.
	 * @param properties Dictionary read from passive objects file.
	 */
	private void load(HashMap<String, PropertyValue> properties) {
		// The properties "x", "y" and "linkPath" must all be present, because a missing key fails
		// on the map lookup.
		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();
		// The id is resolved into a LinkedMark in link(), after every object in the level has been
		// loaded.
		this.pathMarkId = properties.get("linkPath").toInt();		
		body.setPosition(x,y);
	}
	
	/**
	 * Initializes essential game content for the entity.
	 * @param gameContext Current game context.
	 */
	private void initialize(GameContext gameContext) {
		this.gameContext = gameContext;
		this.energy = new EnergyNormal();
		this.energy.set(ENERGY);
		this.energyMonitor = new EnergyMonitor(energy, gameContext.game.getTimer());
		this.walkSprite = new Sprite(SpriteLoader.getSprite("brain"));
		this.walkSprite.setLayer(Layer.CHARACTER);
		MotionModel motionModel = new MotionModelLinear(new Point(0.0f,0.0f), 0.0f);
		this.body = new Body(this, Material.CHARACTER, motionModel);
		for(Box box : this.walkSprite.getSprite().getBoxes(SpriteBoxType.COLLISION)) {
			this.body.addBox(box);
		}
		this.body.setPosition(0.0f,0.0f);		
		this.motionTracker = new MotionTracker(this.body);
		this.mapBlockingCheckMovement = new MapBlockingCheck(gameContext.game.getMap());
		this.mapBlockingCheckMovement.addBlockingMaterial(Material.BUILDING);
		this.mapBlockingCheckMovement.addBlockingMaterial(Material.LASER_TURRET);
		this.mapBlockingCheckMovement.addBlockingMaterial(Material.VEHICLE);
		this.mapBlockingCheckMovement.addBlockingMaterial(Material.BARRIER);
		this.mapBlockingCheckMovement.addBlockingMaterial(Material.BARREL);
		this.mapBlockingCheckMovement.addBlockingMaterial(Material.SAUCER);
		this.mapBlockingCheckMovement.addBlockingMaterial(Material.LEVEL_BORDER);		
		this.pathFindingAgent = new PathFindingAgentSliding(this.body, this.mapBlockingCheckMovement);
		this.mapBlockingCheckVisibility = new MapBlockingCheck(gameContext.game.getMap());
		this.mapBlockingCheckVisibility.addBlockingMaterial(Material.BUILDING);
		this.mapBlockingCheckVisibility.addBlockingMaterial(Material.BARRIER);
		this.mapBlockingCheckVisibility.addBlockingMaterial(Material.SAUCER);
		this.mapBlockingCheckVisibility.addBlockingMaterial(Material.LASER_TURRET);
		this.targetFilter = new TargetFilterEnemyVisible(this.body, this.mapBlockingCheckVisibility);	
		this.blob = new Decal(gameContext, DecalType.BLOB_BRAIN, this.body.getPosition());
		this.soundSource = new SoundSource(gameContext.gameView, body);
		this.soundBankBeforeShot = new SoundBank(SoundPriority.LOW, "AlienAttack1_%d.wav", soundSource, false);
		this.soundBankShot = new SoundBank(SoundPriority.LOW, "AlienAttack2_%d.wav", soundSource, false);
		this.soundBankSplat = new SoundBank(SoundPriority.NORMAL, "GibsLow_%d.wav", soundSource, false);
		this.soundBankSplatBig = new SoundBank(SoundPriority.NORMAL, "GibBig_%d.wav", soundSource, false);
		this.soundBankVoiceIdle = new SoundBank(SoundPriority.LOWEST, "n%d.wav", soundSource, false);
		// The body is registered with the map here, so other brains' neighbor and target searches
		// can find it.
		gameContext.game.getMap().add(body);
		gameContext.game.addActor(this);
	}
	
	@Override
	public void destroy() {
		this.gameContext.game.removeActor(this.blob);
	}
	
	@Override
	public Body getBody() {
		return this.body;
	}
	
	@Override
	public Energy getEnergy() {
		return this.energy;
	}

	@Override
	public SoundSource getSoundSource() {
		return this.soundSource;
	}
	
	/**
	 * Sets current target for pathFindingAgent.
	 * @param mark Pathfinding goal.
	 */
	@Override
	public void setPathMark(LinkedMark mark) {		
		// A non-null mark always puts the brain into ROAM, and null puts it into IDLE, whatever
		// state it was in before.
		this.pathMark = mark;
		if(this.pathMark != null) {
			Log.debug("Alien pathMark set to "+this.pathMark.getBody().getPosition().x+", "+this.pathMark.getBody().getPosition().y);
			this.state = BrainState.ROAM;
		} else this.state = BrainState.IDLE;
	}
	
	/**
	 * Restores references to objects in dictionary after level load.
	 * Non-strict but invalid types are reported to log.
	 * @param objects Objects keyed by numerical IDs.
	 */
	@Override
	public void link(HashMap<Integer, Actor> objects) {
		// If the id does not resolve to a LinkedMark, the brain keeps its current state and has no
		// path mark.
		pathMark = null;
		Object pathMarkObject = objects.get(this.pathMarkId);
		if(pathMarkObject != null) {
			if(pathMarkObject instanceof LinkedMark) {
				this.state = BrainState.ROAM;
				this.pathMark = (LinkedMark)pathMarkObject;
			} else {
				Log.debug("Alien has invalid class linked as pathMark.");
			}
		}
	}
	
	/**
	 * State-oriented render call that should be made each frame.
	 */
	@Override
	public void render() {
		Camera camera = this.gameContext.gameView.getCurrentCamera();
		if(!this.state.equals(BrainState.DEAD)) {
			Direction16 direction = this.motionTracker.getDirection16();
			// While standing still during an attack, the brain faces its enemy instead of showing
			// the neutral frame.
			if(direction.equals(Direction16.NONE) && this.state.equals(BrainState.ATTACK)) {
				direction = Direction16.fromVector(getEnemyVector());
			}
			Point screenPosition = camera.gameToScreen(this.body.getPosition());
			screenPosition.y += Math.sin(
				this.gameContext.game.getTimer().now() * this.hoverSpeed + hoverOffset
			) * this.hoverRange;
			// Frame 0 is used for NONE; for any other direction the frame is its index minus 1.
			int frame = direction.equals(Direction16.NONE) ? 0 : (direction.index - 1);
			float time = this.gameContext.game.getTimer().now();
			// The brain shrinks by up to 12% right after taking damage and grows back to full size
			// over HURT_SCALE_DURATION.
			float scale = 1.0f - HURT_SCALE_MAGNITUDE * 
				Easing.easeOutLinear(time - this.energyMonitor.getLastDecreaseTime(), HURT_SCALE_DURATION, HURT_SCALE_DURATION);
			this.walkSprite.setCurrentFrame(frame);
			this.walkSprite.setPosition(screenPosition);
			this.walkSprite.setScale(scale * camera.getZoom());
			Renderer.instance.drawSprite(this.walkSprite);
		}
		// The sound update also runs for a dead brain, so death sounds keep playing until removal.
		this.soundSource.update();
	}
	
	/**
	 * Makes and returns a vector to enemy target.
	 * @return Vector to enemy.
	 */
	private Vector2d getEnemyVector() {
		return new Vector2d(
			enemy.getBody().getPosition().x - body.getPosition().x,					
			enemy.getBody().getPosition().y - body.getPosition().y
		);
	}
	
	/**
	 * Re-applying the current path mark drops the attack and returns to ROAM, or to IDLE when
	 * there is no mark.
	 */
	private void stopAttacking() {
		this.setPathMark(this.pathMark);
	}
	
	/**
	 * Thinking action routine. Called once per timer cycle.
	 * @return One-shot interval to set alarm to. 0 to ignore.
	 */
	@Override
	public float think() {
		
		// behavior variables
		boolean goalIsPathmark;
		Point goal;
		float deltaTime;
		Vector2d goalForce;
		Point forceGoal;		
		float forceSpeed;
		float now;
		
		// update how long we've been in this position
		this.motionTracker.savePosition();						
		
		// read current time
		now = this.gameContext.game.getTimer().now();
		
		// ded?
		if(this.energy.get() < 0 && !this.state.equals(BrainState.DEAD)) {
			this.die();
		}
		
		// look for enemies
		if(
			(this.state.equals(BrainState.ROAM) || this.state.equals(BrainState.IDLE)) && 
			this.lastEnemyLookup + this.enemyLookupInterval < now
			) {
			// the very first lookup only records the time
			if(this.lastEnemyLookup != 0) {
				this.enemy = Targetting.findNearestTarget(
					gameContext, body.getPosition(), ENEMY_SEARCH_RADIUS, this.targetFilter
				);
				if(this.enemy != null) {
					state = BrainState.APPROACH;
				}				
			}
			this.lastEnemyLookup = now;
		}

		// search for neighbors
		if(this.lastNeighborLookup + this.neighborLookupInterval < now || this.lastNeighborLookup == 0) {
			this.searchForNeighbors();
			this.lastNeighborLookup = now;						
		}

		switch(this.state) {
			case APPROACH:
			case ROAM:
				if(this.state.equals(BrainState.APPROACH)) {
					// pursue enemy
					goal = this.enemy.getBody().getPosition();					
					goalIsPathmark = false;
					// test if enemy is dead
					if(this.enemy.getEnergy().get() < 0) {
						stopAttacking();
						Log.debug("Enemy is dead.");											
						break;
					}					
					// test if enemy is in deep water
					if(
						this.enemy instanceof Recruit &&
						((Recruit)this.enemy).getWaterState().inWaterDeep
					) {
						stopAttacking();
						Log.debug("Enemy is hidden in deep water.");											
						break;
					}			
				} else {
					// go to pathmark
					if(this.pathMark == null) {
						this.state = BrainState.IDLE;
						break;
					}				
					// seek current pathmark
					goal = this.pathMark.getBody().getPosition();					
					goalIsPathmark = true;
				}		
				deltaTime = this.gameContext.game.getTimer().delta();
				// The force is cached between recalculations; the brain keeps steering by the old
				// force until the interval runs out.
				if(this.force == null || this.lastForceCalculation + this.forceCalculationInterval < now) {					
					if(goalIsPathmark) {
						// A path mark pulls the brain all the way in, while an enemy pulls it only
						// to within 80 units, and closer than that pushes it away.
						goalForce = getForce(goal, 0);
					} else {
						goalForce = getForce(goal, ENEMY_IDEAL_DISTANCE);
					}
					this.force = this.getCombinedNeighborForce(goal).add(goalForce);
					this.lastForceCalculation = now;
				}
				forceGoal = new Point(
					body.getPosition().x + this.force.x,
					body.getPosition().y + this.force.y
				);
				// Speed is capped by the distance to the force goal, so the brain slows as the
				// forces balance. At 10 units or less it does not move at all, which stops jitter.
				forceSpeed = Math.min(this.speed, Geometry.distance(forceGoal, body.getPosition()));
				if(forceSpeed > SPEED_MIN) {				
					this.body.getMotionModel().setSpeed(forceSpeed);
					this.pathFindingAgent.setGoal(forceGoal);
					this.pathFindingAgent.move(deltaTime);
				}
				float minDistance = goalIsPathmark ? MIN_GOAL_DISTANCE_PATH : MIN_GOAL_DISTANCE_ENEMY;
				// Reaching a path mark moves on to the next one. Getting within 130 units of an
				// enemy gives a chance to attack.
				if(Geometry.withinRange(this.body.getPosition(), goal, minDistance)) {					
					if(goalIsPathmark) {
						if(this.pathMark != null) {
							this.pathMark = this.pathMark.getNext();
						}						
					} else {
						float attackChance = ATTACK_CHANCE;
						if(this.neighbors.size() > 0) {
							// Each neighbor lowers the chance. With 4 neighbors the chance is
							// 0.092 / 2.
							attackChance /= (1.0f + neighbors.size() / 4.0f);
						}
						if(attackChance > Random.nextFloat()) {
							this.timeAttack = now;
							this.attackFired = false;
							this.state = BrainState.ATTACK;
							if(!this.soundBankBeforeShot.isEmpty()) {
								this.soundBankBeforeShot.random().play();
							}
						}
					}
				}
				break;
			// An attack fires once after 0.85 s and ends 1.65 s after that, at 2.5 s, when the
			// brain either resumes its approach or stops if the enemy died.
			case ATTACK:							
				if(
					this.timeAttack == -1 || // shouldn't happen, but nice to have a separate case
					this.timeAttack + ATTACK_DELAY_BEFORE + ATTACK_DELAY_AFTER < now
				) {							
					if(this.enemy.getEnergy().get() < 0) {
						stopAttacking();						
					} else {
						this.state = BrainState.APPROACH;
					}
				} else if(this.timeAttack + ATTACK_DELAY_BEFORE < now && this.attackFired == false) {
					this.shoot();				
					this.attackFired = true;
				}
				break;
			case DEAD:
				// The actor is removed only once its death splat sounds have finished, so they are
				// not cut off.
				if(!this.soundBankSplat.anyPlaying() && !this.soundBankSplatBig.anyPlaying()) {
					gameContext.game.removeActor(this);
				}
				break;
		}
		this.talkIdle();
		this.updatePosition();
		this.motionTracker.update();
		this.energyMonitor.update();
		return 0.0f;
	}
	
	private void talkIdle() {
		if(this.isTalking()) {
			return;
		}
		switch(this.state) {
			case APPROACH:
			case ROAM:
			case IDLE:
				if(
					0 == Random.nextInt(TALK_IDLE_CHANCE * (this.neighbors.size() + 1)) &&
					!this.soundBankVoiceIdle.isEmpty()
				) {
					this.soundBankVoiceIdle.random().play();
				}
				break;
		}
	}
	
	private void stopTalking() {
		this.soundBankVoiceIdle.stopAll();
	}
	
	private boolean isTalking() {
		return this.soundBankVoiceIdle.anyPlaying();
	}
	
	private void die() {
		if(WaterCheck.inRadius(this.gameContext.game.getMap(), this.body.getPosition(), 30).equals(WaterCheckResult.NONE)) {
			new BloodStain(this.gameContext, this.body.getPosition(), "BloodPink3");
		}
		this.stopTalking();
		float energy = this.energy.get();		
		if(energy < SPLAT_BIG_MAX_ENERGY) {
			if(!this.soundBankSplatBig.isEmpty()) {
				this.soundBankSplatBig.random().play();
			}
		} else {
			if(!this.soundBankSplat.isEmpty()) {
				this.soundBankSplat.random().play();
			}			
		}
		for(int i=0;i<this.gibCount;i++) {
			new Debris(this.gameContext, this.body.getPosition(), new DebrisTypeBrain());
		}
		this.motionTracker.savePosition();
		// The body leaves the map, so the dead brain no longer counts as a neighbor or a target.
		this.gameContext.game.getMap().remove(this.body);		
		this.gameContext.playStatistics.enemies += 1;		
		this.state = BrainState.DEAD;	
	}
	
	/**
	 * Launches projectile weapon at current enemy.
	 */
	private void shoot() {
		if(this.enemy != null) {
			Point pointGoal = this.enemy.getBody().getPosition();
			this.attackTarget = Accuracy.aim(pointGoal, ATTACK_ACCURACY);
			Point origin = SafeFiringOrigin.getFireOrigin(
					this.body.getPosition(), this.attackTarget, FIRING_ORIGIN_DISTANCE
			);
			Point target = SafeFiringOrigin.getFireTarget(
				this.body.getPosition(), this.attackTarget, FIRING_ORIGIN_DISTANCE
			);
			new ProjectileAcid(this.gameContext, this, origin, target);
			if(!this.soundBankShot.isEmpty()) {
				this.soundBankShot.random().play();
			}
		}		
	}
	
	/**
	 * Searches for nearby neighbors that are also alive.
	 */	
	private void searchForNeighbors() {
		Brain alien;		
		Actor actor;
		// search
		this.neighbors.clear();
		for(Body body : gameContext.game.getMap().getInRadius(body.getPosition(), NEIGHBOR_LOOKUP_RADIUS)) {
			actor = body.getOwner();
			// This brain's own body and dead brains are skipped.
			if(body != this.body && actor instanceof Brain) {
				alien = (Brain)actor;
				if(alien.getEnergy().get() > 0) {
					this.neighbors.add(alien);
				}
			}
		}
	}
	
	/**
	 * Add up all vectors generated from neighbors.
	 * @param goal Current goal (not used).
	 * @return Force vector relative to this brain.
	 */	
	private Vector2d getCombinedNeighborForce(Point goal) {
		Vector2d combined = new Vector2d(0, 0);
		for(Brain neighbor : this.neighbors) {
			combined.add(getForce(neighbor.getBody().getPosition(), NEIGHBOR_IDEAL_DISTANCE));
		}
		return combined;
	}
	
	/**
	 * Generates a force vector between a position and this brain. Toward position if stretched, 
	 * otherwise away.
	 * @param point Other body.
	 * @param idealDistance How far this other body should be from Brain.
	 * @return Vector point toward or away from other body.
	 */
	private Vector2d getForce(Point point, float idealDistance) {
		Vector2d vector = new Vector2d(
			point.x - body.getPosition().x, 
			point.y - body.getPosition().y
		);
		float length = vector.getLength();
		vector.normalize();
		return vector.multiply(length - idealDistance);
	}
	
	/**
	 * Returns current movement blocking-map check instance.
	 * @return Check used for path behaviors.
	 */
	@Override
	public MapBlockingCheck getMapBlockingCheck() {
		return this.mapBlockingCheckMovement;
	}	
	
	@Override
	public void updatePosition() {
		this.blob.getBody().setPosition(this.body.getPosition());
	}
	
	@Override
	public String getBloodVariantName() {
		return "BloodPink1";
	}

}
