/*
 * Groups a projectile's sound banks: one per hit material, made on first request at NORMAL
 * priority, plus a LOW-priority out-of-range bank. The copy constructor builds a separate map from
 * each bank's copy(), so a shot plays its own sounds from a shared template.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Position;
import com.galverio.engine.common.SoundPriority;

import java.util.HashMap;

public class ProjectileSoundSet
{
	public HashMap<Material, SoundBank> hit = new HashMap<Material, SoundBank>();
	
	public SoundBank outOfRange = new SoundBank(SoundPriority.LOW, false);
	
	public ProjectileSoundSet()
	{
	}
	
	public ProjectileSoundSet(ProjectileSoundSet projectileSoundSet)
	{
		for (Material material : projectileSoundSet.hit.keySet())
		{
			hit.put(material, projectileSoundSet.hit.get(material).copy());
		}
		
		outOfRange = projectileSoundSet.outOfRange.copy();
	}

	/**
	 * True if any hit bank or the out-of-range bank is playing.
	 */
	public boolean anyPlaying()
	{
		for (SoundBank soundBankHit : hit.values())
		{
			if (soundBankHit.anyPlaying())
			{
				return true;
			}
		}
		
		if (outOfRange.anyPlaying())
		{
			return true;
		}
		
		return false;
	}
	
	public void position(Position p)
	{
		for (SoundBank soundBankHit : hit.values())
		{
			soundBankHit.position(p);
		}
		
		outOfRange.position(p);
	}
	
	protected SoundBank getHitMaterial(Material material)
	{
		if (!hit.containsKey(material))
		{
			hit.put(material, new SoundBank(SoundPriority.NORMAL, false));
		}
		
		return hit.get(material);
	}
}
