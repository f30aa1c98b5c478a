package com.galverio.devastro;

import java.util.ArrayList;

/**
 * Map screen showing campaign levels as signs along a Catmull-Rom curve, with animated flow
 * sprites between them; in debug edit mode the signs can be dragged and rescaled.
 */
public class CampaignProgressScreen implements StateCallback<AppState>
{
	/**
	 * Number of sprites between path points.
	 */
	private static int NUM_FLOW_SPRITES_PER_SEGMENT = 6;
	
	/**
	 * Duration of gradual appearance of flow sprites upon entering the screen.
	 * @see Fade
	 */
	private static float FLOW_SPRITE_FADE_IN_DURATION = 2.0f;
	
	/**
	 * Area where flow sprites are drawn enlarged.
	 */
	private static Point MAGNIFIER_CENTRE = new Point(644, 294);
	private static float MAGNIFIER_RADIUS = 40;

	/**
	 * Background sprite.
	 */
	private SpriteInstance background = null;

	/**
	 * Screen size.
	 */
	private int screenWidth; 
	private int screenHeight;

	/**
	 * Position of level signs and connectors.
	 */
	private Curve curve = new CurveCatmullRom();

	/**
	 * One sprite per level.
	 * @see levels
	 */
	private ArrayList<SpriteInstance> levelSprites = new ArrayList<SpriteInstance>();
	private ArrayList<SpriteInstance> flowSprites = new ArrayList<SpriteInstance>();
	
	/**
	 * Campaign levels to render.
	 */
	private ArrayList<CampaignItem> levels;
	
	/**
	 * Big sprites drawn in front of other background images to block them out.
	 */
	private SpriteInstance stuffSpriteInstance;

	private SpriteInstance closeButtonSpriteInstance;
	private GuiId closeButtonId;
	private Point closeButtonPosition;
	private ButtonFace closeButtonFace;
	
	private CampaignProgressState[] states;
	private GuiId[] buttonGuiIds;
	private GuiId[] draggableGuiIds;
	private Sprite levelSprite;
	private Sprite flowSprite;

	private GameHost gameHost;

	private FrameSequence saucerFrames;

    private float timeStarted; 

    private boolean editMode = false;

	public CampaignProgressScreen(GameHost gameHost)
	{
		this.gameHost = gameHost;
	}
	
	private void load()
	{
		// make useful variables
		screenWidth = Renderer.getScreenWidth();
		screenHeight = Renderer.getScreenHeight();
		
		// background
		background = new SpriteInstance(SpriteLoader.getSprite("map"));
		background.setPosition(screenWidth / 2, screenHeight / 2);
		background.setLayer(1);
		
		// load campaign level sprites
		levelSprite = SpriteLoader.getSprite("map-level");
		flowSprite = SpriteLoader.getSprite("map-flow");
		saucerFrames = FrameSequenceLoader.getSequence("map-saucer");
		
		// close button
		Sprite closeButtonSprite = SpriteLoader.getSprite("map-close");
		closeButtonSpriteInstance = new SpriteInstance(closeButtonSprite);
		closeButtonSpriteInstance.setLayer(3);
		closeButtonId = new GuiId(closeButtonSpriteInstance, 0);
		closeButtonPosition = new Point(768, 0);
		closeButtonFace = new ButtonFaceMultipleSprites(32, 36, closeButtonSpriteInstance);
		
		// left side of the background
		Sprite stuffSprite = SpriteLoader.getSprite("map-stuff");
		stuffSpriteInstance = new SpriteInstance(stuffSprite);
		stuffSpriteInstance.setLayer(3);
		stuffSpriteInstance.setPosition(585, 189);
	}
	
