/*
 * String list dialog filled with the names of the files in one directory that pass an extension
 * filter. Reload clears and refills the list; with a null directory the list is left unchanged.
 */
package com.galverio.gui;

import com.galverio.engine.common.Dir;
import com.galverio.engine.common.FilenameFilterExtension;
import com.galverio.engine.common.Font;

public class FileSelectDialog extends StringSelectDialog {
	private String dir;
	private String extension;
	
	public FileSelectDialog(String id, String title, String dir, String extension, Font fontNormal, Font fontSelected) {
		super(id, title, fontNormal, fontSelected);
		this.dir = dir;
		this.extension = extension;
		
		// The list is filled once here; later changes on disk show only after reload is called.
		reload();
	}
	
	public void reload() {
		if (dir != null) {
			this.listContext.items.clear();
			for (String filename : Dir.instance.list(dir, new FilenameFilterExtension(extension))) {
				this.listContext.items.add(filename);
			}
		}
	}
}
