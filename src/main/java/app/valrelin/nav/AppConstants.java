/*
 * Gathers the app's shared constants: action strings for refresh and close signals, keys for
 * values passed between screens, and integer codes for order kinds and states, list and page
 * types, navigation indices, selection modes and request codes. Every member is static final and
 * nothing holds state. Primitive and String constants are inlined into the code that reads them,
 * so a changed value takes effect only in classes recompiled against it. Integer codes repeat
 * across groups, so a number means something only within the group its reader expects.
 */
package app.valrelin.nav;

/**
 * Instances carry nothing; every member is a static constant read through the class name.
 */
public class AppConstants {
	/**
	 * Action values are matched as exact, case-sensitive text, so the string, not the field name,
	 * is what senders and listeners must agree on.
	 */
	public static final String ACTION_CLOSE_DRAWER = "ACTION_CLOSE_DRAWER";
	public static final String ACTION_SHOW_LOGIN_OUT_DIALOG = "ACTION_SHOW_LOGIN_OUT_DIALOG";

	/**
	 * Extra keys mix camel case, upper case and snake case, and each is its own case-sensitive
	 * key, so "CurrentLocation" here and "EXTRA_LOCATION" further down never read each other's
	 * value.
	 */
	public static final String EXTRA_CURRENT_LOCATION = "CurrentLocation";


	/**
	 * 当前定位城市
	 */
	public static final String EXTRA_CURRENT_CITY = "currentCity";
	public static final String EXTRA_CURRENT_CITY_CODE = "currentCityCode";
	/**
	 * Order list types in this class are 4, 5 for purchase refunds, 6 for supply refunds, 7 and
	 * 11; 8 to 10 are not defined in this set.
	 */
	public static final int ORDER_LIST_TYPE_4 = 4;

	/**
	 * 购买订单列表整个为退款订单
	 */
	public static final int ORDER_LIST_PURCHASE_REFUND = 5;

	/**
	 * 供货订单列表整个为退款订单
	 */
	public static final int ORDER_LIST_SUPPLY_REFUND = 6;

	public static final int ORDER_LIST_TYPE_7 = 7;



	public static final int ORDER_LIST_TYPE_11 = 11;

	public static final String EXTRA_BUSINESS_MOBILE = "businessmobile";

	public static final String EXTRA_IS_FIRST_IN = "isFirstIn";

	// 未读数显示上限及超出时显示的文字
	public static final int MAX_UNREAD_COUNT = 99;

	/**
	 * Written by hand to match MAX_UNREAD_COUNT; raising that cap to 999 also needs this text
	 * changed to "999+".
	 */
	public static final String MAX_UNREAD_TEXT = "99+";

	public static final String EXTRA_IM_ACCOUNT_HAS_CREATE = "IM_ACCOUNT_HAS_CREATE";

	public static final String EXTRA_HAS_JOIN_BRAND = "extra_has_join_brand";

	public static final String EXTRA_BUSINESS_ID = "extra_business_id";

	public static final String EXTRA_IS_LOGIN_IM = "ISLOGIN_IM";

	/**
	 * Zero-based default, while the NAV_INDEX values below start at 1.
	 */
	public static final int DEFAULT_INDEX = 0;

	public static final String ACTION_REFRESH_PRODUCT_FRAGMENT = "action_refresh_product_fragment";

	public static final String ACTION_ADD_BRAND_SUCCESS = "action_add_brand_success";

	public static final String ACTION_ORDER_GOTO = "action_order_goto";

	public static final String ACTION_SEND_COUPON_SUCCESS = "action_send_coupon_success";


	public static final String DEFAULT_ZERO_CODE = "000000";

	/**
	 * get传递的URL中拼接的目录参数名
	 */
	public static final String EXTRA_CATALOG = "catalog";


	// 替换省市区的方案
	public static final int REPLACE_UNSHIPPED_REGION = 0;// 未发货替换商品，省市区

