/*
 * Hosts one card view for a guider and swaps it when the requested card style changes. setStyle
 * must run first because it is the only place cardView is assigned. setData and getCurStyle then
 * work on that same instance.
 */
package app.valrelin.view.guider.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.valrelin.model.javabean.login.GuiderBean;

public class CardInfoView extends LinearLayout {
    private CardStyleView cardView;
    public CardInfoView(Context context) {
        super(context);
    }

    public CardInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CardInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStyle(GuiderBean guiderBean){
        // When the style matches the current card, only the data is rebound and the view is kept.
        if(null != cardView && cardView.getCardStyle()==guiderBean.getCardStyle()){
            setData(guiderBean);
        }else{
            removeAllViews();
            cardView = createCardView(getContext(), guiderBean.getCardStyle());
            // The card fills this layout's width, and its height wraps the card's content.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            cardView.setLayoutParams(lp);
            cardView.setData(guiderBean);

            addView(cardView);
        }
    }

    public void setData(GuiderBean guiderBean){
        cardView.setData(guiderBean);
    }

    public int getCurStyle(){
        return cardView.getCardStyle();
    }

    private CardStyleView createCardView(Context context, int cardStyle){
        // Style 1 gives CardStyle1View, and every other value, including 2, gives CardStyle3View.
        return 1 == cardStyle ? new CardStyle1View(context) : new CardStyle3View(context);
    }
}
