/*
 * Describes one user who praised a dynamic, as an element of the praise list in DynamicDetailBean.
 * The id and type are kept as text and parsed on read, the id to long and the type to int. Name,
 * logo, time text and VIP level stay strings.
 */
package app.valrelin.model.javabean.guiderTalking;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

/**
 * 点赞用户
 */
public class DynamicDetailPraiseBean implements Serializable{

    private String praiseId;
    private String praiseName;
    private String praiseLogo;
    private String praiseType;//用户类型

    private String praiseTimeInfo;
    private String vipLevel;//vip会员等级

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getPraiseTimeInfo() {
        return praiseTimeInfo;
    }

    public void setPraiseTimeInfo(String praiseTimeInfo) {
        this.praiseTimeInfo = praiseTimeInfo;
    }

    public int getPraiseType() {
        return NumberUtils.toInt(praiseType);
    }

    public void setPraiseType(String praiseType) {
        this.praiseType = praiseType;
    }

    /**
     * Parsed with NumberUtils.toLong rather than toInt, so the getter returns a long and can hold
     * ids beyond the int range.
     */
    public long getPraiseId() {
        return NumberUtils.toLong(praiseId);
    }

    public void setPraiseId(String praiseId) {
        this.praiseId = praiseId;
    }

    public String getPraiseName() {
        return praiseName;
    }

    public void setPraiseName(String praiseName) {
        this.praiseName = praiseName;
    }

    public String getPraiseLogo() {
        return praiseLogo;
    }

    public void setPraiseLogo(String praiseLogo) {
        this.praiseLogo = praiseLogo;
    }

    /**
     * Prints the raw stored text of type and id rather than the parsed numbers, and leaves out the
     * time text and VIP level.
     */
    @Override
    public String toString() {
        return "PraiseBean{" +
                "praiseType=" + praiseType +
                ", praiseId=" + praiseId +
                ", praiseName='" + praiseName + '\'' +
                ", praiseLogo='" + praiseLogo + '\'' +
                '}';
    }
}
