/*
 * Reveals mines within RANGE of a body. update rescans through read, and when a mine appears that
 * was absent from the previous scan, it beeps and marks that mine for highlighting. render draws
 * one indicator sprite per revealed mine, faded by distance, with an extra boost on the
 * highlighted mine just after a beep. read fills minesToReveal, which render consumes, and sprites
 * are reused by index. Nothing updates or draws while the detector is disabled.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Easing;
import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Sound;
import com.galverio.engine.common.SoundClipFactory;
import com.galverio.engine.common.SoundPriority;

import java.util.ArrayList;
import java.util.HashSet;

public class MineDetector {
	private static float RANGE = 160.0f;
	private static float INDICATOR_DELAY = 0.30f;
	private static float INDICATOR_BEEP_INTERVAL = 0.342f;

	private GameContext gameContext;

	private Body body;

	private boolean enabled;
	private Sound soundBeep;
	private SpriteDefinition spriteDefinition;
	private ArrayList<Sprite> sprites = new ArrayList<Sprite>();

	private ArrayList<Mine> minesToReveal = new ArrayList<Mine>();
	private HashSet<Mine> minesPreviousRead = new HashSet<Mine>();
	private Mine mineToHighlight = null;

	private float lastIndicatorBeep;

	public MineDetector(GameContext gameContext, Body body, SoundSource associatedSoundSource) {
		this.body = body;
		this.gameContext = gameContext;

		spriteDefinition = SpriteLoader.getSprite("mine-indicator");

		soundBeep = SoundClipFactory.instance.createSoundClip("MineDetector.wav", new Object[] { gameContext, this }, // parameters
				SoundPriority.NORMAL, false);

		soundBeep.position(associatedSoundSource);
	}

	private void addSprite() {
		Sprite sprite = new Sprite(spriteDefinition);

		sprite.setLayer(Layer.ITEM);

		sprites.add(sprite);
	}

	public void enable() {
		enabled = true;
	}

	public void disable() {
		enabled = false;
		// Pausing the beep stops it mid-play. The revealed list is kept, but it is not drawn while
		// disabled.
		soundBeep.pause();
	}

	public void update() {
		if (enabled == false) {
			return;
		}

		float now = gameContext.game.getTimer().now();

		// lastIndicatorBeep advances only when a beep plays, so while no new mine shows up, read
		// runs on every update call.
		if (lastIndicatorBeep + INDICATOR_BEEP_INTERVAL < now) {
			read();

			if (minesToReveal.isEmpty() == false) {
				Mine newHighlight = null;

				// Picks the first mine, in scan order, that was not in the previous scan.
				for (Mine mine : minesToReveal) {
					if (minesPreviousRead.contains(mine) == false) {
						newHighlight = mine;
						break;
					}
				}

				// A scan with mines but none new clears the highlight. An empty scan leaves the
				// old highlight, which is then not drawn because it is no longer in the list.
				if ((mineToHighlight = newHighlight) != null) {
					soundBeep.play();
					lastIndicatorBeep = now;
				}
			}
		}
	}

	public void render() {
		Camera currentCamera = gameContext.gameView.getCurrentCamera();

		if (enabled == true) {
			// The sprite pool only grows, and extra sprites are simply not drawn.
			while (sprites.size() < minesToReveal.size()) {
				addSprite();
			}

			for (int i = 0; i < minesToReveal.size(); i++) {
				float now = gameContext.game.getTimer().now();
				Mine mine = minesToReveal.get(i);
				Sprite sprite = sprites.get(i);

				sprite.setPosition(currentCamera.gameToScreen(mine.getBody().getPosition()));
				sprite.setScale(currentCamera.getZoom());

				float distance = Geometry.distance(body.getPosition(), mine.getBody().getPosition());

				// Base opacity is half of the easing of distance, with 40 and RANGE as its bounds.
				// For the highlighted mine, time since the last beep adds a second term, and the
				// total is capped at 1 below.
				float opacity = 0.5f * Easing.easeOutLinear(distance, 40.0f, RANGE);

				if (mine == mineToHighlight) {
					opacity += Easing.easeOutLinear(now - lastIndicatorBeep, INDICATOR_DELAY, INDICATOR_DELAY);
				}

				sprite.setOpacity(Math.min(opacity, 1.0f));

				Renderer.instance.drawSprite(sprite);
			}
		}
	}

	public void read() {
		if (enabled == true) {

			// The old list is copied before clearing so that update can spot mines that just
			// entered range.
			minesPreviousRead.clear();
			minesPreviousRead.addAll(minesToReveal);

			minesToReveal.clear();

			ArrayList<Body> inRadius = gameContext.game.getMap().getInRadius(body.getPosition(), RANGE);

			for (Body otherBody : inRadius) {
				if (otherBody.getOwner() instanceof Mine) {
					minesToReveal.add((Mine) otherBody.getOwner());
				}
			}
		}
	}
}
