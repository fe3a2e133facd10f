/*
 * Holds the share-page data for one shop as plain fields with getters and setters: shop details
 * and poster links, two groups of WeChat program links, yesterday and this-week counters, and a
 * list of recommended items. Each item is a nested RecommendItemListBean with its own list of
 * ShareGuiderItem entries. Every value is stored as received, as text. Only item price and item
 * status change type, and only on read, when the stored text is passed to NumberUtils. Lists go in
 * and out by reference, so a caller that edits a returned list edits the bean's list.
 */
package app.valrelin.model.javabean.homepage;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.List;

public class ShareInfoListBean {

	private String shopCodeUrl;
	private String shopBack;
	private String shopName;
	private String shopPosterUrl;
	private String shopNotice;
	/**
	 * total is text and is kept apart from itemList; nothing here keeps it equal to the list's
	 * size, so callers that need the item count should read it from the list.
	 */
	private String total;
	/**
	 * This shop-level picture list is separate from the per-item itemPicUrlList inside
	 * RecommendItemListBean; setting one never touches the other.
	 */
	private List<String> itemPicUrlList;
	private List<RecommendItemListBean> itemList;
	/**
	 * The sales, visitor and registration counters are all text with no parsing or checks, so any
	 * arithmetic or comparison needs the caller to convert them first.
	 */
	private String yesterdaySaleAmount;
	private String thisWeekSaleAmount;
	private String thisWeekVisitorNum;
    private String yesterdayVisitorNum;
    private String thisWeekRegisterNum;
    private String yesterdayRegisterNum;

    //微信小程序
    private String wxMiniProgramUserName;
    private String wxMiniProgramQrCode;

	//内购小程序
	private String wxChoiceShopCodeUrl;
	private String wxChoiceProgramUserName;
	private String wxChoiceProgramTitle;
	private String wxChoiceShopPosterUrl;
	private String wxChoiceProgramPicUrl;
	private String wxChoiceProgramQrCode;

    public String getYesterdaySaleAmount() {
        return yesterdaySaleAmount;
    }

    public void setYesterdaySaleAmount(String yesterdaySaleAmount) {
        this.yesterdaySaleAmount = yesterdaySaleAmount;
    }

    public String getThisWeekSaleAmount() {
        return thisWeekSaleAmount;
    }

    public void setThisWeekSaleAmount(String thisWeekSaleAmount) {
        this.thisWeekSaleAmount = thisWeekSaleAmount;
    }

    public String getThisWeekVisitorNum() {
        return thisWeekVisitorNum;
    }

    public void setThisWeekVisitorNum(String thisWeekVisitorNum) {
        this.thisWeekVisitorNum = thisWeekVisitorNum;
    }

    public String getYesterdayVisitorNum() {
        return yesterdayVisitorNum;
    }

    public void setYesterdayVisitorNum(String yesterdayVisitorNum) {
        this.yesterdayVisitorNum = yesterdayVisitorNum;
    }

    public String getThisWeekRegisterNum() {
        return thisWeekRegisterNum;
    }

    public void setThisWeekRegisterNum(String thisWeekRegisterNum) {
        this.thisWeekRegisterNum = thisWeekRegisterNum;
    }

    public String getYesterdayRegisterNum() {
        return yesterdayRegisterNum;
    }

    public void setYesterdayRegisterNum(String yesterdayRegisterNum) {
        this.yesterdayRegisterNum = yesterdayRegisterNum;
    }

    /**
     * Returns the stored list itself, or null if none was set; no empty list is put in its place.
     */
    public List<RecommendItemListBean> getItemList() {
		return itemList;
	}

