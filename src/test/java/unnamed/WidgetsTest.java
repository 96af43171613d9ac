/*
 * Runs under Robolectric to check the project's widget, layout, animation, font and helper classes
 * against real Android framework objects. Each test builds its own inputs, drives one class
 * through a public or package-visible entry point, then asserts on framework state such as view
 * bounds, measured sizes, colour filters, typefaces or field text. Several tests set or read
 * package-visible fields directly instead of going through setters. The font test writes into
 * FontLoader's static cache, and the emoji test installs a global EmojiCompat instance and resets
 * it to null in a finally block.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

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
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.core.view.KeyEventDispatcher;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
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
        // The union keeps the larger value on each side: left max(1,3)=3, top max(5,0)=5, right
        // max(0,4)=4, bottom max(2,1)=2.
        InsetsCompat union = InsetsCompat.union(InsetsCompat.of(1, 5, 0, 2), InsetsCompat.of(3, 0, 4, 1));
        assertEquals(InsetsCompat.of(3, 5, 4, 2), union);
        // assertSame, not assertEquals: a union of all-zero insets must return the shared ZERO
        // constant itself rather than a new equal object.
        assertSame(InsetsCompat.ZERO, InsetsCompat.union(InsetsCompat.ZERO, InsetsCompat.of(0, 0, 0, 0)));
        assertEquals("Insets{left=3, top=5, right=4, bottom=2}", union.toString());
    }

    @Test
    public void layoutDirectionFollowsTheLocale() {
        // Arabic and Hebrew locales are expected to give right-to-left; English gives the helper's
        // own LTR constant.
        assertEquals(View.LAYOUT_DIRECTION_RTL, LayoutDirectionHelper.Api17Impl.getLayoutDirection(new Locale("ar")));
        assertEquals(View.LAYOUT_DIRECTION_RTL, LayoutDirectionHelper.Api17Impl.getLayoutDirection(new Locale("he", "IL")));
        assertEquals(LayoutDirectionHelper.LTR, LayoutDirectionHelper.Api17Impl.getLayoutDirection(Locale.ENGLISH));
    }

    @Test
    public void localeListComesFromTheConfiguration() {
        Configuration config = new Configuration();
        // The two tags are given in order, and the helper must keep that order: France first with
        // its country, then plain English.
        config.setLocales(LocaleList.forLanguageTags("fr-FR,en"));
        LocaleList list = LocaleListHelper.getLocaleList(config);
        assertEquals(2, list.size());
        assertEquals(Locale.FRANCE, list.get(0));
        assertEquals("en", list.get(1).getLanguage());
    }

    @Test
    public void interpolatorHelpersClampAndLerp() {
        // The expected values fit a lerp from 10 to 20 as the last argument runs from 0.2 to 0.6.
        // Below 0.2 gives 10, above 0.6 gives 20, and 0.4 is halfway, giving 15.
        assertEquals(10f, InterpolatorUtil.clampedLerp(10f, 20f, 0.2f, 0.6f, 0.1f), 0f);
        assertEquals(20f, InterpolatorUtil.clampedLerp(10f, 20f, 0.2f, 0.6f, 0.9f), 0f);
        assertEquals(15f, InterpolatorUtil.clampedLerp(10f, 20f, 0.2f, 0.6f, 0.4f), 1e-4f);
        // 0 + 10*0.26 = 2.6 is expected as 3, so lerpInt rounds rather than truncates; 2 +
        // (-10)*0.6 = -4.
        assertEquals(3, InterpolatorUtil.lerpInt(0, 10, 0.26f));
        assertEquals(-4, InterpolatorUtil.lerpInt(2, -8, 0.6f));
        assertEquals(0f, InterpolatorUtil.DEFAULT_INTERPOLATOR.getInterpolation(0f), 1e-4f);
        assertEquals(1f, InterpolatorUtil.ACCELERATE_INTERPOLATOR.getInterpolation(1f), 1e-4f);
        // An overshooting curve is already past the linear value at the midpoint.
        assertTrue(InterpolatorUtil.OVERSHOOT_INTERPOLATOR.getInterpolation(0.5f) > 0.5f);
    }

    @Test
    public void animationSetWithoutAListenerStopsRunningAtItsEnd() {
        View view = new View(RuntimeEnvironment.getApplication());
        AnimationSet set = new AnimationSet().add(new ViewAnimator(view));
        // An alpha animation is queued on the view's animator before the set starts, so the set
        // has something to run.
        view.animate().alpha(0f);
        set.start();
        assertTrue(set.running);
        // Idling the main looper for a second lets the animation end; running must drop to false
        // even though no listener was attached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(set.running);
    }

    @Test
    public void transitionValuesCompareByViewAndValues() {
        View view = new View(RuntimeEnvironment.getApplication());
        TransitionValues a = new TransitionValues(view);
        TransitionValues b = new TransitionValues(view);
        // Only a holds a value, so the two differ; once b gets the same key and value, they are
        // equal and hash alike.
        a.values.put("android:fade:alpha", 0.5f);
        assertNotEquals(a, b);
        b.values.put("android:fade:alpha", 0.5f);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        String text = a.toString();
        assertTrue(text, text.startsWith("TransitionValues@"));
        // The expected text puts each value on its own line, indented by four spaces, as "key:
        // value".
        assertTrue(text, text.contains("    values:    android:fade:alpha: 0.5\n"));
    }

    @Test
    public void textDirectionFromTheFirstStrongCharacter() {
        // The first strong character decides the direction, and the second argument is the length
        // checked. In the first string it follows weak digits and gives RTL even under LOCALE_LTR.
        // In the second the Latin letters come first, so LOCALE_RTL still gives false.
        assertTrue(TextDirectionHeuristics.LOCALE_LTR.isRtl("12 \u05e9\u05dc\u05d5\u05dd abc", 10));
        assertFalse(TextDirectionHeuristics.LOCALE_RTL.isRtl("12 abc \u05e9", 8));
        // Digits alone hold no strong character, so the heuristic's locale default decides:
        // LOCALE_RTL says true, LOCALE_LTR false. RTL forces true whatever the text.
        assertTrue(TextDirectionHeuristics.LOCALE_RTL.isRtl("123", 3));
        assertFalse(TextDirectionHeuristics.LOCALE_LTR.isRtl("123", 3));
        assertTrue(TextDirectionHeuristics.RTL.isRtl("abc", 3));
    }

    @Test
    public void poolHandsBackReleasedItemsAndRefusesDoubles() {
        // With room for one item, the first release is kept and the second is refused with false.
        // Releasing an item already held throws IllegalStateException even though the pool is
        // full. acquire hands back the held item, then null once empty.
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
        // The two extras pair by index: "a" with 0 maps to granted, "b" with -1 to denied.
        Intent data = new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{"a", "b"})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{0, -1});
        // A result code of -1 (Activity.RESULT_OK) gives the map; 0 (RESULT_CANCELED) gives an
        // empty map even with the same data.
        Map<?, ?> result = (Map<?, ?>) new RequestMultiplePermissions().parseResult(-1, data);
        assertEquals(Boolean.TRUE, result.get("a"));
        assertEquals(Boolean.FALSE, result.get("b"));
        assertTrue(((Map<?, ?>) new RequestMultiplePermissions().parseResult(0, data)).isEmpty());
    }

    @Test
    public void interpolatorFromThemeFallsBackOrChecksItsPoints() {
        android.animation.TimeInterpolator fallback = InterpolatorUtil.ACCELERATE_INTERPOLATOR;
        // For this attribute id the resolver is expected to return the given fallback instance
        // itself.
        assertSame(fallback, InterpolatorResolver.resolveInterpolator(RuntimeEnvironment.getApplication(), 0x7f7fffff, fallback));
        // "0.25" at index 0 parses to 0.25. "2" at index 1 is rejected with
        // IllegalArgumentException, so the parser checks the value, not just that it parses.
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
                // Returning seen.add's result, which is true, makes the handler report the event
                // as handled.
                return seen.add(keyEvent);
            }
        });
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
        // With a null view and window callback, the adapter, acting as the
        // KeyEventDispatcher.Component, handles the event. The true result and the same event in
        // seen show it reached the handler unchanged.
        assertTrue(KeyEventDispatcher.dispatchKeyEvent(adapter, null, null, event));
        assertSame(event, seen.get(0));
    }

    @Test
    public void dropDownPickSetsTheTextAndTellsTheListener() {
        DropDownPopup field = new DropDownPopup(RuntimeEnvironment.getApplication(), null);
        field.setAdapter(new ArrayAdapter<>(field.getContext(), android.R.layout.simple_list_item_1, new String[]{"one", "two"}));
        final int[] picked = {0};
        field.setOnItemClickListener((parent, view, position, id) -> picked[0]++);
        // Picking position 1 must put that item's text, "two", in the field, call the field's own
        // listener once and leave the popup closed.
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
        // The bitmap field is cleared first, so the assertSame below proves tileify records the
        // bitmap it tiles.
        bar.helper.tileBitmap = null;
        LayerDrawable tiled = (LayerDrawable) bar.helper.tileify(layers, false);
        // The background layer becomes a ShapeDrawable and the progress layer a ClipDrawable that
        // keeps its layer id.
        assertTrue(tiled.getDrawable(0) instanceof ShapeDrawable);
        assertTrue(tiled.getDrawable(1) instanceof ClipDrawable);
        assertEquals(android.R.id.progress, tiled.getId(1));
        assertSame(star, bar.helper.tileBitmap);
        // Measured with no limits, the width is the 4-pixel star width times the number of stars.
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
        // Gaining focus activates the icon. Once the field is set active, the icon is checked.
        // dirty is set by hand, so the later assertion shows that losing focus clears it.
        listener.onFocusChange(layout, true);
        assertTrue(icon.isActivated());
        field.setActive(true);
        field.dirty = true;
        assertTrue(((android.widget.Checkable) icon).isChecked());
        // Losing focus deactivates and unchecks the icon.
        listener.onFocusChange(layout, false);
        assertFalse(icon.isActivated());
        assertFalse(((android.widget.Checkable) icon).isChecked());
        assertFalse(field.dirty);
    }

    @Test
    public void loadedFontReachesTheUpdaterThroughTheDispatcher() {
        // The cache is filled for key "font-0" beforehand, so getFontTypeface returns the cached
        // MONOSPACE.
        FontLoader.cache.put("font-0", Typeface.MONOSPACE);
        Typeface loaded = FontLoader.getFontTypeface("font-0", RuntimeEnvironment.getApplication(), null, 0).typeface;
        FontState state = new FontState();
        state.pending = true;
        TypefaceUpdater updater = new TypefaceUpdater(new FontHolder(state), Typeface.SERIF);
        // Running the dispatcher hands the loaded typeface to the updater, which writes it into
        // the state and clears pending.
        new DispatchRunnable(updater, loaded, 0).run();
        assertSame(Typeface.MONOSPACE, state.typeface);
        assertFalse(state.pending);
        // Display state -3 brings back the SERIF fallback the updater was built with.
        updater.setDisplayState(-3);
        assertSame(Typeface.SERIF, state.typeface);
        // While paused, the updater ignores a later dispatch, so the state keeps SERIF.
        updater.paused = true;
        new DispatchRunnable(updater, loaded, 0).run();
        assertSame(Typeface.SERIF, state.typeface);
    }

    @Test
    public void measurerMeasuresARatioSideAsFixedAndTakesTheResult() {
        ConstraintWidget widget = new ConstraintWidget();
        // With these settings the measurer is expected to request a width of 1, the value captured
        // in asked[0].
        widget.dimensions[0] = 3;
        widget.dimensionRatio = 2f;
        widget.dimensionBehaviour[0] = 4;
        int[] asked = new int[1];
        // The measured width, height and baseline set by the callback are copied onto the widget.
        // Its needsMeasure flag comes back as the result, and wrapContent ends up true.
        boolean again = new ConstraintMeasurer(null).measure((w, measure) -> {
            asked[0] = measure.width;
            measure.measuredWidth = 40;
            measure.measuredHeight = 20;
            measure.baseline = 15;
            measure.needsMeasure = true;
        }, widget, false);
        assertEquals(1, asked[0]);
        assertEquals(40, widget.getWidth());
        assertEquals(20, widget.getHeight());
        assertEquals(15, widget.baselineDistance);
        assertTrue(widget.wrapContent);
        assertTrue(again);
    }

    @Test
    public void boundsAreAppliedPastTheMinimumSizeWhichIsKept() {
        androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer layout =
                new androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer();
        layout.setMinWidth(30);
        layout.setMinHeight(30);
        // Bounds larger than the minimum set the size to 50 by 40 and leave the minimum width of
        // 30 as it was.
        new ConstraintMeasurer(layout).applyBounds(layout, 50, 40);
        assertEquals(50, layout.getWidth());
        assertEquals(40, layout.getHeight());
        assertEquals(30, layout.getMinWidth());
    }

    /**
     * The helper builds an anonymous run whose solver hooks do nothing, and isComplete reports
     * whether its own dimension node has been resolved.
     */
    private static LayoutWidget2 run(ConstraintWidget owner) {
        return new LayoutWidget2(owner) {
            public void resetSolver() {
            }

            public boolean isComplete() {
                return run.resolved;
            }

            public void applySolution() {
            }

            public void updateDirection() {
            }
        };
    }

    @Test
    public void percentWidthIsPlacedByTheBiasAndMovesItsDependents() {
        ConstraintWidget parent = new ConstraintWidget();
        parent.horizontalRun = run(parent);
        // The parent's horizontal span is resolved from 0 to 200, giving the percent width a fixed
        // base.
        parent.horizontalRun.run.resolve(200);
        parent.horizontalRun.startAnchor.resolve(0);
        parent.horizontalRun.endAnchor.resolve(200);
        ConstraintWidget widget = new ConstraintWidget();
        widget.parent = parent;
        // Worked numbers: 25% of 200 gives a width of 50. The free space is 200 - 50 = 150, and a
        // bias of 0.2 puts the start at 30 and the end at 80.
        widget.widthPercent = 0.25f;
        widget.horizontalBias = 0.2f;
        LayoutWidget2 run = widget.horizontalRun = run(widget);
        // With these two settings, applyDimensionMatch takes the width from widthPercent, as the
        // expected 50 shows.
        run.dimensionType = 3;
        run.sizeMode = 2;
        DependencyPoint after = new DependencyPoint(run);
        // The point after is tied to the end anchor with a margin of 8, so it must move to 80 + 8
        // = 88 once the end resolves.
        run.addTarget(after, run.endAnchor, 8);
        WidgetAnchor left = new WidgetAnchor(widget, WidgetAnchor.Type.LEFT);
        left.target = new WidgetAnchor(parent, WidgetAnchor.Type.LEFT);
        WidgetAnchor right = new WidgetAnchor(widget, WidgetAnchor.Type.RIGHT);
        right.target = new WidgetAnchor(parent, WidgetAnchor.Type.RIGHT);
        run.applyDimensionMatch(left, right, 0);
        assertEquals(50, run.run.value);
        assertEquals(30, run.startAnchor.value);
        assertEquals(80, run.endAnchor.value);
        assertEquals(88, after.value);
    }

    @Test
    public void swipeDismissActionSendsTheViewOffTowardsItsDirection() {
        SwipeDirectionBehavior<View> behavior = new SwipeDirectionBehavior<>();
        // END_TO_START on a left-to-right view sends it off to the left by its own width, from 0
        // to -30, and fades it to alpha 0.
        behavior.setSwipeDirection(SwipeDirectionBehavior.SWIPE_DIRECTION_END_TO_START);
        View ltr = new View(RuntimeEnvironment.getApplication());
        ltr.layout(0, 0, 30, 10);
        assertTrue(new SwipeDismissAction(behavior).onClick(ltr));
        assertEquals(-30, ltr.getLeft());
        assertEquals(0f, ltr.getAlpha(), 0f);
        View any = new View(RuntimeEnvironment.getApplication());
        any.layout(0, 0, 30, 10);
        // With no direction set, the view is expected to go the other way, to a left of 30.
        new SwipeDismissAction(new SwipeDirectionBehavior<>()).onClick(any);
        assertEquals(30, any.getLeft());
    }

    @Test
    public void textInputHelperAddsTheEmojiFilterUnlessTheAttributeTurnsItOff() {
        // The config's loader callback never completes, but it lets EmojiCompat be installed so
        // the helper finds an instance. The finally block resets it to null.
        androidx.emoji2.text.EmojiCompat.reset(new androidx.emoji2.text.EmojiCompat.Config(callback -> {
        }) {
        });
        try {
            TextInputHelper helper = new TextInputHelper(new android.widget.TextView(RuntimeEnvironment.getApplication()));
            // The attribute set to "false" keeps the emoji filter out; a null attribute set adds
            // exactly one filter.
            helper.loadAttributes(org.robolectric.Robolectric.buildAttributeSet()
                    .addAttribute(com.lorbenex.vip.R.attr.emojiCompatEnabled, "false").build(), 0);
            assertEquals(0, helper.applyFilters(new android.text.InputFilter[0]).length);
            helper.loadAttributes(null, 0);
            assertEquals(1, helper.applyFilters(new android.text.InputFilter[0]).length);
        } finally {
            androidx.emoji2.text.EmojiCompat.reset((androidx.emoji2.text.EmojiCompat) null);
        }
    }

    @Test
    public void backgroundHelperTintsAppCompatBackgroundsUnlessToldOtherwise() {
        android.content.Context context = new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.lorbenex.vip.R.style.Theme_AppCompat_Light);
        View view = new View(context);
        BackgroundTintHelper helper = new BackgroundTintHelper(view);
        // With this background drawable, the helper takes the edit-text tint, so its internal tint
        // list must match abc_tint_edittext for the view's current state.
        helper.loadFromAttributes(org.robolectric.Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.background, "@drawable/abc_edit_text_material").build(), 0);
        int normal = androidx.appcompat.content.res.AppCompatResources.getColorStateList(context,
                com.lorbenex.vip.R.color.abc_tint_edittext).getColorForState(view.getDrawableState(), 0);
        assertEquals(normal, helper.internalBackgroundTint.mTintList.getColorForState(view.getDrawableState(), 0));
        view.setBackground(new android.graphics.drawable.ColorDrawable(0xffffffff));
        // After the background is replaced by a plain colour, applying the tint still puts the
        // internal tint on it as an SRC_IN filter.
        helper.applySupportBackgroundTint();
        assertEquals(new android.graphics.PorterDuffColorFilter(normal, android.graphics.PorterDuff.Mode.SRC_IN),
                view.getBackground().getColorFilter());
        // An explicit tint list takes over from the internal one and is applied at once.
        helper.setSupportBackgroundTintList(android.content.res.ColorStateList.valueOf(0xffff0000));
        assertEquals(new android.graphics.PorterDuffColorFilter(0xffff0000, android.graphics.PorterDuff.Mode.SRC_IN),
                view.getBackground().getColorFilter());
    }

    @Test
    public void calendarBackArrowScrollsToTheMonthBefore() {
        androidx.fragment.app.FragmentActivity activity =
                org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.google.android.material.datepicker.MaterialCalendar<Long> calendar =
                com.google.android.material.datepicker.MaterialCalendar.newInstance(
                        new com.google.android.material.datepicker.SingleDateSelector(),
                        com.lorbenex.vip.R.style.ThemeOverlay_MaterialComponents_MaterialCalendar,
                        new com.google.android.material.datepicker.CalendarConstraints.Builder().setOpenAt(1700000000000L).build());
        // Adding the calendar with commitNow and idling the looper lays out the month list before
        // its position is read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, calendar).commitNow();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.LinearLayoutManager months = (androidx.recyclerview.widget.LinearLayoutManager)
                ((androidx.recyclerview.widget.RecyclerView) calendar.requireView()
                        .findViewById(com.lorbenex.vip.R.id.mtrl_calendar_months)).getLayoutManager();
        // The last visible month is noted first; the back arrow and a 2-second idle let the scroll
        // finish, so one earlier month is last.
        int shown = months.findLastVisibleItemPosition();
        new CalendarNavigationClickListener(calendar).onClick(null);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(shown - 1, months.findLastVisibleItemPosition());
    }
}
