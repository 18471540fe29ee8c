/*
 * A radio button that reads material styling attributes and can tint its button with colours taken
 * from the current theme. Construction wraps the context in the theme overlay, applies an explicit
 * buttonTint if one is set, and records the useMaterialThemeColors flag. When the button is
 * attached to a window with that flag set and no tint in place, it applies the theme tint list.
 * That list is built once and cached.
 */
package widget.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class ThemeTintedButton extends AppCompatRadioButton {
    /**
     * The cached theme tint list. It is built on first use and then reused, so later theme changes
     * do not rebuild it.
     */
    private ColorStateList materialTintList;
    private boolean useMaterialThemeColors;
    /**
     * The row order matches the colour array in getMaterialThemeColorsTintList: enabled checked,
     * enabled unchecked, disabled checked, disabled unchecked. A minus sign means the state must
     * be absent.
     */
    private static final int[][] tintStates = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    private static final int defStyleRes = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;

    public ThemeTintedButton(Context context, AttributeSet attr) {
        this(context, attr, R.attr.radioButtonStyle);
    }

    public ThemeTintedButton(Context context, AttributeSet attr, int defStyleAttr) {
        // After this call, getContext() returns the overlay-wrapped context, so the attributes
        // below resolve against it.
        super(MaterialThemeOverlay.wrap(context, attr, defStyleAttr, defStyleRes), attr, defStyleAttr);
        Context context2 = getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context2, attr, R.styleable.MaterialRadioButton, defStyleAttr, defStyleRes);
        if (attributes.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context2, attributes, R.styleable.MaterialRadioButton_buttonTint));
        }
        this.useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // The TypedArray must be recycled once reading is done.
        attributes.recycle();
    }

    @Override 
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useMaterialThemeColors) {
            // An explicit tint set from XML or code takes precedence over the theme colours.
            if (CompoundButtonCompat.getButtonTintList(this) == null) {
                setUseMaterialThemeColors(true);
            }
        }
    }

    public void setUseMaterialThemeColors(boolean applyMaterialThemeColors) {
        this.useMaterialThemeColors = applyMaterialThemeColors;
        // Passing false clears any tint, including one that was set from XML.
        CompoundButtonCompat.setButtonTintList(this, applyMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTintList == null) {
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            int[] colors = new int[tintStates.length];
            // Enabled and checked uses the activated colour at full opacity over the surface
            // colour. Enabled and unchecked blends the on-surface colour at 54 percent, and both
            // disabled states blend it at 38 percent.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            this.materialTintList = new ColorStateList(tintStates, colors);
        }
        return this.materialTintList;
    }
}
