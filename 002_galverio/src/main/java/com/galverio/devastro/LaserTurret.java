/*
 * A static, damageable turret that joins up to four other turrets with laser beams. The
 * constructor reads position, energy and four link ids from properties, builds a static map body
 * and a looped hum. link later turns each valid id into a LaserConnection. While energy is left,
 * think updates the beams, drops any whose far turret has no energy left, and hums while a beam
 * remains. At zero energy it explodes once, switching material and removing every beam.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class LaserTurret implements Actor {
	private static int NUM_CONNECTION_POINTS = 16;
	private static float DAMAGE_IGNORE_LIMIT = 0.7f;

	private Body body;
	private EnergyNormal energy;
	private GameContext gameContext;
	private SpriteInstance spriteInstance;
	private boolean exploded = false;
	/**
	 * The three arrays are index-aligned: slot i holds link i's id, its linked turret and its
	 * beam.
	 */
	private int linkConnectionIds[] = new int[4];
	private LaserTurret linkConnections[] = new LaserTurret[4];
	private LaserConnection connections[] = new LaserConnection[4];
	private Sound soundHum;
	private SoundSource soundSource;

	public LaserTurret(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		super();
		this.gameContext = gameContext;
		
		//----Create devices & display components
		Sprite sprite = SpriteLoader.getInstance().getSprite("laser-turret");
		spriteInstance = new SpriteInstance(sprite);
		spriteInstance.setLayer(Layer.LASER_TURRET);
		
		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();
		
		//----Create physics body
		body = new Body(this, Material.LASER_TURRET);
		body.setPosition(x, y);
		for (Box box : spriteInstance.getSprite().getBoxes()) {
			body.addBox(box);
		}

		//----Set up sounds
		soundHum = SoundManager.getInstance().getSound("LaserTurretHum.wav", SoundPriority.NORMAL);
		soundHum.setLooped(true);
		soundSource = new SoundSource(gameContext.gameView, body);
		soundSource.addSound(soundHum);
		
		//----Set up energy
		float energyValue = properties.get("energy").toFloat();
		energy = new EnergyNormal();
		energy.set(energyValue);
		energy.ignore(DAMAGE_IGNORE_LIMIT);
		
		//----Get connection links
		for (int i = 0; i < 4; ++i) {
			// Properties linkConnection0 to linkConnection3 must all exist, because get's result
			// is dereferenced; an id of 0 is skipped in link.
			linkConnectionIds[i] = properties.get("linkConnection" + i).toInt();
		}
		
		//----Add to game
		gameContext.game.addActor(this);
		
		//----Add to map as a static body
		gameContext.game.getMap().addStatic(body);
	}

	@Override
	public void render() {
		spriteInstance.setPosition(gameContext.gameView.getCurrentCamera().gameToScreen(body.getPosition()));
		// Frame 1 shows the turret once its energy is gone.
		spriteInstance.setCurrentFrame(energy.get() > 0.0f ? 0 : 1);
		Renderer.drawSprite(spriteInstance);
		renderConnections();
		BodyDebugOverlay.render(body, gameContext.gameView.getCurrentCamera());
		soundSource.update();
	}

	@Override
	public Energy getEnergy() {
		return energy;
	}

	@Override
	public float think() {
		// explode runs once; afterwards think does nothing, so beams and hum stay stopped.
		if (energy.get() <= 0) {
			if (!exploded) {
				explode();
			}
		} else {
			updateConnections();
			if (anyValidConnection()) {
				if (!soundHum.isPlaying()) {
					soundHum.play();
				}
			} else {
				soundHum.stop();
			}
		}
		return 0f;
	}
	
	private boolean anyValidConnection() {
		for (int i = 0; i < 4; ++i) {
			if (connections[i] != null) {
				return true;
			}
		}
		return false;
	}
	
	private void updateConnections() {
		for (int i = 0; i < 4; ++i) {
			if (connections[i] != null) {
				//Has the connection been destroyed?
				if (linkConnections[i].getEnergy().get() <= 0) {
					// A beam ends when its far turret reaches zero energy; two turrets linked to
					// each other hold separate beams, each removed by its own owner.
					connections[i].destroy();
					connections[i] = null;
				} else {
					connections[i].update();
				}
			}
		}
	}

	private void renderConnections() {
		for (int i = 0; i < 4; ++i) {
			if (connections[i] != null) {
				connections[i].render();
			}
		}
	}

	private void explode() {
		new Explosion(gameContext, body.getPosition(), new ExplosionTypeLaserTurret());
		body.setMaterial(Material.BARRIER);
		destroyConnections();
		soundHum.stop();
		new SmokeGenerator(gameContext, body.getPosition(), 2f);
		exploded = true;
	}

	private void destroyConnections() {
		for (int i = 0; i < 4; ++i) {
			if (connections[i] != null) {
				connections[i].destroy();
				connections[i] = null;
			}
		}
	}

	@Override
	public void destroy() {
		destroyConnections();
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
		for (int i = 0; i < 4; ++i) {
			int id = linkConnectionIds[i];
			// Ids of 0 and ids missing from objects are skipped without logging; a non-turret is
			// only logged.
			if (id != 0 && objects.containsKey(id)) {
				Actor actor = objects.get(id);
				if (actor instanceof LaserTurret) {
					linkConnections[i] = (LaserTurret) actor;
					// Zap sounds are added to this turret's sound source.
					connections[i] = new LaserConnection(gameContext, soundSource, body.getPosition(), actor.getBody().getPosition(), NUM_CONNECTION_POINTS);
				} else {
					Logger.getRootLogger().debug("LaserTurret is linked to a wrong type (not a LaserTurret) in linkConnection" + i);
				}
			}
		}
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
