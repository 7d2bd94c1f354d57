/*
 * Builds and shows, in its constructor, a modal dialog holding a message, a progress bar and one
 * button. The instance keeps the views, so the caller can later update the progress and text and
 * close the dialog with dismiss.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;

public class ProgressDialog {

  public interface Callback2 {
    void onConfirm();
  }

  public Context context;
  public Dialog dialog;
  public View view;
  public TextView messageView;
  public ProgressBar progressBar;

  public ProgressDialog(Context context, String message, Callback2 callback) {
    this.context = context;

    dialog = new Dialog(context, R.style.a);
    view = View.inflate(context, R.layout.N1, null);
    dialog.setContentView(view);
    dialog.setCanceledOnTouchOutside(false);

    // 修改弹窗样式
    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
    // Integer division happens first: a screenHeight of 1920 gives 384 * 4 = 1536 pixels of width.
    layoutParams.width = MyApplication.getInstance().screenHeight / 5 * 4;
    layoutParams.gravity = Gravity.CENTER;
    dialog.getWindow().setAttributes(layoutParams);

    // 显示弹窗
    dialog.show();
    // Together with setCanceledOnTouchOutside(false), this means neither a touch outside nor the
    // back key closes the dialog; only dismiss does.
    dialog.setCancelable(false);

    // 消息文本
    messageView = (TextView)dialog.findViewById(R.id.b2);
    messageView.setText(message);

    // 进度条
    progressBar = (ProgressBar)dialog.findViewById(R.id.f9);
    // The bar's progress drawable must be a LayerDrawable, or this cast throws ClassCastException
    // and construction fails.
    LayerDrawable layerDrawable = (LayerDrawable)progressBar.getProgressDrawable();
    ClipDrawable clipDrawable = (ClipDrawable)layerDrawable.findDrawableByLayerId(R.id.i6);
    MyApplication.getInstance();
    progressBar.setProgressDrawable(layerDrawable);

    // 取消按钮
    TextView textView2 = (TextView)dialog.findViewById(R.id.F0);
    textView2.setTextColor(context.getColor(R.color.i));
    textView2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The button only forwards to the callback and does not close the dialog, so the callback
        // must call dismiss to close it.
        if (callback != null) callback.onConfirm();
      }
    });
  }

  /**
   * 关闭弹窗
   */
  public void dismiss() {
    dialog.dismiss();
  }

  /**
   * 设置进度
   */
  public void setProgress(int progress) {
    // ProgressBar clamps values outside its range.
    progressBar.setProgress(progress);
  }

  /**
   * 设置消息文本
   */
  public void setMessageRes(int res) {
    messageView.setText(res);
  }

  /**
   * 设置消息文本
   */
  public void setMessage(String message) {
    messageView.setText(message);
  }

}
