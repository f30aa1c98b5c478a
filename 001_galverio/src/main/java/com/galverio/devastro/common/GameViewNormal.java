/*
 * Runs one frame of the in-game view. Each call to process ticks the recording controller, updates
 * cameras and renders actors. It then runs the pause and abort dialogs, turns keyboard and mouse
 * input into movement, shooting and grenade orders, and draws hint, objective and end-of-mission
 * text. Input is handled only while the game is unpaused and this view holds the GUI hot slot, so
 * an open dialog blocks orders. When the controlled unit is released, the view waits a short pause
 * and then hands control to the first free recruit with energy left; when a cutscene returns to
 * play it does so at once. The centered and hint renderers are drawn and cleared at the end of
 * every frame, so their text must be set again each frame.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Devconfig;
import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.InputEventType;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.MouseButton;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Realtime;

import java.util.ArrayList;

/**
 * Implements the state-change callback as well as the view, so the constructor can register it
 * with the game and react when a cutscene ends.
 */
public class GameViewNormal implements GameView, StateChangeCallback<GameState> {
    
    /**
     * Looked up once when the class is initialized and never reassigned here.
     */
    private static String TEXT_COMPLETED = Dictionary.translate("MissionCompleted");
    private static String TEXT_DEMO_COMPLETED = Dictionary.translate("EndOfDemo");
    private static String TEXT_FAILED = Dictionary.translate("TryAgain");
    /**
     * Added to or taken from the game timer scale by the debug keys; one step shows as 10 in the
     * percentage notification.
     */
    private static float TIME_SCALE_STEP = 0.1f;
    /**
     * Seconds of real time between repeated go-to orders while the left button or a navigation key
     * is held.
     */
    private static float AUTO_GOTO_INTERVAL = 0.13f;
    /**
     * Group members farther than this from the player's body are left out of the camera average.
     */
    private static float MAX_PLAYER_DISTANCE_FROM_CAMERA = 700f;
    /**
     * Grace period, in game-timer time, between losing the controlled unit and choosing another
     * recruit.
     */
    private static float PAUSE_BEFORE_CONTROLLER_SWITCH = 2.6f;
    private Game game;
    private CameraSwitcher cameraSwitcher;
    /**
     * Index returned by addCamera, later passed to select by selectPlayerTrackCamera.
     */
    private int cameraPlayerTrack;
    private int cameraCutscene;
    private GuiId guiId;
    private ControllerRecorder controller;
    /**
     * Null until a player has been tracked once; while null, a missing player is replaced at once
     * instead of after the grace period.
     */
    private Point lastCameraTarget;
    /**
     * Zero means no countdown is running; otherwise it holds the game time at which the controlled
     * player was found missing.
     */
    private float timeControlledPlayerGone;
    private TeamSelector teamSelector;
    private CutsceneCurtain cutsceneCurtain;
    private boolean abortDialog = false;
    private GuiId abortDialogId = new GuiId(abortDialog, 0);
    private boolean pauseDialog = false;
    private GuiId pauseDialogId = new GuiId(pauseDialog, 0);
    private boolean controllerEnabled = true;
    private boolean showObjectives = false;
    private boolean showCompleted = true;
    /**
     * -1 means no held order is being paced; any other value is the Realtime of the last go-to.
     */
    private float lastGoToIssued = -1f;
    private TextRenderer hintTextRenderer;
    private float hintTextRendererOpacity = 1f;
    private TextRenderer centeredTextRenderer;
    private float centeredTextRendererOpacity = 1f;
    private Point hintTextRendererPosition = new Point(20f, 20f);
    private ComicsTextRenderer objectivesTextRenderer;
    private String levelName;

