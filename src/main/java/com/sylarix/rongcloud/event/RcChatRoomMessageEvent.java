package com.sylarix.rongcloud.event;

/**
 * A chat room message received. {@code left} is how many more are still to come in the same batch.
 */
public class RcChatRoomMessageEvent extends RcMessageEvent {
}
