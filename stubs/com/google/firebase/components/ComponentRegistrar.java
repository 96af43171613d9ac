package com.google.firebase.components;

import java.util.List;

// Stand-in for Firebase's ComponentRegistrar: the project's code calls only getComponents(); the
// components it lists are the project's unnamed.Component descriptors.
public interface ComponentRegistrar {
    List getComponents();
}
