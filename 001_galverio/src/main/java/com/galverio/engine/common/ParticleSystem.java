package com.galverio.engine.common;

import java.util.ArrayList;

/**
 * Actor that owns a set of particles, emits on a schedule and removes itself once emission ends
 * and no particle is left.
 */
public abstract class ParticleSystem<T extends Particle> extends Actor {
	private ArrayList<T> particles;
	private ArrayList<T> remove;
	
	private float lastEmission;
	private float nextEmission;

	public ParticleSystem() {
		particles = new ArrayList<T>();
		remove = new ArrayList<T>();
		lastEmission = -1;
	}
	
	@Override
	public float update() {
		// Dead particles are collected first and removed after the loop, since removing while
		// iterating would fail.
		remove.clear();
		for (T particle : particles) {
			if (!update(particle)) {
				remove.add(particle);
			}
		}
		particles.removeAll(remove);
		
		// lastEmission of -1 means nothing has been emitted yet, so the first update always emits;
		// nextEmission of -1 stops further emission.
		if (lastEmission == -1 ||
			(nextEmission != -1 && stage.timer.age(lastEmission) >= nextEmission)) {
			nextEmission = emit();
			lastEmission = stage.timer.now();
		} 
		
		// Disappear when done
		if (nextEmission == -1 && particles.isEmpty()) {
			stage.ensemble.remove(this);
		}
		
		return 0;
	}
	
	/**
	 * Adds the specified particle to the list of particles.
	 * In addition, it simulates one tick on the particle. This is done so all particles
	 * spawned this frame keep up with the timing. 
	 * @param particle Particle to add.
	 */
	protected void add(T particle) {
		// A particle whose first tick already reports it finished is never stored.
		if (update(particle)) {
			particles.add(particle);
		}
	}
	
	/**
	 * Emits new objects to be added to the particle list with add().
	 * @return Time til next call to emit(), or -1 for no more events.
	 */
	protected abstract float emit();
	
	/**
	 * Advances one particle by a tick; returning false removes it from the system.
	 */
	protected abstract boolean update(T particle);

	@Override
	public void render() {
        for (Particle particle : particles) {
            // Particles keep world coordinates, so the screen position is recomputed through the
            // camera each frame.
            particle.position = stage.camera.project(particle.x, particle.y);
            particle.render();
        }
	}
}
