/*
 * Loads a WAV resource through Java Sound and converts it to 16-bit signed little-endian PCM at
 * its own rate and channel count. The bytes go into a direct buffer and are returned as a mono or
 * stereo SoundData. Any exception is logged and yields null.
 */
package com.galverio.engine.desktop;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Resources;
import com.galverio.engine.common.SoundData;

import java.io.BufferedInputStream;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.lwjgl.BufferUtils;
import org.lwjgl.openal.AL10;

public class SoundLoaderWav 
{
  public static SoundData load(String fullpath)
  {
    SoundData soundData;
    
    try(
      AudioInputStream source 
        = AudioSystem.getAudioInputStream(
            new BufferedInputStream(Resources.instance.open(fullpath))
          )
    )
    {
      AudioFormat sourceFormat = source.getFormat();
      
      int channels = sourceFormat.getChannels();
      float sampleRate = sourceFormat.getSampleRate();
      
      // Convert to 16-bit signed little-endian PCM
      AudioFormat target = new AudioFormat(
        AudioFormat.Encoding.PCM_SIGNED, sampleRate,
        16, channels, channels * 2, sampleRate, false
      );
      
      try(
        AudioInputStream pcm = AudioSystem.getAudioInputStream(target, source);
      )
      {
        byte bytes[] = pcm.readAllBytes();
        ByteBuffer data = BufferUtils.createByteBuffer(bytes.length);
        data.put(bytes);
        // Flipping sets the limit to the byte count and the position to zero, so the whole clip is
        // readable.
        data.flip();
        
        int format 
          = (channels == 1) 
            ? AL10.AL_FORMAT_MONO16 
            : AL10.AL_FORMAT_STEREO16;
        
        // The float rate is truncated to an int, so 44100.0 becomes 44100.
        soundData = new SoundData(format, data, (int)sampleRate);     
      }            
    }
    catch (Exception e)
    {
      Log.error("Error loading WAV audio file " + fullpath, e);
      return null;
    }     
    
    return soundData;
  }
}
