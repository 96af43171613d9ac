package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

import unnamed.Component;
import unnamed.DependencyContainer;
import unnamed.HttpUploader;
import unnamed.JsonEncoder;
import unnamed.RegistrarAdapter;

// Stand-in for Firebase's TransportRegistrar: the project's code calls only createUploader(container) (from
// unnamed.RegistrarAdapter) and getComponents(); the upload is the project's HttpUploader (sent
// by unnamed.TaskWrapper.apply). Google's log server is not here.
public final class TransportRegistrar implements ComponentRegistrar {
    public static final int READ_TIMEOUT_MILLIS = 40000;

    public static HttpUploader createUploader(DependencyContainer container) {
        return new HttpUploader(new JsonEncoder(JsonEncoder.DEFAULT_CONFIG), READ_TIMEOUT_MILLIS);
    }

    @Override
    public List getComponents() {
        return Collections.singletonList(Component.of(HttpUploader.class, RegistrarAdapter.FACTORY_0));
    }
}
