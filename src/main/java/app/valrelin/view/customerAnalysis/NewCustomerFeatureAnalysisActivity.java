/*
 * Screen where a guider picks customer labels and then sees consumption figures and customer
 * avatars for those labels. initViews binds the views, creates the presenter and the tag adapter,
 * and registers for EventBus. initData then asks the presenter for labels, which come back through
 * showLabels and are handed to the shared TagEditPopup. Confirming in the popup posts a sticky
 * label list. onEvent copies that list into labels, refreshes the tag strip and asks the presenter
 * for analysis, whose result arrives in showFeatureAnalysis. hasSelectedTags, set through
 * updateTagState, decides whether the main button opens the popup or the customer name list.
 */
package app.valrelin.view.customerAnalysis;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customerAnalysis.CustomerFeatureAnalysisBean;
import app.valrelin.model.javabean.customerAnalysis.LabelBean;
import app.valrelin.presenter.analysis.AnalysisPresenter;
import app.valrelin.view.BaseActivity;
import app.valrelin.view.customerGroup.CustomerNameListActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.ModuleBaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 顾客特征分析
 */
@Deprecated
public class NewCustomerFeatureAnalysisActivity extends BaseActivity implements CustomerFeatureAnalysisView {

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    /**
     * mTodoBtn's text and its click action both follow hasSelectedTags; see updateTagState and
     * bindClicks.
     */
    @Bind(R.id.to_do_btn)
    TextView mTodoBtn;
    @Bind(R.id.root_view)
    LinearLayout mRootView;
    /**
     * mHasTagRootView and mNoTagRootView are shown one at a time, and only updateTagState switches
     * between them.
     */
    @Bind(R.id.has_tag_root_view)
    LinearLayout mHasTagRootView;
    @Bind(R.id.no_tag_root_view)
    RelativeLayout mNoTagRootView;

    @Bind(R.id.already_select_tag_view)
    TagFlowLayout mHasSelectTagView;
    @Bind(R.id.consume_percent_tv)
    TextView mConsumePercentTv;
    @Bind(R.id.consume_money_tv)
    TextView mConsumeMoneyTv;
    @Bind(R.id.customer_num_tips_tv)
    TextView mCustomerNumTipsTv;
    @Bind(R.id.avatar_list_rl)
    FrameLayout mAvatarListRl;
    @Bind(R.id.has_customer_ll)
    LinearLayout mHasCustomerLl;
    @Bind(R.id.no_customer_ll)
    LinearLayout mNoCustomerLl;


    /**
     * Created in initViews and used by initData and onEvent, so both of those need initViews to
     * have run first.
     */
    private AnalysisPresenter presenter;

