/*
 * Sets spacing between the children of a RecyclerView and paints strips over those gaps. For a
 * linear or grid layout manager, each child's adapter position, the span count and the adapter's
 * item count go into four static checks that place the child on the first or last row or column.
 * getItemOffsets turns that placement into insets, and onDraw turns it into strips drawn by the
 * shared DividerDrawer. Staggered grids skip the checks and get all four sides. Other layout
 * managers get no insets and no strips from this decoration.
 */
package app.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Math.round(-0.5f) rounds half up to 0, so this value is 0. That makes every left and right
     * inset 0, and it also sets the drawer's side strips to zero width.
     */
    public final int edgeOffset = Math.round(-1 / 2.0f);
    /**
     * Example: spacing 5 gives round(2.5) = 3, so two facing neighbors end up 6 apart. Spacing 8
     * gives 4 and a gap of exactly 8.
     */
    public final int halfSpacing;
    public final DividerDrawer sideDrawer;

    public GridSpacingDecoration(int spacing) {
        this.halfSpacing = Math.round(spacing / 2.0f);
        // The drawer's strip height equals the inset, so a strip drawn above or below a child
        // exactly fills the gap that getItemOffsets added there.
        this.sideDrawer = new DividerDrawer(this.edgeOffset, this.halfSpacing);
    }

    /**
     * Orientation 1 is vertical. In a vertical layout the check assumes positions fill a row of
     * spanCount cells before moving down, so the first column is each multiple of spanCount. In a
     * horizontal layout it is the first spanCount positions. With spanCount 3, vertical positions
     * 0, 3 and 6 qualify, and horizontal positions 0, 1 and 2 qualify.
     */
    public static boolean isFirstColumn(int orientation, int position, int spanCount) {
        if (orientation == 1) {
            if (spanCount == 1) {
                return true;
            }
            return position % spanCount == 0;
        }
        return position < spanCount;
    }

    /**
     * Works like isFirstColumn with the axes swapped. A position of -1 is below any positive
     * spanCount, so it counts as the first row in the vertical case.
     */
    public static boolean isFirstRow(int orientation, int position, int spanCount) {
        if (orientation == 1) {
            return position < spanCount;
        }
        if (spanCount == 1) {
            return true;
        }
        return position % spanCount == 0;
    }

    /**
     * In a vertical layout the last column is a position just before a multiple of spanCount. In a
     * horizontal layout each column is a line of spanCount items, so the check compares this
     * position's line with the total number of lines.
     */
    public static boolean isLastColumn(int orientation, int position, int spanCount, int itemCount) {
        if (orientation == 1) {
            if (spanCount == 1) {
                return true;
            }
            return (position + 1) % spanCount == 0;
        }

        if (spanCount == 1) {
            // With one item per line every item is its own column, so only the final adapter
            // position counts as last.
            return position + 1 == itemCount;
        }

        // Number of lines, rounding a partial last line up
        int remainder = itemCount % spanCount;
        // Example: itemCount 7 and spanCount 3 give remainder 1, so lineCount is 6 / 3 + 1 = 3.
        int lineCount = (itemCount - remainder) / spanCount + (remainder > 0 ? 1 : 0);
        int temp = position + 1;

        // temp is the position counted from 1. Its line is temp / spanCount when temp fills a line
        // exactly, and otherwise the floor plus one. Position 6 gives temp 7, remainder2 1 and (7
        // - 1) / 3 + 1 = 3, so it is last. Position 5 gives 6 / 3 = 2, so it is not.
        int remainder2 = temp % spanCount;
        if (remainder2 == 0) {
            return lineCount == temp / spanCount;
        }
        return lineCount == (temp - remainder2) / spanCount + 1;
    }

    /**
     * Uses the same line arithmetic as isLastColumn with the axes swapped. In a vertical grid rows
     * are lines of spanCount items. In a horizontal grid the last row is the final slot of each
     * line.
     */
    public static boolean isLastRow(int orientation, int position, int spanCount, int itemCount) {
        if (orientation == 1) {
            if (spanCount == 1) {
                return position + 1 == itemCount;
            }
            // Number of lines, rounding a partial last line up
            int remainder = itemCount % spanCount;
            int lineCount = (itemCount - remainder) / spanCount + (remainder > 0 ? 1 : 0);
            int temp = position + 1;

            // Example: itemCount 10 and spanCount 4 give lineCount 3. Position 8 gives temp 9,
            // remainder2 1 and (9 - 1) / 4 + 1 = 3, so it is in the last row. Position 7 gives 8 /
            // 4 = 2, so it is not.
            int remainder2 = temp % spanCount;
            if (remainder2 == 0) {
                return lineCount == temp / spanCount;
            }
            return lineCount == (temp - remainder2) / spanCount + 1;
        }

        if (spanCount == 1) {
            return true;
        }
        return (position + 1) % spanCount == 0;
    }

    /**
     * Spacing goes only toward neighbors. A side facing the list edge gets 0. A side facing
     * another item gets halfSpacing on top or bottom and edgeOffset on left or right, in both
     * orientations.
     */
    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean isLinearLayoutManager = layoutManager instanceof LinearLayoutManager;
        int halfSpacing = this.halfSpacing;
        int edgeOffset = this.edgeOffset;
        // GridLayoutManager extends LinearLayoutManager, so grids also take this branch. Only
        // their span count tells them apart from plain lists.
        if (isLinearLayoutManager) {
            int orientation = isLinearLayoutManager
                    ? ((LinearLayoutManager) layoutManager).getOrientation()
                    : layoutManager instanceof StaggeredGridLayoutManager
                    ? ((StaggeredGridLayoutManager) layoutManager).getOrientation()
                    : 1;

            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            // A missing holder yields position -1, which still goes through the checks below.
            int childAdapterPosition = holder != null
                    ? holder.getAbsoluteAdapterPosition()
                    : -1;

            int spanCount;
            if (layoutManager instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            } else {
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                } else {
                    // A plain list counts as one span, so the grid checks reduce to list checks.
                    spanCount = 1;
                }
            }

            // This is the adapter's total item count, not the number of attached children, so the
            // last row is found by position even when it is off screen.
            int itemCount = layoutManager.getItemCount();

            if (orientation == 1) {
                boolean firstRow = isFirstRow(1, childAdapterPosition, spanCount);
                boolean lastRow = isLastRow(1, childAdapterPosition, spanCount, itemCount);
                boolean firstColumn = isFirstColumn(1, childAdapterPosition, spanCount);
                boolean lastColumn = isLastColumn(1, childAdapterPosition, spanCount, itemCount);

                // Single-column list: a top inset only below the first item and a bottom inset
                // only above the last. A lone item, both first and last, gets none.
                if (spanCount == 1) {
                    if (firstRow && lastRow) {
                        outRect.set(0, 0, 0, 0);
                    } else if (firstRow) {
                        outRect.set(0, 0, 0, halfSpacing);
                    } else if (lastRow) {
                        outRect.set(0, halfSpacing, 0, 0);
                    } else {
                        outRect.set(0, halfSpacing, 0, halfSpacing);
                    }
                } else {
                    // Corners are tested before edges, and edges before the interior, so a cell in
                    // both the first row and the first column takes the corner case. With
                    // halfSpacing 3, an interior cell gets (0, 3, 0, 3) because edgeOffset is 0.
                    if (firstRow && firstColumn) {
                        outRect.set(0, 0, edgeOffset, halfSpacing);
                    } else if (firstRow && lastColumn) {
                        outRect.set(edgeOffset, 0, 0, halfSpacing);
                    } else if (lastRow && firstColumn) {
                        outRect.set(0, halfSpacing, edgeOffset, 0);
                    } else if (lastRow && lastColumn) {
                        outRect.set(edgeOffset, halfSpacing, 0, 0);
                    } else if (firstRow) {
                        outRect.set(edgeOffset, 0, edgeOffset, halfSpacing);
                    } else if (lastRow) {
                        outRect.set(edgeOffset, halfSpacing, edgeOffset, 0);
                    } else if (firstColumn) {
                        outRect.set(0, halfSpacing, edgeOffset, halfSpacing);
                    } else if (lastColumn) {
                        outRect.set(edgeOffset, halfSpacing, 0, halfSpacing);
                    } else {
                        outRect.set(edgeOffset, halfSpacing, edgeOffset, halfSpacing);
                    }
                }
            } else {
                // In a horizontal layout the checks treat a column as one line of spanCount items
                // along the scroll axis, and a row as a slot across it.
                boolean firstRow = isFirstRow(0, childAdapterPosition, spanCount);
                boolean lastRow = isLastRow(0, childAdapterPosition, spanCount, itemCount);
                boolean firstColumn = isFirstColumn(0, childAdapterPosition, spanCount);
                boolean lastColumn = isLastColumn(0, childAdapterPosition, spanCount, itemCount);

                if (spanCount == 1) {
                    // A single-row horizontal list only gets left and right insets, and those are
                    // edgeOffset.
                    if (firstColumn && lastColumn) {
                        outRect.set(0, 0, 0, 0);
                    } else if (firstColumn) {
                        outRect.set(0, 0, edgeOffset, 0);
                    } else if (lastColumn) {
                        outRect.set(edgeOffset, 0, 0, 0);
                    } else {
                        outRect.set(edgeOffset, 0, edgeOffset, 0);
                    }
                } else {
                    // Uses the same corner-then-edge order as the vertical grid, but tests the
                    // column first.
                    if (firstColumn && firstRow) {
                        outRect.set(0, 0, edgeOffset, halfSpacing);
                    } else if (firstColumn && lastRow) {
                        outRect.set(0, halfSpacing, edgeOffset, 0);
                    } else if (lastColumn && firstRow) {
                        outRect.set(edgeOffset, 0, 0, halfSpacing);
                    } else if (lastColumn && lastRow) {
                        outRect.set(edgeOffset, halfSpacing, 0, 0);
                    } else if (firstColumn) {
                        outRect.set(0, halfSpacing, edgeOffset, halfSpacing);
                    } else if (lastColumn) {
                        outRect.set(edgeOffset, halfSpacing, 0, halfSpacing);
                    } else if (firstRow) {
                        outRect.set(edgeOffset, 0, edgeOffset, halfSpacing);
                    } else if (lastRow) {
                        outRect.set(edgeOffset, halfSpacing, edgeOffset, 0);
                    } else {
                        outRect.set(edgeOffset, halfSpacing, edgeOffset, halfSpacing);
                    }
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids skip the position checks: every child is inset on all four sides,
            // including sides on the list edge.
            outRect.set(edgeOffset, halfSpacing, edgeOffset, halfSpacing);
        }
    }

    /**
     * Draws strips for each attached child on the same sides where getItemOffsets added insets,
     * choosing them with the same checks. The canvas is saved before each loop and restored after
     * it.
     */
    @Override
    public final void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int orientation = layoutManager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) layoutManager).getOrientation()
                : layoutManager instanceof StaggeredGridLayoutManager
                ? ((StaggeredGridLayoutManager) layoutManager).getOrientation()
                : 1;

        int spanCount;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else {
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            } else {
                spanCount = 1;
            }
        }

        // Only attached children are visited while drawing, but last-row detection uses the full
        // adapter item count, matching f.
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        if (layoutManager instanceof LinearLayoutManager) {
            c.save();
            for (int index = 0; index < childCount; index++) {
                // Children are read in the layout manager's order, but each child's adapter
                // position decides its sides, not its index.
                View childView = layoutManager.getChildAt(index);
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(childView);
                int childAdapterPosition = holder != null
                        ? holder.getAbsoluteAdapterPosition()
                        : -1;

                // The single drawer reuses one drawable and gives it new bounds for every strip.
                DividerDrawer drawer = this.sideDrawer;
                if (orientation == 1) {
                    boolean firstRow = isFirstRow(1, childAdapterPosition, spanCount);
                    boolean lastRow = isLastRow(1, childAdapterPosition, spanCount, itemCount);
                    boolean firstColumn = isFirstColumn(1, childAdapterPosition, spanCount);
                    boolean lastColumn = isLastColumn(1, childAdapterPosition, spanCount, itemCount);

                    if (spanCount == 1) {
                        // A lone item, both first and last row, has no neighbor and gets no strip.
                        if (!firstRow || !lastRow) {
                            if (firstRow) {
                                drawer.drawBottom(childView, c);
                            } else if (lastRow) {
                                drawer.drawTop(childView, c);
                            } else {
                                drawer.drawTop(childView, c);
                                drawer.drawBottom(childView, c);
                            }
                        }
                    } else if (firstRow && firstColumn) {
                        // Each cell gets strips only on sides that face a neighbor, side for side
                        // with its insets. drawRight here uses horizontalSpacing 0, so its strip
                        // has zero width.
                        drawer.drawRight(childView, c);
                        drawer.drawBottom(childView, c);
                    } else if (firstRow && lastColumn) {
                        drawer.drawLeft(childView, c);
                        drawer.drawBottom(childView, c);
                    } else if (lastRow && firstColumn) {
                        drawer.drawTop(childView, c);
                        drawer.drawRight(childView, c);
                    } else if (lastRow && lastColumn) {
                        drawer.drawLeft(childView, c);
                        drawer.drawTop(childView, c);
                    } else if (firstRow) {
                        drawer.drawLeft(childView, c);
                        drawer.drawRight(childView, c);
                        drawer.drawBottom(childView, c);
                    } else if (lastRow) {
                        drawer.drawLeft(childView, c);
                        drawer.drawTop(childView, c);
                        drawer.drawRight(childView, c);
                    } else if (firstColumn) {
                        drawer.drawTop(childView, c);
                        drawer.drawRight(childView, c);
                        drawer.drawBottom(childView, c);
                    } else if (lastColumn) {
                        drawer.drawLeft(childView, c);
                        drawer.drawTop(childView, c);
                        drawer.drawBottom(childView, c);
                    } else {
                        drawer.drawLeft(childView, c);
                        drawer.drawTop(childView, c);
                        drawer.drawRight(childView, c);
                        drawer.drawBottom(childView, c);
                    }
                } else {
                    // The horizontal checks here are the same as in the horizontal branch of
                    // getItemOffsets.
                    boolean firstRow = isFirstRow(0, childAdapterPosition, spanCount);
                    boolean lastRow = isLastRow(0, childAdapterPosition, spanCount, itemCount);
                    boolean firstColumn = isFirstColumn(0, childAdapterPosition, spanCount);
                    boolean lastColumn = isLastColumn(0, childAdapterPosition, spanCount, itemCount);

                    if (spanCount == 1) {
                        if (!firstRow || !lastColumn) {
                            if (firstColumn) {
                                drawer.drawRight(childView, c);
                            } else if (lastColumn) {
                                drawer.drawLeft(childView, c);
                            } else {
                                drawer.drawLeft(childView, c);
                                drawer.drawRight(childView, c);
                            }
                        }
                    } else if (firstColumn && firstRow) {
                        // The horizontal grid matches its getItemOffsets branch side for side.
                        drawer.drawRight(childView, c);
                        drawer.drawBottom(childView, c);
                    } else if (firstColumn && lastRow) {
                        drawer.drawTop(childView, c);
                        drawer.drawRight(childView, c);
                    } else if (lastColumn && firstRow) {
                        drawer.drawLeft(childView, c);
                        drawer.drawBottom(childView, c);
                    } else if (lastColumn && lastRow) {
                        drawer.drawLeft(childView, c);
                        drawer.drawTop(childView, c);
                    } else if (firstColumn) {
                        drawer.drawTop(childView, c);
                        drawer.drawRight(childView, c);
                        drawer.drawBottom(childView, c);
                    } else if (lastColumn) {
                        drawer.drawLeft(childView, c);
                        drawer.drawTop(childView, c);
                        drawer.drawBottom(childView, c);
                    } else if (firstRow) {
                        drawer.drawLeft(childView, c);
                        drawer.drawRight(childView, c);
                        drawer.drawBottom(childView, c);
                    } else if (lastRow) {
                        drawer.drawLeft(childView, c);
                        drawer.drawTop(childView, c);
                        drawer.drawRight(childView, c);
                    } else {
                        drawer.drawLeft(childView, c);
                        drawer.drawTop(childView, c);
                        drawer.drawRight(childView, c);
                        drawer.drawBottom(childView, c);
                    }
                }
            }
            c.restore();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            c.save();

            // Staggered children get strips on all four sides, matching their four-sided insets.
            for (int index = 0; index < childCount; index++) {
                View childView = layoutManager.getChildAt(index);
                DividerDrawer drawer = this.sideDrawer;
                drawer.drawLeft(childView, c);
                drawer.drawTop(childView, c);
                drawer.drawRight(childView, c);
                drawer.drawBottom(childView, c);
            }
            c.restore();
        }
    }
}
