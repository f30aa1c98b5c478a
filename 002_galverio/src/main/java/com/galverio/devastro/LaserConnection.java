/*
 * Models a laser beam between two fixed points. numPoints sparks slide along the segment, each
 * with a light decal. Each update moves the sparks and their decals, then damages every Sheep,
 * Recruit or Vehicle on the line that still has energy. After any hit it plays a random zap sound
 * and jitters the sparks. render maps sparks to the screen through the current camera; destroy
 * removes the decals from the game.
 */
package com.galverio.devastro;

import java.util.ArrayList;

public class LaserConnection {
	private static float DAMAGE = 2f;
	private static float ZAP_DISTORT_DURATION = 0.2f;

	private Point a;
	private Point b;
	private ArrayList<LaserPoint> points = new ArrayList<LaserPoint>();
	private ArrayList<SpriteInstance> pointSprites = new ArrayList<SpriteInstance>();
	private ArrayList<Decal> pointBlobs = new ArrayList<Decal>();
	private float timeLastZap;
	
	private int numPoints;
	private GameContext gameContext;
	private SoundBank soundBankZap;
	
	private static Class[] damageActors = {Sheep.class, Recruit.class, Vehicle.class};
	
	public LaserConnection(GameContext gameContext, SoundSource soundSource, Point a, Point b, int numPoints) {
		super();
		this.gameContext = gameContext;
		this.a = a;
		this.b = b;
		this.numPoints = numPoints;
		
		//----Create devices & display components
		Sprite sprite = SpriteLoader.getInstance().getSprite("laser-shot");
		
		//----Set up sounds
		soundBankZap = new SoundBank(SoundPriority.NORMAL, "LaserTurretZap%d.wav");
		soundSource.addSoundBank(soundBankZap);
		
		//----Set up points
		for (int i = 0; i < numPoints; ++i) {
			//Logic instance
			LaserPoint laserTurretPoint = new LaserPoint(a, b);
			points.add(laserTurretPoint);
			//Sprite
			SpriteInstance spriteInstance = new SpriteInstance(sprite);
			spriteInstance.setLayer(Layer.LASER_TURRET_POINT);
			pointSprites.add(spriteInstance);
			//Light blob
			Decal blob = new Decal(gameContext, DecalType.BLOB_LASER, laserTurretPoint.getPosition());
			pointBlobs.add(blob);
		}
	}
	
	public void update() {
		float now = gameContext.game.getTimer().getTime();
		float pointUpdateTime;
		//Introduce some jitter after zapping something
		if (timeLastZap != 0 && timeLastZap + ZAP_DISTORT_DURATION > now) {
			pointUpdateTime = Random.nextFloat() * 140f;
		} else {
			pointUpdateTime = now;
		}
		for (int i = 0; i < numPoints; ++i) {
			//Move the points
			points.get(i).update(pointUpdateTime);
			//Synchronize light blob
			Point position = points.get(i).getPosition();
			// Each blob is moved explicitly to follow its spark.
			pointBlobs.get(i).getBody().setPosition(position);
		}
		//Apply damage
		float damageDone = 0f;
		for (Body body : gameContext.game.getMap().getOnLine(a, b)) {
			Actor actor = body.getOwner();
			// Each qualifying body takes 2 damage per update; e.g. two sheep on the line make
			// damageDone 4.
			if (actor.getEnergy().get() > 0 && ActorClass.isInstance(actor, damageActors)) {
				body.getOwner().getEnergy().damage(DAMAGE);
				damageDone += DAMAGE;
			}
		}
		if (damageDone > 0) {
			if (!soundBankZap.isEmpty()) {
				soundBankZap.random().play();
			}
			timeLastZap = now;
		}
	}
	
	public void render() {
		Camera camera = gameContext.gameView.getCurrentCamera();
		for (int i = 0; i < numPoints; ++i) {
			Point positionOnScreen = camera.gameToScreen(points.get(i).getPosition());
			pointSprites.get(i).setPosition(positionOnScreen);
			Renderer.drawSprite(pointSprites.get(i));
		}
	}
	
	public void destroy() {
		for (int i = 0; i < numPoints; ++i) {
			gameContext.game.removeActor(pointBlobs.get(i));
		}
	}
}
