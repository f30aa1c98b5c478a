/*
 * Draws a team selection bar along the bottom of the screen: a background strip, one color band
 * per recruit that has a team color, a pop-up switch above bands whose team has two or more
 * members, and a two-digit grenade counter. The constructor loads the sprites and sets resting
 * positions once. process() is then called every frame: it refetches and sorts the recruits, eases
 * band and switch positions toward their targets, handles clicks, and updates which control is
 * hot. Slot i in every per-band array is the recruit at index i of the sorted list, so all of
 * those arrays share one index.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.log4j.Logger;

public class TeamSelector {
	private static int GRENADE_COUNT_SHADOW_MARGIN_TOP = 12;
	private static int GRENADE_COUNT_MARGIN_TOP = 15;
	private static int GRENADE_COUNT_DIGIT1_MARGIN_LEFT = 664;
	private static int GRENADE_COUNT_DIGIT0_MARGIN_LEFT = 641;
	private static float COLOR_BAND_SPACING = 16;
	private static float COLOR_BAND_MARGIN_LEFT = 24;
	private static float COLOR_BAND_MARGIN_TOP_DEFAULT = 18;
	private static float COLOR_BAND_MARGIN_TOP_ACTIVE = 11;
	private static float COLOR_SWITCH_MARGIN_TOP = 29;
	private static float COLOR_SWITCH_MARGIN_LEFT = 64;
	/**
	 * Every per-band array is sized by this count, so the recruit list is expected to hold no more
	 * than this many entries.
	 */
	private static int NUM_COLOR_BANDS = TeamColor.values().length;

    public TeamSelector(TeamList teamList, GameView gameView, SharedInventory sharedInventory) {
		this.teamList = teamList;
		this.gameView = gameView;
		this.inventory = sharedInventory;
    	
		screenHeight = Renderer.getScreenHeight();
		
		Sprite spriteBackground = SpriteLoader.getSprite("team-select-background");
		backgroundHeight = spriteBackground.getHeight(0);
		background = new SpriteInstance(spriteBackground);
		background.setLayer(Layer.UI_BACKGROUND);
		// Pins the bar's bottom edge to the screen's bottom; for example, screenHeight 600 and
		// backgroundHeight 80 put it at y 520.
		background.setPosition(0, screenHeight - backgroundHeight);
		
		for (int i = 0; i < NUM_COLOR_BANDS; i++) {
			colorBandSprites[i] = new SpriteInstance(SpriteLoader.getSprite("team-color-bands"));
			colorBandSprites[i].setLayer(Layer.UI);
			// This initial frame is replaced in process() with the ordinal of the recruit's team
			// color.
			colorBandSprites[i].setCurrentFrame(i);
		}
		colorBandWidth = colorBandSprites[0].getSprite().getWidth(0);
		
		for (int i = 0; i < NUM_COLOR_BANDS; i++) {
			colorSwitchSprites[i] = new SpriteInstance(SpriteLoader.getSprite("team-color-switch"));
			colorSwitchSprites[i].setLayer(Layer.UI.value + 1);
		}
		
		for (int i = 0; i < NUM_COLOR_BANDS; i++) {
			// Each band and each switch gets its own id, built from its array and slot index.
			colorBandIds[i] = new GuiId(colorBandIds, i);
			colorSwitchIds[i] = new GuiId(colorSwitchIds, i);
		}

		// On start-up we hide color switches behind the screen.
		colorSwitchPositionDefault = screenHeight;
		// With screenHeight 600 a hot switch slides up to y 571, while the default y 600 keeps it
		// below the visible area.
		colorSwitchPositionHot = screenHeight - COLOR_SWITCH_MARGIN_TOP;
		for (int i = 0; i < NUM_COLOR_BANDS; i++) {
			colorSwitchPositions[i] = colorSwitchPositionDefault;
		}
		
		// The active band rests 7 pixels higher than the others, since its top margin is 11
		// instead of 18.
		colorBandPositionDefault = screenHeight - backgroundHeight + COLOR_BAND_MARGIN_TOP_DEFAULT;
		colorBandPositionActive = screenHeight - backgroundHeight + COLOR_BAND_MARGIN_TOP_ACTIVE;
		for (int i = 0; i < NUM_COLOR_BANDS; i++) {
			colorBandPositions[i] = colorBandPositionDefault;
		}

		Sprite spriteDigits = SpriteLoader.getSprite("grenade-numbers");
		grenadeCountDigits[0] = new SpriteInstance(spriteDigits);
		grenadeCountDigits[0].setLayer(Layer.UI.value + 1);
		// Each digit sits 4 pixels right of its shadow sprite; the shadows are drawn one layer
		// above.
		grenadeCountDigits[0].setPosition(
				GRENADE_COUNT_DIGIT0_MARGIN_LEFT + 4,
				screenHeight - backgroundHeight + GRENADE_COUNT_MARGIN_TOP);

		grenadeCountDigits[1] = new SpriteInstance(spriteDigits);
		grenadeCountDigits[1].setLayer(Layer.UI.value + 1);
		grenadeCountDigits[1].setPosition(
				GRENADE_COUNT_DIGIT1_MARGIN_LEFT + 4,
				screenHeight - backgroundHeight + GRENADE_COUNT_MARGIN_TOP);

		Sprite spriteShadows = SpriteLoader.getSprite("team-select-background-shadow");
		grenadeCountShadows[0] = new SpriteInstance(spriteShadows);
		grenadeCountShadows[0].setLayer(Layer.UI.value + 2);
		grenadeCountShadows[0].setPosition(
				GRENADE_COUNT_DIGIT0_MARGIN_LEFT,
				screenHeight - backgroundHeight + GRENADE_COUNT_SHADOW_MARGIN_TOP);

		grenadeCountShadows[1] = new SpriteInstance(spriteShadows);
		grenadeCountShadows[1].setLayer(Layer.UI.value + 2);
		grenadeCountShadows[1].setPosition(
				GRENADE_COUNT_DIGIT1_MARGIN_LEFT,
				screenHeight - backgroundHeight + GRENADE_COUNT_SHADOW_MARGIN_TOP);
    }

    /**
     * True if the bar itself or any band or switch button is hot.
     */
    public boolean isHot() {
    	if (Gui.isHot(guiId)) {
    		return true;
    	}

    	return haveHotButton();
    }

    /**
     * Finds the recruit by identity in the list from the last fetch; that slot's band and switch
     * ids decide the answer, and an unlisted recruit yields false.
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
		recruits.clear();
		recruits.addAll(teamList.getRecruits());
	
		// Orders by descending id, so a band's slot stays fixed while the set of recruits is
		// unchanged.
		Comparator<Recruit> comparator = new Comparator<Recruit>() {
			@Override
			public int compare(Recruit a, Recruit b) {
				return b.getId() - a.getId();
			}
		};
		
		Collections.sort(recruits, comparator);
		
	}

	/**
	 * Skips recruits with a null team color, as process does.
	 */
	private int getTeamSize(TeamColor color) {
		// Tallies every color, then returns one count; recruits without a color are not counted.
		int[] counts = new int[TeamColor.values().length];

		for (Recruit recruit : recruits) {
			if (recruit.getTeamColor() != null) {
				counts[recruit.getTeamColor().ordinal()]++;
			}
		}
		
		return counts[color.ordinal()];
	}

	public void process() {
		// The list is rebuilt first, so the slot indexes used below match this frame's recruits.
		fetchRecruits();
		Renderer.drawSprite(background);

		TeamColor teamColorSelected = null;
		// Only a player that is a Recruit gives a selected color; otherwise no band is active.
		Controllable controllable = gameView.getController().getPlayer();
		if (controllable != null && controllable instanceof Recruit) {
			Recruit recruit = (Recruit) controllable;
			teamColorSelected = recruit.getTeamColor();
		}
		
		for (int i = 0; i < recruits.size(); i++) {
			TeamColor teamColor = recruits.get(i).getTeamColor();
			if (teamColor == null) {
				continue;
			}
			
			boolean active = teamColor.equals(teamColorSelected);
			
			// Moves a quarter of the remaining distance each frame; from 538 toward 531 the delta
			// is -7, giving 536.25.
			float delta = (active ? colorBandPositionActive : colorBandPositionDefault) - colorBandPositions[i];
			colorBandPositions[i] += delta / 4;
			
			// Bands are laid out left to right; with band width 40, slot 2 sits at x = 24 + 2 * 56
			// = 136.
			float x = COLOR_BAND_MARGIN_LEFT + i * (colorBandWidth + COLOR_BAND_SPACING);
			float y = colorBandPositions[i];
			colorBandSprites[i].setPosition(x, y);
			colorBandSprites[i].setCurrentFrame(teamColor.ordinal());

		    // Team color switch.
			if (getTeamSize(teamColor) >= 2) {
				boolean hot = Gui.isHot(colorBandIds[i]) || Gui.isHot(colorSwitchIds[i]);
	
				delta = (hot ? colorSwitchPositionHot : colorSwitchPositionDefault) - colorSwitchPositions[i];
				colorSwitchPositions[i] += delta / 4;
				if (Button.process(colorSwitchIds[i], new Point(x + COLOR_SWITCH_MARGIN_LEFT, colorSwitchPositions[i]),
						new ButtonFaceNormal(colorSwitchSprites[i]), ButtonAudioNone.getInstance())) {
					// Picks a color no team is using for this recruit.
					TeamColor newColor = teamList.getUnusedColor(recruits.get(i), null);

					Logger.getRoot().debug("Change color of Recruit id=" + recruits.get(i).getId());
					
					// Keeps the last recruit in the list that has recruits[i] as its leader.
					Recruit subordinate = null;
					for (Recruit recruit : recruits) {
						if (recruit.getLeader() == recruits.get(i)) {
							subordinate = recruit;
						}
					}
					
					if (subordinate != null) {
						// The subordinate moves up to recruits[i]'s leader but keeps its own
						// color; with no leader above it, it must search for one.
						subordinate.setLeader(recruits.get(i).getLeader(), subordinate.getTeamColor());
						if (recruits.get(i).getLeader() != null) {
							subordinate.setState(RecruitState.FOLLOW_LEADER);
						} else {
							subordinate.setState(RecruitState.FIND_NEW_LEADER);
						}
					}
					
					// The old leader is saved before it is cleared, for the camera hand-off below.
					Recruit leader = recruits.get(i).getLeader();
					recruits.get(i).setLeader(null, newColor);
					recruits.get(i).setState(RecruitState.FIND_NEW_LEADER);
					
					// Runs on every recruit after the change of color.
					for (Recruit recruit : recruits) {
						recruit.disableNewLeader();
					}
					
				    // Maybe we switched player's team, switch camera.
					// Follows the chain up to the top leader, which the camera then takes.
					if (gameView.getController().getPlayer() == recruits.get(i) && leader != null) {
						// Follows the chain up to the top leader, which the camera then takes.
						while (leader.getLeader() != null) {
							leader = leader.getLeader();
						}
						gameView.getController().setPlayer(leader);
					}
				}
			} else {
				// A team with fewer than two members snaps its switch back out of view instead of
				// easing it.
				colorSwitchPositions[i] = colorSwitchPositionDefault;
			}
			
		    // Team color band.
			if (Button.process(colorBandIds[i], new Point(x, y), new ButtonFaceStatic(colorBandSprites[i]),
					ButtonAudioNone.getInstance())) {
				// Clicking a band gives control to that color's leader.
				Recruit leader = teamList.getLeader(teamColor);
				gameView.getController().setPlayer(leader);
				Logger.getRoot().debug("Switch to " + teamColor.toString());
			}
		}
		
		// Make the team selection bar hot if mouse is above it.
		Point mousePosition = Gui.getInputDevice().getMousePosition();
		// With y growing downward, this means the mouse is inside the bar's strip. The bar takes
		// hot only when no band or switch is hot, and on leaving it clears hot only if it held it
		// itself.
		if (mousePosition.y > screenHeight - backgroundHeight) {
			if (!haveHotButton()) {
				Gui.makeHot(guiId);
			}
		} else if (Gui.isHot(guiId)) {
			Gui.makeHot(null);
		}
		
		// Values over 99 show 99, and values below 10 get a leading 0; for example, 47 shows 4 and
		// 7, and 150 shows 9 and 9.
		int digit0 = inventory.numGrenades > 99 ?
				9 : inventory.numGrenades > 9 ? inventory.numGrenades / 10 : 0;
		int digit1 = inventory.numGrenades > 99 ? 9 : inventory.numGrenades % 10;

		grenadeCountDigits[0].setCurrentFrame(digit0);
		grenadeCountDigits[1].setCurrentFrame(digit1);
		Renderer.drawSprite(grenadeCountDigits[0]);
		Renderer.drawSprite(grenadeCountDigits[1]);
		// The shadows go on layer UI + 2, above the digits.
		Renderer.drawSprite(grenadeCountShadows[0]);
		Renderer.drawSprite(grenadeCountShadows[1]);
	}

	private boolean haveHotButton() {
		// Checks all slots, including those with no recruit this frame.
		for (int i = 0; i < NUM_COLOR_BANDS; i++) {
			if (Gui.isHot(colorBandIds[i]) || Gui.isHot(colorSwitchIds[i])) {
				return true;
			}
		}
		
		return false;
	}
	
	private SpriteInstance[] colorBandSprites = new SpriteInstance[NUM_COLOR_BANDS];
	private SpriteInstance[] colorSwitchSprites = new SpriteInstance[NUM_COLOR_BANDS];
	private SpriteInstance[] grenadeCountDigits = new SpriteInstance[2];
	private SpriteInstance[] grenadeCountShadows = new SpriteInstance[2];
	private GuiId[] colorBandIds = new GuiId[NUM_COLOR_BANDS];
	private GuiId[] colorSwitchIds = new GuiId[NUM_COLOR_BANDS];
	/**
	 * These values persist between frames and hold the easing state of each slot.
	 */
	private float[] colorBandPositions = new float[NUM_COLOR_BANDS];
	private float colorBandPositionDefault;
	private float colorBandPositionActive;
	private float[] colorSwitchPositions = new float[NUM_COLOR_BANDS];
	private float colorSwitchPositionDefault;
	private float colorSwitchPositionHot;
	
	private float colorBandWidth;
	private SpriteInstance background;
	private float backgroundHeight;

	private ArrayList<Recruit> recruits = new ArrayList<Recruit>();
	
	/**
	 * The id that makes the bar as a whole hot when no band or switch is.
	 */
	private GuiId guiId = new GuiId(colorBandSprites, 0);
	private TeamList teamList;
	private GameView gameView;
	private int screenHeight;
	private SharedInventory inventory;
	
}
