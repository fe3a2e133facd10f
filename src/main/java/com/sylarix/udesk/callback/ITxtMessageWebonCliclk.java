/*
 * Receives the URL of the link tapped inside a text message.
 */
package com.sylarix.udesk.callback;

/**
 * A link inside a text message was tapped.
 */
public interface ITxtMessageWebonCliclk {
    void txtMsgOnclick(String url);
}