    /**
     * Backing list of tagAdapter. onEvent clears and refills this same instance so the adapter
     * keeps seeing it, and getSelectedTagIds reads its IDs.
     */
    private List<LabelBean> labels = new ArrayList<>();
    private TagAdapter<LabelBean> tagAdapter;
    /**
     * Mirrors the last value passed to updateTagState and decides whether mTodoBtn opens the popup
     * or the customer list.
     */
    private boolean hasSelectedTags = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_new_customer_feature_analysis, R.layout.title_default);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);

        presenter = new AnalysisPresenter(this);

        setTitleText();

        // Starts in the no-tag state, so the button asks the user to choose labels until a
        // selection arrives.
        updateTagState(false);

        tagAdapter = new TagAdapter<LabelBean>(labels) {

            @Override
            public View getView(FlowLayout parent, int position, LabelBean bean) {
                View view = LayoutInflater.from(NewCustomerFeatureAnalysisActivity.this).inflate(R.layout.item_customer_feature_analysis_tag, mHasSelectTagView, false);
                TextView tv = ButterKnife.findById(view, R.id.tag_ctv);
                tv.setText(bean.getTagName() + "(" + bean.getTagCustNum() + ")");
                tv.setTextColor(getResources().getColor(R.color.tag_select));
                tv.setBackgroundResource(R.drawable.bg_solid_fde7e6_corners_3);
                return view;
            }

            // Returning true for every position makes the flow layout show each tag as checked.
            @Override
            public boolean setSelected(int position, LabelBean label) {
                return true;
            }
        };
        mHasSelectTagView.setAdapter(tagAdapter);
        // Registering here, once the presenter and adapter exist and the no-tag state is set, lets a
        // sticky label list posted earlier be delivered as soon as registration happens.
        EventBus.getDefault().register(this);

        bindClicks();
    }

    private void bindClicks() {
        // Each click stream drops repeat taps that come within one second of the first tap.
        RxView.clicks(mTodoBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // With tags chosen, the button opens the customer list filtered by the
                        // comma-joined tag IDs. Otherwise it opens the label popup anchored on
                        // mRootView.
                        if (hasSelectedTags) {
                            Intent intent = new Intent();
                            intent.setClass(NewCustomerFeatureAnalysisActivity.this, CustomerNameListActivity.class);
                            intent.putExtra("tagIds",getSelectedTagIds());
                            startActivity(intent);
                        } else {
                            TagEditPopup.getInstance().show(NewCustomerFeatureAnalysisActivity.this, mRootView);
                        }
                    }
                });
        RxView.clicks(findViewById(R.id.edit_tag_rl))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        TagEditPopup.getInstance().show(NewCustomerFeatureAnalysisActivity.this, mRootView);
                    }
                });
        RxView.clicks(findViewById(R.id.ibt_back))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Clearing the popup's selection and its sticky event before leaving means
                        // a later visit does not reopen with the old labels.
                        TagEditPopup.getInstance().clearSelectedLabels();
                        finishPage();
                    }
                });
        RxView.clicks(findViewById(R.id.see_all_customer_tv))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent();
                        intent.setClass(NewCustomerFeatureAnalysisActivity.this, CustomerNameListActivity.class);
                        intent.putExtra("tagIds",getSelectedTagIds());
                        startActivity(intent);
                    }
                });
    }

    /**
     * Joins the tag IDs in list order with commas and no trailing comma. IDs 3, 7 and 9 give
     * "3,7,9", a single ID 5 gives "5", and an empty list gives an empty string.
     */
    private String getSelectedTagIds() {
        StringBuffer stringBuffer = new StringBuffer();
        if (labels == null) {
            return "";
        }
        int size = labels.size();
        for (int i = 0; i < size; i++) {
            if (i+1 == size) {
                stringBuffer.append(""+labels.get(i).getTagId());
            } else {
                stringBuffer.append(labels.get(i).getTagId()+",");
            }
        }
        return stringBuffer.toString();
    }

    private void setTitleText() {
        mTitleTv.setText("顾客特征分析");
    }

    @Override
    public void initData() {
        super.initData();
        // The guider ID is sent as its decimal string, and the labels come back through
        // showLabels.
        presenter.loadTags(AppConfig.guider.getGuiderId() + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // The registration check limits unregister to the case where initViews actually registered
        // this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showLoading() {
        startLoading();
    }

    @Override
    public void hideLoading() {
        stopLoading();
    }

    @Override
    public void showLabels(List<LabelBean> labels) {
        // A null list leaves whatever unselected list the popup already holds.
        if (labels == null) {
            return;
        }

        // Hands the popup a new list of unselected labels. This only affects popups shown after
        // this call, because show builds its adapter from whichever list is current at that time.
        TagEditPopup.getInstance().setUnselectedLabels(labels);
    }

    @Override
    public void showFeatureAnalysis(CustomerFeatureAnalysisBean bean) {
        if (bean == null) {
            return;
        }

        // Any non-null result switches the screen to the has-tag state, which also switches the
        // button to its marketing action.
        updateTagState(true);

        String consumePercent = bean.getConsumePercent();
        String consumeMoney = bean.getConsumeMoney();
        String custNumPercent = bean.getCustNumPercent();
        String tagNum = bean.getTagNum();
        List<CustomerFeatureAnalysisBean.CustomerFeature> customerList = bean.getCustomerList();

        // Each figure is written only when it is non-empty, so a blank value leaves the previous
        // text in place. The tips line needs both the tag count and the percentage.
        if (!StringUtils.isEmpty(consumePercent)) {
            mConsumePercentTv.setText(consumePercent+"%");
        }
        if (!StringUtils.isEmpty(consumeMoney)) {
            mConsumeMoneyTv.setText(consumeMoney);
        }
        if (!StringUtils.isEmpty(custNumPercent) && !StringUtils.isEmpty(tagNum)) {
            mCustomerNumTipsTv.setText("顾客标签"+tagNum+"人，占总人数" + custNumPercent + "%");
        }
        if (!CollectionUtils.isEmpty(customerList)) {
            updateCustomerState(true);
            // Old avatars are removed first so that repeated results do not stack on top of each
            // other.
            mAvatarListRl.removeAllViews();
            int showSize =  customerList.size();
            int margin = 0;
            int width = DisplayUtils.dpToPx(this, 56);

            // Avatars are added from the last customer to the first, and each one after the first
            // sits half a width further from the right edge. With three customers and a width of
            // 112 px, the right margins are 0, 56 and 112. The first customer therefore sits
            // leftmost and, because it is added last, is drawn on top.
            for (int i = showSize ;i > 0; i --) {
                String url = customerList.get(i - 1).getCustomerLogo();
                ImageView iv = new ImageView(this);
                // View IDs run from showSize down to 1, which matches each customer's one-based
                // position in the list.
                iv.setId(i);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
                if (i == showSize) {

                } else {
                    margin += width / 2;
                }
                params.rightMargin = margin;
                params.gravity = Gravity.RIGHT;
                iv.setLayoutParams(params);
                mAvatarListRl.addView(iv);

                ImageLoader2.getInstance().displayImage(url, R.drawable.img_default_customer,iv);
            }
        } else {
            // With no customers, the no-customer layout is shown instead of the avatar row.
            updateCustomerState(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the popup open only closes the popup and consumes the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TagEditPopup.getInstance().isShowing()) {
                TagEditPopup.getInstance().dismiss();
                return true;
            }
        }
        // Every other key that reaches this point, back included, first clears the popup's
        // selection and its sticky event and then falls through to normal handling.
        TagEditPopup.getInstance().clearSelectedLabels();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sticky delivery on the main thread: a selection posted by the popup's OK button arrives
     * here, and one posted before registration still arrives when initViews registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(List<LabelBean> labels) {
        if (labels == null) {
            return;
        }

        // The local list is emptied in place before copying, so it ends up holding only the latest
        // posted selection.
        this.labels.clear();

        if (!CollectionUtils.isEmpty(labels)) {
            updateTagState(true);
            this.labels.addAll(labels);
            //刷新标签列表
            tagAdapter.notifyDataChanged();
        } else {
            updateTagState(false);
        }

        // Analysis is requested only when at least one label was posted; an empty selection only
        // shows the no-tag layout.
        if (!CollectionUtils.isEmpty(this.labels)) {
            //请求分析
            presenter.loadFeatureAnalysis(AppConfig.guider.getGuiderId()+"", getSelectedTagIds());
        }
    }

    /**
     * Records the state and switches the tag and no-tag layouts and the button text together, so
     * the three always agree.
     */
    public void updateTagState(boolean hasSelectedTags) {
        this.hasSelectedTags = hasSelectedTags;

        if (hasSelectedTags) {
            mHasTagRootView.setVisibility(View.VISIBLE);
            mNoTagRootView.setVisibility(View.GONE);
            mTodoBtn.setText("顾客营销");
        } else {
            mTodoBtn.setText("选择顾客标签");
            mHasTagRootView.setVisibility(View.GONE);
            mNoTagRootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows exactly one of the customer and no-customer layouts.
     */
    public void updateCustomerState(boolean hasCustomer) {
        if (hasCustomer) {
            mHasCustomerLl.setVisibility(View.VISIBLE);
            mNoCustomerLl.setVisibility(View.GONE);
        } else {
            mHasCustomerLl.setVisibility(View.GONE);
            mNoCustomerLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives the presenter this activity as its host.
     */
    @Override
    public ModuleBaseActivity getBaseView() {
        return this;
    }
}
