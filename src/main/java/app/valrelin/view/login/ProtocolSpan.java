/*
 * Clickable text span for the agreement links. The type given at construction picks the page: 0
 * opens the H5 index, 1 opens WebPageLauncher's coupons page, and any other value does nothing.
 * updateDrawState removes the underline.
 */
package app.valrelin.view.login;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.valrelin.nav.AppNavigator;
import app.valrelin.presenter.H5.WebPageLauncher;

public class ProtocolSpan extends ClickableSpan implements View.OnClickListener {
    private Context context;
    private int type;

    ProtocolSpan(Context context,int type) {
        this.context = context;
        this.type=type;
    }

    public void updateDrawState(TextPaint paint) {
        //重写updateDrawState, 去掉下划线
        paint.setUnderlineText(false);
    }

    @Override
    public void onClick(View v) {
        switch (type){
            case 0:
                AppNavigator.openH5Index(context);
                break;
            case 1:
                new WebPageLauncher(context).openCoupons();
                break;

        }

    }
}
