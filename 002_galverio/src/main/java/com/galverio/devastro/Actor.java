/*
 * Contract for game objects that think, render, link and get destroyed.
 */
package com.galverio.devastro;

public interface Actor extends Linkable {
	float think();
	void render();
	void destroy();
	Energy getEnergy();
	Body getBody();
	SoundSource getSoundSource();
}
