/*
 * Carries one customer for a shopping-guide list and passes it between Android components as a
 * Parcelable. Most numbers, flags and times are stored as Strings; typed getters such as getId,
 * getOrderNum or getMonthExpenditure parse the text on each call, and typed setters format numbers
 * back to text. Setting the nickname or the remark derives firstCharacter and namePy from the
 * pinyin of nickName, and these keys drive alphabetical grouping. writeToParcel and the Parcel
 * constructor move a fixed subset of fields in the same order. getItemType maps the time field to
 * a layout code for a multi-item list.
 */
package app.valrelin.model.javabean.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.time.TimeUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.alphabeticalList.PinyinConverter;
import com.sylarix.module.net.LogUtils;

import java.util.List;

/**
 * 顾客bean，导购版顾客
 * 
 */
public class CustomerBean implements Parcelable,MultiItemEntity {
	/**
	 * type:time区分与聊天类型，0：无（没有时间），1：今天（精确到右边显示时间），2：非今天（精确到右边时间的月日）
	 * */
	private String id;
	private String customerId;
	private String portrait;
	private String picUrl;
	private String massageCount;
	private String messNum;
	private String nickName;
	private String customerName;
	private String lastMesTime;
	private String customerCreated;
	private List<CustomerTagBean> tagList;
	private String monthExpenditure;
	private String totalExpenditure;
	private String orderNum;
	private String lastLoginTime;
	/**
	 * Flag kept as the text "true" or "false". It starts as "false", so isCheck() returns false
	 * before any setter runs, and setCheck and setIsCheck both write it the same way.
	 */
	private String isCheck = Boolean.toString(false);
	private String namePy;
	private String remark;
	private String firstCharacter;
	private String phone;
	private String canModify;
	private String contactId;
	//距离
	private String distance;
	//手机号
	private String mobile;
	//导购备注
	private String customerRemark;
	//是否备注黑名单客户0:不是，1:是
	private String isCommentBlack;
	//导购归属  0:非导购， 1:导购
	private String isBelongGuiderCustomer;
	//最近7天消费
	private String lastSevenNum;
	//客服分组bean字段
	private String time;
	/**
	 * Unlike the other flags, this is a plain int, so it is 0 when never set.
	 */
	private int isLogin;//	是否是最近在线  1:是， 0：否
	private String chatTime;
	private String unReadCount;
	private String timeType;//时间类型
	private String lastContent;//最新消息
    private String svipLabel;

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }

    public String getLastContent() {
		return lastContent;
	}
	public void setLastContent(String lastContent) {
		this.lastContent = lastContent;
	}
	public String getChatTime() {
		return chatTime;
	}

	public void setChatTime(String chatTime) {
		this.chatTime = chatTime;
	}

	public String getUnReadCount() {
		return unReadCount;
	}
	public void setUnReadCount(String unReadCount) {
		this.unReadCount = unReadCount;
	}
	public String getLastSevenNum() {
		return lastSevenNum;
	}

	public void setLastSevenNum(String lastSevenNum) {
		this.lastSevenNum = lastSevenNum;
	}

	/**
	 * Uses Integer.parseInt on the stored text, so "1" gives 1, while a null or non-numeric value
	 * throws NumberFormatException rather than returning a default.
	 */
	public int getIsBelongGuiderCustomer() {
		return Integer.parseInt(isBelongGuiderCustomer);
	}

	public void setIsBelongGuiderCustomer(int isBelongGuiderCustomer) {
		this.isBelongGuiderCustomer = Integer.toString(isBelongGuiderCustomer);
	}
	/**
	 * Compares against "1" only, so "0", "true" or any other text gives false. The field must be
	 * non-null, because equals is called on it.
	 */
	public boolean isBelongGuiderCustomer() {
		return this.isBelongGuiderCustomer.equals("1");
	}

	public String getCustomerRemark() {
		return customerRemark;
	}

	public void setCustomerRemark(String customerRemark) {
		this.customerRemark = customerRemark;
	}

	/**
	 * True for the server value "1" or for "true", ignoring case. A parcel round trip stores
	 * "true" or "false".
	 */
	public boolean isCommentBlack() {
		return "1".equals(isCommentBlack) || Boolean.parseBoolean(isCommentBlack);
	}

	public void setIsCommentBlack(String isCommentBlack) {
		this.isCommentBlack = isCommentBlack;
	}

	/**
	 * Converts the stored text through NumberUtils on every call. setDistance stores the value
	 * with Double.toString, so 2 is kept as "2.0".
	 */
	public double getDistance() {
		return NumberUtils.toDouble(distance);
	}

	public void setDistance(double distance) {
		this.distance = Double.toString(distance);
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * Accepts only a single letter A-Z in either case and keeps it as given, so "z" stays "z",
	 * while "zh", "1" or "" become "#". A null argument throws on toUpperCase.
	 */
	public void setNamePy(String namePy) {
		if (namePy.toUpperCase().matches("[A-Z]")) {
			this.namePy = namePy;
		}else {
			this.namePy = "#";
		}
	}

	public int getContactId() {
		return NumberUtils.toInt(contactId);
	}

	public void setContactId(int contactId) {
		this.contactId = Integer.toString(contactId);
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	/**
	 * Like the other int and float getters here, this parses the text on each call; for example,
	 * "12" gives 12.
	 */
	public int getMassageCount() {
		return Integer.parseInt(massageCount);
	}

	public void setMassageCount(String massageCount) {
		this.massageCount = massageCount;
	}

	public String getNickName() {
		return nickName;
	}

	/**
	 * Sets the grouping keys from the pinyin of the nickname. firstCharacter and namePy both take
	 * only the first letter, for example "zhang" gives "Z". An empty pinyin would
	 * make substring throw.
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
		if (StringUtils.isEmpty(nickName)) {
			setFirstCharacter("#");
			setNamePy("#");
		}else {
			// The keys pass through setFirstCharacter and setNamePy. A first pinyin character that
			// is not a letter, such as a digit, therefore still ends up as "#".
			setFirstCharacter(PinyinConverter.toPinyin(nickName).substring(0, 1).toUpperCase());
			setNamePy(PinyinConverter.toPinyin(nickName).substring(0, 1).toUpperCase());
		}
		// Logs the nickname together with the namePy value just derived from it.
		LogUtils.debug("nickName:" + nickName +" -- nameBy:" + namePy);
	}

	public String getNamePy() {
		return namePy;
	}

	public int getId() {
		return Integer.parseInt(id);
	}

	public void setId(int id) {
		this.id = Integer.toString(id);
	}

	public float getMonthExpenditure() {
		return Float.parseFloat(monthExpenditure);
	}

	public void setMonthExpenditure(String monthExpenditure) {
		this.monthExpenditure = monthExpenditure;
	}

	/**
	 * When no last-message time is set, this returns customerCreated instead, and that value may
	 * also be null.
	 */
	public String getLastMesTime() {
		return lastMesTime != null ? lastMesTime : getCustomerCreated();
	}

	public void setLastMesTime(String lastMesTime) {
		this.lastMesTime = lastMesTime;
	}

	public float getTotalExpenditure() {
		return Float.parseFloat(totalExpenditure);
	}

	public void setTotalExpenditure(String totalExpenditure) {
		this.totalExpenditure = totalExpenditure;
	}

	public int getOrderNum() {
		return Integer.parseInt(orderNum);
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public boolean isCheck() {
		return Boolean.parseBoolean(isCheck);
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = Boolean.toString(isCheck);
	}

	public String getFirstCharacter() {
		return firstCharacter;
	}

	public void setFirstCharacter(String firstCharacter) {
		if (firstCharacter.toUpperCase().matches("[A-Z]")) {
			this.firstCharacter = firstCharacter;
		}else {
			this.firstCharacter = "#";
		}
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * The grouping keys are rebuilt from nickName, not from remark. Both take the first letter of
	 * the pinyin.
	 */
	public void setRemark(String remark) {
		this.remark = remark;
		if (StringUtils.isEmpty(nickName)) {
			setFirstCharacter("#");
			setNamePy("#");
		}else {
			setFirstCharacter(PinyinConverter.toPinyin(nickName).substring(0, 1).toUpperCase());
			setNamePy(PinyinConverter.toPinyin(nickName).substring(0, 1).toUpperCase());
		}
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getMessNum() {
		return Integer.parseInt(messNum);
	}

	public void setMessNum(String messNum) {
		this.messNum = messNum;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public List<CustomerTagBean> getTagList() {
		return tagList;
	}

	public void setTagList(List<CustomerTagBean> tagList) {
		this.tagList = tagList;
	}

	public void setIsCheck(boolean isCheck) {
		this.isCheck = Boolean.toString(isCheck);
	}

	/**
	 * Boolean.parseBoolean accepts only "true", ignoring case, so a value such as "1" reads as
	 * false here. After a parcel round trip the field holds "true" or "false".
	 */
	public boolean isCanModify() {
		return Boolean.parseBoolean(canModify);
	}

	public void setCanModify(String canModify) {
		this.canModify = canModify;
	}


	public CustomerBean() {
		super();
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
	 * field on one side without the other shifts every later value. isCheck and canModify come
	 * back as "true"/"false" text rebuilt from one byte each.
	 */
	protected CustomerBean(Parcel in) {
		id = in.readString();
		customerId = in.readString();
		portrait = in.readString();
		picUrl = in.readString();
		massageCount = in.readString();
		messNum = in.readString();
		nickName = in.readString();
		customerName = in.readString();
		lastMesTime = in.readString();
		customerCreated = in.readString();
		// A null list, which writeTypedList writes as -1, comes back here as null rather than as
		// an empty list.
		tagList = in.createTypedArrayList(CustomerTagBean.CREATOR);
		monthExpenditure = in.readString();
		totalExpenditure = in.readString();
		orderNum = in.readString();
		lastLoginTime = in.readString();
		isCheck = Boolean.toString(in.readByte() != 0);
		namePy = in.readString();
		remark = in.readString();
		firstCharacter = in.readString();
		phone = in.readString();
		canModify = Boolean.toString(in.readByte() != 0);
		contactId = in.readString();
		distance = in.readString();
		mobile = in.readString();
		customerRemark = in.readString();
		isCommentBlack = Boolean.toString(in.readByte() != 0);
		isBelongGuiderCustomer = in.readString();
		time = in.readString();
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerCreated() {
		return customerCreated;
	}

	public void setCustomerCreated(String customerCreated) {
		this.customerCreated = customerCreated;
	}

	public int getIsLogin() {
		return isLogin;
	}

	public void setIsLogin(int isLogin) {
		this.isLogin = isLogin;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getTimeType() {
		return NumberUtils.toIntOrDefault(0, timeType); }

	public void setTimeType(String timeType) {
		this.timeType = timeType;
	}

	/**
	 * Writes the fields the Parcel constructor reads, in the same order. svipLabel, lastContent,
	 * chatTime, unReadCount, timeType, lastSevenNum and isLogin are not written, so a bean rebuilt
	 * from a parcel has them as null or 0.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(customerId);
		dest.writeString(portrait);
		dest.writeString(picUrl);
		dest.writeString(massageCount);
		dest.writeString(messNum);
		dest.writeString(nickName);
		dest.writeString(customerName);
		dest.writeString(lastMesTime);
		dest.writeString(customerCreated);
		dest.writeTypedList(tagList);
		dest.writeString(monthExpenditure);
		dest.writeString(totalExpenditure);
		dest.writeString(orderNum);
		dest.writeString(lastLoginTime);
		// Each of the three flags goes out as one byte through its boolean getter. Any text the
		// getter does not read as true, such as "0", is sent as 0.
		dest.writeByte((byte) (isCheck() ? 1 : 0));
		dest.writeString(namePy);
		dest.writeString(remark);
		dest.writeString(firstCharacter);
		dest.writeString(phone);
		dest.writeByte((byte) (isCanModify() ? 1 : 0));
		dest.writeString(contactId);
		dest.writeString(distance);
		dest.writeString(mobile);
		dest.writeString(customerRemark);
		dest.writeByte((byte) (isCommentBlack() ? 1 : 0));
		dest.writeString(isBelongGuiderCustomer);
		dest.writeString(time);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Required by Parcelable: Android uses it on the receiving side to rebuild single beans
	 * through the protected constructor and to allocate arrays.
	 */
	public static final Creator<CustomerBean> CREATOR = new Creator<CustomerBean>() {
		@Override
		public CustomerBean createFromParcel(Parcel in) {
			return new CustomerBean(in);
		}

		@Override
		public CustomerBean[] newArray(int size) {
			return new CustomerBean[size];
		}
	};

	/**
	 * A multi-item adapter uses this code to choose a row layout. An empty time returns 0 before
	 * TimeUtils is consulted.
	 */
	@Override
	public int getItemType() {
		if (StringUtils.isEmpty(time)) {
			return 0;
		} else if (TimeUtils.isToday(time)) {
			return 1;
		} else {
			return 2;
		}
	}
}
