/*
 * Defines a ground vehicle that builds on Vehicle and supplies only car-specific data: its sound
 * set, its tuning parameters and a car explosion type. Its aiming, shooting and grenade methods
 * have empty bodies, and isShooting always reports false.
 */
package com.galverio.devastro;

import java.util.HashMap;

/**
 * Car.
 */
public class Car extends Vehicle {
  
  public Car(GameContext gameContext, HashMap<String, PropertyValue> properties) {
    // The decal type passed to the base class is the vehicle blob.
    super(gameContext, properties, DecalType.BLOB_VEHICLE);
  }

  public void aimAt(Point point) {
    
  }

  public boolean isShooting() {
    return false;
  }

  protected void loadSounds() {
    soundBankCrash = new SoundBank(SoundPriority.HIGH, "CarCrash_%d.wav");
    soundStart = new SoundBank(SoundPriority.HIGH, "CarEngineStart%d.wav");
    soundLoop = SoundManager.getSound("CarEngineLoop.wav", SoundPriority.HIGH);
    // The engine sound is marked looped, while the start, stop, crash, door and low-battery sounds
    // come from banks.
    soundLoop.setLooped(true);
    soundStop = new SoundBank(SoundPriority.HIGH, "CarEngineStop%d.wav");
    soundDoor = new SoundBank(SoundPriority.HIGH, "CarDoorShut%d.wav");
    soundLowBattery = new SoundBank(SoundPriority.HIGH, "CarLowBattery%d.wav");

    // All five banks and the loop sound are registered on one SoundSource built from the game view
    // and this vehicle's body.
    soundSource = new SoundSource(gameContext.gameView, body);

    soundSource.addSoundBank(soundBankCrash);
    soundSource.addSoundBank(soundStart);
    soundSource.addSound(soundLoop);
    soundSource.addSoundBank(soundStop);
    soundSource.addSoundBank(soundDoor);
    soundSource.addSoundBank(soundLowBattery);
  }

  public void startShooting() {
    
  }

  public void stopShooting() {
    
  }
  
  public void throwGrenade() {
    
  }

  protected VehicleParameters getParameters() {
    // Each call creates a fresh parameter object, stores it in the inherited field and also
    // returns it.
    parameters = new VehicleParameters();
    parameters.enterRadius = 35.0f;
    parameters.exitStartDistance = 45.0f;
    parameters.exitTargetDistance = 55.0f;  
    parameters.exitTargetQueueOffset = 20.0f;
    parameters.maxSpeed = 400.0f;
    parameters.waterSpeedRatio = 0.2f;
    parameters.exitRate = 2.0f;
    // The dust and run-over thresholds of 350 both sit just below the top speed of 400, so they
    // apply only near full speed.
    parameters.dustMinSpeed = 350.0f;
    parameters.dustInterval = 0.25f;
    parameters.maxExitSpeed = 0.1f;
    parameters.runOverMinSpeed = 350.0f;
    parameters.runOverRadius = 25.0f;
    parameters.initialEnergy = 2.0f;
    parameters.runOverDamage = 3.0f;
    parameters.minCrashSoundSpeed = 100.0f;
    parameters.acceleration = 1.8f;
    
    return parameters;
  }

  protected ExplosionType getExplosionType() {
    return new ExplosionTypeCar();
  }

}
