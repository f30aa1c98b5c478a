package com.galverio.devastro;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Implements simple creation of random names by means for a syntax description file.
 */
public class NameGenerator {
	/**
	 * Group name used by generateName as the starting rule.
	 */
	private String root;
	
	/** Maps groups to list of terminal or non-terminal syntax elements. */
	private HashMap<String, ArrayList<String>> syntax;
	
	/** Matches non-terminal elements. */
	private Pattern pattern_word;
	
	/** Matches choice elements. */
	private Pattern pattern_choice;

	
	/**
	 * Creates a name generator with an external syntax rules file.
	 * @param filename filename of syntax rules file
	 * @param root root item
	 */
	public NameGenerator(String filename, String root) {
		syntax = new HashMap<String, ArrayList<String>>();
		// Matches a brace pair with no bar inside, such as {adjectives}; the bar makes choice
		// items fail this pattern.
		pattern_word = Pattern.compile("\\{([\\w_\\s]*)\\}");
		pattern_choice = Pattern.compile("\\{([\\w_\\s]*)\\|([\\w_\\s]*)\\}");
		this.root = root;
		loadSyntax(filename);
	}

	
	/**
	 * Loads syntax rules from external file.
	 * @param filename filename of syntax rules file
	 * @return true in case of success
	 */
	private boolean loadSyntax(String filename) {
		String finalFilename = "res/names/" + filename;
		try {
			// Paths are resolved under res/names/. If reading fails, the syntax map is emptied, so
			// any later lookup finds no group.
			InputStreamReader inputStreamReader = new InputStreamReader(Resources.open(finalFilename));
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String line;
			// Rule lines that come before any @ header go into the "default" group.
			String currentGroup = "default";
			
			syntax.clear();

			while ((line = bufferedReader.readLine()) != null) {
				line = line.trim();
				if (line.length() > 0) {
					// Lines starting with @ begin a new group; empty lines are ignored.
					if (line.charAt(0) == '@') {
						// Group names are lowercased, but references in rules are looked up as
						// written, so they must be lowercase to match.
						currentGroup = line.substring(1).toLowerCase();
					}
					else {
						if (!syntax.containsKey(currentGroup)) {
							syntax.put(currentGroup, new ArrayList<String>());
						}
						syntax.get(currentGroup).add(line);						
					}
				}
			}
		}
		catch (IOException e) {
			Logger.getRootLogger().error("Cannot read name definitions from " + finalFilename);
			syntax.clear();
			return false;
		}
		return true;
	}
	
	
	/**
	 * Takes a random name defined by group.
	 * @param group group identifier
	 * @return name randomly taken from the group
	 */
	private String randomFromGroup(String group) {
		// Throws if the group was never defined or is empty, for example after a failed load.
		int numItems = syntax.get(group).size();
		return syntax.get(group).get(Random.nextInt(numItems));
	}
	
	
	/**
	 * Generates a random name from a syntax item.
	 * @param name syntax item
	 * @return generated name
	 */
	private String generate(String name) {
		String newName = new String(name);

		// Match non-terminal word {Adjectives}.
		while (true) {
			Matcher matcher = pattern_word.matcher(newName);
			if (matcher.find()) {
				String found = "{" + matcher.group(1) + "}";
				String replacement = randomFromGroup(matcher.group(1));
				newName = StringUtil.replaceOnce(newName, found, replacement);
			}
			else {
				break;
			}
		}

		// Match choice item {Animal|Object}.
		while (true) {
			Matcher matcher = pattern_choice.matcher(newName);
			if (matcher.find()) {
				String found = "{" + matcher.group(1) + "|" + matcher.group(2) + "}";
				String replacement = matcher.group(1 + Random.nextInt(2));
				newName = StringUtil.replaceOnce(newName, found, replacement);
			}
			else {
				break;
			}
		}
		return newName;
	}

	
	/**
	 * Generates a new name.
	 * @return generated name
	 */
	public String generateName() {
		return generate(randomFromGroup(root));
	}

	
	/**
	 * Prints 15 sample names from names.txt using the recruit_name group.
	 */
	static public void main(String[] args) {
		System.out.println("NameGenerator.");
		NameGenerator generator = new NameGenerator("names.txt", "recruit_name");
		for (int i = 0; i < 15; ++i) {
			System.out.println(generator.generateName());
		}
	}
}
