package unnamed;

/** The server's answer to an upload: how long to wait before the next request. */
public final class UploadResult {
    public final long waitMillis;

    public UploadResult(long waitMillis) {
        this.waitMillis = waitMillis;
    }
}
