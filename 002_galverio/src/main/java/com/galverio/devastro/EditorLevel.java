/*
 * Editor-side model of a level: its global properties (size, names, terrain, starting equipment)
 * and the placed parts keyed by element id. Parts come in through importPart when a file is loaded
 * and through insertPart when the user adds them. Removal is two-step: removePart only marks a
 * part, and removeMarkedParts deletes the marked parts later.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

public class EditorLevel implements MapBox {

    private String name;
    private String longName;
    private float width, height;
    private boolean haveMineDetector;
    private int numGrenades;
    private TerrainType terrainType;

    /**
     * Highest id seen so far; it never decreases, so ids of removed parts are not handed out
     * again.
     */
    private int maxElementId = 0;
    private HashMap<Integer, EditorPart> parts = new HashMap<Integer, EditorPart>();
    private ArrayList<EditorPart> partsToRemove = new ArrayList<EditorPart>();

    public EditorLevel() {
    }

    public void importPart(int elementId, EditorPart part) {
        this.parts.put(elementId, part);
        // Keeps maxElementId ahead of loaded ids: importing ids 3 and 7 makes the next insertPart
        // use 8.
        this.maxElementId = Math.max(elementId, this.maxElementId);
    }

    public boolean haveMineDetector() {
        return haveMineDetector;
    }

    public int getNumGrenades() {
        return numGrenades;
    }

    public void setMineDetector(boolean haveMineDetector) {
        this.haveMineDetector = haveMineDetector;
    }

    public void setNumGrenades(int numGrenades) {
        this.numGrenades = numGrenades;
    }

    public void removePart(EditorPart part) {
        // Deferred so that a caller iterating getParts or getPartIds can mark parts without
        // changing the map during the iteration.
        this.partsToRemove.add(part);
    }

    public void removeMarkedParts() {
        for (EditorPart partToRemove : this.partsToRemove) {
            for (int id : this.parts.keySet()) {
                // A match is found by equals on the part, not by id; the break stops iterating the
                // key set right after the remove, which avoids a ConcurrentModificationException.
                // A part marked twice is removed once, and the second search finds nothing.
                if (this.parts.get(id).equals(partToRemove)) {
                    this.parts.remove(id);
                    break;
                }
            }
        }
        this.partsToRemove.clear();
    }

    public void insertPart(EditorPart part) {
        this.maxElementId += 1;
        // The new part is stored and told its id, so the map key and part.getId agree.
        this.parts.put(maxElementId, part);
        part.setId(maxElementId);
    }

    public Set<Integer> getPartIds() {
        // Both getters return live HashMap views, so removeMarkedParts or insertPart change what a
        // caller already holds.
        return this.parts.keySet();
    }

    public Collection<EditorPart> getParts() {
        return this.parts.values();
    }

    public boolean containsPart(int elementId) {
        return this.parts.containsKey(elementId);
    }

    public EditorPart getPart(int elementId) {
        return this.parts.get(elementId);
    }

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    public String getName() {
        return name;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public String getLongName() {
        return longName;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public TerrainType getTerrainType() {
        return terrainType;
    }

    public void setTerrainType(TerrainType terrainType) {
        this.terrainType = terrainType;
    }


}
