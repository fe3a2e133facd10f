package app.valrelin.view.homepage.fcyshare;

import app.valrelin.model.javabean.homepage.WechatMiniAppConfigInfo;

import com.sylarix.androidframe.framework.v1.support.BaseView;
import com.sylarix.module.net.JsonResponse;

/**
 * 分享 契约类
 */
public interface FcyShareContract {
    // 展示View
    interface ShareView extends BaseView {

        /** 展示小程序配置信息 */
        void showWechatMiniAppConfig(WechatMiniAppConfigInfo configInfo);

        /** 小程序配置信息获取失败 */
        void showConfigError(String errorMsg);

        /** 展示上传的头像 */
        void showUploadedHead(JsonResponse jsonResponse);

        /** 头像上传失败 */
        void showHeadUploadError(String errorMsg);

        /** 展示配置保存结果 */
        void showSubmitResult(String resultMsg);

        /** 配置保存失败 */
        void showSubmitError(String errorMsg);

        /** 检查是否绑定了社交小程序 获取失败*/
        void showBindError(String errorMessage);

        /** 检查是否绑定了社交小程序 - 成功*/
        void showBindSuccess();
    }
}
