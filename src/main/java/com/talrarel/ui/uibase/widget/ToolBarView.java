/*
 * Custom Toolbar that inflates a fixed layout with left, center and right slots, plus a bottom
 * divider line. Each slot holds an ImageView and a TextView. During construction, initView caches
 * the children through findById, reads the toolbarView styled attributes into locals, recycles the
 * array, and then pushes images, texts, sizes, colors and pressed backgrounds into the slots.
 * Every per-slot operation goes through getView, which maps a ViewType to its cached child. The
 * public setters return this, so calls can be chained. A click on any of the six children reaches
 * onClick, which turns the view id into a ViewType for the registered OnToolBarClickListener.
 */
package com.talrarel.ui.uibase.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrarel.ui.uibase.R;
import com.talrarel.ui.uibase.inter.OnToolBarClickListener;
import com.talrarel.ui.uibase.utils.LocalDisplay;

/**
 * This view is the single click listener for all six slot children; onClick tells them apart by
 * view id.
 */
public class ToolBarView extends Toolbar implements View.OnClickListener {

    /**
     * Stays null until setToolBarClickListener is called, and onClick drops clicks while it is
     * null.
     */
    private OnToolBarClickListener mListener;

    /**
     * Inner Toolbar from the inflated layout, separate from this outer ToolBarView. The
     * backgroundColor attribute paints the inner one, while setToolBarBackgroundColor and
     * setToolBarBackgroundResource paint the outer one.
     */
    private Toolbar mToolBar;
    private ImageView mLeftIb, mCenterIb, mRightIb;
    private TextView mLeftTv, mCenterTv, mRightTv;
    private View mBottomLine;

    public ToolBarView(Context context) {
        this(context, null);
    }

