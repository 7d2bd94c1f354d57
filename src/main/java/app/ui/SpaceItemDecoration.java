/*
 * Gives every RecyclerView item a bottom gap of spacing pixels, and gives the item at adapter
 * position 0 a top gap as well, so n stacked items get n + 1 equal gaps.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

  public final int spacing;

  public SpaceItemDecoration(int spacing) {
    this.spacing = spacing;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // 获取当前项的位置
    int position = parent.getChildAdapterPosition(view);
    parent.getAdapter().getItemCount();

    // 设置下边距
    outRect.bottom = this.spacing;

    if (position == 0) {
      // 第一项上边距
      outRect.top = this.spacing;
    }
  }
}
