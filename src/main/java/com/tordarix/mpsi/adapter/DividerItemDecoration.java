/*
 * Draws a divider drawable between RecyclerView items in a vertical or a horizontal list. The
 * constructor takes the drawable from the theme's listDivider attribute. getItemOffsets reserves
 * room for it after each item, and onDrawOver paints it into that room once the children are
 * drawn.
 */
package com.tordarix.mpsi.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {


        public static final int HORIZONTAL_LIST = 0;

        public static final int VERTICAL_LIST = 1;

        private int mOrientation;

        /**
         * This single-attribute array makes obtainStyledAttributes return listDivider at index 0.
         */
        private static final int[] ATTRS = new int[]{
                android.R.attr.listDivider
        };


        private Drawable mDivider;


        /**
         * The theme must define listDivider, because mDivider is used without a null check when
         * drawing and when computing offsets.
         */
        public DividerItemDecoration(Context context, int orientation) {
                final TypedArray a = context.obtainStyledAttributes(ATTRS);
                mDivider = a.getDrawable(0);
                // The drawable has already been read out, so the TypedArray can be recycled here.
                a.recycle();
                setOrientation(orientation);
        }


        /**
         * Only HORIZONTAL_LIST (0) and VERTICAL_LIST (1) are accepted. Any other value throws
         * IllegalArgumentException and leaves the previous orientation in place.
         */
        public void setOrientation(int orientation) {
                if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
                        throw new IllegalArgumentException("invalid orientation");
                }
                mOrientation = orientation;
        }



        /**
         * onDrawOver runs after the children are drawn, so dividers are painted on top of item
         * content.
         */
        @Override
        public void onDrawOver(Canvas c, RecyclerView parent,RecyclerView.State state) {
                if (mOrientation == VERTICAL_LIST) {
                        drawVertical(c, parent);
                } else {
                        drawHorizontal(c, parent);
                }

        }



        /**
         * Each divider spans the padded width and starts just below the child's bottom margin. For
         * example, a child bottom of 300, a bottom margin of 8 and an intrinsic height of 2 give a
         * divider from y 308 to 310.
         */
        public void drawVertical(Canvas c, RecyclerView parent) {
                final int left = parent.getPaddingLeft();
                final int right = parent.getWidth() - parent.getPaddingRight();

                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                        final View child = parent.getChildAt(i);
                        // RecyclerView children carry RecyclerView.LayoutParams, which extend
                        // MarginLayoutParams, so the margins can be read.
                        final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                        final int top = child.getBottom() + params.bottomMargin;
                        final int bottom = top + mDivider.getIntrinsicHeight();
                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(c);
                }
        }



        /**
         * Mirrors drawVertical: each divider fills the padded height and sits to the right of the
         * child's right margin, as wide as the drawable's intrinsic width.
         */
        public void drawHorizontal(Canvas c, RecyclerView parent) {
                final int top = parent.getPaddingTop();
                final int bottom = parent.getHeight() - parent.getPaddingBottom();

                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                        final View child = parent.getChildAt(i);
                        final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                        final int left = child.getRight() + params.rightMargin;
                        final int right = left + mDivider.getIntrinsicWidth();
                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(c);
                }
        }



        /**
         * Every item, the last one included, gets space after it equal to the divider's intrinsic
         * size: below it for vertical lists, to its right for horizontal ones. Item margins are
         * not added here.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (mOrientation == VERTICAL_LIST) {
                        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
                } else {
                        outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
                }
        }
}