	/**
	 * Pairs with REPLACE_UNSHIPPED_REGION = 0; the shipped pair below reuses the same 0 and 1, so
	 * the value alone never tells whether goods have shipped.
	 */
	public static final int REPLACE_UNSHIPPED_ADDRESS = 1;// 未发货替换商品，收货地址

	/**
	 * A third unshipped mode; the shipped set stops at 1.
	 */
	public static final int REPLACE_UNSHIPPED_MODE_2 = 2;

	public static final int REPLACE_SHIPPED_REGION = 0;// 已发货替换商品，省市区

	public static final int REPLACE_SHIPPED_ADDRESS = 1;// 已发货替换商品，收货地址

	public static final int NAV_INDEX_1 = 1;

	public static final int NAV_INDEX_2 = 2;

	public static final int NAV_INDEX_3 = 3;

	public static final int NAV_INDEX_4 = 4;

	/**
	 * Declared before NAV_INDEX_5, but the values still run 1 to 6 without gaps, and
	 * NAV_MY_CUSTOMER takes 7.
	 */
	public static final int NAV_INDEX_6 = 6;

	public static final int NAV_INDEX_5 = 5;


	public static final String ACTION_REFRESH_CUSTOMER_GROUP = "refresh_customer_group";
	/**
	 * 我的顾客导航
	 */
	public static final int NAV_MY_CUSTOMER = 7;

	public static final int TYPE_NINE_PRIMARY = 9;

	/**
	 * Equal to TYPE_NINE_PRIMARY, so an equality test on 9 matches both and one switch cannot list
	 * them as separate cases.
	 */
	public static final int TYPE_NINE_SECONDARY = 9;

	/**
	 * 订单id
	 */
	public static final String EXTRA_ORDER_ID = "order_id";

	public static final String EXTRA_KEY_WORD = "key_word";

	public static final String EXTRA_REQUIREMENT = "requirement";

	// 选择联系人操作方式
	public static final int SELECT_CONTACT_SINGLE = 0;// 单选

	public static final int SELECT_CONTACT_MULTI = 1;// 多选

	public static final int SELECT_CONTACT_PURCHASE = 2;// 代购

	public static final int SELECT_CONTACT_FAN_GROUP = 3;// 粉丝群组

	/**
	 * Selection modes run 0 to 4 with no gaps; an int field never assigned holds 0, which reads as
	 * single selection.
	 */
	public static final int SELECT_CONTACT_MEMBER = 4;// 选择成员


	/**
	 * 客户详情
	 */
	public static final int FROM_CUSTOMER_DETAIL = 2;
	/**
	 * 来自代购的订单
	 */
	public static final int ORDER_SOURCE_SELF = 2;

	/**
	 * Order sources are 2, the self-run source noted above, and 3; FROM_CUSTOMER_DETAIL and
	 * FROM_ORDER_LIST also equal 2 but belong to other groups.
	 */
	public static final int ORDER_SOURCE_TYPE_3 = 3;

	public static final int ENTRY_TYPE_5 = 5;

	public static final int ENTRY_TYPE_6 = 6;

	/**
	 * Entry types are 3, 5 and 6, declared out of order.
	 */
	public static final int ENTRY_TYPE_3 = 3;

	public static final String EXTRA_IS_SELF_ORDER_TRADE = "isSelfOrderTrade";//订单列表是否是代购订单跳转

	public static final String ACTION_MAIN_OPEN_CUSTOMER_LIST = "action_main_open_customer_list";

	public static final String EXTRA_ORDER_DETAIL_PAGE = "OrderDetail";//订单详情跳转到供货订单详情页

	public static final String EXTRA_DETAIL_ORDER_ID = "detail_orderId";//订单详情id
	public static final String EXTRA_IS_FROM_REFUND_ORDER = "IS_FROM_REFUND_ORDER";//是否来自退货订单

	public static final String EXTRA_GOODS_ID = "GOODS_ID";
	public static final String EXTRA_MONEY_ID = "MONEY_ID";

	public static final String ACTION_REFRESH_IM_PUSH = "REFRESH_IM_PUSH";

