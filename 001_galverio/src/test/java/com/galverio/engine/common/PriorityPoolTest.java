/*
 * Checks a two-channel pool: requests fill free channels, and once both are busy a request takes a
 * channel only if its priority beats that channel's. The test Channel is active exactly while it
 * has an owner, so allocate and deactivate drive that state.
 */
package com.galverio.engine.common;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class PriorityPoolTest {

    static class Channel implements PriorityPooled {
        Object owner;
        public boolean active() { return owner != null; }
        public void deactivate() { owner = null; }
        public void allocate(Object owner) { this.owner = owner; }
        public Object getOwner() { return owner; }
        public void tick() { }
    }

    @Test
    void fullPoolGivesTheLowestPriorityObjectToAHigherRequestOnly() {
        Channel a = new Channel(), b = new Channel();
        PriorityPool<Channel> pool = new PriorityPool<>(List.of(a, b));
        assertNotNull(pool.allocate(SoundPriority.HIGHEST, "music"));
        Channel sound = pool.allocate(SoundPriority.LOW, "sound");
        assertNotNull(sound);
        // Both channels are busy at HIGHEST and LOW, both above LOWEST, so nothing is given.
        assertNull(pool.allocate(SoundPriority.LOWEST, "quiet"));
        // NORMAL outranks only the LOW channel, which is handed over to its new owner.
        assertSame(sound, pool.allocate(SoundPriority.NORMAL, "shot"));
        assertEquals("shot", sound.getOwner());
    }

    @Test
    void iteratorVisitsEveryPooledObject() {
        Channel a = new Channel(), b = new Channel();
        PriorityPool<Channel> pool = new PriorityPool<>(List.of(a, b));
        java.util.ArrayList<Channel> seen = new java.util.ArrayList<>();
        for (Channel channel : pool) seen.add(channel);
        assertEquals(List.of(a, b), seen);
    }
}
