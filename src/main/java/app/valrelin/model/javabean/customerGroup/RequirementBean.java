/*
 * Describes one customer-filter requirement. type holds one of the five Requirement_ constants,
 * and each kind has its own fields: a level with its maximum, start/end counts, start/end payment
 * amounts, or a single day count. Every optional value starts at DEFAULT_VALUE, so a field that
 * was never set can be told apart from a real 0.
 */
package app.valrelin.model.javabean.customerGroup;

import java.io.Serializable;

public class RequirementBean implements Serializable{
    /**
     * -1 marks a field as unset, so a genuine value of -1 cannot be told apart from "not given".
     */
    public static final int DEFAULT_VALUE = -1;
    public static final int Requirement_Level = (0); //等级
    public static final int Requirement_Times = (1); //交易次数
    public static final int Requirement_Payment = (2); //交易额
    public static final int Requirement_NoTrade = (3); //未交易天数
    public static final int Requirement_Trade = (4); //交易天数

    /**
     * Has no explicit default, so it starts at 0, which equals Requirement_Level; a fresh bean
     * reads as a level requirement until setType is called.
     */
    private int type;
    /**
     * Unlike level, it starts at 0 rather than DEFAULT_VALUE.
     */
    private int maxLevel;
    private int level = DEFAULT_VALUE;

    private int startTimes = DEFAULT_VALUE;
    private int endTimes = DEFAULT_VALUE;

    /**
     * The int constant widens to -1.0 in these doubles, and toString prints it as "-1.0".
     */
    private double startPayment = DEFAULT_VALUE;
    private double endPayment = DEFAULT_VALUE;

    private int noTradeTimes = DEFAULT_VALUE;
    private int tradeTimes = DEFAULT_VALUE;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStartTimes() {
        return startTimes;
    }

    public void setStartTimes(int startTimes) {
        this.startTimes = startTimes;
    }

    public int getEndTimes() {
        return endTimes;
    }

    public void setEndTimes(int endTimes) {
        this.endTimes = endTimes;
    }

    public double getStartPayment() {
        return startPayment;
    }

    public void setStartPayment(double startPayment) {
        this.startPayment = startPayment;
    }

    public double getEndPayment() {
        return endPayment;
    }

    public void setEndPayment(double endPayment) {
        this.endPayment = endPayment;
    }

    public int getNoTradeTimes() {
        return noTradeTimes;
    }

    public void setNoTradeTimes(int noTradeTimes) {
        this.noTradeTimes = noTradeTimes;
    }

    public int getTradeTimes() {
        return tradeTimes;
    }

    public void setTradeTimes(int tradeTimes) {
        this.tradeTimes = tradeTimes;
    }

    @Override
    public String toString() {
        return "RequirementBean{" +
                "type=" + type +
                ", maxLevel=" + maxLevel +
                ", level=" + level +
                ", startTimes=" + startTimes +
                ", endTimes=" + endTimes +
                ", startPayment=" + startPayment +
                ", endPayment=" + endPayment +
                ", noTradeTimes=" + noTradeTimes +
                ", tradeTimes=" + tradeTimes +
                '}';
    }
}