    public ToolBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Because attachToRoot is true, the inflated children are added to this view and this view
        // is returned, so findById searches them.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_toolbar, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.toolbarView);
        // Children are cached and listeners wired only inside this check, so every later call
        // depends on the styled-attribute array being returned.
        if (typedArray != null) {
            findById(rootView);
            //获取 左中右侧 图片 资源
            int leftImageRes = typedArray.getResourceId(R.styleable.toolbarView_leftImageView, -1);
            // A value of -1 stands for an absent attribute; each image is applied below only when
            // a resource id was given.
            int centerImageRes = typedArray.getResourceId(R.styleable.toolbarView_centerImageView, -1);
            int rightImageRes = typedArray.getResourceId(R.styleable.toolbarView_rightImageView, -1);

            //获取触摸状态 背景色改变资源
            int clickBgRes = typedArray.getResourceId(R.styleable.toolbarView_clickPressedBg, -1);

            //ToolBar 背景色
            int toolbarBgColor = typedArray.getColor(R.styleable.toolbarView_backgroundColor, Color.TRANSPARENT);

            //获取 左中右侧 文本 资源
            String leftText = typedArray.getString(R.styleable.toolbarView_leftText);
            // Each text attribute is read both as a string and as a resource id. Non-empty text
            // from getString wins; otherwise the id, if present, is resolved through
            // getResources().
            int leftTextRes = typedArray.getResourceId(R.styleable.toolbarView_leftText, -1);
            //左侧文本色
            Integer leftTextColor = typedArray.hasValue(R.styleable.toolbarView_leftTextColor)
                    ? typedArray.getColor(R.styleable.toolbarView_leftTextColor, 0) : null;
            //左侧文本字号
            int leftTextSize = typedArray.getDimensionPixelSize(R.styleable.toolbarView_leftTextSize, LocalDisplay.sp2px(getContext(), 15));

            String centerText = typedArray.getString(R.styleable.toolbarView_centerText);
            // Center text follows the same string-then-resource order as the left text.
            int centerTextRes = typedArray.getResourceId(R.styleable.toolbarView_centerText, -1);
            //中间文本色
            Integer centerTextColor = typedArray.hasValue(R.styleable.toolbarView_centerTextColor)
                    ? typedArray.getColor(R.styleable.toolbarView_centerTextColor, 0) : null;
            //中间文本字号
            int centerTextSize = typedArray.getDimensionPixelSize(R.styleable.toolbarView_centerTextSize, LocalDisplay.sp2px(getContext(), 18));

            //右侧文本资源
            String rightText = typedArray.getString(R.styleable.toolbarView_rightText);
            // Right text follows the same string-then-resource order as the left text.
            int rightTextRes = typedArray.getResourceId(R.styleable.toolbarView_rightText, -1);
            //右侧文本色
            Integer rightTextColor = typedArray.hasValue(R.styleable.toolbarView_rightTextColor)
                    ? typedArray.getColor(R.styleable.toolbarView_rightTextColor, 0) : null;
            //右侧文本字号
            int rightTextSize = typedArray.getDimensionPixelSize(R.styleable.toolbarView_rightTextSize, LocalDisplay.sp2px(getContext(), 15));
            //底部线
            boolean showBottomLine = typedArray.getBoolean(R.styleable.toolbarView_showBottomLine, false);
            // All values sit in locals by now, so the array can be recycled before they are
            // applied.
            typedArray.recycle();

            // This paints the inner toolbar, not this outer view.
            mToolBar.setBackgroundColor(toolbarBgColor);
            showLine(showBottomLine);
            if (leftImageRes != -1) setImageView(ViewType.LEFT_IMAGE, leftImageRes);
            if (centerImageRes != -1) setImageView(ViewType.CENTER_IMAGE, centerImageRes);
            if (rightImageRes != -1) setImageView(ViewType.RIGHT_IMAGE, rightImageRes);
            // setText and setImageView also force their slot to VISIBLE, so supplying an attribute
            // is enough to show that slot.
            if (!TextUtils.isEmpty(leftText)) setText(ViewType.LEFT_TEXT, leftText);
            else if (leftTextRes != -1)
                setText(ViewType.LEFT_TEXT, context.getResources().getString(leftTextRes));
            // The size is applied whether or not the slot received any text.
            setTextPxSize(ViewType.LEFT_TEXT, leftTextSize);
            if (leftTextColor != null) setTextColorInt(ViewType.LEFT_TEXT, leftTextColor);
            if (!TextUtils.isEmpty(centerText)) setText(ViewType.CENTER_TEXT, centerText);
            else if (centerTextRes != -1)
                setText(ViewType.CENTER_TEXT, context.getResources().getString(centerTextRes));
            setTextPxSize(ViewType.CENTER_TEXT, centerTextSize);
            if (centerTextColor != null) setTextColorInt(ViewType.CENTER_TEXT, centerTextColor);
            if (!TextUtils.isEmpty(rightText)) setText(ViewType.RIGHT_TEXT, rightText);
            else if (rightTextRes != -1)
                setText(ViewType.RIGHT_TEXT, context.getResources().getString(rightTextRes));
            setTextPxSize(ViewType.RIGHT_TEXT, rightTextSize);
            if (rightTextColor != null) setTextColorInt(ViewType.RIGHT_TEXT, rightTextColor);
            //设置点击 触摸状态的背景色
            if (clickBgRes != -1) {
                setClickImageViewBg(ViewType.LEFT_IMAGE, clickBgRes);
                setClickImageViewBg(ViewType.RIGHT_IMAGE, clickBgRes);
                setClickImageViewBg(ViewType.CENTER_IMAGE, clickBgRes);
                setClickTextBg(ViewType.LEFT_TEXT, clickBgRes);
                setClickTextBg(ViewType.RIGHT_TEXT, clickBgRes);
            }
        }
    }

    /**
     * 通过id查找控件，设置监听，
     */
    private void findById(View view) {
        mToolBar = (Toolbar) view.findViewById(R.id.toolbar);

        mLeftIb = (ImageView) view.findViewById(R.id.ib_left);
        mLeftTv = (TextView) view.findViewById(R.id.tv_left);
        mCenterIb = (ImageView) view.findViewById(R.id.ib_center);
        mCenterTv = (TextView) view.findViewById(R.id.tv_center);
        mRightIb = (ImageView) view.findViewById(R.id.ib_right);
        mRightTv = (TextView) view.findViewById(R.id.tv_right);
        mBottomLine = view.findViewById(R.id.bottom_line);

        // All six children share this view as their listener, and onClick tells them apart by id.
        mLeftIb.setOnClickListener(this);
        mLeftTv.setOnClickListener(this);
        mCenterTv.setOnClickListener(this);
        mCenterIb.setOnClickListener(this);
        mRightIb.setOnClickListener(this);
        mRightTv.setOnClickListener(this);
    }

    private void showLine(boolean isVisible) {
        // GONE removes the line together with the space it occupied.
        mBottomLine.setVisibility(isVisible ? VISIBLE : GONE);
    }

    private void setTextPxSize(ViewType type, int size) {
        TextView view = (TextView) getView(type);
        // COMPLEX_UNIT_PX is used because the size already arrives in pixels from
        // getDimensionPixelSize.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * This sets the background of the outer view, not of the inner mToolBar.
     */
    public ToolBarView setToolBarBackgroundResource(@DrawableRes int resId) {
        setBackgroundResource(resId);
        return this;
    }

    /**
     * The argument is a color resource id, resolved to ARGB through getResourcesColor.
     */
    public ToolBarView setToolBarBackgroundColor(@ColorRes int color) {
        setBackgroundColor(getResourcesColor(color));
        return this;
    }

    @ColorInt
    private int getResourcesColor(@ColorRes int color) {
        return getResources().getColor(color);
    }

    /**
     * The slot is made visible before its image is set, so a hidden slot reappears with the new
     * image.
     */
    private void setImageView(ViewType viewType, @DrawableRes int src) {
        ImageView view = (ImageView) getView(viewType);
        view.setVisibility(VISIBLE);
        view.setImageResource(src);
    }

    /**
     * The resource becomes the image view's background; the image itself stays unchanged.
     */
    public void setClickImageViewBg(ViewType viewType, @DrawableRes int resId) {
        ImageView view = (ImageView) getView(viewType);
        view.setBackgroundResource(resId);
    }

    public void setClickTextBg(ViewType viewType, @DrawableRes int resId) {
        TextView view = (TextView) getView(viewType);
        view.setBackgroundResource(resId);
    }

    private void setText(ViewType viewType, CharSequence sequence) {
        TextView view = (TextView) getView(viewType);
        view.setVisibility(VISIBLE);
        view.setText(sequence);
    }

    /**
     * Each listed type goes to its own setter, and all of those setters end in setVisible. For
     * example, setToolBarViewVisible(false, LEFT_TEXT, RIGHT_IMAGE) sets those two views to GONE.
     * An empty list does nothing, and a repeated type only applies the same visibility again.
     */
    public ToolBarView setToolBarViewVisible(boolean isVisible, ViewType... events) {
        for (ViewType event : events) {
            switch (event) {
                case LEFT_TEXT:
                    setLeftTextVisible(isVisible);
                    break;
                case LEFT_IMAGE:
                    setLeftImageVisible(isVisible);
                    break;
                case RIGHT_TEXT:
                    setRightTextVisible(isVisible);
                    break;
                case RIGHT_IMAGE:
                    setRightImageVisible(isVisible);
                    break;
                case CENTER_TEXT:
                    setCenterTextVisible(isVisible);
                    break;
                case CENTER_IMAGE:
                    setCenterImageVisible(isVisible);
                    break;
            }
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is registered.
        if (mListener == null) return;
        int id = v.getId();
        // These ids match the views wired in findById. A click from a view with any other id
        // reaches no branch and is ignored.
        if (id == R.id.tv_left) {
            mListener.onClickToolBarView(v, ViewType.LEFT_TEXT);
        } else if (id == R.id.ib_left) {
            mListener.onClickToolBarView(v, ViewType.LEFT_IMAGE);
        } else if (id == R.id.tv_center) {
            mListener.onClickToolBarView(v, ViewType.CENTER_TEXT);
        } else if (id == R.id.ib_center) {
            mListener.onClickToolBarView(v, ViewType.CENTER_IMAGE);
        } else if (id == R.id.tv_right) {
            mListener.onClickToolBarView(v, ViewType.RIGHT_TEXT);
        } else if (id == R.id.ib_right) {
            mListener.onClickToolBarView(v, ViewType.RIGHT_IMAGE);
        }
    }


    /**
     * The getters expose the cached children for changes that the setters below do not cover.
     */
    public TextView getLeftText() {
        return mLeftTv;
    }

    public ImageView getLeftImage() {
        return mLeftIb;
    }

    public TextView getCenterText() {
        return mCenterTv;
    }

    public ImageView getCenterImage() {
        return mCenterIb;
    }

    public TextView getRightText() {
        return mRightTv;
    }

    public ImageView getRightImage() {
        return mRightIb;
    }

    public ToolBarView setLeftTextVisible(boolean isVisible) {
        setVisible(ViewType.LEFT_TEXT, isVisible);
        return this;
    }

    public ToolBarView setLeftTextPadding(int left, int top, int right, int bottom) {
        setTextPadding(ViewType.LEFT_TEXT, left, top, right, bottom);
        return this;
    }

    public ToolBarView setLeftImagePadding(int left, int top, int right, int bottom) {
        setImagePadding(ViewType.LEFT_IMAGE, left, top, right, bottom);
        return this;
    }

    public ToolBarView setLeftImageVisible(boolean isVisible) {
        setVisible(ViewType.LEFT_IMAGE, isVisible);
        return this;
    }

    public ToolBarView setCenterTextPadding(int left, int top, int right, int bottom) {
        setTextPadding(ViewType.CENTER_TEXT, left, top, right, bottom);
        return this;
    }

    public ToolBarView setCenterTextVisible(boolean isVisible) {
        setVisible(ViewType.CENTER_TEXT, isVisible);
        return this;
    }

    public ToolBarView setCenterImageVisible(boolean isVisible) {
        setVisible(ViewType.CENTER_IMAGE, isVisible);
        return this;
    }

    public ToolBarView setCenterImagePadding(int left, int top, int right, int bottom) {
        setImagePadding(ViewType.CENTER_IMAGE, left, top, right, bottom);
        return this;
    }

    public ToolBarView setRightTextVisible(boolean isVisible) {
        setVisible(ViewType.RIGHT_TEXT, isVisible);
        return this;
    }

    public ToolBarView setRightTextPadding(int left, int top, int right, int bottom) {
        setTextPadding(ViewType.RIGHT_TEXT, left, top, right, bottom);
        return this;
    }

    public ToolBarView setRightImageVisible(boolean isVisible) {
        setVisible(ViewType.RIGHT_IMAGE, isVisible);
        return this;
    }

    public ToolBarView setRightImagePadding(int left, int top, int right, int bottom) {
        setImagePadding(ViewType.RIGHT_IMAGE, left, top, right, bottom);
        return this;
    }


    /**
     * Showing uses VISIBLE and hiding uses GONE, so a hidden slot takes up no space.
     */
    private void setVisible(ViewType viewType, boolean isVisible) {
        View view = getView(viewType);
        view.setVisibility(isVisible ? VISIBLE : GONE);
    }

    private void setTextSize(ViewType viewType, int size) {
        TextView view = (TextView) getView(viewType);
        // The one-argument TextView.setTextSize reads the value as sp, unlike the pixel sizes used
        // during construction. For example, setLeftTextSize(15) means 15sp.
        view.setTextSize(size);
    }

    private void setTextPadding(ViewType viewType, int left, int top, int right, int bottom) {
        TextView view = (TextView) getView(viewType);
        view.setPadding(left, top, right, bottom);
    }

    private void setImagePadding(ViewType viewType, int left, int top, int right, int bottom) {
        ImageView view = (ImageView) getView(viewType);
        view.setPadding(left, top, right, bottom);
    }

    private void setTextColor(ViewType viewType, @ColorRes int color) {
        setTextColorInt(viewType, getResourcesColor(color));
    }

    private void setTextColorInt(ViewType viewType, @ColorInt int color) {
        TextView view = (TextView) getView(viewType);
        view.setTextColor(color);
    }

    /**
     * The switch covers all six constants and returns the matching cached child. A null viewType
     * throws a NullPointerException from the switch.
     */
    private View getView(ViewType viewType) {
        switch (viewType) {
            case LEFT_TEXT:
                return mLeftTv;
            case LEFT_IMAGE:
                return mLeftIb;
            case RIGHT_TEXT:
                return mRightTv;
            case RIGHT_IMAGE:
                return mRightIb;
            case CENTER_TEXT:
                return mCenterTv;
            case CENTER_IMAGE:
                return mCenterIb;
        }
        // The fallback is a new View that is not attached to this toolbar.
        return new View(getContext());
    }

    public ToolBarView setLeftTextSize(int size) {
        setTextSize(ViewType.LEFT_TEXT, size);
        return this;
    }

    /**
     * Takes a color resource id, which setTextColor resolves to ARGB.
     */
    public ToolBarView setLeftTextColor(@ColorRes int color) {
        setTextColor(ViewType.LEFT_TEXT, color);
        return this;
    }

    /**
     * The string resource is resolved with getText, so styled text survives, and then passed to
     * the CharSequence overload.
     */
    public ToolBarView setLeftText(@StringRes int resId) {
        setLeftText(getContext().getResources().getText(resId));
        return this;
    }

    public ToolBarView setLeftText(CharSequence sequence) {
        setText(ViewType.LEFT_TEXT, sequence);
        return this;
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks, because onClick returns
     * early.
     */
    public ToolBarView setToolBarClickListener(OnToolBarClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Resolved with getText, like the left text, and then shown through setText, which makes the
     * center slot visible.
     */
    public ToolBarView setCenterText(@StringRes int resId) {
        setCenterText(getContext().getResources().getText(resId));
        return this;
    }

    public ToolBarView setCenterText(CharSequence sequence) {
        setText(ViewType.CENTER_TEXT, sequence);
        return this;
    }

    /**
     * As with the left and right texts, this size is read in sp.
     */
    public ToolBarView setCenterTextSize(int size) {
        setTextSize(ViewType.CENTER_TEXT, size);
        return this;
    }

    public ToolBarView setCenterTextColor(@ColorRes int color) {
        setTextColor(ViewType.CENTER_TEXT, color);
        return this;
    }

    /**
     * The string resource is resolved with getText and then passed to the CharSequence overload,
     * which makes the right slot visible.
     */
    public ToolBarView setRightText(@StringRes int resId) {
        setRightText(getContext().getResources().getText(resId));
        return this;
    }

    public ToolBarView setRightText(CharSequence sequence) {
        setText(ViewType.RIGHT_TEXT, sequence);
        return this;
    }

    public ToolBarView setRightTextSize(int size) {
        setTextSize(ViewType.RIGHT_TEXT, size);
        return this;
    }

    public ToolBarView setRightTextColor(@ColorRes int color) {
        setTextColor(ViewType.RIGHT_TEXT, color);
        return this;
    }

    /**
     * Also makes the left image slot visible, through setImageView.
     */
    public ToolBarView setLefImage(@DrawableRes int drawableResId) {
        setImageView(ViewType.LEFT_IMAGE, drawableResId);
        return this;
    }

    public ToolBarView setCenterImage(@DrawableRes int drawableResId) {
        setImageView(ViewType.CENTER_IMAGE, drawableResId);
        return this;
    }


    public ToolBarView setRightImage(@DrawableRes int drawableResId) {
        setImageView(ViewType.RIGHT_IMAGE, drawableResId);
        return this;
    }

    /**
     * Public, chainable form of showLine.
     */
    public ToolBarView showBottomLine(boolean isVisible) {
        showLine(isVisible);
        return this;
    }

    public enum ToolBarBg {
        BLUE, WHITE;
    }

    /**
     * Names the six slot children. getView maps each constant to its cached view, and onClick maps
     * view ids back to these constants.
     */
    public enum ViewType {
        LEFT_TEXT, LEFT_IMAGE, CENTER_TEXT, CENTER_IMAGE, RIGHT_TEXT, RIGHT_IMAGE;
    }
}
