/*
 * Lays out up to five banner images in one row and loads them. bindData picks each image's width
 * from the spacing flag and the image count, builds first, middle and last layout parameters and
 * gives them to the fixed image views. It then loads the images at once or after img1's next
 * layout change. Each image carries its index as a tag, which onViewClicked uses to pick a banner
 * from the list that the last bindData stored.
 */
package app.valrelin.view.customized.viewHolder.ad;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.valrelin.R;
import app.valrelin.helper.BannerAdRouter;
import app.valrelin.model.javabean.customized.BannarAd;
import app.valrelin.model.javabean.customized.BannerAdBean;
import app.valrelin.model.javabean.customized.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.display.SizeUtils;

import java.util.List;

/**
 * 条状图片
 */
@Deprecated
public class SmaillPicHorizontalViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.pic_main)
    LinearLayout mMainLayout;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.img4)
    ImageView img4;
    @Bind(R.id.img5)
    ImageView img5;
    /**
     * Only four and five images get a width computed to fit the screen; other counts with spacing
     * use square images.
     */
    private final static int FOUR_IMAGE_COUNT = 4;
    private final static int FIVE_IMAGE_COUNT = 5;
    /**
     * Rebuilt on every bind; img2 and img3, and often img4 and img5, share the single middle
     * instance.
     */
    private LinearLayout.LayoutParams lastParams;
    private LinearLayout.LayoutParams middleParams;
    private LinearLayout.LayoutParams firstParams;
    private List<BannerAdBean> bannerList;

    private Context context;
    private BannarAd bannerAd;
    /**
     * Kept so the next bind can remove it from img1 before adding a new one.
     */
    private View.OnLayoutChangeListener imgLayoutListener;


    public SmaillPicHorizontalViewHolder(View itemView, int type) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    public void bindData(final BaseDataBean<BannarAd> data) {

        // Both branches leave bannerAd equal to the new data, and an equal old object is kept
        // rather than replaced.
        if (bannerAd != null) {
            if (!bannerAd.equals(data.getData())) {
                bannerAd = data.getData();
            }
        } else {
            bannerAd = data.getData();
        }
        bannerList = bannerAd.getModularDataList();
        int imgCount = bannerList.size();
        // Tags 0 to 4 are the list positions that onViewClicked opens.
        img1.setTag(R.id.indexTag, 0);
        img2.setTag(R.id.indexTag, 1);
        img3.setTag(R.id.indexTag, 2);
        img4.setTag(R.id.indexTag, 3);
        img5.setTag(R.id.indexTag, 4);
        int width = 0;

        // With spacing, four or five images share the screen minus one 8dp gap per image plus one.
        // On a 1080px screen where 8dp is 24px, four images get (1080 - 120) / 4 = 240px each and
        // five get (1080 - 144) / 5 = 187px each.
        if (bannerAd.getIsShowSpace() == 1) {
            if (imgCount == FOUR_IMAGE_COUNT || imgCount == FIVE_IMAGE_COUNT) {
                //对于4图和5图的布局,为保证图片的不溢出,采取了使用动态计算宽度的方式
                width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 8f) * (imgCount + 1))
                        / imgCount;
            } else {
                // The width equals the module height in pixels, so these images come out square.
                width = SizeUtils.toPx(context, data.getModularHeight());
            }
        } else {
            // With no spacing, the screen is split evenly. A count of zero gives a width of zero.
            width = imgCount == 0 ? 0 : DisplayUtils.getScreenWidth(context) / imgCount;
        }

        // Separate objects let the last view carry its extra right margin without changing the
        // others.
        middleParams = new LinearLayout.LayoutParams(width,
                SizeUtils.toPx(context, data.getModularHeight()));
        lastParams = new LinearLayout.LayoutParams(width,
                SizeUtils.toPx(context, data.getModularHeight()));
        firstParams = new LinearLayout.LayoutParams(width,
                SizeUtils.toPx(context, data.getModularHeight()));
        // The left margins plus the last image's right margin make up the imgCount + 1 gaps
        // subtracted above.
        if (bannerAd.getIsShowSpace() == 1) {
            middleParams.leftMargin = DisplayUtils.dpToPx(context, 8f);
            firstParams.leftMargin = DisplayUtils.dpToPx(context, 8f);
            lastParams.leftMargin = DisplayUtils.dpToPx(context, 8f);
            lastParams.rightMargin = DisplayUtils.dpToPx(context, 8f);
        }


        // img1's height from before resizing decides below whether a new layout pass, and so the
        // listener, will load the images.
        int height = img1.getLayoutParams().height;
        img1.setLayoutParams(firstParams);
        img2.setLayoutParams(middleParams);
        img3.setLayoutParams(middleParams);
        // img4 ends the row only when there are exactly four images. img5 ends it when there are
        // five and is otherwise hidden, becoming visible again only when a fifth image loads.
        if (imgCount == FOUR_IMAGE_COUNT) {
            img4.setLayoutParams(lastParams);
        } else {
            img4.setLayoutParams(middleParams);
        }
        if (bannerList.size() == FIVE_IMAGE_COUNT) {
            img5.setLayoutParams(lastParams);
        } else {
            img5.setLayoutParams(middleParams);
            img5.setVisibility(View.GONE);
        }

        // load the images once the resized views have been laid out
        img1.removeOnLayoutChangeListener(imgLayoutListener);
        imgLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                // Indices past 4 match no case, so banners beyond the fifth are never shown.
                for (int i = 0; i < bannerList.size(); i++) {
                    switch (i) {
                        case 0:
                            ImageLoader2.getInstance().displayImage(bannerList.get(0).getBannerUrl(), img1);
                            break;
                        case 1:
                            ImageLoader2.getInstance().displayImage(bannerList.get(1).getBannerUrl(), img2);
                            break;
                        case 2:
                            ImageLoader2.getInstance().displayImage(bannerList.get(2).getBannerUrl(), img3);
                            break;
                        case 3:
                            ImageLoader2.getInstance().displayImage(bannerList.get(3).getBannerUrl(), img4);
                            break;
                        case 4:
                            ImageLoader2.getInstance().displayImage(bannerList.get(4).getBannerUrl(), img5);
                            img5.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        };
        // The listener stays on img1, so every later layout change of img1 reloads all the images.
        img1.addOnLayoutChangeListener(imgLayoutListener);

        // height unchanged: no new layout pass will come, so load right away
        if (height == img1.getLayoutParams().height) {
            for (int i = 0; i < bannerList.size(); i++) {
                switch (i) {
                    case 0:
                        ImageLoader2.getInstance().displayImage(bannerList.get(0).getBannerUrl(), img1);
                        break;
                    case 1:
                        ImageLoader2.getInstance().displayImage(bannerList.get(1).getBannerUrl(), img2);
                        break;
                    case 2:
                        ImageLoader2.getInstance().displayImage(bannerList.get(2).getBannerUrl(), img3);
                        break;
                    case 3:
                        ImageLoader2.getInstance().displayImage(bannerList.get(3).getBannerUrl(), img4);
                        break;
                    case 4:
                        ImageLoader2.getInstance().displayImage(bannerList.get(4).getBannerUrl(), img5);
                        img5.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    @OnClick({R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5})
    public void onViewClicked(View view) {
        // The tag set in bindData maps the clicked view back to its banner.
        int index = (Integer) view.getTag(R.id.indexTag);
        BannerAdRouter.openBannerAd(context, bannerList.get(index));
    }
}
