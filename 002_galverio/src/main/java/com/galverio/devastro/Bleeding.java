package com.galverio.devastro;

/**
 * Indicates that this Actor will bleed when attacked.
 */
public interface Bleeding {

	/**
	 * @return the name of the blood variant, to be used when creating a BloodStain as a result of damage.
	 */
	String getBloodVariantName();
}
