/*
 * Creates desktop sound clips, loaded by name or copied from an existing clip; the copy form
 * accepts only SoundClipDesktop instances and otherwise fails the cast.
 */
package com.galverio.engine.desktop;

import com.galverio.engine.common.Sound;
import com.galverio.engine.common.SoundClipFactory;

public class SoundClipFactoryDesktop extends SoundClipFactory
{
public Sound createSoundClip(String filename, Object[] group, int priority, boolean loop)
  {
    return new SoundClipDesktop(filename, group, priority, loop);
  }

public Sound createSoundClip(Sound clip)
  {
    return new SoundClipDesktop((SoundClipDesktop)clip);
  }
}
