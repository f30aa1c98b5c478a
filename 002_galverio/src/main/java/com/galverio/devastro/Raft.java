/*
 * Simulates a raft that drifts on rivers, is pushed by forces that other code queues through
 * addForce, and carries passengers along with its own movement. The constructor builds the sprite,
 * a collision body, the map blocking rules and a sliding path-finding agent, then registers the
 * body with the map and the raft with the game. Each think() call turns the queued forces, the
 * summed river streams and the last tracked motion into a speed and a far-off goal in the summed
 * direction. It then moves the body, clears the forces and shifts every passenger by the motion
 * just made. Rivers have no effect until link() has filled the river list.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * A Raft can be navigated by several RaftPassengers.
 */
public class Raft implements Actor {

    private RaftParameters params;
    private SpriteInstance spriteInstance;
    private Body body;
    private SoundSource soundSource;
    private SoundBank soundBankCrash;
    private GameContext gameContext;
    private MotionTracker motionTracker;
    private HashSet<RaftPassenger> passengers;
    private MapBlockingCheck mapBlockingCheck;
    private PathFindingAgent pathFindingAgent;

    /** Forces affecting the Raft this cycle. */
    private ArrayList<Vector2d> forces;

    /** Rivers affecting this Raft. */
    private ArrayList<River> rivers;

