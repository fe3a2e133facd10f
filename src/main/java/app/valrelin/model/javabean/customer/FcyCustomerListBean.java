/*
 * Holds four separate customer lists plus a total count and a server time string, and each list
 * stays null until it is set or built. createTest(key) sets total to 60 and fills one list, picked
 * by key, with ten sample customers from FcyCustomerBean.createTest, leaving the other three
 * untouched.
 */
package app.valrelin.model.javabean.customer;

import java.util.ArrayList;

/**
 * 返现佣金项目导购——客户列表实体类
 */

public class FcyCustomerListBean {

	private int total;                        //客户总数

	private String serverTime;

	private ArrayList<FcyCustomerBean> customerList;  //客户列表

	private ArrayList<FcyCustomerBean> guiderCustomerList;  //顾客（导购）列表

	private ArrayList<FcyCustomerBean> lossCustomerList;  //流失顾客列表

	private ArrayList<FcyCustomerBean> tagCustomerList;  //标签客户列表

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getServerTime() {
		return serverTime;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	public ArrayList<FcyCustomerBean> getGuiderCustomerList() {
		return guiderCustomerList;
	}

	public void setGuiderCustomerList(ArrayList<FcyCustomerBean> guiderCustomerList) {
		this.guiderCustomerList = guiderCustomerList;
	}

	public ArrayList<FcyCustomerBean> getLossCustomerList() {
		return lossCustomerList;
	}

	public void setLossCustomerList(ArrayList<FcyCustomerBean> lossCustomerList) {
		this.lossCustomerList = lossCustomerList;
	}

	public ArrayList<FcyCustomerBean> getCustomerList() {
		return customerList;
	}

	public void setCustomerList(ArrayList<FcyCustomerBean> customerList) {
		this.customerList = customerList;
	}

	public ArrayList<FcyCustomerBean> getTagCustomerList() {
		return tagCustomerList;
	}

	public void setTagCustomerList(ArrayList<FcyCustomerBean> tagCustomerList) {
		this.tagCustomerList = tagCustomerList;
	}

	/**
	 * Keys 0 to 3 choose the guider, loss, full and tag lists in that order; any other key only
	 * sets total, so createTest(5) returns a bean with total 60 and all lists null.
	 */
	public FcyCustomerListBean createTest(int key) {
		// Set before the switch, so it applies for every key and does not depend on the ten
		// entries added below.
		total = 60;
		switch (key) {
			case 0: {
				guiderCustomerList = new ArrayList<>();
				for (int i = 0; i < 10; i++) {
					FcyCustomerBean temp = new FcyCustomerBean().createTest();
					guiderCustomerList.add(temp);
				}
			}
			// This break sits after the braced block but still ends case 0, so control does not
			// fall into case 1.
			break;
			case 1:
				lossCustomerList = new ArrayList<>();
				for (int i = 0; i < 10; i++) {
					FcyCustomerBean temp = new FcyCustomerBean().createTest();
					lossCustomerList.add(temp);
				}
				break;
			case 2:
				customerList = new ArrayList<>();
				for (int i = 0; i < 10; i++) {
					FcyCustomerBean temp = new FcyCustomerBean().createTest();
					customerList.add(temp);
				}
				break;
			case 3:
				tagCustomerList = new ArrayList<>();
				for (int i = 0; i < 10; i++) {
					FcyCustomerBean temp = new FcyCustomerBean().createTest();
					tagCustomerList.add(temp);
				}
				break;
			default:
				break;
		}
		return this;
	}
}
