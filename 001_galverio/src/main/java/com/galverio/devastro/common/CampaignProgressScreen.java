/*
 * Draws the campaign map: a background, one icon per map level on the campaign path, and sprites
 * flowing along a Catmull-Rom curve through those points. enter() rebuilds the curve, level states
 * and GUI ids through updateCurve(), which loads sprites lazily; process() then draws and reads
 * input each frame. Clicking the current level, or pressing Enter or a printable key, starts the
 * next level, while Esc or the close button leaves. When Devconfig.debug() holds, E toggles an
 * edit mode where icons are dragged and resized, and F2 writes all campaigns back to XML.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Curve;
import com.galverio.engine.common.CurveCatmullRom;
import com.galverio.engine.common.Devconfig;
import com.galverio.engine.common.Easing;
import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.MathUtil;
import com.galverio.engine.common.MouseButton;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Realtime;

import java.util.ArrayList;

/**
 * Draws campaign progress to initiate the levels.
 * 
 * The levels themselves serve as the UI element IDs: each level has one ID
 * for its Start gameplay button and one for dragging it around in Edit Mode.
 */
public class CampaignProgressScreen implements StateCallback<AppState>{
	/**
	 * flowSprites holds this many sprites per level, indexed segment by segment.
	 */
	private static int NUM_FLOW_SPRITES_PER_SEGMENT = 6;
	private static float FLOW_SPRITE_FADE_IN_DURATION = 2f;//s
	/**
	 * drawCurve sets each flow sprite's scale from its distance to this point, eased over
	 * MAGNIFIER_RADIUS.
	 */
	private static Point MAGNIFIER_CENTRE = new Point(644, 294);
	private static float MAGNIFIER_RADIUS = 40;
	
	private Sprite background = null;//loaded lazily on first use
	private int screenWidth;
	private int screenHeight;
	private Curve curve = new CurveCatmullRom();
	/**
	 * Both sprite lists only grow in updateCurve and are reused on later entries.
	 */
	private ArrayList<Sprite> levelSprites = new ArrayList(); 
	private ArrayList<Sprite> flowSprites = new ArrayList();
	private ArrayList<CampaignItem> levels;
	private Sprite stuffSpriteInstance;
	private Sprite closeButtonSpriteInstance;
	private GuiId closeButtonId;
	private Point closeButtonPosition;
	private ButtonFace closeButtonFace;
	/**
	 * states, buttonGuiIds and draggableGuiIds are indexed like levels and rebuilt together in
	 * updateCurve.
	 */
	private CampaignProgressState[] states;
	private GuiId[] buttonGuiIds;
	private GuiId[] draggableGuiIds;
	private SpriteDefinition levelSprite;
	private SpriteDefinition flowSprite;
	private GameHost gameHost;
	private FrameSequence saucerFrames;
	/**
	 * Set on each entry; the flow sprites fade in counting from it.
	 */
	private float timeStarted;
	// used only in the devmode
	private boolean editMode = false;
	
	public CampaignProgressScreen(GameHost acrhost) {
		gameHost = acrhost; 
	}
	
	private void load() {
		screenWidth = Renderer.instance.width();
		screenHeight = Renderer.instance.height();
		background = new Sprite(SpriteLoader.getSprite("map"));
		background.setPosition(screenWidth / 2, screenHeight / 2);
		background.setLayer(1);
		levelSprite = SpriteLoader.getSprite("map-level");
		flowSprite = SpriteLoader.getSprite("map-flow");
		saucerFrames = FrameSequenceLoader.getSequence("map-saucer");
		SpriteDefinition closeButtonSprite = SpriteLoader.getSprite("map-close");
		closeButtonSpriteInstance = new Sprite(closeButtonSprite);
		closeButtonSpriteInstance.setLayer(3);
		closeButtonId = new GuiId(closeButtonSpriteInstance, 0);
		closeButtonPosition = new Point(768, 0);
		closeButtonFace = new ButtonFaceMultipleSprites(32, 36, new Sprite[] {closeButtonSpriteInstance});
		SpriteDefinition stuffSprite = SpriteLoader.getSprite("map-stuff");
		stuffSpriteInstance = new Sprite(stuffSprite);
		stuffSpriteInstance.setLayer(3);
		stuffSpriteInstance.setPosition(585, 189);
	}
	
