/*
 * Command kinds; their names are the XML element names recorded and loaded.
 */
package com.galverio.devastro.common;

public enum ControllerReplayCommandType
{
    START_SHOOTING,
    STOP_SHOOTING,
    THROW_GRENADE_NOCLICK,
    THROW_GRENADE,
    AIM_AT,
    GO_TO;
}
