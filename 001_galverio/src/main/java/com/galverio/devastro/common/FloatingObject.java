package com.galverio.devastro.common;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.Vector2d;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Represents some material or object, that floats in stream.
 * It allows easy control of scale, respawn and even scrapping
 * of object.
 * 
 * Passing <i>respawn</i> to constructor as true means, 
 * that instead of being scrapped it will respawn in 
 * right river area.
 */
public class FloatingObject implements Actor {
	/**
	 * Level object
	 */
	private GameContext gameContext;
	
	/**
	 * Floating object Body 
	 */
	private Body body;
	
	/**
	 * Sprite of floating object
	 */
	private Sprite sprite;
	
	/**
	 * Linked rivers. Used for streaming, scrapping and respawn
	 */
	private ArrayList<River> rivers = new ArrayList<River>();
	
	/**
	 * Should object respawn?
	 */
	private boolean respawn;
	
	/**
	 * Position tracker for sprite orientation and interpolation
	 */
	private MotionTracker motionTracker;

	/**
	 * Object scale variance
	 */
	private float scale;
	

	/**
	 * Constructor using properties
	 * 
	 * @param properties Properties read from map
	 */
	public FloatingObject(final GameContext gameContext, final HashMap<String, PropertyValue> properties) {
		// Scale falls in [1, 3) and is chosen once, so each object keeps its size for its whole
		// life.
		this.gameContext = gameContext;
		
		// scale
		scale = 1.0f + Random.nextFloat()*2;
		
		// get variant
		String variantName = properties.get("variant").toString();
		
		// get location
		float x = properties.get("x").toFloat();
		// Every property read here must be present in the map: a missing "variant", "x", "y" or
		// "respawn" makes get() return null and the call on it fails.
		float y = properties.get("y").toFloat();
		
		// should object respawn in river or scrap?
		respawn = properties.get("respawn").toBoolean();
		
		// initialize
		initialize(variantName, x, y);
	}
	
	
	/**
	 * Constructor using direct parameters
	 * 
	 * @param gameContext Level object
	 * @param variantName Name of object variant
	 * @param x x-coordinate of object's location
	 * @param y y-coordinate of object's location
	 * @param respawn true means object respawn in river after it's scrapped
	 */
	public FloatingObject(final GameContext gameContext, final String variantName, final float x, final float y, final boolean respawn) {
		this.gameContext = gameContext;
		this.respawn = respawn;

		// scale
		scale = 1.0f + Random.nextFloat()*2;
		
		// initialize
		initialize(variantName, x, y);
	}

