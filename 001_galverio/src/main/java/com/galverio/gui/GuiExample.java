package com.galverio.gui;

import com.galverio.engine.common.Color;
import com.galverio.engine.common.Dependency;
import com.galverio.engine.common.Font;
import com.galverio.engine.common.ImageIo;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.LogOutputSystem;
import com.galverio.engine.common.Product;
import com.galverio.engine.common.Renderer;
import com.galverio.engine.common.Resources;
import com.galverio.engine.common.ResourcesDesktop;
import com.galverio.engine.common.SpriteFontLoader;
import com.galverio.engine.common.TextureAtlas;
import com.galverio.engine.common.TextureAtlasSortBasic;
import com.galverio.engine.common.TextureUploaderOpenGl;
import com.galverio.engine.desktop.DisplayLwjgl;
import com.galverio.engine.desktop.ImageIoDesktop;
import com.galverio.engine.desktop.RendererDesktop;

/**
 * Example host: opens the engine's window, shows a ButtonDialog, then a StringSelectDialog, and
 * logs the button and the string picked. Runs in the module folder, where it reads res/slices/ and
 * res/fonts/; its sprite definitions are on the class path, since the game's own sprite loader
 * reads every file in res/sprites/ in another format.
 */
public class GuiExample {
	public static void main(String[] args) {
		Log.addOutput(new LogOutputSystem(Log.PRIORITY_INFO));
		// The shared instances are set before anything that loads resources or images.
		Resources.instance = new ResourcesDesktop();
		ImageIo.instance = new ImageIoDesktop();
		Dependency.add(Product.class, new Product() {
			public String getTitle() { return "GUI example"; }
			public String getCrashUrl() { return null; }
			public String getId() { return "gui-example"; }
			public String getVersion() { return "1"; }
		});

		DisplayLwjgl window = new DisplayLwjgl();
		if (!window.initialize() || !window.open(false, false, 1024, 768, 60)) {
			// Returns before anything else is created, so there is nothing to destroy.
			return;
		}
		// The renderer is created once the window is open, and the mouse below is sized from the
		// renderer's sizes, so this order is needed.
		Renderer.instance = new RendererDesktop();
		Renderer.instance.initialize();
		Renderer.instance.setVirtualSize(1024, 768);
		Renderer.instance.setPhysicalSize(window.width(), window.height());
		Renderer.instance.setupOrthoView();
		Input.keyboard = window.createKeyboard();
		Input.mouse = window.createMouse(false);
		// Pointer positions are mapped from physical pixels, margins included, to the 1024x768
		// virtual size.
		Input.mouse.setScreenSize(Renderer.instance.width(), Renderer.instance.height(),
				Renderer.instance.physicalWidth(), Renderer.instance.physicalHeight(),
				Renderer.instance.physicalMargin(), Renderer.instance.physicalMarginY());
		// Sprites and fonts take their slices from this atlas; images are placed tallest first.
		Dependency.add(TextureAtlas.class, new TextureAtlas(new TextureUploaderOpenGl(),
				new TextureAtlasSortBasic(image -> image.height, true), 256, 1024, true, 0));
		// The atlas is registered above before this load, which takes its slices from it.
		Font font = SpriteFontLoader.load("res/fonts/gui-example.xml", new Color(1f, 1f, 1f, 1f), "");

		ButtonDialog buttonDialog = new ButtonDialog("example-buttons", "Button dialog", "Pick a button",
				new String[] { "Yes", "No" }, font, font);
		StringSelectDialog stringDialog = new StringSelectDialog("example-strings", "String select dialog", font, font) {
			@Override
			protected void reload() {
				listContext.items.add("alpha");
				listContext.items.add("beta");
				listContext.items.add("gamma");
			}
		};

		int button = -1;
		boolean done = false;
		while (!done && !window.closeRequested()) {
			// The queue is cleared before polling, so each frame handles only its own events.
			Input.queue.clear();
			Input.keyboard.poll();
			Input.mouse.poll();
			Input.keyboard.update();
			Input.mouse.update();

			// button stays -1 while the button dialog is open. The string dialog is processed only
			// after a button is returned.
			if (button == -1) {
				button = buttonDialog.process(-1);
				if (button != -1) {
					Log.info("Button pressed: " + button);
				}
			} else if (stringDialog.process()) {
				// Escape closes the dialog with no string selected.
				Log.info("String selected: " + stringDialog.selected);
				done = true;
			}

			// Drawn after both dialogs are processed, so this frame's state is shown.
			Renderer.instance.render();
			window.sync(60);
			window.update();
		}
		// Reached both when the string dialog finishes and when the window is asked to close.
		window.destroy();
	}
}
