/*
 * Carries one detail-section module with its sizing, header fields and list of InfoItemBean
 * entries, filled through setters. Unlike HomeGoodsModulesBean, every getter except getItemTotal
 * returns the stored text unchanged. Type, style, height, scale and the show-more flag therefore
 * reach callers as Strings, and only the item total is converted to int through NumberUtils.toInt.
 */
package app.valrelin.model.javabean.customized;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class InfoBean implements Serializable{
    private String modularId;//自定义模块Id
    private String modularType;//模块类型 目前详情分区 2商品
    private String modularStyle;//设值{modularType:1,modularStyle:1}样式  {modularType:2,modularStyle:1}横版列表，{modularType:2,modularStyle:2}竖版列表

    private String modularHeight;//详情分区自定义模块的广告图片的高度
    private String modularScale;//详情分区自定义模块的广告图片的比例
    private String recordId;//详情分区的值

    private String modularWidth;

    private String modularTitle;// 品类列表标题
    private String modularIcon;// 品类列表图标
    private String isShowMore;//是否显示更多 1表示显示 0表示隐藏
    private String itemTotal;




    public List<InfoItemBean> getModularDataList() {
        return modularDataList;
    }

    public int getItemTotal() {
        return NumberUtils.toInt(itemTotal);
    }

    public void setItemTotal(String itemTotal) {
        this.itemTotal = itemTotal;
    }

    public void setModularDataList(List<InfoItemBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * This field is public and also has accessors, so other code can read or replace the list
     * directly without calling setModularDataList; the getter returns this same reference.
     */
    public List<InfoItemBean> modularDataList;


    /**
     * Returned as text here, while HomeGoodsModulesBean.getModularId returns an int, so comparing
     * ids across the two beans needs one side converted.
     */
    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    /**
     * Height and scale stay as text; any numeric use, such as sizing the advertisement image,
     * requires the caller to parse them.
     */
    public String getModularHeight() {
        return modularHeight;
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public String getModularScale() {
        return modularScale;
    }

    public void setModularScale(String modularScale) {
        this.modularScale = modularScale;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getModularWidth() {
        return modularWidth;
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    /**
     * Yields the text flag, so a show-more check compares against the string 1, not the int used
     * by HomeGoodsModulesBean.
     */
    public String getIsShowMore() {
        return isShowMore;
    }

    public void setIsShowMore(String isShowMore) {
        this.isShowMore = isShowMore;
    }

    /**
     * Prints every field except itemTotal as stored text, and appends the list through the list's
     * own toString.
     */
    @Override
    public String toString() {
        return "InfoBean{" +
                "modularId='" + modularId + '\'' +
                ", modularType='" + modularType + '\'' +
                ", modularStyle='" + modularStyle + '\'' +
                ", modularHeight='" + modularHeight + '\'' +
                ", modularScale='" + modularScale + '\'' +
                ", recordId='" + recordId + '\'' +
                ", modularWidth='" + modularWidth + '\'' +
                ", modularTitle='" + modularTitle + '\'' +
                ", modularIcon='" + modularIcon + '\'' +
                ", isShowMore='" + isShowMore + '\'' +
                ", modularDataList=" + modularDataList +
                '}';
    }


}
