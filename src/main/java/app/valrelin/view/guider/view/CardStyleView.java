/*
 * The card inflates its own layout in the constructor and binds its views with ButterKnife.
 * getLayoutId is called from the base constructor, before any subclass field is set, so subclasses
 * must return a constant.
 */
package app.valrelin.view.guider.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.valrelin.model.javabean.login.GuiderBean;

import butterknife.ButterKnife;

/**
 * A business card of one style: inflates the style's layout into itself and binds its views;
 * setData fills it from the guider.
 */
public abstract class CardStyleView extends FrameLayout {

    public CardStyleView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        // Binding must come after inflation so the bound views exist.
        ButterKnife.bind(this);
    }

    public abstract void setData(GuiderBean bean);

    public abstract int getCardStyle();

    public abstract int getLayoutId();
}
