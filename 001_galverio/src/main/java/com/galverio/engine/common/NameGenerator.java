/*
 * Builds random names from a text grammar read through Resources. A line starting with @ opens a
 * named group, and other non-blank lines become options of the current group, which starts as
 * "default". get picks a random option of the root group. generate then replaces {group} tokens
 * with random options of that group, and afterwards each {a|b} token with one of its sides.
 */
package com.galverio.engine.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Name generator for the game world
 */
public class NameGenerator implements Factory<String> {
	private String root;
	private HashMap<String, ArrayList<String>> syntax = new HashMap<String, ArrayList<String>>();
	private Pattern pattern_word = Pattern.compile("\\{([\\w_\\s]*)\\}");
	private Pattern pattern_choice = Pattern.compile("\\{([\\w_\\s]*)\\|([\\w_\\s]*)\\}");
	
	public NameGenerator(String filename, String root) {
		this.root = root;
		loadSyntax(filename);		
	}
	
	private boolean loadSyntax(String filename) {
		try {
			InputStreamReader inputStreamReader = new InputStreamReader(Resources.instance.open(filename));
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String line;
			String currentGroup = "default";
			
			// Cleared before reading, so loading again replaces the groups rather than merging
			// them.
			syntax.clear();
			while ((line = bufferedReader.readLine()) != null) {
				line = line.trim();
				if (line.length() > 0) {
					if (line.charAt(0) == '@') {
						// Group names are lowercased, so the root and the tokens in templates must
						// be lowercase to be found.
						currentGroup = line.substring(1).toLowerCase();
					} else {
						if (!syntax.containsKey(currentGroup)) 
							syntax.put(currentGroup, new ArrayList<String>());
						syntax.get(currentGroup).add(line);
					}					
				}
			}
			return true;
		} catch (IOException e) {
			Log.error("Cannot read name definitions from " + filename, e);
			syntax.clear();
			return false;
		}
	}
	
	private String generate(String name) {
		String newName = new String(name);
		Matcher m;
		// expand single definitions
		String found;
		String replacement;
				
		// Repeats because a replacement may itself contain tokens. Each pass replaces every
		// identical token with the same pick.
		while (true) {
			m = pattern_word.matcher(newName);
			if (!m.find()) break;
			found = "{" + m.group(1) + "}";
			replacement = Random.element(syntax.get(m.group(1)));
			newName = newName.replace(found, replacement);		
		}
		
		// resolve choices
		while (true) {
			m = pattern_choice.matcher(newName);
			if (!m.find()) break;
			// The pick comes from the two captured alternatives, and every identical choice token
			// receives that same pick.
			found = "{" + m.group(1) + "|" + m.group(2) + "}";
			replacement = m.group(1 + Random.nextInt(2));
			newName = newName.replace(found, replacement);
		}
		return newName;
	}
	
	@Override
	public String get() {
		// After a failed load the map is empty, so get throws instead of returning a name.
		if (syntax.keySet().size() == 0)
			throw new RuntimeException("Name generator syntax map is empty.");
		return generate(Random.element(syntax.get(root)));
	}
	
	/**
	 * Manual run that prints 15 names from a desktop resource file.
	 */
	public static void main(String[] args) {
		System.out.println("NameGenerator.");
		Resources.instance = new ResourcesDesktop();
		NameGenerator g = new NameGenerator("res/names/names-en.txt", "recruit_name");
		for (int i = 0; i < 15; ++i)
			System.out.println(g.get());
	}
}