	public static final String EXTRA_GUIDER_KNOWLEDGE = "guiderKnowledge";
	public static final String EXTRA_GUIDER_ACTIVITY = "guiderActivity";
	public static final String EXTRA_GUIDER_NEW = "guiderNew";
	public static final int GUIDER_MESSAGE_TYPE_1 = 1;

	public static final String EXTRA_AUTO_REPLY_TEXT = "AUTO_REPLY_TEXT";

	//我的二维码->高德地图位置信息
	public static final String EXTRA_AMAP_LAT = "AMAP_LAT";
	public static final String EXTRA_AMAP_LNG = "AMAP_LNG";
	public static final String EXTRA_AMAP_ADDRESS = "AMAP_ADDRESS";
	/**
	 * 来自我的快捷回复标识->单发.编辑
	 */
	public static final String EXTRA_FASTREPLY_SINGLE = "FASTREPLY_SENSINGLE";

	/**
	 * 来自我的顾客筛选标签标识
	 */
	public static final String EXTRA_TAG_IDS = "tagIds";
	public static final String EXTRA_GROUP_ID = "groupId";
	public static final String EXTRA_TO_USER = "toUser";
	public static final String EXTRA_GROUP_NAME = "groupName";

	/**
	 * 来自订单列表界面
	 */
	public static final int FROM_ORDER_LIST = 2;

	/**
	 * 供货 收入界面
	 */
	public static final int FROM_SUPPLY_INCOME = 1;

	public static final String ACTION_REFRESH_GUIDER_BANK_INFO = "REFRESH_GUIDER_BANK_INFO";

	/**
	 * Its key is "ORDER_TYPE", while EXTRA_ORDER_TYPE_FILTER further down uses the text
	 * "EXTRA_ORDER_TYPE"; despite the similar names the two keys are distinct.
	 */
	public static final String EXTRA_ORDER_TYPE = "ORDER_TYPE";

	public static final String ACTION_REFRESH_COMMISSION = "ACTION_REFRESH_COMMISSION";//刷新收入界面金额
	public static final String ACTION_UPDATE_PATCH_COMPLETE = "ACTION_UPDATE_PATCH_COMPLETE";//热修复补丁应用成功


	/**
	 * 导购单类型
	 */
	public static final int ORDER_KIND_SUPPLY = 1;// 供货订单

	/**
	 * Order kinds are 1 and 2; 0 is not a kind, so a zero read from an absent value matches
	 * neither.
	 */
	public static final int ORDER_KIND_SELF = 2;// 自营订单

	/**
	 * 导购单状态
	 */
	public static final int ORDER_STATE_WAIT_CONFIRM = 1;// 待确认（待付款）

	public static final int ORDER_STATE_WAIT_ALLOCATE = 2;// 待配货

	public static final int ORDER_STATE_WAIT_SHIP = 3;// 待发货

	public static final int ORDER_STATE_WAIT_RECEIVE = 4;// 待收货

	public static final int ORDER_STATE_WAIT_EVALUATE = 5;// 待评价

	public static final int ORDER_STATE_COMPLETED = 6;// 已完成

	public static final int ORDER_STATE_RETURN = 7;// 退换货

	public static final int ORDER_STATE_CLOSED = 8;// 关闭

	/**
	 * States run 1 to 9 in order, then jump to 11 for collected; 10 is not a state here.
	 */
	public static final int ORDER_STATE_WAIT_COLLECT = 9;// 待收款

	public static final int ORDER_STATE_COLLECTED = 11; // 已收款

	/**
	 * 个人中心佣金明细
	 */
	public static final int COMMISSION_DETAIL_UNWITHDRAWN = 1;// 未提现佣金明细

	public static final int COMMISSION_WITHDRAW_RECORD = 2;// 提现记录

	/**
	 * 充值明细
	 */
	public static final int RECHARGE_UNUSED = 0;// 未使用界面

	public static final int RECHARGE_USE_RECORD = 1;// 使用记录

