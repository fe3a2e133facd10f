/*
 * Presenter for the short-video play screen. Each public method wraps one ShopSupportApi call in
 * an Observable: the ApiCallback's success emits the parsed or raw result and completes, and its
 * error emits a bare Throwable. The observable is then bound to the activity's lifecycle and a
 * loading indicator, and its result is handed to one VideoPlayView method. List loading also
 * drives the page counters inherited from BasePresenter, resetting them on refresh and moving them
 * on after each successful response. Goods, share, like and delete results carry back the position
 * or video the caller passed, so the view can update the right item.
 */
package app.valrelin.view.shortvideo.videoplay;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.shortvideo.ShortVideoBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoGoodBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoGoodsListBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoListBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoShareBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class VideoPlayPresenter extends BasePresenter<VideoPlayContract.VideoPlayView>{


    public VideoPlayPresenter(Context context) {
        super(context);
    }

    /**
     * 加载视频列表
     */
    public void loadVideoList(final boolean refresh, final String category){
        // Resetting before building the request means a refresh always asks for the reset page,
        // not the one after the last load.
        if(refresh){
            resetPage();
        }

        // The subscribe function runs on each subscription, so the network request is only sent
        // when subscribe is called below, and again for every further subscription.
        Observable<ShortVideoListBean> observable = Observable.unsafeCreate(new Observable.OnSubscribe<ShortVideoListBean>() {
            @Override
            public void call(Subscriber<? super ShortVideoListBean> subscriber) {

                // Page index and size are read when the request is made and sent as strings
                // through concatenation.
                ShopSupportApi.getInstance().getGuiderShortVideoList("" + getIndexPage(), "" + getPageSize(),category,new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {

                        // addPage runs only on the success path, so a failed request leaves the
                        // paging state as it was for the next attempt.
                        addPage();
                        ShortVideoListBean bean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(),ShortVideoListBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        // The server error code is dropped; subscribers only see a Throwable with
                        // no message.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        });

        // mContext must be an RxAppCompatActivity, or this cast throws ClassCastException. The
        // subscriber is typed as Object, so _onNext casts the value back to the emitted type.
        observable.compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(),false)).subscribe(new LoadingSubscriber<Object>(getView()) {
                    @Override
                    public void _onNext(Object object) {
                        handleVideoList((ShortVideoListBean) object);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // Only list loading reports failure to the view.
                        getView().showLoadFailed();
                    }

                    public void handleVideoList(ShortVideoListBean bean) {
                        // refresh is passed through so the view can tell a reset result from a
                        // further page.
                        getView().showVideoList(refresh,bean);
                    }
                });

    }

    private ShortVideoListBean buildMockVideoList() {
        ShortVideoListBean bean = new ShortVideoListBean();
        List<ShortVideoBean> list = new ArrayList<>();
        for (int i = 0;i<5;i++){
            ShortVideoBean video = new ShortVideoBean();
            video.setShortVideoUrl(i == 1 ?"http://video.example/d4e6b0a2796042998f709403f7356fb5" :"http://video.example/64feab9de809434c899a8a59dcff0afa");
            video.setCoverPicUrl(i == 1 ? "http://video.example/txwQ4Eju-GeZPvWKjOmNv2yRkUI=/liRRL4ROfPAxB3AHqTDOwVaHuhtE" : "http://img.example/9d1d2ac2-7547-4a7d-aede-81859c87402e.png");
            video.setScale("1.5");
            video.setDescribe("北欧地毯水洗客厅沙发北欧地毯水洗客厅沙发北欧地毯水洗客厅沙发北欧地毯水洗客厅沙发北欧地毯水洗客厅沙发北欧地毯水洗客厅沙发");
            video.setPublisherNick("测试用户");
            video.setLikeNum("100");
            video.setPlayNum("10");
            video.setShareNum("5");
            video.setVideoTitle("这里是昵称");
            list.add(video);
        }
        bean.setShortVideoList(list);
        bean.setTotal("20");

        return bean;
    }

    private ShortVideoGoodsListBean buildMockGoodsList() {
        ShortVideoGoodsListBean bean = new ShortVideoGoodsListBean();
        List<ShortVideoGoodBean> list = new ArrayList<>();
        ShortVideoGoodBean goods = new ShortVideoGoodBean();
        goods.setMemberPrice("100.00");
        goods.setCommission("50.00");
        goods.setLocalItemId("486426");
        goods.setPicUrl("http://img.example/196784b2-7cd5-4b68-8040-96b84b672dd0.jpg");
        goods.setTitle("伊利牛奶双十一特价伊利牛奶双十一特价伊利牛奶双十一特价");
        list.add(goods);
        bean.setItemList(list);
        return bean;
    }

    /**
     * 加载商品列表
     */
    public void loadGoods(final String videoId,final int position){
        Observable<ShortVideoGoodsListBean> observable = Observable.unsafeCreate(new Observable.OnSubscribe<ShortVideoGoodsListBean>() {
            @Override
            public void call(Subscriber<? super ShortVideoGoodsListBean> subscriber) {
                // The video id alone selects the goods; no paging state is involved.
                ShopSupportApi.getInstance().getGuiderShortVideoItemList(videoId,new ApiCallback(mContext,true,true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {

                        ShortVideoGoodsListBean bean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(),ShortVideoGoodsListBean.class);

                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        });
        observable.compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(),false)).subscribe(new LoadingSubscriber<Object>(getView()) {
                    @Override
                    public void _onNext(Object object) {
                        handleGoodsList((ShortVideoGoodsListBean) object);
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }

                    public void handleGoodsList(ShortVideoGoodsListBean bean) {
                        // position is the caller's value, captured when loadGoods was called,
                        // telling the view which item these goods belong to.
                        getView().showGoodsList(bean,position);
                    }
                });

    }

    /**
     * 喜欢或取消喜欢视频
     */
    public void submitLike(final String videoId,final String action,final int position){
        // The request emits the raw result string rather than a parsed bean; handleLikeNum parses
        // it.
        Observable<String> observable = Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ShopSupportApi.getInstance().submitGuiderShortVideoLike(videoId,action,new ApiCallback(mContext,true,true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        subscriber.onNext(jsonResponse.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        });
        observable.compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(),false)).subscribe(new LoadingSubscriber<Object>(getView()) {
                    @Override
                    public void _onNext(Object object) {
                        handleLikeNum((String) object);
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }

                    public void handleLikeNum(String str) {

                        try {
                            // The result must be a JSON object. For example, {"likeNum":"101"}
                            // leads to showLikeNum("101", action, position). A missing likeNum key
                            // yields an empty string through optString.
                            JSONObject jsonObject = new JSONObject(str);
                            String num = jsonObject.optString("likeNum");
                            getView().showLikeNum(num,action,position);
                        } catch (JSONException e) {
                            // Malformed JSON is only logged, so the view gets no update for this
                            // like.
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * 分享
     */
    public void loadShare(final String videoId, final ShortVideoBean video){

        // videoId drives the request, while video is not sent and only travels through to
        // showShare with the server's share data.
        Observable<ShortVideoShareBean> observable = Observable.unsafeCreate(new Observable.OnSubscribe<ShortVideoShareBean>() {
            @Override
            public void call(Subscriber<? super ShortVideoShareBean> subscriber) {
                ShopSupportApi.getInstance().submitGuiderShortVideoShare(videoId,new ApiCallback(mContext,true,true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        ShortVideoShareBean bean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(),ShortVideoShareBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        });
        observable.compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(),false)).subscribe(new LoadingSubscriber<Object>(getView()) {
                    @Override
                    public void _onNext(Object object) {
                        handleShare((ShortVideoShareBean) object);
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }

                    public void handleShare(ShortVideoShareBean shareBean) {
                        getView().showShare(shareBean,video);
                    }
                });

    }

    private ShortVideoShareBean buildMockShareBean() {
        ShortVideoShareBean bean = new ShortVideoShareBean();
        bean.setCustomerName("测试用户");
        bean.setH5ShortVideoUrl("http://www.baiduc.com");
        return bean;
    }


    /**
     * 删除视频
     */
    public void requestAction(final String videoId){
        // Asks the server to delete the video; the result string is emitted but not used by the
        // handler.
        Observable<String> observable = Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ShopSupportApi.getInstance().deleteGuiderShortVideo(videoId,new ApiCallback(mContext,true,true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        subscriber.onNext(jsonResponse.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        });
        observable.compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(),false)).subscribe(new LoadingSubscriber<Object>(getView()) {
                    @Override
                    public void _onNext(Object object) {
                        handleActionDone((String) object);
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }

                    public void handleActionDone(String str) {
                        // The view is told only that the action finished, with no id or position,
                        // so it must know itself which video was affected.
                        getView().showActionDone();
                    }
                });

    }






    @Override
    public void destroy() {

    }
}
