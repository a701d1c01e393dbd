/*
 * Shows adapter items in one horizontally scrolling row, keeping attached only the children that
 * overlap the viewport and pooling removed views per view type. Touch gestures and child focus
 * changes set a target offset in nextX, either directly or through scroller, and then request
 * layout. onLayout clamps nextX to the range 0 to maxX and detaches children that have scrolled
 * out. It then fills new children at either edge, positions them, and recomputes maxX once the
 * last adapter item is attached, re-running itself if maxX changed. Focus on a child scrolls it
 * into view, notifies the focus listener, animates a canvas scale held in scaleScroller and
 * selects the child; dispatchDraw applies that scale and draws selectors and a focus border over
 * the children.
 */
package com.evdavan.tvstore.ui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EdgeEffect;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.evdavan.tvstore.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class HorizontalListView extends android.widget.AdapterView implements
        android.view.View.OnFocusChangeListener {
    protected ListAdapter adapter;

    private OnItemFocusListener itemFocusListener;

    /**
     * Set by onDown when the scroller was still running at touch-down; in that case no child is
     * shown as pressed.
     */
    boolean wasFlinging = false;

    private boolean parentDisallowIntercept = false;

    /**
     * Source of the animated scroll offset; onLayout copies its current X into nextX while it
     * runs.
     */
    protected Scroller scroller = new Scroller(getContext());

    private final GestureHandler gestureListener = new GestureHandler(this);

    /**
     * One queue per adapter view type, indexed by getItemViewType and rebuilt by setListAdapter;
     * it is empty while there is no adapter, so nothing is pooled then.
     */
    private List<Queue<View>> recycleBin = new ArrayList<Queue<View>>();

    /**
     * When true, the next onLayout drops all children and rebuilds them at the current offset,
     * keeping focus if the list had it.
     */
    boolean needsRelayout = false;

    private Rect hitRect = new Rect();

    private View pressedView = null;

    private int itemSpacing = 0;

    private Drawable dividerDrawable = null;

    /**
     * Offset restored from saved state; the next onLayout uses it in place of nextX once and then
     * clears it.
     */
    private Integer pendingX = null;

    /**
     * Largest allowed scroll offset. It stays Integer.MAX_VALUE until the last adapter item has
     * been attached, so scrolling right is unbounded until then.
     */
    private int maxX = Integer.MAX_VALUE;

    private Callback loadMoreListener = null;

    /**
     * maybeLoadMore fires when fewer than this many items remain after lastPosition; at 0 it never
     * fires, because that remainder is never negative.
     */
    private int loadMoreThreshold = 0;

    /**
     * Blocks further load-more calls while true; setListAdapter clears it.
     */
    boolean loadingMore = false;

    private OnScrollStateListener scrollStateListener = null;

    private ScrollState scrollState = ScrollState.SCROLL_STATE_IDLE;

    private boolean showSelector;

    private NinePatchDrawable selectorDrawable;

    private NinePatchDrawable endSelectorDrawable;

    private Rect selectorPadding;

    private Rect endSelectorPadding;

    /**
     * Left of the first attached child, measured from the left padding; layoutChildren adds dx to
     * it, and the fill and remove steps move it as children are added or dropped at the left.
     */
    private int displayOffset;

    /**
     * Adapter positions of the first and last attached children, or -1 when none are attached;
     * child index i maps to position firstPosition + i.
     */
    int firstPosition;

    private int lastPosition;

    private boolean showFocusBorder;

    private NinePatchDrawable focusBorderDrawable;

    private Rect focusBorderPadding;

    private int selectedPosition;

    /**
     * Saved by onMeasure so that children added during layout can be measured against the list's
     * height.
     */
    private int heightMeasureSpec;

    private boolean hasFocus;

    /**
     * Adapter position of the last focused child; -1 until the first focus, in which case
     * requestSelectedFocus falls back to 0.
     */
    private int focusedPosition = -1;

    private int leftOffset = 0;

    /**
     * Scale the list shrinks to when a child loses focus; at 1 animateScale does nothing.
     */
    private float targetScale = 1;

    /**
     * Canvas scale applied in dispatchDraw; it also multiplies itemSpacing in the fill, remove and
     * layout arithmetic.
     */
    private float currentScale = 1;

    /**
     * Animates the scale as an integer, scale times 10000, because Scroller works in ints; for
     * example 0.9 is animated as 9000.
     */
    private Scroller scaleScroller = new Scroller(getContext());

    /**
     * Last position reported as gaining focus, used to suppress a repeat gained-focus callback for
     * the same item.
     */
    private int lastNotifiedPosition = -1;

    /**
     * Highest position taken into account for selector drawing, touch hit testing and end-of-row
     * scrolling in onFocusChange.
     */
    int maxVisiblePosition = Integer.MAX_VALUE;

    private DataSetObserver dataObserver = new ListDataObserver(this);

    private Runnable scrollRunnable = new LayoutRequestRunnable(this);

    private OnKeyListener keyListener = new HorizontalKeyListener(this);

    private EdgeEffect leftEdgeEffect;

    private EdgeEffect rightEdgeEffect;

    EdgeKeyListener edgeKeyListener;

    /**
     * currentX is the offset used by the last layout and nextX the requested one; each layout
     * moves children by dx = currentX - nextX. For example, currentX 0 and nextX 120 give dx =
     * -120.
     */
    protected int currentX;

    protected int nextX;

    GestureDetector gestureDetector;

    OnClickListener clickListener;

    public HorizontalListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        leftEdgeEffect = new EdgeEffect(context);
        rightEdgeEffect = new EdgeEffect(context);
        gestureDetector = new GestureDetector(context, gestureListener);
        TouchForwardListener touchForwardListener = new TouchForwardListener();
        touchForwardListener.list = this;
        setOnTouchListener(touchForwardListener);
        resetState();
        readAttributes(context, attrs);
        setWillNotDraw(false);
        // Below API 11 the scroller keeps its default friction; otherwise friction is set to 0.009
        // through ScrollerHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ScrollerHelper.setFriction(scroller, 0.009f);
        }

    }

    /**
     * Appends items after lastPosition while the right edge, shifted by dx and plus one spacing,
     * stays under the width divided by currentScale. Example with width 1000, scale 1, spacing 10
     * and 300 px items on an empty list: the right edge goes 300, 610, 920, 1230, and the loop
     * stops with four children because 1240 is not under 1000.
     */
    private void fillToRight(int rightEdge, final int dx) {
        float addX = 0;
        while ((rightEdge + dx + itemSpacing * currentScale) < (getWidth() / currentScale)
                && lastPosition + 1 < adapter.getCount()) {
            lastPosition++;
            // The first item added to an empty row also becomes its first position.
            if (firstPosition < 0) {
                firstPosition = lastPosition;
            }

            // No spacing is counted before position 0; every later item is preceded by one
            // spacing.
            if (lastPosition == 0) {
                addX = 0;
            } else {
                addX = itemSpacing * currentScale;
            }

            final View newRightChild = adapter.getView(lastPosition, getRecycledView(lastPosition), this);
            // Recycled views get these again, so focus changes and keys on any child filled here
            // reach this list.
            newRightChild.setFocusable(true);
            newRightChild.setOnFocusChangeListener(HorizontalListView.this);
            newRightChild.setOnKeyListener(keyListener);
            addChild(newRightChild, -1);
            rightEdge += addX + newRightChild.getMeasuredWidth();
            // Checked after each append so that loading can start as soon as the tail comes within
            // the threshold.
            maybeLoadMore();
        }
    }

    /**
     * Prepends items before firstPosition while the left edge, shifted by dx and less one spacing,
     * is still right of 0. leftEdge drops by each new child's width plus spacing, except that no
     * spacing is counted for position 0.
     */
    private void fillToLeft(int leftEdge, final int dx) {
        while ((leftEdge + dx - itemSpacing * currentScale) > 0 && firstPosition >= 1) {
            firstPosition--;
            final View newLeftChild = adapter.getView(firstPosition, getRecycledView(firstPosition), this);
            newLeftChild.setFocusable(true);
            newLeftChild.setOnFocusChangeListener(HorizontalListView.this);
            newLeftChild.setOnKeyListener(keyListener);
            addChild(newLeftChild, 0);
            leftEdge = (int) (leftEdge - (firstPosition == 0 ? newLeftChild.getMeasuredWidth()
                    : itemSpacing * currentScale + newLeftChild.getMeasuredWidth()));
            // displayOffset is the left of the first child; a prepended child pushes it left by its
            // width and the spacing between it and the old first child, as removeOutOfBounds adds.
            displayOffset = (int) (displayOffset - (itemSpacing * currentScale + newLeftChild.getMeasuredWidth()));
        }
    }

    /**
     * A view whose type has no bin is dropped instead of pooled.
     */
    private void recycleView(final int position, final View view) {
        final int viewType = adapter.getItemViewType(position);
        if (isRecyclableType(viewType)) {
            recycleBin.get(viewType).offer(view);//回收利用视图资源
        }
    }

    /**
     * The divider is applied first because setDivider resets spacing to the drawable's width; a
     * non-zero dividerWidth then overrides that spacing.
     */
    private void readAttributes(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.horizontalListView);
            final Drawable divider = typedArray.getDrawable(R.styleable.horizontalListView_android_divider);
            if (divider != null) {
                setDivider(divider);
            }
            final int dividerSize = typedArray.getDimensionPixelSize(R.styleable.horizontalListView_dividerWidth, 0);
            if (dividerSize != 0) {
                setItemSpacing(dividerSize);
            }
            typedArray.recycle();
        }

    }

    /**
     * Draws selectorDrawable around each attached child up to maxVisiblePosition, padded by
     * selectorPadding. A child that is both selected and focused is skipped in the loop; the last
     * such child gets endSelectorDrawable afterwards, so it is drawn on top. showSelector must
     * only be true once both drawables and both padding rects are set.
     */
    private void drawSelectors(final Canvas canvas) {
        if (showSelector && getChildCount() != 0) {
            View lastSelectedView = null;
            for (int i = 0; i < getChildCount() && firstPosition + i <= maxVisiblePosition; i++) {
                final View selectedView = getChildAt(i);
                if (selectedView != null) {
                    if (selectedView.isSelected() && selectedView.isFocused()) {//如果处于选中状态同时处于焦点状态 不用绘制选择器
                        lastSelectedView = selectedView;
                        continue;
                    } else {
                        selectorDrawable.setBounds(selectedView.getLeft() - selectorPadding.left,
                                selectedView.getTop() - selectorPadding.top,
                                selectedView.getRight() + selectorPadding.right,
                                selectedView.getBottom() + selectorPadding.bottom);
                        selectorDrawable.draw(canvas);
                    }
                }
            }
            if (lastSelectedView != null) {//选中且处于焦点状态的视图使用另一个选择器drawable
                endSelectorDrawable.setBounds(lastSelectedView.getLeft() - endSelectorPadding.left,
                        lastSelectedView.getTop() - endSelectorPadding.top,
                        lastSelectedView.getRight() + endSelectorPadding.right,
                        lastSelectedView.getBottom() + endSelectorPadding.bottom);
                endSelectorDrawable.draw(canvas);
            }
        }

    }

    /**
     * Height comes from getChildMeasureSpec against the saved parent spec minus vertical padding.
     * Width is exact only for a positive layout width; WRAP_CONTENT and MATCH_PARENT are both
     * negative, so they get UNSPECIFIED and the child picks its own width.
     */
    private void measureChild(final View child) {
        final android.view.ViewGroup.LayoutParams childParams = getChildLayoutParams(child);
        final int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop()
                + getPaddingBottom(), childParams.height);

        child.measure(
                (childParams.width > 0) ? MeasureSpec.makeMeasureSpec(childParams.width,
                        MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                childHeightSpec);

    }

    /**
     * addViewInLayout attaches without requesting another layout; measuring right away lets the
     * fill loops read getMeasuredWidth at once. pos -1 appends and 0 prepends.
     */
    private void addChild(final View child, final int pos) {//处理child
        addViewInLayout(child, pos, getChildLayoutParams(child), true);
        measureChild(child);
    }

    /**
     * Children without params default to wrap-content width and match-parent height.
     */
    private ViewGroup.LayoutParams getChildLayoutParams(final View child) {
        final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        return layoutParams == null ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT) : layoutParams;
    }


    /**
     * The listener is told only when the state actually changes; the new state is stored either
     * way.
     */
    void setScrollState(ScrollState nextScrollState) {
        if ((scrollState != nextScrollState) && scrollStateListener != null)
            scrollStateListener.onScrollStateChanged(nextScrollState);
        scrollState = nextScrollState;
    }

    /**
     * Walks up the ancestors and forwards the flag to the first ListView or ScrollView found. The
     * cached flag changes only when one is found, so without such an ancestor the walk repeats on
     * every call.
     */
    void setParentDisallowIntercept(Boolean disallowIntercept) {
        if (parentDisallowIntercept != disallowIntercept) {
            for (View current = this; current.getParent() instanceof View; current = (View) current.getParent()) {
                if (current.getParent() instanceof ListView || current.getParent() instanceof ScrollView) {
                    current.getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
                    parentDisallowIntercept = disallowIntercept;
                    return;
                }
            }
        }
    }

    /**
     * On focus gain the scale animates back to 1, on loss toward targetScale, over 500 ms.
     * Example: at scale 1 with targetScale 0.9, losing focus starts at 10000 with delta -1000.
     * Gaining focus while already at 1 only stops any running animation.
     */
    private void animateScale(boolean focus) {
        if (targetScale == 1.0f) {
            return;
        }
        if (focus && currentScale == 1.0f) {
            scaleScroller.abortAnimation();
        } else {
            int currentIntX = (int) (currentScale * 10000);
            scaleScroller.abortAnimation();

            int deltaX;

            if (focus) {
                deltaX = (int) ((1.0f - currentScale) * 10000);
            } else {
                deltaX = (int) ((targetScale - currentScale) * 10000);
            }
            scaleScroller.startScroll(currentIntX, 0, deltaX, 0, 500);

            invalidate();
            requestLayout();
        }
    }

    /**
     * poll returns null when the queue is empty, and the adapter then creates a new view.
     */
    private View getRecycledView(final int position) {
        final int viewType = adapter.getItemViewType(position);
        return isRecyclableType(viewType) ? recycleBin.get(viewType).poll() : null;//从回收站中取
    }

    /**
     * -1 positions mark an empty row, so the next fill starts at position 0; maxX is unbounded
     * again until the last item is reached.
     */
    private void resetState() {
        firstPosition = -1;
        lastPosition = -1;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        setScrollState(ScrollState.SCROLL_STATE_IDLE);//初始为空闲
    }

    /**
     * Views are removed without being put in the recycle bin.
     */
    final void resetList() {
        resetState();
        removeAllViewsInLayout();//移除全部视图
        requestLayout();
    }

    private boolean isRecyclableType(final int viewType) {
        return viewType < recycleBin.size();
    }

    /**
     * Used as the absorb velocity for the edge effects; below API 14 a fixed 30 is used.
     */
    private float getFlingVelocity() {
        float velocity = 30.0f;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            velocity = VelocityHelper.getCurrentVelocity(scroller);
        }
        return velocity;
    }


    /**
     * Fills right from the rightmost child's right edge, or from 0 with no children, then left
     * from the leftmost child's left edge.
     */
    private void fillList(final int dx) {
        final View edgeChild = getRightmostChild();
        fillToRight(edgeChild != null ? edgeChild.getRight() : 0, dx);
        final View firstChild = getLeftmostChild();
        fillToLeft(firstChild != null ? firstChild.getLeft() : 0, dx);
    }

    /**
     * Drops children that the shift dx moves fully past the left or right edge and pools them.
     * Example: dx -320 and a first child spanning 0 to 300 give 300 - 320 = -20, so it is removed
     * and, with spacing 10, displayOffset grows by 310, the left of the next child.
     */
    private void removeOutOfBounds(final int dx) {
        for (View child = getLeftmostChild(); (child != null) && (child.getRight() + dx <= 0); child = getLeftmostChild()) {
            final float effectiveWidth = child.getMeasuredWidth();
            if (isLastPosition(firstPosition)) {
                displayOffset += effectiveWidth;
            } else {
                displayOffset += itemSpacing * currentScale + effectiveWidth;
            }
            recycleView(firstPosition, child);
            removeViewInLayout(child);
            firstPosition++;
        }

        for (View child = getRightmostChild(); (child != null) && (child.getLeft() + dx >= getWidth()); child = getRightmostChild()) {
            recycleView(lastPosition, child);
            removeViewInLayout(child);
            lastPosition--;
        }
    }

    /**
     * Runs only once the last adapter item is attached. The row's full width is currentX +
     * rightmost right - left padding, and maxX is that width minus the inner width plus one
     * spacing, floored at 0. Example: currentX 500, right 1230, no padding, inner width 1000,
     * spacing 10 gives 740. The result tells onLayout whether to run again.
     */
    private boolean updateMaxX() {
        final boolean lastPos = isLastPosition(lastPosition);
        if (!lastPos) {
            return false;
        }

        final View rightMostChild = getRightmostChild();
        if (rightMostChild == null) {
            return false;
        }

        final int oldMaxX = maxX;
        final int edgeRight = rightMostChild.getRight();
        final int leftPadding = getPaddingLeft();
        final int listRight = currentX + edgeRight - leftPadding;
        maxX = listRight - getInnerWidth() + itemSpacing;
        if (maxX < 0) {
            maxX = 0;
        }

        return maxX != oldMaxX;
    }

    private View getLeftmostChild() {
        return getChildAt(0);
    }

    /**
     * Places children left to right from left padding + displayOffset + leftOffset / scale,
     * advancing by measured width plus scaled spacing. top centres the child's height times scale
     * squared: height 400, child 300, scale 0.9 gives 300 * 0.81 = 243 and top = 157 / 2 = 78.
     */
    private void layoutChildren(final int dx) {
        final int childCount = getChildCount();
        if (childCount > 0) {

            displayOffset += dx;
            int childOffset = displayOffset;

            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);

                int left = getPaddingLeft() + childOffset + (int) (leftOffset / currentScale);

                int childHeight = child.getMeasuredHeight();
                int top = (getMeasuredHeight() - (int) (childHeight * currentScale * currentScale)) / 2;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());

                childOffset = (int) (childOffset + (child.getMeasuredWidth() + itemSpacing * currentScale));

            }
        }
    }

    private View getRightmostChild() {
        return getChildAt(getChildCount() - 1);
    }

    /**
     * Returns null for positions that are not currently attached.
     */
    private View getChildForPosition(int position) {
        if (position < firstPosition || position > lastPosition) {
            return null;
        } else {
            return getChildAt(position - firstPosition);
        }
    }

    private int getInnerWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private boolean isLastPosition(final int position) {
        return (position == adapter.getCount() - 1);
    }

    /**
     * Hit rects are in the list's unscaled coordinates; the first child containing the point wins,
     * and -1 means none.
     */
    final int pointToChildIndex(final int x, final int y) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).getHitRect(hitRect);
            if (hitRect.contains(x, y)) {
                return i;
            }
        }

        return -1;
    }


    /**
     * Gives -1 for a view that is not an attached child.
     */
    public int getPositionForView(final View view) {
        final int childIndex = findChildIndex(view);
        return (childIndex < 0) ? -1 : childIndex + firstPosition;
    }

    /**
     * Drops every pooled view and creates one empty queue per view type.
     */
    private void initRecycleBin(final int viewTypeCount) {
        recycleBin.clear();
        for (int i = 0; i < viewTypeCount; i++) {
            Queue<View> binQueue = new LinkedList<View>();
            recycleBin.add(binQueue);
        }
    }

    int findChildIndex(final View child) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) == child) {
                return i;
            }
        }
        return -1;
    }

    final void clearPressedState() {
        if (pressedView != null) {
            pressedView.setPressed(false);
            refreshDrawableState();
            pressedView = null;
        }
    }

    /**
     * Works only while the scroller is idle. The pull is |dx| / inner width, for example dx 50
     * over 1000 px gives 0.05; an offset below 0 pulls the left glow and one beyond maxX the
     * right, releasing the opposite one.
     */
    final void updateEdgeEffects(final int dx) {
        if (leftEdgeEffect == null || rightEdgeEffect == null) {
            return;
        }

        final int overScroll = currentX + dx;

        if (scroller == null || scroller.isFinished()) {
            if (overScroll < 0) {
                final int currentDx = Math.abs(dx);
                leftEdgeEffect.onPull((float) currentDx / getInnerWidth());
                if (!rightEdgeEffect.isFinished()) {
                    rightEdgeEffect.onRelease();
                }
            } else if (overScroll > maxX) {
                final int currentDx = Math.abs(dx);
                rightEdgeEffect.onPull(currentDx / (float) getInnerWidth());
                if (!leftEdgeEffect.isFinished()) {
                    leftEdgeEffect.onRelease();
                }
            }
        }
    }

    /**
     * Example: count 20, lastPosition 16 and threshold 5 leave 3 items, so the listener is called
     * once and loadingMore blocks repeats.
     */
    private void maybeLoadMore() {
        if (loadMoreListener != null && adapter != null && adapter.getCount() - (lastPosition + 1) < loadMoreThreshold
                && !loadingMore) {
            loadingMore = true;
            loadMoreListener.call();
        }
    }

    /**
     * The list is focusable, in touch mode too, only when an adapter with at least one item is
     * set.
     */
    void updateFocusable() {
        boolean isEmpty = false;
        final ListAdapter adapter = getListAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            isEmpty = true;
        }
        super.setFocusableInTouchMode(!isEmpty);

        super.setFocusable(!isEmpty);
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        requestLayout();
        invalidate();
    }


    /**
     * Spacing follows the drawable's intrinsic width, or becomes 0 when the divider is cleared.
     */
    public void setDivider(Drawable drawable) {
        this.dividerDrawable = drawable;
        if (drawable != null) {
            setItemSpacing(drawable.getIntrinsicWidth());
        } else {
            setItemSpacing(0);
        }
    }

    /**
     * The observer is moved from the old adapter to the new one before the swap. The recycle bin
     * is then rebuilt for the new view-type count and the row is cleared, so nothing pooled for
     * the old adapter is reused.
     */
    public void setListAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }

        if (adapter != null) {
            loadingMore = false;
            this.adapter = adapter;
            this.adapter.registerDataSetObserver(dataObserver);
            updateFocusable();
        } else {
            this.adapter = null;
        }

        initRecycleBin(adapter == null ? 0 : adapter.getViewTypeCount());
        resetList();// 清空视图
    }

    /**
     * Only attached children have their selected flag updated; selectedPosition is kept so
     * getSelectedView can find the view later.
     */
    @Override
    public void setSelection(int index) {
        selectedPosition = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == (this.selectedPosition - firstPosition));
        }
    }

    /**
     * Touch-down stops any fling. A child is shown as pressed only when the touch did not
     * interrupt a fling, so a tap that halts scrolling presses nothing.
     */
    protected boolean onDown(final MotionEvent e) {
        wasFlinging = !scroller.isFinished();
        scroller.forceFinished(true);// 停止辊动
        setScrollState(ScrollState.SCROLL_STATE_IDLE);
        clearPressedState();

        if (!wasFlinging) {
            final int childIndex = pointToChildIndex((int) e.getX(), (int) e.getY());
            if (childIndex >= 0) {
                pressedView = getChildAt(childIndex);
                if (pressedView != null) {
                    pressedView.setPressed(true);
                    refreshDrawableState();
                }
            }
        }

        return true;
    }

    /**
     * Velocity is negated because a leftward swipe, with negative velocityX, must raise the
     * offset. The fling starts from nextX and is bounded by 0 and maxX; the requested layout reads
     * its progress.
     */
    protected boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
                              final float velocityY) {
        scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        setScrollState(ScrollState.SCROLL_STATE_FLING);
        requestLayout();
        return true;
    }


    /**
     * The strength ramps up from the start: with a fade length of 40, currentX 10 gives 0.25.
     */
    @Override
    protected float getLeftFadingEdgeStrength() {
        int fadingEdge = getHorizontalFadingEdgeLength();
        if (currentX == 0) {
            return 0.0f;
        } else if (currentX < fadingEdge) {
            return (float) currentX / (float) fadingEdge;
        } else {
            return 1.0f;
        }
    }

    /**
     * Uses the distance left to maxX; while maxX is still unbounded this is 1.
     */
    @Override
    protected float getRightFadingEdgeStrength() {
        int fadingEdge = getHorizontalFadingEdgeLength();
        if (currentX == maxX) {
            return 0.0f;
        } else if ((maxX - currentX) < fadingEdge) {
            return (float) (maxX - currentX) / (float) fadingEdge;
        } else {
            return 1.0f;
        }
    }


    @Override
    public int getLastVisiblePosition() {
        return lastPosition;
    }

    @Override
    public Adapter getAdapter() {
        return getListAdapter();
    }

    @Override
    public View getSelectedView() {
        return getChildForPosition(selectedPosition);
    }

    /**
     * Non-ListAdapter adapters fail the cast with ClassCastException.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        setListAdapter((ListAdapter) adapter);
    }

    @Override
    public int getFirstVisiblePosition() {
        return firstPosition;
    }

    public ListAdapter getListAdapter() {
        return adapter;
    }

    /**
     * The listener is kept in a field; super is not called, so the view's own click handling does
     * not receive it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    /**
     * The target is not clamped here; onLayout clamps it to the range 0 to maxX. The FLING state
     * lets onLayout switch back to IDLE when the scroll ends.
     */
    public void smoothScrollToX(int targetX) {
        scroller.startScroll(nextX, 0, targetX - nextX,
                0, 500);
        setScrollState(ScrollState.SCROLL_STATE_FLING);
        requestLayout();
    }

    /**
     * Falls back to position 0 when nothing has been focused yet, and does nothing if that
     * position is not attached.
     */
    public void requestSelectedFocus() {
        if (focusedPosition < 0) {
            focusedPosition = 0;
        }
        View posView = getChildForPosition(focusedPosition);
        if (posView != null) {
            posView.requestFocus();
            posView.setSelected(true);
        }
    }

    /**
     * Turns the animated integer back into a scale, for example 9500 into 0.95, and relayouts
     * because spacing and vertical centring depend on it.
     */
    @Override
    public void computeScroll() {
        if (scaleScroller.computeScrollOffset()) {
            currentScale = (float) scaleScroller.getCurrX() / 10000.0f;
            invalidate();
            requestLayout();
        }
    }

    /**
     * The pivot is x 0 and y 0.5 px, so content shrinks toward the top-left. Selectors and the
     * focus border are drawn inside the same scaled canvas so they line up with the children.
     */
    @Override
    protected void dispatchDraw(final Canvas canvas) {
        canvas.save();
        canvas.scale(currentScale, currentScale, 0, 0.5f);
        super.dispatchDraw(canvas);
        drawSelectors(canvas);//绘制选择器
        drawFocusBorder(canvas);//绘制焦点框
        canvas.restore();
    }

    /**
     * Left empty so the list's pressed state is not passed to children; onDown presses pressedView
     * directly.
     */
    @Override
    protected void dispatchSetPressed(final boolean pressed) {
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Focusing the first attached child scrolls to 0 at position 0, else back by its overhang plus
     * a fifth of its width plus spacing. Example: currentX 1000, left -50, width 300, spacing 10
     * gives 1000 - 120 = 880. Focusing the last attached child scrolls so its right edge sits a
     * fifth of its width inside the view. Loss of focus is always reported; a gain is reported
     * only for a new position.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int childIndex = findChildIndex(view);
        int position = firstPosition + childIndex;
        if (hasFocus) {
            if (childIndex == 0) {
                if (firstPosition == 0) {
                    smoothScrollToX(0);
                } else {
                    int left = -view.getLeft();
                    smoothScrollToX(currentX - (left + view.getWidth() / 5 + (int) (itemSpacing * currentScale)));//当前currentX 与 left之差.
                }
            } else if (position == maxVisiblePosition) {
                smoothScrollToX(view.getRight() - getWidth() + currentX + itemSpacing);
            } else if (childIndex == getChildCount() - 1) {
                smoothScrollToX(view.getRight() - getWidth() + currentX + view.getWidth() / 5);
            }
        }

        // 焦点发生变化的视图在数据源中的position不能小于0
        if (position >= 0) {
            if (itemFocusListener != null) {
                if (!hasFocus || (hasFocus && (position != lastNotifiedPosition))) {
                    itemFocusListener.onItemFocusChanged(hasFocus, position);
                }
                if (hasFocus) {
                    lastNotifiedPosition = position;
                }
            }
        }


        /*
         * 当焦点发生变化的时候开始缩放View的大小
         */
        animateScale(hasFocus);

        // Focus gain makes the item both the focused and the selected position.
        if (hasFocus) {
            focusedPosition = position;
            setSelection(position);
        }

        this.hasFocus = hasFocus;
    }

    /**
     * The focused item must be a ViewGroup with at least one child; the border surrounds that
     * inner child, shifted into list coordinates by the item's left and top.
     */
    private void drawFocusBorder(final Canvas canvas) {
        if (showFocusBorder && getChildCount() != 0) {
            View focusedItem = getChildForPosition(focusedPosition);//焦点应该只可能在 当前可见的 item上
            if (focusedItem != null && hasFocus) {
                ViewGroup listItem = (ViewGroup) focusedItem;
                focusedItem = listItem.getChildAt(0);
                focusBorderDrawable.setBounds(focusedItem.getLeft() + listItem.getLeft() - focusBorderPadding.left,
                        focusedItem.getTop() + listItem.getTop() - focusBorderPadding.top,
                        focusedItem.getRight() + listItem.getLeft() + focusBorderPadding.right,
                        focusedItem.getBottom() + listItem.getTop() + focusBorderPadding.bottom);
                focusBorderDrawable.draw(canvas);
            }
        }

    }

    /**
     * When the list itself gains focus, focus is passed to the child at focusedPosition.
     */
    @Override
    protected void onFocusChanged(final boolean hasFocus, final int direction, final Rect previouslyFocusedRect) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
        if (hasFocus && getChildCount() > 0) {
            requestSelectedFocus();
        }
    }

    /**
     * Returning true keeps the touch from the children. Focus and item clicks are resolved here
     * instead by testing the touch point against each child up to maxVisiblePosition.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        requestFocus();
        requestFocusFromTouch();
        Rect childRect = new Rect();
        for (int i = 0; i < getChildCount() && firstPosition + i <= maxVisiblePosition; i++) {
            final View child = getChildAt(i);

            childRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            // X is divided by the scale to match unscaled child bounds; Y is used as it is.
            if (childRect.contains((int) (ev.getX() / currentScale), (int) ev.getY())) {
                child.requestFocus();
                child.requestFocusFromTouch();
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(this, child, i + firstPosition, child.getId());
                }
                break;
            } else {
                // Only after the last candidate misses does focus return to the previously focused
                // child.
                if (i == getChildCount() - 1 || firstPosition + i == maxVisiblePosition) {
                    View focusedChild = getChildForPosition(focusedPosition);
                    if (focusedChild != null) {
                        focusedChild.requestFocus();
                        focusedChild.requestFocusFromTouch();
                    }
                }
            }
        }
        return true;
    }

    /**
     * needsRelayout first rebuilds from scratch; then pendingX and the running scroller override
     * nextX, which is clamped with an edge glow. Removal precedes filling, so pooled views are
     * available and edges come from the remaining children. Positioning comes after, and currentX
     * is updated before updateMaxX reads it.
     */
    @Override
    @SuppressLint("WrongCall")
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (adapter == null) {
            return;
        }

        boolean restoreFocus = needsRelayout & hasFocus; // save focus
        invalidate();

        // currentX is reset to 0 while nextX keeps the old offset, so dx = -offset places the
        // rebuilt children at the old scroll position.
        if (needsRelayout) {
            int offset = currentX;
            resetState();
            removeAllViewsInLayout();
            nextX = offset;
            needsRelayout = false;
        }


        if (pendingX != null) {
            nextX = pendingX;
            pendingX = null;
        }

        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }

        if (nextX < 0) {
            nextX = 0;
            if (leftEdgeEffect.isFinished()) {
                leftEdgeEffect.onAbsorb((int) getFlingVelocity());//惯性转化为 边缘效果
            }
            scroller.forceFinished(true);
            setScrollState(ScrollState.SCROLL_STATE_IDLE);
        } else if (nextX > maxX) {
            nextX = maxX;
            if (rightEdgeEffect.isFinished()) {
                rightEdgeEffect.onAbsorb((int) getFlingVelocity());
            }
            scroller.forceFinished(true);
            setScrollState(ScrollState.SCROLL_STATE_IDLE);
        }

        final int dx = currentX - nextX;

        removeOutOfBounds(dx);
        fillList(dx);// 依据dx 重置view
        layoutChildren(dx);
        currentX = nextX;

        // Re-running with a new maxX clamps again: maxX dropping from unbounded to 740 with nextX
        // at 900 gives a second pass with dx 160.
        if (updateMaxX()) {
            onLayout(changed, left, top, right, bottom);
        } else {
            if (scroller.isFinished()) {// 惯性滑动结束
                if (scrollState == ScrollState.SCROLL_STATE_FLING) {
                    setScrollState(ScrollState.SCROLL_STATE_IDLE);
                }
            } else {
                // While the scroller is still running, scrollRunnable is posted for the next
                // animation frame.
                ViewCompat.postOnAnimation(this, scrollRunnable);
            }
            if (isFocused() || restoreFocus) {
                requestSelectedFocus();// 移动过程中 选中position focus
            }
        }
    }

    /**
     * The height spec is kept for measureChild, which runs later from onLayout.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.heightMeasureSpec = heightMeasureSpec;
    }

    /**
     * The offset is applied by the next onLayout through pendingX; a state that is not a Bundle is
     * ignored without calling super.
     */
    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            pendingX = bundle.getInt("BUNDLE_ID_CURRENT_X");
            final Parcelable superState = bundle.getParcelable("BUNDLE_ID_PARENT_STATE");
            super.onRestoreInstanceState(superState);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_ID_PARENT_STATE", super.onSaveInstanceState());
        bundle.putInt("BUNDLE_ID_CURRENT_X", currentX);
        return bundle;
    }

    /**
     * Every touch that reaches the view itself is consumed.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return true;
    }

}
