/*
 * Maps an appcompat drawable resource id to its default tint list through a chain of id checks,
 * and applies a TintInfo to a drawable as a colour filter. The two parts share no state.
 * getTintList resolves colours from the given context's theme on every call, and applyTint reads
 * only its arguments.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.ThemeUtils;
import androidx.appcompat.widget.TintInfo;
import androidx.core.graphics.ColorUtils;

/**
 * The default tints of appcompat's own drawables, as its drawable manager gives them (that one keeps
 * them package-private), and the applying of a {@link TintInfo} to a drawable as a colour filter.
 * A switch thumb's tint is not given: it is never a background.
 */
public final class DrawableManager {
    /**
     * The class holds no per-instance state, so one shared instance serves every caller.
     */
    private static final DrawableManager INSTANCE = new DrawableManager();

    /**
     * Ids tinted with the theme's colorControlNormal; contains scans these arrays one by one.
     */
    private static final int[] TINT_COLOR_CONTROL_NORMAL = {R.drawable.abc_ic_commit_search_api_mtrl_alpha,
            R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha,
            R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha,
            R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
    private static final int[] TINT_COLOR_CONTROL_STATE_LIST = {R.drawable.abc_tab_indicator_material,
            R.drawable.abc_textfield_search_material};
    private static final int[] TINT_CHECKABLE_BUTTON_LIST = {R.drawable.abc_btn_check_material,
            R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim,
            R.drawable.abc_btn_radio_material_anim};

    public static DrawableManager get() {
        return INSTANCE;
    }

    /**
     * The first matching branch decides the tint, and an id matched by none gets null, meaning no
     * default tint.
     */
    public ColorStateList getTintList(Context context, int resId) {
        if (resId == R.drawable.abc_edit_text_material) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_edittext);
        } else if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_switch_track);
        } else if (resId == R.drawable.abc_btn_default_mtrl_shape) {
            return buttonTintList(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorButtonNormal));
        } else if (resId == R.drawable.abc_btn_borderless_material) {
            return buttonTintList(context, Color.TRANSPARENT);
        } else if (resId == R.drawable.abc_btn_colored_material) {
            return buttonTintList(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorAccent));
        } else if (resId == R.drawable.abc_spinner_mtrl_am_alpha
                || resId == R.drawable.abc_spinner_textfield_background_material) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_spinner);
        } else if (contains(TINT_COLOR_CONTROL_NORMAL, resId)) {
            return ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorControlNormal);
        } else if (contains(TINT_COLOR_CONTROL_STATE_LIST, resId)) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_default);
        } else if (contains(TINT_CHECKABLE_BUTTON_LIST, resId)) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_btn_checkable);
        } else if (resId == R.drawable.abc_seekbar_thumb_material) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_seek_thumb);
        }
        return null;
    }

    // disabled: the theme's disabled button colour; pressed or focused: the highlight over the base
    private static ColorStateList buttonTintList(Context context, int baseColor) {
        int highlight = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlHighlight);
        int pressed = ColorUtils.compositeColors(highlight, baseColor);
        // ColorStateList takes the first spec the state matches, so disabled wins over pressed and
        // the empty spec last catches all other states. For borderless the base is transparent, so
        // the idle colour is transparent and pressed is the highlight alone.
        return new ColorStateList(new int[][]{
                {-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {android.R.attr.state_focused}, {}},
                new int[]{ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal), pressed, pressed, baseColor});
    }

    /**
     * A linear scan; the arrays hold at most seven ids.
     */
    private static boolean contains(int[] ids, int id) {
        for (int each : ids) {
            if (each == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * The state is the view's drawable state, and it picks which colour of the tint list is used.
     */
    public static void applyTint(Drawable drawable, TintInfo tint, int[] state) {
        // a mutated copy would not be the drawable the view shows
        if (DrawableUtils.canSafelyMutateDrawable(drawable) && drawable.mutate() != drawable) {
            return;
        }
        if (tint.mHasTintList || tint.mHasTintMode) {
            // With only a mode set, the list is null, so setColorFilter(null) below removes the
            // filter. With only a list set, the mode falls back to SRC_IN.
            ColorStateList list = tint.mHasTintList ? tint.mTintList : null;
            PorterDuff.Mode mode = tint.mHasTintMode ? tint.mTintMode : PorterDuff.Mode.SRC_IN;
            // A state the list has no colour for gets transparent.
            drawable.setColorFilter(list == null || mode == null ? null
                    : AppCompatDrawableManager.getPorterDuffColorFilter(list.getColorForState(state, Color.TRANSPARENT), mode));
        } else {
            // With neither a list nor a mode in the TintInfo, any earlier filter is removed.
            drawable.clearColorFilter();
        }
    }
}