    public GameViewNormal(GuiId id, Game game, SharedInventory sharedInventory, 
            String levelName, float zoom) {
        this.game = game;
        this.guiId = id;
        
        this.levelName = levelName;
        // Three cameras are registered; the free-look one keeps no index and in this class is
        // reached only by cycling with next().
        this.cameraSwitcher = new CameraSwitcher(game.getMap());
        this.cameraPlayerTrack = cameraSwitcher.addCamera(new CameraTargetTrack());
        this.cameraCutscene = cameraSwitcher.addCamera(new CameraManual());
        this.cameraSwitcher.addCamera(new CameraFreeLook());
        this.cameraSwitcher.setZoom(zoom);
        // The recorder wraps the normal controller so the debug key can record its input; process
        // ticks it every frame.
        this.controller = new ControllerRecorder(new ControllerNormal());
        this.hintTextRenderer = new ComicsTextRenderer(ComicsTextType.CAPTION);
        this.centeredTextRenderer = new ComicsTextRenderer(ComicsTextType.CAPTION);
        this.teamSelector = new TeamSelector(game.getTeamList(), this, sharedInventory);
        this.cutsceneCurtain = new CutsceneCurtain();
        // This registration is what lets onStateChange pick a recruit when a cutscene ends.
        this.game.addStateChangeCallback(this);
        
        enableController();
    }

    @Override
    public boolean controlledEnabled() {
        return this.controllerEnabled;
    }

    @Override
    public void enableController() {
        this.controllerEnabled = true;
    }

    @Override
    public void disableController() {
        this.controllerEnabled = false;
    }
    
    @Override
    public Camera getCurrentCamera() {
        return cameraSwitcher.getCurrentCamera();
    }

    @Override
    public void selectPlayerTrackCamera() {
        cameraSwitcher.select(cameraPlayerTrack);
    }

    @Override
    public void selectCutsceneCamera() {
        cameraSwitcher.select(cameraCutscene);
    }

    @Override
    public void reset() {
        // Destroys the controller and clears both GUI slots so no widget stays active or hot
        // afterwards.
        controller.destroy();
        Gui.makeActive(null);
        Gui.makeHot(null);
    }
    
    @Override
    public Controller getController() {
        return controller;
    }

    /**
     * Returns the first actor in list order that is a Recruit with no leader and energy above
     * zero, or null when none qualifies, which leaves the controller without a player.
     */
    private Recruit findRecruit() {
        for (Actor actor : game.getActors()) {
            if (actor instanceof Recruit) {
                Recruit recruit = (Recruit)actor;
                
                if (recruit.getLeader() == null && recruit.getEnergy().get() > 0) {
                    return recruit;
                }
            }
        }
        
        return null;
    }

