/*
 * Loads shader definitions from res/shaders/shaders.xml once, on the first getInstance call, and
 * serves them by name. Parsing builds Shader objects through the two element classes. Each shader
 * gets a sequential id starting at 1, and its texture name is set aside in pendingTextureLoads, so
 * TextureLoader is asked for it only when getShader first requests that shader. Read, parse and
 * parser-setup errors are logged; because parsing finishes before the loop, any of them leaves no
 * shaders loaded.
 */
package com.galverio.devastro;

import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.apache.log4j.Logger;

import java.util.Arrays;

public class ShaderLoader {
	private static ShaderLoader instance = null;
	private HashMap<String, Shader> shaders = new HashMap<String, Shader>();
	private HashMap<Shader, String> pendingTextureLoads = new HashMap<Shader, String>();
	private int nextShaderId = 1;
	
	private ShaderLoader() {
		loadShaders("res/shaders/shaders.xml");
	}
	
	public static ShaderLoader getInstance() {
		if (instance == null) {
			instance = new ShaderLoader();
		}
		return instance;
	}
	
	/**
	 * The names are sorted with CompareStringsAlphabetical, so the result does not depend on
	 * HashMap iteration order.
	 */
	public String[] getShaderNames() {
		String[] ret = new String[shaders.size()];
		int i = 0;
		
		for (String key : shaders.keySet()) {
			ret[i++] = key;
		}
		Arrays.sort(ret, new CompareStringsAlphabetical());
		return ret;
	}
	
	/**
	 * The first lookup of a shader resolves its texture: a null name or "false" means no texture,
	 * and anything else goes through TextureLoader. The pending entry is then removed, so later
	 * calls skip this step. An unknown name is logged and returns null.
	 */
	public Shader getShader(String name) {
		if (shaders.containsKey(name)) {
			Shader shader = shaders.get(name);
			
			// Lazy texture initialization
			if (pendingTextureLoads.containsKey(shader)) {
				String textureName = pendingTextureLoads.get(shader);
				if (textureName == null || textureName.equals("false")) {
					shader.texture = null;
				} else {
					shader.texture = TextureLoader.getInstance().getTexture(textureName);
				}
				pendingTextureLoads.remove(shader);
			}
			return shaders.get(name);
		} else {
			Logger.getRootLogger().error("Shader " + name + " not found.");
			return null;
		}
	}
	
	/**
	 * Returns false after logging any of the three caught errors, and the constructor ignores the
	 * result. If two shaders share a name, the later one replaces the earlier in lookup, but it
	 * still gets its own id.
	 */
	private boolean loadShaders(String filename) {
		try {
			XMLtp_2 parser = new XMLtp_2();
			parser.addElement("shaderlist", ShaderLoaderElementShaderList.class);
			parser.addElement("shader", ShaderLoaderElementShader.class);
			ShaderLoaderElementShaderList parsed = (ShaderLoaderElementShaderList) parser.process(new InputStreamReader(Resources.open(filename)));
			for (ShaderLoaderElementShader parsedShader : parsed.shaders) {
				parsedShader.shader.id = nextShaderId++;
				shaders.put(parsedShader.shader.name, parsedShader.shader);
				pendingTextureLoads.put(parsedShader.shader, parsedShader.textureName);
			}
		} catch (IOException e) {
			Logger.getRootLogger().error("Cannot load shader from " + filename);
			return false;
		} catch (XMLException e) {
			Logger.getRootLogger().error("Cannot parse shader definition in " + filename, e);
			return false;
		} catch (IllegalArgumentException e) {
			Logger.getRootLogger().error("Error initializing shader definition parser.", e);
			return false;
		}
		return true;
		
	}
}
