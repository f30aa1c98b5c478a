/*
 * A singleton that opens OpenAL, allocates up to 20 sources as SoundChannels in a PriorityPool,
 * and caches decoded sound files in OpenAL buffers keyed by their path under the sound directory.
 * getInstance() creates and initializes it lazily. Sound and SoundBank get buffers through
 * getSound() and channels through getFreeChannel(), and update() ticks the pool so that channels
 * notice finished playback. If OpenAL fails to start, files are still decoded and cached with a
 * buffer id of -1, and channel requests return null. destroy() deletes all sources and buffers and
 * clears the singleton.
 */
package com.galverio.devastro;

import java.io.File;
import java.nio.IntBuffer;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.openal.AL;
import org.lwjgl.openal.AL10;

/* 
 * SoundManager is a singleton that initializes OpenAL, loads sounds and hands out
 * sound channels. Files are loaded (if needed) when calling getSound(), from the
 * sound directory.
 */

public class SoundManager implements Preloader {

	private final static String EXTENSION_OGG = ".ogg";
	private final static String EXTENSION_WAV = ".wav";
	
	private static SoundManager instance = null;
	
	public static String soundDirectory = "res/sound/";
	public static String musicDirectory = "res/music/";
	
	/**
	 * The desired number of sources; fewer may actually be created.
	 */
	private static int MAX_CHANNELS = 20;
	/**
	 * The fixed size of the buffer cache and of the shared scratch buffer.
	 */
	private static int MAX_BUFFERS = 256;
	
	/**
	 * buffers and bufferFilenames are parallel arrays, and the slots below bufferCursor are in
	 * use. A slot taken by getEmptyBuffer() has a null name, so name lookups skip it.
	 */
	private int[] buffers = new int[MAX_BUFFERS];
	private String[] bufferFilenames = new String[MAX_BUFFERS];
	private int bufferCursor = 0;
	
	private PriorityPool soundChannelPool;
	/**
	 * Shared by this class and SoundChannel. Each user resets the position and limit before use,
	 * so the contents are meaningful only right after the call that filled it.
	 */
	public IntBuffer scratchBuffer = BufferUtils.createIntBuffer(MAX_BUFFERS);
	
	private boolean soundSupported;
	
