/*
 * Builds the dialog from its layout and wires both buttons in the constructor. setTitle,
 * setComment and setClicklistener can be called at any time afterwards, before or after show.
 */
package cc.gartarix.rys.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cc.gartarix.rys.R;

/**
 * A title, a comment and two buttons: cancel closes the dialog, confirm hands over to the
 * listener (which closes the dialog itself when it wants to).
 */
public class CommonDialog extends Dialog {
    private TextView mTitleTv;
    private TextView mCommentTv;
    private ClickListenerInterface mClickListener;

    public CommonDialog(Activity activity) {
        super(activity);
        // requestWindowFeature must come before setContentView. It removes the window's own title
        // bar, leaving the layout's title view as the only title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        mTitleTv = findViewById(R.id.tv_dialog_title);
        mCommentTv = findViewById(R.id.tv_dialog_comment);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm does nothing and the dialog stays open.
                if (mClickListener != null) {
                    mClickListener.doConfirm();
                }
            }
        });
    }

    /**
     * Overloads Dialog.setTitle(CharSequence). A String argument picks this version, which fills
     * the layout's title view instead of the window title.
     */
    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setComment(String comment) {
        mCommentTv.setText(comment);
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        mClickListener = clickListener;
    }

    public interface ClickListenerInterface {
        void doConfirm();
    }
}
