/*
 * Finishes the animated hide started by BottomMainMenuView.hideMenu. When the slide-and-fade ends
 * it moves tempLayout back to its resting position, marks it invisible and sets its alpha again,
 * so ShowMenuRunnable can later reveal it in place.
 */
package ego.browser.Ui.BottomMainMenu;

import android.animation.Animator;
import android.view.View;

final class MenuHideAnimatorListener implements Animator.AnimatorListener {
    final BottomMainMenuView menuView;

    MenuHideAnimatorListener(BottomMainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        menuView.tempLayout.setTranslationY(0);
        menuView.tempLayout.setVisibility(View.INVISIBLE);
        menuView.tempLayout.setAlpha(100);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
