/*
 * Shows the splash screen. onCreate loads a response from a URL built on Constants2.base with a
 * RegisterCallback, registers the device, runs an integrity check and starts two one-second
 * animations on the icon, the first carrying an AnimationListener. registerDevice reuses a stored
 * id and companion value or builds new ones, then sends them with the package name and current
 * time as an encoded JSON payload. It stores the pair when the result is accepted and schedules
 * itself again a minute after an error.
 */
package com.lorbenex.vip.Activities;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lorbenex.vip.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import unnamed.ByteStringDecoder;
import unnamed.Callback;
import unnamed.Constants2;
import unnamed.DecodedAppender;
import unnamed.BaseActivity;
import unnamed.AnimationListener;
import unnamed.RegisterCallback;
import unnamed.ParcelUtils;
import unnamed.Prefs;
import unnamed.ResponseLoader;
import unnamed.EncodedIdentity;

public class Splash extends BaseActivity {
    public Prefs prefs;
    public ImageView icon;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        prefs = new Prefs(Splash.this);
        icon = (ImageView) findViewById(R.id.splash_icon);

        prefs = new Prefs(this);
        ResponseLoader responseLoader = new ResponseLoader(Splash.this);
        responseLoader.load(DecodedAppender.decodeAndAppend(new byte[]{}, new byte[]{}, new StringBuilder().append(Constants2.base)), new RegisterCallback(Splash.this), false);
        registerDevice();
        ParcelUtils.verifyAppIntegrity(Splash.this);
        // Both animators target the icon, run from 1 to 0 over 1000 ms with linear timing and
        // start together; the listener is added only to objectAnimator1, after it starts.
        ObjectAnimator objectAnimator1 = new ObjectAnimator();
        ObjectAnimator objectAnimator2 = new ObjectAnimator();
        objectAnimator1.setTarget(icon);
        objectAnimator1.setDuration(1000);
        objectAnimator1.setPropertyName(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        objectAnimator1.setFloatValues(1f, 0f);
        objectAnimator1.setInterpolator(new LinearInterpolator());
        objectAnimator2.setTarget(icon);
        objectAnimator2.setDuration(1000);
        objectAnimator2.setPropertyName(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        objectAnimator2.setFloatValues(1f, 0f);
        objectAnimator2.setInterpolator(new LinearInterpolator());
        objectAnimator2.start();
        objectAnimator1.start();
        objectAnimator1.addListener(new AnimationListener(Splash.this));
    }

    public final void registerDevice() {
        String random, id;
        id = prefs.getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        random = prefs.getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        // A new id is made only when none is stored; otherwise the stored id and random value are
        // sent again unchanged.
        if (id.equals("")) {
            // n always has six digits: 100000 plus a value from 0 to 899999 gives 100000 to
            // 999999.
            int n = 100000 + new Random().nextInt(900000);
            String AlphaNumericString = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 10; i++) {
                // The bound reduces to the alphabet's length, so any index from 0 to length-1 can
                // be picked; nextInt needs a positive bound, so the alphabet must not be empty.
                int index
                        = new Random().nextInt(AlphaNumericString.length() - 1 + 0 + 1) + 0;
                sb.append(AlphaNumericString
                        .charAt(index));
            }
            // The id joins the ten random characters, Build.DEVICE, Build.MODEL,
            // Build.MANUFACTURER and n through decodeAndAppend; random is the id's hashCode as
            // decimal text, which can be negative.
            id = DecodedAppender.decodeAndAppend(new byte[]{}, new byte[]{}, new StringBuilder( String.valueOf(sb)).append(Build.DEVICE).append(Build.MODEL).append(Build.MANUFACTURER).append(n));
            random = id.hashCode() + "";
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), id);
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), random);
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), getPackageName());
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Calendar.getInstance().getTimeInMillis() + "");
        ResponseLoader responseLoader = new ResponseLoader(this);
        String path = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        EncodedIdentity encodedIdentity = EncodedIdentity.getInstance(this);
        // The params map is serialised with Gson into the EncodedIdentity singleton's payload, and
        // encode() supplies the end of the request URL.
        encodedIdentity.payload = new Gson().toJson(params);
        final String registeredId = id;
        final String registeredRandom = random;
        responseLoader.load(Constants2.base + path + encodedIdentity.encode(), new Callback() {
            @Override
            public final void onSuccess() {

            }

            @Override
            public final void onResult(List list) {
                // A single-map result that holds the status key stops storage unless its value
                // matches the expected text, ignoring case. Any other result, including an empty
                // list, falls through and stores the pair, while a null value under that key
                // throws.
                if (list.size() == 1 && list.get(0) != null && ((HashMap) list.get(0)).containsKey(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (!Objects.requireNonNull(((HashMap) list.get(0)).get(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))).toString().equalsIgnoreCase(ByteStringDecoder.decode(new byte[]{}, new byte[]{})))
                        return;
                }
                // The pair is persisted only here, so until a result is accepted every launch
                // generates and sends a new id.
                prefs.putString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), registeredId);
                prefs.putString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), registeredRandom);
            }

            @Override
            public final void onError(String error) {
                // Reruns the whole registration 60000 ms later on the main looper, with no retry
                // limit, so retries continue for as long as errors keep coming.
                new Handler(Looper.getMainLooper()).postDelayed(Splash.this::registerDevice, 60000L);
            }
        }, true);
    }

    public static final int defaultCode = 0;
}
