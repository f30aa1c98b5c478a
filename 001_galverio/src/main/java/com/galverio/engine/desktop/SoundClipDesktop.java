/*
 * Represents one playable sound that borrows a channel from the desktop mixer while it plays.
 * Gain, pitch and position are stored here. They are pushed to the channel on play(), or at once
 * while the clip still owns an active channel.
 */
package com.galverio.engine.desktop;

import com.galverio.engine.common.Mixer;
import com.galverio.engine.common.Position;
import com.galverio.engine.common.Sound;
import com.galverio.engine.common.SoundLoader;

public class SoundClipDesktop implements Sound
{
private SoundChannel channel;
public int buffer;
private int priority;
private boolean loop;
private Object[] group;
private float gain = 1;
private float pitch = 1;
private Position position;

public SoundClipDesktop(String name, Object[] group_, int priority_, boolean loop_)
  {
    buffer = SoundLoader.instance.get(name);
    group = group_;
    priority = priority_;
    loop = loop_;
  }

public SoundClipDesktop(SoundClipDesktop copy)
  {
    // Copies only the loaded buffer, loop flag, group and priority; the copy starts with gain and
    // pitch 1, no position and no channel.
    buffer = copy.buffer;
    loop = copy.loop;
    group = copy.group;
    priority = copy.priority;
  }

public Sound copy()
  {
    return new SoundClipDesktop(this);
  }

public boolean playing()
  {
    // The channel may since have been allocated to another clip, so ownership is checked as well
    // as activity.
    return channel != null && channel.getOwner().equals(this) && channel.active();
  }

public void play()
  {
    // A clip that still owns an active channel restarts on it; otherwise it asks the mixer for
    // one, and a null result means nothing plays.
    if (!playing())
      {
        MixerDesktop mixer = (MixerDesktop)Mixer.instance;
        channel = mixer.allocateChannel(priority, this, group);
      }
    if (channel != null)
      {
        channel.gain(gain);
        channel.pitch(pitch);
        channel.play(buffer, loop);
        // Only stores the position; the channel applies it on its next tick() through
        // updatePosition().
        channel.position(position);
      }
  }

public void position(Position p)
  {
    position = p;
    if (playing())
      {
        channel.position(position);
      }
  }

public void gain(float gain_)
  {
    gain = gain_;
    if (playing())
      {
        channel.gain(gain);
      }
  }

public void pitch(float pitch_)
  {
    pitch = pitch_;
    if (playing())
      {
        channel.pitch(pitch);
      }
  }

public void stop()
  {
    if (playing())
      {
        channel.stop();
      }
  }

public void pause()
  {
    if (playing())
      {
        channel.pause();
      }
  }

public void resume()
  {
    if (playing())
      {
        channel.resume();
      }
  }
}
