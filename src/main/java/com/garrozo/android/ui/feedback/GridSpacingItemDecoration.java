/*
 * Sets per-item offsets for a four-column grid: horizontal gaps are split into half-spacing on
 * item sides, and a vertical gap goes on top of every row except the first.
 */
package com.garrozo.android.ui.feedback;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;

    public final int verticalSpacing;
    public final int halfSpacing; // 间距数值的一半

    /**
     * 构造函数
     *
     * @param verticalSpacing 垂直方向的间距（单位为px）
     * @param horizontalSpacing 水平方向的间距（单位为px）
     */
    public GridSpacingItemDecoration(int verticalSpacing, int horizontalSpacing) {
        // The column count is fixed at four and must match the grid's span count, or the first and
        // last columns and the first row are misjudged.
        spanCount = 4;
        this.verticalSpacing = verticalSpacing;
        // 水平间距分为两半，左右各占一半，实现居中效果
        this.halfSpacing = horizontalSpacing / 2;
    }

    /**
     * Only left, right and top are written; bottom keeps whatever value the rect arrived with.
     */
    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        // A view with no adapter position yields -1, and Java's remainder keeps the sign, so it
        // falls into the middle branch and gets top 0.
        int position = parent.getChildAdapterPosition(view); // item 的位置
        // Example: position 5 gives column 1, a middle column, so left and right are both
        // halfSpacing, and with horizontalSpacing 11 integer division makes that 5 each.
        int column = position % spanCount; // item 的列索引

        // 计算水平方向居中间距
        if (column == 0) {
            // 第一列 item 只在外侧加间距
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) { // RTL 布局
                outRect.right = halfSpacing;
                outRect.left = 0;
            } else {
                outRect.right = 0;
                outRect.left = halfSpacing;
            }
        } else if (parent.getChildAdapterPosition(view) % spanCount == spanCount - 1 /* % 为取模操作 */) {
            // 最后一列 item 只在外侧加间距
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) { // RTL 布局
                outRect.left = halfSpacing;
                outRect.right = 0;
            } else {
                outRect.left = 0;
                outRect.right = halfSpacing;
            }
        } else {
            // 中间 item 左右各一半
            outRect.left = halfSpacing;
            outRect.right = halfSpacing;
        }

        // 设置垂直方向间距
        if (parent.getChildAdapterPosition(view) < spanCount) {
            // 第一行不添加顶部间距
            outRect.top = 0;
        } else {
            // 其他行顶部添加间距
            outRect.top = verticalSpacing;
        }
    }
}
