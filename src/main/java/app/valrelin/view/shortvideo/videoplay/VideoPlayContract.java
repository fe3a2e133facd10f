/*
 * Declares the contract between the short-video play screen and its presenter: the view callbacks
 * for list, goods, like, share and delete results.
 */
package app.valrelin.view.shortvideo.videoplay;

import app.valrelin.model.javabean.shortvideo.ShortVideoBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoGoodsListBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoListBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoShareBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface VideoPlayContract {

    interface VideoPlayView extends BaseView {


        /**
         * isRefresh tells the view whether the list came from a reset first page.
         */
        void showVideoList(boolean isRefresh, ShortVideoListBean bean);

        void showLoadFailed();


        /**
         * action and position are echoed back from the like request, so the view knows which item
         * to update and how.
         */
        void showLikeNum(String count, String action, int position);

        void showGoodsList(ShortVideoGoodsListBean goodsBean, int position);

        /**
         * 显示分享
         */
        void showShare(ShortVideoShareBean shareBean, ShortVideoBean video);



        void showActionDone();
    }
}
