/*
 * Connects recruit-rank loading to the preloading mechanism through one shared instance, which the
 * first getInstance call creates.
 */
package com.galverio.devastro;

public class RecruitRankPreloader implements Preloader
{
    private static RecruitRankPreloader instance = null;

    
    public static RecruitRankPreloader getInstance()
    {
        if (instance == null)
        {
            instance = new RecruitRankPreloader();
        }
        return instance;
    }

    @Override
    public void preload(PreloadContext preloadContext, int offset, int count)
    {
        // The context, offset and count are ignored, so every call runs the whole rank load.
        RecruitRankLoader.load();
    }

    @Override
    public PreloadContext preloadInitialize()
    {
        // The context has one entry in its item array and the label "Recruit ranks".
        return new PreloadContext(new String[] { "DUMMY" }, "Recruit ranks");
    }
}
