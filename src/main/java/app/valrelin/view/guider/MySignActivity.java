/*
 * Edits a guider's self-introduction, which must be 10 to 200 characters to save. initView reads
 * the guider from an intent extra, fills in its signature and asks TemplateListPresenter for
 * templates. showTemplates turns each template into a TextView page in a ViewPager. onPageSelected
 * tracks the page in view in currentSignature, and the use-template click copies it into the
 * input. Saving writes the text into the guider bean and sends it through the presenter, and
 * onGuiderUpdated returns RESULT_OK and closes.
 */
package app.valrelin.view.guider;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.javabean.guider.TemplateListBean;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.nav.ViewStyler;
import app.valrelin.view.guider.adapter.CardPagerAdapter;
import app.valrelin.view.guider.TemplateListContract.View2;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class MySignActivity extends DgBaseMvpActivity implements ViewPager.OnPageChangeListener, View2 {

    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.input_et)
    EditText mInputEt;
    @Bind(R.id.word_count_tv)
    TextView mWordCountTv;
    @Bind(R.id.use_template_tv)
    TextView tvUseTemplate;
    @Bind(R.id.template_view_pager)
    ViewPager mTemplateViewPager;

    private GuiderBean guiderBean;
    /**
     * Signature of the template page in view; null until templates arrive, and the use-template
     * click does nothing while it is empty.
     */
    private String currentSignature;

    /**
     * Used both to cut the input and in the count label, which reads like 0/200.
     */
    private int maxLength = 200;
    /**
     * Kept so onPageSelected can map a page index back to its signature; null until showTemplates
     * runs.
     */
    private List<TemplateListBean.TemplateBean> templates;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return createTemplateListPresenter();
    }


    @Override
    public void initToolbar() {
        getToolbarHelper().bindToolbar(mToolbar, false);
    }

    @NonNull
    public TemplateListPresenter createTemplateListPresenter() {
        return new TemplateListPresenter(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_sign;
    }

    @Override
    protected void initView() {
        // The guider comes in as a JSON extra and may be null. saveSign does not check it, so the
        // caller must pass MyDataActivity.EXTRA_GUIDE_BEAN.
        guiderBean = GsonUtils.fromJson(getIntent().getStringExtra(MyDataActivity.EXTRA_GUIDE_BEAN), GuiderBean.class);
        initToolbarView();
        initInputListener();
        if (guiderBean != null && StringUtils.isNotEmpty(guiderBean.getGuiderSignature())) {
            String guiderSignature = guiderBean.getGuiderSignature();
            mInputEt.setText(guiderSignature);
            // Puts the caret after the filled-in text.
            mInputEt.setSelection(guiderSignature.length());
        }
        //加载模板列表
        ((TemplateListPresenter) getPresenter()).loadTemplates();
    }

    private void initToolbarView() {
        initToolbar();
        setupToolbar(mToolbar, "完善简介");
        mToolbarRightTv.setText("保存");
        mToolbarRightTv.setVisibility(View.VISIBLE);
    }
    private void initInputListener() {
        RxTextView.afterTextChangeEvents(mInputEt)
                .subscribe(new rx.functions.Action1<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void call(TextViewAfterTextChangeEvent event) {
                        onTextChanged(event);
                    }

                    public void onTextChanged(TextViewAfterTextChangeEvent event) {
                        Editable editable = event.editable();
                        if (editable == null) {
                            return;
                        }

                        // Unlike the name field on the info page, this text is not trimmed, so
                        // spaces count toward the limit.
                        String content = editable.toString();
                        if (StringUtils.isEmpty(content)) {
                            updateWordCount(0);
                            return;
                        }
                        // Example: pasting 230 characters shows the toast and keeps the first 200.
                        // That setText fires this listener again with 200 characters, which sets
                        // the count to 200/200.
                        if (content.length() > maxLength) {
                            showToast("简介最多填写" + maxLength + "字");
                            mInputEt.setText(content.substring(0, maxLength));
                            mInputEt.setSelection(maxLength);
                        } else {
                            updateWordCount(content.length());
                        }
                    }
                });
        // Shows 0/200 before any text; the setText in initView that fills in a saved signature
        // triggers the listener, which updates the count.
        updateWordCount(0);
        ViewStyler.getInstance().applyRoundedStyle(tvUseTemplate, R.color.white, R.color.color_FE3C61, 21);
    }

    private void updateWordCount(int currentCount) {
        SpanUtils countSpan = new SpanUtils();
        mWordCountTv.setText(countSpan.append(String.valueOf(currentCount))
                .append("/" + maxLength).create());
    }

    @OnClick({R.id.toolbar_right_tv,R.id.clear_guider_sign_tv,R.id.use_template_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                saveSign();
                break;
            case R.id.clear_guider_sign_tv:
                // Clearing fires the input listener, whose empty branch resets the count to 0.
                mInputEt.setText("");
                break;
            case R.id.use_template_tv:
                //使用模板
                if (StringUtils.isEmpty(currentSignature)) {
                    return;
                }
                mInputEt.setText(currentSignature);
                mInputEt.setSelection(currentSignature.length());
                break;
        }
    }

    /**
     * 保存个人签名
     */
    private void saveSign() {
        // The length check counts characters as typed, spaces included.
        String sign = mInputEt.getText().toString();
        if (StringUtils.isEmpty(sign)) {
            showToast("请输入简介！");
            return;
        }
        if (sign.length() < 10) {
            showToast("简介最少需要填写10字！");
            return;
        }
        guiderBean.setGuiderSignature(sign);
        ((TemplateListPresenter) getPresenter()).saveGuiderInfo(guiderBean);
    }

    @Override
    public void onGuiderUpdated() {
        showToast("保存成功！");
        // Lets the page that started this one know that a save took place.
        setResult(RESULT_OK);
        closePage();
    }

    @Override
    public void showTemplates(List<TemplateListBean.TemplateBean> templateBeen) {
        templates = templateBeen;
        showTemplatePages(templateBeen);
    }
    private void showTemplatePages(List<TemplateListBean.TemplateBean> datas) {
        // Both views are hidden first, so a null or empty list leaves them hidden.
        mTemplateViewPager.setVisibility(View.GONE);
        tvUseTemplate.setVisibility(View.GONE);
        if (CollectionUtils.isEmpty(datas)) {
            return;
        }
        // The pager opens on the first page, so currentSignature starts as that page's signature
        // before any swipe.
        currentSignature = datas.get(0).getSignature();
        mTemplateViewPager.setVisibility(View.VISIBLE);
        tvUseTemplate.setVisibility(View.VISIBLE);
        List<View> templateListViews = new ArrayList<View>(datas.size());
        // Each template becomes a plain TextView with padding converted from dp;
        // ScrollingMovementMethod lets a long signature scroll inside its page.
        for (TemplateListBean.TemplateBean element : datas) {
            TextView templateTv = new TextView(this);
            int paddingHorizontal = SizeUtils.dp2px(15);
            int paddingVertical = SizeUtils.dp2px(19);
            templateTv.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            templateTv.setText(element.getSignature());
            templateTv.setTextSize(13);
            templateTv.setLineSpacing(SizeUtils.dp2px(6), 1);
            templateTv.setTextColor(getResources().getColor(R.color.color_333333));
            templateTv.setMovementMethod(ScrollingMovementMethod.getInstance());
            templateListViews.add(templateTv);
        }
        mTemplateViewPager.setAdapter(new CardPagerAdapter( templateListViews));
        // Removing before adding keeps this activity registered only once if templates are
        // delivered more than once.
        mTemplateViewPager.removeOnPageChangeListener(this);
        mTemplateViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        //不需要实现该监听触发的方法
    }

    @Override
    public void onPageSelected(int position) {
        // Only indexes inside the stored list update the signature.
        if (position < templates.size()) {
            currentSignature = templates.get(position).getSignature();
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        //不需要实现该监听触发的方法
    }
}
