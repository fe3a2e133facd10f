/*
 * Keeps a label's id, name, customer count, selection and type as strings. The getters and setters
 * for id, count and type convert to and from int, so their getters throw NumberFormatException
 * when a string was never set or is not numeric. Equality and hash code depend only on tagId, so
 * two labels with the same id are equal whatever their names.
 */
package app.valrelin.model.javabean.customerAnalysis;

import android.text.TextUtils;

public class LabelBean {

	private String tagId;

	private String tagName;

	private String tagCustNum;

	private String selected;

	private String tagType;

	public int getTagType() {
		return Integer.parseInt(tagType);
	}

	public void setTagType(int tagType) {
		this.tagType = Integer.toString(tagType);
	}

	public int getTagId() {
		return Integer.parseInt(tagId);
	}

	public void setTagId(int tagId) {
		this.tagId = Integer.toString(tagId);
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public int getTagCustNum() {
		return Integer.parseInt(tagCustNum);
	}

	public void setTagCustNum(int tagCustNum) {
		this.tagCustNum = Integer.toString(tagCustNum);
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (o == this)
			return true;
		else
		{
			if (o instanceof LabelBean)
				if (TextUtils.equals(((LabelBean) o).tagId, tagId))
					return true;
				else
					return false;
			else
				return false;
		}
	}

	@Override
	public int hashCode() {
		return tagId != null ? tagId.hashCode() : 0;
	}

	/**
	 * Boolean.parseBoolean gives true only for "true" in any letter case, so a null or any other
	 * text reads as false.
	 */
	public boolean isSelected() {
		return Boolean.parseBoolean(selected);
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	/**
	 * This overload is picked when the argument's static type is LabelBean; unlike equals(Object),
	 * it throws NullPointerException on a null argument.
	 */
	public boolean equals(LabelBean labelBean) {
		if (TextUtils.equals(labelBean.tagId, tagId))
			return true;
		return false;
	}

	@Override
	public String toString() {
		return "LabelBean{" +
				"tagId=" + tagId +
				", tagName='" + tagName + '\'' +
				", tagCustNum=" + tagCustNum +
				", selected=" + selected +
				", tagType=" + tagType +
				'}';
	}
}
