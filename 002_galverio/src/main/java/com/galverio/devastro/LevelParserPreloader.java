package com.galverio.devastro;

import org.apache.log4j.Logger;

public class LevelParserPreloader implements Preloader {
    /**
     * This is a lazily created singleton and is not synchronized.
     */
    private static LevelParserPreloader instance = null;
    
    public static LevelParserPreloader getInstance() {
        if(instance == null) {
            instance = new LevelParserPreloader();
        }
        return instance;
    }
    
    /**
     * This parses the items in the range [offset, offset+length) only to fill the LevelParser
     * cache. The results themselves are discarded.
     */
    @Override
    public void preload(PreloadContext loaderContext, int offset, int length) {
        // iterate over all resources to be loaded in this interval
        for(int i = offset; i < offset + length; i++) {
            // get level filename for this item
            String itemName = "res/levels/" +
                loaderContext.items[i];
            Logger.getRootLogger().debug("Parsing level " + itemName);
            
            // parse level, this will cache its contents so that the
            // level can be accessed quickly later
            LevelParser.parse(itemName);
        }
    }

    @Override
    public PreloadContext preloadInitialize() {
        return new PreloadContext(LevelFiles.getLevelFileList(), "Levels");
    }
}