	private void updateCurve() {
		if (background == null) load();
		Campaign campaign = gameHost.getCurrentCampaign();
		SaveGame saveGame = gameHost.getCurrentSaveGame();
		levels = CampaignProgress.getLevelsForMap(campaign);
		// Catmull-Rom needs a control point before and after each segment, so the first level
		// point is repeated twice ahead and the last once behind. For 3 levels: 6 points, with
		// pts[0]=pts[1]=pts[2] and pts[5]=pts[4].
		curve.pts = new Point[1 + levels.size() + 2];
		for(int i = 0; i < levels.size(); i++) {
			// The path point is copied, so edit-mode drags must update both the curve and the
			// path; the path needs at least as many points as map levels.
			curve.pts[i + 2] = new Point(campaign.getPath().points.get(i));
		}
		// These padding entries are the same Point objects as the end points, so moving an end
		// icon moves them too.
		curve.pts[0] = curve.pts[2];
		curve.pts[1] = curve.pts[2];
		curve.pts[levels.size() + 2] = curve.pts[levels.size() + 1];

		states = new CampaignProgressState[levels.size()];
		for(int i = 0; i < levels.size(); i++) {
			// A finished level is DONE, the single level that getNextOpeningItem picks with
			// levelsOnly is CURRENT, and every other level is UPCOMING.
			if (saveGame.hasFinishedLevel(campaign.getName(), levels.get(i).levelName))
				states[i] = CampaignProgressState.DONE;
			else if (CampaignProgress.getNextOpeningItem(saveGame, campaign, true) == levels.get(i))
				states[i] = CampaignProgressState.CURRENT;
			else states[i] = CampaignProgressState.UPCOMING;
		}

		buttonGuiIds = new GuiId[levels.size()];
		for(int i = 0; i < levels.size(); i++) {
			// The second argument separates a level's two ids: 0 for its start button, 1 for its
			// drag handle.
			buttonGuiIds[i] = new GuiId(levels.get(i), 0);
		}

		draggableGuiIds = new GuiId[levels.size()];
		for(int i = 0; i < levels.size(); i++) {
			draggableGuiIds[i] = new GuiId(levels.get(i), 1);
		}
		
		while (levelSprites.size() < levels.size()) {
			Sprite sprite = new Sprite(levelSprite);
			sprite.setLayer(3);
			levelSprites.add(sprite);
		}
		// Applies the path scale to every level sprite, reused ones included.
		updateScale();
		
		while (flowSprites.size() < levels.size() * NUM_FLOW_SPRITES_PER_SEGMENT) {
			Sprite sprite = new Sprite(flowSprite);
			sprite.setLayer(2);
			flowSprites.add(sprite);
		}
	}
	
	private void updateScale() {
		for(Sprite sprite : levelSprites) {
			sprite.setScale(gameHost.getCurrentCampaign().getPath().scale);
		}
	}
	
	public void drawCurve() {
		int numSteps = NUM_FLOW_SPRITES_PER_SEGMENT;
		Point q = curve.p(2, 0);
		float now = Realtime.instance.now();
		// Starting at index 2 with levels.size()+3 points gives one segment per level, matching
		// the flowSprites count.
		for (int i = 2; i < curve.pts.length - 1; i++) {
			for (int j = 0; j < numSteps; j++) {
				float t = (float)j / numSteps; 
				float step = 1f / numSteps;
				float speed = 4f;
				// offset cycles through [0, 1/6) every 4/6 s, so each sprite slides across its
				// slot and wraps, which makes the flow look continuous.
				float offset = (now / speed) % step;
				t += offset;
				q = curve.p(i, t);
				// Peaks at 0.5 mid-segment and falls to 0 at both ends; for example t=0.25 gives
				// 0.25, so sprites fade out near the icons.
				float alpha = 0.5f - Math.abs(0.5f - t);
				// Also ramped by Easing.easeInLinear over FLOW_SPRITE_FADE_IN_DURATION seconds
				// after entering.
				float opacity = Easing.easeInLinear(now - timeStarted, FLOW_SPRITE_FADE_IN_DURATION) * alpha;
				// Segment-major index: with 6 sprites per segment, segment 1 step 2 maps to index
				// 8.
				int index = (i - 2) * numSteps + j;
				flowSprites.get(index).setPosition(q.x, q.y);
				flowSprites.get(index).setOpacity(opacity);
				float scale = 1 + 1.6f * Easing.easeOutLinear(Geometry.distance(q, MAGNIFIER_CENTRE), 
						MAGNIFIER_RADIUS, MAGNIFIER_RADIUS);
				flowSprites.get(index).setScale(scale);
				Renderer.instance.drawSprite(flowSprites.get(index));
			}
		}
	}
	