	// Number of actual channels allocated
	private int numChannelsAllocated;
	
	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
			instance.initialize(MAX_CHANNELS);
		}
		return instance;
	}
	
	public SoundChannel getFreeChannel(SoundPriority priority, Object owner) {
		if (!soundSupported) {
			return null;
		} else {
			// The priority's ordinal becomes the pool priority, from 0 for LOWEST to 4 for
			// HIGHEST.
			return (SoundChannel)soundChannelPool.allocate(priority.ordinal(), owner);
		}
	}
	
	public int getNumPlayingSounds() {
		// Wasteful!
		if (!soundSupported) {
			return 0;
		} else {
			int count = 0;
			// Walks the whole pool on every call and counts the active channels.
			for (Object obj : soundChannelPool) {
				SoundChannel channel = (SoundChannel)obj;
				if (channel.isActive()) {
					count += 1;
				}
			}
			return count;
		}
	}
	
	public int getNumChannelsAllocated() {
		return numChannelsAllocated;
	}
	
	public void initialize(int desiredChannels) {
		try {
			AL.create();
			// allocateSources() stops at the first source OpenAL refuses, so the pool can be
			// smaller than requested.
			ArrayList<Integer> allocatedSourceIds = allocateSources(desiredChannels);
			ArrayList<PriorityPooled> channels = new ArrayList<PriorityPooled>(desiredChannels);
			for (int sourceId : allocatedSourceIds) {
				channels.add(new SoundChannel(sourceId));
			}
			numChannelsAllocated = channels.size();
			soundChannelPool = new PriorityPool(channels);
			// Places the listener at z = 5, above the plane z = 0 where channels put their
			// sources.
			AL10.alListener3f(AL10.AL_POSITION, 0.0f, 0.0f, 5.0f);
			soundSupported = true;
		} catch (LWJGLException e) {
			Logger.getRootLogger().warn("Error initializing sound system. Sound disabled.");
			soundSupported = false;
		}
	
	}
	
	private ArrayList<Integer> allocateSources(int maxSources) {
		ArrayList<Integer> sources = new ArrayList<Integer>();
		// alGenSources creates as many ids as the buffer has room for, so a limit of 1 creates one
		// source per call, and the id is read back from index 0.
		scratchBuffer.limit(1);
		scratchBuffer.rewind();
		for (int i = 0; i < maxSources; i++) {
			try {
				AL10.alGenSources(scratchBuffer);
			} catch (RuntimeException e) {
				break;
			}
			sources.add(scratchBuffer.get(0));
		}
		Logger.getRootLogger().debug("Allocated " + sources.size() + " sound channels (max=" + maxSources + ")");
		return sources;
	}
	
	public boolean isSoundSupported() {
		return this.soundSupported;
	}
	
	public void update() {
		if (soundSupported) {
			soundChannelPool.tick();
		}
	}
	
	public Sound getSound(String filename, SoundPriority priority) {
		// Create and return a Sound object corresponding to filename
		int bufferIndex = getSoundBufferIndex(filename);
		// An index of -1 means the file could not be loaded, and the caller then gets null.
		return (bufferIndex == -1) ? null : new Sound(buffers[bufferIndex], priority);
	}
	
	/**
	 * Checks only sounds that are already loaded, not the files on disk.
	 */
	public boolean soundExists(String filename) {
		String actualFilename = soundDirectory + filename;
		for (int i = 0; i < bufferCursor; i++) {
			if (bufferFilenames[i] != null && bufferFilenames[i].equals(actualFilename)) {
				return true;
			}
		}
		return false;
	}
	
	private int getSoundBufferIndex(String filename) {
		// Given an filename without directory, e.g., "sound.wav", return the sound buffer index. 
		// If the sound is not loaded, load it now.
		
		String actualFilename = soundDirectory + filename;
		
		for (int i = 0; i < bufferCursor; i++) {
			if (bufferFilenames[i] != null && bufferFilenames[i].equals(actualFilename)) {
				return i;
			}
		}

		return loadSound(actualFilename);
	}
	
	private int loadSound(String actualFilename) {
		// Load a sound into the OpenAL buffer corresponding to filename. actualFilename should 
		// already include the sound directory.
		
		String resolvedFilename = new String(actualFilename);
		// A requested .wav that is missing on disk falls back to the .ogg of the same name, so
		// res/sound/boom.wav loads res/sound/boom.ogg.
		if (resolvedFilename.endsWith(EXTENSION_WAV) && !new File(resolvedFilename).isFile()) {
			// If there is no wav file, try to load the OGG instead
			resolvedFilename = StringUtil.replace(resolvedFilename, EXTENSION_WAV, EXTENSION_OGG);
		}
		
		SoundWave wave = null;
		if (resolvedFilename.endsWith(EXTENSION_WAV)) {
			wave = SoundWaveLoaderWav.load(resolvedFilename);
		} else if (resolvedFilename.endsWith(EXTENSION_OGG)) {
			wave = SoundWaveLoaderOgg.load(resolvedFilename);
		} else {
			Logger.getRootLogger().error("Unknown audio file extension - " + resolvedFilename);
			return -1;
		}
		
		if (wave != null) {
			// The cache key is the requested name rather than the resolved one, so later lookups
			// by the .wav name find the .ogg data.
			bufferFilenames[bufferCursor] = actualFilename;
			if (soundSupported) {
				// TODO fix buffer run off - fail gracefully
				buffers[bufferCursor] = genBuffer();
				AL10.alBufferData(buffers[bufferCursor], wave.format, wave.data, wave.sampleRate);
			} else {
				// Sound is not supported. Mark the sound buffer as invalid.
				buffers[bufferCursor] = -1;
			}
			wave.dispose();
			// Returns the slot index, then advances the cursor.
			return bufferCursor++;
		}

		return -1;
	}
	
	public int getEmptyBuffer() {
		int buffer = genBuffer();
		// Claims a cache slot that has no filename.
		buffers[bufferCursor++] = buffer;
		return buffer;
	}
	
	@Override
	public PreloadContext preloadInitialize() {
		ResourceFilter resourceFilter = new ResourceFilter() {
			public boolean accept(String filename) {
				return (filename.endsWith(EXTENSION_WAV) || filename.endsWith(EXTENSION_OGG));
			}
		};
		return new PreloadContext(Resources.dirList(soundDirectory, resourceFilter), "Sound");
	}
	
	@Override
	public void preload(PreloadContext preloadContext, int itemsStart, int itemsPerCycle) {
		// Loads items itemsStart through itemsStart + itemsPerCycle - 1, so the caller can spread
		// loading over several cycles.
		for (int i = itemsStart; i < itemsStart + itemsPerCycle; i++) {
			// We are preloading the path which may include .ogg - convert back to .wav
			String fileName = StringUtil.replace(preloadContext.items[i], EXTENSION_OGG, EXTENSION_WAV);
			getSoundBufferIndex(fileName);
		}
	}
	
	public void stopAll(boolean preserveMusic) {
		if (!soundSupported) {
			return;
		}
		SoundChannel musicChannel = MusicPlayer.getInstance().getSoundChannel();
		for (Object obj : soundChannelPool) {
			if (obj instanceof SoundChannel) {
				SoundChannel channel = (SoundChannel)obj;
				// With preserveMusic set, the channel MusicPlayer holds keeps playing; otherwise
				// every channel is stopped.
				if (!preserveMusic || channel != musicChannel) {
					channel.stop();
				}
			} else {
				Logger.getRootLogger().debug("SoundChannelPool contains an Object that is not an instance of SoundChannel - " + obj.getClass());
			}
		}	
	}	
	
	private int genBuffer() {
		scratchBuffer.rewind().limit(1);
		AL10.alGenBuffers(scratchBuffer);
		return scratchBuffer.get(0);
	}
	
	private void destroyInstance() {
		if (!soundSupported) {
			return;
		}
		
		// Delete sources
		soundChannelPool.reset();
		// Gathers every source id into the scratch buffer so that all of them are deleted in one
		// call.
		scratchBuffer.rewind().limit(soundChannelPool.capacity());
		for (Object c : soundChannelPool) {
			scratchBuffer.put(((SoundChannel)c).getChannel());
		}
		scratchBuffer.flip();
		
		AL10.alDeleteSources(scratchBuffer);
		
		// Delete buffers
		if (bufferCursor > 0) {
			// Only the slots below bufferCursor hold buffer ids.
			scratchBuffer.rewind().limit(bufferCursor);
			scratchBuffer.put(buffers, 0, bufferCursor).flip();
			AL10.alDeleteBuffers(scratchBuffer);
		}
		
		// OpenAL is closed only after all of its sources and buffers have been deleted.
		AL.destroy();
	}

	public static void destroy() {
		if (instance != null) {
			instance.destroyInstance();
			// Clearing the instance makes the next getInstance() reopen OpenAL.
			instance = null;
		}
	}

}