	/**
	 * Recharge pages use 0, 1 and 3; 2 is not assigned in this group.
	 */
	public static final int RECHARGE_PAGE = 3;// 充值界面

	/**
	 * 描述: 首页更多界面  点击相应跳转界面
	 */
	public static final int MORE_HOT_SALE_RANK = 5;//热销排行

	public static final int MORE_NEW_RULE_APPLY = 8;//新规申请

	public static final int MORE_WECHAT_GROUP_SHARE = 9;//微信群分享

	/**
	 * 我的银行卡
	 */
	public static final int BANK_CARD_SELECT_DEFAULT = 0;  //选择默认银行卡

	/**
	 * 提现进入我的银行卡
	 */
	public static final int BANK_CARD_FROM_WITHDRAW = 1;  //进入我的银行卡页面

	/**
	 * 是否更新设置提现成功界面的显示
	 */
	public static final String EXTRA_WITHDRAW_COMMISSION_IS_UPDATE = "EXTRA_WITHDRAW_COMMISSION_IS_UPDATE";
	/**
	 * 选择银行
	 */
	public static final int BANK_SELECT = 2;

	/**
	 * With BANK_CARD_SELECT_DEFAULT 0, BANK_CARD_FROM_WITHDRAW 1 and BANK_SELECT 2 this makes 3,
	 * and LOGISTICS_FILL_INFO follows with 4, so these five values are all distinct.
	 */
	public static final int BANK_CARD_MODE_3 = 3;

	/*
	导购单填写物流信息界面
	 */
	public static final int LOGISTICS_FILL_INFO = 4;
	/**
	 * 描述:查看物流  用来区分是否进行 商品替换的页面跳转
	 */
	public static final int LOGISTICS_VIEW_NORMAL = 1;  //普通导购单查看物流

	public static final int LOGISTICS_REPLACE_UNSHIPPED_REGION = 3;   //未发货替换商品，省市区

	/**
	 * Shares 1 with LOGISTICS_VIEW_NORMAL, so a check for normal viewing also matches this case;
	 * these replacement values also differ from the REPLACE_ constants above, for example
	 * unshipped region is 3 here but 0 there.
	 */
	public static final int LOGISTICS_REPLACE_UNSHIPPED_ADDRESS = 1;   //未发货替换商品，收货地址

	public static final int LOGISTICS_REPLACE_SHIPPED_ADDRESS = 5;   //已发货替换商品，收货地址

	public static final int LOGISTICS_REPLACE_SHIPPED_REGION = 4;   //已发货替换商品，省市区

	/**
	 * 排除本来的在选择收货地址页面选择的默认省市区
	 */
	public static final int EXCLUDE_DEFAULT_REGION = 8;

	/**
	 *  描述:点击相应跳转首页的代金券或积分界面
	 */
	public static final String EXTRA_VOUCHER_LIST_TYPE = "VOUCHER_LIST_TYPE";       //代金券列表

	public static final int VOUCHER_AVAILABLE = 1;    //可使用

	public static final int VOUCHER_EXPIRED = 2;    //已过期

	public static final String EXTRA_INTEGRAL_LIST_TYPE = "INTEGRAL_LIST_TYPE";       //积分列表

	public static final int INTEGRAL_AVAILABLE = 1;    //可使用

	/**
	 * Integral lists use 1 for usable and 0 for used or invalid, whereas voucher lists use 1 and
	 * 2, so a 0 read for a voucher list matches neither voucher value.
	 */
	public static final int INTEGRAL_USED_OR_INVALID = 0;    //已使用、已失效

	public static final String ACTION_REFRESH_REMARK_MESSAGE = "ACTION_REFRESH_REMARK_MESSAGE";

	/**
	 * 描述: 刷新顾客，积分
	 */
	public static final String ACTION_REFRESH_CUSTOMER_INTEGRAL = "ACTION_REFRESH_CUSTOMER_INTEGRAL";

