/*
 * Checks each property's current string against its own validator across every part of the level,
 * collecting one line per failure made of the actor class name, the optional variant name, the
 * part id and the property name. All failures are shown together as one long notification split
 * into lines; if none fail, a success notice is shown instead.
 */
package com.galverio.devastro;

/**
 * Validates the properties of all parts in a level using their validator objects.
 */
public class EditorPropertyValidator {
	public static void validateAllProperties(final EditorLevel editorLevel) {
		StringBuilder errors=new StringBuilder();
		for(EditorPart editorPart:editorLevel.getParts()) {
			for(String propertyName:editorPart.getProperties().keySet()) {
				PropertyValue propertyValue=editorPart.getProperties().get(propertyName);
				if(!propertyValue.getValidator().isValid(propertyValue.toString())) {
					String editorPartName=editorPart.getHint().getActorClassname();
					if(editorPart.getHint().getVariantName()!=null) {
						editorPartName+=" "+editorPart.getHint().getVariantName();
					}
					String error=editorPartName+" id "+editorPart.getId()+" - invalid property "+propertyName;
					// A newline goes only between entries, so the later split yields exactly one
					// line per failure.
					if(errors.length()>0) errors.append("\n");
					errors.append(error);
				}
			}				
		}
		if(errors.length()>0) {
			Notification.notify(errors.toString().split("\n"), NotificationDelay.LONG);
		} else {
			Notification.notify("All properties are valid.", NotificationDelay.LONG);
		}
	}
}
