/*
 * Holds one customer's detail record as text: names, sex, phone, remark, register time, a
 * province, city and district split, a birthday and the isEditBrithday value.
 */
package app.valrelin.model.javabean.customer;

public class CustomerInfoDetailBean {
    private String fullName;
    private String nickName;
    /**
     * No value is checked here; any String, including null, is accepted and returned unchanged.
     */
    private String sex;
    private String phone;
    private String remark;
    private String registerTime;
    private String province;
    private String city;
    /**
     * The three region parts are independent fields; setting city neither changes nor checks
     * province or district, so a caller building a full address must read all three and handle any
     * that are null.
     */
    private String district;
    private String birthDay;
    /**
     * Held as a String rather than a boolean, so testing it means comparing text with equals; it
     * is null when never set.
     */
    private String isEditBrithday;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getIsEditBrithday() {
        return isEditBrithday;
    }

    public void setIsEditBrithday(String isEditBrithday) {
        this.isEditBrithday = isEditBrithday;
    }

}
