package com.galverio.devastro;

import java.util.HashMap;

/**
 * This class represents the collecion of sounds belonging to a projectile type
 *
 */
public class ProjectileSoundSet {
	/**
	 * HashMap containing the collection of material-specific sounds produced when hit
	 */
	public HashMap<Material, SoundBank> hit = new HashMap<Material, SoundBank>();
	/**
	 * Sounds produced when projectile reaches its range without hitting anything
	 */
	public SoundBank outOfRange = new SoundBank(SoundPriority.LOW);

	public ProjectileSoundSet() {
	}

	/**
	 * Copy constructor: clones every sound bank so the copy plays independently of the template.
	 */
	public ProjectileSoundSet(ProjectileSoundSet set) {
		for (Material m : set.hit.keySet()) {
			hit.put(m, new SoundBank(set.hit.get(m)));
		}
		outOfRange = new SoundBank(set.outOfRange);
	}

	/**
	 * True while any hit or out-of-range sound is still playing.
	 */
	public boolean anyPlaying() {
		for (SoundBank sb : hit.values()) {
			if (sb.anyPlaying()) return true;
		}
		if (outOfRange.anyPlaying()) return true;

		return false;
	}

	/**
	 * Registers every hit bank and the out-of-range bank with the given source.
	 */
	public void addToSoundSource(SoundSource ss) {
		for (SoundBank sb : hit.values()) {
			ss.addSoundBank(sb);
		}
		ss.addSoundBank(outOfRange);
	}

	/**
	 * Gets a soundbank belonging to the specific hit material type.
	 * @param material Hit material type
	 * @return SoundBank for the specified material
	 */
	protected SoundBank getHitMaterial(Material material) {
		// Banks are created on first request at NORMAL priority, so asking for a material never
		// returns null.
		if (!hit.containsKey(material)) {
			hit.put(material, new SoundBank(SoundPriority.NORMAL));
		}
		return hit.get(material);
	}

}