	/**
	 * 领取优惠券
	 */
	public static final String EXTRA_COUPON_TYPE = "CouponType";
	public static final String EXTRA_RECORD_ID = "recordId";


	public static final int PAGE_TYPE_7 = 7;
	public static final int PAGE_TYPE_8 = 8;
	/**
	 * 订单 支付成功
	 */
	public static final String ACTION_PAY_SUCCESS = "ACTION_PAY_SUCCESS";

	/**
	 * 刷新订单详情
	 */
	public static final String ACTION_REFRESH_ORDER_DETAIL = "REFRESH_ORDER_DETAIL";


	public static final String EXTRA_SUBBRANCH_INFO = "SUBBRANCH_INFO";

	public static final String EXTRA_ORDER_TAB_ID = "EXTRA_ORDER_TAB_ID";


	public static final int ENTER_GUIDE_ORDER_QR_CODE = 2;//进入导购单二维码
	/**
	 * Same value 2 as ENTER_GUIDE_ORDER_QR_CODE, so the two cannot be told apart.
	 */
	public static final int ENTER_GUIDE_ORDER_QR_CODE_SECOND = 2;
	/**
	 * 从客户详情跳轉到优惠券
	 */
	public static final String EXTRA_CUSTOMER_ID = "customerId";

	public static final String EXTRA_IS_SERVICE_GUIDER = "isServiceGuider";
	/**
	 * 优惠券id
	 */
	public static final String EXTRA_COUPON_ID = "couponId";

	/**
	 * The text drops the underscore inside MAINACTIVITY, and matching uses this text, not the
	 * field name; the binding-mobile and dynamic-comment actions below likewise have text spelled
	 * differently from their names.
	 */
	public static final String ACTION_CLOSE_MAIN_ACTIVITY_FOR_RELOGIN = "CLOSE_MAINACTIVITY_FOR_RELOGIN";
	public static final String ACTION_REFRESH_ORDER_LIST = "ACTION_REFRESH_ORDER_LIST";//刷新订单列表
	public static final String EXTRA_ORDER_TYPE_FILTER = "EXTRA_ORDER_TYPE";
	/**
	 * Distinct from ACTION_REFRESH_ORDER_LIST even though both are noted as refreshing the order
	 * list; a listener for one does not receive the other.
	 */
	public static final String ACTION_ORDER_STATE_CHANGE_REFRESH = "ACTION_ORDER_STATE_CHANGE_REFRESH";//刷新订单列表

	public static final String ACTION_CLOSE_ORDER_LIST = "ACTION_CLOSE_ORDER_LIST";   //关闭订单列表
	public static final String ACTION_CLOSE_ORDER_DETAIL = "ACTION_CLOSE_ORDER_DETAIL"; //关闭订单详情

	/**
	 * 关闭绑定手机号界面，移除堆栈
	 */
	public static final String ACTION_CLOSE_BINDING_MOBILE = "ACTION_CLOSE_BINDINGMOBILE";

	/**
	 * 关闭登陆界面，移除堆栈
	 */
	public static final String ACTION_CLOSE_LOGIN = "ACTION_CLOSE_LOGIN";

	public static final String ACTION_DELETE_DYNAMIC_COMMENT = "DETELE_DYNAMIC_COMMENT";

	public static final String ACTION_DELETE_DYNAMIC_REPLY = "DETELE_DYNAMIC_REPLY";

	public static final String ACTION_REPLY_DYNAMIC_COMMENT = "REPLY_DYNAMIC_COMMENT";

	public static final String ACTION_REPLY_DYNAMIC = "REPLY_DYNAMIC";

	public static final String ACTION_REFRESH_CUSTOMER_INFO = "ACTION_REFRESH_CUSTOMER_INFO";
	public static final String ACTION_REFRESH_COMMENT_MESSAGE = "ACTION_REFRESH_COMMENT_MESSAGE";

	public static final String EXTRA_SEND_SUCCEED_MOBILES = "EXTRA_SEND_SUCCEED_MOBILES";
	/**
	 * 顾客详情传递定位信息
	 */
	public static final String EXTRA_LOCATION = "EXTRA_LOCATION";

