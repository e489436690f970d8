/*
 * Makes the button wrapper visible once the reveal scale animation started by setAddressBarUrl
 * finishes. Start and repeat events are ignored, so visibility changes only at the end.
 */
package ego.browser.Ui.TabView.SuggestionView;

import android.view.animation.Animation;
import android.widget.LinearLayout;

final class RevealAnimationListener implements Animation.AnimationListener {
    final HeaderViewSuggestion header;

    RevealAnimationListener(HeaderViewSuggestion header) {
        this.header = header;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        header.buttonWrapper.setVisibility(LinearLayout.VISIBLE);
    }
}