	private void updateCurve()
	{
		if(background == null)			// lazy loading
			load();
		
		// fill in points on the trajectory for making a curve
		Campaign campaign = gameHost.getCurrentCampaign();
		SaveGame saveGame = gameHost.getCurrentSaveGame();
		levels = CampaignProgress.getLevelsForMap(campaign); 
		// Two padding points in front and one behind the level points, so level i sits at
		// pts[i+2]; e.g. 4 levels give 7 points.
		curve.pts = new Point[levels.size() + 3];
		for(int i = 0; i < levels.size(); i++)
			curve.pts[i+2] = new Point(campaign.getPath().points.get(i));
		// A Catmull-Rom segment runs between its two middle control points, so the first and last
		// level points are repeated to make the curve reach them.
		curve.pts[0] = curve.pts[2];	// final points are interpolated w/o passing through them
		curve.pts[1] = curve.pts[2];	// these two lines are a workaround
		curve.pts[levels.size()+2] = curve.pts[levels.size()+1];
		
		// what is the state of each level?
		states = new CampaignProgressState[levels.size()];
		for(int i = 0; i < levels.size(); i++)
		{
			if(saveGame.hasFinishedLevel(campaign.getName(), levels.get(i).levelName))
				states[i] = CampaignProgressState.DONE;
			else if(CampaignProgress.getNextOpeningItem(saveGame, campaign, true) == levels.get(i))
				states[i] = CampaignProgressState.CURRENT;
			else
				states[i] = CampaignProgressState.UPCOMING;
		}
		
		// guids for buttons and draggables
		buttonGuiIds = new GuiId[levels.size()];
		// Id 0 is the click button and id 1 the drag handle, so both can be keyed on the same
		// level object.
		for(int i = 0; i < levels.size(); i++)
			buttonGuiIds[i] = new GuiId(levels.get(i), 0);
		draggableGuiIds = new GuiId[levels.size()];
		for(int i = 0; i < levels.size(); i++)
			draggableGuiIds[i] = new GuiId(levels.get(i), 1);
		
		// create the level sprites we'll use
		while(levelSprites.size() < levels.size())
		{
			SpriteInstance si = new SpriteInstance(levelSprite);
			si.setLayer(3);
			levelSprites.add(si);
		}
		updateScale();
		
		// same for flow curve
		while(flowSprites.size() < levels.size() * NUM_FLOW_SPRITES_PER_SEGMENT)
		{
			SpriteInstance si = new SpriteInstance(flowSprite);
			si.setLayer(2);
			flowSprites.add(si);
		}
	}
	
	private void updateScale()
	{
		for(SpriteInstance si : levelSprites)
			si.setScale(gameHost.getCurrentCampaign().getPath().scale);
	}
	
	/**
	 * Draw flowing objects along the curve.
	 */
	public void drawCurve()
	{
		// sparse sprites
		int numSteps = NUM_FLOW_SPRITES_PER_SEGMENT;
		Point p = curve.p(2, 0);
		float now = TimerRealtime.getInstance().getTime();
		// Segments start at index 2 and stop before the last padding point, so each drawn segment
		// lies between two consecutive levels.
		for(int i = 2; i < curve.pts.length - 1; i++)	// draw big dots
			for(int j = 0; j < numSteps; j++)
			{
				float t = (float)j / (float)numSteps;
				float delta = 1.0f / (float)numSteps;
				float speed = 1.0f / 4.0f;		// animation speed
				// The offset wraps every delta, so each dot slides up to the next dot's place and
				// repeats; at speed 1/4 and 6 steps this takes about 0.67 s.
				t += (now * speed) % (delta);	// moving
				p = curve.p(i, t);
				// Opacity peaks at 0.5 in mid-segment and drops to 0 near the levels, scaled by
				// the fade-in since the screen was entered.
				float opacity = Fade.in(now - timeStarted, FLOW_SPRITE_FADE_IN_DURATION) * (0.5f - Math.abs(0.5f - t));	
				// Flat index into the pool; with 6 steps, segment i=3, j=2 gives 8.
				int index = (i-2) * numSteps + j;
				flowSprites.get(index).setPosition(p.x, p.y);  
				flowSprites.get(index).setOpacity(opacity);
				// magnification
				float scale = 1.0f + 1.6f * Fade.out(Geometry.distance(p,  MAGNIFIER_CENTRE), MAGNIFIER_RADIUS, MAGNIFIER_RADIUS);
				flowSprites.get(index).setScale(scale);
				Renderer.drawSprite(flowSprites.get(index));
			}
	}

