package com.galverio.devastro;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;
import java.util.Arrays;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.Page;
import com.jcraft.jogg.StreamState;
import com.jcraft.jogg.SyncState;
import com.jcraft.jorbis.Block;
import com.jcraft.jorbis.Comment;
import com.jcraft.jorbis.DspState;
import com.jcraft.jorbis.Info;

/**
 * Decodes an Ogg Vorbis stream (the first logical stream only) with JOrbis and reads it as 16-bit
 * signed PCM in native byte order, channels interleaved, as OpenAL takes it. The headers are read
 * when the stream is made.
 */
public class OggInputStream extends InputStream {

	private static final int CHUNK_SIZE = 4096;

	private InputStream in;
	private SyncState syncState = new SyncState();
	private StreamState streamState = new StreamState();
	private boolean streamStarted;
	private Page page = new Page();
	private Packet packet = new Packet();
	private Info info = new Info();
	private Comment comment = new Comment();
	private DspState dspState = new DspState();
	private Block block = new Block(dspState);
	/**
	 * synthesis_pcmout hands back the channel arrays through this one-element array.
	 */
	private float[][][] pcm = new float[1][][];
	private int[] pcmIndex;
	/**
	 * Sample bytes follow native order, as OpenAL takes them.
	 */
	private boolean bigEndian = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;

	/** Decoded bytes not yet read, from pcmPosition up to pcmLength. */
	private byte[] pcmBytes = new byte[0];
	private int pcmPosition;
	private int pcmLength;
	/** Samples per channel decoded so far. */
	private long samplesDecoded;

	public OggInputStream(InputStream in) throws IOException {
		this.in = in;
		syncState.init();
		info.init();
		comment.init();
		// Identification, comment and setup headers.
		for (int i = 0; i < 3; i++) {
			if (!nextPacket()) {
				throw new IOException("Ogg Vorbis headers incomplete");
			}
			if (info.synthesis_headerin(comment, packet) < 0) {
				throw new IOException("Not an Ogg Vorbis stream");
			}
		}
		dspState.synthesis_init(info);
		block.init(dspState);
		// Per channel, where the new samples start in the arrays from synthesis_pcmout.
		pcmIndex = new int[info.channels];
	}

	public int getNumChannels() {
		return info.channels;
	}

	/* Samples per second. */
	public int getFrequency() {
		return info.rate;
	}

	/* Samples per second, the same as getFrequency. */
	public int getRate() {
		return info.rate;
	}

	@Override
	public int read() throws IOException {
		byte[] b = new byte[1];
		// Masked so a byte comes back as 0..255, leaving -1 for the end.
		return read(b, 0, 1) == -1 ? -1 : b[0] & 0xff;
	}

	/* Returns -1 at the end of the stream. */
	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		// A packet may decode to no samples, so decoding goes on until there are bytes or the data
		// ends.
		while (pcmPosition == pcmLength) {
			if (!decodePacket()) {
				return -1;
			}
		}
		// May return fewer than len bytes: at most what is left of one packet.
		int n = Math.min(len, pcmLength - pcmPosition);
		System.arraycopy(pcmBytes, pcmPosition, b, off, n);
		pcmPosition += n;
		return n;
	}

	@Override
	public void close() throws IOException {
		in.close();
	}

	/* Decodes the next audio packet into pcmBytes; false at the end of the data. */
	private boolean decodePacket() throws IOException {
		if (!nextPacket()) {
			return false;
		}
		// A packet that fails synthesis is not fed to the decoder.
		if (block.synthesis(packet) == 0) {
			dspState.synthesis_blockin(block);
		}
		pcmPosition = 0;
		pcmLength = 0;
		int samples;
		while ((samples = dspState.synthesis_pcmout(pcm, pcmIndex)) > 0) {
			// synthesis_read must consume every decoded sample, trimmed ones too, or they are
			// returned again.
			int decoded = samples;
			// The last packet's granule position is the stream's length in samples: the padding
			// of the last block beyond it is dropped.
			if (packet.e_o_s != 0 && packet.granulepos >= 0) {
				// Example: granule 1000, 900 already decoded and 256 decoded now keeps 100; never
				// below 0.
				samples = (int) Math.max(0, Math.min(samples, packet.granulepos - samplesDecoded));
			}
			samplesDecoded += samples;
			// Two bytes per sample per channel: 256 stereo samples take 1024 bytes.
			int needed = pcmLength + samples * info.channels * 2;
			if (pcmBytes.length < needed) {
				// The buffer only grows and is reused for each packet.
				pcmBytes = Arrays.copyOf(pcmBytes, needed);
			}
			for (int i = 0; i < samples; i++) {
				for (int channel = 0; channel < info.channels; channel++) {
					int value = (int) (pcm[0][channel][pcmIndex[channel] + i] * 32767);
					// Values outside -1..1 would wrap round in 16 bits: 1.02 gives 33422, clamped
					// to 32767.
					value = Math.max(-32768, Math.min(32767, value));
					// Low byte first on little-endian machines.
					pcmBytes[pcmLength++] = (byte) (bigEndian ? value >> 8 : value);
					pcmBytes[pcmLength++] = (byte) (bigEndian ? value : value >> 8);
				}
			}
			dspState.synthesis_read(decoded);
		}
		return true;
	}

	/* Reads the next packet of the stream into packet, reading pages as needed; false at the end
	 * of the data. */
	private boolean nextPacket() throws IOException {
		while (true) {
			// -1 from packetout or pageout marks a gap in the data, which is skipped.
			if (streamStarted && streamState.packetout(packet) == 1) {
				return true;
			}
			int result = syncState.pageout(page);
			if (result == 1) {
				if (!streamStarted) {
					// The first page's serial number fixes the logical stream; pagein refuses
					// pages of other streams.
					streamState.init(page.serialno());
					streamStarted = true;
				}
				streamState.pagein(page);
			} else if (result == 0) {
				// No full page yet, so more input is read.
				int index = syncState.buffer(CHUNK_SIZE);
				int bytes = in.read(syncState.data, index, CHUNK_SIZE);
				// A read of 0 bytes is also taken as the end, and a packet cut off there is lost.
				if (bytes <= 0) {
					return false;
				}
				syncState.wrote(bytes);
			}
		}
	}
}
