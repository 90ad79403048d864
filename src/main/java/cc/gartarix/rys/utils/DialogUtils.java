/*
 * Builds, shows and returns styled Android dialogs, and routes each button press to a callback
 * interface declared at the end of the class. Each show method follows the same steps: inflate a
 * layout, look up its views, attach click listeners, set the window size and gravity, then show
 * the dialog. Every option listener dismisses the dialog before it calls the callback. A caller
 * therefore always gets an already-dismissed dialog back from the callback. Separately,
 * showLoading and dismissLoading share one static ProgressDialog reference, so a new loading
 * dialog replaces the one before it.
 */
package cc.gartarix.rys.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.gartarix.rys.R;
import cc.gartarix.rys.util.ViewUtil;

/**
 * 弹出各种Dialog的方法工具类
 *
 */

public class DialogUtils {


    /**
     * 底部分享弹框,点击的分享方式和dialog对象通过impl传出来
     */
    public static Dialog showShareBottomDialog(final Context context, final ShareBottomDialogImpl impl) {
        // The dialog is final so that the anonymous click listeners below can capture it and
        // dismiss it.
        final Dialog mBottomSheetDialog = new Dialog(context, R.style.MaterialDialogSheet);
        View view = View.inflate(context, R.layout.dialog_share_bottom_layout, null);
        LinearLayout weChatShareFriend = (LinearLayout) view.findViewById(R.id.we_chat_friend_share_layout);
        LinearLayout weChatShareArea = (LinearLayout) view.findViewById(R.id.we_chat_area_share_layout);
        LinearLayout qqShareFriend = (LinearLayout) view.findViewById(R.id.qq_friend_share_layout);
        LinearLayout qqShareArea = (LinearLayout) view.findViewById(R.id.qq_area_share_layout);
        LinearLayout weiboShare = (LinearLayout) view.findViewById(R.id.weibo_share_layout);
        TextView cancelShareTv = (TextView) view.findViewById(R.id.cancel_share_tv);
        // Cancel only closes the sheet, and no method of impl is called for it.
        cancelShareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        // Each share row dismisses the sheet first and then passes the same dialog instance to its
        // impl method, for example a QQ friend tap ends in impl.onQQFriendShare(dialog).
        qqShareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                impl.onQQFriendShare(mBottomSheetDialog);
            }
        });
        qqShareArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                impl.onQQAreaShare(mBottomSheetDialog);
            }
        });
        weChatShareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                impl.onWeChatFriendShare(mBottomSheetDialog);
            }
        });
        weChatShareArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                impl.onWeChatAreaShare(mBottomSheetDialog);
            }
        });
        weiboShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                impl.onWeiBoShare(mBottomSheetDialog);
            }
        });
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        // Full width and content height, together with bottom gravity on the next line, make the
        // dialog sit as a sheet along the bottom edge of the screen.
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        // The dialog is shown before it is returned, so the caller gets a visible dialog that it
        // can also dismiss itself.
        mBottomSheetDialog.show();
        return mBottomSheetDialog;
    }

    /**
     * 带输入框的统一样式Dialog,输入内容为空时不关闭.
     */
    public static Dialog showStyleDialog(final Context context, boolean hasCancel
            , boolean isCanTouchOut, final StyleUnifiedDialogImpl listener) {
        final Dialog mCenterSheetDialog = new Dialog(context, R.style.MaterialDialogSheet);
        View view = View.inflate(context, R.layout.dialog_unified_style_layout, null);
        TextView cancelBtn = (TextView) view.findViewById(R.id.style_cancel_btn);
        TextView ensureBtn = (TextView) view.findViewById(R.id.style_ensure_btn);
        final EditText contentText = (EditText) view.findViewById(R.id.et_content);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        // When hasCancel is false the cancel button is removed from the layout, which leaves only
        // the ensure button.
        if (!hasCancel) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
        }
        mCenterSheetDialog.setContentView(view);
        // With false, Dialog refuses cancel both from the back key and from a touch outside, so
        // only the buttons can close it.
        mCenterSheetDialog.setCancelable(isCanTouchOut);
        //设置自定义大小
        mCenterSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewUtil.dp2px(context, 165));
        // The attributes are read and written back unchanged, so the size set above and the
        // gravity set below decide the window.
        WindowManager.LayoutParams params = mCenterSheetDialog.getWindow().getAttributes();
        mCenterSheetDialog.getWindow().setAttributes(params);
        mCenterSheetDialog.getWindow().setGravity(Gravity.CENTER);
        ensureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so input of only spaces counts as non-empty and is
                // passed on. An empty field shows a toast and leaves the dialog open.
                if (contentText.getText().toString().isEmpty()) {
                    Toast.makeText(context, "请先输入计划名称", Toast.LENGTH_SHORT).show();
                } else {
                    mCenterSheetDialog.dismiss();
                    // The dialog has already been dismissed when onOk receives the entered text.
                    listener.onOk(mCenterSheetDialog, contentText.getText().toString());
                }
            }
        });
        // Cancel here only dismisses, and listener.onCancel is not invoked by this method.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCenterSheetDialog.dismiss();
            }
        });
        mCenterSheetDialog.show();
        return mCenterSheetDialog;
    }

    /**
     * 控制两个按钮的统一样式Dialog,宽度为屏幕宽度的3/4.
     */
    public static Dialog showMyStyleDialog(final Context context, String title, String content, String sureText, String cancelText, boolean hasCancel
            , boolean isCanTouchOut, final MyStyleUnifiedDialogImpl listener) {
        final Dialog mCenterSheetDialog = new Dialog(context, R.style.MaterialDialogSheet);
        View view = View.inflate(context, R.layout.dialog_my_unified_style_layout, null);
        TextView cancelBtn = (TextView) view.findViewById(R.id.style_cancel_btn);
        TextView ensureBtn = (TextView) view.findViewById(R.id.style_ensure_btn);
        TextView contentText = (TextView) view.findViewById(R.id.style_content);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        ensureBtn.setText(sureText);
        cancelBtn.setText(cancelText);
        contentText.setText(content);
        // A null or empty title hides the title view entirely instead of showing a blank line.
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
        if (!hasCancel) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
        }
        mCenterSheetDialog.setContentView(view);
        mCenterSheetDialog.setCancelable(isCanTouchOut);
        //设置自定义大小
        mCenterSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = mCenterSheetDialog.getWindow().getAttributes();
        // Multiplying before dividing keeps the integer precision. For example, a screen 1080 px
        // wide gives 1080*3/4 = 810 px, and 1081 px gives 3243/4 = 810 px.
        params.width = ViewUtil.getScreenWidthPixels(context) * 3 / 4;
        mCenterSheetDialog.getWindow().setAttributes(params);
        mCenterSheetDialog.getWindow().setGravity(Gravity.CENTER);
        // Unlike showStyleDialog, both buttons here dismiss the dialog and then notify the
        // listener, through onOk or onCancel.
        ensureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCenterSheetDialog.dismiss();
                listener.onOk();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCenterSheetDialog.dismiss();
                listener.onCancel();
            }
        });
        mCenterSheetDialog.show();
        return mCenterSheetDialog;
    }

    /**
     * 假的ActionSheetDialog
     * 照片选择
     */
    public static Dialog showCookingPicDialog(final Context context, SelectedPicImpl impl) {
        // Logs at error level under the tag "dialog" on every call.
        Log.e("dialog", "show");
        final Dialog picMenuDialog = new Dialog(context, R.style.MaterialDialogSheet);
        View view = View.inflate(context, R.layout.dialog_pic_menu, null);
        TextView tv_photo = (TextView) view.findViewById(R.id.tv_photo);
        TextView tv_video = (TextView) view.findViewById(R.id.tv_video);
        TextView tv_select_video = (TextView) view.findViewById(R.id.tv_select_video);
        View videoLine = view.findViewById(R.id.select_video_line);
        TextView tv_selected_photo = (TextView) view.findViewById(R.id.tv_selected_photo);
        // The select-video item and its divider line are forced visible, so this menu offers all
        // four options.
        tv_select_video.setVisibility(View.VISIBLE);
        videoLine.setVisibility(View.VISIBLE);
        // Each menu item dismisses the dialog, then calls its matching SelectedPicImpl method:
        // tv_photo calls photo(), tv_video calls video(), tv_selected_photo calls selectedPhoto()
        // and tv_select_video calls selectedVideo().
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picMenuDialog.dismiss();
                impl.photo();
            }
        });
        tv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picMenuDialog.dismiss();
                impl.video();
            }
        });
        tv_selected_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picMenuDialog.dismiss();
                impl.selectedPhoto();
            }
        });
        tv_select_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picMenuDialog.dismiss();
                impl.selectedVideo();
            }
        });
        picMenuDialog.setContentView(view);
        picMenuDialog.setCancelable(true);
        // The menu is centred and sized to its content.
        picMenuDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        picMenuDialog.getWindow().setGravity(Gravity.CENTER);
        picMenuDialog.show();
        return picMenuDialog;
    }

    /**
     * 上传图片的选择框,不显示拍视频一项.
     *
     * @param context
     * @param impl
     * @return
     */
    public static Dialog showUploadImageDialog(final Context context, SelectedPicImpl impl) {
        Log.e("dialog", "show");
        final Dialog picMenuDialog = new Dialog(context, R.style.MaterialDialogSheet);
        // This uses the same layout as showCookingPicDialog, but the visibility of the
        // select-video item is left as the layout defines it.
        View view = View.inflate(context, R.layout.dialog_pic_menu, null);
        TextView tv_photo = (TextView) view.findViewById(R.id.tv_photo);
        TextView tv_video = (TextView) view.findViewById(R.id.tv_video);
        TextView tv_selected_photo = (TextView) view.findViewById(R.id.tv_selected_photo);
        // With GONE the video item takes no space and cannot be tapped, so only the photo options
        // can be reached.
        tv_video.setVisibility(View.GONE);
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picMenuDialog.dismiss();
                impl.photo();
            }
        });
        tv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picMenuDialog.dismiss();
                impl.video();
            }
        });
        tv_selected_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picMenuDialog.dismiss();
                impl.selectedPhoto();
            }
        });
        picMenuDialog.setContentView(view);
        picMenuDialog.setCancelable(true);
        picMenuDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        picMenuDialog.getWindow().setGravity(Gravity.CENTER);
        picMenuDialog.show();
        return picMenuDialog;
    }

    /**
     * Unlike the other methods, this one uses the "dialog" style, sets the layout by resource id,
     * looks views up on the dialog itself, and returns nothing.
     */
    public static void showAddFoodDialog(final Context context, final AddFoodImpl addImpl) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_intelligence_add);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        final CheckBox cb_breakfast = (CheckBox) dialog.findViewById(R.id.cb_breakfast);
        final CheckBox cb_lunch = (CheckBox) dialog.findViewById(R.id.cb_lunch);
        final CheckBox cb_dinner = (CheckBox) dialog.findViewById(R.id.cb_dinner);

        // The three meal checkboxes behave like a radio group that can also be empty. onClick runs
        // after the box has toggled, so isChecked already shows the new state. Checking one box
        // clears the other two, and tapping a checked box leaves all three clear.
        cb_breakfast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_breakfast.isChecked()) {
                    cb_breakfast.setChecked(true);
                    cb_lunch.setChecked(false);
                    cb_dinner.setChecked(false);
                } else {
                    cb_breakfast.setChecked(false);
                }
            }
        });

        cb_lunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_lunch.isChecked()) {
                    cb_breakfast.setChecked(false);
                    cb_lunch.setChecked(true);
                    cb_dinner.setChecked(false);
                } else {
                    cb_lunch.setChecked(false);
                }
            }
        });
        cb_dinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_dinner.isChecked()) {
                    cb_breakfast.setChecked(false);
                    cb_lunch.setChecked(false);
                    cb_dinner.setChecked(true);
                } else {
                    cb_dinner.setChecked(false);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirm closes the dialog first and then reports at most one meal. Breakfast gives
        // add("jia", "1"), lunch gives "2" and dinner gives "3". If no box is checked, the dialog
        // closes and add is not called.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cb_breakfast.isChecked()) {
                    addImpl.add("jia", "1");
                } else if (cb_lunch.isChecked()) {
                    addImpl.add("jia", "2");
                } else if (cb_dinner.isChecked()) {
                    addImpl.add("jia", "3");
                }
            }
        });
        dialog.setCancelable(true);
        Window dialogWindow = dialog.getWindow();
        // The attributes are written back unchanged, so this block only centres the window.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Every share callback receives the bottom-sheet dialog, which has already been dismissed when
     * the call arrives.
     */
    public interface ShareBottomDialogImpl {

        void onQQFriendShare(Dialog dialog);

        void onQQAreaShare(Dialog dialog);

        void onWeChatFriendShare(Dialog dialog);

        void onWeChatAreaShare(Dialog dialog);

        void onWeiBoShare(Dialog dialog);
    }

    /**
     * 统一样式的Dialog
     */
    public interface StyleUnifiedDialogImpl {

        /**
         * Called from showStyleDialog only after the dismiss, with the exact non-empty text from
         * the input field.
         */
        void onOk(Dialog dialog, String content);

        /**
         * showStyleDialog never calls this, because its cancel button only dismisses.
         */
        void onCancel(Dialog dialog);
    }

    /**
     * 统一样式的Dialog
     */
    public interface MyStyleUnifiedDialogImpl {

        /**
         * Takes no arguments, because showMyStyleDialog has no input to pass on and dismisses
         * itself.
         */
        void onOk();

        void onCancel();
    }

    /**
     * 用来弹出要选择的照片
     */
    public interface SelectedPicImpl {
        /**
         * Called by the picture menus after their dialog has been dismissed, one method per menu
         * item.
         */
        void photo();

        void video();

        void selectedPhoto();

        void selectedVideo();
    }

    public interface AddFoodImpl {
        /**
         * showAddFoodDialog always passes "jia" as category, and "1", "2" or "3" as type for
         * breakfast, lunch or dinner.
         */
        void add(String category, String type);
    }

    /**
     * Holds the one loading dialog currently tracked, or null. Only showLoading and dismissLoading
     * read or write it.
     */
    private static Dialog mLoadingDialog;

    /**
     * Shows a modal loading dialog with msg, replacing one that is still up.
     */
    public static void showLoading(Context context, String msg) {
        // Closing any earlier dialog first means that repeated showLoading calls never leave an
        // untracked dialog on screen.
        dismissLoading();
        android.app.ProgressDialog dialog = new android.app.ProgressDialog(context);
        dialog.setMessage(msg);
        // The user cannot close it with the back key, so it stays up until dismissLoading runs.
        dialog.setCancelable(false);
        dialog.show();
        mLoadingDialog = dialog;
    }

    /**
     * Safe when nothing is showing or the dialog's activity is already gone.
     */
    public static void dismissLoading() {
        // Any exception thrown by dismiss is caught and printed, so callers can run this on every
        // path without a guard.
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reference is cleared even when dismiss failed, so the next showLoading starts from
        // null.
        mLoadingDialog = null;
    }
}
