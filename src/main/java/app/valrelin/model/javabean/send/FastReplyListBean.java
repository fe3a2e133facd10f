/*
 * Holds a page of saved quick reply messages: an int total and a list of nested FastReplyBean
 * rows, each carrying a record id, its message text and a creation time. The outer bean only owns
 * the list. Every row value is a String, so any date ordering needs parsing first.
 */
package app.valrelin.model.javabean.send;

import java.util.List;

public class FastReplyListBean {
    private int total;
    private List<FastReplyBean> messageList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<FastReplyBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<FastReplyBean> messageList) {
        this.messageList = messageList;
    }

    /**
     * A single reply row; recordId identifies it, and nothing here makes ids unique across the
     * list.
     */
    public static class FastReplyBean {
        private String recordId;
        private String fastReplyMessageContent;
        private String created;

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getFastReplyMessageContent() {
            return fastReplyMessageContent;
        }

        public void setFastReplyMessageContent(String fastReplyMessageContent) {
            this.fastReplyMessageContent = fastReplyMessageContent;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

    }
}
