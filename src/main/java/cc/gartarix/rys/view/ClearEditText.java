/*
 * Adds nothing to EditText beyond the code and XML constructors, so it acts as a plain EditText.
 */
package cc.gartarix.rys.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ClearEditText extends EditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
