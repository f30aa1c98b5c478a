package com.galverio.devastro.tools;

import com.galverio.engine.common.NameGenerator;
import com.galverio.engine.common.Resources;
import com.galverio.engine.common.ResourcesDesktop;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Generates recruit names and writes a batch of them to a file.
 */
public class RecruitNameGenerator 
{
	private static int MAX_NAME_LENGTH = 15; // Max name length is 15 characters
	private static NameGenerator nameGenerator = null;
	
	/**
	 * Returns a random name of at most MAX_NAME_LENGTH characters.
	 */
    public static String generateName() 
    {
    	// The generator is built lazily on the first call and then reused by every later call.
    	if (nameGenerator == null)
    	{
    		String filename = "names-en.txt";
    		nameGenerator = new NameGenerator("res/names/" + filename, "recruit_name");
    	}
    	String name;
    	// Names longer than MAX_NAME_LENGTH are dropped and drawn again, so this loops until the
    	// generator yields a short enough name.
    	do
    	{
    		name = nameGenerator.get();
    	} while (name.length() > MAX_NAME_LENGTH);

        return name;
    }

    public static void generateNames()
    {
    	try 
    	{
    		// Writes 2000 names, each quoted and followed by a comma, into RecruitNames.txt in the
    		// working directory.
    		FileWriter writer = new FileWriter("RecruitNames.txt");
    		for(int i=0; i<2000; i++)
    		{
    			writer.write("\"" + generateName() + "\",\n");
    		}
    		// The writer is closed only when every write succeeds; after an IOException the trace
    		// is printed and "Finished" is still shown.
    		writer.close();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    	System.out.println("Finished");
    }
    
    public static void main(String[] argv)
    {
    	Resources.instance = new ResourcesDesktop();
    	RecruitNameGenerator.generateNames();
    }
}
