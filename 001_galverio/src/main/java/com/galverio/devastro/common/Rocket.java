/*
 * Flies a projectile in a straight line from its origin toward its target point, speeding up over
 * its first quarter second, and explodes once any blocking material lies within its radius. The
 * constructor sets up the body, sprite, decal and sounds, starts the launch and loop sounds, and
 * registers the rocket with the map and the actor list. Each think moves it one step, moves its
 * decal with it and tests for a hit. explode spawns the blast and a smudge and removes both the
 * rocket and its decal from the actor list.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Sound;
import com.galverio.engine.common.SoundClipFactory;
import com.galverio.engine.common.SoundGroup;
import com.galverio.engine.common.SoundPriority;
import com.galverio.engine.common.Vector2d;

import java.util.HashMap;

public class Rocket implements Teleportable {

	private static float SPEED = 520.0f;
	private static float RADIUS = 10;

	private Body body;
	private float timeStarted;
	private Vector2d directionVector;
	private Direction16 direction;
	private GameContext gameContext;
	private Decal blob;
	private SoundSource soundSource;
	private SoundBank soundStart;
	private Sound soundLoop;
	private MapBlockingCheck mapBlockingCheck;
	private Sprite sprite;

	public Rocket(GameContext gameContext, Point origin, Point target) {
		this.gameContext = gameContext;
		this.body = new Body(this, Material.PROJECTILE);
		// A square box 2*RADIUS on each side, matching the radius used by the hit test in think.
		this.body.addBox(RADIUS * 2, RADIUS * 2);
		this.body.setPosition(origin);
		// Only this vector's direction is used; think normalizes it each tick, so the target's
		// distance does not end the flight.
		this.directionVector = new Vector2d(target.x - origin.x, target.y - origin.y);
		this.direction = Direction16.fromVector(this.directionVector);
		this.mapBlockingCheck = new MapBlockingCheck(this.gameContext.game.getMap());
		this.mapBlockingCheck.addBlockingMaterial(Material.BARREL);
		this.mapBlockingCheck.addBlockingMaterial(Material.BARRIER);
		this.mapBlockingCheck.addBlockingMaterial(Material.BUILDING);
		this.mapBlockingCheck.addBlockingMaterial(Material.CHARACTER);
		this.mapBlockingCheck.addBlockingMaterial(Material.ROBOT);
		this.mapBlockingCheck.addBlockingMaterial(Material.LASER_TURRET);
		this.mapBlockingCheck.addBlockingMaterial(Material.LEVEL_BORDER);
		this.mapBlockingCheck.addBlockingMaterial(Material.MINE);
		this.mapBlockingCheck.addBlockingMaterial(Material.SAUCER);
		this.mapBlockingCheck.addBlockingMaterial(Material.VEHICLE);
		SpriteDefinition spriteDefinition = SpriteLoader.getSprite("rocket");
		this.sprite = new Sprite(spriteDefinition);
		// The frame is the 16-way direction index minus one, with index 0 also mapping to frame 0.
		this.sprite.setCurrentFrame(this.direction.index > 0 ? direction.index - 1 : 0);
		this.sprite.setLayer(Layer.ROCKET);
		this.soundSource = new SoundSource(this.gameContext.gameView, this.body);
		this.soundStart = new SoundBank(SoundPriority.LOW, "RocketStart%d.wav", this.soundSource, false);
		this.soundLoop = SoundClipFactory.instance.createSoundClip("RocketLoop.wav", SoundGroup.of(this.gameContext, this),
				SoundPriority.NORMAL, true);
		this.soundLoop.position(soundSource);
		if (!this.soundStart.isEmpty()) {
			this.soundStart.random().play();
		}
		this.soundLoop.play();
		this.timeStarted = gameContext.game.getTimer().now();
		this.blob = new Decal(gameContext, DecalType.BLOB_ROCKET, this.body.getPosition());
		this.blob.setOpacity(0.6f);
		this.gameContext.game.getMap().add(this.body);
		this.gameContext.game.addActor(this);
	}

	@Override
	public float think() {
		float deltaTime = this.gameContext.game.getTimer().delta();
		float age = this.gameContext.game.getTimer().now() - timeStarted;
		// The speed factor is age*4 clamped to [0.2, 1]: 104 per second at launch, 208 at 0.1 s,
		// and the full 520 from 0.25 s on.
		float speed = SPEED * Math.max(0.2f, Math.min(1.0f, age * 4));
		Point newPosition = new Point(this.body.getPosition());
		Vector2d v = new Vector2d(this.directionVector);
		v.normalize();
		// Step length is speed times this tick's time delta.
		v.multiply(deltaTime * speed);
		newPosition.x += v.x;
		newPosition.y += v.y;
		this.body.setPosition(newPosition);
		this.blob.getBody().setPosition(this.body.getPosition());
		// The hit test runs at the new position, after the decal has moved there.
		if (this.mapBlockingCheck.isRadiusBlocked(this.body.getPosition(), RADIUS)) {
			this.explode();
		}
		return 0;
	}

	/**
	 * Spawns a grenade-type explosion and a smudge at the current position, then removes the
	 * rocket and its decal from the actor list.
	 */
	public void explode() {
		new Explosion(this.gameContext, this.body.getPosition(), new ExplosionTypeGrenade());
		ExplosionSmudge.create(this.gameContext, this.body.getPosition(), 1, 1);
		this.gameContext.game.removeActor(this);
		this.gameContext.game.removeActor(this.blob);
	}

	@Override
	public void render() {
		Camera currentCamera = this.gameContext.gameView.getCurrentCamera();
		this.sprite.setPosition(currentCamera.gameToScreen(this.body.getPosition()));
		this.sprite.setScale(currentCamera.getZoom());
		this.soundSource.update();
		Renderer.instance.drawSprite(this.sprite);
	}

	@Override
	public void destroy() {}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public Body getBody() {
		return this.body;
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {}

	@Override
	public SoundSource getSoundSource() {
		return this.soundSource;
	}

	@Override
	public MapBlockingCheck getMapBlockingCheck() {
		return this.mapBlockingCheck;
	}

}
