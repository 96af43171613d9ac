/*
 * Registers messaging as one component that needs only the app, where Firebase's registrar
 * declares more components and dependencies.
 */
package com.google.firebase.messaging;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

import unnamed.AppContext;
import unnamed.Component;
import unnamed.ComponentFactory;
import unnamed.DependencyContainer;

// Stand-in for Firebase's FirebaseMessagingRegistrar: the project's code calls only createMessaging(container)
// (from unnamed.ComponentFactory) and getComponents().
public final class FirebaseMessagingRegistrar implements ComponentRegistrar {
    public static FirebaseMessaging createMessaging(DependencyContainer container) {
        return new FirebaseMessaging(container.get(AppContext.class));
    }

    @Override
    public List getComponents() {
        return Collections.singletonList(Component.of(FirebaseMessaging.class, ComponentFactory.MESSAGING, AppContext.class));
    }
}
