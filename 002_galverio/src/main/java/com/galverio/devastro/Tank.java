/*
 * Adds a turret to a vehicle and fires rockets on a timer. aimAt stores the point that both render
 * and shoot read. startShooting and stopShooting toggle a flag that think checks each tick. While
 * energy is positive, think fires at most once per SHOOT_INTERVAL. Each shot spawns a Rocket
 * toward a randomly offset target and releases black smoke along the line of fire.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class Tank extends Vehicle {

	private static float SHOOT_INTERVAL = 2.0f;

	private static float SHOOT_DISTANCE = 50.0f;

	private static float SHOOT_INACCURACY = 15.0f;

	private SpriteInstance turretSpriteInstance;

	private Point turretTarget = new Point();

	private Direction16 lastTurretDirection = Direction16.DOWN;

	private boolean shooting = false;

	/**
	 * Starting at -1 means the first shot can fire once the timer passes 1.0 (-1 + 2).
	 */
	private float timeLastShot = -1.0f;

	public Tank(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		super(gameContext, properties, DecalType.BLOB_TANK);

		Sprite sprite = SpriteLoader.getSprite("tank-turret");
		turretSpriteInstance = new SpriteInstance(sprite);
		turretSpriteInstance.setLayer(Layer.VEHICLE_TURRET);
	}

	public void aimAt(Point target) {
		turretTarget.x = target.x;
		turretTarget.y = target.y;
	}

	public void render() {
		super.render();

		Vector2d turretVector = new Vector2d(turretTarget.x - body.getPosition().x, turretTarget.y
				- body.getPosition().y);
		Direction16 turretDirection = Direction16.fromVector(turretVector);

		// When the aim point sits on the hull, fromVector returns NONE, so the turret keeps the
		// last direction it drew.
		if(turretDirection.equals(Direction16.NONE))
			turretDirection = lastTurretDirection;
		else
			lastTurretDirection = turretDirection;

		Camera camera = gameContext.gameView.getCurrentCamera();
		// Direction indexes start at one, so subtracting one gives the zero-based sprite frame.
		int turrentFrame = turretDirection.equals(Direction16.NONE) ? 0
				: turretDirection.index - 1;

		turretSpriteInstance.setCurrentFrame(turrentFrame);
		// The turret is drawn centred on the hull's screen position and scaled with the camera
		// zoom, so it follows the body.
		turretSpriteInstance.setPosition(camera.gameToScreen(body.getPosition()));
		turretSpriteInstance.setScale(camera.getZoom());

		Renderer.drawSprite(turretSpriteInstance);
	}

	public boolean isShooting() {
		return shooting;
	}

	protected void loadSounds() {
		soundBankCrash = new SoundBank(SoundPriority.HIGH, "CarCrash_%d.wav");
		soundStart = new SoundBank(SoundPriority.HIGH, "TankEngineStart%d.wav");
		soundLoop = SoundManager.getSound("TankEngineLoop.wav", SoundPriority.HIGH);
		soundLoop.setLooped(true);
		soundStop = new SoundBank(SoundPriority.HIGH, "TankEngineStop%d.wav");
		soundDoor = new SoundBank(SoundPriority.HIGH, "CarDoorShut%d.wav");
		soundLowBattery = new SoundBank(SoundPriority.HIGH, "CarLowBattery%d.wav");
		soundSource = new SoundSource(gameContext.gameView, body);
		soundSource.addSoundBank(soundBankCrash);
		soundSource.addSoundBank(soundStart);
		soundSource.addSound(soundLoop);
		soundSource.addSoundBank(soundStop);
		soundSource.addSoundBank(soundDoor);
		soundSource.addSoundBank(soundLowBattery);
	}

	public void startShooting() {
		shooting = true;
	}

	public void stopShooting() {
		shooting = false;
	}

	public float think() {
		float result = super.think();

		// With no energy left, the shooting flag is ignored and nothing fires.
		if(energy.get() > 0) {
			if(shooting) {
				float now = gameContext.game.getTimer().getTime();
				// The test is strict, so after a shot at 3.0 the next one fires only once now
				// exceeds 5.0.
				if(timeLastShot + SHOOT_INTERVAL < now) {
					shoot();
					timeLastShot = now;
				}
			}
		}

		return result;
	}

	private void shoot() {
		// The launch point is worked out from the hull position, the aim point and SHOOT_DISTANCE,
		// not taken as the hull centre.
		Point origin = SafeFiringOrigin.getFireOrigin(body.getPosition(), turretTarget,
				SHOOT_DISTANCE);

		// Each rocket heads to a point scattered around the aim point according to
		// SHOOT_INACCURACY.
		Point target = Accuracy.aim(turretTarget, SHOOT_INACCURACY);

		new Rocket(gameContext, origin, target);
		releaseSmoke(origin, new Vector2d(target.x - origin.x, target.y - origin.y));
	}

	private void releaseSmoke(Point origin, Vector2d shootVector) {
		// At least one puff is released per shot.
		int numberOfParticles = 1 + Random.nextInt(3);
		for(int i = 0; i < numberOfParticles; i++) {
			Vector2d smokeVector = new Vector2d(shootVector);
			smokeVector.normalize();
			// The vector is normalised before scaling, so every puff starts exactly 30 units along
			// the line of fire from the origin.
			smokeVector.multiply(30);

			Point smokeOrigin = new Point(origin);
			smokeOrigin.x += smokeVector.x;
			smokeOrigin.y += smokeVector.y;

			// Each puff gets its own random scale, lifetime and speed on top of the base values
			// 0.5, 1.0 and 20.
			float smokeScale = 0.5f + Random.nextFloat() / 2f;
			float smokeDuration = 1.0f + Random.nextFloat() / 2f;
			float smokeSpeed = 20.0f + Random.nextFloat() * 50f;

			new Smoke(gameContext, SmokeType.BLACK, smokeOrigin, shootVector, smokeScale,
					smokeDuration, smokeSpeed);
		}
	}

	/**
	 * Does nothing.
	 */
	public void throwGrenade() {}

	protected VehicleParameters getParameters() {

		// A new parameter set is built on every call and also stored in the inherited field before
		// it is returned.
		parameters = new VehicleParameters();
		parameters.enterRadius = 35.0f;
		parameters.exitStartDistance = 45.0f;
		parameters.exitTargetDistance = 50.0f;
		parameters.exitTargetQueueOffset = 20.0f;
		parameters.maxSpeed = 250.0f;
		parameters.waterSpeedRatio = 0.2f;
		parameters.exitRate = 2.0f;
		parameters.dustMinSpeed = 350.0f;
		parameters.dustInterval = 0.25f;
		parameters.maxExitSpeed = 0.1f;
		parameters.runOverMinSpeed = 100.0f;
		parameters.runOverRadius = 25.0f;
		parameters.initialEnergy = 8.0f;
		parameters.runOverDamage = 3.0f;
		parameters.minCrashSoundSpeed = 100.0f;
		parameters.acceleration = 1.2f;

		return parameters;
	}

	protected ExplosionType getExplosionType() {
		return new ExplosionTypeTank();
	}
}