	/**
	 * 当前页面是否有从浏览历史那点击的聊天进去的
	 */
	public static final String EXTRA_FROM_IM = "FROM_IM";
	/**
	 * 当前页面是否有从客户详情那点击的聊天进去的
	 */
	public static final String EXTRA_FROM_CUSTOMER_INFO = "FROM_CUSTOMER_INFO";

	public static final int OPEN_SERVICE_LATEST_ORDER = 1;//打开从服务号的最新订单

	public static final int RECEIVED_NO_QUANTITY = 6;//已收款（无需填写数量）
	/**
	 * Goes with RECEIVED_NO_QUANTITY = 6, which equals ORDER_STATE_COMPLETED but is a separate
	 * code.
	 */
	public static final int RECEIVED_NO_QUANTITY_FLAG = 1;

	public static final int ORDER_SEARCH_GOODS_KEYWORD = 4;//订单搜索。商品关键字

	public static final int REQUEST_CODE_100 = 100;

	public static final int REQUEST_CODE_101 = 101;

	public static final int REQUEST_CODE_102 = 102;
	public static final int REQUEST_CODE_103 = 103;
	public static final int REQUEST_CODE_104 = 104;

	/**
	 * Request codes 100 to 104 and 1000 are distinct, so a result handler can switch on them; a
	 * new code must avoid these values.
	 */
	public static final int REQUEST_CODE_1000 = 1000;

	public static final int ORDER_SEARCH_TYPE_2 = 2;


	/**
	 * Order search types are 2 and 3 here, and ORDER_SEARCH_GOODS_KEYWORD takes 4.
	 */
	public static final int ORDER_SEARCH_TYPE_3 = 3;

	public static final String EXTRA_PROTOCOL_TITLE = "PROTOCOL_TITLE";

	public static final String ACTION_SEND_MESSAGE_SUCCESS = "action_send_message_success";


	public static final String PLATFORM_ANDROID = "android";//android标示，默认自动加入head头

	public static final String EXTRA_IS_SHOW_HOME_TAB = "isShowHomeTab";
	public static final String EXTRA_VERSION_TYPE = "versionType";

	public static final String EXTRA_SHOW_LOGO_IN_POSTER_FLAG = "SHOW_LOGO_IN_POSTER_FLAG";

	/**
	 *  分销宝员工有没有开启绑定微信功能
	 */
	public static final String EXTRA_BIND_WECHAT = "BindWechat";

	public static final String EXTRA_BIND_WECHAT_SMALL = "BindWechatSmall";


	/**

	 描述: 有新的导购版本  分享成功/取消 隐藏tips
	 */
	public static final String EXTRA_GUIDE_PAGE_CFG_FOR_NEW_VERSION = "guidePageCfgForNewVersion";

	/**
	 * 是否展示开卡提示Dialog
	 */
	public static final String EXTRA_SHOW_CARD_REWARD_DIALOG = "Show_Card_Reward_Dialog";
	/**
	 * 邀请好友开卡可以拿到的奖励
	 */
	public static final String EXTRA_INVITE_OPEN_CARD_REWARD_AMOUNT = "Invite_Open_Card_Reward_Amount";
	/**
	 * 描述: 是否真正禁用了  供应商商城
	 */
	public static final boolean FLAG_ENABLED = true;

	public static final String EXTRA_IS_BACK = "isBack";
	public static final String EXTRA_WEB_PAGE_BEAN = "WEB_PAGE_BEAN";
	public static final String EXTRA_GOODS_TAG = "EXTRA_GOODS_TAG";
	public static final String EXTRA_RECRUIT_METHOD = "recruitMethod";
	public static final String EXTRA_IS_SHOW_SHARE_CHOOSE_TAB_FIRST = "isShowShareChooseTabFirst";

	public static final String EXTRA_TMALLSHOP_BG_IMAGE = "TMALLSHOP_BG_IMAGE";//独立域名背景图

