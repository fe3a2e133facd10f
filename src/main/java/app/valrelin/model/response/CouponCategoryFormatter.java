/*
 * Turns coupon categories into a JSON text of the form {"CategoryInfo":[...]} by joining strings,
 * with one object per category.
 */
package app.valrelin.model.response;

import app.valrelin.model.javabean.coupon.CouponDetailBean;

import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

public class CouponCategoryFormatter {

    public String toCategoryInfoJson(List<CouponDetailBean.ApplicableCategory> applicableCategories) {
        StringBuffer sb = new StringBuffer();

        if (applicableCategories != null) {
            for (CouponDetailBean.ApplicableCategory category : applicableCategories) {
                // Entries without a first or second level id are skipped, and a missing third
                // level id becomes "0".
                if (!StringUtils.isEmpty(category.getFirstLevelId())
                        && !StringUtils.isEmpty(category.getSecondLevelId())) {
                    String thirdLevelId = category.getThirdLevelId();
                    if (StringUtils.isEmpty(thirdLevelId)) {
                        thirdLevelId = "0";
                    }

                    sb.append("{\"FirstCategoryId\":\"" + category.getFirstLevelId() + "\",\"SecondCategoryId\":\""
                            + category.getSecondLevelId() + "\",\"ThirdCategoryId\":\"" + thirdLevelId + "\"},");
                }
            }
        }

        String json = "";
        // Each entry ends with a comma, so the last comma becomes the closing "]}". For example,
        // ids 1, 2 and empty give
        // {"CategoryInfo":[{"FirstCategoryId":"1","SecondCategoryId":"2","ThirdCategoryId":"0"}]}.
        // With no valid entries there is no comma and "" is returned.
        int commaIndex = sb.lastIndexOf(",");
        if (commaIndex != -1) {
            sb.replace(commaIndex, commaIndex + 1, "]}");
            json = "{\"CategoryInfo\":[";
            json += sb.toString();
        }

        return json;
    }
}
