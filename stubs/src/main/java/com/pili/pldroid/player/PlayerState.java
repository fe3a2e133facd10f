// Stand-in for the PLDroid player SDK (com.pili.pldroid.player.PlayerState): the player's state.
package com.pili.pldroid.player;

public enum PlayerState {
    IDLE, PLAYING, PAUSED, ERROR
}
