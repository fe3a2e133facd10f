/*
 * Generic listener notified when one item, a whole item list, or a count changes.
 */
package app.valrelin.view.guiderTalking;

import java.util.List;

public interface GuiderListCallback<V>{
	void onItemChanged(V v, int postion);

	void onItemsChanged(List<V> itemList, int count);

	void onCountChanged(int count);

}
