/*
 * Receives the whole list of picked goods in a single call.
 */
package com.sylarix.udesk.callback;

import java.util.ArrayList;
import udesk.core.model.Product;

/**
 * Goods were chosen to send in the chat.
 */
public interface IUdeskProductSelectCallBack {
    void selectGoods(ArrayList<Product> products);
}
