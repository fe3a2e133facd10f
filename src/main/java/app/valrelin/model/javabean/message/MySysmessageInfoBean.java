/*
 * Groups six int values for kinds of system message (fresh members, member updates, member
 * birthdays, fresh orders, order confirmation, store switching) with a start time and an end time
 * kept as text. It is a plain holder: no field depends on another, and nothing checks that
 * startTime comes before endTime.
 */
package app.valrelin.model.javabean.message;

public class MySysmessageInfoBean {
    /**
     * Each of these ints reads 0 when never set, and the bean itself gives no meaning to any
     * value.
     */
    private int freshMember;
    private int memberUpdate;
    private int memberBirthday;
    private int freshOrder;
    private int confirmOrder;
    private int switchStore;
    /**
     * Both times are free text; no format or order is enforced here.
     */
    private String startTime;
    private String endTime;

    public int getFreshMember() {
        return freshMember;
    }

    public void setFreshMember(int freshMember) {
        this.freshMember = freshMember;
    }

    public int getMemberUpdate() {
        return memberUpdate;
    }

    public void setMemberUpdate(int memberUpdate) {
        this.memberUpdate = memberUpdate;
    }

    public int getMemberBirthday() {
        return memberBirthday;
    }

    public void setMemberBirthday(int memberBirthday) {
        this.memberBirthday = memberBirthday;
    }

    public int getFreshOrder() {
        return freshOrder;
    }

    public void setFreshOrder(int freshOrder) {
        this.freshOrder = freshOrder;
    }

    public int getConfirmOrder() {
        return confirmOrder;
    }

    public void setConfirmOrder(int confirmOrder) {
        this.confirmOrder = confirmOrder;
    }

    public int getSwitchStore() {
        return switchStore;
    }

    public void setSwitchStore(int switchStore) {
        this.switchStore = switchStore;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
