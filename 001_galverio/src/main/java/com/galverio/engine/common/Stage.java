package com.galverio.engine.common;

/**
 * The collection of Entities and Parts for a room within a game. For example:
 * - A stage could be the pre-game screen with a title, help text, background
 * sounds, scrolling image, etc...
 * - A stage could be the in-game room with characters, enemies, items, decorations, etc...
 * These should be easy to make through the Scene class.
 * 
 *
 */
public class Stage {
	/**
	 * Lets the anonymous listeners below refer to this stage.
	 */
	protected final Stage self = this;
	private boolean paused = false;
	public final GameTimer timer = new GameTimer(60f);
	public Camera camera = new CameraOrtho();
	public final Ensemble ensemble = new Ensemble(new Ensemble.ActorAdded() {
		@Override
		public void add(Actor actor) {
			actor.enter(self);
		}
	}, new Ensemble.ActorRemoved() {
		@Override
		public void remove(Actor actor) {
			actor.leave();
		}
	}, timer);
	public final Map<Actor> map = new Map<Actor>(1024f, 768f);

	public void clear() {
		camera.shake(null);
		ensemble.clear();
		map.clear();
		// Stops only clips whose group starts with [SOUND, this stage].
		Mixer.instance.stopAll(SoundGroup.of(this));
	}
	
	public void pause() {
		// Guarded so that repeated calls do not pause the mixer twice.
		if (!paused) {
			Mixer.instance.pauseAll(SoundGroup.of(this));
			paused = true;
		}
	}

	public boolean paused() {
		return paused;
	}

	public void resume() {
		if (paused) {
			Mixer.instance.resumeAll(SoundGroup.of(this));
			paused = false;
		}
	}

	/**
	 * Loads a scene into the game stage.
	 * @param scene The scene to load 
	 */
	public void load(Scene scene) {
		ensemble.add(scene.elements);
		// Added actors take effect only after commit().
		ensemble.commit();
	}
}
