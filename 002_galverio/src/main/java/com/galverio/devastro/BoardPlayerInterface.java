/*
 * Operations that board instructions may call on the player running them.
 */
package com.galverio.devastro;

public interface BoardPlayerInterface {

	void restart();

	void setPicture(int index);

}
