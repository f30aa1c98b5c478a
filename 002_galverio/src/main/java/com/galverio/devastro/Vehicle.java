/*
 * A drivable vehicle that recruits board by walking into its enter radius, after which it takes
 * player control and follows clicked goals through a direct path-finding agent. think runs a state
 * machine: IDLE and ENTERING collect nearby recruits, and a follower boards only once its leader
 * is inside. DRIVING moves the vehicle and updates its speed, and LEAVING lets one passenger out
 * every two seconds until none remain, passing control to the last one out. The speed computed in
 * move decides crash sounds, dust, whether characters block the path, and run-over damage. render
 * draws the sprite, keeps the engine loop going and updates the sound source.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class Vehicle implements Actor, Controllable, Teleportable {
	/**
	 * Snapshot of state taken at the start of think and compared at the end only to log
	 * transitions.
	 */
	private VehicleState statePrevious;
	
	private SoundSource soundSource;
	private Sound soundLoop;
	private SoundBank soundStart;
	private SoundBank soundBankCrash;

	private SoundBank soundStop;
	private SoundBank soundDoor;
	
	private GameContext gameContext;
	private Energy energy;
	private SpriteInstance spriteInstance;
	private Body body;
	private MotionTracker motionTracker;
	private Direction lastDirection;
	private GoalSwitchImmediate goalSwitch;
	

	/**
	 * Recruits inside, in boarding order; index 0 is the next to leave and the one whose pickup
	 * sounds play, and each is hidden while aboard.
	 */
	private ArrayList<Recruit> passengers = new ArrayList<Recruit>();
	private VehicleState state = VehicleState.IDLE;

	private MapBlockingCheck mapBlockingCheck;

	private Decal blob;

	private PathFindingAgent pathFindingAgent;

	private static int DEBUG_ENTER_RADIUS_COLOR = Color.WHITE;
	/**
	 * Radius of the circle around the vehicle position that a recruit's box must touch to board;
	 * it is also drawn as the debug circle.
	 */
	private static float ENTER_RADIUS = 35;
	private static float EXIT_START_DISTANCE = 45;
	private static float EXIT_TARGET_DISTANCE = 50;
	private static float EXIT_TARGET_QUEUE_OFFSET = 20;
	private static float MAX_SPEED = 400;
	private static float EXIT_RATE = 2;
	private static float DUST_MIN_SPEED = 350;
	private static float DUST_INTERVAL = 0.25f;
	/**
	 * Compared with the tracker velocity, not with speed, both to allow leaving and to show the
	 * leave hint.
	 */
	private static float MAX_EXIT_SPEED = 0.1f;
	private static float RUN_OVER_MIN_SPEED = 350;
	private static float RUN_OVER_RADIUS = 25;
	private static float RUN_OVER_DAMAGE = 3;
	private static float MIN_CRASH_SPEED = 100;
	
	private static float ACCELERATION = 1.8f;

	/**
	 * Game time of the last successful exit; onClick resets it to 0, so the first passenger leaves
	 * on the next think once game time exceeds EXIT_RATE.
	 */
	private float lastExitTime;
	/**
	 * Speed from the last move, which is tracker velocity divided by the frame time delta; it
	 * keeps its last value outside DRIVING.
	 */
	private float speed;

	private float lastDustTime;

	private Class[] runOverActors = {	Recruit.class, Sheep.class, Alien.class, 
										Robot.class, FurBall.class	};
	
	/**
	 * Incremented once per hit body per think, so one actor staying in range for three thinks adds
	 * 3.
	 */
	private int numActorsRunOver;

	private static String HINT_ENTER = "Enter vehicle";

	private static String HINT_LEAVE = "Leave vehicle";
	
	private static String NOTIFICATION_CANNOT_EXIT = "Cannot leave vehicle here";


	/**
	 * Reads x, y and variant from parameters, and the variant's sprite supplies both the drawn
	 * frames and the body's collision boxes; energy starts at 2 and the vehicle explodes once it
	 * drops below zero.
	 */
	public Vehicle(GameContext gameContext, HashMap<String, PropertyValue> parameters) {
		this.gameContext = gameContext;
		
		energy = new EnergyNormal();
		energy.set(2);
		speed = 0;

		float startX = parameters.get("x").toFloat();
		float startY = parameters.get("y").toFloat();
		String variantName = parameters.get("variant").toString();

		Variant variant = VariantLoader.getInstance().getVariant(variantName);		
		Sprite sprite = SpriteLoader.getInstance().getSprite(variant.spriteName);		
		spriteInstance = new SpriteInstance(sprite);
		spriteInstance.setLayer(Layer.VEHICLE);

		goalSwitch = new GoalSwitchImmediate();
		MotionModel motionModel = new MotionModelAccelerating(new Point(startX, startY), MAX_SPEED, ACCELERATION, goalSwitch);
		
		body = new Body(this, Material.VEHICLE, motionModel);		
		for (Box box : sprite.getBoxes()) {
			body.addBox(box);
		}

		body.setPosition(startX, startY);

		mapBlockingCheck = new MapBlockingCheck(gameContext.game.getMap());
		mapBlockingCheck.addBlockingMaterial(Material.BARRIER);
		mapBlockingCheck.addBlockingMaterial(Material.BUILDING);
		mapBlockingCheck.addBlockingMaterial(Material.LASER_TURRET);
		mapBlockingCheck.addBlockingMaterial(Material.SAUCER);
		mapBlockingCheck.addBlockingMaterial(Material.LEVEL_BORDER);

		motionTracker = new MotionTracker(body);
		lastDirection = Direction.NONE;

		pathFindingAgent = new PathFindingAgentDirect(body, mapBlockingCheck);
		// Goal set to the start position so the vehicle stays put until goTo is called.
		pathFindingAgent.setGoal(body.getPosition());

		loadSounds();

		blob = new Decal(gameContext, DecalType.BLOB_VEHICLE, body.getPosition());
		
		// The body goes on the map and the vehicle into the actor list last, after every field
		// that think and render read has been set.
		gameContext.game.getMap().add(body);
		gameContext.game.addActor(this);
	}

	@Override
	public boolean isControlled() {
		return gameContext.gameView.getController().getPlayer() == this;  
	}

	private void loadSounds() {
		soundBankCrash = new SoundBank(SoundPriority.HIGH, "CarCrash_%d.wav");
		
		soundStart = new SoundBank(SoundPriority.HIGH, "CarEngineStart%d.wav");
		
		soundLoop = SoundManager.getInstance().getSound("CarEngineLoop.wav", SoundPriority.HIGH);
		soundLoop.setLooped(true);
		
		soundStop = new SoundBank(SoundPriority.HIGH, "CarEngineStop%d.wav");
		
		soundDoor = new SoundBank(SoundPriority.HIGH, "CarDoorShut%d.wav");
		
		// All banks and the loop attach to one source built on the body, which render updates each
		// frame.
		soundSource = new SoundSource(gameContext.gameView, body); 
		soundSource.addSoundBank(soundBankCrash);
		soundSource.addSoundBank(soundStart);
		soundSource.addSound(soundLoop);
		soundSource.addSoundBank(soundStop);
		soundSource.addSoundBank(soundDoor);
	}

	public int getNumActorsRunOver() {
		return numActorsRunOver;
	}

	@Override
	public boolean onClick() {
		switch (state) {
			case DRIVING:
			case ENTERING:
				if (isControlled()) {
					// Leaving is allowed only below MAX_EXIT_SPEED; otherwise the click is only
					// logged.
					if (motionTracker.getVelocity() < MAX_EXIT_SPEED) {
						state = VehicleState.LEAVING;
						lastExitTime = 0;						
						
						// Engine sounds stop before the stop sound plays, and render does not
						// restart the loop while LEAVING.
						soundLoop.stop();
						soundStart.stopAll();
						if (!soundStop.isEmpty()) soundStop.random().play();						
					} else {
						Logger.getRootLogger().debug("Cannot exit a moving vehicle. Please remember that well.");
					}					
				} else {
					// A click on an uncontrolled occupied vehicle takes control; true is returned
					// either way, while IDLE and LEAVING return false.
					gameContext.gameView.getController().setPlayer(this);
				}
				return true;
			default:
				return false;
		}
	}
	
	@Override
	public void goTo(Point newGoal) {
		pathFindingAgent.setGoal(newGoal);
	}

	@Override
	public void startShooting() {
	}

	@Override
	public void stopShooting() {
	}

	@Override
	public Energy getEnergy() {
		return energy;
	}

	@Override
	public void render() {
		Direction direction = motionTracker.getDirection();
		// With no motion the tracker reports NONE, so a stopped vehicle keeps the frame it last
		// faced.
		if (direction.equals(Direction.NONE)) {
			direction = lastDirection;
		}
		else {
			lastDirection = direction;
		}

		Camera camera = gameContext.gameView.getCurrentCamera(); 

		spriteInstance.setCurrentFrame(direction.index);		
		spriteInstance.setPosition(camera.gameToScreen(body.getPosition()));
		Renderer.drawSprite(spriteInstance);
		
		if (!state.equals(VehicleState.IDLE) && !state.equals(VehicleState.LEAVING)) {
			// The loop starts only after any start sound has finished, and restarts if it stops
			// while occupied.
			if (!soundStart.anyPlaying() && !soundLoop.isPlaying()) {
				soundLoop.play();
			}
		}

		BodyDebugOverlay.render(body, camera);		
		OverlayRenderer.drawCircle(camera.gameToScreen(body.getPosition()), (int) ENTER_RADIUS, 1, DEBUG_ENTER_RADIUS_COLOR);
	
		soundSource.update();
	}

	@Override
	public float think() {
		// Saved before the state machine can move the body; motionTracker.update runs last, after
		// all movement this think.
		motionTracker.savePosition();

		statePrevious = state;		
		
		switch (state) {
			case LEAVING:
				float timeSinceLastExit = gameContext.game.getTimer().getTime() - lastExitTime;
				// If no exit spot is found, lastExitTime stays unchanged, so the attempt and its
				// notification repeat every think.
				if (timeSinceLastExit > EXIT_RATE) recruitExit();
				// Checked after the exit so the state flips to IDLE in the same think the last
				// passenger leaves.
				if (passengers.isEmpty()) state = VehicleState.IDLE;
				break;
							
			case ENTERING:
			case IDLE:
				ArrayList<Recruit> recruitsOutside = new ArrayList<Recruit>();
				
				for (Actor actor : gameContext.game.getActors()) {
					if (actor instanceof Recruit) {
						Recruit recruit = (Recruit) actor;
						// Candidates exclude recruits already aboard, hidden ones and those in
						// WAIT.
						if ((!passengers.contains(recruit)) && (!recruit.isHidden()) &&
								(!recruit.getState().equals(RecruitState.WAIT))) {
							recruitsOutside.add((Recruit)actor);
						}
					}
				}				
				
				for (Recruit recruitOutside : recruitsOutside) {
					for (Box box : recruitOutside.getBody().getBoxes()) {
						Point boxPosition = new Point();
						// Box positions are relative to the recruit's body, so they are shifted
						// into world coordinates before the circle test.
						boxPosition.x = box.position.x + recruitOutside.getBody().getPosition().x;
						boxPosition.y = box.position.y + recruitOutside.getBody().getPosition().y;
						
						if (Geometry.isCircleIntersectingRectangle(
								body.getPosition(), ENTER_RADIUS, 
								boxPosition, box.width, box.height)) {
							
							// Don't enter the vehicle if your leader hasn't entered yet 
							if (recruitOutside.getLeader() == null || 
									passengers.contains(recruitOutside.getLeader())) {							
									passengerEnter(recruitOutside);
							}
							// Only the first touching box decides; a follower whose leader comes
							// later in the actor list boards on a following think.
							break;
						}
					}
				}

				// Nothing changes state until someone is aboard, so an empty vehicle stays IDLE or
				// ENTERING.
				if (!passengers.isEmpty()) {
					for (Recruit passenger : passengers) {
						// Drops the recruits that boarded in this pass, leaving only those still
						// outside.
						if (recruitsOutside.contains(passenger)) {
							recruitsOutside.remove(passenger);
						}
					}

					// Stays ENTERING while any outside recruit's leader is aboard; for example, a
					// leader inside with one follower still walking keeps it ENTERING.
					boolean needToWait = false;
					for (Recruit recruit : recruitsOutside) {
						if ((recruit.getLeader() != null) && 
							(passengers.contains(recruit.getLeader()))) {
							needToWait = true;
							break;
						}
					}

					if (!needToWait) {
						state = VehicleState.DRIVING;
					}
					else {
						state = VehicleState.ENTERING;
					}
				}
				break;

			case DRIVING:
				move();
				break;
		}
		
		// Checked every think whatever the state; otherwise the decal blob follows the body and
		// run-over damage is applied.
		if (energy.get() < 0) {
			explode();
		}
		else {
			blob.getBody().setPosition(body.getPosition());
			runOver();
		}
		
		if (!state.equals(statePrevious)) {
			Logger.getRootLogger().debug("Vehicle state changed from " + statePrevious.toString() + 
										 " to " + state.toString());
		}
		
		motionTracker.update();
		return 0;
	}	

	private void runOver() {
		// Uses speed from the last move, which keeps its value outside DRIVING.
		if (speed > RUN_OVER_MIN_SPEED) {
			for (Body otherBody : gameContext.game.getMap().getInRadius(
					body.getPosition(), RUN_OVER_RADIUS)) {
				Actor otherActor = otherBody.getOwner();
				if (ActorClass.isInstance(otherActor, runOverActors)) {
					otherActor.getEnergy().damage(RUN_OVER_DAMAGE);
					numActorsRunOver++;
				}
			}
		}
	}

	private void recruitExit() {
		// Passengers leave first in, first out, from index 0.
		int recruitExitingIndex = 0;
		Recruit recruitExiting = passengers.get(recruitExitingIndex);
		ExitSearchResult exitSearchResult = ExitSearch.findExitPosition(body.getPosition(), 
																		 EXIT_START_DISTANCE, 
																		 recruitExiting);
		
		if (exitSearchResult.found == true) {
			Point recruitTarget = null;

			// The target point lies EXIT_TARGET_DISTANCE from the vehicle along the direction the
			// search found.
			exitSearchResult.direction.normalize();
			exitSearchResult.direction.multiply(EXIT_TARGET_DISTANCE);		
			passengers.remove(recruitExitingIndex);

			recruitTarget = new Point(
				body.getPosition().x + exitSearchResult.direction.x,
				body.getPosition().y + exitSearchResult.direction.y);
	
			// Offset to spread out the recruits
			exitSearchResult.direction.normalize();
			// The offset is turned 45 degrees and scaled by the passengers still inside; with two
			// left, 20*2-1 = 39 units, so successive recruits aim at different spots.
			exitSearchResult.direction.rotate((float) (Math.PI / 4));
			exitSearchResult.direction.multiply(EXIT_TARGET_QUEUE_OFFSET * passengers.size() - 1);
			recruitTarget.x += exitSearchResult.direction.x;
			recruitTarget.y += exitSearchResult.direction.y;
			recruitExiting.setState(RecruitState.GOTO);
			recruitExiting.show();
			// The recruit appears at the found exit position rather than the vehicle centre, then
			// walks to the target.
			recruitExiting.getBody().setPosition(exitSearchResult.position);
			recruitExiting.goTo(recruitTarget);
	
			if (passengers.isEmpty()) 
				gameContext.gameView.getController().setPlayer(recruitExiting);
	
			if (!soundDoor.isEmpty()) soundDoor.random().play();
			
			lastExitTime = gameContext.game.getTimer().getTime();
		} else {
			Notification.notify(NOTIFICATION_CANNOT_EXIT, NotificationDelay.SHORT);
		}
	}

	private void passengerEnter(Recruit recruitOutside) {
		// For the first passenger the vehicle takes control and resets its goal to its own
		// position so it does not head for an earlier goal, then the engine start plays.
		if (passengers.isEmpty()) {
			gameContext.gameView.getController().setPlayer(this);
			pathFindingAgent.setGoal(body.getPosition());
		
			soundStop.stopAll();
			soundLoop.stop();
			if (!soundStart.isEmpty()) soundStart.random().play();
		}
		else {
			if (!soundDoor.isEmpty()) soundDoor.random().play();
		}
		
		recruitOutside.hide();
		passengers.add(recruitOutside);
	}

	private void explode() {
		new Explosion(gameContext, body.getPosition(), new ExplosionTypeVehicle());
		ExplosionSmudge.create(gameContext, body.getPosition());

		gameContext.game.removeActor(this);
		
		// Passengers take damage and pop out
		if (!state.equals(VehicleState.IDLE)) {
			for (Recruit recruit : passengers) {
				recruit.getBody().setPosition(body.getPosition());
				recruit.goTo(body.getPosition());
				recruit.show();
				recruit.getEnergy().set(-1);
			}
		}
	}
	
	private void move() {
		float timeDelta = gameContext.game.getTimer().getTimeDelta();
		pathFindingAgent.move(timeDelta);	
		
		// A zero result means the body did not move this frame.
		float newSpeed = motionTracker.getVelocity() / timeDelta;
		if (newSpeed == 0) {
			// Called before speed is overwritten, so crash sees the speed before stopping: 250
			// then 0 plays a crash sound, 80 then 0 does not.
			crash(speed);
		} 
		
		speed = newSpeed;
		
		// Characters can be run over after a certain speed
		if (speed < RUN_OVER_MIN_SPEED) {
			mapBlockingCheck.addBlockingMaterial(Material.CHARACTER);
			mapBlockingCheck.addBlockingMaterial(Material.CHARACTER_ROBOT);
		} else {
			mapBlockingCheck.removeBlockingMaterial(Material.CHARACTER);
			mapBlockingCheck.removeBlockingMaterial(Material.CHARACTER_ROBOT);
		}
		
		// Dust is dropped at the position before this move, behind the vehicle.
		whirlDust(motionTracker.getPreviousPosition());
		
		for (Recruit recruit : passengers) {
			// Hidden passengers are carried along so their bodies stay at the vehicle's position.
			recruit.getBody().setPosition(body.getPosition());						
		}
	}
	
	private void crash(float crashSpeed) {
		if (speed > MIN_CRASH_SPEED) {
			if (!soundBankCrash.isEmpty()) {
				soundBankCrash.random().play();
			}
		}
	}
	
	private void whirlDust(Point position) {
		if (speed > DUST_MIN_SPEED) {
			float now = gameContext.game.getTimer().getTime();
			// Limited to one dust cloud per 0.25 seconds of game time.
			if (lastDustTime + DUST_INTERVAL < now) {
				new Dust(gameContext, position);
				lastDustTime = now;
			}		
		}
	}

	@Override
	public void throwGrenade() {
	}

	@Override
	public void destroy() {
		// Removes the decal blob that follows the vehicle.
		gameContext.game.removeActor(blob);		
	}

	@Override
	public void startControlling() {
	}

	@Override
	public void playPickupSound(PickupSoundType pickupSoundType) {
		if (state.equals(VehicleState.DRIVING)) {
			// In DRIVING the list is never empty, since that state is entered only with someone
			// aboard and passengers leave only in LEAVING.
			passengers.get(0).playPickupSound(pickupSoundType);
		}
	}
	
	@Override
	public void stopControlling() {
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
	}

	@Override
	public void hide() {	
	}

	@Override
	public void show() {
	}

	@Override
	public Body getBody() {
		return body;
	}

	public VehicleState getState() {
		return state;
	}

	@Override
	public SoundSource getSoundSource() {		
		return soundSource;
	}

	@Override
	public void setMouseHovering(boolean isHovering) {
		if (isHovering) {
			if (isControlled()) {
				// Same threshold as onClick, so the leave hint appears only when a click would
				// start leaving.
				if (motionTracker.getVelocity() < MAX_EXIT_SPEED) {
					gameContext.gameView.getHintTextRenderer().setText(HINT_LEAVE);				
				}
			} else {
				gameContext.gameView.getHintTextRenderer().setText(HINT_ENTER);
			}
		}
	}

	@Override
	public void aimAt(Point target) {
	}

	@Override
	public boolean isShooting() {
		return false;
	}

	@Override
	public MapBlockingCheck getMapBlockingCheck() {
		return mapBlockingCheck;
	}
}
