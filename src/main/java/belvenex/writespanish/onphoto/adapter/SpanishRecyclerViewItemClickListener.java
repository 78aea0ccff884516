/*
 * Callback the adapters use to report a tapped row and item.
 */
package belvenex.writespanish.onphoto.adapter;

import android.view.View;

public interface SpanishRecyclerViewItemClickListener {

    void onItemClick(int position, View view, String item,boolean isColor);
}
