/*
 * Draws the bottom team-selection panel each frame: one colored band per recruit, a color-switch
 * button above each band whose team has two or more members, and a two-digit grenade counter.
 * process reloads the recruits sorted from highest id down, and band slot i is always list index
 * i, so the ids, eased positions and isRecruitHot all depend on that order. Clicking a band hands
 * control to that color's team leader, and clicking a switch splits the recruit off into a new
 * color. While the mouse is over the panel it takes the GUI hot state, which isHot reports to
 * callers.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Input;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TeamSelector {
	
	/**
	 * Vertical offsets in this group are measured from the panel top, which is screenHeight minus
	 * the background height; each digit sits 4 pixels right of its left margin and 3 pixels lower
	 * than its shadow.
	 */
	private static int GRENADE_COUNT_SHADOW_MARGIN_TOP = 12; 
	
	private static int GRENADE_COUNT_MARGIN_TOP = 15;
	
	private static int GRENADE_COUNT_DIGIT1_MARGIN_LEFT = 664;
	
	private static int GRENADE_COUNT_DIGIT0_MARGIN_LEFT = 641;
	
	/**
	 * Bands run left to right at COLOR_BAND_MARGIN_LEFT + i * (band width + spacing), so with a
	 * 40-pixel band, slot 2 starts at 24 + 2 * 56 = 136.
	 */
	private static float COLOR_BAND_SPACING = 16f;
	
	private static float COLOR_BAND_MARGIN_LEFT = 24f;
	
	/**
	 * A band rests 18 below the panel top and rises to 11 below it when its color is the player's,
	 * so the selected team sticks up 7 pixels.
	 */
	private static float COLOR_BAND_MARGIN_TOP_DEFAULT = 18f;
	
	private static float COLOR_BAND_MARGIN_TOP_ACTIVE = 11f;
	
	/**
	 * A switch hides at the screen bottom and slides up by 29 while its band or the switch itself
	 * is hot; it is drawn 64 right of its band.
	 */
	private static float COLOR_SWITCH_MARGIN_TOP = 29f;
	
	private static float COLOR_SWITCH_MARGIN_LEFT = 64f;
	
	/**
	 * One slot per TeamColor; every per-band array below is sized by this and indexed by the
	 * recruit's place in the sorted list.
	 */
	private static int NUM_COLOR_BANDS = TeamColor.values().length;
	
	private Sprite colorBandSprites[] = new Sprite[NUM_COLOR_BANDS];
	
	private Sprite colorSwitchSprites[] = new Sprite[NUM_COLOR_BANDS];
	
	private Sprite grenadeCountDigits[] = new Sprite[2];
	
	private Sprite grenadeCountShadows[] = new Sprite[2];
	
	private GuiId colorBandIds[] = new GuiId[NUM_COLOR_BANDS];
	
	private GuiId colorSwitchIds[] = new GuiId[NUM_COLOR_BANDS];
	
	private float colorBandPositionActive;
	
	private float colorBandPositionDefault;
	
	/**
	 * Current y of each band, eased every frame toward the default or the active target.
	 */
	private float colorBandPositions[] = new float[NUM_COLOR_BANDS];
	
	private float colorSwitchPositionHot;
	
	private float colorSwitchPositionDefault;
	
	/**
	 * Current y of each switch, eased the same way toward the hidden or the hot target.
	 */
	private float colorSwitchPositions[] = new float[NUM_COLOR_BANDS];
	
	private float colorBandWidth;
	
	private Sprite background;
	
	private float backgroundHeight;
	
	private TeamList teamList;
	
	private GameView gameView;
	
	private SharedInventory inventory;
	
	private int screenHeight;
	
	private ArrayList<Recruit> recruits = new ArrayList<Recruit>();
	
	/**
	 * Id for the panel as a whole; it is made hot when the mouse is over the panel but no band or
	 * switch is hot.
	 */
	private GuiId guiId = new GuiId(colorBandSprites, 0);
	
	public TeamSelector(TeamList teamList, GameView gameView, SharedInventory inventory) {
		this.teamList = teamList;
		this.gameView = gameView;
		this.inventory = inventory;
		
		// Screen height is read once here, and the panel, bands and counter are all placed from
		// it.
		screenHeight = Renderer.instance.height();
		
		SpriteDefinition backgroundSprite = SpriteLoader.getSprite("team-select-background");
		backgroundHeight = backgroundSprite.getHeight(0);
		background = new Sprite(backgroundSprite);
		background.setLayer(Layer.UI_BACKGROUND);
		background.setPosition(0, screenHeight - backgroundHeight);
		
		for (int i = 0; i < NUM_COLOR_BANDS; i++) {
			colorBandSprites[i] = new Sprite(SpriteLoader.getSprite("team-color-bands"));
			colorBandSprites[i].setLayer(Layer.UI);
			// The starting frame is the slot index; process later sets the frame to the recruit's
			// actual color.
			colorBandSprites[i].setCurrentFrame(i);
		}
		
		// All bands share one width, taken from frame 0 of the band sprite.
		colorBandWidth = colorBandSprites[0].getSprite().getWidth(0);
		
		for (int i = 0; i < NUM_COLOR_BANDS; i++) {
			colorSwitchSprites[i] = new Sprite(SpriteLoader.getSprite("team-color-switch"));
			// Switches draw one layer above the bands they sit on.
			colorSwitchSprites[i].setLayer(Layer.UI.value + 1);
		}
		
		for (int i = 0; i < NUM_COLOR_BANDS; i++) {
			// Gui tracks each slot's band and switch by its own id, so hot state can be checked
			// per slot.
			colorBandIds[i] = new GuiId(colorBandIds, i);
			colorSwitchIds[i] = new GuiId(colorSwitchIds, i);
		}
		
		colorSwitchPositionDefault = screenHeight;
		colorSwitchPositionHot = screenHeight - COLOR_SWITCH_MARGIN_TOP;
		for (int i = 0; i < NUM_COLOR_BANDS; i++) {
			colorSwitchPositions[i] = colorSwitchPositionDefault;
		}
		
		colorBandPositionDefault = screenHeight - backgroundHeight + COLOR_BAND_MARGIN_TOP_DEFAULT;
		colorBandPositionActive = screenHeight - backgroundHeight + COLOR_BAND_MARGIN_TOP_ACTIVE;
		for (int i = 0; i < NUM_COLOR_BANDS; i++) {
			colorBandPositions[i] = colorBandPositionDefault;
		}

		SpriteDefinition grenadeCountDigitSprite = SpriteLoader.getSprite("grenade-numbers");
		grenadeCountDigits[0] = new Sprite(grenadeCountDigitSprite);
		grenadeCountDigits[0].setLayer(Layer.UI.value + 1);
		grenadeCountDigits[0].setPosition(GRENADE_COUNT_DIGIT0_MARGIN_LEFT + 4, screenHeight - backgroundHeight + GRENADE_COUNT_MARGIN_TOP);
		grenadeCountDigits[1] = new Sprite(grenadeCountDigitSprite);
		grenadeCountDigits[1].setLayer(Layer.UI.value + 1);
		grenadeCountDigits[1].setPosition(GRENADE_COUNT_DIGIT1_MARGIN_LEFT + 4, screenHeight - backgroundHeight + GRENADE_COUNT_MARGIN_TOP);
		
		SpriteDefinition grenadeCountShadowSprite = SpriteLoader.getSprite("team-select-background-shadow");
		grenadeCountShadows[0] = new Sprite(grenadeCountShadowSprite);
		// Shadows sit at UI+2, above the digits at UI+1.
		grenadeCountShadows[0].setLayer(Layer.UI.value + 2);
		grenadeCountShadows[0].setPosition(GRENADE_COUNT_DIGIT0_MARGIN_LEFT, screenHeight - backgroundHeight + GRENADE_COUNT_SHADOW_MARGIN_TOP);
		grenadeCountShadows[1] = new Sprite(grenadeCountShadowSprite);
		grenadeCountShadows[1].setLayer(Layer.UI.value + 2);
		grenadeCountShadows[1].setPosition(GRENADE_COUNT_DIGIT1_MARGIN_LEFT, screenHeight - backgroundHeight + GRENADE_COUNT_SHADOW_MARGIN_TOP);
	}
	
	/**
	 * True while the panel id or any band or switch id holds the GUI hot state.
	 */
	public boolean isHot() {
		if (Gui.isHot(guiId)) {
			return true;
		}
		
		return haveHotButton();
	}
	
	/**
	 * Finds the recruit's slot by identity in the list from the last process call; a recruit not
	 * in that list gives false.
	 */
	public boolean isRecruitHot(Recruit recruit) {
		for (int i = 0; i < recruits.size(); i++) {
			if (recruits.get(i) == recruit) {
				return Gui.isHot(colorBandIds[i]) || Gui.isHot(colorSwitchIds[i]);
			}
		}
		
		return false;
	}
	
	private void fetchRecruits() {
		// Rebuilt from teamList on each call, so slots follow the current recruits and their
		// order.
		recruits.clear();
		recruits.addAll(teamList.getRecruits());
		
		Comparator<Recruit> comparator = new Comparator<Recruit>() {
			@Override
			public int compare(Recruit first, Recruit second) {
				// Higher ids sort first: compare(id 3, id 7) returns 4, so 7 comes before 3.
				return (second.getId() - first.getId());
			}
		};
		
		Collections.sort(recruits, comparator);
	}
	
	/**
	 * Counts recruits of the given color in the current list; recruits with a null color are
	 * skipped, as process does.
	 */
	private int getTeamSize(TeamColor teamColor) {
		// Counts every color and then returns one count; process calls this once per band, so a
		// frame does work that grows with the square of the recruit count.
		int counts[] = new int[TeamColor.values().length];
		
		for (Recruit recruit: recruits) {
			if (recruit.getTeamColor() != null) {
				counts[recruit.getTeamColor().ordinal()]++;
			}
		}
		
		return counts[teamColor.ordinal()];
	}
	
	public void process() {
		// Fetched first so that slot indices match this frame's list.
		fetchRecruits();
		
		Renderer.instance.drawSprite(background);
		
		TeamColor teamColorSelected = null;
		// The selected color stays null when the player controls nothing or a non-Recruit, and
		// then no band is active.
		Controllable controllable = gameView.getController().getPlayer();
		if (controllable != null && controllable instanceof Recruit) {
			Recruit recruit = (Recruit)controllable;
			teamColorSelected = recruit.getTeamColor();
		}
		
		for (int i = 0; i < recruits.size(); i++) {
			TeamColor teamColor = recruits.get(i).getTeamColor();
			// A recruit without a color gets no band, and its slot keeps its old positions.
			if (teamColor == null) {
				continue;
			}
			
			boolean active = teamColor.equals(teamColorSelected);
			
			float delta = (active ? colorBandPositionActive : colorBandPositionDefault) - colorBandPositions[i];
			
			// Moves a quarter of the remaining distance each frame: a band 7 pixels off steps
			// 1.75, then about 1.31, and closes in without overshooting.
			colorBandPositions[i] += delta / 4f;
			
			float x = COLOR_BAND_MARGIN_LEFT + i * (colorBandWidth + COLOR_BAND_SPACING);
			float y = colorBandPositions[i];
			colorBandSprites[i].setPosition(x, y);
			colorBandSprites[i].setCurrentFrame(teamColor.ordinal());
			
			// A switch appears only for teams of two or more; for smaller teams the else branch
			// snaps it back to the hidden position.
			if (getTeamSize(teamColor) >= 2) {
				boolean hot = Gui.isHot(colorBandIds[i]) || Gui.isHot(colorSwitchIds[i]);
				
				delta = (hot ? colorSwitchPositionHot : colorSwitchPositionDefault) - colorSwitchPositions[i];
				
				colorSwitchPositions[i] += delta / 4f;
				
				if (Button.process(colorSwitchIds[i], new Point(x + COLOR_SWITCH_MARGIN_LEFT, colorSwitchPositions[i]), new ButtonFaceNormal(colorSwitchSprites[i]), ButtonAudioNone.getInstance())) {
					// The new color is picked before any leader links change.
					TeamColor newColor = teamList.getUnusedColor(recruits.get(i), null);
					
					Log.debug("Change color of Recruit id=" + recruits.get(i).getId());
					
					Recruit subordinate = null;
					// If several recruits follow this one, the last match in the list is the one
					// re-linked.
					for (Recruit recruit: recruits) {
						if (recruit.getLeader() == recruits.get(i)) {
							subordinate = recruit;
						}
					}
					
					if (subordinate != null) {
						// The follower takes this recruit's place in the chain and keeps its own
						// color; with no leader above it, it goes looking for one.
						subordinate.setLeader(recruits.get(i).getLeader(), subordinate.getTeamColor());
						if (recruits.get(i).getLeader() != null) {
							subordinate.setState(RecruitState.FOLLOW_LEADER);
						} else {
							subordinate.setState(RecruitState.FIND_NEW_LEADER);
						}
					}
					
					// The leader is saved here because the next call clears it.
					Recruit leader = recruits.get(i).getLeader();
					recruits.get(i).setLeader(null, newColor);
					recruits.get(i).setState(RecruitState.FIND_NEW_LEADER);
					
					for (Recruit recruit: recruits) {
						recruit.disableNewLeader();
					}
					
					// If the player controlled the recruit being split off and it had a leader,
					// control moves up to the top of that chain.
					if (gameView.getController().getPlayer() == recruits.get(i) && leader != null) {
						while (leader.getLeader() != null) {
							leader = leader.getLeader();
						}
						gameView.getController().setPlayer(leader);
					}
				}
			} else {
				colorSwitchPositions[i] = colorSwitchPositionDefault;
			}
			
			// A band click gives control to the leader that teamList reports for the band's color.
			if (Button.process(colorBandIds[i], new Point(x, y), new ButtonFaceStatic(colorBandSprites[i]), ButtonAudioNone.getInstance())) {
				Recruit teamLeader = teamList.getLeader(teamColor);
				gameView.getController().setPlayer(teamLeader);
				
				Log.debug("Switch to " + teamColor.toString());
			}
		}
		
		Point mousePosition = new Point(Input.mouse.x(), Input.mouse.y());
		// The panel runs from screenHeight minus its height down to the screen bottom, so a larger
		// y is over it; a band or switch that is already hot keeps priority over the panel id.
		if (mousePosition.y > screenHeight - backgroundHeight) {
			if (!haveHotButton()) {
				Gui.makeHot(guiId);
			}
		} else {
			// Hot is cleared only when the panel id holds it, so another widget's hot state is
			// left alone.
			if (Gui.isHot(guiId)) {
				Gui.makeHot(null);
			}
		}
		
		// The counter caps at 99: 42 gives 4 and 2, 7 gives 0 and 7, and 150 gives 9 and 9.
		int digit0 = inventory.numGrenades > 99 ? 9 : (inventory.numGrenades > 9 ? inventory.numGrenades / 10 : 0);
		int digit1 = inventory.numGrenades > 99 ? 9 : inventory.numGrenades % 10;
		grenadeCountDigits[0].setCurrentFrame(digit0);
		grenadeCountDigits[1].setCurrentFrame(digit1);
		
		Renderer.instance.drawSprite(grenadeCountDigits[0]);
		Renderer.instance.drawSprite(grenadeCountDigits[1]);
		Renderer.instance.drawSprite(grenadeCountShadows[0]);
		Renderer.instance.drawSprite(grenadeCountShadows[1]);
	}
	
	/**
	 * Checks every slot, including those with no recruit this frame.
	 */
	private boolean haveHotButton() {
		for (int i = 0; i < NUM_COLOR_BANDS; i++) {
			if (Gui.isHot(colorBandIds[i]) || Gui.isHot(colorSwitchIds[i])) {
				return true;
			}
		}
		
		return false;
	}
}
