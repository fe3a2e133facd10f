/*
 * Holds a comment total as text and a list of CommentBean entries; the total is set separately and
 * need not equal the list's size.
 */
package app.valrelin.model.javabean.guiderTalking;

import java.util.List;

public class CommentListBean {
    private String commentTotal;
    private List<CommentBean> commentList;

    public String getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(String commentTotal) {
        this.commentTotal = commentTotal;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }

}
