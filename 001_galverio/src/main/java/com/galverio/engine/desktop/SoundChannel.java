/*
 * Wraps one OpenAL source as a pooled channel that a sound clip borrows. allocate() hands the
 * channel to a new owner and resets its state, and play() loads a buffer and starts it. tick()
 * notices when playback has ended and otherwise moves the source to follow its Position. The
 * playing flag is kept by this class, and active() reports it or a lock, while playing() asks
 * OpenAL directly.
 */
package com.galverio.engine.desktop;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Position;
import com.galverio.engine.common.PriorityPooled;

import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.openal.AL10;

public class SoundChannel implements PriorityPooled
{
    /**
     * One scratch buffer shared by every channel; queue() and dequeue() clear it before each use.
     */
    private static final IntBuffer scratchBuffer = BufferUtils.createIntBuffer(30);

    private Object owner;
    private Object[] group;
    private int source;
    private Position position;
    private boolean playing;
    private boolean locked;

    public SoundChannel(int source)
      {
	this.source = source;
      }

    public int getSource()
      {
        return source;
      }

    public Object[] group()
      {
        return group;
      }

    public void group(Object[] value)
      {
        group = value;
      }

    public void dequeue(int num)
      {
	scratchBuffer.clear();
        try
          {
            // limit() throws for a negative count or for one above the capacity of 30; the error
            // is logged and the call abandoned.
            scratchBuffer.limit(num);
          }
        catch (IllegalArgumentException e)
          {
            Log.error("Dequeue error for dequeue(" + num + ")", e);
            return;
          }
        if (AL10.alIsSource(source))
          {
            // OpenAL unqueues as many buffers as remain in scratchBuffer, num here, and writes
            // their names into it; those names are not used.
            AL10.alSourceUnqueueBuffers(source, scratchBuffer);
            if (Al.failed())
              {
                Log.warn("Error while unqueuing " + num + " buffer(s) for channel " + source);
              }
          }
        else
          {
            Log.warn("Attempted to unqueue " + num + " buffer(s) for invalid channel " + source);
          }
      }

    public void allocate(Object newOwner)
      {
	// Resets the channel for its new owner: the lock and playing flag are cleared, dropping the
	// position returns the source to 0,0,0, and gain goes back to 1.
	owner = newOwner;
	locked = false;
	playing = false;
        position = null;
        updatePosition();
        gain(1);
      }

    public void lock()
      {
	locked = true;
      }

    public void unlock()
      {
	locked = false;
      }

    public void loop(boolean looped)
      {
        AL10.alSourcei(source, AL10.AL_LOOPING, looped ? AL10.AL_TRUE : AL10.AL_FALSE);
      }

    public void play(int buffer, boolean loop)
      {
        if (playing)
          {
            // the buffer can only be changed while the source is not playing.
            AL10.alSourceStop(source);
          }
	AL10.alSourcei(source, AL10.AL_BUFFER, buffer);
        AL10.alSourceRewind(source);
	play(loop);
      }

    public void play(boolean loop)
      {
	AL10.alSourcei(source, AL10.AL_LOOPING, loop ? AL10.AL_TRUE : AL10.AL_FALSE);
	AL10.alSourcePlay(source);
	playing = true;
      }

    /**
     * Asks OpenAL for the current state, unlike active(), which trusts the flag; a paused source
     * reports false here.
     */
    public boolean playing()
      {
        int state = AL10.alGetSourcei(source, AL10.AL_SOURCE_STATE);
        return state == AL10.AL_PLAYING;
      }

    public void queue(int buffer)
      {
        scratchBuffer.clear();
	scratchBuffer.put(buffer);
        scratchBuffer.flip();
        AL10.alSourceQueueBuffers(source, scratchBuffer);
      }

    public void position(Position value)
      {
	position = value;
      }

    public void gain(float gain)
      {
        AL10.alSourcef(source, AL10.AL_GAIN, gain);
      }

    public void pitch(float pitch)
      {
        AL10.alSourcef(source, AL10.AL_PITCH, pitch);
      }

    /**
     * Unlike stop(), leaves the playing flag set; if the channel is not locked, tick() clears the
     * flag once it sees the stopped source.
     */
    public void deactivate()
      {
	AL10.alSourceStop(source);
	AL10.alSourcei(source, AL10.AL_BUFFER, AL10.AL_NONE);
      }

    public void stop()
      {
	AL10.alSourceStop(source);
        AL10.alSourceRewind(source);
	AL10.alSourcei(source, AL10.AL_BUFFER, AL10.AL_NONE);
        if (Al.failed())
          {
            Log.warn("Error while stopping sound channel " + source);
          }
	playing = false;
      }

    public Object getOwner()
      {
	return owner;
      }

    /**
     * The flag stays true after pause() and after the sound ends, until tick() sees AL_STOPPED.
     */
    public boolean active()
      {
	return playing || locked;
      }

    /**
     * Pause and resume act only while the flag is set, so a channel already marked stopped is not
     * restarted.
     */
    public void pause()
      {
	if (playing)
	  {
	    AL10.alSourcePause(source);
	  }
      }

    public void resume()
      {
        Log.debug("SoundChannel.resume()");
	if (playing)
	  {
	    AL10.alSourcePlay(source);
	  }
      }

    public void tick()
      {
        // A locked channel is left untouched: neither its flag nor its position is updated.
        if (locked)
          {
            return;
          }
        int sourceState = AL10.alGetSourcei(source, AL10.AL_SOURCE_STATE);
        // A paused source is not AL_STOPPED, so pausing keeps the channel marked as playing.
        if (sourceState == AL10.AL_STOPPED)
          {
            playing = false;
            return;
          }
        updatePosition();
      }

    protected void updatePosition()
      {
        float x, y;
        if (position != null)
          {
            // Engine coordinates are scaled down by 120 for OpenAL: position 240,-60 puts the
            // source at 2.0,-0.5,0.
            x = position.x() / 120.0f;
            y = position.y() / 120.0f;
          }
        else
          {
            x = 0;
            y = 0;
          }
        AL10.alSource3f(source, AL10.AL_POSITION, x, y, 0);
        if (Al.failed())
          {
            Log.debug("AL_POSITION failed (" + x + ", " + y + ")");
          }
      }
}
