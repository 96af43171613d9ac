package com.google.firebase.installations;

import android.content.Context;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

import unnamed.AppContext;
import unnamed.Component;
import unnamed.DependencyContainer;
import unnamed.InstallationStore;
import unnamed.RegistrarAdapter;

// Stand-in for Firebase's FirebaseInstallationsRegistrar: the project's code calls only
// createInstallationStore(container) (from unnamed.RegistrarAdapter) and getComponents(); the installation is kept by
// the project's InstallationStore. Google's installations server is not here.
public final class FirebaseInstallationsRegistrar implements ComponentRegistrar {
    public static InstallationStore createInstallationStore(DependencyContainer container) {
        return new InstallationStore(container.get(Context.class), container.get(AppContext.class).getKey());
    }

    @Override
    public List getComponents() {
        return Collections.singletonList(Component.of(InstallationStore.class, RegistrarAdapter.FACTORY_2, Context.class, AppContext.class));
    }
}
