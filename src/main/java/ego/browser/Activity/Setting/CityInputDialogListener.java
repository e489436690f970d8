/*
 * Handles the buttons of the city dialog. When the button text equals the OK text this listener
 * was made with, the dialog's current edit text is passed to ManageHome.saveWeatherCity.
 */
package ego.browser.Activity.Setting;

import ego.browser.Ui.Dialog.EditAlertView;
import ego.browser.Ui.Dialog.ItemClickListener;

final class CityInputDialogListener implements ItemClickListener {
    final ManageHome home;
    final String okText;
    final EditAlertView dialog;

    CityInputDialogListener(ManageHome manageHome, String okText, EditAlertView editAlertView) {
        this.home = manageHome;
        this.okText = okText;
        this.dialog = editAlertView;
    }

    @Override
    public final void onClick(String buttonText) {
        // Matching against the okText passed in keeps this check in step with the label
        // showCityDialog gave the button; any other text is ignored.
        if (buttonText.equals(this.okText)) {
            ManageHome.saveWeatherCity(this.home, this.dialog.editText.getText().toString());
        }
    }
}
