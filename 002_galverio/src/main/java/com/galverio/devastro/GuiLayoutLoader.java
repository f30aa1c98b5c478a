/*
 * Parses one XML resource into a map of named GuiLayout objects the first time the shared instance
 * is requested, then hands layouts out by name. getInstance creates the loader lazily, and its
 * constructor runs loadLayouts. That method registers the four tag classes with the XMLtp parser
 * and walks the resulting layoutlist tree, copying each layout's items and properties into a new
 * GuiLayout stored under the layout's name attribute. Load errors are logged, not thrown, so later
 * lookups simply miss.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Odpowiedzialna za wczytywanie układów okien/etykiet z pliku xml
 */

public class GuiLayoutLoader {
    /**
     * Singleton pattern.
     */
    private static GuiLayoutLoader instance = null;

    /**
     * Zbiór układów
     */
    private HashMap<String, GuiLayout> layouts;

    /**
     * Tworzy nowy loader.
     */
    public GuiLayoutLoader() {
        layouts = new HashMap<String, GuiLayout>();
        // The boolean from loadLayouts is ignored, so a loader whose file failed to load still
        // exists and answers every lookup with null.
        loadLayouts("res/layouts/layouts.xml");
    }

    /**
     * Pobiera instancję GuiLayoutLoader.
     * @return instancja
     */
    public static GuiLayoutLoader getInstance() {
        // Only the first call parses the layout file; every later call returns the same loader and
        // map.
        if (instance == null) {
            instance = new GuiLayoutLoader();
        }

        return instance;
    }

    /**
     * Pobiera layout o podanej nazwie.
     * @param layoutName nazwa.
     * @return layout
     */
    public GuiLayout getGuiLayout(String layoutName) {
        // Missing names are logged and return null, so callers must check the result.
        if (layouts.containsKey(layoutName)) {
            return layouts.get(layoutName);
        }

        Logger.getRootLogger().error("Cannot find layout - " + layoutName);
        return null;
    }

    /**
     * Ładuje układ z pliku.
     * @param filename nazwa pliku.
     * @return czy operacja zakonczona sukcesem
     */
    private boolean loadLayouts(String filename) {
        try {
            XMLtp_2 xmlParser = new XMLtp_2();
            // Each tag name is tied to the loader element class that collects that tag's
            // attributes and children.
            xmlParser.addElement("layoutlist", GuiLayoutLoaderElementList.class);
            xmlParser.addElement("layout", GuiLayoutLoaderElementLayout.class);
            xmlParser.addElement("item", GuiLayoutLoaderElementItem.class);
            xmlParser.addElement("property", GuiLayoutLoaderElementProperty.class);
            // InputStreamReader without a charset decodes the file with the platform default
            // encoding.
            Element e = xmlParser.process(new InputStreamReader(Resources.open(filename)));
            // The assert runs only with assertions enabled; otherwise a different root element
            // reaches the cast below as an uncaught ClassCastException.
            assert e instanceof GuiLayoutLoaderElementList;

            GuiLayoutLoaderElementList layoutListElement = (GuiLayoutLoaderElementList)e;

            for (GuiLayoutLoaderElementLayout layoutElement: layoutListElement.layouts) {
                GuiLayout guiLayout = new GuiLayout();

                for (GuiLayoutLoaderElementItem itemElement: layoutElement.items) {
                    // Items and properties go into HashMaps, so a repeated name inside one layout
                    // keeps only the last one.
                    guiLayout.addItem(itemElement.name, itemElement.position, itemElement.spriteName, itemElement.layer, itemElement.width, itemElement.height);
                }

                for (GuiLayoutLoaderElementProperty propertyElement: layoutElement.properties) {
                    guiLayout.addProperty(propertyElement.propertyName, propertyElement.propertyValue);
                }

                // A repeated layout name replaces the earlier layout under that key.
                layouts.put(layoutElement.name, guiLayout);
            }

            return true;

        } catch (IOException err) {
            Logger.getRootLogger().error("Cannot load layout from " + filename);
        } catch (XMLException err) {
            Logger.getRootLogger().error("Cannot parse layout definition in " + filename, err);
        } catch (IllegalArgumentException err) {
            Logger.getRootLogger().error("Error initializing layout definition parser.", err);
        }

        return false;
    }
}
