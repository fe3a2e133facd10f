/*
 * Describes a bank by its id, its name, two picture fields and a list of BankAddressBean entries.
 * The id is stored as text and returned as int via NumberUtils.toInt; the other fields pass
 * through unchanged.
 */
package app.valrelin.model.javabean.commission;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 银行类
 */
public class BankBean implements Serializable {
	
	private String bankId;
	private String bankName;
	private String bankPic;

    private String bankBackPic;

    private List<BankAddressBean> bankAddressList;

    public int getBankId() {
        return NumberUtils.toInt(bankId);
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

	
	public String getBankName() {
		return bankName;
	}
	
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	
	public String getBankPic() {
		return bankPic;
	}
	
	public void setBankPic(String bankPic) {
		this.bankPic = bankPic;
	}

    public String getBankBackPic() {
        return bankBackPic;
    }

    public void setBankBackPic(String bankBackPic) {
        this.bankBackPic = bankBackPic;
    }

    public List<BankAddressBean> getBankAddressList() {
        return bankAddressList;
    }

    public void setBankAddressList(List<BankAddressBean> bankAddressList) {
        this.bankAddressList = bankAddressList;
    }

	/**
	 * Prints the id as the raw stored string and leaves out bankAddressList, so the log line stays
	 * one entry long however many addresses exist.
	 */
	@Override
	public String toString() {
		return "BankBean [bankID=" + bankId + ", bankName=" + bankName + ", bankPic=" + bankPic + ", bankBackPic=" + bankBackPic + "]";
	}
}
