package app.valrelin.model.javabean.customer;

import app.valrelin.model.javabean.customerDevelop.CustomerListBean;

/** A WeChat customer row: the same record as a customer list row. */
public class WechatCustomerBean extends CustomerListBean {
}
