package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.LocaleList;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.core.view.KeyEventDispatcher;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void insetsUnionTakesTheLargerSideAndZeroIsShared() {
        InsetsCompat union = InsetsCompat.union(InsetsCompat.of(1, 5, 0, 2), InsetsCompat.of(3, 0, 4, 1));
        assertEquals(InsetsCompat.of(3, 5, 4, 2), union);
        assertSame(InsetsCompat.ZERO, InsetsCompat.union(InsetsCompat.ZERO, InsetsCompat.of(0, 0, 0, 0)));
        assertEquals("Insets{left=3, top=5, right=4, bottom=2}", union.toString());
    }

    @Test
    public void layoutDirectionFollowsTheLocale() {
        assertEquals(View.LAYOUT_DIRECTION_RTL, LayoutDirectionHelper.Api17Impl.getLayoutDirection(new Locale("ar")));
        assertEquals(View.LAYOUT_DIRECTION_RTL, LayoutDirectionHelper.Api17Impl.getLayoutDirection(new Locale("he", "IL")));
        assertEquals(LayoutDirectionHelper.LTR, LayoutDirectionHelper.Api17Impl.getLayoutDirection(Locale.ENGLISH));
    }

    @Test
    public void localeListComesFromTheConfiguration() {
        Configuration config = new Configuration();
        config.setLocales(LocaleList.forLanguageTags("fr-FR,en"));
        LocaleList list = LocaleListHelper.getLocaleList(config);
        assertEquals(2, list.size());
        assertEquals(Locale.FRANCE, list.get(0));
        assertEquals("en", list.get(1).getLanguage());
    }

    @Test
    public void interpolatorHelpersClampAndLerp() {
        assertEquals(10f, InterpolatorUtil.clampedLerp(10f, 20f, 0.2f, 0.6f, 0.1f), 0f);
        assertEquals(20f, InterpolatorUtil.clampedLerp(10f, 20f, 0.2f, 0.6f, 0.9f), 0f);
        assertEquals(15f, InterpolatorUtil.clampedLerp(10f, 20f, 0.2f, 0.6f, 0.4f), 1e-4f);
        assertEquals(3, InterpolatorUtil.lerpInt(0, 10, 0.26f));
        assertEquals(-4, InterpolatorUtil.lerpInt(2, -8, 0.6f));
        assertEquals(0f, InterpolatorUtil.ANTICIPATE_INTERPOLATOR.getInterpolation(0f), 1e-4f);
        assertEquals(1f, InterpolatorUtil.ACCELERATE_INTERPOLATOR.getInterpolation(1f), 1e-4f);
        assertTrue(InterpolatorUtil.OVERSHOOT_INTERPOLATOR.getInterpolation(0.5f) > 0.5f);
    }

    @Test
    public void transitionValuesCompareByViewAndValues() {
        View view = new View(RuntimeEnvironment.getApplication());
        TransitionValues a = new TransitionValues(view);
        TransitionValues b = new TransitionValues(view);
        a.values.put("android:fade:alpha", 0.5f);
        assertNotEquals(a, b);
        b.values.put("android:fade:alpha", 0.5f);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        String text = a.toString();
        assertTrue(text, text.startsWith("TransitionValues@"));
        assertTrue(text, text.contains("    values:    android:fade:alpha: 0.5\n"));
    }

    @Test
    public void textDirectionFromTheFirstStrongCharacter() {
        assertTrue(TextDirectionHeuristics.LOCALE_LTR.isRtl("12 \u05e9\u05dc\u05d5\u05dd abc", 10));
        assertFalse(TextDirectionHeuristics.LOCALE_RTL.isRtl("12 abc \u05e9", 8));
        assertTrue(TextDirectionHeuristics.LOCALE_RTL.isRtl("123", 3));
        assertFalse(TextDirectionHeuristics.LOCALE_LTR.isRtl("123", 3));
        assertTrue(TextDirectionHeuristics.RTL.isRtl("abc", 3));
    }

    @Test
    public void poolHandsBackReleasedItemsAndRefusesDoubles() {
        SynchronizedPool<Object> pool = new SynchronizedPool<>(1);
        Object first = new Object();
        assertTrue(pool.release(first));
        assertFalse(pool.release(new Object()));
        try {
            pool.release(first);
            fail();
        } catch (IllegalStateException expected) {
        }
        assertSame(first, pool.acquire());
        assertEquals(null, pool.acquire());
    }

    @Test
    public void permissionResultPairsEachPermissionWithItsGrant() {
        Intent data = new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{"a", "b"})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{0, -1});
        Map<?, ?> result = (Map<?, ?>) new RequestMultiplePermissions().parseResult(-1, data);
        assertEquals(Boolean.TRUE, result.get("a"));
        assertEquals(Boolean.FALSE, result.get("b"));
        assertTrue(((Map<?, ?>) new RequestMultiplePermissions().parseResult(0, data)).isEmpty());
    }

    @Test
    public void interpolatorFromThemeFallsBackOrChecksItsPoints() {
        android.animation.TimeInterpolator fallback = InterpolatorUtil.ACCELERATE_INTERPOLATOR;
        assertSame(fallback, InterpolatorResolver.resolveInterpolator(RuntimeEnvironment.getApplication(), 0x7f7fffff, fallback));
        assertEquals(0.25f, InterpolatorResolver.parseControlPoint(new String[]{"0.25", "2"}, 0), 0f);
        try {
            InterpolatorResolver.parseControlPoint(new String[]{"0.25", "2"}, 1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void keyEventsReachTheAdaptersHandler() {
        final List<KeyEvent> seen = new ArrayList<>();
        KeyEventAdapter adapter = new KeyEventAdapter(new KeyEventHandler() {
            @Override
            public boolean handleKeyEvent(KeyEvent keyEvent) {
                return seen.add(keyEvent);
            }
        });
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
        assertTrue(KeyEventDispatcher.dispatchKeyEvent(adapter, null, null, event));
        assertSame(event, seen.get(0));
    }

    @Test
    public void dropDownPickSetsTheTextAndTellsTheListener() {
        DropDownPopup field = new DropDownPopup(RuntimeEnvironment.getApplication(), null);
        field.setAdapter(new ArrayAdapter<>(field.getContext(), android.R.layout.simple_list_item_1, new String[]{"one", "two"}));
        final int[] picked = {0};
        field.setOnItemClickListener((parent, view, position, id) -> picked[0]++);
        new DropDownItemClickListener(field).onItemClick(null, null, 1, 1L);
        assertEquals("two", field.getText().toString());
        assertEquals(1, picked[0]);
        assertFalse(field.popupController.isShowing());
    }

    @Test
    public void ratingBarTilesItsStarsAndMeasuresByThem() {
        AppRatingBar bar = new AppRatingBar(RuntimeEnvironment.getApplication(), null);
        Bitmap star = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{
                new BitmapDrawable(bar.getResources(), star), new BitmapDrawable(bar.getResources(), star)});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        bar.helper.tileBitmap = null;
        LayerDrawable tiled = (LayerDrawable) bar.helper.tileify(layers, false);
        assertTrue(tiled.getDrawable(0) instanceof ShapeDrawable);
        assertTrue(tiled.getDrawable(1) instanceof ClipDrawable);
        assertEquals(android.R.id.progress, tiled.getId(1));
        assertSame(star, bar.helper.tileBitmap);
        bar.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(4 * bar.getNumStars(), bar.getMeasuredWidth());
    }

    @Test
    public void dropDownIconFollowsTheFieldsFocus() {
        android.content.Context context = new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.lorbenex.vip.R.style.Theme_MaterialComponents_Light);
        com.google.android.material.textfield.TextInputLayout layout = new com.google.android.material.textfield.TextInputLayout(context);
        View icon = layout.findViewById(com.lorbenex.vip.R.id.text_input_end_icon);
        InputField field = new InputField(layout);
        FocusChangeListener listener = new FocusChangeListener(field);
        listener.onFocusChange(layout, true);
        assertTrue(icon.isActivated());
        field.setActive(true);
        field.dirty = true;
        assertTrue(((android.widget.Checkable) icon).isChecked());
        listener.onFocusChange(layout, false);
        assertFalse(icon.isActivated());
        assertFalse(((android.widget.Checkable) icon).isChecked());
        assertFalse(field.dirty);
    }

    @Test
    public void loadedFontReachesTheUpdaterThroughTheDispatcher() {
        FontLoader.cache.put("font-0", Typeface.MONOSPACE);
        Typeface loaded = FontLoader.getFontTypeface("font-0", RuntimeEnvironment.getApplication(), null, 0).typeface;
        FontState state = new FontState();
        state.pending = true;
        TypefaceUpdater updater = new TypefaceUpdater(new FontHolder(state), Typeface.SERIF);
        new DispatchRunnable(updater, loaded, 0).run();
        assertSame(Typeface.MONOSPACE, state.typeface);
        assertFalse(state.pending);
        updater.setDisplayState(-3);
        assertSame(Typeface.SERIF, state.typeface);
        updater.paused = true;
        new DispatchRunnable(updater, loaded, 0).run();
        assertSame(Typeface.SERIF, state.typeface);
    }
}