    @Override
    public void process() {
        // Ticked first so the controller state is current for the rest of the frame.
        this.controller.tick();
        
        switch (game.getState()) {
            case PLAYING:
            case CUTSCENE:
                cameraSwitcher.updateCameras();
                break;
        }
        
        // Notifications use the game margin only in PLAYING and CANCELLED; every other state uses
        // the default margin.
        switch (game.getState()) {
            case PLAYING:
            case CANCELLED:
                NotificationTextRenderer.getInstance().setMarginBottom(
                        NotificationTextRenderer.MARGIN_BOTTOM_GAME);
                break;
            default:
                NotificationTextRenderer.getInstance().setMarginBottom(
                        NotificationTextRenderer.MARGIN_BOTTOM_DEFAULT);
        }

        for (Actor actor : game.getActors()) {
            actor.render();
        }
        
        // Claims the hot slot whenever nothing holds it, so input reaches this view unless a
        // dialog has taken it.
        if (!Gui.anyHot()) {
            Gui.makeHot(guiId);
        }
        
        // Dialogs run before input handling; each returns true when it should close, which clears
        // its flag. They write into the same centered renderer used below.
        if (abortDialog) {
            if (GameAbortDialog.process(abortDialogId, game, centeredTextRenderer)) {
                abortDialog = false;
            }
        }
        
        if (pauseDialog) {
            if (GamePauseDialog.process(pauseDialogId, game, centeredTextRenderer)) {
                pauseDialog = false;
            }
        }
        
        // Orders, shooting and queued input are skipped entirely while paused, leaving the dialogs
        // as the only input handlers.
        if (! game.isPaused()) {
            processController();
            
            if (Gui.isHot(guiId)) {
                processInputEvents();
            }
        }
        
        updateMouseCursor();
        
        switch (game.getState()) {
            case PLAYING:
                if (! game.isPaused()) {
                    teamSelector.process();
                    
                    // Objectives and mission name show while forced on through showObjectives or
                    // while key 15 is held without key 56 or 184.
                    if (showObjectives || objectivesKeyDown()) {
                        renderObjectives();
                        renderMissionName();
                    }
                }
                break;
            case FAILED:
                // The result text is skipped while a dialog is open so it does not overwrite the
                // dialog text in the shared centered renderer.
                if (!pauseDialog && !abortDialog) {
                    centeredTextRenderer.setText(TEXT_FAILED);
                }
                break;
            case DEMO_COMPLETED:
                if (!pauseDialog && !abortDialog) {
                    centeredTextRenderer.setText(TEXT_DEMO_COMPLETED);
                }
                break;
            case COMPLETED:
                // showCompleted lets callers suppress the completion text while keeping the other
                // result texts.
                if (showCompleted && !pauseDialog && !abortDialog) {
                    centeredTextRenderer.setText(TEXT_COMPLETED);
                }
                break;
        }
        
        if (this.controller.recording()) {
            ControllerRecorderIcon.render();
        }
        
        if (ActorCounter.enabled()) {
            ActorCounter.render(game.getActors().size());
        }
        
        // Drawn last so curtain and text lie over the actors and dialogs.
        processCutsceneCurtain();
        renderHints();
        renderCenteredText();
    }

    private void updateMouseCursor() {
        // Crosshair only while shooting and this view holds hot; once a dialog takes hot the
        // pointer returns.
        if (controller.isShooting() && Gui.isHot(guiId)) {
            MouseCursor.setShape(MouseCursorShape.CROSSHAIR);
        } else {
            MouseCursor.setShape(MouseCursorShape.POINTER);
        }
    }

    /**
     * True only when key 15 is down and keys 56 and 184 are both up.
     */
    private boolean objectivesKeyDown() {
        boolean tabDown = Input.keyboard.isKeyDown(15);
        boolean leftAltDown = Input.keyboard.isKeyDown(56);
        boolean rightAltDown = Input.keyboard.isKeyDown(184);
        
        return tabDown && ! leftAltDown && ! rightAltDown;
    }

    private void renderCenteredText() {
        float x = (Renderer.instance.width() - centeredTextRenderer.getWidth()) / 2f;
        // Dividing the vertical slack by 2.6 instead of 2 gives a smaller y than true centering: a
        // 720 high screen and 100 high text give 620 / 2.6 ≈ 238 rather than 310.
        float y = (Renderer.instance.height() - centeredTextRenderer.getHeight()) / 2.6f;
        float scale = 1f;
        centeredTextRenderer.render(
                new Point(x, y), scale, centeredTextRendererOpacity);
        // Cleared after every draw, so text vanishes unless something sets it again next frame.
        centeredTextRenderer.clear();
    }

    private void renderHints() {
        float scale = 1f;
        hintTextRenderer.render(
                hintTextRendererPosition, scale, hintTextRendererOpacity);
        hintTextRenderer.clear();
    }
    
    @Override
    public void showObjectives(boolean show) {
        this.showObjectives = show;
    }
    
    @Override
    public void showCompleted(boolean show) {
        this.showCompleted = show;
    }

