/*
 * Screen where a guider types feedback and submits it. initViews wires the toolbar, a length
 * watcher on the input and a throttled submit handler. The submit path validates the trimmed text
 * and checks connectivity, then sends it with device and app-version details through the support
 * API, closing the screen on success. The 250-character limit appears both in the watcher and in
 * the submit check, so changing it needs both edits.
 */
package app.valrelin.view.settting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class OpinionActivity extends DgBaseActivity {

    @Bind(R.id.toolbar_title)
    TextView        toolbarTitle;
    @Bind(R.id.toolbar_right_tv)
    TextView        toolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar         toolbar;
    @Bind(R.id.et_opinion_content)
    EditText        etOpinionContent;
    /**
     * Shows the remaining character count once the input passes 240 characters, and is empty
     * otherwise.
     */
    @Bind(R.id.tv_outofbound)
    TextView        tvOutofbound;
    /**
     * Runs the four setup steps in order; each one reads the bound view fields, so they must
     * already be bound when this is called.
     */
    @Override
    protected void initViews() {
        setupActionBar();
        initToolbar();
        addTextWatcher();
        bindSubmitClick();

    }

    /**
     * 设置actionBar
     */
    @Override
    public void setupActionBar() {
        getToolbarHelper().setupToolbar(toolbar, false);
    }

    /**
     * 初始化Toolbar
     */
    public void initToolbar() {
        toolbarRightTv.setVisibility(View.VISIBLE);
        toolbarTitle.setText("意见反馈");
        toolbarRightTv.setText("提交");
        // The navigation icon closes the page without submitting.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishPage();
            }
        });
    }

    /*监听输入字数，接近上限时显示剩余字数，超出上限时标红*/
    public void addTextWatcher() {
        etOpinionContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts here include leading and trailing spaces, which the submit check trims
                // away.
                if (etOpinionContent.getText().length() > 240) {

                    // For example, 245 characters shows 5 and 256 shows -6, since the count is not
                    // clamped at zero.
                    int needTime = 250 - etOpinionContent.getText().length();

                    tvOutofbound.setText(String.valueOf(needTime));
                } else {
                    tvOutofbound.setText("");
                }
                // Red only above 250, so exactly 250 characters shows 0 in gray.
                if (etOpinionContent.getText().length() > 250) {
                    tvOutofbound.setTextColor(Color.RED);
                } else {
                    tvOutofbound.setTextColor(Color.GRAY);
                }
            }

        });
    }


    /**
     * 点击“提交”按钮时的事件
     */
    private void bindSubmitClick() {
        // throttleFirst passes the first tap and ignores further taps for one second, so a quick
        // double tap submits once.
        RxView.clicks(findViewById(R.id.toolbar_right_tv))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onSubmitClicked(aVoid);
                    }

                    public void onSubmitClicked(Void aVoid) {
                        submitOpinion();

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion;
    }

    /**
     * 提交意见
     */
    private void submitOpinion() {
        try {
            final String content = etOpinionContent.getText().toString().trim();

            // Package info is fetched only for versionName, which is sent with the advice; a
            // lookup failure lands in the catch below and nothing is submitted.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);

            // The checks run in order: empty, too long, then offline. Each shows a toast and
            // returns before any loading indicator appears.
            if (StringUtils.isEmpty(content)) {
                ToastUtils.showShort(this, "请输入您的宝贵意见.");
                return;
            }

            if (content.length() > 250) {
                ToastUtils.showLong(this, "意见描述已超过250字");
                return;
            }

            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastUtils.showNetworkError(this);
                return;
            }
            // The loading indicator shown here is dismissed inside both API callbacks, before the
            // result reaches the subscriber.
            showRequestLoading();
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    // The guider id and mobile are read from AppConfig.guider, which must be set.
                    // An empty string, the device model, the platform name and the OS release are
                    // passed alongside the content and app version.
                    ShopSupportApi.getInstance().submitGuiderAdvise(AppConfig.guider.getGuiderId(), content, AppConfig.guider.getMobile(), "", Build.MODEL, "android", Build.VERSION.RELEASE, info.versionName, new ApiCallback(OpinionActivity.this.mContext) {
                        @Override
                        public void onResult(JsonResponse response) throws Exception {
                            dismissRequestLoading();
                            subscriber.onNext(response.getResult());
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onError(int errorCode) {
                            dismissRequestLoading();
                            subscriber.onError(new Throwable());
                        }
                    });
                }

            }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                    .subscribe(new LoadingSubscriber<String>(this) {

                        // Any failure, including the bare Throwable from onError, shows the same
                        // failure toast and keeps the page open, so the text can be submitted
                        // again.
                        @Override
                        public void _onError(Throwable e) {
                            showToast("提交失败!");
                        }

                        @Override
                        public void _onNext(String model) {
                            showToast("提交成功!");
                            // The page closes only after a successful submit.
                            finishPage();
                        }
                    });

        } catch (Exception e) {
            // Exceptions thrown while building or subscribing are only printed; the user sees no
            // message.
            e.printStackTrace();
        }
    }


}
