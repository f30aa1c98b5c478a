/*
 * Drives one alien enemy as a per-tick state machine. think() checks for death, periodically
 * searches for a visible target and for nearby aliens, then walks toward a path mark or an enemy,
 * rolls for attacks and fires one acid shot per attack. After death it waits for its splat sound
 * to finish before removing itself. Movement adds a pull toward the goal to pushes from neighbors,
 * and the resulting point goes to a sliding path-finding agent. Map loading supplies the position
 * and a path mark id, which link() resolves after construction; render() picks walk or stand
 * frames from state and motion.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class Alien implements Actor, Enemy, Teleportable {
	
	
	private static final int COLOR_LINE_GOAL = Color.create(255, 255, 255, 255);
	
	private static final float MIN_DISTANCE_PATHMARK = 30f;
	/**
	 * The enemy counts as reached at 130, which is further than ENEMY_IDEAL_DISTANCE of 80, so
	 * attack rolls begin while the alien is still closing in toward its ideal range.
	 */
	private static final float MIN_DISTANCE_ENEMY = 130f;
	
	private static final float NEIGHBOR_IDEAL_DISTANCE = 50f;
	private static final float ENEMY_IDEAL_DISTANCE = 80f;
	/**
	 * The lookup radius of 40 is under the neighbor ideal distance of 50, so a neighbor found this
	 * way is normally closer than ideal and pushes away. A neighbor at 30 units gives 30 - 50 =
	 * -20, a 20-unit push.
	 */
	private static final float NEIGHBOR_LOOKUP_RADIUS = 40f;
	
	private static final float SPEED_MAX = 200f;
	/**
	 * When the force is at or below this value the alien does not move that tick, so it stands
	 * still once goal and neighbor forces nearly cancel.
	 */
	private static final float SPEED_MIN = 10f;
	

	private static final float MAX_ENEMY_DISTANCE = 600;
	
	private static final float ATTACK_ACCURACY = 25;
	/**
	 * An attack fires 0.85 s after it starts and ends 0.85 + 1.65 = 2.5 s after it starts.
	 */
	private static final float ATTACK_DELAY_BEFORE = .85f;
	private static final float ATTACK_DELAY_AFTER = 1.65f;
	private static final float FIRING_ORIGIN_DISTANCE = 30;
	private static final float ATTACK_CHANCE = .092f;
	
	private static final float TALK_HURT_CHANCE = 0.2f;
	/**
	 * Idle talk has odds of 1 in this value times (neighbors + 1) per think call.
	 */
	private static final int TALK_IDLE_CHANCE = 1 * 1000;
	
	//non-static
	// randomized so that lookups of different aliens are staggered
	private float enemyLookupInterval = .2f + Random.nextFloat() / 10;
	private float neighborLookupInterval = .18f + Random.nextFloat() / 10;
	/**
	 * Field initializers run in declaration order, so this copies the already randomized neighbor
	 * interval, and forces are recomputed on the same cadence as neighbor searches.
	 */
	private float forceCalculationInterval = neighborLookupInterval;
	private int gibCount = 2 + Random.nextInt(4);
	
	private AlienState state = AlienState.IDLE;
	
	private GameContext gameContext;
	private Body body;
	private Energy energy;
	private EnergyMonitor energyMonitor;
	private int pathMarkId;
	private LinkedMark pathMark;
	private MapBlockingCheck mapBlockingCheck;
	private MapBlockingCheck mapBlockingCheckVisibility;
	private PathFindingAgentSliding pathFindingAgent;
	private MotionTracker motionTracker;
	/**
	 * Each alien gets its own top speed: 200 plus a random extra scaled by 20.
	 */
	private float speed = SPEED_MAX + (Random.nextFloat() * 20);
	private SpriteInstance walkSprite;
	private FrameSequence[] walkAnimation;
	private FrameSequence[] standAnimation;
	private Decal blob;
	/**
	 * Last summed steering vector. It is null until the first calculation in a walk state, and
	 * that null forces an immediate calculation.
	 */
	private Vector2d force;
	private float lastForceCalculation;
	private float lastEnemyLookup;
	/**
	 * Time the current attack began; the ATTACK state measures both delays from it.
	 */
	private float timeAttack = 0;
	private Actor enemy;
	private Point attackTarget;
	/**
	 * Limits each attack to one shot, because ATTACK stays active across many ticks.
	 */
	private boolean attackFired;
	
	private SoundSource soundSource;
	private SoundBank soundBankBeforeShot = new SoundBank(SoundPriority.LOW, "AlienAttack1_%d.wav");
	private SoundBank soundBankShot = new SoundBank(SoundPriority.LOW, "AlienAttack2_%d.wav");
	private SoundBank soundBankSplat = new SoundBank(SoundPriority.NORMAL, "GibsLow_%d.wav");
	private SoundBank soundBankSplatBig = new SoundBank(SoundPriority.NORMAL, "GibBig_%d.wav");
	private SoundBank soundBankVoiceIdle = new SoundBank(SoundPriority.LOWEST, "AlienVoiceIdle_%d.wav");
	private SoundBank soundBankVoiceHurt = new SoundBank(SoundPriority.LOW, "AlienVoiceHurt_%d.wav");
	private TargetFilterEnemyVisible targetFilter;
	
	/**
	 * Refilled by searchForNeighbors. Its size lowers the attack and idle-talk odds and also feeds
	 * the hurt-talk roll.
	 */
	private ArrayList<Alien> neighbors = new ArrayList<Alien>();
	private float lastNeighborLookup;
	
	public Alien(GameContext gameContext) {
		this.initialize(gameContext);
	}
	
	/**
	 * Map-loading constructor. The definition must hold x, y and linkPath entries; the path mark
	 * itself is resolved later in link().
	 */
	public Alien(GameContext gameContext, HashMap<String, PropertyValue> def){
		this.initialize(gameContext);
		this.load(def);
	}
	
	private void load(HashMap<String, PropertyValue> def) {
		float x = def.get("x").toFloat();
		float y = def.get("y").toFloat();
		
		this.pathMarkId = def.get("linkPath").toInt();
				
		this.body.setPosition(x, y);
	}

	/**
	 * Builds every part around one body and must run before load() positions it. Movement
	 * collision blocks six materials, while the visibility check used for targeting leaves out
	 * vehicles and the level border, so those do not hide enemies. It ends by registering the body
	 * on the map and the alien as an actor.
	 */
	private void initialize(GameContext gameContext) {
		
		this.gameContext = gameContext;
		this.energy = new EnergyNormal();
		this.energyMonitor = new EnergyMonitor(this.energy);
		this.walkSprite = new SpriteInstance(SpriteLoader.getInstance().getSprite("alien"));
		this.walkSprite.setLayer(Layer.CHARACTER);
		// There is one walk sequence and one stand sequence per Direction value, indexed by
		// direction.index, so render() can look up any direction the tracker reports, NONE
		// included.
		int numSequences = Direction.values().length;		
		this.walkAnimation = new FrameSequence[numSequences];
		for (Direction direction : Direction.values()){
			this.walkAnimation[direction.index] = FrameSequenceLoader.getInstance().getSequence("alienWalk_" + direction.toString());
		}
		
		this.standAnimation = new FrameSequence[numSequences];
		for (Direction direction : Direction.values()){
			this.standAnimation[direction.index] = FrameSequenceLoader.getInstance().getSequence("alienStand_" + direction.toString());
		}
		
		MotionModel motion = new MotionModelLinear(new Point(0f, 0f), 0f);
		this.body = new Body(this, Material.CHARACTER, motion);
		
		for (Box box : this.walkSprite.getSprite().getBoxes()){
			this.body.addBox(box);
		}
		
		this.body.setPosition(0, 0);		
		this.motionTracker = new MotionTracker(this.body);
		
		this.mapBlockingCheck = new MapBlockingCheck(gameContext.game.getMap());
		this.mapBlockingCheck.addBlockingMaterial(Material.BUILDING);
		this.mapBlockingCheck.addBlockingMaterial(Material.LASER_TURRET);
		this.mapBlockingCheck.addBlockingMaterial(Material.VEHICLE);
		this.mapBlockingCheck.addBlockingMaterial(Material.BARRIER);
		this.mapBlockingCheck.addBlockingMaterial(Material.SAUCER);
		this.mapBlockingCheck.addBlockingMaterial(Material.LEVEL_BORDER);
		this.pathFindingAgent = new PathFindingAgentSliding(this.body, this.mapBlockingCheck);
			
		this.mapBlockingCheckVisibility = new MapBlockingCheck(gameContext.game.getMap());
		this.mapBlockingCheckVisibility.addBlockingMaterial(Material.BUILDING);
		this.mapBlockingCheckVisibility.addBlockingMaterial(Material.BARRIER);
		this.mapBlockingCheckVisibility.addBlockingMaterial(Material.SAUCER);
		this.mapBlockingCheckVisibility.addBlockingMaterial(Material.LASER_TURRET);
		this.targetFilter = new TargetFilterEnemyVisible(this.body, this.mapBlockingCheckVisibility);
		
		// think() moves this decal to the body position each tick, and destroy() removes it.
		this.blob = new Decal(gameContext, DecalType.BLOB_ALIEN, this.body.getPosition());
		
		this.soundSource = new SoundSource(gameContext.gameView, this.body);
		this.soundSource.addSoundBank(this.soundBankBeforeShot);
		this.soundSource.addSoundBank(this.soundBankShot);
		this.soundSource.addSoundBank(this.soundBankSplat);
		this.soundSource.addSoundBank(this.soundBankSplatBig);
		this.soundSource.addSoundBank(this.soundBankVoiceIdle);
		this.soundSource.addSoundBank(this.soundBankVoiceHurt);
		
		gameContext.game.getMap().add(body);
		gameContext.game.addActor(this);
	}
	
	/**
	 * Only the blob decal is removed here; the alien's body leaves the map in die() and the actor
	 * is removed in think().
	 */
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
		return soundSource;
	}

	/**
	 * Called by outside code and by stopAttacking(). A non-null mark restarts path walking and
	 * null leaves the alien idle; either way any enemy or attack state is dropped.
	 */
	@Override
	public void setPathMark(LinkedMark mark) {
		this.pathMark = mark;
		if (this.pathMark != null) {
			Logger.getRootLogger().debug("Alien pathMark set to " + this.pathMark.getBody().getPosition().x + ", " + this.pathMark.getBody().getPosition().y);
			this.state = AlienState.WALK_PATH;
		} else {
			this.state = AlienState.IDLE;
		}
	}
	
	/**
	 * Resolves pathMarkId once all map objects exist. The mark is cleared first, so a missing id
	 * or a non-LinkedMark object leaves no path and the state unchanged.
	 */
	@Override
	public void link(HashMap<Integer, Actor> objects) {
		this.pathMark = null;
			
		Object targ = objects.get(this.pathMarkId);
		if (targ != null) {
			if (targ instanceof LinkedMark) {
				this.state = AlienState.WALK_PATH;
				this.pathMark = (LinkedMark)targ;
			} else {
				Logger.getRootLogger().debug("Alien has invalid class linked as pathMark.");
			}
		}
	}
	
	@Override
	public void render() {
		Camera currentCamera = this.gameContext.gameView.getCurrentCamera();
		
		if (!this.state.equals(AlienState.DEAD)) {
			int frame;
			Direction direction = this.motionTracker.getDirection();
			// Walk frames are used whenever the alien moves or is not attacking. Only a stationary
			// attacking alien switches to the stand sequence turned toward its enemy, which relies
			// on enemy being set.
			if (!direction.equals(Direction.NONE) || !this.state.equals(AlienState.ATTACK)) {
				frame = this.walkAnimation[direction.index].getCurrentFrame(this.gameContext.game.getTimer().getTime());
			} else {
				direction = Direction.fromVector(this.getEnemyVector());
				frame = this.standAnimation[direction.index].getCurrentFrame(this.gameContext.game.getTimer().getTime());				
			}
			Point positionOnScreen = currentCamera.gameToScreen(this.body.getPosition());
			this.walkSprite.setCurrentFrame(frame);
			this.walkSprite.setPosition(positionOnScreen);
			Renderer.drawSprite(this.walkSprite);
			
			// Debug line from the alien to the current path-finding goal, drawn in every living
			// state except IDLE.
			if (!this.state.equals(AlienState.IDLE)){
				OverlayRenderer.drawLine(positionOnScreen, currentCamera.gameToScreen(this.pathFindingAgent.getGoal()), 1, COLOR_LINE_GOAL);
			}
		}
		
		
		// The debug overlay and the sound update run in every state, DEAD included.
		BodyDebugOverlay.render(this.body, currentCamera);
		
		this.soundSource.update();
	}

	private Vector2d getEnemyVector() {
		return new Vector2d(this.enemy.getBody().getPosition().x - this.body.getPosition().x, this.enemy.getBody().getPosition().y - this.body.getPosition().y);
	}

	/**
	 * Returns to path walking, or to IDLE if no path mark remains, by re-applying the current
	 * mark.
	 */
	private void stopAttacking() {
		this.setPathMark(this.pathMark);
	}

	@Override
	public float think() {
		this.motionTracker.savePosition();
		float time = this.gameContext.game.getTimer().getTime();
		
		// Negative energy kills the alien only once, because die() sets DEAD and later ticks skip
		// this.
		if ((this.energy.get() < 0) && !this.state.equals(AlienState.DEAD)){
			this.die(); 
		}
		
		// Enemy search runs only while walking a path or idle, and at most once per
		// enemyLookupInterval. Because lastEnemyLookup starts at 0, the first pass only records
		// the time, so the first real search comes one interval later.
		if ((this.state.equals(AlienState.WALK_PATH) || this.state.equals(AlienState.IDLE)) && lastEnemyLookup + enemyLookupInterval < time) {
			if (lastEnemyLookup != 0){
				this.enemy = Targetting.findNearestTarget(this.gameContext, this.body.getPosition(), MAX_ENEMY_DISTANCE, this.targetFilter);
				if (this.enemy != null){
					this.state = AlienState.WALK_ENEMY;				
				}
			}
			this.lastEnemyLookup = time;
		}
		
		// Unlike the enemy search, a zero timestamp here triggers an immediate search, so the
		// neighbor list is filled on the first tick.
		if (this.lastNeighborLookup + this.neighborLookupInterval < time || this.lastNeighborLookup == 0){
			this.searchForNeighbors();
			this.lastNeighborLookup = time;
		}
		
		switch (this.state){
		case WALK_ENEMY:
		case WALK_PATH: 
			Point goal;
			boolean goalIsPathmark;
			
			if (this.state.equals(AlienState.WALK_ENEMY)){
				goal = this.enemy.getBody().getPosition();
				goalIsPathmark = false;
				
				if (this.enemy.getEnergy().get() < 0) {
					// enemy is dead
					stopAttacking();
					Logger.getRootLogger().debug("Enemy is dead.");
					// Breaking here skips movement for this tick; the state is already WALK_PATH
					// or IDLE.
					break;
				}				
				
			} else {
				// With no mark left, the alien falls back to IDLE.
				if (this.pathMark == null) { 
					state = AlienState.IDLE;
					break;
				}
				goal = this.pathMark.getBody().getPosition();
				goalIsPathmark = true;
			}
						
			float deltaTime = this.gameContext.game.getTimer().getTimeDelta();
			
			// Forces are cached and recomputed every forceCalculationInterval. The goal pull is
			// distance minus ideal distance: a path mark at 100 units pulls 100, an enemy at 200
			// pulls 200 - 80 = 120, and an enemy at 60 pushes back 20.
			if (this.force == null || this.lastForceCalculation + this.forceCalculationInterval < time){
				Vector2d goalForce;
				if (goalIsPathmark){
					goalForce = this.getForce(goal, 0);
				} else {
					goalForce = this.getForce(goal, ENEMY_IDEAL_DISTANCE);
				}
				this.force = this.getCombinedNeighborForce(goal).add(goalForce);
				this.lastForceCalculation = time;
			}
			// The force vector becomes a target point offset from the current position, and its
			// length doubles as the desired speed, capped at this alien's speed. With speed 205, a
			// force of 120 moves the alien at 120, while a force of 8 is under SPEED_MIN and the
			// alien stays put this tick.
			Point forceGoal = new Point(this.body.getPosition().x + this.force.x, this.body.getPosition().y + this.force.y);
			
			
			float forceSpeed = Math.min(this.speed, Geometry.distance(forceGoal, this.body.getPosition()));
			
			if (forceSpeed > SPEED_MIN){
				this.body.getMotionModel().setSpeed(forceSpeed);
			
				this.pathFindingAgent.setGoal(forceGoal);
				this.pathFindingAgent.move(deltaTime);
			}
			
			float minDistance = goalIsPathmark ? MIN_DISTANCE_PATHMARK : MIN_DISTANCE_ENEMY;
			if (Geometry.withinRange(this.body.getPosition(), goal, minDistance)){
				// unit has reached goal
				if (goalIsPathmark) {
					if (this.pathMark != null){
						// The next mark takes over on the following tick; if there is none, the
						// path branch sets IDLE.
						this.pathMark = this.pathMark.getNext();
					}				
				} else {
					
					// attack on a chance, reduce chance if near neighbors
					float attackChance = ATTACK_CHANCE;
					if (neighbors.size() > 0){
						// Each neighbor lowers the chance. With 4 neighbors the chance is
						// .092 / 2 = .046.
						attackChance /= (1.0f + neighbors.size() / 4.0f);
					}
					
					// Rolled once per tick while within reach. With no neighbors the chance is
					// .092 per tick; with 2 neighbors it is .092 / 1.5, about .061.
					if (attackChance > Random.nextFloat()) {
						this.timeAttack = time;
						this.attackFired = false;
						this.state = AlienState.ATTACK;
						if (!this.soundBankBeforeShot.isEmpty()){
							this.soundBankBeforeShot.random().play();
						}
					}
				}
			}
			
			break;
		case ATTACK:
			if (this.timeAttack + ATTACK_DELAY_BEFORE + ATTACK_DELAY_AFTER < time){
				// give up, attack is over
				
				if (this.enemy.getEnergy().get() < 0){
					// enemy is dead
					stopAttacking();
				} else {
					// A living enemy resumes the approach, which repeats the reach check and the
					// attack roll.
					this.state = AlienState.WALK_ENEMY;
				}
			} else if (this.timeAttack + ATTACK_DELAY_BEFORE < time){
				if (!this.attackFired){
					this.shoot();
					this.attackFired = true;
				}
			}
			break;
		case DEAD:
			// The body already left the map in die(); the actor is removed only after both splat
			// banks have stopped playing.
			if (!this.soundBankSplat.anyPlaying() && !this.soundBankSplatBig.anyPlaying()){
				this.gameContext.game.removeActor(this);
			}
		}
		
		// A negative diff() against the energyMonitor.update() at the end of each think triggers a
		// hurt-talk roll.
		if (!this.state.equals(AlienState.DEAD) && this.energyMonitor.diff() < 0){
			this.talkHurt();
		}
		
		this.talkIdle();
		
		this.blob.getBody().setPosition(this.body.getPosition());
		this.motionTracker.update();
		this.energyMonitor.update();
		
		return 0f;
	}

	private void talkIdle() {
		// chance to talk
		if (this.isTalking()) {
			return;
		}
		switch (this.state){
		case WALK_ENEMY:
		case WALK_PATH:
		case IDLE:
			// Per-call odds: 1 in 1000 alone, 1 in 4000 with 3 neighbors.
			if (0 == Random.nextInt(TALK_IDLE_CHANCE * (neighbors.size() + 1))){
				if (!this.soundBankVoiceIdle.isEmpty()){
					this.soundBankVoiceIdle.random().play();
				}
			}
			break;
		}
	}
	
	private void talkHurt() {
		// chance to talk
		if (this.isTalking()) {
			return;
		}
		
		// The random value is divided by neighbors + 1 before the 0.2 test. Alone the chance is
		// 20%, with one neighbor it is 40%, and with four or more every hurt tick passes.
		if (Random.nextFloat() / (neighbors.size() + 1) < TALK_HURT_CHANCE){
			if (!this.soundBankVoiceHurt.isEmpty()){
				this.soundBankVoiceHurt.random().play();
			}
		}
	}
	
	private void stopTalking(){
		this.soundBankVoiceIdle.stopAll();
		this.soundBankVoiceHurt.stopAll();
	}
	
	private boolean isTalking(){
		return this.soundBankVoiceIdle.anyPlaying() || this.soundBankVoiceHurt.anyPlaying();
	}

	/**
	 * Energy below this at death selects the big splat: a final energy of -3 plays GibBig, while
	 * -0.5 plays GibsLow.
	 */
	private static float SPLAT_BIG_MAX_ENERGY = -1f;
	
	/**
	 * Runs once, on the tick energy goes negative. It leaves a stain and debris, silences the
	 * voices, sends the death call, removes the body from the map and counts the kill. It then
	 * sets DEAD, so think() waits for the splat sound before removing the actor.
	 */
	private void die() {
		new BloodStain(this.gameContext, this.body.getPosition(), "BloodGreen3");
		this.stopTalking();
		float e = this.energy.get();		
		if (e < SPLAT_BIG_MAX_ENERGY) {
			if (!this.soundBankSplatBig.isEmpty()){
				this.soundBankSplatBig.random().play();
			}
		} else {
			if (!this.soundBankSplat.isEmpty()) {
				this.soundBankSplat.random().play();
			}
		}
		
		for (int i = 0; i < this.gibCount; i++){
			new Debris(this.gameContext, this.body.getPosition(), new DebrisTypeAlien());
		}
		
		EnemyDeathCall.sendDeathCall(this.gameContext, this);
		
		this.motionTracker.savePosition();
		this.gameContext.game.getMap().remove(this.body);
		this.gameContext.playStatistics.enemies++;
		this.state = AlienState.DEAD;
	}
	
	/**
	 * Aims at a point scattered by ATTACK_ACCURACY around the enemy. It then derives the
	 * projectile's origin and target from its own position, that point and FIRING_ORIGIN_DISTANCE
	 * before spawning the acid.
	 */
	private void shoot() {
		if (this.enemy != null){
			this.attackTarget = Accuracy.aim(this.enemy.getBody().getPosition(), ATTACK_ACCURACY);
			Point origin = SafeFiringOrigin.getFireOrigin(this.body.getPosition(), this.attackTarget, FIRING_ORIGIN_DISTANCE);
			Point target = SafeFiringOrigin.getFireTarget(this.body.getPosition(), this.attackTarget, FIRING_ORIGIN_DISTANCE);
			new ProjectileAcid(this.gameContext, this, origin, target);
			
			if (!this.soundBankShot.isEmpty()){
				this.soundBankShot.random().play();
			}
		}
	}

	/**
	 * The list is rebuilt from scratch each time. Only other aliens with energy above zero count,
	 * so dying or dead ones are skipped.
	 */
	private void searchForNeighbors() {
		this.neighbors.clear();
		
		ArrayList<Body> entities = this.gameContext.game.getMap().getInRadius(this.body.getPosition(), NEIGHBOR_LOOKUP_RADIUS);
		
		for (Body body : entities){
			Actor other = body.getOwner();
			
			if (body != this.body && other instanceof Alien 
					&& other.getEnergy().get() > 0) {
				neighbors.add((Alien)other);
			}
		}
		
	}

	/**
	 * Sums the forces of all neighbors; with none it returns a zero vector and leaves the goal
	 * force alone.
	 */
	private Vector2d getCombinedNeighborForce(Point goal) {
		Vector2d neighborForce = new Vector2d(0f, 0f);
		
		for (Alien neighbor : neighbors){
			neighborForce.add(getForce(neighbor.getBody().getPosition(), NEIGHBOR_IDEAL_DISTANCE));
		}
		
		return neighborForce;
	}

	/**
	 * Takes the vector from the body to the point and rescales it to length distance -
	 * idealDistance. A positive result pulls toward the point, a negative one pushes away, and
	 * zero means the ideal distance is reached.
	 */
	private Vector2d getForce(Point enemy,
			float idealDistance) {
		Vector2d v = new Vector2d(enemy.x - this.body.getPosition().x, enemy.y - this.body.getPosition().y);
		float distance = v.getLength();
		v.normalize();		
		return v.multiply(distance - idealDistance);
	}

	@Override
	public void receiveDeathCall(Enemy enemy) {
		//do nothing ATM
	}

	@Override
	public MapBlockingCheck getMapBlockingCheck() {
		return this.mapBlockingCheck;
	}

}
