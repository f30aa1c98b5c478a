/*
 * Acts as the state callback for the mission objectives screen. enter pulls the level name,
 * objectives and recruits from the host and clears notifications, so it must run before process,
 * which reads them. process loads the background and font on its first call, then each frame draws
 * the quoted name, bulleted objectives, the "with" caption and the recruit list, stepping down by
 * font height from a fixed start. It then shows a loading or press-any-key notice and advances the
 * state only after loading finishes and a key or click arrives.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Anykey;
import com.galverio.engine.common.Font;
import com.galverio.engine.common.Point;

import java.util.ArrayList;

public class MissionObjectives implements StateCallback<AppState> {
	/**
	 * These translations run when the class initialises, so the dictionary must be ready before
	 * first use.
	 */
	private static String CAPTION_ANYKEY = Dictionary.translate("PressAnyKeyToStart");
	private static String CAPTION_LOADING = Dictionary.translate("Loading");
	private static String CAPTION_WITH = Dictionary.translate("MissionObjectivesWith");
	private static String CAPTION_BULLET = Dictionary.translate("MissionObjectivesBulletCharacter") + " ";

	private static int TEXT_LAYER = 2;
	private static float TEXT_SCALE = 1.0f;
	private static float TEXT_OPACITY = 1.0f;

	private Sprite background = null;
	private Font font;

	private String longLevelName;
	private String[] objectives;
	private ArrayList<RecruitIdentity> recruitIdentities;

	private GameHostInterface gameHost;

	public MissionObjectives(GameHostInterface gameHost) {
		this.gameHost = gameHost;
	}

	private void load() {
		int screenWidth = Renderer.instance.width();
		int screenHeight = Renderer.instance.height();

		background = new Sprite(SpriteLoader.getSprite("mission-objectives-background"));

		background.setPosition(screenWidth / 2, screenHeight / 2);
		background.setLayer(1);

		font = SpriteFontLoader.getInstance().getFont(GuiFont.SMALL_BLACK);
	}

	@Override
	public void process(StateSwitcher<AppState> stateSwitcher) {
		// A null background means not yet loaded. Screen size is read only then, so the background
		// stays centred on the first frame's size.
		if (background == null) {
			load();
		}

		Renderer.instance.drawSprite(background);

		// A fresh point each frame restarts the layout at the same spot.
		Point position = new Point(323, 111);

		font.draw("\"" + longLevelName + "\"", position.x, position.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY, 0f);

		// Advancing two line heights leaves one blank line under the name.
		position.y += 2 * font.height(TEXT_SCALE);

		for (String objective : objectives) {
			font.draw(CAPTION_BULLET + objective, position.x, position.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY, 0f);

			position.y += font.height(TEXT_SCALE);
		}

		// Text specifying recruits will also be used

		position.y += font.height(TEXT_SCALE);

		font.draw(CAPTION_WITH, position.x, position.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY, 0f);

		position.y += 2 * font.height(TEXT_SCALE);

		for (RecruitIdentity recruitIdentity : recruitIdentities) {
			// Each line shows the bullet, the rank abbreviation, ". " and the name.
			font.draw(CAPTION_BULLET + recruitIdentity.getRank().getAbbreviation() + ". " + recruitIdentity.getName(), position.x, position.y, TEXT_LAYER, TEXT_SCALE,
					TEXT_OPACITY, 0f);

			position.y += font.height(TEXT_SCALE);
		}

		boolean loading = gameHost.isLoadingLevel();

		if (loading) {
			NotificationTextRenderer.getInstance().setText(CAPTION_LOADING);
		} else {
			NotificationTextRenderer.getInstance().setText(CAPTION_ANYKEY);
		}

		// Input is not checked while loading, so the screen cannot be left early.
		if (loading == false) {
			if (Anykey.any() == true || Anykey.click() == true) {
				stateSwitcher.next();
			}
		}
	}

	@Override
	public void enter(AppState previousState) {
		longLevelName = gameHost.getLongLevelName();
		objectives = gameHost.getMissionObjectives();
		recruitIdentities = gameHost.getMissionObjectivesRecruits();

		Notification.clear();
	}

	@Override
	public void leave(AppState nextState) {
	}
}