    /**
     * Handles losing and regaining the controlled player, then, during play, points the camera and
     * the aim. A player whose energy reaches zero is released here, and the following calls run
     * the grace countdown before a replacement is chosen.
     */
    private void processController() {
        if (controller.getPlayer() == null) {
            if (controllerEnabled) {
                // Example: the player is released, then at time 10 this branch stores 10; calls
                // after time 12.6 pick a new recruit. With no camera target ever set, a recruit is
                // sought at once.
                if (timeControlledPlayerGone == 0f && lastCameraTarget != null) {
                    timeControlledPlayerGone = game.getTimer().now();
                } else if (lastCameraTarget == null || timeControlledPlayerGone +
                        PAUSE_BEFORE_CONTROLLER_SWITCH < game.getTimer().now()) {
                    findRecruitToControl();
                }
            }
        } else {
            // A player whose energy has dropped to zero or below is released.
            if (controller.getPlayer().getEnergy().get() <= 0) {
                controller.setPlayer(null);
            }
        }

        if (game.getState().equals(GameState.PLAYING)) {
            if (controller.getPlayer() != null) {
                // The camera target is the mean position of group members within
                // MAX_PLAYER_DISTANCE_FROM_CAMERA of the player: members at (0,0) and (100,0) give
                // (50,0).
                Point cameraTarget = new Point();
                int numPositions = 0;
                
                for (Controllable controllable : controller.getPlayer().getGroup()) {
                    Point position = controllable.getBody().getPosition();
                    
                    if (Geometry.distance(position, controller.getPlayer().getBody().
                            getPosition()) < MAX_PLAYER_DISTANCE_FROM_CAMERA) {
                        cameraTarget.x += position.x;
                        cameraTarget.y += position.y;
                        numPositions ++;
                    }
                }
                
                cameraTarget.x /= numPositions;
                cameraTarget.y /= numPositions;
                // Kept so the camera stays on the last spot after the player is released, and so
                // the grace period applies.
                lastCameraTarget = cameraTarget;
            }
            
            if (lastCameraTarget != null) {
                cameraSwitcher.setTarget(lastCameraTarget);
            }
            
            // Aim follows the mouse, converted to game coordinates by the current camera, on every
            // playing frame.
            controller.aimAt(cameraSwitcher.getCurrentCamera().screenToGame(
                    new Point(Input.mouse.x(), Input.mouse.y())));
        }
        
        // Stops shooting once another GUI element holds hot, for example an open dialog.
        if (!Gui.isHot(guiId) && controller.isShooting()) {
            controller.stopShooting();
        }
    }

    /**
     * Resets the countdown even when no recruit is found, so with a camera target set the next
     * calls start a fresh 2.6 wait before trying again.
     */
    private void findRecruitToControl() {
        Log.debug("Looking for a new recruit to control.");
        controller.setPlayer(findRecruit());
        this.timeControlledPlayerGone = 0f;
    }

    /**
     * The curtain is requested in cutscenes and the end states and hidden otherwise; update and
     * render still run every frame in both cases.
     */
    private void processCutsceneCurtain() {
        switch (game.getState()) {
            case CUTSCENE:
            case FAILED:
            case DEMO_COMPLETED:
            case COMPLETED:
            case CUTSCENE_COMPLETED:
                cutsceneCurtain.show();
                break;
            default:
                cutsceneCurtain.hide();
        }
        
        cutsceneCurtain.update();
        cutsceneCurtain.render();
    }
    
    /**
     * Queued events are dispatched before held keys and buttons are polled, so a left-button
     * release this frame has already cleared lastGoToIssued when navigation reads it.
     */
    private void processInputEvents() {
        for (InputEvent inputEvent : Input.queue) {
            switch (inputEvent.type) {
                case KEY_PRESS:
                    onKeyPress(inputEvent);
                    break;
                case MOUSE_PRESS:
                    onMousePress(inputEvent);
                    break;
                case MOUSE_RELEASE:
                    onMouseRelease(inputEvent);
                    break;
            }
        }
        
        processNavigation();
        processShooting();
    }

