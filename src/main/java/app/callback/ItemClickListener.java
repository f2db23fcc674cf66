/*
 * Turns a View click into an item callback by fixing a list position at construction and
 * forwarding that position, with the clicked view, to the listener.
 */
package app.callback;

import android.view.View;

final public class ItemClickListener implements View.OnClickListener {
	final OnItemClickListener listener;
	final int position;
	
	public interface OnItemClickListener {
		void onItemClick(int pos, View view);
	}
	
	public ItemClickListener(OnItemClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		listener.onItemClick(position, v);
	}
}
