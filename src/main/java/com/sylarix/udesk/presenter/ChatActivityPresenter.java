/*
 * Turns the customer's input into MessageInfo objects for one token. Each message gets a fresh
 * random id, the send direction and read flag 1. It is stored in UdeskDBManager and then passed to
 * the view, if one was given. Goods become a two-line text of name and URL, whether they arrive as
 * a Product, a goods card or a picked list.
 */
package com.sylarix.udesk.presenter;

import com.sylarix.udesk.db.UdeskDBManager;
import com.sylarix.udesk.model.UdeskCommodityItem;

import java.util.ArrayList;
import java.util.UUID;

import udesk.core.model.MessageInfo;
import udesk.core.model.Product;

/**
 * Sends the customer's messages of one chat: text, goods and the goods card shown in the chat.
 */
public class ChatActivityPresenter {

    public static final String TYPE_TEXT = "message";
    public static final String TYPE_PRODUCT = "product";

    /** Told of each message sent. */
    public interface ChatView {
        void onMessageSent(MessageInfo message);
    }

    private final String sdkToken;
    private final ChatView view;

    public ChatActivityPresenter(String sdkToken, ChatView view) {
        this.sdkToken = sdkToken;
        this.view = view;
    }

    private void send(String type, String content) {
        MessageInfo message = new MessageInfo();
        message.setMsgId(UUID.randomUUID().toString());
        message.setMsgtype(type);
        message.setMsgContent(content);
        message.setDirection(MessageInfo.DIRECTION_SEND);
        // Sent messages are stored as already read.
        message.setReadFlag(1);
        UdeskDBManager.getInstance().addMessage(sdkToken, message);
        // A null view is allowed; the message is still stored.
        if (view != null) {
            view.onMessageSent(message);
        }
    }

    public void sendTxtMessage(String text) {
        // Null or whitespace-only text is dropped; any other text is sent as typed, without
        // trimming.
        if (text != null && !text.trim().isEmpty()) {
            send(TYPE_TEXT, text);
        }
    }

    /** Sends the goods as "name\nurl"; nothing happens without goods. */
    public void sendProductMessage(Product product) {
        if (product == null) {
            return;
        }
        send(TYPE_PRODUCT, product.getName() + "\n" + product.getUrl());
    }

    public void sendCommodityMessage(UdeskCommodityItem item) {
        if (item == null) {
            return;
        }
        // The attached Product wins, so title and commodityUrl are used only when it is null.
        if (item.getProduct() != null) {
            sendProductMessage(item.getProduct());
        } else {
            send(TYPE_PRODUCT, item.getTitle() + "\n" + item.getCommodityUrl());
        }
    }

    /** Goods chosen in the goods picker: each is sent. */
    public void onProductSelect(ArrayList<Product> products) {
        if (products == null) {
            return;
        }
        // Each product becomes its own message, in list order; sendProductMessage skips null
        // entries.
        for (Product product : products) {
            sendProductMessage(product);
        }
    }
}
