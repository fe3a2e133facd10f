/*
 * Holds a list of business entries with a separate count, and can fill itself with sample data.
 * createTest sets total to 6, builds six identical BusinessBean entries tied to this instance, and
 * returns this so a caller can chain it right after construction. Outside createTest, total and
 * businessList are set independently, so nothing keeps total equal to the list size.
 */
package app.valrelin.model.javabean.login;

import java.util.ArrayList;

public class BusinessListBean {
	private int total;
	private ArrayList<BusinessBean> businessList;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public ArrayList<BusinessBean> getBusinessList() {
		return businessList;
	}

	public void setBusinessList(ArrayList<BusinessBean> businessList) {
		this.businessList = businessList;
	}

	public BusinessListBean createTest() {
		total = 6;
		businessList = new ArrayList<BusinessListBean.BusinessBean>();
		for (int i = 0; i < total; i++) {
			BusinessBean bean = new BusinessBean();
			bean.setTmallShopLogo("http://media.example/2017/e555dfa9-989f-4fed-b3dd-e9d163305fd7.jpg");
			bean.setTmallShopIdName("示例官方旗舰店");
			bean.setGuideName("示例导购");
			bean.setGuiderId("36098");
			bean.setTmallShopId("15861");
			businessList.add(bean);
		}
		return this;
	}

	/**
	 * BusinessBean is a non-static inner class, so each instance needs an enclosing
	 * BusinessListBean; code outside this class has to create one as outer.new BusinessBean().
	 */
	public class BusinessBean {
		private String guideName;
		private String guiderId;

		private String tmallShopId;
		private String tmallShopIdName;
		private String tmallShopLogo;

		public String getTmallShopLogo() {
			return tmallShopLogo;
		}

		public void setTmallShopLogo(String tmallShopLogo) {
			this.tmallShopLogo = tmallShopLogo;
		}

		public String getTmallShopIdName() {
			return tmallShopIdName;
		}

		public void setTmallShopIdName(String tmallShopIdName) {
			this.tmallShopIdName = tmallShopIdName;
		}

		public String getTmallShopId() {
			return tmallShopId;
		}

		public void setTmallShopId(String tmallShopId) {
			this.tmallShopId = tmallShopId;
		}

		public String getGuiderId() {
			return guiderId;
		}

		public void setGuiderId(String guiderId) {
			this.guiderId = guiderId;
		}

		public String getGuideName() {
			return guideName;
		}

		public void setGuideName(String guideName) {
			this.guideName = guideName;
		}
	}
}
