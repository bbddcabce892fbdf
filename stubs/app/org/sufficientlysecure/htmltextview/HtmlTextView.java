// Stand-in: org.sufficientlysecure.htmltextview.HtmlTextView (the html-textview library is not
// served). A text view that shows HTML through android.text.Html.fromHtml.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the HTML formatted, with its links clickable; null shows nothing. */
    @SuppressWarnings("deprecation")
    public void setHtml(String html) {
        String source = html == null ? "" : html;
        setText(Build.VERSION.SDK_INT >= 24
                ? Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(source));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
