/*
 * Runs the level editor as a per-frame state machine: process is called once each frame and
 * returns true once the user has chosen to quit. It starts in level selection, and choosing a
 * level builds the link checker, part hints, loaded level and cameras that every later state
 * relies on. In map mode it handles keys, the mouse wheel and parts, switching to the insert,
 * part-properties or level-properties states, which return to map mode when their own processing
 * reports done. Level settings travel through a string map, loaded from the level before editing
 * and written back after the property list closes.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class EditorView {
	
	/**
	 * Highest selectable layer; the selectable range minSelectLayer..maxSelectLayer always stays
	 * within 0 and this value.
	 */
	private static int MAX_SELECT_LAYER=5;
	/**
	 * Distance the manual camera target moves per frame for each held arrow key.
	 */
	private static float MANUAL_CAMERA_DELTA=20.0f;
	
	private EditorLevel level;
	private EditorLinkCheck linkCheck;
	private EditorPartHints partHints;
	private CameraFreeLook cameraFreeLook;
	private CameraManual cameraManual;
	private CameraSwitcher cameraSwitcher;
	private EditorGrid grid=new EditorGrid();
	private EditorState state=EditorState.LEVEL_SELECT;
	private int minSelectLayer=0;
	private int maxSelectLayer=MAX_SELECT_LAYER;
	private EditorPropertyList editorPropertyList=new EditorPropertyList();
	private boolean shouldQuit=false;
	private boolean exitDialog=false;
	/**
	 * String-valued copy of the level settings, edited through editorPropertyList and copied back
	 * to the level by saveLevelProperties.
	 */
	private HashMap<String,PropertyValue> levelProperties=new HashMap<String,PropertyValue>();
	private TextRenderer centeredTextRenderer=new ComicsTextRenderer(ComicsTextType.CAPTION);
	
	private void loadLevelProperties() {
		// Cleared and refilled so the list shows the level's current values each time it opens.
		levelProperties.clear();
		levelProperties.put("width",new PropertyValue(String.valueOf(level.getWidth()),true));
		levelProperties.put("height",new PropertyValue(String.valueOf(level.getHeight()),true));
		levelProperties.put("longName",new PropertyValue(String.valueOf(level.getLongName()),true));
		levelProperties.put("numGrenades",new PropertyValue(String.valueOf(level.getNumGrenades()),true));
		levelProperties.put("haveMineDetector",new PropertyValue(BooleanParser.toString(level.haveMineDetector()),true));
		levelProperties.put("terrainType",new PropertyValue(level.getTerrainType().toString(),true));
	}
	
	private void saveLevelProperties() {
		level.setWidth(levelProperties.get("width").toFloat());
		level.setHeight(levelProperties.get("height").toFloat());
		level.setLongName(levelProperties.get("longName").toString());
		level.setLongName(levelProperties.get("longName").toString());
		level.setNumGrenades(levelProperties.get("numGrenades").toInt());
		level.setMineDetector(levelProperties.get("haveMineDetector").toBoolean());
		// TerrainType.valueOf throws IllegalArgumentException unless the text is exactly the name
		// of a constant.
		level.setTerrainType(TerrainType.valueOf(levelProperties.get("terrainType").toString()));
		Logger.getRootLogger().debug("Map size: "+level.getWidth()+"x"+level.getHeight());
	}
	
	private void initCameras() {
		int screenWidth=Renderer.getScreenWidth();
		int screenHeight=Renderer.getScreenHeight();
		
		cameraFreeLook=new CameraFreeLook();
		cameraManual=new CameraManual();
		// The manual camera is added first; the switcher targets the screen centre and
		// updateCameras runs so a camera is ready before the first map frame.
		cameraSwitcher=new CameraSwitcher(level);
		cameraSwitcher.addCamera(cameraManual);
		cameraSwitcher.addCamera(cameraFreeLook);
		cameraSwitcher.setTarget(new Point(screenWidth/2, screenHeight/2));
		cameraSwitcher.updateCameras();		
	}

	/**
	 * @return True if the editor is requested to quit. False otherwise.
	 */
	public boolean process() {
		ListResult result;
		
		switch(state) {
		case LEVEL_SELECT:
			result=LevelSelector.process("developer");
			switch(result) {
			case CANCEL:
				shouldQuit=true;
				break;
			case SELECT:
				//hide level selector, load level and show editor
				state=EditorState.MAP;
				// The link check is created before the hints that take it, and gets the level only
				// after loading, because the loader needs the hints.
				linkCheck=new EditorLinkCheck();
				partHints=new EditorPartHints(linkCheck);
				level=EditorLevelLoader.loadLevel(partHints,LevelSelector.selectedCampaignItem.levelName);
				linkCheck.setEditorLevel(level);
				initCameras();
				break;
			}
			break;
		case MAP:
			// While the exit dialog is open, map input is skipped but parts are still processed
			// and drawn.
			if(exitDialog) {
				EditorExitDialogResult exitDialogResult=EditorExitDialog.process(new GuiId(exitDialog,0),centeredTextRenderer);
				switch(exitDialogResult) {
				case YES:
					exitDialog=false;
					shouldQuit=true;
					break;
				case NO:
					exitDialog=false;
					break;
				}
			} else {
				processInputEvents();				
			}
			processParts();
			renderParts();
			break;
		case LEVEL_PROPERTIES:
			// Parts are drawn behind the property list so the map stays visible while editing.
			renderParts();
			if(editorPropertyList.process()) {
				// Edits stay in levelProperties while the list is open and reach the level only
				// here, when the list closes.
				saveLevelProperties();
				state=EditorState.MAP;
			}
			break;
		case INSERT:
			if(EditorPartSelector.process(partHints.getAllHints(),cameraSwitcher.getCurrentCamera(),level)) state=EditorState.MAP;
			break;
		case PART_PROPERTIES:
			renderParts();
			// No save step: the list sets values directly on the PropertyValue objects taken from
			// part.getProperties().
			if(editorPropertyList.process()) state=EditorState.MAP;
			break;
		}
		
		// Skipped during level selection because level and cameraSwitcher exist only after a level
		// is chosen.
		if(!state.equals(EditorState.LEVEL_SELECT)) {
			level.removeMarkedParts();
			cameraSwitcher.updateCameras();
		}
		
		// Text queued on the shared renderer this frame (the exit dialog receives it) is drawn
		// centred and then cleared, so it shows for one frame.
		renderCenteredText();
		
		return shouldQuit;
	}

	private void renderCenteredText() {
		// Centred on screen, e.g. an 800-pixel screen and 200-pixel text give x=300.
		float x=(Renderer.getScreenWidth()-centeredTextRenderer.getWidth())/2.0f;
		float y=(Renderer.getScreenHeight()-centeredTextRenderer.getHeight())/2.0f;
		centeredTextRenderer.render(new Point(x,y));
		centeredTextRenderer.clear();
	}

	private void processParts() {
		for(EditorPart part:level.getParts()) {
			// The loop does not stop at the first part that reports true, so if several do in one
			// frame, the last one's properties are shown.
			if(part.process(new GuiId(part,0), cameraSwitcher.getCurrentCamera(), grid, level, minSelectLayer, maxSelectLayer)) {
				editorPropertyList.activate(part.getProperties());
				state=EditorState.PART_PROPERTIES;
			}
		}		
	}
	
	private void renderParts() {
		for(EditorPart part:level.getParts()) {
			part.render(new GuiId(part,0), cameraSwitcher.getCurrentCamera(), level);
		}
	}	
	
	private void processInputEvents() {
		// Panning reads held keys every frame, separately from the press and release events
		// handled below.
		processManualCameraInput();

		int quickSelectIndex;
		
		for(InputEvent inputEvent:Gui.getInputDevice().getEventQueue()) {
			switch(inputEvent.type) {
			case KEY_PRESS:
				switch(inputEvent.key) {
				case 1:		//escape
					// Escape only opens the confirmation dialog; quitting waits for its answer.
					exitDialog=true;
					break;
				case 42:	//left shift
				case 54:	//right shift
					// Holding shift disables the grid until the release event below enables it
					// again.
					grid.disable();
					break;
				case 46:	//C
					cameraSwitcher.next();
					break;
				case 210:	//insert
					state=EditorState.INSERT;
					break;
				case 59:	//F1
					EditorHelp.show();
					break;
				case 60:	//F2
					// The result is announced, then the level cache and the developer level list
					// are refreshed whether or not the save succeeded.
					if(EditorLevelWriter.saveLevel(level)) {
						Notification.notify("Level "+level.getName()+" saved.",NotificationDelay.SHORT);
					} else {
						Notification.notify("Error saving level.",NotificationDelay.SHORT);						
					}
					LevelParser.invalidateCache();
					//reload the level list
					LevelSelector.readLevelList("developer");
					break;
				case 61:	//F3
					// Reloaded from the level before activation so the list shows current values.
					loadLevelProperties();
					editorPropertyList.activate(levelProperties);
					state=EditorState.LEVEL_PROPERTIES;
					Logger.getRootLogger().debug("Activated property list");
					break;
				case 62:	//F4
					EditorPropertyValidator.validateAllProperties(level);
					break;
				case 2:		//keys 1-4
				case 3:
				case 4:
				case 5:
					// Keys 1-4 send codes 2-5, so subtracting 2 gives quick-select indices 0-3.
					quickSelectIndex=inputEvent.key-2;
					EditorPartSelector.processQuickSelect(cameraSwitcher.getCurrentCamera(),level,quickSelectIndex);
					break;
				}
				break;
			case KEY_RELEASE:
				switch(inputEvent.key) {
				case 42:	//left shift
				case 54:	//right shift
					grid.enable();
					break;
				}
				break;
			case MOUSE_WHEEL:
				// Only the wheel's direction counts, so each event moves a layer bound by at most
				// one step.
				int wheelDelta=(int)MathUtil.signum(inputEvent.wheelDelta);
				if(Gui.getInputDevice().isKeyDown(42) || Gui.getInputDevice().isKeyDown(54)) {
					// With shift the lowest layer moves, limited to 0..maxSelectLayer; otherwise
					// the top layer moves within minSelectLayer..MAX_SELECT_LAYER, so min never
					// passes max. E.g. with min and max both 4, shift plus wheel up leaves min at
					// 4.
					minSelectLayer=MathUtil.constrain(minSelectLayer+wheelDelta,0,maxSelectLayer);
					Notification.notify("Lowest editable layer: "+minSelectLayer,NotificationDelay.SHORT);
				} else {
					maxSelectLayer=MathUtil.constrain(maxSelectLayer+wheelDelta,minSelectLayer,MAX_SELECT_LAYER);
					Notification.notify("Topmost editable layer: "+maxSelectLayer,NotificationDelay.SHORT);
				}
				break;
			}
		}
	}

	private void processManualCameraInput() {
		// Works on a copy of the current target and applies it once; opposite arrows held together
		// cancel out.
		Point target=new Point(cameraManual.getTargetPosition());		
		if(Gui.getInputDevice().isKeyDown(200)) target.y-=MANUAL_CAMERA_DELTA;	//up arrow
		if(Gui.getInputDevice().isKeyDown(208)) target.y+=MANUAL_CAMERA_DELTA;	//down arrow
		if(Gui.getInputDevice().isKeyDown(203)) target.x-=MANUAL_CAMERA_DELTA;	//left arrow
		if(Gui.getInputDevice().isKeyDown(205)) target.x+=MANUAL_CAMERA_DELTA;	//right arrow
		cameraManual.setTargetPosition(target,false);
	}
}