    /**
     * Turns a held left button or navigation keys into paced go-to orders. The mouse wins: once a
     * click has issued an order and 0.13 s have passed, holding the left button re-targets the
     * cursor point and the keys are ignored that frame.
     */
    private void processNavigation() {
        if (!game.getState().equals(GameState.PLAYING)) {
            return;
        }
        
        int keyboardControlDX = 0;
        int keyboardControlDY = 0;
        Point goTo = null;
        // Measured with Realtime rather than the game timer, whose scale the debug keys change.
        boolean goToRepeat = this.lastGoToIssued + AUTO_GOTO_INTERVAL < Realtime.instance.now();
        
        if (lastGoToIssued != -1f && goToRepeat) {
            boolean leftMouseDown = Input.mouse.isButtonDown(MouseButton.LEFT);
            
            if (leftMouseDown) {
                Point mousePosition = new Point(Input.mouse.x(), Input.mouse.y());
                goTo = cameraSwitcher.getCurrentCamera().screenToGame(mousePosition);
            }
        }
        
        // Keys act only when no mouse target was chosen; for each axis the first key found down
        // wins.
        if (goTo == null) {
            // arrow keys: up, down, left, right
            if (Input.keyboard.isKeyDown(200)) {
                keyboardControlDY = -1;
            } else if (Input.keyboard.isKeyDown(208)) {
                keyboardControlDY = 1;
            }

            if (Input.keyboard.isKeyDown(203)) {
                keyboardControlDX = -1;
            } else if (Input.keyboard.isKeyDown(205)) {
                keyboardControlDX = 1;
            }
        
            boolean anyKeyboardArrowDown =
                keyboardControlDX != 0 || keyboardControlDY != 0;

            if (anyKeyboardArrowDown) {
                // A fresh press goes at once when no order is being paced; otherwise the order
                // repeats every 0.13 s while held.
                if (lastGoToIssued == -1 || goToRepeat) {
                    goTo = getKeyboardGoTo(keyboardControlDX, keyboardControlDY);
                }
            } else if (anyKeyboardArrowReleased()) {
                issueStop();
            }
        }

        // issueGoTo ignores null, so frames without a target send nothing.
        issueGoTo(goTo);
    }
    
    /**
     * Shooting is wanted during play while the right button or key 29 or 157 is down; start and
     * stop are called only on a change, so each transition makes one call.
     */
    private void processShooting() {
        boolean shouldShoot = false;
        
        if (game.getState().equals(GameState.PLAYING)) {
            if (Input.mouse.isButtonDown(MouseButton.RIGHT)) {
                shouldShoot = true;
            } else if (Input.keyboard.isKeyDown(29)) {
                shouldShoot = true;
            } else if (Input.keyboard.isKeyDown(157)) {
                shouldShoot = true;
            }
        }
        
        if (shouldShoot) {
            if (! controller.isShooting()) {
                controller.startShooting();
            }
        } else {
            if (controller.isShooting()) {
                controller.stopShooting();
            }
        }
    }

    /**
     * Scans this frame's queue for a release of any of the four navigation key codes.
     */
    private boolean anyKeyboardArrowReleased() {
        for (InputEvent inputEvent : Input.queue) {
            if (inputEvent.type == InputEventType.KEY_RELEASE) {
                switch (inputEvent.key) {
                    case 200:
                    case 203:
                    case 205:
                    case 208:
                        return true;
                }
            }
        }
        
        return false;
    }

    /**
     * Places a target 250 units from the player per held direction: at (100,200) with dx 1 and dy
     * -1 it returns (350,-50). Null with no direction or no player.
     */
    private Point getKeyboardGoTo(int dx, int dy) {
        if ((dx == 0 && dy == 0) || controller.getPlayer() == null) {
            return null;
        }

        Point playerPosition = controller.getPlayer().getBody().getPosition();
        float scale = 250f;
        
        return new Point(
                playerPosition.x + dx * scale, 
                playerPosition.y + dy * scale);
    }
    
