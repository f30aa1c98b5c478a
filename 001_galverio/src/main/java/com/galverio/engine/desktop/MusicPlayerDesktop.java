/*
 * Plays one music track at a time through a SoundStream, remembering the current track name so
 * that repeated play calls with the same file do nothing.
 */
package com.galverio.engine.desktop;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.MusicPlayer;

public class MusicPlayerDesktop extends MusicPlayer {
    private String currentTrack;
    private SoundStream stream;
    private boolean enabled;

    public MusicPlayerDesktop() {
        this.stream = new SoundStream();
        this.enabled = true;
    }

    public SoundChannel getSoundChannel() {
        if (currentTrack != null) {
            return stream.getSoundChannel();
        }
        return null;
    }

    @Override
    public void pause() {
        if (currentTrack != null) {
            stream.pause();
        }
    }

    @Override
    public void resume() {
        if (currentTrack != null) {
            stream.resume();
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void enable() {
        enabled = true;
        if (currentTrack != null) {
            stream.play();
        }
    }

    @Override
    public void disable() {
        enabled = false;
        stop();
    }

    @Override
    public void update() {
        if (currentTrack != null) {
            stream.update();
        }
    }

    @Override
    public void stop() {
        if (currentTrack != null) {
            stream.stop();
            // Clearing the track means a later enable does not restart it.
            currentTrack = null;
        }
    }

    @Override
    public void play(String filename, boolean loop) {
        // A null filename acts as stop.
        if (filename == null) {
            stop();
            return;
        }
        // The same file is already current, so this returns before loop is applied, and a
        // different loop flag has no effect.
        if (currentTrack != null && currentTrack.equals(filename)) {
            return;
        }

        Log.debug("Music track: " + filename);

        stop();
        stream.setFilename(filename);
        stream.loop(loop);
        // Every track starts at gain 0.6.
        stream.gain(0.6f);

        // When disabled, the track is still recorded, so a later enable starts it.
        if (isEnabled()) {
            stream.play();
        }

        currentTrack = filename;
        Log.debug("Music playing");
    }
}
