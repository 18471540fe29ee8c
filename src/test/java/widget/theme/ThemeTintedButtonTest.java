/*
 * Checks how ThemeTintedButton tints its radio button, built in a DetailActivity so it gets the
 * app's theme. One test turns on useMaterialThemeColors and compares the checked and unchecked
 * tints with colors the test resolves from the same theme. It then turns the option off and
 * expects no tint. The other test checks that a buttonTint attribute becomes the default tint.
 */
package widget.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;
import androidx.core.widget.CompoundButtonCompat;

import in.drasanix.navkarmantra.DetailActivity;
import in.drasanix.navkarmantra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The radio button made in an activity of the app, under its MaterialComponents theme. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTintedButtonTest {

    /**
     * A fresh activity for each test instance, used only as a themed context.
     */
    private final Activity activity = Robolectric.buildActivity(DetailActivity.class).setup().get();

    private ThemeTintedButton attached(AttributeSet attrs) {
        ThemeTintedButton button = new ThemeTintedButton(activity, attrs);
        // Tints are read only after the button is set as content, so anything it does on
        // attachment has already run.
        activity.setContentView(button);
        return button;
    }

    private int themeColor(int attr) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(attr, value, true);
        // With references followed, data holds the resolved ARGB color for a color attribute.
        return value.data;
    }

    private static int tint(ThemeTintedButton button, int... states) {
        // Magenta is the fallback for a state set the list does not match, so a missing match
        // shows up as a wrong color.
        return CompoundButtonCompat.getButtonTintList(button).getColorForState(states, Color.MAGENTA);
    }

    @Test
    public void materialThemeColorsTintCheckedActivatedAndUncheckedOnSurface() {
        ThemeTintedButton button = attached(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").build());
        int enabled = android.R.attr.state_enabled;
        int checked = android.R.attr.state_checked;
        assertEquals(themeColor(R.attr.colorControlActivated), tint(button, enabled, checked));
        // 0.54 × 255 = 137.7, so the alpha is 138; compositing it over the surface color gives the
        // expected unchecked tint, and -checked means not checked.
        int onSurface = ColorUtils.setAlphaComponent(themeColor(R.attr.colorOnSurface), Math.round(0.54f * 255));
        assertEquals(ColorUtils.compositeColors(onSurface, themeColor(R.attr.colorSurface)), tint(button, enabled, -checked));

        button.setUseMaterialThemeColors(false);
        assertNull(CompoundButtonCompat.getButtonTintList(button));
    }

    @Test
    public void buttonTintAttributeBecomesTheTint() {
        ThemeTintedButton button = attached(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonTint, "#ff112233").build());
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(button);
        assertEquals(0xff112233, tint.getDefaultColor());
    }
}
