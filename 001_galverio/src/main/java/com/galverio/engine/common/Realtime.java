package com.galverio.engine.common;

/**
 * Abstract Timer with a static shared instance and a tick hook.
 */
public abstract class Realtime implements Timer {
	public static Realtime instance;
	
	public abstract void tick();
	
	@Override
	public abstract float now();

	@Override
	public abstract float age(float time);
}
