/*
 * Lists a guider's saved searches for one search type as tappable rows, and wires a search box so
 * that confirmed text is stored and passed on. setHistoryData must run first: it sets the type
 * that saves use, and it rebuilds the rows from DatabaseManager on every call. A tapped row and a
 * typed search both end in the same listener.
 */
package app.valrelin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.core.AppConfig;
import app.valrelin.core.DatabaseManager;
import app.valrelin.model.javabean.cache.SearchHistoryBean;

import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

/**
 * The guider's last searches of one search type, newest first (at most 10). Tapping one, or
 * confirming a text in the bound search box, searches it; a confirmed text is kept in the
 * history.
 */
public class SearchHistoryView extends LinearLayout {

    private static final int MAX_HISTORY = 10;

    public interface OnHistoryListener {
        void onHistoryClick(String string);
    }

    /**
     * Set only by setHistoryData; until then, saves go under type 0.
     */
    private int searchType;
    private OnHistoryListener listener;

    public SearchHistoryView(Context context) {
        this(context, null);
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListener(OnHistoryListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the stored searches of this type.
     */
    public void setHistoryData(int searchType) {
        this.searchType = searchType;
        // Old rows are cleared first, so calling this again after a save shows the fresh list
        // without duplicates.
        removeAllViews();
        DatabaseManager db = DatabaseManager.getInstance(getContext());
        List<SearchHistoryBean> history = db.getSearchHistory(searchType, AppConfig.guider.getGuiderId());
        for (int i = 0; i < history.size(); i++) {
            final String text = history.get(i).getSearchText();
            // Entries past the tenth are deleted from the store as well as left off the list. For
            // example, with 12 stored, the entries at indexes 10 and 11 are removed.
            if (i >= MAX_HISTORY) {
                db.deleteSearchHistory(AppConfig.guider.getGuiderId(), text);
                continue;
            }
            TextView item = new TextView(getContext());
            item.setText(text);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Converts 10dp to pixels for this screen, for example 30px at density 3.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onHistoryClick(text);
                    }
                }
            });
            addView(item);
        }
    }

    /**
     * The search action (or Enter) of the box keeps its text in the history and searches it.
     */
    public void bindSearchEdit(final EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A keyboard search or send action and an Enter key event all count as confirming.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String text = editText.getText().toString().trim();
                    // The text is trimmed, and only non-empty text is saved, after which the list
                    // is rebuilt so it shows at once.
                    if (!StringUtils.isEmpty(text)) {
                        DatabaseManager.getInstance(getContext()).saveSearchHistory(text, AppConfig.guider.getGuiderId(), searchType);
                        setHistoryData(searchType);
                    }
                    // The listener is called even for empty text, so the host decides what an
                    // empty search does.
                    if (listener != null) {
                        listener.onHistoryClick(text);
                    }
                    // Returning true consumes the action; other actions return false and get the
                    // default handling.
                    return true;
                }
                return false;
            }
        });
    }
}
