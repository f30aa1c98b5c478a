/*
 * A map pad that moves Teleportable actors touching it to a linked partner pad. load reads the
 * position and a partner id, and link resolves that id to the partner Teleport. Each think while
 * linked gathers the accepted actors on the pad, places each at a free exit near the partner,
 * sends controllable ones on a short walk off it, and plays the short sound if every moved actor
 * is a Rocket, Projectile or Grenade, otherwise the full sound. An arrival is recorded in the
 * partner's teleported map, which keeps the actor from bouncing straight back.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.SoundPriority;
import com.galverio.engine.common.Vector2d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class Teleport implements Actor {
	
	/**
	 * Seconds an actor stays excluded after it stops touching the pad.
	 */
	private static float TELEPORT_TIMEOUT = 1f;
	
	private GameContext gameContext;
	
	private Sprite sprite;
	
	private Body body;
	
	private int targetId;
	
	private Teleport target;
	
	private SoundSource soundSource;
	
	private SoundBank soundBankTeleport;
	
	private SoundBank soundBankTeleportShort;
	
	/**
	 * A random phase of 0 to 3 keeps pads from pulsing in step.
	 */
	private float timeOffset = Random.nextFloat() * 3f;
	
	private static Class<?> smallTeleportables[] = {
		Rocket.class,
		Projectile.class,
		Grenade.class,
	};
	
	/**
	 * Actors this pad must not send, mapped to the last time they were seen on it or arrived on
	 * it.
	 */
	private HashMap<Teleportable, Float> teleported = new HashMap<Teleportable, Float>();
	
	public Teleport(GameContext gameContext) {
		initialize(gameContext);
	}
	
	public Teleport(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		initialize(gameContext);
		
		load(properties);
	}
	
	private void load(HashMap<String, PropertyValue> properties) {
		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();
		// All three keys must be present; a missing key makes get return null, and the call then
		// throws.
		targetId = properties.get("linkTarget").toInt();
		
		body.setPosition(x, y);
	}
	
	private void initialize(GameContext gameContext) {
		this.gameContext = gameContext;
		
		SpriteDefinition spriteDefinition = SpriteLoader.getSprite("teleport");
		sprite = new Sprite(spriteDefinition);
		sprite.setLayer(Layer.MARK);
		
		body = new Body(this, Material.MARK);
		// The first collision box of the sprite is the pad's trigger area.
		body.addBox((Box)spriteDefinition.getBoxes(SpriteBoxType.COLLISION).get(0));
		body.setPosition(0, 0);
		
		target = null;
		
		soundSource = new SoundSource(gameContext.gameView, body);
		
		soundBankTeleport = new SoundBank(SoundPriority.HIGH, "Teleport_%d.wav", false);
		soundBankTeleport.position(soundSource);
		
		soundBankTeleportShort = new SoundBank(SoundPriority.LOW, "TeleportShort_%d.wav", false);
		soundBankTeleportShort.position(soundSource);
		
		// The pad is registered with the game and the map as soon as it is built, before load sets
		// its position.
		gameContext.game.addActor(this);
		gameContext.game.getMap().add(body);
	}

	@Override
	public float think() {
		float now = gameContext.game.getTimer().now();
		
		if (target != null) {
			// Body boxes are relative to the body, so the box is moved to world coordinates before
			// the map query.
			Box box = new Box(body.getBoxes().get(0));
			box.x += body.getPosition().x;
			box.y += body.getPosition().y;
			
			HashSet<Teleportable> actorsToTeleport = new HashSet<Teleportable>();
			HashMap<Teleportable, Float> teleportedColliding = new HashMap<Teleportable, Float>();
			Point boxPosition = new Point(box.x, box.y);
			ArrayList<Body> collidingBodies = gameContext.game.getMap().getTouchingBox(boxPosition, box.width, box.height);
			for (Body collidingBody: collidingBodies) {
				Actor owner = collidingBody.getOwner();
				if (!(owner instanceof Teleportable)) {
					continue;
				}
				
				Teleportable teleportable = (Teleportable)owner;
				
				if (teleported.containsKey(teleportable)) {
					// An excluded actor still on the pad has its time refreshed to now, so it
					// stays excluded for as long as it stands there.
					teleportedColliding.put(teleportable, now);
				}
				
				if (accept(teleportable)) {
					actorsToTeleport.add(teleportable);
				}
			}
			
			// Remove old entries from teleported
			HashMap<Teleportable, Float> teleportedRecently = new HashMap<Teleportable, Float>();
			// Entries off the pad survive for TELEPORT_TIMEOUT: one recorded at 10.0 is kept while
			// now is below 11.0.
			for (Teleportable teleportable: teleported.keySet()) {
				float teleportedTime = teleported.get(teleportable);
				if (teleportedTime + TELEPORT_TIMEOUT > now) {
					teleportedRecently.put(teleportable, teleportedTime);
				}
			}
			
			teleported = teleportedColliding;
			// For an actor that is both on the pad and recent, putAll brings back its older time;
			// once that time expires, only the on-pad entry stamped now is left, so the exclusion
			// holds either way.
			teleported.putAll(teleportedRecently);
			
			boolean allSmall = true;
			if (!actorsToTeleport.isEmpty()) {
				for (Actor actor: actorsToTeleport) {
					if (actor instanceof Teleportable && !ActorClass.isInstance(actor, smallTeleportables)) {
						allSmall = false;
					}
					
					teleport((Teleportable)actor, now);
				}
				
				if (allSmall) {
					if (!soundBankTeleportShort.isEmpty()) {
						soundBankTeleportShort.random().play();
					}
				} else {
					if (!soundBankTeleport.isEmpty()) {
						soundBankTeleport.random().play();
					}
				}
			}
			
			return 0;
		}
		
		return Game.THINK_NEVER;
	}
	
	/**
	 * Excluded actors are refused; a Recruit passes only while controlled or in GOTO, which lets a
	 * subordinate sent toward the pad follow its leader; any other Teleportable passes.
	 */
	public boolean accept(Teleportable teleportable) {
		if (teleported.containsKey(teleportable)) {
			return false;
		}
		
		if (teleportable instanceof Recruit) {
			Recruit recruit = (Recruit)teleportable;
			
			if (recruit.isControlled()) {
				return true;
			}
			
			if (recruit.getState().equals(RecruitState.GOTO)) {
				return true;
			}
			
			return false;
		}
		
		return true;
	}
	
	private void teleport(Teleportable teleportable, float now) {
		// Exits are searched within 35 to 45 units of a point up to 20 off sideways and 5 off
		// vertically from the partner pad.
		float distance = 35f + Random.nextFloat() * 10f;
		Point targetTeleportPosition = new Point(target.getBody().getPosition());
		targetTeleportPosition.x += (Random.nextFloat() - 0.5f) * 40;
		targetTeleportPosition.y += (Random.nextFloat() - 0.5f) * 10;
		
		ExitSearchResult exitSearchResult = ExitSearch.findExitPosition(targetTeleportPosition, distance, teleportable);
		// When no exit is found the actor stays put and is not marked, so it is tried again on the
		// next think.
		if (exitSearchResult.found) {
			teleportable.getBody().setPosition(exitSearchResult.position);
			
			if (teleportable instanceof Controllable) {
				Controllable controllable = (Controllable)teleportable;
				// Controllables then walk to a point 30 to 35 further in y and up to 20 to the
				// side, which takes them off the partner pad; smoke marks the arrival.
				exitSearchResult.position.x += (Random.nextFloat() - 0.5f) * 40;
				exitSearchResult.position.y += 30 + Random.nextFloat() * 5;
				controllable.goTo(exitSearchResult.position);
				
				target.releaseSmoke();
			}
			
			if (teleportable instanceof Recruit) {
				Recruit recruit = (Recruit)teleportable;
				
				Recruit recruitSubordinate = recruit.getSubordinate();
				if (recruitSubordinate != null) {
					// The subordinate is sent to this pad, where accept lets GOTO recruits
					// through, so it follows its leader.
					recruitSubordinate.setState(RecruitState.GOTO);
					recruitSubordinate.goTo(body.getPosition());
				}
			}
			
			// Marking the actor on the partner keeps the partner from sending it straight back.
			target.teleported.put(teleportable, now);
		}
	}
	
	private void releaseSmoke() {
		// One puff per Direction value, started 20 units out along it, with scale and duration of
		// 0.8 to 1.3 and speed of 5 to 15.
		for (Direction direction: Direction.values()) {
			Point position = new Point(body.getPosition());
			
			Vector2d directionVector = direction.toVector();
			directionVector.normalize();
			directionVector.multiply(20); // TODO: use sprite radius instead of fixed 20?
			position.x += directionVector.x;
			position.y += directionVector.y;
			
			float smokeScale = 0.8f + Random.nextFloat() / 2;
			float smokeDuration = 0.8f + Random.nextFloat() / 2;
			float smokeSpeed = 5f + Random.nextFloat() * 10f;
			
			new Smoke(gameContext, SmokeType.WHITE, position, directionVector, smokeScale, smokeDuration, smokeSpeed);
		}
		
	}

	@Override
	public void render() {
		float now = gameContext.game.getTimer().now();
		Camera currentCamera = gameContext.gameView.getCurrentCamera();
		
		// The sine gives frames 0 to 10 with a period of about 1.57 seconds; the scale pulses by
		// 0.05 around the camera zoom at the same rate.
		sprite.setCurrentFrame((int)(Math.sin(timeOffset + now * 4f) * 5 + 5));
		sprite.setPosition(currentCamera.gameToScreen(body.getPosition()));
		sprite.setScale(currentCamera.getZoom() + (float)Math.sin(timeOffset + now * 4f) * 0.05f);
		
		Renderer.instance.drawSprite(sprite);
	}

	@Override
	public void destroy() {
		
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
		// A missing id or a non-Teleport target is logged and leaves target null, so the pad never
		// teleports.
		Object targetObject = objects.get(targetId);
		if (!objects.containsKey(targetId)) {
			Log.error("Teleport target not found, id=" + targetId);
		} else if (!(targetObject instanceof Teleport)) {
			Log.error("Teleport target has invalid type, id=" + targetId);
		} else {
			target = (Teleport)targetObject;
		}
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public Body getBody() {
		return body;
	}

	@Override
	public SoundSource getSoundSource() {
		return soundSource;
	}
}
