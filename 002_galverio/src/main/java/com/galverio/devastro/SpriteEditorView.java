/*
 * Runs an interactive sprite editor as a per-frame state machine. Each call to process() first
 * handles global keys in processInputEvents and then dispatches on state: pick a sprite, pick a
 * shader for a new sprite, or edit slices, frame positions or boxes. Choosing an existing sprite
 * jumps to box editing, while naming a new one goes through shader selection and starts slice
 * editing with one frame covering the whole texture. The editedSprite, its instance and the two
 * wrapper lists are shared by every editing mode and are rebuilt whenever a sprite or shader is
 * chosen. Each mode pans its camera, draws the sprite at the game origin and renders its wrappers,
 * flagging the ones that overlap.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashSet;

import org.apache.log4j.Logger;

public class SpriteEditorView
{
    /**
     * Amount added to or subtracted from the sprite's horizontal or vertical scale per key press
     * in the positions mode; for example, 1.0 becomes 0.9 after one decrease.
     */
    private static float SCALE_STEP = 0.10f;
    private static int AXIS_LINE_WIDTH = 1;
    private static int AXIS_LINE_COLOR = Color.WHITE;

    /**
     * Starts at OPEN, the sprite picker; process() reports completion only once this reaches QUIT.
     */
    private SpriteEditorState state = SpriteEditorState.OPEN;
    private Sprite editedSprite;
    private Sprite sampleSprite;
    /**
     * Displays sampleSprite, a single frame spanning the whole texture, beneath the slices while
     * they are edited.
     */
    SpriteInstance sampleSpriteInstance;
    SpriteInstance editedSpriteInstance;
    private ArrayList<SpriteEditorBox> spriteEditorBoxes = new ArrayList<SpriteEditorBox>();
    private ArrayList<SpriteEditorSlice> spriteEditorSlices = new ArrayList<SpriteEditorSlice>();
    private EditorGrid grid = new EditorGrid();
    /**
     * Shared by the boxes and positions modes so switching between them keeps the same view; the
     * slices mode pans cameraSlices independently.
     */
    private Camera cameraBoxes = new CameraManualSimple();
    private Camera cameraSlices = new CameraManualSimple();
    private InputBoxText spriteNameInput = new InputBoxText("");
    private String spriteName;
    /**
     * Toggled by key code 23; gates drawing of the origin axes.
     */
    private boolean infoOverlayEnabled = true;

    public boolean process()
    {
        // Runs before the state switch, so a state change made by a key in this frame already
        // decides which handler runs below; for example, key code 1 sets QUIT, the switch falls to
        // default and true is returned.
        processInputEvents();

        switch(state)
        {
            case OPEN:
                processSpriteSelect();
                break;
            case SELECT_SHADER:
                ListResult shaderSelectorResult = SpriteEditorShaderSelector.process();
                switch (shaderSelectorResult)
                {
                    case CANCEL:
                        state = SpriteEditorState.OPEN;
                        // Cancelling the shader choice goes back to the sprite picker, so the
                        // return is false because state is now OPEN.
                        return state.equals(SpriteEditorState.QUIT);
                    case SELECT:
                        Logger.getRootLogger().debug("Selected shader: " + SpriteEditorShaderSelector.selectedShaderName);
                        state = SpriteEditorState.SLICES;
                        // Cleared so wrappers bound to a previously edited sprite are not
                        // processed or rendered against the new one.
                        spriteEditorBoxes.clear();
                        spriteEditorSlices.clear();
                        Shader shader = ShaderLoader.getInstance().getShader(SpriteEditorShaderSelector.selectedShaderName);
                        createSampleSprite(shader);
                        // The new sprite starts with no frames, so insertSlice below takes its
                        // empty branch and adds one frame covering the full texture, leaving
                        // deleteSlice its minimum of one slice.
                        editedSprite = new Sprite();
                        editedSprite.setShader(shader);
                        editedSpriteInstance = new SpriteInstance(editedSprite);
                        editedSpriteInstance.setPosition(0, 0);
                        editedSpriteInstance.setScale(1, 1);
                        editedSpriteInstance.setLayer(1);
                        insertSlice();
                        sampleSprite.setShader(shader);
                        return state.equals(SpriteEditorState.QUIT);
                    default:
                        return state.equals(SpriteEditorState.QUIT);
                }

            case SLICES:
                processSlices();
                break;
            case POSITIONS:
                processPositions();
                break;
            case BOXES:
                processBoxes();
                break;
            default:
                break;
        }

        return state.equals(SpriteEditorState.QUIT);
    }

    /**
     * Builds a one-frame sprite whose frame spans texture coordinates (0,0) to (1,1) at the
     * texture's pixel size, plus an instance at the origin on layer 1, used as the backdrop of the
     * slices mode.
     */
    private void createSampleSprite(Shader shader)
    {
        SpriteFrame frame = new SpriteFrame();
        frame.relativePosition = new Point(0, 0);
        frame.width = shader.texture.source.getWidth();
        frame.height = shader.texture.source.getHeight();
        frame.textureUpperLeft = new Point(0, 0);
        frame.textureLowerRight = new Point(1, 1);
        sampleSprite = new Sprite();
        sampleSprite.setShader(shader);
        sampleSprite.addFrame(frame);
        sampleSprite.setScaleHorizontal(1);
        sampleSprite.setScaleVertical(1);
        sampleSpriteInstance = new SpriteInstance(sampleSprite);
        sampleSpriteInstance.setPosition(0, 0);
        sampleSpriteInstance.setScale(1, 1);
        sampleSpriteInstance.setLayer(1);
    }

    private void processPositions()
    {
        // Read once per call, before the event loop, so every key press handled in this frame sees
        // the same ctrlDown value.
        boolean ctrlDown = Gui.getInputDevice().isKeyDown(29) || Gui.getInputDevice().isKeyDown(157);

        for (InputEvent inputEvent : Gui.getInputDevice().getEventQueue())
        {
            switch (inputEvent.type)
            {
                case MOUSE_MOVE:
                    // While key code 57 is held, mouse motion drags the view by subtracting the
                    // delta from the camera position; camera (100, 50) with delta (10, -5) gives
                    // target (90, 55).
                    if (Gui.getInputDevice().isKeyDown(57))
                    {
                        float x = cameraBoxes.getPosition().x - inputEvent.positionDelta.x;
                        float y = cameraBoxes.getPosition().y - inputEvent.positionDelta.y;
                        cameraBoxes.setTargetPosition(new Point(x, y), false);
                    }
                    break;
                case KEY_PRESS:
                    switch (inputEvent.key)
                    {
                        case 201:
                            if (ctrlDown)
                            {
                                // With ctrlDown the current frame is moved one index earlier by
                                // removing and reinserting it, and the instance's frame index
                                // follows so the same frame stays selected; setCurrentFrame wraps
                                // that index into range.
                                SpriteFrame frame = editedSprite.getFrame(editedSpriteInstance.getCurrentFrame());
                                editedSprite.removeFrame(frame);
                                editedSprite.addFrameAt(frame, editedSpriteInstance.getCurrentFrame() - 1);
                                editedSpriteInstance.setCurrentFrame(editedSpriteInstance.getCurrentFrame() - 1);
                            }
                            else
                            {
                                // Without ctrlDown only the displayed frame changes, wrapping from
                                // the first frame to the last.
                                editedSpriteInstance.setCurrentFrame(editedSpriteInstance.getCurrentFrame() - 1);
                            }
                            Logger.getRootLogger().debug("Current frame:" + editedSpriteInstance.getCurrentFrame());
                            break;
                        case 209:
                            if (ctrlDown)
                            {
                                SpriteFrame frame = editedSprite.getFrame(editedSpriteInstance.getCurrentFrame());
                                editedSprite.removeFrame(frame);
                                editedSprite.addFrameAt(frame, editedSpriteInstance.getCurrentFrame() + 1);
                                editedSpriteInstance.setCurrentFrame(editedSpriteInstance.getCurrentFrame() + 1);
                            }
                            else
                            {
                                editedSpriteInstance.setCurrentFrame(editedSpriteInstance.getCurrentFrame() + 1);
                            }
                            Logger.getRootLogger().debug("Current frame:" + editedSpriteInstance.getCurrentFrame());
                            break;
                        case 203:
                            if (ctrlDown)
                            {
                                // ctrlDown changes the sprite-wide scale by SCALE_STEP; without it
                                // the current frame's relative position moves by one grid width.
                                editedSprite.setScaleHorizontal(editedSprite.getScaleHorizontal() - SCALE_STEP);
                                Logger.getRootLogger().debug("Current horizontal scale:" + editedSprite.getScaleHorizontal());
                            }
                            else
                            {
                                editedSprite.getFrame(editedSpriteInstance.getCurrentFrame()).relativePosition.x -= grid.getWidth();
                            }
                            break;
                        case 205:
                            if (ctrlDown)
                            {
                                editedSprite.setScaleHorizontal(editedSprite.getScaleHorizontal() + SCALE_STEP);
                                Logger.getRootLogger().debug("Current horizontal scale:" + editedSprite.getScaleHorizontal());
                            }
                            else
                            {
                                editedSprite.getFrame(editedSpriteInstance.getCurrentFrame()).relativePosition.x += grid.getWidth();
                            }
                            break;
                        case 200:
                            if (ctrlDown)
                            {
                                editedSprite.setScaleVertical(editedSprite.getScaleVertical() - SCALE_STEP);
                                Logger.getRootLogger().debug("Current vertical scale:" + editedSprite.getScaleVertical());
                            }
                            else
                            {
                                editedSprite.getFrame(editedSpriteInstance.getCurrentFrame()).relativePosition.y -= grid.getWidth();
                            }
                            break;
                        case 208:
                            if (ctrlDown)
                            {
                                editedSprite.setScaleVertical(editedSprite.getScaleVertical() + SCALE_STEP);
                                Logger.getRootLogger().debug("Current vertical scale:" + editedSprite.getScaleVertical());
                            }
                            else
                            {
                                editedSprite.getFrame(editedSpriteInstance.getCurrentFrame()).relativePosition.y += grid.getWidth();
                            }
                            break;
                    }
                    break;
            }
        }

        // Places the instance at the screen position of the game origin, so frame offsets are
        // shown relative to it.
        editedSpriteInstance.setPosition(cameraBoxes.gameToScreen(new Point(0, 0)));
        Renderer.drawSprite(editedSpriteInstance);
        SpriteEditorBackground.render();

        if(infoOverlayEnabled)
        {
            drawAxis();
        }
    }

    /**
     * Draws one horizontal and one vertical line across the whole screen through the point found
     * by negating the camera position; a camera at (-200, -150) puts the lines at screen y 150 and
     * x 200.
     */
    private void drawAxis()
    {
        Point horizontalStart = new Point(0, -cameraBoxes.getPosition().y);
        Point horizontalEnd = new Point(Renderer.getScreenWidth(), horizontalStart.y);
        OverlayRenderer.drawLine(horizontalStart, horizontalEnd, AXIS_LINE_WIDTH, AXIS_LINE_COLOR);
        Point verticalStart = new Point(-cameraBoxes.getPosition().x, 0);
        Point verticalEnd = new Point(verticalStart.x, Renderer.getScreenHeight());
        OverlayRenderer.drawLine(verticalStart, verticalEnd, AXIS_LINE_WIDTH, AXIS_LINE_COLOR);
    }

    /**
     * CANCEL in the picker quits the editor; NONE means nothing was picked, so the new-name
     * widgets are shown; SELECT loads the named sprite and opens box editing.
     */
    private void processSpriteSelect()
    {
        ListResult spriteSelectorResult = SpriteEditorSpriteSelector.process();
        switch (spriteSelectorResult)
        {
            case CANCEL:
                state = SpriteEditorState.QUIT;
                break;
            case NONE:
                if (processNewSpriteNameInputBox())
                {
                    state = SpriteEditorState.SELECT_SHADER;
                    // The name captured here is later the key under which the sprite is registered
                    // and saved.
                    spriteName = spriteNameInput.value;
                    Logger.getRootLogger().debug("Create sprite: " + spriteNameInput.value);
                }

                break;
            case SELECT:
                Logger.getRootLogger().debug("Selected sprite: " + SpriteEditorSpriteSelector.selectedSpriteName);
                spriteName = SpriteEditorSpriteSelector.selectedSpriteName;
                state = SpriteEditorState.BOXES;
                spriteEditorBoxes.clear();
                spriteEditorSlices.clear();
                editedSprite = SpriteLoader.getInstance().getSprite(SpriteEditorSpriteSelector.selectedSpriteName);
                editedSpriteInstance = new SpriteInstance(editedSprite);
                editedSpriteInstance.setPosition(0, 0);
                editedSpriteInstance.setScale(1, 1);
                editedSpriteInstance.setLayer(1);
                createSampleSprite(editedSprite.getShader());

                // Wraps every existing box and frame of the loaded sprite; slices are built too,
                // so cycling into the slices mode shows the loaded frames.
                for (Box box : editedSprite.getBoxes())
                {
                    spriteEditorBoxes.add(new SpriteEditorBox(editedSprite, box));
                }
                for (int i = 0; i < editedSprite.getNumFrames(); ++i)
                {
                    SpriteEditorSlice spriteEditorSlice = new SpriteEditorSlice(editedSprite, editedSprite.getFrame(i));
                    spriteEditorSlices.add(spriteEditorSlice);
                }
                break;
        }
    }

    private boolean processNewSpriteNameInputBox()
    {
        // Both widgets are evaluated into separate variables before combining, so the button is
        // still processed when the input box finishes rather than being skipped by short-circuit
        // evaluation. The shared owner with indices 0 and 1 gives them distinct GuiIds, and the
        // button sits at x 400, the input box's width.
        boolean inputBoxFinished = InputBox.process(new GuiId(spriteNameInput, 0), spriteNameInput, KeyFilterPrintable.getInstance(), new Point(0, 0), new InputBoxFaceNormal(GuiFont.SMALL_WHITE, 400));
        boolean buttonPressed = Button.process(new GuiId(spriteNameInput, 1), new Point(400, 0), new ButtonFaceText("Create new", 10), new ButtonAudioNormal());
        return inputBoxFinished || buttonPressed;
    }

    private void processSlices()
    {
        for (SpriteEditorSlice spriteEditorSlice : spriteEditorSlices)
        {
            spriteEditorSlice.process(cameraSlices, grid);
        }

        for (InputEvent inputEvent : Gui.getInputDevice().getEventQueue())
        {
            switch (inputEvent.type)
            {
                case MOUSE_MOVE:
                    if (Gui.getInputDevice().isKeyDown(57))
                    {
                        float x = cameraSlices.getPosition().x - inputEvent.positionDelta.x;
                        float y = cameraSlices.getPosition().y - inputEvent.positionDelta.y;
                        cameraSlices.setTargetPosition(new Point(x, y), false);
                    }
                    break;
                case KEY_PRESS:
                    switch (inputEvent.key)
                    {
                        case 210:
                            // Key code 210 appends a slice after the last frame; key code 211
                            // deletes the hot slice.
                            insertSlice();
                            break;
                        case 211:
                            deleteSlice();
                            break;
                    }
                    break;
            }
        }

        // Drawn at the screen position of the game origin under cameraSlices, the same camera the
        // slices are rendered with.
        sampleSpriteInstance.setPosition(cameraSlices.gameToScreen(new Point(0, 0)));
        Renderer.drawSprite(sampleSpriteInstance);

        SpriteEditorBackground.render();

        // Recomputed every frame so the overlap flag follows slices as they are moved.
        HashSet<SpriteEditorSlice> overlapping = getOverlappingSlices(spriteEditorSlices);

        for (SpriteEditorSlice slice : spriteEditorSlices)
        {
            slice.render(cameraSlices, overlapping.contains(slice));
        }

        if(infoOverlayEnabled)
        {

        }
    }

    private void processBoxes()
    {
        for (SpriteEditorBox spriteEditorBox : spriteEditorBoxes)
        {
            spriteEditorBox.process(cameraBoxes, grid);
        }

        for(InputEvent inputEvent: Gui.getInputDevice().getEventQueue())
        {
            switch (inputEvent.type)
            {
                case MOUSE_MOVE:
                    if(Gui.getInputDevice().isKeyDown(57))
                    {
                        float x = cameraBoxes.getPosition().x - inputEvent.positionDelta.x;
                        float y  = cameraBoxes.getPosition().y - inputEvent.positionDelta.y;
                        cameraBoxes.setTargetPosition(new Point(x, y), false);
                    }
                    break;
                case KEY_PRESS:
                    switch (inputEvent.key)
                    {
                        // Key codes 210 and 211 add or delete boxes; 209 and 201 step the shown
                        // frame forward or back with wrap-around, without reordering frames as the
                        // positions mode does.
                        case 210:
                            insertBox();
                            break;
                        case 211:
                            deleteBox();
                            break;
                        case 209:
                            editedSpriteInstance.setCurrentFrame(editedSpriteInstance.getCurrentFrame() + 1);
                            Logger.getRootLogger().debug("Current frame:" + editedSpriteInstance.getCurrentFrame());
                            break;
                        case 201:
                            editedSpriteInstance.setCurrentFrame(editedSpriteInstance.getCurrentFrame() - 1);
                            Logger.getRootLogger().debug("Current frame:" + editedSpriteInstance.getCurrentFrame());
                            break;
                    }
                    break;
            }
        }

        editedSpriteInstance.setPosition(cameraBoxes.gameToScreen(new Point(0, 0)));
        Renderer.drawSprite(editedSpriteInstance);

        SpriteEditorBackground.render();
        // Recomputed every frame so the overlap flag follows boxes as they are moved.
        HashSet<SpriteEditorBox> overlapping = getOverlappingBoxes(spriteEditorBoxes);
        for (SpriteEditorBox box : spriteEditorBoxes)
        {
            box.render(cameraBoxes, overlapping.contains(box));
        }

        if(infoOverlayEnabled)
        {
            drawAxis();
        }
    }

    /*
     *  Returns slices that overlap with other slices
     */
    private static HashSet<SpriteEditorSlice> getOverlappingSlices(ArrayList<SpriteEditorSlice> rectangles)
    {
        // Tests each unordered pair once: j starts at i and the j == i case is skipped. Both
        // members of an overlapping pair are added and the set drops duplicates; for A, B, C where
        // only A and C overlap the result is {A, C}. An empty or one-element list gives an empty
        // set.
        HashSet<SpriteEditorSlice> overlapping = new HashSet<SpriteEditorSlice>();

        for (int i = 0; i < rectangles.size(); i++)
        {
            for (int j = i; j < rectangles.size(); j++)
            {
                if (j != i)
                {
                    if (Geometry.boxesOverlap(rectangles.get(i).getPosition(), rectangles.get(i).getWidth(), rectangles.get(i).getHeight(), rectangles.get(j).getPosition(), rectangles.get(j).getWidth(), rectangles.get(j).getHeight()))
                    {
                        overlapping.add(rectangles.get(i));
                        overlapping.add(rectangles.get(j));
                    }
                }
            }
        }
        return overlapping;
    }

    private static HashSet<SpriteEditorBox> getOverlappingBoxes(ArrayList<SpriteEditorBox> rectangles)
    {
        // Same pairwise test as getOverlappingSlices, applied to box wrappers.
        HashSet<SpriteEditorBox> overlapping = new HashSet<SpriteEditorBox>();

        for (int i = 0; i < rectangles.size(); i++)
        {
            for (int j = i; j < rectangles.size(); j++)
            {
                if (j != i)
                {
                    if (Geometry.boxesOverlap(rectangles.get(i).getPosition(), rectangles.get(i).getWidth(), rectangles.get(i).getHeight(), rectangles.get(j).getPosition(), rectangles.get(j).getWidth(), rectangles.get(j).getHeight()))
                    {
                        overlapping.add(rectangles.get(i));
                        overlapping.add(rectangles.get(j));
                    }
                }
            }
        }
        return overlapping;
    }

    private void deleteBox()
    {
        // Removes only the first hot box. The break right after removing from the list is
        // required, because continuing the for-each after ArrayList.remove would throw
        // ConcurrentModificationException. Active and hot ids are then cleared so the GUI no
        // longer refers to the deleted widget.
        for (SpriteEditorBox spriteEditorBox : spriteEditorBoxes)
        {
            if (Gui.isHot(spriteEditorBox.getGuiId()))
            {
                spriteEditorBox.remove();
                spriteEditorBoxes.remove(spriteEditorBox);
                Gui.makeActive(null);
                Gui.makeHot(null);
                break;
            }
        }
    }

    private void deleteSlice()
    {
        // Keeps at least one slice; with only one left the request is just logged.
        if (spriteEditorSlices.size() > 1)
        {
            for (SpriteEditorSlice spriteEditorSlice : spriteEditorSlices)
            {
                if (Gui.isHot(spriteEditorSlice.getGuiId()))
                {
                    spriteEditorSlice.remove();
                    spriteEditorSlices.remove(spriteEditorSlice);
                    Gui.makeActive(null);
                    Gui.makeHot(null);
                    break;
                }
            }
        }
        else
        {
            Logger.getRootLogger().debug("You cannot delete the last frame.");
        }
    }

    private void insertBox()
    {
        // The new box sits at the grid-snapped game position under the mouse, is one grid cell in
        // size, and is made hot so a following delete key press targets it.
        Point mousePositionInGame = cameraBoxes.screenToGame(Gui.getInputDevice().getMousePosition());
        Box box = new Box(grid.snap(mousePositionInGame), grid.getWidth(), grid.getHeight());
        editedSprite.addBox(box);
        SpriteEditorBox spriteEditorBox = new SpriteEditorBox(editedSprite, box);
        spriteEditorBoxes.add(spriteEditorBox);
        Gui.makeHot(spriteEditorBox.getGuiId());
    }

    private void insertSlice()
    {
        SpriteFrame frame = new SpriteFrame();
        frame.relativePosition = new Point(0, 0);
        // A new slice copies the last frame's pixel size and texture rectangle, then shifts the
        // rectangle right by its own width, so (0, 0)-(0.25, 1) becomes (0.25, 0)-(0.5, 1),
        // stepping along a horizontal strip of equal frames.
        if (editedSprite.getNumFrames() > 0)
        {
            SpriteFrame previousFrame = editedSprite.getFrame(editedSprite.getNumFrames() - 1);
            frame.width = previousFrame.width;
            frame.height = previousFrame.height;
            frame.textureUpperLeft = new Point(previousFrame.textureUpperLeft);
            frame.textureLowerRight = new Point(previousFrame.textureLowerRight);
            frame.textureUpperLeft.x += previousFrame.textureLowerRight.x - previousFrame.textureUpperLeft.x;
            frame.textureLowerRight.x += previousFrame.textureLowerRight.x - previousFrame.textureUpperLeft.x;
        }
        else
        {
            // With no frames yet, the slice spans the whole texture at its pixel size.
            frame.width = editedSprite.shader.texture.source.getWidth();
            frame.height = editedSprite.shader.texture.source.getHeight();
            frame.textureUpperLeft = new Point(0, 0);
            frame.textureLowerRight = new Point(1, 1);
        }
        editedSprite.addFrame(frame);
        SpriteEditorSlice spriteEditorSlice = new SpriteEditorSlice(editedSprite, frame);
        spriteEditorSlices.add(spriteEditorSlice);
        Gui.makeHot(spriteEditorSlice.getGuiId());
    }

    private void processInputEvents()
    {
        for (InputEvent inputEvent : Gui.getInputDevice().getEventQueue())
        {
            switch (inputEvent.type)
            {
                case KEY_PRESS:
                    switch (inputEvent.key)
                    {
                        case 15:
                            // Mode cycling is skipped while any GUI element is active; only
                            // SLICES, POSITIONS and BOXES cycle, other states stay put, and the
                            // state is logged either way.
                            if (!Gui.anyActive())
                            {
                                switch (state)
                                {
                                    case SLICES:
                                        state = SpriteEditorState.POSITIONS;
                                        break;
                                    case POSITIONS:
                                        state = SpriteEditorState.BOXES;
                                        break;
                                    case BOXES:
                                        state = SpriteEditorState.SLICES;
                                        break;
                                }
                            }
                            Logger.getRootLogger().debug("Sprite editor state: " + state);
                            break;
                        case 60:
                            // Saving is ignored while picking a sprite or shader. Otherwise the
                            // sprite is registered under spriteName, the picker list is reloaded
                            // so it appears there, the sprite is written out and a short
                            // notification is shown.
                            if (state == SpriteEditorState.OPEN || state == SpriteEditorState.SELECT_SHADER)
                            {
                                break;
                            }
                            SpriteLoader.getInstance().addSprite(editedSprite, spriteName);
                            SpriteEditorSpriteSelector.reloadList();
                            SpriteWriter.saveSprite(editedSprite, spriteName);
                            Notification.notify("Sprite " + spriteName + " saved.", NotificationDelay.SHORT);
                            break;
                        case 42:
                        case 54:
                            // Key codes 42 and 54 disable the grid while held; the matching
                            // KEY_RELEASE case re-enables it.
                            grid.disable();
                            break;
                        case 48:
                            SpriteEditorBackground.next();
                            break;
                        case 1:
                            // Clears active and hot GUI ids on quitting; process() returns true at
                            // the end of this call.
                            state = SpriteEditorState.QUIT;
                            Gui.makeActive(null);
                            Gui.makeHot(null);
                            break;
                        case 23:
                            infoOverlayEnabled = !infoOverlayEnabled;
                            break;
                    }
                    break;
                case KEY_RELEASE:
                    switch (inputEvent.key)
                    {
                        case 42:
                        case 54:
                            grid.enable();
                            break;
                    }
                    break;
            }
        }
    }
}
