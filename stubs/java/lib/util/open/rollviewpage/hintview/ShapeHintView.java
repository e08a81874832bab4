// Stand-in for RollViewPager (not served): a row of dots, the current page's dot drawn with the focus drawable.
package lib.util.open.rollviewpage.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import lib.util.open.rollviewpage.HintView;

public abstract class ShapeHintView extends LinearLayout implements HintView {
    private Drawable focus;
    private Drawable normal;

    public ShapeHintView(Context context) {
        this(context, null);
    }

    public ShapeHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract Drawable makeFocusDrawable();

    public abstract Drawable makeNormalDrawable();

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        setGravity(gravity);
        if (focus == null) {
            focus = makeFocusDrawable();
            normal = makeNormalDrawable();
        }
        for (int i = 0; i < length; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(6, 12, 6, 12);
            addView(dot, lp);
        }
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i == current ? focus : normal);
        }
    }
}