	public static final String EXTRA_TMALLSHOP_SIGNATURE = "tmallShopSignature";//独立域名签名
	/**
	 * 首页判断导购信息是否完善
	 */
	public static final String EXTRA_COMPLETED_PERCENT = "COMPLETED_PERCENT";

	public static final String EXTRA_IS_MULTI_BUSINESS = "isMultiBusiness";
	public static final String EXTRA_IS_ENABLE_PUBLISH_SHORT_VIDEO = "isEnablePublishShortVideo";
	/**
	 * 导购等级标签
	 */
	public static final String EXTRA_GUIDER_ALIAS = "guiderAlias";
	/**
	 * 是否是供应商服务的导购
	 */
	public static final String EXTRA_IS_GUIDE = "isGuide";
	public static final String EXTRA_VIP_LABEL = "vipLabel";
	public static final String EXTRA_IS_OPEN_INVITE_OPEN_CARD = "isOpenInviteOpenCard";
	public static final String EXTRA_GUIDER_USE_UNION_SERVICE_ONLY = "GUIDER_USE_UNION_SERVICE_ONLY";
	public static final String EXTRA_SHOW_WHOLE_SALE_MALL = "SHOW_WHOLE_SALE_MALL";
	public static final String EXTRA_IS_OPEN_THREE_LEVEL_DIST = "isOpenThreeLevelDist";
	public static final String EXTRA_IS_OPEN_CUSTOM_HOME = "isOpenCustomHome";
	public static final String ACTION_REFRESH_GOODS_THREE = "ACTION_REFRESH_GOODS_THREE";

	public static final String EXTRA_GUIDE_INFO = "EXTRA_GUIDE_INFO";

	public static final String EXTRA_FB_LEVEL = "EXTRA_FB_LEVEL";

	public static final String EXTRA_ERROR_LIVE_SHOW = "EXTRA_ERROR_LIVE_SHOW";
	public static final String EXTRA_LIVE_STREAMING_TAG = "EXTRA_LIVE_STREAMING_TAG";

	public static final int VISIT_WECHAT_SHOP = 0;//访问微信小店

	/**
	 * Written as a Unicode escape that the compiler turns into one character, so the source file
	 * stays plain ASCII.
	 */
	public static final String CURRENCY_SYMBOL = "\u00a5";//人民币符号

	public static final int LOGISTICS_MANUAL = 1;//1手动设置

	public static final int LOGISTICS_PLATFORM = 2;//2物流平台相似

	public static final int WAIT_SIGN = 1;//待签收

	public static final int SIGNED = 2;//已签收

	public static final int LIVE_SOURCE_1 = 1;

	public static final int LIVE_SOURCE_2 = 2;

	/**
	 * Live sources are 1, 2 and 3.
	 */
	public static final int LIVE_SOURCE_STANDALONE_SUPPLY = 3;//独立域名版-供应端

	public static final String EXTRA_HAD_SHOW_COMPLETED_PERCENT_DIALOG = "HAD_SHOW_COMPLETED_PERCENT_DIALOG";
	/**
	 * 战区架构是否开启实名认证
	 */
	public static final String EXTRA_IS_REAL_NAME_AUTHENTIC = "IS_REAL_NAME_AUTHENTIC";
	/**
	 * 通联绑定成功
	 */
	public static final String EXTRA_IS_BIND_ALLIN_BANK = "IS_BIND_ALLIN_BANK";
	/**
	 * 是否签署合同
	 */
	public static final String EXTRA_IS_SING_CONTRACT = "IS_SING_CONTRACT";

	public static final String EXTRA_GET_ORDER_STATUS = "EXTRA_GET_ORDER_STATUS";

	/**
	 * 3000 milliseconds is 3 seconds; the long literal suits delay parameters typed as long.
	 */
	public static final long SPLASH_DELAY_MILLIS = 3000L;

	public static final String EXTRA_FIRST_START_APP = "FIRST_START_APP";
	public static final String EXTRA_PHONE_CODE = "PhoneCode";
}
