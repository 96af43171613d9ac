package com.google.firebase;

import android.content.Context;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import unnamed.AppContext;
import unnamed.Component;
import unnamed.ComponentFactory;
import unnamed.HeartbeatController;
import unnamed.HeartbeatTrigger;
import unnamed.RegistrarAdapter;
import unnamed.StringPairBase;
import unnamed.TokenComponentFactory;
import unnamed.UserAgentSource;

// Stand-in for Firebase's FirebaseCommonRegistrar: the project's code calls only safeValue(String)
// and getComponents(); the components are built by the project's own ComponentFactory,
// RegistrarAdapter and TokenComponentFactory.
public final class FirebaseCommonRegistrar implements ComponentRegistrar {
    // The value made safe for a user agent: spaces and slashes become underscores.
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }

    @Override
    public List getComponents() {
        return Arrays.asList(
                new Component(UserAgentSource.class, Collections.emptySet(), Collections.singleton(StringPairBase.class), false, ComponentFactory.USER_AGENT),
                new Component(HeartbeatController.class, new HashSet<>(Arrays.asList(Context.class, AppContext.class, UserAgentSource.class)), Collections.singleton(HeartbeatTrigger.class), false, RegistrarAdapter.FACTORY_1),
                Component.intoSet(StringPairBase.class, new TokenComponentFactory("android-target-sdk", RegistrarAdapter.FACTORY_6), Context.class),
                Component.intoSet(StringPairBase.class, new TokenComponentFactory("android-installer", RegistrarAdapter.FACTORY_7), Context.class),
                Component.intoSet(StringPairBase.class, new TokenComponentFactory("android-platform", ComponentFactory.CONTEXT_EXTRACTOR), Context.class));
    }
}