    private void onKeyPress(InputEvent inputEvent) {
        // Keys 197 and 25 pause and open the pause dialog; clearing the active slot keeps no
        // widget active behind it.
        if (inputEvent.key == 197 || inputEvent.key == 25) {
            game.pause();
            this.pauseDialog = true;
            Gui.makeActive(null);
        }
        
        switch (inputEvent.key) {
            // Key 1 skips a cutscene, otherwise pauses and opens the abort dialog; key 28 below
            // only skips cutscenes.
            case 1:
                if (game.getState().equals(GameState.CUTSCENE)) {
                    cancelCutscene();
                } else {
                    game.pause();
                    this.abortDialog = true;
                    Gui.makeActive(null);
                }
                break;
            case 28:
                if (game.getState().equals(GameState.CUTSCENE)) {
                    cancelCutscene();
                } 
                
                break;
            // Key 57 skips a cutscene or, during play, throws a grenade.
            case 57:
                if (game.getState().equals(GameState.CUTSCENE)) {
                    cancelCutscene();
                } else if (game.getState().equals(GameState.PLAYING)) {
                    controller.throwGrenade();
                }
                
                break;
        }
        
        // Debug-only keys, checked after the normal ones for the same event.
        if (Devconfig.debug()) {
            switch (inputEvent.key) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    // Keys 2 to 8 pick the rank at index key - 2, so key 2 gives the first
                    // RecruitRank value and key 8 the seventh.
                    if (controller.getPlayer() != null &&
                            controller.getPlayer() instanceof Recruit) {
                        Recruit recruit = (Recruit)controller.getPlayer();
                        
                        RecruitRank rank = RecruitRank.values()[
                                inputEvent.key - 2];
                        recruit.getIdentity().setRank(rank);
                        
                        String message = Dictionary.translate(
                                "RankSetTo", rank.ordinal(), rank.getName());
                        Notification.notify(message, NotificationDelay.SHORT);
                    }
                    
                    break;
                // Forces the mission to COMPLETED, but only from PLAYING.
                case 17:
                    if (game.getState().equals(GameState.PLAYING)) {
                        game.setState(GameState.COMPLETED);
                    }
                    
                    break;
                // Toggles recording during play; outside play it only shows a refusal notice.
                case 19:
                    if (game.getState().equals(GameState.PLAYING)) {
                        if (controller.recording()) {
                            controller.stop();
                        } else {
                            controller.record();
                            Notification.notify(Dictionary.translate("Recording"), 
                                NotificationDelay.SHORT);
                        }
                    } else {
                        Notification.notify(Dictionary.translate("CannotRecordNow"), 
                                NotificationDelay.SHORT);
                    }
         
                    break;
                case 30:
                    ActorCounter.toggle();
                    break;
                // Logs the current camera, then cycles to the next one.
                case 46:
                    Log.debug("Current camera: " + cameraSwitcher.getCurrent());
                    cameraSwitcher.next();
                    break;
                // Keys 74 and 78 raise and lower the time scale by one step each.
                case 74:
                    game.getTimer().setScale(game.getTimer().getScale() + TIME_SCALE_STEP);
                    showTimescaleNotification();
                    break;
                case 78:
                    game.getTimer().setScale(game.getTimer().getScale() - TIME_SCALE_STEP);
                    showTimescaleNotification();
                    break;
            }
        }
    }
    
    /**
     * Shows the scale as a rounded percentage: a scale of 1.1 appears as 110.
     */
    private void showTimescaleNotification() {
        String message = Dictionary.translate("TimeScale", 
                Math.round(game.getTimer().getScale() * 100));
        Notification.notify(message, NotificationDelay.SHORT);
    }

    /**
     * Skips only when a playback actor exists and its cutscene allows skipping, by removing that
     * actor from the game.
     */
    private void cancelCutscene() {
        if (game.getCutscenePlaybackActor() != null &&
                game.getCutscenePlaybackActor().getCutscene().allowSkip) {
            game.removeActor(game.getCutscenePlaybackActor());
        }
    }

    /**
     * Left-button release ends hold pacing, so the next navigation key press is sent at once.
     */
    private void onMouseRelease(InputEvent inputEvent) {
        switch (inputEvent.button) {
            case 0:
                this.lastGoToIssued = -1;
                break;
        }
    }
    
    /**
     * A left click is offered to each Controllable under the cursor, playing the button sound for
     * each, and stops at the first whose onClick accepts. If none accepts, the player goes to the
     * clicked point, which also starts hold pacing. Button 2 throws a grenade.
     */
    private void onMousePress(InputEvent inputEvent) {
        switch (inputEvent.button) {
            case 0:
                Point gamePosition = cameraSwitcher.getCurrentCamera().screenToGame(
                        new Point(inputEvent.x, inputEvent.y));
                ArrayList<Body> clickedObjects = game.getMap().getAt(gamePosition);
                boolean accepted = false;
                
                for (Body body : clickedObjects) {
                    if (! (body.getOwner() instanceof Controllable)) {
                        continue;
                    }
                    
                    Controllable controllable = (Controllable)body.getOwner();
                    ButtonAudioNormal.getInstance().press();
                    
                    if (controllable.onClick()) {
                        accepted = true;
                        break;
                    }
                }
                
                if (! accepted) {
                    issueGoTo(cameraSwitcher.getCurrentCamera().screenToGame(
                            new Point(inputEvent.x, inputEvent.y)));
                }
                
                break;
            case 2:
                controller.throwGrenade();
        }
    }

    /**
     * Null means no order; a real order records Realtime.now() to pace repeats.
     */
    private void issueGoTo(Point position) {
        if (position != null) {
            controller.goTo(position);
            this.lastGoToIssued = Realtime.instance.now();
        }
    }
    
    /**
     * Stopping is a go-to to the player's own current position.
     */
    private void issueStop() {
        if (controller.getPlayer() != null) {
            controller.goTo(controller.getPlayer().getBody().getPosition());
        }
    }
    
    /**
     * The text is built on the first call and cached, so later changes to the win trigger are not
     * shown. It sits 20 from the left, at height minus 50 minus text height: 720 and 80 give y
     * 590.
     */
    public void renderObjectives() {
        if (objectivesTextRenderer == null) {
            String[] objectives = formatObjectivesText();
            objectivesTextRenderer = new ComicsTextRenderer(ComicsTextType.CAPTION, objectives);
        }
        
        Point position = new Point(20f, 
                Renderer.instance.height() - 50 - objectivesTextRenderer.getHeight());
        float scale = 1.0f;
        float opacity = 1.0f;
        objectivesTextRenderer.render(position, scale, opacity);
    }
    
    /**
     * Replaces whatever the shared centered renderer held earlier in the frame.
     */
    public void renderMissionName() {
        centeredTextRenderer.setText(levelName);
    }

    /**
     * Splits the win trigger's text into one line per newline; empty when there is no trigger or
     * it is not an objective.
     */
    private String[] formatObjectivesText() {
        if (game.getTriggerWin() != null && game.getTriggerWin().
                    isObjective()) {
            return game.getTriggerWin().toString().split("\\n");
        } else {
            return new String[0];
        }
    }
    
    @Override
    public TeamSelector getTeamSelector() {
        return teamSelector;
    }

    @Override
    public TextRenderer getHintTextRenderer() {
        return hintTextRenderer;
    }

    @Override
    public TextRenderer getCenteredTextRenderer() {
        return centeredTextRenderer;
    }

    /**
     * When a cutscene returns to play, a recruit is chosen at once instead of after the grace
     * period.
     */
    @Override
    public void onStateChange(GameState previous, GameState next) {
        Log.debug("Game state changed from " + previous + " to " + next);
        
        if (previous != null && next != null &&
                previous.equals(GameState.CUTSCENE) &&
                next.equals(GameState.PLAYING)) {
            findRecruitToControl();
        }
    }
    
}
