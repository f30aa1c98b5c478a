/*
 * Places a stationary, destructible saucer from map properties; its sprite frame shows damage from
 * the ratio of current to maximum energy. A golden saucer also uses a chain of laser marks. link
 * resolves the first mark and builds two firing patterns around its center. The first live think
 * walks the chain and builds laser connections, and each later tick runs the current pattern,
 * switching to a random one when it finishes. At zero energy it explodes once. If a wreck variant
 * exists it is replaced by a wreck barrier; otherwise its own body becomes barrier material.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class Saucer implements Actor {
	
	private static float DAMAGE_IGNORE_LIMIT = 0.7f;
	/**
	 * Point count handed to each LaserConnection.
	 */
	private static int NUM_LASER_CONNECTION_POINTS = 5;
	
	private Body body;
	private float maxEnergy;
	private EnergyNormal energy;
	private GameContext gameContext;
	private SpriteInstance spriteInstance;
	/**
	 * Makes explode run once; without a wreck variant the saucer stays an actor and keeps getting
	 * think calls.
	 */
	private boolean exploded = false;
	private String variantName;
	private boolean golden;
	private String wreckVariantName;
	private Variant wreckVariant;
	/**
	 * The chain walk waits for the first think because linkLaserMark is set only by link.
	 */
	private boolean foundLaserMarks;
	private ArrayList<SaucerLaserMark> laserMarks;
	private ArrayList<SaucerLaserPattern> laserPatterns;
	/**
	 * -1 means no pattern has been chosen yet, which forces a switch on the first golden tick.
	 */
	private int currentLaserPattern = -1;
	private ArrayList<LaserConnection> laserConnections;
	private int linkLaserMarkId;
	private SaucerLaserMark linkLaserMark = null;
	private SoundSource soundSource;
	
	public Saucer(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		this.gameContext = gameContext;
		
		// The keys golden, x, y and energy are required; linkLaserMark is read only for golden
		// saucers.
		golden = properties.get("golden").toBoolean();
		variantName = golden ? "SaucerGold" : "Saucer";
		
		Variant variant = VariantLoader.getInstance().getVariant(variantName); 
		
		Sprite sprite = SpriteLoader.getInstance().getSprite(variant.spriteName);
		spriteInstance = new SpriteInstance(sprite);
		spriteInstance.setLayer(Layer.SAUCER);
		
		// Gives "Saucer-wreck" or "SaucerGold-wreck". Whether that variant exists changes both the
		// frame range in render and what explode does.
		wreckVariantName = variantName + "-wreck";
		wreckVariant = VariantLoader.getInstance().getVariant(wreckVariantName);
		if(wreckVariant != null) {
			Logger.getRootLogger().debug("Saucer has a wreck variant! " + wreckVariantName);
		} else {
			Logger.getRootLogger().debug("Variant not found - " + wreckVariantName);
		}
		
		
		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();		
		
		body = new Body(this, Material.SAUCER);
		body.setPosition(x, y);
		
		for(Box box : spriteInstance.getSprite().getBoxes()) {
			body.addBox(box);
		}
		
		soundSource = new SoundSource(gameContext.gameView, body);
		
		maxEnergy = properties.get("energy").toFloat();
		energy = new EnergyNormal();
		energy.set(maxEnergy);
		energy.ignore(DAMAGE_IGNORE_LIMIT);
		
		if(golden) {
			linkLaserMarkId = properties.get("linkLaserMark").toInt();
		}
		
		gameContext.game.addActor(this);
		// Registered as a static body, unlike Robot.
		gameContext.game.getMap().addStatic(body);
		
	}
	
	private void createLaserPatterns(Point center) {
		laserPatterns = new ArrayList<SaucerLaserPattern>();
		laserPatterns.add(new SaucerLaserPatternRandom(gameContext,this,center));
		laserPatterns.add(new SaucerLaserPatternSpray(gameContext,this,center));
	}
	
	/**
	 * Follows getNext until null or a mark already seen. An open chain A→B→C yields 3 marks and 2
	 * connections, while a loop A→B→C→A yields 3 and 3, the last closing the loop.
	 */
	private void findLaserMarks() {
		laserMarks = new ArrayList<SaucerLaserMark>();
		laserConnections = new ArrayList<LaserConnection>();

		SaucerLaserMark current = linkLaserMark;
		while(current != null && ( ! laserMarks.contains(current) ) ) {
			SaucerLaserMark next = (SaucerLaserMark) current.getNext();
			if(current != null && next != null) {
				laserConnections.add(new LaserConnection(gameContext, soundSource, current.getBody().getPosition(), next.getBody().getPosition(), NUM_LASER_CONNECTION_POINTS));
			}
			laserMarks.add(current);
			current = next;
		}
		Logger.getRootLogger().debug("Found " + laserMarks.size() + " laser marks for golden Saucer.");
		Logger.getRootLogger().debug("Created " + laserConnections.size() + " laser connections.");
	}

	public boolean isGolden() {
		return golden;
	}

	@Override
	public void render() {
		
		int totalFrames = spriteInstance.getSprite().getNumFrames();
		int frame;
		// Negative energy shows the last frame.
		if(energy.get() < 0f) {
			// Explosion
			frame = totalFrames - 1;
		} else {
			// Damage animation
			int totalDamageFrames = wreckVariant == null ? totalFrames - 1 : totalFrames;
			frame = totalDamageFrames - 1 - Math.round(energy.get()/maxEnergy * (totalDamageFrames-1)); 
		}
		
		spriteInstance.setPosition(gameContext.gameView.getCurrentCamera().gameToScreen(body.getPosition()));
		spriteInstance.setCurrentFrame(frame);
		
		Renderer.drawSprite(spriteInstance);
		
		BodyDebugOverlay.render(body, gameContext.gameView.getCurrentCamera());
		
		if(golden && energy.get() > 0f) {
			for(LaserConnection laserConnection : laserConnections) {
				laserConnection.render();
			}
		}
		
		soundSource.update();
	}
	
	@Override
	public Energy getEnergy() {
		return energy;
	}

	@Override
	public float think() {
		// After the first explosion, dead ticks do nothing.
		if(energy.get() <= 0f) {
			if(!exploded) this.explode();
		} else {
			if(golden) {
				
				if(!foundLaserMarks) {
					findLaserMarks();
					foundLaserMarks = true;
				}
				
				// Requires that link created laserPatterns; with no valid laser mark link,
				// laserPatterns is null here and no pattern is run.
				if(laserPatterns != null && (currentLaserPattern == -1 || laserPatterns.get(currentLaserPattern).update())) {
					switchLaserPattern();
				}
				
				for(LaserConnection laserConnection : laserConnections) {
					laserConnection.update();
				}
			}
		}		
		return 0f;
	}	
	
	private void switchLaserPattern() {
		// The choice is uniform and may repeat the pattern just finished.
		currentLaserPattern = Random.nextInt(laserPatterns.size());
		laserPatterns.get(currentLaserPattern).setup(laserMarks);
	}
	
	private void explode() {
		new Explosion(gameContext,body.getPosition(),new ExplosionTypeSaucer(golden));
		// With a wreck variant the saucer is removed and a Barrier takes its place; otherwise it
		// stays on the map but blocks as barrier material.
		if(wreckVariant != null) {
			gameContext.game.getMap().remove(body);
			gameContext.game.removeActor(this);
			new Barrier(gameContext,wreckVariantName,body.getPosition().x,body.getPosition().y);
		} else {
			body.setMaterial(Material.BARRIER);
		}
		
		new SmokeGenerator(gameContext, body.getPosition(), 2f);
		gameContext.playStatistics.saucers++;
		exploded = true;
	}

	@Override
	public void destroy() {
		// Nothing		
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
		if(golden) {
			linkLaserMark = (SaucerLaserMark) objects.get(linkLaserMarkId);
			Object laserMarkObject = objects.get(linkLaserMarkId);
			if(laserMarkObject == null) {
				Logger.getRootLogger().debug("Golden saucer has invalid laser mark link, id=" + linkLaserMarkId);
			} else if (!(laserMarkObject instanceof SaucerLaserMark)){
				Logger.getRootLogger().warn("Saucer laser mark link has incorrect type, is not a SaucerLaserMark, id=" + linkLaserMarkId);
			} else {
				linkLaserMark = (SaucerLaserMark) laserMarkObject;
				createLaserPatterns(linkLaserMark.getCenter());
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
