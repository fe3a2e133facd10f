/*
 * Carries product data in which most numeric values are stored as the String they were set with.
 * They are converted to int or double only when read, through NumberUtils, so every getter parses
 * again on each call. Some properties have two accessor pairs over one field: setProductID and
 * setProductId both write ProductID, and setWebRetailPrice and setRetailPrice both write
 * WebRetailPrice. Whichever setter runs last decides the value. price is the one number held as a
 * double, and toString shows the stored strings, not the parsed values.
 */
package app.valrelin.model.javabean;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

/**
 * function:商品的信息bean
 */
public class ProductInfoBean implements Serializable {
    /**
     * 商品ID
     */
    private String ProductID;
    /**
     * 商品标题
     */
    private String title;
    /**
     * 商品名称
     */
    private String ProductName = "";
    /**
     * 商品图片url
     */
    private String picUrl;
    /**
     * 商品原价
     */
    private String WebRetailPrice;
    /**
     * 是否是预售商品
     */
    private String IsPreSale;
    /**
     * 商品类型，未设置时为 -1
     */
    private String itemType;
    /**
     * 是否选中商品
     */
    private String isSelect;
    private String IsMiniProduct;
    /**
     * ProductPic and RecommendText start as an empty string, as ProductName does, so their getters
     * return "" rather than null until a setter runs. A setter can still store null.
     */
    private String ProductPic = "";
    private String RecordId;

    private boolean isCollect = false;

    /**
     * Kept as text; getCommission parses it to a double on each read.
     */
    private String commission;// 预估佣金
    /**
     * Unlike the neighbouring numeric fields, price is held as a double, so getPrice returns
     * exactly what setPrice stored, with no parsing.
     */
    private double price;
    private String shoppingDepreciate;
    private String taobaoSales;// 淘宝成交量

    private String RecommendText = "";
    private String monthItemNum;
    private String maxIncome;
    private String promotionPrice;
    private String localItemId;
    private String tmallShopId;
    private String tmallShopName;
    private String tmallShopPicUrl;
    private String position;

