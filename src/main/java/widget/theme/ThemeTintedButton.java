package widget.theme;

import W0.i_2;
import W0.j_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.w_2;
import androidx.core.widget.c_2;

import com.google.android.material.internal.ThemeEnforcement;

public class ThemeTintedButton extends w_2 {
    private ColorStateList materialTintList;
    private boolean useMaterialThemeColors;
    /**
     * Row order matters: the first row whose states all match wins, and each row's color is the
     * entry at the same index in colors.
     */
    private static final int[][] tintStates = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    private static final int defStyleRes = i_2.l;

    public ThemeTintedButton(Context context, AttributeSet attr) {
        this(context, attr, W0.a_2.I);
    }

    public ThemeTintedButton(Context context, AttributeSet attr, int defStyleAttr) {
        // The context passed to super may differ from the argument, so attributes below are read
        // from getContext() instead.
        super(q1.a_2.c(context, attr, defStyleAttr, defStyleRes), attr, defStyleAttr);
        Context context2 = getContext();
        TypedArray attributes = ThemeEnforcement.i(context2, attr, j_2.s3, defStyleAttr, defStyleRes);
        if (attributes.hasValue(j_2.t3)) {
            c_2.d(this, j1.c_2.a(context2, attributes, j_2.t3));
        }
        // The flag defaults to false when the attribute is absent.
        this.useMaterialThemeColors = attributes.getBoolean(j_2.u3, false);
        // Recycle only after the last read; the TypedArray must not be touched afterwards.
        attributes.recycle();
    }

    @Override 
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useMaterialThemeColors) {
            if (c_2.b(this) == null) {
                setUseMaterialThemeColors(true);
            }
        }
    }

    public void setUseMaterialThemeColors(boolean applyMaterialThemeColors) {
        this.useMaterialThemeColors = applyMaterialThemeColors;
        // False passes null instead of the cached list.
        c_2.d(this, applyMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is built on the first call only and reused afterwards, so later color changes
        // are not picked up.
        if (this.materialTintList == null) {
            int colorControlNormal = b1.a_2.d(this, W0.a_2.f);
            int colorControlActivated = b1.a_2.d(this, W0.a_2.i);
            int colorSurface = b1.a_2.d(this, W0.a_2.l);
            int[][] tintStates2 = tintStates;
            int[] colors = new int[tintStates2.length];
            // Index 0 to 3 follow the tintStates rows: enabled+checked, enabled+unchecked,
            // disabled+checked, disabled+unchecked.
            colors[0] = b1.a_2.j(colorSurface, colorControlNormal, 1.0f);
            colors[1] = b1.a_2.j(colorSurface, colorControlActivated, 0.54f);
            colors[2] = b1.a_2.j(colorSurface, colorControlActivated, 0.38f);
            colors[3] = b1.a_2.j(colorSurface, colorControlActivated, 0.38f);
            this.materialTintList = new ColorStateList(tintStates2, colors);
        }
        return this.materialTintList;
    }
}
