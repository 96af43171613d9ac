package unnamed;

import dalvik.system.PathClassLoader;

public final class PluginClassLoader extends PathClassLoader {

  public PluginClassLoader(String dexPath, ClassLoader parent) {
    super(dexPath, parent);
  }

  @Override
  public final Class loadClass(String className, boolean resolve) throws ClassNotFoundException {
    // Classes under the two excluded prefixes always go to the parent; others are looked up here first.
    if (className.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || className.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      return super.loadClass(className, resolve);
    }
    Class clazz;
    try {
      clazz = findClass(className);
    } catch (ClassNotFoundException e) {
      return super.loadClass(className, resolve);
    }
    return clazz;
  }
}
