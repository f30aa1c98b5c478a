/*
 * Reads the editor hint XML file into a list of EditorPartHint objects. XMLtp_2 is told which
 * element class handles each tag, builds the tree through their addChild and addAttrib callbacks,
 * and the root list is then walked hint by hint. A hint without variants yields one
 * EditorPartHint. A hint with variants yields one per variant, with sprite and frame taken from
 * VariantLoader. Read, parse and parser-setup failures are logged and turned into a null return.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class EditorPartHintLoader {

	public static ArrayList<EditorPartHint> loadEditorPartHints(LinkCheck linkCheck, String filename) {
		try {
			XMLtp_2 parser = new XMLtp_2();
			parser.addElement("hints", EditorPartHintLoaderElementList.class);
			parser.addElement("hint", EditorPartHintLoaderElementHint.class);
			parser.addElement("variant", EditorPartHintLoaderElementVariant.class);
			parser.addElement("property", EditorPartHintLoaderElementProperty.class);
			
			Element root = parser.process(new InputStreamReader(Resources.open(filename)));
			// The assert runs only with assertions enabled; otherwise another root type fails at
			// the cast below with ClassCastException, which is not caught here.
			assert root instanceof EditorPartHintLoaderElementList;	
			EditorPartHintLoaderElementList hintListElement = ((EditorPartHintLoaderElementList)root);
			
			ArrayList<EditorPartHint> hints = new ArrayList<EditorPartHint>();

			for(EditorPartHintLoaderElementHint hintElement : hintListElement.hints) {
				if(hintElement.variants.isEmpty()) {
					EditorPartHint hint = new EditorPartHint(
							hintElement.className,
							hintElement.spriteName,
							hintElement.spriteFrame,
							null);
					
					for(EditorPartHintLoaderElementProperty property : hintElement.properties) {
						// Each hint gets its own new PropertyValue and validator, so hints built
						// from one XML element do not share property objects.
						PropertyValue propertyValue = new PropertyValue(property.propertyValue, property.editable);						
						PropertyValidator propertyValidator = PropertyValidators.create(linkCheck, property.propertyValidatorType);
						propertyValue.setValidator(propertyValidator);

						hint.addProperty(property.propertyName, propertyValue);
					}
					
					hints.add(hint);
					
				}else {
					// multiple variants
					for(EditorPartHintLoaderElementVariant variantElement : hintElement.variants) {
						Logger.getRootLogger().debug("Loading variant: " + variantElement.variantName);
						Variant variant = VariantLoader.getInstance().getVariant(variantElement.variantName);
						EditorPartHint hint = new EditorPartHint(
								hintElement.className,
								variant.spriteName,
								variant.spriteFrame,
								variantElement.variantName);
						
						for(EditorPartHintLoaderElementProperty property : hintElement.properties) {
							PropertyValue propertyValue = new PropertyValue(property.propertyValue, property.editable);						
							PropertyValidator propertyValidator = PropertyValidators.create(linkCheck, property.propertyValidatorType);
							propertyValue.setValidator(propertyValidator);

							hint.addProperty(property.propertyName, propertyValue);
						}
						
						// add variant property
						hint.addProperty("variant", new PropertyValue(variantElement.variantName, false));
						
						hints.add(hint);
					}
				}
				
				
			}
			
			return hints;
		} catch (IOException e) {
			Logger.getRootLogger().error("Cannot load editor hints from " + filename);
			return null;
		} catch (XMLException e) {
			Logger.getRootLogger().error("Cannot parse editor hint definition in " + filename, e);
			return null;
		} catch (IllegalArgumentException e) {
			Logger.getRootLogger().error("Error initializing editor hint definition parser.", e);
			return null;
		}

	}

	

}
