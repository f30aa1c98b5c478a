/*
 * A ground vehicle that cannot fire: its aim, shoot and grenade hooks do nothing, and isShooting
 * is false. It gives Vehicle its car sounds, tuning values and explosion type, and uses the
 * vehicle blob decal.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.SoundClipFactory;
import com.galverio.engine.common.SoundPriority;

import java.util.HashMap;

public class Car extends Vehicle {

	public Car(GameContext context, HashMap<String, PropertyValue> properties) {
		super(context, properties, DecalType.BLOB_VEHICLE);
	}

	@Override
	public boolean isShooting() {
		return false;
	}

	@Override
	protected void loadSounds() {
		// Every sound shares one SoundSource tied to the body, and the sound banks take file name
		// patterns with %d.
		soundSource = new SoundSource(gameContext.gameView, body);
		soundBankCrash = new SoundBank(SoundPriority.HIGH, "CarCrash_%d.wav", soundSource, false);
		soundStart = new SoundBank(SoundPriority.HIGH, "CarEngineStart%d.wav", soundSource, false);
		// The engine loop is the only clip created as looping (last argument true), and it is
		// placed at the same source.
		soundLoop = SoundClipFactory.instance.createSoundClip("CarEngineLoop.wav", 
				new Object[]{gameContext, this}, SoundPriority.HIGH, true);
		soundLoop.position(soundSource);
		soundStop = new SoundBank(SoundPriority.HIGH, "CarEngineStop%d.wav", soundSource, false);
		soundDoor = new SoundBank(SoundPriority.HIGH, "CarDoorShut%d.wav", soundSource, false);
		soundLowBattery = new SoundBank(SoundPriority.HIGH, "CarLowBattery%d.wav", soundSource, false);
	}

	@Override
	public void aimAt(Point target) {}

	@Override
	public void startShooting() {}

	@Override
	public void stopShooting() {}

	@Override
	public void throwGrenade() {}

	@Override
	protected VehicleParameters getParameters() {
		// A new parameter set is built on each call and also stored in the field.
		parameters = new VehicleParameters();
		
		parameters.enterRadius = 35;
		parameters.exitStartDistance = 45;
		parameters.exitTargetDistance = 55;
		parameters.exitTargetQueueOffset = 20;
		parameters.maxSpeed = 400;
		parameters.waterSpeedRatio = 0.2f;
		parameters.exitRate = 2;
		parameters.dustMinSpeed = 350;
		parameters.dustInterval = 0.25f;
		parameters.maxExitSpeed = 0.1f;
		// The run-over threshold of 350 equals the dust threshold and lies below maxSpeed 400, so
		// the car must be near top speed to run anyone over.
		parameters.runOverMinSpeed = 350;
		parameters.runOverRadius = 25;
		parameters.initialEnergy = 2;
		parameters.runOverDamage = 3;
		parameters.minCrashSoundSpeed = 100;
		parameters.acceleration = 1.8f;
		return parameters;
	}

	@Override
	protected ExplosionType getExplosionType() {
		return new ExplosionTypeCar();
	}
}
