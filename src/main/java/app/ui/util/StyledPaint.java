/*
 * A Paint created anti-aliased whose state is rebuilt from a list of effects. setEffects resets
 * the paint, runs the optional initializer, then applies each effect in order. It skips all of
 * this when the new array equals the current one.
 */
package app.ui.util;

import android.graphics.Paint;

import java.util.Arrays;

public class StyledPaint extends Paint {
    private PaintEffect initializer;
    private PaintEffect[] effects;

    public StyledPaint() {
        super(ANTI_ALIAS_FLAG);
    }

    private boolean sameEffects(PaintEffect[] a, PaintEffect[] b) {
        return Arrays.equals(a, b);
    }

    /**
     * 在调用{@link #setEffects(PaintEffect...)}之前执行
     * <p>
     * {@link #setEffects(PaintEffect...)}也会调用它
     *
     * @param initializer initializer for this paint
     */
    public void setInitializer(PaintEffect initializer) {
        this.initializer = initializer;
    }

    public void setEffects(PaintEffect... effects) {
        // Arrays.equals compares element by element. Passing equal effects again leaves the paint
        // as it is, including any changes made to it directly since the last call.
        if (sameEffects(this.effects, effects)) return;
        reset();
        this.effects = null;
        PaintEffect initializer = this.initializer;
        if (initializer != null) initializer.apply(this);
        // A null array stops after the initializer and skips setAntiAlias. The effects field then
        // stays null.
        if (effects == null) return;
        setAntiAlias(true); // 抗锯齿
        for (PaintEffect effect : effects) {
            effect.apply(this);
        }
        this.effects = effects;
    }

    public Paint getPaint() {
        return this;
    }

    public interface PaintEffect {
        void apply(Paint paint);
    }
}
