package com.galverio.engine.desktop;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.Page;
import com.jcraft.jogg.StreamState;
import com.jcraft.jogg.SyncState;
import com.jcraft.jorbis.Block;
import com.jcraft.jorbis.Comment;
import com.jcraft.jorbis.DspState;
import com.jcraft.jorbis.Info;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an Ogg Vorbis stream (its first logical stream) to interleaved 16-bit signed
 * little-endian PCM, as AL_FORMAT_MONO16/STEREO16 expect. The headers are read in the
 * constructor, so the rate and channel count are known before the first read.
 */
public class OggInputStream extends InputStream
{
  private static final int CHUNK = 4096;

  private final InputStream in;
  private final SyncState sync = new SyncState();
  private final StreamState stream = new StreamState();
  private final Page page = new Page();
  private final Packet packet = new Packet();
  private final Info info = new Info();
  private final Comment comment = new Comment();
  private final DspState dsp = new DspState();
  private final Block block;
  /**
   * synthesis_pcmout puts its per-channel buffers in pcm[0]. index[c] gives where channel c's
   * samples start.
   */
  private final float[][][] pcm = new float[1][][];
  private final int[] index;

  private byte[] out = new byte[0];
  private int outPos;
  private int outLen;
  private boolean lastPage;
  private long samplesOut;
  private long lastSample = -1;

  public OggInputStream(InputStream in) throws IOException
  {
    this.in = in;
    sync.init();
    info.init();
    comment.init();

    if (!readPage()) throw new IOException("Not an Ogg stream");
    // The first page's serial number picks the logical stream that is decoded.
    stream.init(page.serialno());
    stream.pagein(page);
    // A Vorbis stream starts with three header packets: identification, comment and codebooks.
    int headers = 0;
    while (headers < 3)
    {
      int result = stream.packetout(packet);
      if (result == 1)
      {
        // Fills info (rate, channels) and comment; the rate and channel count are valid after the
        // third header.
        if (info.synthesis_headerin(comment, packet) < 0) throw new IOException("Not a Vorbis stream");
        headers++;
      }
      else if (result == 0)
      {
        if (!readPage()) throw new IOException("Ogg stream ends within its headers");
        stream.pagein(page);
      }
      else throw new IOException("Corrupt Vorbis header");
    }
    dsp.synthesis_init(info);
    block = new Block(dsp);
    // One start offset per channel, filled by each synthesis_pcmout.
    index = new int[info.channels];
  }

  public int getRate()
  {
    return info.rate;
  }

  public int getFrequency()
  {
    return info.rate;
  }

  public int getNumChannels()
  {
    return info.channels;
  }

  @Override
  public int read() throws IOException
  {
    byte[] one = new byte[1];
    // The mask gives 0..255 as InputStream.read() requires. Without it, byte 0xFF would read as
    // -1, the end marker.
    return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
  }

  /**
   * Returns -1 at the end of the stream.
   */
  @Override
  public int read(byte[] b, int off, int len) throws IOException
  {
    if (len == 0) return 0;
    // out is refilled from position 0 only once it is used up. -1 comes only when decode finds no
    // more samples.
    if (outPos == outLen && !decode()) return -1;
    // Returns at most what is buffered, so a short read does not mean the end.
    int n = Math.min(len, outLen - outPos);
    System.arraycopy(out, outPos, b, off, n);
    outPos += n;
    return n;
  }

  @Override
  public void close() throws IOException
  {
    in.close();
  }

  /**
   * Feeds the sync state until it gives out a whole page; false at the end of the input.
   */
  private boolean readPage() throws IOException
  {
    while (true)
    {
      int result = sync.pageout(page);
      if (result == 1) return true;
      // -1 marks a gap in the data: the next call resyncs on the following page.
      if (result == 0)
      {
        // Makes room for CHUNK more bytes in sync.data and returns where they go.
        int offset = sync.buffer(CHUNK);
        int read = in.read(sync.data, offset, CHUNK);
        // -1 from the input ends the stream; any page left incomplete is dropped.
        if (read <= 0) return false;
        sync.wrote(read);
      }
    }
  }

  /**
   * Decodes the next samples into out; false at the end of the stream.
   */
  private boolean decode() throws IOException
  {
    while (true)
    {
      int samples = dsp.synthesis_pcmout(pcm, index);
      if (samples > 0)
      {
        // The decoder gives whole blocks; the samples past the stream's length are dropped.
        int n = samples;
        // Example: lastSample 1000, samplesOut 900, 256 samples ready gives n = 100. The max keeps
        // n at 0 once the end has been reached.
        if (lastSample >= 0 && samplesOut + n > lastSample) n = (int)Math.max(0, lastSample - samplesOut);
        toPcm16(n);
        // All samples are marked read, even dropped ones, or the decoder would hand them out
        // again.
        dsp.synthesis_read(samples);
        samplesOut += n;
        // n == 0 means every sample was past the end; the loop drains the rest.
        if (n > 0) return true;
        continue;
      }
      int result = stream.packetout(packet);
      if (result == 1)
      {
        // The granule position of the last packet is the stream's length in samples.
        if (packet.e_o_s != 0) lastSample = packet.granulepos;
        // Only packets that synthesis accepts (result 0) go to the decoder; the others are
        // skipped.
        if (block.synthesis(packet) == 0) dsp.synthesis_blockin(block);
      }
      else if (result == 0)
      {
        if (lastPage || !readPage()) return false;
        stream.pagein(page);
        // Set after pagein, so the packets of the last page are still decoded; after it, no page
        // is read.
        lastPage = page.eos() != 0;
      }
      // -1 marks a gap in the packets; decoding goes on with the next one.
    }
  }

  private void toPcm16(int samples)
  {
    int channels = info.channels;
    // Example: 100 samples in stereo make 100 * 2 * 2 = 400 bytes.
    outLen = samples * channels * 2;
    outPos = 0;
    if (out.length < outLen) out = new byte[outLen];
    for (int c = 0; c < channels; c++)
    {
      float[] src = pcm[0][c];
      // Channel c starts at byte c * 2, and the stride interleaves frames. In stereo, left goes at
      // 0, 4, 8 and right at 2, 6, 10.
      int pos = c * 2;
      for (int i = 0; i < samples; i++)
      {
        // Decoded floats can lie outside -1..1, so values are clamped after scaling. The cast
        // truncates toward zero.
        int value = (int)(src[index[c] + i] * 32767f);
        if (value > 32767) value = 32767;
        if (value < -32768) value = -32768;
        // Low byte first: little-endian.
        out[pos] = (byte)value;
        out[pos + 1] = (byte)(value >> 8);
        pos += channels * 2;
      }
    }
  }
}