	public void setItemList(List<RecommendItemListBean> itemList) {
		this.itemList = itemList;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

    public String getWxMiniProgramQrCode() {
        return wxMiniProgramQrCode;
    }

    public void setWxMiniProgramQrCode(String wxMiniProgramQrCode) {
        this.wxMiniProgramQrCode = wxMiniProgramQrCode;
    }

    public String getShopCodeUrl() {
		return shopCodeUrl;
	}

	public void setShopCodeUrl(String shopCodeUrl) {
		this.shopCodeUrl = shopCodeUrl;
	}

    public String getWxMiniProgramUserName() {
        return wxMiniProgramUserName;
    }

    public void setWxMiniProgramUserName(String wxMiniProgramUserName) {
        this.wxMiniProgramUserName = wxMiniProgramUserName;
    }

    public String getShopPosterUrl() {
		return shopPosterUrl;
	}

	public void setShopPosterUrl(String shopPosterUrl) {
		this.shopPosterUrl = shopPosterUrl;
	}

	public String getShopBack() {
		return shopBack;
	}

	public void setShopBack(String shopBack) {
		this.shopBack = shopBack;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopNotice() {
		return shopNotice;
	}

	public void setShopNotice(String shopNotice) {
		this.shopNotice = shopNotice;
	}

	/**
	 * Hands back the same list object that the setter stored, so changes made through it show up
	 * in the bean.
	 */
	public List<String> getItemPicUrlList() {
		return itemPicUrlList;
	}

	public void setItemPicUrlList(List<String> itemPicUrlList) {
		this.itemPicUrlList = itemPicUrlList;
	}

	public String getWxChoiceProgramQrCode() {
		return wxChoiceProgramQrCode;
	}

	public void setWxChoiceProgramQrCode(String wxChoiceProgramQrCode) {
		this.wxChoiceProgramQrCode = wxChoiceProgramQrCode;
	}

	public String getWxChoiceShopCodeUrl() {
		return wxChoiceShopCodeUrl;
	}

	public void setWxChoiceShopCodeUrl(String wxChoiceShopCodeUrl) {
		this.wxChoiceShopCodeUrl = wxChoiceShopCodeUrl;
	}

	public String getWxChoiceProgramUserName() {
		return wxChoiceProgramUserName;
	}

	public void setWxChoiceProgramUserName(String wxChoiceProgramUserName) {
		this.wxChoiceProgramUserName = wxChoiceProgramUserName;
	}

	public String getWxChoiceShopPosterUrl() {
		return wxChoiceShopPosterUrl;
	}

	public void setWxChoiceShopPosterUrl(String wxChoiceShopPosterUrl) {
		this.wxChoiceShopPosterUrl = wxChoiceShopPosterUrl;
	}

	public String getWxChoiceProgramTitle() {
		return wxChoiceProgramTitle;
	}

	public void setWxChoiceProgramTitle(String wxChoiceProgramTitle) {
		this.wxChoiceProgramTitle = wxChoiceProgramTitle;
	}

	public String getWxChoiceProgramPicUrl() {
		return wxChoiceProgramPicUrl;
	}

	public void setWxChoiceProgramPicUrl(String wxChoiceProgramPicUrl) {
		this.wxChoiceProgramPicUrl = wxChoiceProgramPicUrl;
	}

	/**
	 * One recommended item. All of its fields are stored as text, but price and status are read
	 * back as numbers through NumberUtils while everything else comes back unchanged.
	 */
	public static class RecommendItemListBean {
		private String picUrl;
		private String localItemId;
		private String title;
		private String price;
		private String memberPrice;
		private String itemTradeType;// 商品类型
		private String itemStatus;
		// 佣金
		private String commission;
		private String commissionLabel;
		// 拍前购
		private String isPreSale;
		//多张轮播图
		private List<String> itemPicUrlList;
		private String sellPointTips;
		private String shareTips;
		/**
		 * shareNum is text and is not derived from shareList, so the two can disagree.
		 */
		private String shareNum;
		private List<ShareGuiderItem> shareList;

		public String getPicUrl() {
			return picUrl;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public String getLocalItemId() {
			return localItemId;
		}

		public void setLocalItemId(String localItemId) {
			this.localItemId = localItemId;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public double getPrice() {
			return NumberUtils.toDouble(price);
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getMemberPrice() {
			return memberPrice;
		}

		public void setMemberPrice(String memberPrice) {
			this.memberPrice = memberPrice;
		}

		public String getItemTradeType() {
			return itemTradeType;
		}

		public void setItemTradeType(String itemTradeType) {
			this.itemTradeType = itemTradeType;
		}

		/**
		 * Same pattern as price: the stored status text is converted to an int by
		 * NumberUtils.toInt on each read, so callers compare ints, and the raw text is not
		 * available.
		 */
		public int getItemStatus() {
			return NumberUtils.toInt(itemStatus);
		}

		public void setItemStatus(String itemStatus) {
			this.itemStatus = itemStatus;
		}

		public String getCommission() {
			return commission;
		}

		public void setCommission(String commission) {
			this.commission = commission;
		}

		public String getCommissionLabel() {
			return commissionLabel;
		}

		public void setCommissionLabel(String commissionLabel) {
			this.commissionLabel = commissionLabel;
		}

		public String getIsPreSale() {
			return isPreSale;
		}

		public void setIsPreSale(String isPreSale) {
			this.isPreSale = isPreSale;
		}

		/**
		 * This item's own picture list is stored by reference and is separate from the shop-level
		 * list of the same name.
		 */
		public List<String> getItemPicUrlList() {
			return itemPicUrlList;
		}

		public void setItemPicUrlList(List<String> itemPicUrlList) {
			this.itemPicUrlList = itemPicUrlList;
		}

		public String getSellPointTips() {
			return sellPointTips;
		}

		public void setSellPointTips(String sellPointTips) {
			this.sellPointTips = sellPointTips;
		}

		public String getShareTips() {
			return shareTips;
		}

		public void setShareTips(String shareTips) {
			this.shareTips = shareTips;
		}

		public String getShareNum() {
			return shareNum;
		}

		public void setShareNum(String shareNum) {
			this.shareNum = shareNum;
		}

		/**
		 * Returns the stored list of sharers, or null if none was set.
		 */
		public List<ShareGuiderItem> getShareList() {
			return shareList;
		}

		public void setShareList(List<ShareGuiderItem> shareList) {
			this.shareList = shareList;
		}

		/**
		 * Entry of an item's sharer list, holding only a logo URL. It has the same shape as
		 * GuiderLogoBean in ShareMainHomeBean but is a different type, so values must be copied
		 * between the two by hand.
		 */
		public static class ShareGuiderItem {
			private String guiderLogoUrl;

			public String getGuiderLogoUrl() {
				return guiderLogoUrl;
			}

			public void setGuiderLogoUrl(String guiderLogoUrl) {
				this.guiderLogoUrl = guiderLogoUrl;
			}
		}


	}


}
