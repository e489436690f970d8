/*
 * Caches the four views of one tab list row, looked up once when the holder is created so each
 * later bind only sets their content.
 */
package ego.browser.Ui.TabControlView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ego.browser.R;

final class TabRowHolder extends RecyclerView.ViewHolder {
	final LinearLayout wrapper;
	final TextView title;
	final ImageView screenShot;
	final ImageView closeView;

	public TabRowHolder(View itemView) {
		super(itemView);
		wrapper = (LinearLayout) itemView.findViewById(R.id.wrapperLay);
		title = (TextView) itemView.findViewById(R.id.titleText);
		screenShot = (ImageView) itemView.findViewById(R.id.screenShot);
		closeView = (ImageView) itemView.findViewById(R.id.closeView);
	}
}
