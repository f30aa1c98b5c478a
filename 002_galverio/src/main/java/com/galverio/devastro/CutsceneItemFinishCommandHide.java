/*
 * Finish command subtype that adds no fields of its own.
 */
package com.galverio.devastro;

public class CutsceneItemFinishCommandHide extends CutsceneItemFinishCommand {
}
