package com.galverio.devastro;

import java.util.ArrayList;

/**
 * This class implements a pop-up widget which shows game loading progress.
 */
public class LoadingBar {
    /**
     * Sprite frames are laid out in groups of NUM_CELLS. Groups 0 to 3 hold the filled flavours
     * and group 4 holds the empty cells.
     */
    private static int NUM_CELLS = 16;
    private static int TYPE;
    
    static {
        // initialize bar type to one of four cell appearance flavors
        TYPE = Random.nextInt(4);
    }
    
    private ArrayList<SpriteInstance> sprites;
    private ArrayList<SpriteInstance> sprites_empty;
    private Progress progress;
    
    public LoadingBar(Progress loadingProgress) {
        progress = loadingProgress;
        
        // center bar horizontally on the screen
        final int xSize = 16 * 10;
        int x = (Renderer.getScreenWidth() - xSize) / 2;
        int y = 480 / 2;

        load(new Point(x, y));
    }
    
    private void load(Point position) {
        // create sprite instances from template
        Sprite sprite = SpriteLoader.getInstance().getSprite("loadingbar");
        sprites = new ArrayList<SpriteInstance>();
        sprites_empty = new ArrayList<SpriteInstance>();
        
        for(int i = 0; i < NUM_CELLS; i++) {
            SpriteInstance spriteInstance = new SpriteInstance(sprite);
            // For example, with TYPE 2, cell 5 uses frame 5+32=37.
            spriteInstance.setCurrentFrame(i + TYPE * NUM_CELLS);
            // All cells share one position, so the sprite frames themselves must carry each cell's
            // offset.
            spriteInstance.setPosition(position);
            spriteInstance.setLayer(10);
            sprites.add(spriteInstance);

            spriteInstance = new SpriteInstance(sprite);
            spriteInstance.setCurrentFrame(i + 4 * NUM_CELLS);
            spriteInstance.setPosition(position);
            spriteInstance.setLayer(10);
            sprites_empty.add(spriteInstance);
        }
    }
    
    public void render() {
        // Progress is a percentage. For example, 50% gives round(8.0)=8 filled cells. Progress
        // must stay between 0 and 100, or the list indexes go out of range.
        int numCells = Math.round((float)NUM_CELLS * (progress.getProgress() / 100.0f));
        int numCellsEmpty = NUM_CELLS - numCells; 
        
        // draw progress indicator
        for(int i = 0; i < numCells; i++) {
            Renderer.drawSprite(sprites.get(i));
        }
        // draw remaining progress bar elements - these are empty cells
        for(int i = 0; i < numCellsEmpty; i++) {
            // Empty cells continue from index numCells, so each slot shows either its filled frame
            // or its empty frame, never both.
            Renderer.drawSprite(sprites_empty.get(numCells + i));
        }
    }
};