	@Override
	public void process(StateSwitcher<AppState> switcher) {
		Renderer.instance.drawSprite(background);
		float now = Realtime.instance.now();
		for(int i = 0; i < levels.size(); i++) {
			// A separate point is used because it is read back after a drag and only then copied
			// into the curve.
			Point position = new Point(curve.pts[i + 2].x, curve.pts[i + 2].y); 
			levelSprites.get(i).setPosition(position);
			int frame = 0;
			boolean render = true;
			switch (states[i]) {
			case DONE:
				// Frame 3 marks finished levels and frame 0 upcoming ones; in edit mode Ctrl and
				// Shift preview these frames on every icon.
				frame = 3;
				break;
			case CURRENT:
				levelSprites.get(i).setCurrentFrame(saucerFrames.getCurrentFrame(now));
				if (!editMode) {// then react on click
					// Outside edit mode the current level is a button that draws itself, so render
					// is cleared to avoid drawing the sprite twice.
					if (Button.process(buttonGuiIds[i], position, new ButtonFaceStatic(levelSprites.get(i)), ButtonAudioNone.getInstance())) {
						gameHost.startNextLevel();
					}
					render = false;// button is already rendered
				}
				break;
			case UPCOMING:
				frame = 0;
				break;
			}
			if (editMode) {
				if (Input.keyboard.isKeyDown(29)) frame = 0;// left Ctrl
				else if (Input.keyboard.isKeyDown(42)) frame = 3;// left Shift
				if (Draggable.process(draggableGuiIds[i], position, new ButtonFaceStatic(levelSprites.get(i)))) {
					// Both the curve copy and the campaign path are updated, so the curve redraws
					// at once and F2 saves the new position.
					curve.pts[i + 2].x = position.x;
					curve.pts[i + 2].y = position.y;
					Campaign campaign = gameHost.getCurrentCampaign();
					campaign.getPath().points.get(i).x = position.x;
					campaign.getPath().points.get(i).y = position.y;
				}
				// Hovering an icon in edit mode shows its level name.
				if (Gui.isHot(draggableGuiIds[i])) {
					NotificationTextRenderer.getInstance().setText(levels.get(i).levelName);
				}
			}
			if (render) {
				levelSprites.get(i).setCurrentFrame(frame);
				Renderer.instance.drawSprite(levelSprites.get(i));
			}
		}
		// Flow sprites sit on layer 2, below the layer-3 icons.
		drawCurve();
		
		Renderer.instance.drawSprite(stuffSpriteInstance);
		if (Button.process(closeButtonId, closeButtonPosition, closeButtonFace, ButtonAudioNormal.getInstance()))
			close(switcher);

		for (InputEvent input : Input.queue) {
			switch (input.type) {
			case MOUSE_WHEEL:
				if (editMode) {
					// Each wheel notch changes the scale by 1/20: a positive delta at scale 1.0
					// gives diff -1 and a new scale of 1.05.
					float diff = MathUtil.signum(-input.wheelDelta);
					gameHost.getCurrentCampaign().getPath().scale -= diff / 20;
					updateScale();
					// The percentage is truncated to a whole number for the notice.
					int percentage = (int)(gameHost.getCurrentCampaign().getPath().scale * 100);
					Notification.notify(Dictionary.translate("CampaignProgressIconSize", percentage), NotificationDelay.SHORT);
				}
				break;
			case MOUSE_PRESS:
				if (editMode && input.button == MouseButton.MIDDLE) {// middle button
					// A middle click resets the icon size to 100%.
					gameHost.getCurrentCampaign().getPath().scale = 1;
					updateScale();
					Notification.notify(Dictionary.translate("CampaignProgressIconSize", 100), NotificationDelay.SHORT);
				}
				break;
			case KEY_PRESS:
				// start gathers Enter and printable keys, so the level is started by a single
				// call.
				boolean start = false;
				switch (input.key) {
					case 1:// Esc
						close(switcher);
						break;
					case 18:// E
						if (Devconfig.debug()) {
							editMode = !editMode;
							Notification.notify(
									Dictionary.translate(editMode ? "ProgressEditModeOn" : "ProgressEditModeOff"),
									NotificationDelay.SHORT);
						}
						break;
					case 60:// F2
						if (Devconfig.debug()) {
							// Writes every loaded campaign, including path and scale edits, to the
							// campaign XML.
							CampaignWriter.save(CampaignStorage.getCampaigns());
							Notification.notify(Dictionary.translate("EditedCampaignSaved"), NotificationDelay.SHORT);
						}
						break;
					case 28:// Enter
					case 156:// numpad Enter
						start = true;
						break;
					default:
						if (KeyFilterPrintable.getInstance().isValidKey(input.key, input.character)) {
							start = true;
						}
				}
				if (start) gameHost.startNextLevel();
			}
		}
		
		MouseCursor.render();
	}
	
	private void close(StateSwitcher<AppState> switcher) {
		// Advances the state switcher; used by both Esc and the close button.
		switcher.next();
	}
	
	@Override
	public void enter(AppState previousState) {
		// Rebuilt on every entry so the level states follow the latest save game.
		updateCurve();
		timeStarted = Realtime.instance.now();
		Notification.notify(Dictionary.translate("PressAnyKeyEscForMenu"), NotificationDelay.SHORT);
	}

	@Override
	public void leave(AppState newState) {
	}
}
