package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Resources;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * This singleton represents a storage of all the shaders.
 * All shaders are retrieved by their names.
 *
 */
public class ShaderLoader {

    /** Instance */
    private static ShaderLoader instance = null;

    /** Set of shaders */
    private HashMap<String, Shader> shaders = new HashMap<String, Shader>();

    /** Set of shaders whose textures need to be loaded */
    private HashMap<Shader, String> pendingTextureLoads = new HashMap<Shader, String>();

    /** Next shader ID */
    private int nextShaderId = 1;

    /**
     * Private constructor + loads XML file with shaders
     */
    private ShaderLoader() {
        // Shaders are parsed once, on first getInstance(); a load failure is only logged, leaving
        // the map empty.
        loadShaders("res/shaders/shaders.xml");
    }

    /**
     * Retrieves or creates a singleton instance of shader loader
     * @return shader loader
     */
    public static ShaderLoader getInstance() {
        // Lazy creation without synchronization, so this expects calls from a single thread.
        if (instance == null) {
            instance = new ShaderLoader();
        }
        return instance;
    }

    /**
     * Returns all shader names
     * @return all shader names
     */
    public String[] getShaderNames() {
        // Sorted so callers get a stable, alphabetical order independent of hash ordering.
        ArrayList<String> names = new ArrayList<String>(shaders.keySet());
        Collections.sort(names);
        String[] nameArray = new String[names.size()];
        int index = 0;
        for (String name : names) {
            nameArray[index++] = name;
        }
        return nameArray;
    }

    /**
     * Returns a shader named by the given name
     * @param name  shader name
     * @return full shader definition
     */
    public Shader getShader(String name) {
        // Returns null and logs for unknown names, so callers must handle a missing shader.
        if (shaders.containsKey(name)) {
            Shader shader = shaders.get(name);
            // load texture, if necessary
            if (pendingTextureLoads.containsKey(shader)) {
                String textureName = pendingTextureLoads.get(shader);
                // The literal texture value "false" means the shader has no texture.
                if (textureName == null || textureName.equals("false")) {
                    shader.texture = null;
                } else {
                    shader.texture = TextureLoader.getInstance().getTexture(textureName);
                }
                // Removed after the first load, so later lookups reuse the same texture without
                // asking TextureLoader again.
                pendingTextureLoads.remove(shader);
            }
            return shaders.get(name);
        }

        Log.error("Shader " + name + " not found.");
        return null;
    }

    /**
     * Loads all shaders from a given file
     * @param filename
     */
    private boolean loadShaders(String filename) {
        try {
            XMLtp_2 parser = new XMLtp_2();
            parser.addElement("shaderlist", ShaderLoaderElementShaderList.class);
            parser.addElement("shader", ShaderLoaderElementShader.class);
            Element root = parser.process(new InputStreamReader(Resources.instance.open(filename)));
            // Only checked when assertions are enabled; otherwise a wrong root fails at the cast.
            assert (root instanceof ShaderLoaderElementShaderList);
            ShaderLoaderElementShaderList shaderListElement = (ShaderLoaderElementShaderList) root;

            for (ShaderLoaderElementShader shaderElement : shaderListElement.shaders) {
                // initialize and put shader into the map
                shaderElement.shader.id = nextShaderId++;
                shaders.put(shaderElement.shader.name, shaderElement.shader);

                // texture load is postponed until the shader is first requested
                if (shaderElement.textureName != null) {
                    shaderElement.textureName = shaderElement.textureName.replaceAll("\\@LANGUAGE\\@", "en");
                }
                pendingTextureLoads.put(shaderElement.shader, shaderElement.textureName);
            }
        } catch (IOException e) {
            Log.error("Cannot load shader from " + filename);
            return false;
        } catch (XMLException e) {
            Log.error("Cannot parse shader definition in " + filename, e);
            return false;
        } catch (IllegalArgumentException e) {
            Log.error("Error initializing shader definition parser.", e);
            return false;
        }

        return true;
    }

}
