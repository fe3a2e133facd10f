/*
 * Describes one customer group: its id, name, type, member count and a list of condition strings,
 * and it is Serializable. Type and count are stored as text and parsed on every read, through
 * different routes.
 */
package app.valrelin.model.javabean.customerGroup;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomerGroupBean implements Serializable{
    private String groupId;
    private String groupName;
    private String groupType;
    private String groupCustomerNum;

    /**
     * Starts as an empty ArrayList, so a bean made with the no-arg constructor returns an empty
     * list rather than null until setGroupConditionList replaces it, possibly with null.
     */
    private List<String> groupConditionList = new ArrayList<>();

    public CustomerGroupBean() {
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupType() {
        return NumberUtils.toInt(groupType);
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    /**
     * Integer.parseInt throws NumberFormatException on null or on text such as "12 " or "1.0";
     * getGroupType goes through NumberUtils instead.
     */
    public int getGroupCustomerNum() {
        return Integer.parseInt(groupCustomerNum);
    }

    public void setGroupCustomerNum(String groupCustomerNum) {
        this.groupCustomerNum = groupCustomerNum;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<String> getGroupConditionList() {
        return groupConditionList;
    }

    public void setGroupConditionList(List<String> groupConditionList) {
        this.groupConditionList = groupConditionList;
    }

    @Override
    public String toString() {
        // Prints the raw type and count strings, so it works even when getGroupCustomerNum would
        // throw.
        return "CustomerGroupBean{" +
                "groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", groupType=" + groupType +
                ", groupCustomerNum=" + groupCustomerNum +
                ", groupConditionList=" + groupConditionList +
                '}';
    }
}