    /**
     * getProductID and getProductId below both parse the same ProductID string to an int, so the
     * two always agree.
     */
    public int getProductID() {
        return NumberUtils.toInt(ProductID);
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * getRetailPrice parses the same WebRetailPrice field, so the two getters return the same
     * double.
     */
    public double getWebRetailPrice() {
        return NumberUtils.toDouble(WebRetailPrice);
    }

    public void setWebRetailPrice(String webRetailPrice) {
        WebRetailPrice = webRetailPrice;
    }

    public int getIsPreSale() {
        return NumberUtils.toInt(IsPreSale);
    }

    public void setIsPreSale(String isPreSale) {
        IsPreSale = isPreSale;
    }

    /**
     * The only getter here that passes an explicit fallback to NumberUtils. Note the argument
     * order: the default (-1) comes first and the string second.
     */
    public int getItemType() {
        return NumberUtils.toIntWithDefault(-1,itemType);
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * The selection flag comes back as an int, not a boolean, so callers compare the number.
     */
    public int getIsSelect() {
        return NumberUtils.toInt(isSelect);
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getTaobaoSales() {
        return NumberUtils.toInt(taobaoSales);
    }

    public void setTaobaoSales(String taobaoSales) {
        this.taobaoSales = taobaoSales;
    }

    public double getShoppingDepreciate() {
        return NumberUtils.toDouble(shoppingDepreciate);
    }

    public void setShoppingDepreciate(String shoppingDepreciate) {
        this.shoppingDepreciate = shoppingDepreciate;
    }

    public double getCommission() {
        return NumberUtils.toDouble(commission);
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public int getLocalItemId() {
        return NumberUtils.toInt(localItemId);
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * The setter takes a String but getPosition returns an int. To copy a position from one bean
     * to another, turn it back into text first, for example with String.valueOf.
     */
    public void setPosition(String position) {
        this.position = position;
    }

    public int getPosition() {
        return NumberUtils.toInt(position);
    }

    public double getPromotionPrice() {
        return NumberUtils.toDouble(promotionPrice);
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public double getMaxIncome() {
        return NumberUtils.toDouble(maxIncome);
    }

    public void setMaxIncome(String maxIncome) {
        this.maxIncome = maxIncome;
    }

    public int getMonthItemNum() {
        return NumberUtils.toInt(monthItemNum);
    }

    public void setMonthItemNum(String monthItemNum) {
        this.monthItemNum = monthItemNum;
    }

    public String getRecommendText() {
        return RecommendText;
    }

    public void setRecommendText(String recommendText) {
        RecommendText = recommendText;
    }

    /**
     * Recommend and Hot are plain booleans that default to false. Their getters use the "get"
     * prefix, not "is".
     */
    private boolean Recommend;

    /**
     * Writes Num, which is declared further down; in Java, instance fields can be used by methods
     * whatever their declaration order.
     */
    public void setNum(String num) {
        this.Num = num;
    }

    public int getNum() {
        return NumberUtils.toInt(Num);
    }

    public void setRecommend(boolean recommend) {
        this.Recommend = recommend;
    }

    public boolean getRecommend() {
        return Recommend;
    }

    private boolean Hot;

    public void setHot(boolean hot) {
        this.Hot = hot;
    }

    public boolean getHot() {
        return Hot;
    }

    public void setProductId(String productId) {
        this.ProductID = productId;
    }

    public int getProductId() {
        return NumberUtils.toInt(ProductID);
    }

    public void setIsMiniProduct(String isMiniProduct) {
        this.IsMiniProduct = isMiniProduct;
    }

    public int getIsMiniProduct() {
        return NumberUtils.toInt(IsMiniProduct);
    }

    public void setProductName(String productName) {
        this.ProductName = productName;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductPic(String productPic) {
        this.ProductPic = productPic;
    }

    public String getProductPic() {
        return ProductPic;
    }

    /**
     * Writes the same WebRetailPrice field as setWebRetailPrice, so calling both leaves the value
     * from whichever ran last.
     */
    public void setRetailPrice(String retailPrice) {
        this.WebRetailPrice = retailPrice;
    }

    private String Num;

    public double getRetailPrice() {
        return NumberUtils.toDouble(WebRetailPrice);
    }

    private String dividendAmount;

    public double getDividendAmount() {
        return NumberUtils.toDouble(dividendAmount);
    }

    public void setDividendAmount(String dividendAmount) {
        this.dividendAmount = dividendAmount;
    }

    public void setRecordId(String recordId) {
        this.RecordId = recordId;
    }

    public int getRecordId() {
        return NumberUtils.toInt(RecordId);
    }


    public int getTmallShopId() {
        return NumberUtils.toInt(tmallShopId);
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getTmallShopPicUrl() {
        return tmallShopPicUrl;
    }

    public void setTmallShopPicUrl(String tmallShopPicUrl) {
        this.tmallShopPicUrl = tmallShopPicUrl;
    }

    /**
     * Parses agentShopId, which is declared just below these accessors.
     */
    public int getAgentShopId() {
        return NumberUtils.toInt(agentShopId);
    }

    public void setAgentShopId(String agentShopId) {
        this.agentShopId = agentShopId;
    }


    private String agentShopId;

    /**
     * type is stored and returned as a raw String with no parsing. It is a separate field from
     * itemType, which is parsed with a -1 default.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;

    @Override
    public String toString() {
        // Prints the fields as stored text, so a field never set shows as "null" and no numeric
        // conversion takes place. title, picUrl, IsPreSale and itemType are not part of the
        // output.
        return "ProductInfoBean [ProductID=" + ProductID + ", RecordId=" + RecordId + ", IsMiniProduct="
                + IsMiniProduct + ", ProductName=" + ProductName + ", ProductPic=" + ProductPic + ", WebRetailPrice="
                + WebRetailPrice + ", dividendAmount=" + dividendAmount + ", Hot=" + Hot + ", Recommend=" + Recommend
                + ", Num=" + Num + ", RecommendText=" + RecommendText + ", monthItemNum=" + monthItemNum
                + ", maxIncome=" + maxIncome + ", promotionPrice=" + promotionPrice + ", localItemId=" + localItemId
                + ", tmallShopId=" + tmallShopId + ", tmallShopName=" + tmallShopName + ", tmallShopPicUrl="
                + tmallShopPicUrl + ", position=" + position + ", isCollect=" + isCollect + ", agentShopId="
                + agentShopId + ", type=" + type + ", commission=" + commission + ", shoppingDepreciate="
                + shoppingDepreciate + ", taobaoSales=" + taobaoSales + ", isSelect=" + isSelect + ", price=" + price
                + "]";
    }

}
