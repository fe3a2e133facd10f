package com.sylarix.rongcloud.event;

/**
 * A private message received. {@code left} is how many more are still to come in the same batch.
 */
public class RcPrivateMessageEvent extends RcMessageEvent {
}
