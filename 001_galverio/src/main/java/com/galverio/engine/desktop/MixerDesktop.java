/*
 * Drives OpenAL sound output through a fixed pool of sources wrapped as SoundChannels. initialize
 * opens the default device, makes a new context current, allocates up to the requested number of
 * sources and places them in a PriorityPool. allocateChannel hands out channels from that pool by
 * priority and tags each with a sound group. The group operations act on active channels whose
 * group matches, and update ticks the pool each frame. destroy releases the context and device
 * only after a successful initialize.
 */
package com.galverio.engine.desktop;

import com.galverio.engine.common.Dependency;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Mixer;
import com.galverio.engine.common.MoreIterables;
import com.galverio.engine.common.PriorityPool;
import com.galverio.engine.common.SoundGroup;
import com.galverio.engine.common.SystemInfo;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

import org.lwjgl.openal.AL;
import org.lwjgl.openal.AL10;
import org.lwjgl.openal.ALC;
import org.lwjgl.openal.ALC10;
import org.lwjgl.openal.ALCCapabilities;

public class MixerDesktop extends Mixer {
    private PriorityPool<SoundChannel> channels;
    private int numSoundChannelsAllocated;
    /**
     * The count asked for at initialize; numSoundChannelsAllocated may be lower when source
     * generation stops early.
     */
    private int numSoundChannelsRequested;
    private boolean initialized;
    private long device;
    private long context;

    @Override
    public void initialize(int numSoundChannels) {
        numSoundChannelsRequested = numSoundChannels;
        try {
            device = ALC10.alcOpenDevice((ByteBuffer)null);
            if (device == 0) {
                Log.error("Could not open the default audio device.");
                return;
            }
            ALCCapabilities deviceCaps = ALC.createCapabilities(device);

            context = ALC10.alcCreateContext(device, (IntBuffer)null);
            // The context must be current before AL.createCapabilities, and the device is closed
            // here so that a failed start leaves nothing open.
            if (context == 0 || !ALC10.alcMakeContextCurrent(context)) {
                Log.error("Could not create an audio context.");
                ALC10.alcCloseDevice(device);
                device = 0;
                return;
            }

            AL.createCapabilities(deviceCaps);
            // Set before sources are allocated, so destroy still releases the context and device
            // if a later step throws.
            initialized = true;

            ArrayList<Integer> alSources = allocateSources(numSoundChannelsRequested);
            ArrayList<SoundChannel> channelList = new ArrayList<>(numSoundChannelsRequested);
            for (int source : alSources) {
                channelList.add(new SoundChannel(source));
            }
            numSoundChannelsAllocated = channelList.size();
            channels = new PriorityPool<>(channelList);

            // Places the listener at z = 5, with the other two axes at 0.
            AL10.alListener3f(AL10.AL_POSITION, 0.0f, 0.0f, 5.0f);

            SystemInfo info = Dependency.get(SystemInfo.class);
            // A separate try, so a failure to read device strings is only logged and does not undo
            // a successful initialization.
            try {
                if (info != null) {
                    info.add("alVendor", AL10.alGetString(AL10.AL_VENDOR).trim());
                    info.add("alDevice", ALC10.alcGetString(device, ALC10.ALC_DEVICE_SPECIFIER).trim());
                    info.add("alVersion", AL10.alGetString(AL10.AL_VERSION).trim());
                    info.add("alNumChannelsRequested",
                            String.valueOf(numSoundChannelsRequested));
                    info.add("alNumChannelsAllocated",
                            String.valueOf(numSoundChannelsAllocated));
                }
            } catch (Exception ee) {
                Log.error("Error retrieving OpenAL information", ee);
            }
        } catch (RuntimeException e) {
            Log.error("Error initializing sound system.", e);
        }
    }

    public SoundChannel allocateChannel(int priority, Object owner, Object[] group)
    {
        // The pool may return null; the group is only set on a channel actually obtained, and
        // callers receive the null.
        SoundChannel channel = channels.allocate(priority, owner);
        if (channel != null) {
            channel.group(group);
        }
        return channel;
    }

    @Override
    public void resume(Object[] group) {
        // Acts only on active channels whose group passes SoundGroup.matchExact; the ...All
        // methods below use SoundGroup.match instead.
        for (SoundChannel channel : matchingExact(channels, group)) {
            channel.resume();
        }
    }

    @Override
    public void pause(Object[] group) {
        for (SoundChannel channel : matchingExact(channels, group)) {
            channel.pause();
        }
    }

    @Override
    public void stop(Object[] group) {
        for (SoundChannel channel : matchingExact(channels, group)) {
            channel.stop();
        }
    }

    @Override
    public void resumeAll(Object[] group) {
        for (SoundChannel channel : matching(channels, group)) {
            channel.resume();
        }
    }

    @Override
    public void pauseAll(Object[] group) {
        for (SoundChannel channel : matching(channels, group)) {
            channel.pause();
        }
    }

    @Override
    public void stopAll(Object[] group) {
        for (SoundChannel channel : matching(channels, group)) {
            channel.stop();
        }
    }

    private ArrayList<Integer> allocateSources(int max) {
        ArrayList<Integer> sources = new ArrayList<>();
        for (int i = 0; i < max; i++) {
            int source = AL10.alGenSources();
            // The loop stops at the first generation for which Al.failed() returns true, so the
            // list can hold fewer than max sources, for example 20 of 32.
            if (Al.failed()) {
                break;
            }
            sources.add(source);
        }
        Log.debug(sources.size() + " sound channels allocated (" + max + " requested)");
        return sources;
    }

    @Override
    public void update() {
        channels.tick();
    }

    @Override
    public void destroy() {
        if (!initialized) {
            return;
        }
        // The context stops being current before it is destroyed, and only then is the device
        // closed.
        ALC10.alcMakeContextCurrent(0);
        ALC10.alcDestroyContext(context);
        ALC10.alcCloseDevice(device);
        context = 0;
        device = 0;
        initialized = false;
    }

    private Iterable<SoundChannel> matchingExact(Iterable<SoundChannel> channels, Object[] group) {
        return MoreIterables.filter(channels,
                (it) -> it.active() && SoundGroup.matchExact(it.group(),group));
    }

    private Iterable<SoundChannel> matching(Iterable<SoundChannel> channels, Object[] group) {
        return MoreIterables.filter(channels,
                (it) -> it.active() && SoundGroup.match(it.group(),group));
    }
}
