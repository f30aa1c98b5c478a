/*
 * Decodes an Ogg resource fully into memory and returns it as a 16-bit mono or stereo SoundData.
 * Decoded bytes from OggInputStream pass through a fixed 8192-byte array into a
 * ByteBufferOutputStream, whose buffer backs the result. Returns null if the resource cannot be
 * opened or decoding fails.
 */
package com.galverio.engine.desktop;

import com.galverio.engine.common.ByteBufferOutputStream;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Resources;
import com.galverio.engine.common.SoundData;

import java.io.IOException;

import org.lwjgl.openal.AL10;

public class SoundLoaderOgg 
{
  public static SoundData load(String fullpath)
  {    
    OggInputStream inputStream;
    
    try { inputStream = new OggInputStream(Resources.instance.open(fullpath)); }
    catch (IOException e) { return null; }
    
    final int BUFSIZE = 8192;
    ByteBufferOutputStream outputStream = new ByteBufferOutputStream(true);
    int rate = inputStream.getRate();
    int read = 0;
    byte[] buf = new byte[BUFSIZE];
    int bufPos = 0;
    int totalSize = 0;
    
    try
    {
      do
      {
        // Each read asks only for the room left in buf, so bufPos never passes 8192. For example,
        // after reads of 5000 and then 3192 bytes, bufPos reaches 8192 and the array is flushed.
        read = inputStream.read(buf, bufPos, BUFSIZE - bufPos);
        
        if(read > 0)
        {
          bufPos += read;
          totalSize += read;
        }
        
        // At end of stream the partial remainder is flushed as well, even when it is zero bytes.
        if(bufPos >= BUFSIZE || read == -1)
        {
          outputStream.write(buf, 0, bufPos);
          bufPos = 0;
        }      
      } 
      while(read != -1);
      
      inputStream.close();
      
      // Pad the output with silence after the decoded data.
      final int PADSIZE = 256;
      for(int i = 0; i < PADSIZE; i++) buf[i] = 0;
      outputStream.write(buf, 0, PADSIZE);
    }
    catch (IOException e)
    {
      Log.error("Error decoding Ogg audio file " + fullpath, e);
      
      try { outputStream.close(); }
      catch (IOException e2) {}
      
      return null;
    }
    
    outputStream.buffer().rewind();
    // The limit uses totalSize, so the trailing padding stays in the buffer but outside the
    // readable range.
    outputStream.buffer().limit(totalSize);
    
    int format 
      = (inputStream.getNumChannels() == 1) 
        ? AL10.AL_FORMAT_MONO16
        : AL10.AL_FORMAT_STEREO16;
    
    SoundData soundData = new SoundData(
      format, outputStream.buffer(), rate
    );
    
    try { outputStream.close(); }
    catch (IOException e) {}
    
    return soundData;
  }
}