    /**
     * Raft constructor.
     * @param gameContext the game context
     * @param properties initial properties
     */
    public Raft(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        this.passengers = new HashSet<RaftPassenger>();
        this.forces = new ArrayList<Vector2d>();
        this.rivers = new ArrayList<River>();

        this.gameContext = gameContext;

        float x = properties.get("x").toFloat();
        float y = properties.get("y").toFloat();

        Sprite sprite = SpriteLoader.getSprite("raft");
        this.spriteInstance = new SpriteInstance(sprite);
        this.spriteInstance.setLayer(Layer.RAFT);

        this.params = new RaftParameters();
        // The speed cap limits both the motion model and think(); friction divides each cycle's
        // speed, so 75 becomes about 74.4.
        this.params.maxSpeed = 75.0f;
        this.params.minCrashSoundSpeed = 30.0f;
        this.params.friction = 1.008f;

        MotionModel motionModel = new MotionModelLinear(
                new Point(x, y),
                params.maxSpeed
                );

        this.body = new Body(this, Material.RAFT, motionModel);

        // Every collision box of the sprite becomes a box of the body, so the raft collides with
        // the sprite's own shape.
        Iterator<SpriteBox> iterator = sprite.getBoxes(SpriteBoxType.COLLISION).iterator();
        while (iterator.hasNext()) {
            SpriteBox spriteBox = iterator.next();
            this.body.addBox(spriteBox);
        }

        this.body.setPosition(x, y);

        // The materials added here are the ones the sliding path-finding agent is checked against
        // when it moves the raft.
        this.mapBlockingCheck = new MapBlockingCheck(gameContext.game.getMap());
        this.mapBlockingCheck.addBlockingMaterial(Material.BARRIER);
        this.mapBlockingCheck.addBlockingMaterial(Material.BARREL);
        this.mapBlockingCheck.addBlockingMaterial(Material.BUILDING);
        this.mapBlockingCheck.addBlockingMaterial(Material.LASER_TURRET);
        this.mapBlockingCheck.addBlockingMaterial(Material.SAUCER);
        this.mapBlockingCheck.addBlockingMaterial(Material.LEVEL_BORDER);
        this.mapBlockingCheck.addBlockingMaterial(Material.TERRAIN);

        this.motionTracker = new MotionTracker(this.body);
        this.pathFindingAgent = new PathFindingAgentSliding(this.body, this.mapBlockingCheck);
        // The goal starts at the raft's own position; think() replaces it every cycle.
        this.pathFindingAgent.setGoal(this.body.getPosition());
        gameContext.game.getMap().add(this.body);

        gameContext.game.addActor(this);
        this.soundSource = new SoundSource(gameContext.gameView, this.body);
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
    public Energy getEnergy() {
        return EnergyInfinite.getInstance();
    }

    public MapBlockingCheck getMapBlockingCheck() {
        return this.mapBlockingCheck;
    }

    @Override
    public void render() {
        Camera camera = this.gameContext.gameView.getCurrentCamera();

        this.spriteInstance.setPosition(camera.gameToScreen(this.body.getPosition()));
        this.spriteInstance.setScale(camera.getZoom());

        Renderer.drawSprite(this.spriteInstance);

        // Each force queued since the last think() is drawn as a white line from the raft's
        // position to the force's tip.
        for (Vector2d v : this.forces) {
            float x = this.body.getPosition().x + v.x;
            float y = this.body.getPosition().y + v.y;
            OverlayRenderer.drawLine(
                    camera.gameToScreen(this.body.getPosition()),
                    camera.gameToScreen(new Point(x, y)),
                    1,
                    Color.WHITE
                    );
        }

        BodyDebugOverlay.render(this.body, camera);
        this.soundSource.update();
    }

    @Override
    public float think() {
        // savePosition() here and update() after the move bracket this cycle's movement, which the
        // passenger loop below reads through getVector().
        this.motionTracker.savePosition();
        float timeDelta = this.gameContext.game.getTimer().getTimeDelta();

        // The weight scales every input: a queued force of (16, 0) adds (2, 0) to the sum.
        float raftWeight = 8.0f;
        // add all forces
        Vector2d forceSum = new Vector2d(0.0f, 0.0f);

        // scale each force by the raft weight
        for (Vector2d force : this.forces) {
            force.divide(raftWeight);
            forceSum.add(force);
        }

        // push current
        Point position = this.body.getPosition();
        Vector2d stream = new Vector2d(0.0f, 0.0f);

        for (River river: this.rivers) {
            stream.add(river.getStreamVector(position));
        }

        // Stream vectors are scaled by elapsed time and weight: a summed stream of (40, 0) over
        // 0.02 seconds adds (0.1, 0).
        stream.multiply(timeDelta);
        stream.divide(raftWeight);
        forceSum.add(stream);

        // push caused by other actors
        Vector2d motion = this.motionTracker.getVector();
        // The vector is read before update(), so it is the previous move; dividing by timeDelta
        // turns that displacement into a per-second push.
        motion.divide(timeDelta);

        forceSum.add(motion);

        // calculate position, speed and rotation
        float speed = Math.min(forceSum.getLength(), this.params.maxSpeed);
        // The summed length is capped at maxSpeed, then divided by friction: a sum of length 100
        // gives 75, then about 74.4.
        speed /= this.params.friction; // momentum
        body.getMotionModel().setSpeed(speed);

        // reset force sum to force angle only
        forceSum.normalize();
        // Only the direction survives: the goal is set 1000 units away along it, while the speed
        // set above limits how far the raft moves.
        forceSum.multiply(1000.0f);

        Point goal = new Point(position.x + forceSum.x, position.y + forceSum.y);
        pathFindingAgent.setGoal(goal);

        // Forces act for one cycle only; callers must add them again each cycle to keep pushing.
        forces.clear();
        // The speed before the move, per second, is what crash() compares against the sound
        // threshold.
        float previousSpeed = this.motionTracker.getSpeed() / timeDelta;
        this.pathFindingAgent.move(timeDelta);
        this.motionTracker.update();

        // A zero speed means the summed push vanished; the crash sound can only play if the raft
        // was faster than minCrashSoundSpeed just before.
        if (speed == 0.0) crash(previousSpeed);

        {
            // now, let the passengers move if moved
            for (RaftPassenger passenger : passengers) {
                // Passengers are shifted by exactly the raft's movement this cycle, and the same
                // vector is recorded as platform motion on their own trackers.
                Point recruitPosition = new Point(passenger.getBody().getPosition());
                recruitPosition.x += this.motionTracker.getVector().x;
                recruitPosition.y += this.motionTracker.getVector().y;
                passenger.getBody().setPosition(recruitPosition);
                passenger.getMotionTracker().addPlatformMotion(this.motionTracker.getVector());
            }
        }

        return 0.0f;
    }

    public void startControlling() {
    }

    public void stopControlling() {
    }

    public void hide() {
    }

    public void show() {
    }

    @Override
    public void destroy() {
        // nothing to destroy
    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {
        // let's find the rivers
        for (Actor actor : objects.values()) {
            // Every River among the linked actors adds its stream to the push in think().
            if (actor instanceof River) rivers.add((River)actor);
        }
    }

    /**
     * Return the motion vector in the last move.
     * @return motion vector
     */
    public Vector2d getMotionVector() {
        return this.motionTracker.getVector();
    }

    /**
     * Add a passenger to the raft.
     * @param passenger new passenger
     */
    public void addPassenger(RaftPassenger passenger) {
        // The set keeps one entry even if the same passenger is added twice.
        this.passengers.add(passenger);
        Logger.getRoot().debug("addPassenger");
    }

    /**
     * Play the crash sound if the raft stopped fast enough.
     * @param crashSpeed speed before the crash
     */
    private void crash(float crashSpeed) {
        // The crash bank must be set and non-empty; otherwise the crash stays silent.
        if ((crashSpeed > this.params.minCrashSoundSpeed)
                && (this.soundBankCrash != null)
                && (!this.soundBankCrash.isEmpty())) {
            this.soundBankCrash.random().play();
        }
    }

    /**
     * Add a force to the current set.
     * @param force the force
     */
    public void addForce(Vector2d force) {
        this.forces.add(force);
    }

    /**
     * Remove a passenger from the raft.
     * @param passenger passenger to be removed
     */
    public void removePassenger(RaftPassenger passenger) {
        this.passengers.remove(passenger);
        Logger.getRoot().debug("removePassenger");
    }

}