	/**
	 * Common part of constructor 
	 * 
	 * @param variantName
	 * @param x
	 * @param y
	 */
	private void initialize(final String variantName, final float x, final float y) {
		// find floating object - do not verify, it must be there!
		final Variant variant = VariantLoader.getInstance().getVariant(variantName);
		
		// sprite
		final SpriteDefinition spriteDefinition = SpriteLoader.getSprite(variant.spriteName); 
		// The variant is not checked; an unknown variant name fails here with a null variant.
		sprite = new Sprite(spriteDefinition);
		sprite.setLayer(Layer.FLOATING_OBJECT);
		
		// set frame from variant
		sprite.setCurrentFrame(variant.spriteFrame);
		
		// create body
		body = new Body(this, Material.FLOATING_OBJECT);
		body.setPosition(x, y);
				
		// boxes
		for (final Box boxNode : sprite.getSprite().getBoxes(SpriteBoxType.COLLISION)) {
			// Collision boxes come from the sprite definition, so the body's shape matches the
			// variant's image.
			body.addBox(boxNode);
		}
		
		// movement tracking
		motionTracker = new MotionTracker(body);
		
		// register actor and its body
		gameContext.game.addActor(this);
		// The body is added to the map as well as the actor list, so disappear() must remove both.
		gameContext.game.getMap().add(body);
	}
	
	
	/**
	 * Render object
	 */
	@Override
	public void render() {
		// Render reads the body's position directly rather than interpolating through
		// motionTracker.
		final Camera currentCamera = gameContext.gameView.getCurrentCamera();
		
		// set position for sprite
		sprite.setPosition(currentCamera.gameToScreen(body.getPosition()));
		
		// scale
		sprite.setScale(currentCamera.getZoom()*scale);
		
		// transparency
		sprite.setOpacity(0.8f);
		
		// render sprite
		Renderer.instance.drawSprite(sprite);
	}


	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}
	
	
	/**
	 * Think
	 */
	@Override
	public float think() {
		final Point position = body.getPosition();

		// first - check scrapping
		if (checkScrapAreas(position)) {
			return 0;
		}
		
		// make move
		final Vector2d stream = new Vector2d(0, 0);
		// Stream vectors from all linked rivers are added together, so overlapping rivers push
		// harder.
		for (River river : rivers) {
			stream.add(river.getStreamVector(position));
		}
		
		// move with stream
		final float timeDelta = gameContext.game.getTimer().delta();
		// The summed stream is a speed per second; multiplying by the frame delta makes the drift
		// independent of frame rate.
		stream.multiply(timeDelta);
		
		// prepare for interpolation of moving
		motionTracker.savePosition();
		
		// move
		body.setPosition(position.x+stream.x, position.y+stream.y);
		
		// update position and load interpolated direction and position
		motionTracker.update();
		
		// Returns 0 whether the object moved or was scrapped this tick.
		return 0;
	}


	/**
	 * Check if and in which river area is this object 
	 * located and do scrapping in that area.
	 * 
	 * @param position Current position of floating object
	 * @return True if object will be scrapped, false otherwise
	 */
	private boolean checkScrapAreas(final Point position) {
		// Only the first river whose scrap area contains the object is handled, because the method
		// returns at once.
		for (River river : rivers) {
			final RiverArea scrapArea = river.getScrapArea();
			if (scrapArea != null) {
				if (BodyUtil.pointInBody(scrapArea.getBody(), position)) {
					// we are in scrap area
					final RiverArea respawnArea = river.getRespawnArea();
					// Respawn needs both the object's respawn flag and a respawn area on that same
					// river; otherwise the object is removed.
					if (respawn && respawnArea != null) {
						respawn(respawnArea);
					}
					else {
						// was not respawned => disappear
						disappear();
					}
					// we have done scrapp
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * Removes object and its body from game
	 */
	private void disappear() {
		// remove from game
		gameContext.game.removeActor(this);
		gameContext.game.getMap().remove(body);
	}


	/**
	 * Set random position in respawn area
	 * 
	 * @param riverArea
	 */
	private void respawn(final RiverArea riverArea) {
		// Copies the area position so that changing it does not move the river area's body.
		final Point position = new Point(riverArea.getBody().getPosition());
		// Only the first box of the respawn area is used, and its x and y are offsets from the
		// body's position.
		final Box box = riverArea.getBody().getBoxes().get(0);
		// For example, with a body at x 100 and a box at x 10 and width 50, the new x lies in
		// [110, 160).
		position.x += box.x + Random.nextFloat()*box.width;
		position.y += box.y + Random.nextFloat()*box.height;
		// set position
		body.setPosition(position);
	}


	/**
	 * Destroy - not used
	 */
	@Override
	public void destroy() {
	}

	/**
	 * Link with rivers
	 */
	@Override
	public void link(HashMap<Integer, Actor> objects) {
		// simply store all river actors
		for (final Actor actor : objects.values()) {
			// Every River in the level is linked, not only nearby ones; with no rivers the object
			// never moves or gets scrapped.
			if (actor instanceof River) {
				rivers.add((River)actor);
			}
		}
	}


	/**
	 * Get actor's body
	 */
	@Override
	public Body getBody() {
		return body;
	}

	@Override
	public SoundSource getSoundSource() {
		// we don't have sound yet
		return null;
	}
	
}
