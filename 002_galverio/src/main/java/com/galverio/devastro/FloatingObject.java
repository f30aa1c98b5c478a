package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Object floating in the river. Drifts with river streams and disappears or
 *  respawns when it reaches a scrap area
 */

public class FloatingObject implements Actor {
	private Body body;
	private GameContext gameContext;
	private SpriteInstance spriteInstance;
	private ArrayList<River> rivers = new ArrayList<River>();
	private boolean respawn;	
	private MotionTracker motionTracker;
	private float scale;
	
	
	/**
	 * Create a floating object from a map template
	 */
	public FloatingObject(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		// Gives a random scale in the range 1 to 3. It is applied only to the drawn sprite, so
		// collision boxes keep the sprite's unscaled size.
		scale = 1.0f + Random.nextFloat() * 2.0f;  // more varied sizes
		
		this.gameContext = gameContext;
		
		// Requires the variant, x, y and respawn properties. A missing key makes get return null,
		// and the call on it then throws.
		String creatureVariant = properties.get("variant").toString();
		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();
		
		respawn = properties.get("respawn").toBoolean(); 
		
		initialize(creatureVariant, x, y);	
	}
	
	
	/**
	 * Create a floating object from program data
	 */
	public FloatingObject(GameContext gameContext, String creatureVariant, float x, float y, boolean respawn) {
		scale = 1.0f + Random.nextFloat() * 2.0f;  // more varied sizes		
		
		this.gameContext = gameContext;
		this.respawn = respawn;
		
		initialize(creatureVariant, x, y);
	}	
	

	/**
	 * Common initialization point
	 */
	private void initialize(String creatureVariant, float x, float y) {

		Variant variant = VariantLoader.getInstance().getVariant(creatureVariant);
		Sprite sprite = SpriteLoader.getSprite(variant.spriteName);
		spriteInstance = new SpriteInstance(sprite);
		spriteInstance.setLayer(Layer.FLOATING_OBJECT);
		spriteInstance.setCurrentFrame(variant.spriteFrame);
		
		body = new Body(this, Material.FLOATING_OBJECT);
		body.setPosition(x, y);
		
		// Collision boxes are copied from the sprite's COLLISION boxes. With no such boxes, the
		// body has no boxes at all.
		for (SpriteBox boxProp : spriteInstance.getSprite().getBoxes(SpriteBoxType.COLLISION)) {
			Box box = boxProp;
			body.addBox(box);
		}
		
		motionTracker = new MotionTracker(body);
		
		// Registered both as an actor and as a map body. Removing it must undo both registrations,
		// as disappear does.
		gameContext.game.addActor(this);
		gameContext.game.getMap().add(body);
	}

	
	@Override
	public void render() {
		Camera camera = gameContext.gameView.getCurrentCamera();
		
		Point position = body.getPosition();
		spriteInstance.setPosition(camera.gameToScreen(position));
		spriteInstance.setScale(camera.getZoom() * scale );
		spriteInstance.setOpacity(0.8f);
		Renderer.drawSprite(spriteInstance);
		
		BodyDebugOverlay.render(body, camera);
	}

	
	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	
	@Override
	public float think() {
		Point position = body.getPosition();
		// Once scrapped, the object does not drift on that tick, even if it was respawned.
		if (checkScrapAreas(position)) {
			return 0;
		}
		
		Vector2d streamForce = new Vector2d(0, 0);
		// Stream vectors from every linked river are summed, then scaled by the frame delta, so
		// the drift speed is per second.
		for (River river : rivers) {
			streamForce.add(river.getStreamVector(position));			
		}
		
		float deltaTime = gameContext.game.getTimer().getTimeDelta();
		streamForce.multiply(deltaTime);
		
		// The position is saved before the move so that the tracker can follow the step from the
		// old position to the new one.
		motionTracker.savePosition();
		
		// set new position
		body.setPosition(position.x + streamForce.x, position.y + streamForce.y);
		
		// track the motion to the new position
		motionTracker.update();
		
		return 0;
	}


	/**
	 * Checks if the body is touching any scrap area. If it is, the floating
	 * object is respawned or removed.
	 */
	private boolean checkScrapAreas(Point position) {
		
		// The first river whose scrap area contains the position decides what happens. Respawning
		// needs both the respawn flag and a respawn area on that river.
		for (River river : rivers) {
			RiverArea area = river.getScrapArea();
			if (area != null) {
				if (BodyUtil.pointInBody(area.getBody(), position)) {					
					
					// see if river defines a respawn area
					RiverArea respawnArea = river.getRespawnArea();
					if (respawn && (respawnArea != null)) {						
						respawn(respawnArea);
					} else {						
						disappear();
					}
					
					// scrap this object 
					return true;
				}
			}
		}
		
		return false;
	}


	/**
	 * Removes object from the game.
	 */
	private void disappear() {
		gameContext.game.removeActor(this);		
		gameContext.game.getMap().remove(body);
	}


	/**
	 * Moves object to some random point in the specified area
	 */
	private void respawn(RiverArea respawnArea) {
		
		// Find a random point in bounding box of that area
		Point point = new Point(respawnArea.getBody().getPosition());
		// Only the first box of the respawn area is used, and the area must have at least one box.
		// The point is placed relative to the area body's position.
		Box box = respawnArea.getBody().getBoxes().get(0);
		
		point.x += + box.position.x + Random.nextFloat() * box.width;
		point.y += box.position.y + Random.nextFloat() * box.height;
		
		body.setPosition(point);
	}


	@Override
	public void destroy() {
		
	}

	
	@Override
	public void link(HashMap<Integer, Actor> objects) {
		// River streams
		for (Actor actor : objects.values()) {
			if (actor instanceof River) {
				River river = (River)actor;
				rivers.add(river);
			}
		}
	}

	
	@Override
	public Body getBody() {
		return body;
	}


	@Override
	public SoundSource getSoundSource() {
		return null;
	}

}
