/*
 * Caches OpenAL buffers keyed by resolved filename, in parallel arrays whose capacity is set by
 * initialize, which must run first. On a miss, get decodes the file under res/sound/ with the WAV
 * or Ogg loader and uploads it into a newly generated buffer. Slots are only appended and never
 * freed. getEmptyBuffer takes a slot with no filename, so list and exists skip that slot.
 */
package com.galverio.engine.desktop;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.SoundData;
import com.galverio.engine.common.SoundLoader;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.BufferUtils;
import org.lwjgl.openal.AL10;

public class SoundLoaderOpenAL 
extends SoundLoader
{
  private int[] buffers;
  private String[] filenames;
  private int bufferCursor = 0;
  private int numSoundBuffersRequested;
  private IntBuffer scratchBuffer;
  
  // If true, .wav files are loaded as .ogg files
  public boolean replaceWavWithOgg = false;

  @Override
  public void initialize(int numSoundBuffers)
  {
    numSoundBuffersRequested = numSoundBuffers;
    scratchBuffer = BufferUtils.createIntBuffer(numSoundBuffersRequested);

    buffers = new int[numSoundBuffersRequested];
    filenames = new String[numSoundBuffersRequested];
  }

  private int genBuffer()
  {
    // Limiting the scratch buffer to one element makes alGenBuffers generate exactly one buffer
    // name, which is read back from index 0.
    scratchBuffer.rewind().limit(1);
    AL10.alGenBuffers(scratchBuffer);
    return scratchBuffer.get(0);
  }
  
  /**
   * Returns the index of an already loaded buffer, loading the file if needed.
   * @param filename
   * @return the buffer index, or -1 if loading failed
   */
  private int getBufferIndex(String filename)
  {
    // Callers may pass a name that is already resolved; resolving it again leaves it unchanged
    // because the .wav text is already gone.
    String newFilename = resolve(filename);
    
    for(int i = 0; i < bufferCursor; i++)
    {
      if(filenames[i] != null && filenames[i].equals(newFilename))
      {
        return i;
      }
    }
    
    return load(newFilename);
  }
  
  @Override
  public List<String> list()
  { 
    ArrayList<String> list = new ArrayList<>();
    
    for(int i = 0; i < bufferCursor; i++)
    {
      if(filenames[i] != null) list.add(filenames[i]);
    }
    
    return list;
  }
  
  @Override
  public int get(String name)
  {
    String newName = resolve(name);
    int bufferIndex = getBufferIndex(newName);
    
    if(bufferIndex != -1) return buffers[bufferIndex];
    else Log.error("Sound buffer " + newName + " not found");
    
    return -1;
  }

  
  private int load(String filename)
  {
    SoundData data = null;
    String newFilename = resolve(filename);
    
    if(newFilename.endsWith(".wav"))
    {
      data = SoundLoaderWav.load("res/sound/" + newFilename);
    }
    else if(newFilename.endsWith(".ogg")) 
    {
      data = SoundLoaderOgg.load("res/sound/" + newFilename);
    }
    else
    {
      Log.error("Unknown audio file extension - " + newFilename);
      return -1; 
    }

    if(data != null)
    {
      // The filename is recorded only after a successful decode, so a file that fails is tried
      // again on each later get.
      filenames[bufferCursor] = newFilename;
      buffers[bufferCursor] = genBuffer();
      AL10.alBufferData(buffers[bufferCursor], data.format, data.data, data.sampleRate);
      data.dispose();
      
      // Returns the slot index just filled and then advances the cursor, so the first file loaded
      // gets index 0.
      return bufferCursor++;
    }
    
    return -1;
  }
  
  
  /**
   * If replaceWavWithOgg is true, returns a string with .wav extension 
   * replaced with .ogg.
   * @param name
   * @return
   */
  private String resolve(String name)
  {
    if(replaceWavWithOgg)
    {
      // For example, boom.wav becomes boom.ogg; every occurrence of .wav in the name is replaced,
      // not only the extension.
      return name.replace(".wav", ".ogg");
    }
    
    return name;
  }
  
  public int getEmptyBuffer()
  {
    int bufferHandle = genBuffer();
    buffers[bufferCursor++] = bufferHandle; 
    return bufferHandle;    
  }

  
  /**
   * Returns true if the sound buffer file has been loaded
   * @param filename
   * @return
   */
  @Override
  public boolean exists(String filename)
  {
    String newFilename = resolve(filename);
    
    for(int i = 0; i < bufferCursor; i++)
    {
      if(filenames[i] != null && filenames[i].equals(newFilename))
      {
        return true;
      }
    }
    
    return false;
  }
}
