/*
 * Holds the detail of one dynamic as parsed from the server result in
 * DynamicDetailPresenter.getGuiderDynamicDetail. It carries the author name and logo, creation
 * text, pictures, linked goods, comments and praises with their totals, a QR code address and
 * recommended dynamics. The id, both totals and the praised flag are stored as text and parsed by
 * NumberUtils.toInt whenever their getters run. Callers get numbers while the setters accept the
 * raw strings.
 */
package app.valrelin.model.javabean.guiderTalking;

import app.valrelin.model.javabean.store.GoodsBean;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.List;

public class DynamicDetailBean {
    private String dynamicId;
    private String guiderLogo;
    private String guiderName;
    private String created;
    /**
     * Picture addresses in the order received. The list object itself is returned, so changes made
     * by a caller show up in this bean.
     */
    private List<String> picUrlList;
    //动态的标题
    private String dynamicTitle;
    private List<GoodsBean> localItemList;
    /**
     * The total is read separately from commentList and nothing here ties the two together, so the
     * count and the list size need not match.
     */
    private String commentTotal;
    private List<CommentBean> commentList;
    /**
     * Text flag read through getIsPraised as an int; the code assigns no meaning to particular
     * values.
     */
    private String isPraised;
    private String praiseTotal;
    private List<DynamicDetailPraiseBean> praiseList;

    private String dynamicQrCodeUrl;

    /**
     * Returns the array field itself, not a copy, so edits to its elements change this bean.
     */
    public GuiderTalkingDynamicBean[] getRecommDynamicList() {
        return recommDynamicList;
    }

    /**
     * Assigns the same field as setRecommDynamicList below, so either setter leaves the bean in
     * the same state.
     */
    public void setrecommDynamicList(GuiderTalkingDynamicBean[] recommDynamicList) {
        this.recommDynamicList = recommDynamicList;
    }

    private GuiderTalkingDynamicBean[] recommDynamicList;

    public void setRecommDynamicList(GuiderTalkingDynamicBean[] recommDynamicList) {
        this.recommDynamicList = recommDynamicList;
    }

    public List<DynamicDetailPraiseBean> getPraiseList() {
        return praiseList;
    }

    public void setPraiseList(List<DynamicDetailPraiseBean> praiseList) {
        this.praiseList = praiseList;
    }

    public int getPraiseTotal() {
        return NumberUtils.toInt(praiseTotal);
    }

    public void setPraiseTotal(String praiseTotal) {
        this.praiseTotal = praiseTotal;
    }

    public int getIsPraised() {
        return NumberUtils.toInt(isPraised);
    }

    public void setIsPraised(String isPraised) {
        this.isPraised = isPraised;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }

    public int getCommentTotal() {
        return NumberUtils.toInt(commentTotal);
    }

    public void setCommentTotal(String commentTotal) {
        this.commentTotal = commentTotal;
    }

    public int getDynamicId() {
        return NumberUtils.toInt(dynamicId);
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderName() {
        return guiderName;
    }

    public void setGuiderName(String guiderName) {
        this.guiderName = guiderName;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public List<String> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(List<String> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    public List<GoodsBean> getLocalItemList() {
        return localItemList;
    }

    public void setLocalItemList(List<GoodsBean> localItemList) {
        this.localItemList = localItemList;
    }

    public String getDynamicQrCodeUrl() {
        return dynamicQrCodeUrl;
    }

    public void setDynamicQrCodeUrl(String dynamicQrCodeUrl) {
        this.dynamicQrCodeUrl = dynamicQrCodeUrl;
    }
}