	@Override
	public void process(StateSwitcher<AppState> stateSwitcher)
	{
		// render background
		Renderer.drawSprite(background);
        float now = TimerRealtime.getInstance().getTime();
		
		// render and manipulate objects respective to the position of the curve
		for(int i = 0; i < levels.size(); i++)
		{
			// A copy is passed, because Button and Draggable may move it; while dragging, the new
			// position is written back to the curve and the campaign path.
			Point position = new Point(curve.pts[i+2].x, curve.pts[i+2].y);
			levelSprites.get(i).setPosition(position);
			
			int frame = 0;
			
			boolean render = true;
			switch(states[i])
			{
			// The current level shows the animated saucer frame; outside edit mode it is drawn by
			// the button, so the normal draw is skipped.
			case CURRENT:
				levelSprites.get(i).setCurrentFrame(saucerFrames.getCurrentFrame(now));
				if(!editMode)		// do not allow clicking in the editor
				{
					// render and process
					ButtonFaceStatic face = new ButtonFaceStatic(levelSprites.get(i));
					if(Button.process(buttonGuiIds[i], position, face, ButtonAudioNone.getInstance()))
						gameHost.startNextLevel(); 
					render = false;
				}
				break;
			case DONE:
				frame = 3;
				break;
			case UPCOMING:
				frame = 0;
				break;
			default:
				break;
			}
			
			// In edit mode, holding a key overrides the frame for every level, so all levels can
			// be shown in one state while they are arranged.
			if(editMode)
			{
				// change state for the sake of highlighting all levels
				if(Gui.getInputDevice().isKeyDown(29))			// left control
					frame = 0;
				else if(Gui.getInputDevice().isKeyDown(42))		// left shift
					frame = 3;

				// dragging
				if(Draggable.process(draggableGuiIds[i], position, new ButtonFaceStatic(levelSprites.get(i))))
				{
					// Dragged points are written into the curve and also into the campaign path,
					// so a later save keeps the new layout.
					curve.pts[i+2].x = position.x;
					curve.pts[i+2].y = position.y;
					// also update the data structure
					Campaign campaign = gameHost.getCurrentCampaign();
					campaign.getPath().points.get(i).x = position.x;
					campaign.getPath().points.get(i).y = position.y;
				}

				// name levels as you drag them
				if(Gui.isHot(draggableGuiIds[i]))
					NotificationTextRenderer.getInstance().setText(levels.get(i).levelName);
			}

			if(render)
			{
				// status
				levelSprites.get(i).setCurrentFrame(frame);
				// draw
				Renderer.drawSprite(levelSprites.get(i));
			}
		}

		// flow sprites
		drawCurve();
		
		// left overlay sprite
		Renderer.drawSprite(stuffSpriteInstance);
		
		// close button
		if(Button.process(closeButtonId, closeButtonPosition, closeButtonFace, ButtonAudioNormal.getInstance()))
			close(stateSwitcher);
		
		// input
		for(InputEvent event : Gui.getInputDevice().getEventQueue())
			switch(event.type)
			{
			case KEY_PRESS:
				boolean play = false;
				switch(event.key)
				{
	            // DEBUG
	            case 18:		// toggle edit mode
	            	if(Debug.enabled())
	            	{
	            		editMode = !editMode;
	            		Notification.notify(Dictionary.translate(editMode ? "ProgressEditModeOn" : "ProgressEditModeOff"), NotificationDelay.SHORT);
	            		// Switches the overlay only when its state differs from edit mode, so the
	            		// two stay in step.
	            		if(OverlayRenderer.enabled() ^ editMode)		// sync with overlay
	            			OverlayRenderer.toggle();
	            	}
	            	break;
	            // Saves every loaded campaign, including any points dragged on this screen.
	            case 60:		// save curve
	            	if(Debug.enabled())
	            	{
	            		CampaignWriter.save(CampaignStorage.getCampaigns());
	            		Notification.notify(Dictionary.translate("EditedCampaignSaved"), NotificationDelay.SHORT);
	            	}
	            	break;
				case 1:			// escape
					close(stateSwitcher);
					break;
				case 28:		// enter maps straight from the map screen
				case 156:
					play = true;
					break;
				default:
					// Any printable key also starts the next level, as the hint on entering says.
					if(KeyFilterPrintable.getInstance().isValidKey(event.key, event.character))
						play = true;
					break;
				}
				if(play)
				{
					gameHost.startNextLevel();
				}
				break;
			case MOUSE_PRESS:
				if(editMode && event.button.equals(MouseButton.MIDDLE))
				{
					gameHost.getCurrentCampaign().getPath().scale = 1;
					updateScale();
    				Notification.notify(Dictionary.translate("CampaignProgressIconSize", 100), NotificationDelay.SHORT);
				}
				break;
			case MOUSE_WHEEL:
				if(editMode)
				{
					// Each wheel notch changes the scale by 0.05, e.g. from 1.0 to 1.05 or 0.95;
					// no lower bound is applied here.
					float direction = (float)MathUtil.signum(-event.wheelDelta);
					float scale = gameHost.getCurrentCampaign().getPath().scale;
					scale -= direction / 20.0f;
					gameHost.getCurrentCampaign().getPath().scale = scale;
					updateScale();
					int scalePercent = (int) (gameHost.getCurrentCampaign().getPath().scale * 100);
					// show the new size
            		Notification.notify(Dictionary.translate("CampaignProgressIconSize", scalePercent), NotificationDelay.SHORT);
				}
				break;
			}
		
		MouseCursor.getInstance().render();
	}

	/**
	 * Leaves the screen.
	 * @param stateSwitcher
	 */
	private void close(StateSwitcher<AppState> stateSwitcher)
	{
		stateSwitcher.next();
	}

	@Override
	public void enter(AppState previousState)
	{
		// The curve and the level states are rebuilt each time the screen is entered, so progress
		// made since the last visit shows.
		updateCurve();
		timeStarted = TimerRealtime.getInstance().getTime();
		Notification.notify(Dictionary.translate("PressAnyKeyEscForMenu"), NotificationDelay.SHORT);
	}

	@Override
	public void leave(AppState nextState)
	{
		// turn off overlay
		if(OverlayRenderer.enabled())
			OverlayRenderer.toggle();
	}
}
