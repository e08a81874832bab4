// Stand-in for RollViewPager (not served): round dots in two colours.
package lib.util.open.rollviewpage.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class ColorPointHintView extends ShapeHintView {
    private final int focusColor;
    private final int normalColor;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
    }

    private Drawable dot(int color) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        dot.setSize(size, size);
        return dot;
    }

    @Override
    public Drawable makeFocusDrawable() {
        return dot(focusColor);
    }

    @Override
    public Drawable makeNormalDrawable() {
        return dot(normalColor);
    }
}
