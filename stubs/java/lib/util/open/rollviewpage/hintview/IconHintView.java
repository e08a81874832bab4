// Stand-in for RollViewPager (not served): dots drawn with two image resources.
package lib.util.open.rollviewpage.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class IconHintView extends ShapeHintView {
    private final int focusResId;
    private final int normalResId;

    public IconHintView(Context context, int focusResId, int normalResId) {
        super(context);
        this.focusResId = focusResId;
        this.normalResId = normalResId;
    }

    @Override
    public Drawable makeFocusDrawable() {
        return getContext().getResources().getDrawable(focusResId);
    }

    @Override
    public Drawable makeNormalDrawable() {
        return getContext().getResources().getDrawable(normalResId);
    }
}
