package com.galverio.engine.desktop;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Mixer;
import com.galverio.engine.common.Position;
import com.galverio.engine.common.Resources;
import com.galverio.engine.common.Sound;
import com.galverio.engine.common.SoundGroup;
import com.galverio.engine.common.SoundLoader;
import com.galverio.engine.common.SoundPriority;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.lwjgl.openal.AL10;

/**
 * A buffered sound source (e.g. background music) that is not loaded
 * wholly into memory, but read from an Ogg stream in chunks and queued
 * on an OpenAL source.
 */
public class SoundStream  
implements Sound
{
  private String filename;
  private SoundChannel channel;

  /**
   * Each queued chunk is exactly 32768 bytes; partial chunks are not queued until filled.
   */
  private static final int BUFSIZE = 32768;
  private static final int BUFFERS = 4;
  private int[] buffers;
  private int writeBuf;
  private ByteBuffer byteBuf;
  private byte[] buf;
  private int bufPos;
  private int frequency;
  private int format;
  
  private int numQueued;
  private boolean dequeueProcessedBuffers;
  private boolean playing;
  private boolean startPlaying;
  private boolean stopPlaying;  
  private boolean looped;
  private boolean paused;
  
  private OggInputStream inputStream;
  private float gain = 0.8f;
  private float pitch = 1.0f;

  
  public SoundStream()
  {
    // Buffers are sized with 256 bytes of room beyond BUFSIZE
    buf = new byte[BUFSIZE + 256];
    byteBuf = ByteBuffer.allocateDirect(BUFSIZE + 256);
    buffers = new int[BUFFERS];
    
    // Assumes the loader in use is the OpenAL one; otherwise the cast throws.
    SoundLoaderOpenAL soundLoader = ((SoundLoaderOpenAL)SoundLoader.instance);
    
    /**
     * Generate the OpenAL buffers that this stream will use for its queue.
     */
    for(int i = 0; i < BUFFERS; i++)
    {
      // Ask the sound loader for a new, empty buffer
      this.buffers[i] = soundLoader.getEmptyBuffer(); 
    }
  }
  
  
  @Override
  public Sound copy() 
  {
    // Streams cannot be copied; callers receive null.
    return null;
  }

  
  private boolean openInputStream() 
  {
    if(this.filename == null)
    {
      Log.error("Audio stream not defined.");
      return false;
    }
    
    try
    {
      this.inputStream = new OggInputStream(
        Resources.instance.open("res/music/" + this.filename)
      );
    } 
    catch (IOException e) 
    {
      Log.error("Error opening audio stream.", e);
      return false;
    }
    
    return true;
  }
  
  
  public SoundChannel getSoundChannel()
  {
    return this.channel;
  }
  
  
  /**
   * Feeds the next chunk of decoded audio into the OpenAL buffer queue.
   */
  public void update() 
  {
    // Does one step per call, so it must be called regularly to keep the queue fed.
    if(playing() == false || paused) return;
    
    // When the queue is full, no new chunk is read until the source reports finished buffers to
    // reuse.
    if(this.dequeueProcessedBuffers)
    {
      int processed = AL10.alGetSourcei(
        this.channel.getSource(), AL10.AL_BUFFERS_PROCESSED
      );
      
      // Nothing processed yet means no free buffer, so this call does nothing.
      if(processed <= 0 && this.numQueued > 0) return;
      this.channel.dequeue(processed);
      this.numQueued -= processed;
      this.dequeueProcessedBuffers = false;
    }

    // Stops only once no buffer is still queued, letting the queued audio play out.
    if(this.numQueued <= 0 && this.stopPlaying)
    {
      stop();
      this.stopPlaying = false;
      return;
    }

    // Copy a chunk from the input stream to a buffer
    int read;

    try
    {
      read = this.inputStream.read(this.buf, this.bufPos, BUFSIZE - this.bufPos);
    }
    catch (IOException e)
    {
      // A read error ends playback without stopping the source; the channel is only released.
      this.channel.unlock();
      this.playing = false;
      return;
    }

    // Stop playing when audio stream has reached the end, which will be
    // identified by the input stream returning -1
    if(read == -1)
    {
      if(this.looped)
      {
        // Reopen input stream to refeed audio data to the OpenAL buffers
        if(openInputStream() == false)
        {
          Log.error("Error re-opening sound stream input. Stopped.");
          this.channel.unlock();
          this.playing = false;
          return;
        }

        // Looping discards any partly filled chunk from the previous pass.
        this.bufPos = 0;
      }
      else
      {
        this.dequeueProcessedBuffers = true;
        this.stopPlaying = true;
        Log.debug("Stream end.");
      }
    }
    else
    {
      this.bufPos += read;

      if(this.bufPos >= BUFSIZE)
      {
        this.bufPos = 0;
        this.byteBuf.clear();
        // Copies all of buf including the 256 spare bytes; the limit below trims to BUFSIZE before
        // flip.
        this.byteBuf.put(this.buf);

        this.byteBuf.limit(BUFSIZE);
        // After flip the buffer spans bytes 0 to BUFSIZE.
        this.byteBuf.flip();

        int bufToQueue = buffers[writeBuf++];

        // writeBuf cycles 0 to 3, reusing buffers in the order they were queued.
        if(this.writeBuf == this.buffers.length) this.writeBuf = 0;

        /**
         * Track the number of buffers that are queued in this source's queue
         */
        this.numQueued++;

        // When the queue is full, we have to dequeue...
        if(this.numQueued == this.buffers.length)
        {
          // Reaching four queued buffers makes the next update wait for processed buffers first.
          this.dequeueProcessedBuffers = true;  
        } 

        /**
         * The source is stopped first before queueing the first buffer...
         */
        if(this.startPlaying) this.channel.stop();

        AL10.alBufferData(
          bufToQueue, this.format, this.byteBuf, this.frequency
        );

        if(Al.failed()) Log.debug("Error updating OpenAL stream buffer");
        this.channel.queue(bufToQueue);

        // ...after queueing buffers, the source can be played
        if(this.startPlaying)
        {
          this.channel.play(false);
          this.startPlaying = false;
        }
      }
    }
    
    /**
     * Restart the channel if it stopped while the stream is still
     * feeding it.
     */
    if(this.startPlaying == false && channel.playing() == false)
    {
      Log.debug("Audio stream interrupted, restarting.");
      this.channel.play(false);      
    }
  }

  
  @Override
  public boolean playing()
  {
    // Another sound may take the channel over; this stream then counts as not playing.
    return
      this.channel != null
      && this.channel.getOwner().equals(this)
      && this.playing;
  }
  

  /**
   * Sets the audio filename (i.e. res/music/ + this value)
   */
  public void setFilename(String filename)
  {
    this.filename = filename;
  }

  
  /**
   * Sets whether the stream restarts when the end of audio is reached
   * @param value
   */
  public void loop(boolean value) 
  {
    this.looped = value;
  }
  
  
  @Override
  public void play() 
  {
    // Playback starts only on later update calls; this only opens the file and takes a channel.
    if(openInputStream() == false) return;

    // Audio streams use the sound channel returned by the mixer directly
    MixerDesktop mixer = ((MixerDesktop)Mixer.instance);
    // HIGHEST priority in the MUSIC group; the channel is locked until stop or end of stream.
    this.channel = mixer.allocateChannel(
      SoundPriority.HIGHEST, this, new Object[] { SoundGroup.MUSIC }
    );

    this.channel.lock();
    this.channel.gain(this.gain);
    this.channel.pitch(this.pitch);
    
    this.format = (this.inputStream.getNumChannels() == 1)
      ? AL10.AL_FORMAT_MONO16
      : AL10.AL_FORMAT_STEREO16;

    this.frequency = this.inputStream.getFrequency();    
    // startPlaying defers play until the first full chunk has been queued.
    this.startPlaying = true;   	
    this.stopPlaying = false;
    this.dequeueProcessedBuffers = false;
    this.playing = true;
    this.paused = false;
  }

  
  @Override
  public void gain(float value) 
  {
    this.gain = value;
    if(playing()) this.channel.gain(value);
  }

  
  @Override
  public void pitch(float value)
  {
    this.pitch = value;
    if(playing()) this.channel.pitch(value);
  }

  
  @Override
  public void position(Position position)
  {
  }

  
  @Override
  public void stop() 
  {
    if(!playing()) return;

    // Queue counters reset so the next play starts from the first buffer; the input stream is left
    // open.
    this.numQueued = 0;
    this.writeBuf = 0;
    this.bufPos = 0;

    this.channel.stop();
    this.channel.unlock();
    this.playing = false;
  }


  @Override
  public void pause() 
  {
    if(!playing()) return;
    this.channel.pause();
    this.paused = true;
  }

  
  @Override
  public void resume()
  {
    // Resume works only after pause; it does not check whether the stream still owns the channel.
    if(this.paused == false) return;
    this.channel.resume();
    this.paused = false;
  }
}
