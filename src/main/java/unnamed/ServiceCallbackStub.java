package unnamed;

// The local binder ServiceProxy hands the sign-in service for its answer; its calls are the subclass's onTransact.
public abstract class ServiceCallbackStub extends DescriptorBinder {
    public ServiceCallbackStub() {
        super(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
