/*
 * Holds one page of withdrawal records: a count and a total amount, both as strings, and a list of
 * recordListBean. Each record is a flat row of strings (amount, time, fee tips, tips, nick and
 * bank details), with withDrawStatus as its only int. The outer totals are stored independently of
 * the rows.
 */
package app.valrelin.model.javabean.commission;

import java.util.List;

public class WithdrawDepositLogBean {
    /**
     * A string here, so a numeric check needs parsing first, and a value that was never set is
     * null, not 0.
     */
    private String total;
    private String totalWithDrawMoeny;
    /**
     * Null until set, so callers handle null as well as an empty list.
     */
    private List<recordListBean> recordList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalWithDrawMoeny() {
        return totalWithDrawMoeny;
    }

    public void setTotalWithDrawMoeny(String totalWithDrawMoeny) {
        this.totalWithDrawMoeny = totalWithDrawMoeny;
    }

    public List<recordListBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<recordListBean> recordList) {
        this.recordList = recordList;
    }

    /**
     * Static nested, so rows are built without an outer instance; the lowercase class name is used
     * as it stands wherever it is referenced.
     */
    public static class recordListBean {
        private String accountType;
        private String withDrawMoney;
        private String withDrawTime;
        private String withDrawFeeTips;
        /**
         * Defaults to 0 on a record whose status was never set, so a real 0 can't be told apart
         * from an unset one.
         */
        private int withDrawStatus;
        private String withDrawTips;
        private String nick;
        private String bankName;
        /**
         * Text keeps leading zeros, and digits beyond the range of long, that a number type would
         * lose.
         */
        private String bankCardNo;
        private String bankRealName;

        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public String getWithDrawMoney() {
            return withDrawMoney;
        }

        public void setWithDrawMoney(String withDrawMoney) {
            this.withDrawMoney = withDrawMoney;
        }

        public String getWithDrawTime() {
            return withDrawTime;
        }

        public void setWithDrawTime(String withDrawTime) {
            this.withDrawTime = withDrawTime;
        }

        public String getWithDrawFeeTips() {
            return withDrawFeeTips;
        }

        public void setWithDrawFeeTips(String withDrawFeeTips) {
            this.withDrawFeeTips = withDrawFeeTips;
        }

        public int getWithDrawStatus() {
            return withDrawStatus;
        }

        public void setWithDrawStatus(int withDrawStatus) {
            this.withDrawStatus = withDrawStatus;
        }

        public String getWithDrawTips() {
            return withDrawTips;
        }

        public void setWithDrawTips(String withDrawTips) {
            this.withDrawTips = withDrawTips;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public void setBankCardNo(String bankCardNo) {
            this.bankCardNo = bankCardNo;
        }

        public String getBankRealName() {
            return bankRealName;
        }

        public void setBankRealName(String bankRealName) {
            this.bankRealName = bankRealName;
        }

    }
}
