/*
 * Receives the URL behind the link of a tapped goods message.
 */
package com.sylarix.udesk.callback;

/**
 * The link of a goods message was tapped.
 */
public interface IProductMessageWebonCliclk {
    void productMsgOnclick(String url);
}
