package unnamed;

import java.util.concurrent.ThreadFactory;

/** The thread factory of the components' background executors. */
public final class BackgroundThreads {
    public static final ThreadFactory factory = new NamedThreadFactory(StringDecoder.decode(new byte[]{}, new byte[]{}));
}
