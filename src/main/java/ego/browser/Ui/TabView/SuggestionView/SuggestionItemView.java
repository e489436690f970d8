/*
 * One suggestion chip: a LinearLayout that inflates a text layout into itself and shows one
 * suggestion string.
 */
package ego.browser.Ui.TabView.SuggestionView;

import android.app.Service;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ego.browser.R;
import ego.browser.Ui.FlowLayout.FlowLayoutParams;

public final class SuggestionItemView extends LinearLayout {
    private TextView text;

    public SuggestionItemView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.view_suggestion_item, this, true);
        this.text = (TextView) contentView.findViewById(R.id.textView);
        // FlowLayoutParams suit the FlowLayout the chips are added to. WRAP_CONTENT on both axes
        // sizes each chip to its text.
        this.setLayoutParams(new FlowLayoutParams(FlowLayoutParams.WRAP_CONTENT, FlowLayoutParams.WRAP_CONTENT));
    }

    public final void setItemText(String data) {
        this.text.setText(data);
    }
}
