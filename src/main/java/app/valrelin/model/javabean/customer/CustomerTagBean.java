/*
 * Holds one shop tag's id and name so Android can pass it between components as a Parcelable.
 * writeToParcel writes shopTagId then tagName, and the Parcel constructor reads them back in that
 * same order, so the two must change together. CREATOR rebuilds instances from a parcel and
 * allocates arrays for the framework.
 */
package app.valrelin.model.javabean.customer;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerTagBean implements Parcelable {

	private String shopTagId; //标签id

	private String tagName; //标签名称

	public String getShopTagId() {
		return shopTagId;
	}

	public void setShopTagId(String shopTagId) {
		this.shopTagId = shopTagId;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	@Override
	public String toString() {
		return "CustomerTagBean{" +
				"shopTagId='" + shopTagId + '\'' +
				", tagName='" + tagName + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.shopTagId);
		dest.writeString(this.tagName);
	}

	public CustomerTagBean() {
	}

	/**
	 * Reads in the same order writeToParcel wrote; reordering only one side would swap id and
	 * name.
	 */
	protected CustomerTagBean(Parcel in) {
		this.shopTagId = in.readString();
		this.tagName = in.readString();
	}

	public static final Parcelable.Creator<CustomerTagBean> CREATOR = new Parcelable.Creator<CustomerTagBean>() {
		@Override
		public CustomerTagBean createFromParcel(Parcel source) {
			return new CustomerTagBean(source);
		}

		@Override
		public CustomerTagBean[] newArray(int size) {
			return new CustomerTagBean[size];
		}
	};
}
