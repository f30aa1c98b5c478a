/*
 * Abstract base for a drivable vehicle actor that recruits board, drive and leave. Each think()
 * call refreshes the water state and raft membership, then advances a state machine. IDLE or
 * ENTERING gathers nearby recruits, DRIVING moves the body toward the path-finding goal and runs
 * over actors, and LEAVING lets passengers out one at a time. LOW_BATTERY waits for its warning
 * sound and then turns to LEAVING. Player clicks through onClick() either take control of the
 * vehicle or start LEAVING, and render() draws the directional sprite and keeps the engine loop
 * sound going. Subclasses supply the parameters, sounds, explosion type and weapons.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Sound;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public abstract class Vehicle implements Controllable, Teleportable, RaftPassenger {
    protected VehicleParameters parameters;
    protected Energy energy;
    protected float speed;
    protected Sprite sprite;
    protected Body body;
    protected SoundSource soundSource;
    protected SoundBank soundBankCrash;
    protected SoundBank soundStart;
    protected Sound soundLoop;
    protected SoundBank soundStop;
    protected SoundBank soundDoor;
    protected SoundBank soundLowBattery;
    protected boolean soundStartPlayed;
    protected GameContext gameContext;
    protected MotionTracker motionTracker;
    protected Direction16 lastDirection;
    /**
     * Recruits currently aboard, in boarding order. Index 0 is the next to exit and the one that
     * plays pickup sounds; passengers are hidden while aboard and moved to the vehicle's position
     * each DRIVING frame.
     */
    protected ArrayList<Recruit> passengers = new ArrayList<>();
    protected VehicleState state;
    /**
     * Copy of state taken at the start of think() and compared at its end, only to log state
     * changes.
     */
    protected VehicleState statePrevious;
    protected Decal blob;
    /**
     * Game-clock time of the latest passenger exit. LEAVING waits more than exitRate seconds after
     * it before letting the next passenger out.
     */
    protected float lastExitTime;
    protected MapBlockingCheck mapBlockingCheck;
    protected PathFindingAgent pathFindingAgent;
    protected float lastDustTime;
    /**
     * Actor classes that runOver() damages; bodies whose owner matches none of them are ignored.
     */
    protected Class[] runOverActors = {Recruit.class, Sheep.class, Alien.class, Brain.class, Robot.class, FurBall.class};
    protected GoalSwitchImmediate goalSwitch;
    /**
     * Counts damage hits, not distinct actors, so an actor that stays within runOverRadius for
     * several frames is counted once per frame.
     */
    protected int numActorsRunOver;

    /**
     * Holds only this vehicle, added in the constructor and returned by getGroup().
     */
    private ArrayList<Controllable> group;
    /**
     * While set, boarding leads to LOW_BATTERY instead of DRIVING when a warning sound exists. It
     * is cleared only in passengerEnter(), when a boarding recruit hands over a portable battery.
     */
    private boolean lowBattery;
    /**
     * Recruits that got out and are still inside enterRadius. They are not taken back in until
     * they leave that radius, which keeps an exiting recruit from re-boarding at once.
     */
    private HashSet<Recruit> justExited;
    private WaterState waterState;
    /**
     * Raft this vehicle is registered with as a passenger, or null; think() keeps it in step with
     * WaterState.raft.
     */
    private Raft currentRaft;

    public Vehicle(GameContext gameContext, HashMap<String, PropertyValue> properties, DecalType blobDecalType) {
        this.state = VehicleState.IDLE;
        this.group = new ArrayList<>();
        this.justExited = new HashSet<>();
        this.gameContext = gameContext;
        // getParameters() here and loadSounds() below are abstract and run from this constructor,
        // before a subclass constructor body has run, so overrides must not rely on subclass
        // instance fields.
        this.parameters = getParameters();
        this.energy = new EnergyNormal();
        this.energy.set(this.parameters.initialEnergy);
        this.speed = 0;
        this.group.add(this);
        
        // The x, y, lowBattery and variant properties are read without defaults.
        float x = properties.get("x").toFloat();
        float y = properties.get("y").toFloat();
        this.lowBattery = properties.get("lowBattery").toBoolean();
        String variantName = properties.get("variant").toString();
        Variant variant = VariantLoader.getInstance().getVariant(variantName);

        SpriteDefinition spriteDefinition = SpriteLoader.getSprite(variant.spriteName);
        this.sprite = new Sprite(spriteDefinition);
        this.sprite.setLayer(Layer.VEHICLE);
        this.goalSwitch = new GoalSwitchImmediate();

        // Motion starts at the spawn point; the path-finding agent built below steers this model
        // toward its goal.
        MotionModel motionModel = new MotionModelAccelerating(new Point(x, y), this.parameters.maxSpeed, this.parameters.acceleration, this.goalSwitch);
        this.body = new Body(this, Material.VEHICLE, motionModel);
        for (Box box : spriteDefinition.getBoxes(SpriteBoxType.COLLISION)) {
            this.body.addBox(box);
        }
        
        this.body.setPosition(x, y);

        this.mapBlockingCheck = new MapBlockingCheck(gameContext.game.getMap());
        this.mapBlockingCheck.addBlockingMaterial(Material.BARRIER);
        this.mapBlockingCheck.addBlockingMaterial(Material.BARREL);
        this.mapBlockingCheck.addBlockingMaterial(Material.BUILDING);
        this.mapBlockingCheck.addBlockingMaterial(Material.LASER_TURRET);
        this.mapBlockingCheck.addBlockingMaterial(Material.SAUCER);
        this.mapBlockingCheck.addBlockingMaterial(Material.LEVEL_BORDER);

        this.motionTracker = new MotionTracker(this.body);
        this.lastDirection = Direction16.NONE;

        this.pathFindingAgent = new PathFindingAgentDirect(this.body, this.mapBlockingCheck);
        // The goal is the spawn point, so the vehicle stays put until goTo() is called.
        this.pathFindingAgent.setGoal(this.body.getPosition());

        loadSounds();

        this.waterState = new WaterState(gameContext, this.body);

        this.blob = new Decal(gameContext, blobDecalType, this.body.getPosition());

        // Map and game registration come last, after the body, sounds, water state and blob decal
        // exist.
        gameContext.game.getMap().add(this.body);
        gameContext.game.addActor(this);
    }

    protected abstract VehicleParameters getParameters();
    
    @Override
    public boolean isControlled() {
        return this.gameContext.gameView.getController().getPlayer() == this;
    }
    
    protected abstract void loadSounds();
    
    public int getNumActorsRunOver() {
        return this.numActorsRunOver;
    }

    @Override
    public boolean onClick() {
        // A click only counts once someone is aboard; an IDLE or LEAVING vehicle reports the click
        // as unhandled.
        switch (this.state) {
            case LEAVING:
            case IDLE:
                // Nothing to do here.
                return false;
            case DRIVING:
            case ENTERING:
                // Clicking the vehicle the player already controls asks to get out; clicking one
                // the player does not control takes control of it. Both cases report the click as
                // handled.
                if (this.isControlled()) {
                    // Check if we're moving too fast to exit.
                    if (this.motionTracker.getSpeed() < this.parameters.maxExitSpeed) {
                        // Leave instead of enter.
                        this.state = VehicleState.LEAVING;
                        // Measuring from clock zero rather than from now means the first passenger
                        // does not wait a full exitRate after the click, unlike the deep-water
                        // exit in think().
                        this.lastExitTime = 0;
                        // Engine sounds stop at once, and the stop sound, if the bank has one,
                        // plays in their place.
                        this.soundLoop.pause();
                        this.soundStart.stopAll();
                        if (!this.soundStop.isEmpty()) {
                            this.soundStop.random().play();
                        }
                    } else {
                        Log.debug("Cannot exit a moving vehicle. Please remember that well.");
                    }
                } else {
                    this.gameContext.gameView.getController().setPlayer(this);
                }
                return true;
        }
        return false;
    }

    @Override
    public void goTo(Point newGoal) {
        this.pathFindingAgent.setGoal(newGoal);
    }

    @Override
    public Energy getEnergy() {
        return this.energy;
    }

    @Override
    public void render() {
        // A standing vehicle reports NONE, so the last moving direction is reused and the sprite
        // keeps facing the way it was going.
        Direction16 direction = this.motionTracker.getDirection16();
        if (direction.equals(Direction16.NONE)) {
            direction = this.lastDirection;
        } else {
            this.lastDirection = direction;
        }
        Camera camera = this.gameContext.gameView.getCurrentCamera();
        float opacity = this.getOpacity();
        // Directions other than NONE map to frame index minus one, so a direction with index 5
        // shows frame 4. NONE remains here only before the first move, and it shows frame 0.
        int frame = direction.equals(Direction16.NONE) ? 0 : direction.index - 1;
        this.sprite.setCurrentFrame(frame);
        this.sprite.setPosition(camera.gameToScreen(this.body.getPosition()));
        this.sprite.setScale(camera.getZoom());
        this.sprite.setOpacity(opacity);
        Renderer.instance.drawSprite(this.sprite);

        // The engine loop starts only after the start sound has finished and while someone is
        // aboard with a good battery. LOW_BATTERY is entered only with lowBattery set, so that
        // state never loops.
        if (!this.lowBattery &&
            !this.state.equals(VehicleState.IDLE)    &&
            !this.state.equals(VehicleState.LEAVING) &&
            !this.soundStart.anyPlaying()          &&
            !this.soundLoop.playing()) {
            this.soundLoop.play();
        }
        this.soundSource.update();
    }

    protected float getOpacity() {
        // Deep water is checked first, so it wins if both flags are set: 0.3 in deep water, 0.7 in
        // shallow water, otherwise fully opaque.
        if (this.waterState.inWaterDeep) {
            return 0.3f;
        }
        if (this.waterState.inWaterShallow) {
            return 0.7f;
        }
        return 1.0f;
    }

    @Override
    public float think() {
        this.motionTracker.savePosition();

        this.statePrevious = this.state;
        float now = this.gameContext.game.getTimer().now();
        this.waterState.update();

        // If in deep water, start leaving.
        if (this.waterState.inWaterDeep &&
            !this.state.equals(VehicleState.LEAVING)) {
          this.state = VehicleState.LEAVING;
          new BubbleGenerator(this.gameContext, this.body.getPosition(), 0.07f, 0.24f, 3, 30);
          this.lastExitTime = now;
        }
        
        // Switching rafts removes the vehicle from the old raft before it joins the new one, and
        // leaving raft ground removes it from any raft. Staying on the same raft changes nothing.
        if (this.waterState.onRaft &&
            this.currentRaft != this.waterState.raft) {
            // New raft.
            this.leaveRaft();
            this.waterState.raft.addPassenger(this);
            this.currentRaft = this.waterState.raft;
        } else if (!this.waterState.onRaft) {
            this.leaveRaft();
        }
        
        switch (this.state) {
            case LEAVING:
                // Let the passengers out one at a time.
                this.soundStartPlayed = false;
                // Runs every frame while LEAVING. Clearing soundStartPlayed lets the next boarding
                // play the start sound again.
                float timeSinceLastExit = now - this.lastExitTime;
                // Example: with exitRate 0.5 and the last exit at 10.0, the next passenger may
                // leave once now passes 10.5. passengerExit() updates lastExitTime only when it
                // finds an exit spot, so a blocked exit is retried every frame.
                if (timeSinceLastExit > this.parameters.exitRate) {
                    this.passengerExit();
                }
                // Checked in the same frame as the exit, so the last passenger out ends LEAVING at
                // once. The vehicle is removed with bubbles if it is in deep water; otherwise it
                // becomes IDLE.
                if (this.passengers.isEmpty()) {
                    // All passengers have left.
                    if (this.waterState.inWaterDeep) {
                        // Sink it.
                        new BubbleGenerator(this.gameContext, this.body.getPosition(), 0.07f, 0.24f, 5, 30);
                        this.gameContext.game.removeActor(this);
                    } else {
                        this.state = VehicleState.IDLE;
                    }
                }
                break;
                
            case ENTERING:
            case IDLE: {
                // Stay here if in serious water.
                if (this.waterState.inWaterDeep) {
                    break;
                }

                // Check for nearby recruits.
                ArrayList<Recruit> recruitsOutside = new ArrayList<>();
                // Recruits already aboard or hidden are not candidates for boarding.
                for (Recruit recruit : this.gameContext.game.getTeamList().getRecruits()) {
                    if (!this.passengers.contains(recruit) &&
                        !recruit.isHidden()) {
                        recruitsOutside.add(recruit);
                    }
                }
                HashSet<Recruit> currentlyExited = new HashSet<>();
                Box boxAdjusted = new Box();
                // Keep only the recently exited recruits that are still in range.
                for (Recruit recruitJustExited : this.justExited) {
                    for (Box box : recruitJustExited.getBody().getBoxes()) {
                        boxAdjusted.x = box.x + recruitJustExited.getBody().getPosition().x;
                        boxAdjusted.y = box.y + recruitJustExited.getBody().getPosition().y;
                        boxAdjusted.width = box.width;
                        boxAdjusted.height = box.height;
                        if (Geometry.circleIntersectingBox(this.body.getPosition().x, this.body.getPosition().y, this.parameters.enterRadius, boxAdjusted)) {
                            currentlyExited.add(recruitJustExited);
                        }
                    }
                }
                this.justExited = currentlyExited;
                // Order matters here because passengerEnter() adds to passengers during this loop.
                // A leader that boards earlier in the team list lets its follower later in the
                // list board in the same frame, while a follower listed before its leader waits a
                // frame.
                for (Recruit recruitOutside : recruitsOutside) {
                    if (this.justExited.contains(recruitOutside)) {
                        continue;
                    }
                    // The inner loop breaks at the first box in range, whether or not the recruit
                    // boards, so a recruit enters at most once per frame.
                    for (Box box : recruitOutside.getBody().getBoxes()) {
                        Point boxPosition = new Point();
                        boxPosition.x = box.x + recruitOutside.getBody().getPosition().x;
                        boxPosition.y = box.y + recruitOutside.getBody().getPosition().y;
                        boxAdjusted.x = box.x + recruitOutside.getBody().getPosition().x;
                        boxAdjusted.y = box.y + recruitOutside.getBody().getPosition().y;
                        boxAdjusted.width = box.width;
                        boxAdjusted.height = box.height;
                        if (Geometry.circleIntersectingBox(this.body.getPosition().x, this.body.getPosition().y, this.parameters.enterRadius, boxAdjusted)) {
                            // A recruit with a leader boards only after that leader is aboard.
                            if (recruitOutside.getLeader() != null &&
                                !this.passengers.contains(recruitOutside.getLeader())) {
                                    // Recruit leader must get in first.
                                    break;
                            }
                            this.passengerEnter(recruitOutside);
                            break;
                        }
                    }
                }
                
                if (this.passengers.isEmpty()) {
                    // Nothing to do.
                    break;
                }
                
                // Drop the passengers from the outside list.
                for (Recruit passenger : this.passengers) {
                    if (recruitsOutside.contains(passenger)) {
                        recruitsOutside.remove(passenger);
                    }
                }
                
                // Check if someone outside still follows a passenger.
                boolean needToWait = false;
                for (Recruit recruit : recruitsOutside) {
                    if (recruit.getLeader() != null &&
                        this.passengers.contains(recruit.getLeader())) {
                        needToWait = true;
                        break;
                    }
                }
                
                if (!needToWait) {
                    if (this.lowBattery &&
                        !this.soundLowBattery.isEmpty()) {
                            // Complain about the battery.
                            this.soundLowBattery.random().play();
                            this.state = VehicleState.LOW_BATTERY;
                    } else {
                        this.state = VehicleState.DRIVING;
                    }
                } else {
                    this.state = VehicleState.ENTERING;
                }
                break;
            }
                
            case DRIVING:
                this.move();
                break;
                
            case LOW_BATTERY:
                // LOW_BATTERY lasts until the warning sound finishes, and then the passengers are
                // let out.
                if (!this.soundLowBattery.anyPlaying()) {
                    this.state = VehicleState.LEAVING;
                }
                break;

            default:
                break;
        }

        // Only negative energy explodes the vehicle; exactly zero does not. explode() removes the
        // actor, so the blob update and the run-over step are skipped on that frame.
        if (this.energy.get() < 0) {
            // Explode when wrecked.
            this.explode();
        } else {
            // Keep the blob decal where it belongs.
            this.blob.getBody().setPosition(this.body.getPosition());
            this.runOver();
        }

        if (!this.state.equals(this.statePrevious)) {
            Log.debug("Vehicle state changed from " + this.statePrevious.toString() + " to " + this.state.toString());
        }
        this.motionTracker.update();
        return 0;
    }
    
    /**
     * Does nothing when currentRaft is null, so think() can call it every frame while the vehicle
     * is off a raft.
     */
    private void leaveRaft() {
        if (this.currentRaft != null) {
            this.currentRaft.removePassenger(this);
            this.currentRaft = null;
        }
    }

    private void runOver() {
        // Uses speed from the previous move, and only while driving, since the speed is not
        // updated once the vehicle stops driving.
        if (this.state.equals(VehicleState.DRIVING) &&
            this.speed > this.parameters.runOverMinSpeed) {
            // Each matching actor within runOverRadius takes runOverDamage on every frame the
            // condition holds, so the damage grows with the time it spends in range.
            for (Body collidingBody : this.gameContext.game.getMap().getInRadius(this.body.getPosition(), this.parameters.runOverRadius)) {
                Actor actor = collidingBody.getOwner();
                if (ActorClass.isInstance(actor, this.runOverActors)) {
                    actor.getEnergy().damage(this.parameters.runOverDamage);
                    this.numActorsRunOver++;
                }
            }
        }
    }

    /**
     * Called from LEAVING once exitRate has passed. ExitSearch looks for a free spot for the first
     * passenger, starting exitStartDistance from the vehicle; if none is found, nothing changes.
     */
    private void passengerExit() {
        // Exit the first passenger.
        int recruitExitingIndex = 0;
        Recruit recruitExiting = this.passengers.get(recruitExitingIndex);

        ExitSearchResult exitSearchResult = ExitSearch.findExitPosition(this.body.getPosition(), this.parameters.exitStartDistance, recruitExiting);
        if (exitSearchResult.found) {
            // Found an exit. The exiting recruit is clear to exit.
            Point recruitTarget = null;

            // Scale the direction to the target distance.
            exitSearchResult.direction.normalize();
            // The search direction is rescaled so the recruit walks to a point exitTargetDistance
            // from the vehicle's position.
            exitSearchResult.direction.multiply(this.parameters.exitTargetDistance);

            // Remove the passenger from the vehicle.
            this.passengers.remove(recruitExitingIndex);
            // Exit moving in this direction.
            recruitTarget = new Point(this.body.getPosition().x + exitSearchResult.direction.x, this.body.getPosition().y + exitSearchResult.direction.y);
            // Offset the target to make room for the next exiting recruit.
            exitSearchResult.direction.normalize();
            // The target is then shifted along that direction turned by 45 degrees, by an amount
            // tied to the number of passengers still aboard, so exits in a queue get distinct
            // targets.
            exitSearchResult.direction.rotate((float)Math.PI/4);
            exitSearchResult.direction.multiply(this.parameters.exitTargetQueueOffset * this.passengers.size() - 1);
            recruitTarget.x += exitSearchResult.direction.x;
            recruitTarget.y += exitSearchResult.direction.y;

            recruitExiting.setState(RecruitState.GOTO);
            recruitExiting.show();

            // The recruit is placed at the spot the search found, not at the vehicle, and then
            // walks to the target.
            recruitExiting.getBody().setPosition(exitSearchResult.position);
            recruitExiting.goTo(recruitTarget);
            // If the player was driving, control passes to the exiting recruit. With several
            // passengers, control moves to each of them in turn as they leave.
            if (this.gameContext.gameView.getController().getPlayer() == this) {
                this.gameContext.gameView.getController().setPlayer(recruitExiting);
            }
            if (!this.soundDoor.isEmpty()) {
                this.soundDoor.random().play();
            }
            // Adding the recruit to justExited keeps the IDLE check from pulling it straight back
            // in while it walks away.
            this.justExited.add(recruitExiting);
            this.lastExitTime = this.gameContext.game.getTimer().now();
        }
    }
    
    /**
     * Boarding the first passenger takes player control, cancels any pending goal by aiming at the
     * current position, and silences the stop and loop sounds. Later passengers only play the door
     * sound.
     */
    private void passengerEnter(Recruit recruitOutside) {
        if (this.passengers.isEmpty()) {
            this.gameContext.gameView.getController().setPlayer(this);
            this.pathFindingAgent.setGoal(this.body.getPosition());
            this.soundStop.stopAll();
            this.soundLoop.pause();
        } else {
            if (!this.soundDoor.isEmpty()) {
                this.soundDoor.random().play();
            }
        }
        recruitOutside.hide();
        
        // A recruit carrying a portable battery fixes a flat vehicle. The item is dropped without
        // respawning and lowBattery is cleared before the start-sound check, so this same boarding
        // plays the start sound.
        if (this.lowBattery &&
            recruitOutside.carrying("PickupPortableBattery")) {
            recruitOutside.drop("PickupPortableBattery", false);
            this.lowBattery = false;
        }
        
        // soundStartPlayed marks the start sound as used for this boarding cycle even when the
        // bank is empty; LEAVING clears it.
        if (!this.lowBattery &&
            !this.soundStartPlayed) {
            // Play the starting sound only when the battery is good.
            if (!this.soundStart.isEmpty()) {
                this.soundStart.random().play();
            }
            this.soundStartPlayed = true;
        }
        
        this.passengers.add(recruitOutside);
    }

    protected abstract ExplosionType getExplosionType();

    private void explode() {
        // The actor is removed before the passengers are released. Unless the vehicle is IDLE,
        // every passenger is shown at the wreck, sent to it, and set to energy -1.
        new Explosion(this.gameContext, this.body.getPosition(), this.getExplosionType());
        ExplosionSmudge.create(this.gameContext, this.body.getPosition(), 1f, 1f);
        this.leaveRaft();
        this.gameContext.game.removeActor(this);
        if (!this.state.equals(VehicleState.IDLE)) {
            for (Recruit recruit : this.passengers) {
                recruit.getBody().setPosition(this.body.getPosition());
                recruit.goTo(this.body.getPosition());
                recruit.show();
                recruit.getEnergy().set(-1);
            }
        }
    }

    private void move() {
        float timeDelta = this.gameContext.game.getTimer().delta();
        
        this.pathFindingAgent.move(timeDelta);
        // The tracker's speed reading is divided by the frame delta; for example, a reading of 2
        // over a delta of 0.02 gives 100.
        float newSpeed = this.motionTracker.getSpeed() / timeDelta;

        // crash() runs before this.speed is overwritten, so it compares the previous frame's
        // speed. A vehicle halted from above minCrashSoundSpeed crashes, while one that was
        // already standing does not.
        if (newSpeed == 0) {
            this.crash(this.speed);
        }
        this.speed = newSpeed;

        // Below runOverMinSpeed, recruits, characters and robots all block the path. At or above
        // it only recruits block, so the vehicle can drive into characters and robots and
        // runOver() damages them.
        if (this.speed < this.parameters.runOverMinSpeed) {
            this.mapBlockingCheck.addBlockingMaterial(Material.RECRUIT);
            this.mapBlockingCheck.addBlockingMaterial(Material.CHARACTER);
            this.mapBlockingCheck.addBlockingMaterial(Material.ROBOT);
        } else {
            this.mapBlockingCheck.addBlockingMaterial(Material.RECRUIT);
            this.mapBlockingCheck.removeBlockingMaterial(Material.CHARACTER);
            this.mapBlockingCheck.removeBlockingMaterial(Material.ROBOT);
        }

        // Dust spawns at the tracker's previous position.
        this.whirlDust(this.motionTracker.getPreviousPosition());
        
        // Keep passengers in place.
        for (Recruit recruit : this.passengers) {
            recruit.getBody().setPosition(this.body.getPosition());
        }
    }

    private void crash(float speed) {
        // The crash sound and the camera shake share the minCrashSoundSpeed threshold.
        if (this.speed > this.parameters.minCrashSoundSpeed) {
            if (!this.soundBankCrash.isEmpty()) {
                this.soundBankCrash.random().play();
            }
            float shakeMagnitude = 0.2f;
            float shakeFrequency = 300;
            float shakeDuration = 0.2f;
            this.gameContext.gameView.getCurrentCamera().shake(shakeMagnitude, shakeFrequency, shakeDuration);
        }
    }

    private void whirlDust(Point position) {
        if (this.speed > this.parameters.dustMinSpeed &&
            !this.waterState.inWater) {
            float now = this.gameContext.game.getTimer().now();
            // Example: with dustInterval 0.2 and the last dust at 3.0, new dust appears only once
            // now passes 3.2. No dust appears while the vehicle is in any water.
            if (this.lastDustTime + this.parameters.dustInterval < now) {
                new Dust(this.gameContext, position, this.motionTracker.getVector());
                this.lastDustTime = now;
            }
        }
    }

    @Override
    public void destroy() {
        // Removes only the blob decal, which is a separate actor that think() keeps at the
        // vehicle's position.
        this.gameContext.game.removeActor(this.blob);
    }

    @Override
    public void startControlling() {

    }

    @Override
    public void playPickupSound(PickupSoundType pickupSoundType) {
        if (this.state.equals(VehicleState.DRIVING)) {
            // DRIVING is entered only with passengers aboard, and they leave only during LEAVING,
            // so index 0 always exists here.
            this.passengers.get(0).playPickupSound(pickupSoundType);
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
        return this.body;
    }
    
    public VehicleState getState() {
        return this.state;
    }

    @Override
    public SoundSource getSoundSource() {
        return this.soundSource;
    }

    @Override
    public abstract void aimAt(Point target);

    @Override
    public abstract boolean isShooting();

    @Override
    public abstract void throwGrenade();

    @Override
    public abstract void startShooting();

    @Override
    public abstract void stopShooting();

    @Override
    public MapBlockingCheck getMapBlockingCheck() {
        return this.mapBlockingCheck;
    }
    
    @Override
    public ArrayList<Controllable> getGroup() {
        return this.group;
    }

    @Override
    public boolean carry(PickupPortable pickupPortable) {
        // Only a player-controlled vehicle picks items up, and the item goes to the first
        // passenger, in boarding order, that accepts it.
        if (this.isControlled()) {
            for (Recruit recruit : this.passengers) {
                if (recruit.carry(pickupPortable)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public MotionTracker getMotionTracker() {
        return this.motionTracker;
    }

    @Override
    public boolean carrying(String portableItemVariantName) {
        // Passengers are checked in boarding order, and the first match wins.
        for (Recruit recruit : this.passengers) {
            if (recruit.carrying(portableItemVariantName)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean drop(String portableItemVariantName, boolean respawn) {
        // Tries passengers in boarding order and stops at the first one that drops the item.
        for (Recruit recruit : this.passengers) {
            if (recruit.drop(portableItemVariantName, respawn)) {
                return true;
            }
        }
        return false;
    }
}
